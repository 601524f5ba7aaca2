/*
 * Records, for each of tracks 1 to 3, whether it is enabled and its length.
 */
package CTOS.emv;

public class EMVMSRTracksLen 
{    
	public int version;
	public boolean track1Enabled;
	public int track1Len;
	public boolean track2Enabled;
	public int track2Len;
	public boolean track3Enabled;
	public int track3Len;	
}
