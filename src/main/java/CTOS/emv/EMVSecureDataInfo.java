/*
 * Public-field holder that the example fills and hands to setTracksEncryptInfo and setEncryptInfo;
 * unset fields stay zero or null.
 */
package CTOS.emv;

public class EMVSecureDataInfo
{
	public int version;
	public byte keyType;
	public int cipherKeySet;
	public int cipherKeyIndex;
	public byte cipherMethod;
	public byte ICVLen;
	public byte[] ICV;
	public byte checksumType;
	public byte paddingMethod;
	public byte LRCIncluded;
	public byte SS_ESIncluded;
	public byte isKSNFixed;
}
