/*
 * Holds one application's label and AID in fixed 33-byte and 16-byte buffers, each with a length
 * byte.
 */
package CTOS.emv;

public class EMVAppInfo
{    	        
	public int version;  
	public byte[] appLabel = new byte[33];
	public byte appLabelLen;
	public byte[] aid = new byte[16];
	public byte aidLen;
}
