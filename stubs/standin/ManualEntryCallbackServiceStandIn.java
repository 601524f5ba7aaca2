/*
 * Stand-in for the Castles terminal's manual-entry callback service
 * ("android.binder.emvextmanualentrycallback"). It is not the real service: it keeps the callback
 * that CtEMVManualEntry.initialize() sets, and the EMV service stand-in sends key-in events through it.
 */
package standin;

import android.binder.aidl.IEMVManualEntryCallback;
import android.binder.aidl.IEMVManualEntryCallbackService;
import android.os.RemoteException;

public class ManualEntryCallbackServiceStandIn extends IEMVManualEntryCallbackService.Stub {

    public static final String SERVICE_NAME = "android.binder.emvextmanualentrycallback";

    private IEMVManualEntryCallback callback;

    @Override
    public void setCallback(IEMVManualEntryCallback clbk) {
        callback = clbk;
    }

    // one key-in event of a field (PAN 0, EXP 1, CSC 2, ADR 4, ZIP 5): [length (4)][0 the first time, 1 the others]
    void sendEvent(byte field, boolean first) throws RemoteException {
        if (callback == null) {
            return;
        }
        byte[] buf = {0, 0, 0, 1, (byte) (first ? 0 : 1)};
        switch (field) {
            case 0: callback.eventShowPAN(buf); break;
            case 1: callback.eventShowEXP(buf); break;
            case 2: callback.eventShowCSC(buf); break;
            case 4: callback.eventShowADR(buf); break;
            case 5: callback.eventShowZIP(buf); break;
            default: break;
        }
    }
}
