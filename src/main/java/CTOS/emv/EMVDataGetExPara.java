/*
 * Holds a TLV buffer with its used length and capacity, plus a tag list and its length; both
 * arrays start null.
 */
package CTOS.emv;

public class EMVDataGetExPara
{    	        
	public int version;  
	public byte[] tlvBuf;
	public int tlvLen;
	public int maxTlvBufSize;	
	public byte[] tagList;
	public int tagListLen;
}
