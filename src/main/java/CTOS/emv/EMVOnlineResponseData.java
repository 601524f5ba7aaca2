/*
 * Carries an online reply: a 2-byte authorization code, an action byte, and issuer authentication
 * data and an issuer script, each with an int length.
 */
package CTOS.emv;

public class EMVOnlineResponseData 
{   
	public int version;
	
	public byte[] authorizationCode = new byte[2];
	public byte action;
	public byte[] issuerAuthenticationData;
	public int issuerAuthenticationDataLen;
	public byte[] issuerScript;
	public int issuerScriptLen;	
}
