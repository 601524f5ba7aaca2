/*
 * Holds a main set and an additional set of encrypted data, checksum and KSN, each as an int
 * length and a byte array; unlike the other classes here, it has no version field.
 */
package CTOS.emv;

public class EMVManualEntryEncryptedData 
{    
	public int encryptedDataLen;
	public byte[] encryptedData;
	
	public int checksumLen;
	public byte[] checksum;
	
	public int KSNLen;
	public byte[] KSN;

	public int additionalEncryptedDataLen;
	public byte[] additionalEncryptedData;
	
	public int additionalChecksumLen;
	public byte[] additionalChecksum;
	
	public int additionalKSNLen;
	public byte[] additionalKSN;
}
