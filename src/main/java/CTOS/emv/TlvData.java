/*
 * Holds one TLV item as an int tag, an int length and a value byte array.
 */
package CTOS.emv;

public class TlvData 
{    	        
	public int version;
	public int tag;
	public int len;
	public byte[] value;
}
