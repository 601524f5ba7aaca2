/*
 * Holds the amount, other amount, time and date in 6-byte buffers, plus a transaction type byte
 * and an entry-mode byte.
 */
package CTOS.emv;

public class EMVTxnData
{    	        
	public int version;
	public byte[] amount = new byte[6];
	public byte[] amountOther = new byte[6];
	public byte[] txnTime = new byte[6];
	public byte[] txnDate = new byte[6];
	public byte txnType;
	public byte posEntryMode;	
}
