package CTOS.emv;

/**
 * Every int-returning callback here follows the 0-ok, 1-cancel, 2-error convention; any nonzero
 * value ends the transaction. The void callbacks cannot stop it.
 */
public abstract class EMVEvent
{
	public int version;

	//Para EMVTxnData is for Callback in
	//Para EMVTxnData is for Callback out,caller must set para EMVTxnData initial value
	//The return value of the function is the result of payment application transaction which need to pass back to SDK dll
	//Currently defined and returned result as follow: 
	//0-ok, 1-cancel, 2-error 
	//var use "int" and no-zero return value will due the transaction
	public abstract int onTxnDataGet(EMVTxnData txnData);
	
	//Para EMVAppListexData is for Callback in
	//Para EMVAppListexData is for Callback out,caller must select application
	//The return result is for the same as the meaning of onTxnDataGet
	public abstract int onAppListEx(EMVAppListExData appListExData);
	
	/**
	 * tlvDataLength is a signed byte, so lengths above 127 read negative unless masked with 0xFF.
	 */
	public abstract int onAppSelectedConfirm(boolean cancel, byte[] tlvDataBuffer, byte tlvDataLength);
	
	//Para pinEntryResult, offlinePINOption and pinPara are for Callback in
	public abstract int onGetPINNotify(byte pinEntryResult, int offlinePINOption, EMVGetPINFuncPara pinPara);
	
	//Para isFirst is for Callback in
	public abstract void onShowPINDigit(byte isFirst);
	
	/**
	 * No return value, so this callback cannot report cancel or error back.
	 */
	public abstract void onShowPINBypass();
	
	//Para showTxnResultType is for Callback in, if the para is "0" the activity show the specified result pattern; not "0" show the corresponding indicator, such as like payWave transaction
	public abstract void onTxnResult(byte showTxnResultType, boolean isLast);	
}
