/*
 * Declares one abstract callback for each manual-entry field (PAN, EXP, CSC, ADR, ZIP), and each
 * callback receives an isFirst byte.
 */
package CTOS.emv;

public abstract class EMVManualEntryEvent
{
	public abstract void onShowPAN(byte isFirst); //0-first time; 1-other times
	public abstract void onShowEXP(byte isFirst);
	public abstract void onShowCSC(byte isFirst);
	public abstract void onShowADR(byte isFirst);
	public abstract void onShowZIP(byte isFirst);
}
