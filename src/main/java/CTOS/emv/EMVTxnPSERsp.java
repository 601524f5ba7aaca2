/*
 * Holds a response buffer with its used length and capacity; rspBuf starts null.
 */
package CTOS.emv;

public class EMVTxnPSERsp 
{  
	public int version;
	
	public byte[] rspBuf;
	public int rspBufLen;
	public int maxRspBufSize;	
}
