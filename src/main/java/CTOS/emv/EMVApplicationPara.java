/*
 * Pairs a 16-byte AID buffer and its length byte with an asi byte.
 */
package CTOS.emv;

public class EMVApplicationPara
{   
	public byte[] aid = new byte[16];
	public byte aidLen;
	public byte asi;	
}
