/*
 * Pairs an Android Activity and a RelativeLayout with a version number.
 */
package CTOS.emv;

import android.app.Activity;
import android.widget.RelativeLayout;

public class EMVVirtualPINPara 
{    	        
	public int version;
	public Activity activity;
	public RelativeLayout layout;
}
