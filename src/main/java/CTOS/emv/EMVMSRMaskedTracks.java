/*
 * Holds masked data for tracks 1 to 3, each as an int length and a byte array that starts null.
 */
package CTOS.emv;

public class EMVMSRMaskedTracks 
{    
	public int version;
	public int track1maskedDataLen;
	public byte[] track1maskedData;
	public int track2maskedDataLen;
	public byte[] track2maskedData;
	public int track3maskedDataLen;
	public byte[] track3maskedData;
}
