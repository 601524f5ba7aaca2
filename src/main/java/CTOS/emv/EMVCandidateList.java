/*
 * Groups an array of EMVCandidateData with a count, a maximum count, a newSel byte and a
 * cardholder-confirmation flag.
 */
package CTOS.emv;

public class EMVCandidateList 
{  
	public int version;  
	
	public byte newSel;
	/**
	 * Starts null, and candidateNum and maxCandidateNum are kept apart from the array's own size.
	 */
	public EMVCandidateData[] candidateBuf;
	public int candidateNum;
	public int maxCandidateNum;
	public boolean isCardholderConfirmation;
}
