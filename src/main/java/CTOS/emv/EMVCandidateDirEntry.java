/*
 * Carries a directory entry buffer with an app index, a used length and a capacity; dirEntry
 * starts null, so it must be assigned before use.
 */
package CTOS.emv;

public class EMVCandidateDirEntry 
{    
	public int version;
	public int appIdx;
	public byte[] dirEntry;
	public int dirEntryLen;
	public int maxDirEntrySize;
}
