package CTOS.emv;

public class EMVOnlinePinData
{    	        
	public int version;  
	
	/**
	 * pin starts null. pinLen is a signed byte, so mask it with 0xFF.
	 */
	public byte[] pin; //For internal pin pad: online pin block; for external pin pad: plain text for MT,need caller encrypt it if AC or DC or TU
	public byte pinLen;	
	
	public boolean isOnlinePinRquired;
}
