/*
 * Holds encrypted data, a checksum and a KSN for each of three magnetic tracks, each stored as an
 * int length paired with a byte array.
 */
package CTOS.emv;

public class EMVMSREncryptedTracks 
{    
	public int version;
	public int track1EncryptedDataLen;
	/**
	 * Every array here starts null, and each length field is set apart from its array, so the two
	 * can differ.
	 */
	public byte[] track1EncryptedData;
	public int track1ChecksumLen;
	public byte[] track1Checksum;
	public int track2EncryptedDataLen;
	public byte[] track2EncryptedData;
	public int track2ChecksumLen;
	public byte[] track2Checksum;
	public int track3EncryptedDataLen;
	public byte[] track3EncryptedData;
	public int track3ChecksumLen;
	public byte[] track3Checksum;
	public int track1KSNLen;
	public byte[] track1KSN;
	public int track2KSNLen;
	public byte[] track2KSN;
	public int track3KSNLen;
	public byte[] track3KSN;
}
