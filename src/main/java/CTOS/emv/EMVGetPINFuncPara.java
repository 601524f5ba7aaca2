package CTOS.emv;

public class EMVGetPINFuncPara
{
	public int version;
	/**
	 * Both PIN length limits are signed bytes. Keep the minimum at or below the maximum.
	 */
	public byte maxPINDigitLength;//input max length
	public byte minPINDigitLength;//input min length
	public byte isInternalPINPad;//is for card reader default is for 0
	public int onlinePINCipherKeySet; //if input online pin is need
	public int onlinePINCipherKeyIndex;//if input online pin is need
	public int timeout;
}
