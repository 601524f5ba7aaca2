/*
 * Builds each interface's Stub from methods that all call one recorder, wraps it in a plain Binder
 * that forwards transact to the Stub, and gets a Proxy from asInterface. Reflection then invokes
 * every method taking a single byte[] on that Proxy, so each call goes through real Parcel
 * marshalling into onTransact and back. The recorder, answer, adds the method name to the shared
 * reached list and rewrites the buffer, which lets checkEveryCall check the dispatch target, the
 * int result and the returned bytes for each method on its own. The callback-service test also
 * sends a callback object through setCallback.
 */
package android.binder.aidl;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// Every byte[] call of each Binder interface, made through its Proxy as another process would,
// reaches the same method of the implementation, and the array the implementation rewrote comes back.
@RunWith(RobolectricTestRunner.class)
public class BinderProxyTest {

    /**
     * Shared by all recorders of the running test; checkEveryCall clears it before each
     * invocation, so exactly one entry is expected afterwards.
     */
    private final List<String> reached = new ArrayList<>();

    // records which implementation method ran and rewrites the array in place
    private int answer(String method, byte[] buf) {
        reached.add(method);
        // Incrementing every byte makes the write-back visible: {0, 0, 0, 2, 5, 9} becomes {1, 1,
        // 1, 3, 6, 10}.
        for (int i = 0; i < buf.length; i++) {
            buf[i] = (byte) (buf[i] + 1);
        }
        // The result depends on the length the Stub received, so a 6-byte buffer gives 60 only if
        // the whole array arrived.
        return buf.length * 10;
    }

    // a binder in "another process": it holds no local interface, so asInterface gives the Proxy
    private static IBinder remote(final Binder stub) {
        return new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
                // transact on the real Stub runs its onTransact with the same Parcels, so the
                // Proxy's request is decoded and its reply filled just as it would be across
                // processes.
                return stub.transact(code, data, reply, flags);
            }
        };
    }

    private void checkEveryCall(IInterface proxy, Class<?> type) throws Exception {
        // getDeclaredMethods has no fixed order, but each method gets its own buffer and a cleared
        // list, so the order does not affect the result.
        for (Method m : type.getDeclaredMethods()) {
            // Skips every method that does not take exactly one byte[], such as setCallback.
            if (m.getParameterCount() != 1 || m.getParameterTypes()[0] != byte[].class) {
                continue;
            }
            // A fresh buffer for each method, since answer changes it in place.
            byte[] buf = {0, 0, 0, 2, 5, 9};
            reached.clear();
            // Casting buf to Object passes it as the one argument instead of spreading it as
            // varargs; the boxed int result is compared with 60.
            assertEquals(m.getName(), 60, m.invoke(proxy, (Object) buf));
            // Exactly the invoked method's name, once, shows its transaction code reached the
            // matching implementation method and no other.
            assertEquals(List.of(m.getName()), reached);
            // The incremented bytes in the caller's own array show that the Proxy copied the reply
            // back into it.
            assertArrayEquals(m.getName(), new byte[] {1, 1, 1, 3, 6, 10}, buf);
        }
    }

    /**
     * Built fresh on each call, so the callback test and the callback-service test each get their
     * own Stub recording into reached.
     */
    private IEMVCallback.Stub emvCallback() {
        return new IEMVCallback.Stub() {
            public int onTxnDataGet(byte[] b) { return answer("onTxnDataGet", b); }
            public int onAppListEx(byte[] b) { return answer("onAppListEx", b); }
            public int onAppSelectedConfirm(byte[] b) { return answer("onAppSelectedConfirm", b); }
            public int onTxnOnline(byte[] b) { return answer("onTxnOnline", b); }
            public int onTxnResult(byte[] b) { return answer("onTxnResult", b); }
            public int onGetPinNotify(byte[] b) { return answer("onGetPinNotify", b); }
            public int onOnlinePinBlockGet(byte[] b) { return answer("onOnlinePinBlockGet", b); }
            public int onOfflinePinBlockGet(byte[] b) { return answer("onOfflinePinBlockGet", b); }
            public int onShowPINDigit(byte[] b) { return answer("onShowPINDigit", b); }
            public int onShowPINBypass(byte[] b) { return answer("onShowPINBypass", b); }
            public int onDisplayShow(byte[] b) { return answer("onDisplayShow", b); }
            public int onErrorMsg(byte[] b) { return answer("onErrorMsg", b); }
            public int onEmvConfigActive(byte[] b) { return answer("onEmvConfigActive", b); }
            public int onHashVerify(byte[] b) { return answer("onHashVerify", b); }
            public int onTerminalDataGet(byte[] b) { return answer("onTerminalDataGet", b); }
            public int onCapkGet(byte[] b) { return answer("onCapkGet", b); }
            public int onOfflinePinVerifyResult(byte[] b) { return answer("onOfflinePinVerifyResult", b); }
            public int onTxnIssuerScriptResult(byte[] b) { return answer("onTxnIssuerScriptResult", b); }
            public int onTotalAmountGet(byte[] b) { return answer("onTotalAmountGet", b); }
            public int onExceptionFileCheck(byte[] b) { return answer("onExceptionFileCheck", b); }
            public int onCapkRevocationCheck(byte[] b) { return answer("onCapkRevocationCheck", b); }
            public int eventOutputCardApdu(byte[] b) { return answer("eventOutputCardApdu", b); }
            public int eventDisablePinNull(byte[] b) { return answer("eventDisablePinNull", b); }
            public int eventFirstGenACTermDecision(byte[] b) { return answer("eventFirstGenACTermDecision", b); }
            public int eventDisplayAppList(byte[] b) { return answer("eventDisplayAppList", b); }
            public int eventInternalGetPinCancelKeyBypass(byte[] b) { return answer("eventInternalGetPinCancelKeyBypass", b); }
            public int eventNonEmvCard(byte[] b) { return answer("eventNonEmvCard", b); }
            public int eventMccsDynamicTerminalSupportAid(byte[] b) { return answer("eventMccsDynamicTerminalSupportAid", b); }
            public int eventNsiccPayment(byte[] b) { return answer("eventNsiccPayment", b); }
            public int eventTxnForcedOnline(byte[] b) { return answer("eventTxnForcedOnline", b); }
            public int eventShowVirtualPIN(byte[] b) { return answer("eventShowVirtualPIN", b); }
            public int eventGetPINDone(byte[] b) { return answer("eventGetPINDone", b); }
        };
    }

    @Test
    public void emvApiCallsComeBackThroughTheProxy() throws Exception {
        // Every method records its own name, so a swapped transaction code shows up as the wrong
        // name in reached.
        IEMVAPI.Stub impl = new IEMVAPI.Stub() {
            public int msr_initialize(byte[] b) { return answer("msr_initialize", b); }
            public int msr_enableTracks(byte[] b) { return answer("msr_enableTracks", b); }
            public int msr_setTracksEncrpytedSK(byte[] b) { return answer("msr_setTracksEncrpytedSK", b); }
            public int msr_setMaskChar(byte[] b) { return answer("msr_setMaskChar", b); }
            public int msr_getMaskedPAN(byte[] b) { return answer("msr_getMaskedPAN", b); }
            public int msr_getMaskedTracks(byte[] b) { return answer("msr_getMaskedTracks", b); }
            public int msr_getEncrptedTracks(byte[] b) { return answer("msr_getEncrptedTracks", b); }
            public int msr_flushTracksBuffer(byte[] b) { return answer("msr_flushTracksBuffer", b); }
            public int setDebug(byte[] b) { return answer("setDebug", b); }
            public int serviceDispatch(byte[] b) { return answer("serviceDispatch", b); }
            public int manetry_initialize(byte[] b) { return answer("manetry_initialize", b); }
            public int manetry_registerEvent(byte[] b) { return answer("manetry_registerEvent", b); }
            public int manetry_keyin(byte[] b) { return answer("manetry_keyin", b); }
            public int manetry_getEntryLen(byte[] b) { return answer("manetry_getEntryLen", b); }
            public int manetry_getMaskedEntry(byte[] b) { return answer("manetry_getMaskedEntry", b); }
            public int manetry_getMaskedPAN(byte[] b) { return answer("manetry_getMaskedPAN", b); }
            public int manetry_flushBuffer(byte[] b) { return answer("manetry_flushBuffer", b); }
        };
        // IEMVAPI.class supplies the methods to check, so a method added to the interface is
        // covered without changing this test.
        checkEveryCall(IEMVAPI.Stub.asInterface(remote(impl)), IEMVAPI.class);
    }

    @Test
    public void manualEntryCallbackCallsComeBackThroughTheProxy() throws Exception {
        IEMVManualEntryCallback.Stub impl = new IEMVManualEntryCallback.Stub() {
            public int eventShowPAN(byte[] b) { return answer("eventShowPAN", b); }
            public int eventShowEXP(byte[] b) { return answer("eventShowEXP", b); }
            public int eventShowCSC(byte[] b) { return answer("eventShowCSC", b); }
            public int eventShowADR(byte[] b) { return answer("eventShowADR", b); }
            public int eventShowZIP(byte[] b) { return answer("eventShowZIP", b); }
        };
        // Exercises the five eventShow calls, whose Stub writes the result and then the array into
        // the reply.
        checkEveryCall(IEMVManualEntryCallback.Stub.asInterface(remote(impl)), IEMVManualEntryCallback.class);
    }

    @Test
    public void emvCallbackCallsComeBackThroughTheProxy() throws Exception {
        checkEveryCall(IEMVCallback.Stub.asInterface(remote(emvCallback())), IEMVCallback.class);
    }

    @Test
    public void emvCallbackServiceCallsComeBackThroughTheProxy() throws Exception {
        // A one-element array because the anonymous Stub can only capture effectively final
        // locals; setCallback stores the received callback in it.
        final IEMVCallback[] set = new IEMVCallback[1];
        IEMVCallbackService.Stub impl = new IEMVCallbackService.Stub() {
            public void setCallback(IEMVCallback clbk) { set[0] = clbk; }
            public int onTxnDataGet(byte[] b) { return answer("onTxnDataGet", b); }
            public int onAppListEx(byte[] b) { return answer("onAppListEx", b); }
            public int onAppSelectedConfirm(byte[] b) { return answer("onAppSelectedConfirm", b); }
            public int onTxnOnline(byte[] b) { return answer("onTxnOnline", b); }
            public int onTxnResult(byte[] b) { return answer("onTxnResult", b); }
            public int onGetPinNotify(byte[] b) { return answer("onGetPinNotify", b); }
            public int onOnlinePinBlockGet(byte[] b) { return answer("onOnlinePinBlockGet", b); }
            public int onOfflinePinBlockGet(byte[] b) { return answer("onOfflinePinBlockGet", b); }
            public int onShowPINDigit(byte[] b) { return answer("onShowPINDigit", b); }
            public int onShowPINBypass(byte[] b) { return answer("onShowPINBypass", b); }
            public int onDisplayShow(byte[] b) { return answer("onDisplayShow", b); }
            public int onErrorMsg(byte[] b) { return answer("onErrorMsg", b); }
            public int onEmvConfigActive(byte[] b) { return answer("onEmvConfigActive", b); }
            public int onHashVerify(byte[] b) { return answer("onHashVerify", b); }
            public int onTerminalDataGet(byte[] b) { return answer("onTerminalDataGet", b); }
            public int onCapkGet(byte[] b) { return answer("onCapkGet", b); }
            public int onOfflinePinVerifyResult(byte[] b) { return answer("onOfflinePinVerifyResult", b); }
            public int onTxnIssuerScriptResult(byte[] b) { return answer("onTxnIssuerScriptResult", b); }
            public int onTotalAmountGet(byte[] b) { return answer("onTotalAmountGet", b); }
            public int onExceptionFileCheck(byte[] b) { return answer("onExceptionFileCheck", b); }
            public int onCapkRevocationCheck(byte[] b) { return answer("onCapkRevocationCheck", b); }
            public int eventOutputCardApdu(byte[] b) { return answer("eventOutputCardApdu", b); }
            public int eventDisablePinNull(byte[] b) { return answer("eventDisablePinNull", b); }
            public int eventFirstGenACTermDecision(byte[] b) { return answer("eventFirstGenACTermDecision", b); }
            public int eventDisplayAppList(byte[] b) { return answer("eventDisplayAppList", b); }
            public int eventInternalGetPinCancelKeyBypass(byte[] b) { return answer("eventInternalGetPinCancelKeyBypass", b); }
            public int eventNonEmvCard(byte[] b) { return answer("eventNonEmvCard", b); }
            public int eventMccsDynamicTerminalSupportAid(byte[] b) { return answer("eventMccsDynamicTerminalSupportAid", b); }
            public int eventNsiccPayment(byte[] b) { return answer("eventNsiccPayment", b); }
            public int eventTxnForcedOnline(byte[] b) { return answer("eventTxnForcedOnline", b); }
            public int eventShowVirtualPIN(byte[] b) { return answer("eventShowVirtualPIN", b); }
            public int eventGetPINDone(byte[] b) { return answer("eventGetPINDone", b); }
        };
        IEMVCallbackService proxy = IEMVCallbackService.Stub.asInterface(remote(impl));
        // setCallback is filtered out here and checked separately below.
        checkEveryCall(proxy, IEMVCallbackService.class);

        IEMVCallback callback = emvCallback();
        proxy.setCallback(callback);
        // The equality check requires the service side to receive the very callback object passed
        // in, not a wrapper around its binder.
        assertEquals(callback, set[0]);
    }
}
