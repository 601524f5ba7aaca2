/*
 * Defines a cross-process callback contract of 32 methods, each taking one byte array and
 * returning an int status, together with the Binder Stub and Proxy that carry those calls between
 * processes. A caller gets an IEMVCallback from Stub.asInterface: in the same process this is the
 * Stub subclass itself and calls run directly, otherwise it is a Proxy that writes the descriptor
 * token and the array into a Parcel and sends it under a numeric transaction code. On the
 * receiving side Stub.onTransact checks the token, rebuilds the array, calls the matching abstract
 * method, then writes a no-exception marker, the int result and the array again. The Proxy reads
 * these back in that order and copies the returned bytes over the caller's array, so every array
 * argument acts as an in/out buffer. Both ends must agree on DESCRIPTOR and on the TRANSACTION_
 * numbering, which follows declaration order.
 */
package android.binder.aidl;

import android.os.IBinder;

/**
 * Implementations extend Stub and supply all 32 handlers; callers only ever see this interface,
 * whether the object behind it is local or a Proxy.
 */
public interface IEMVCallback extends android.os.IInterface {
    /**
     * Like every method here, the implementation may overwrite the array's contents in place;
     * through the Proxy those bytes are copied back into the caller's array and the int comes back
     * unchanged. The length can never change, because the same array object is what travels back.
     */
    public int onTxnDataGet(byte[] data) throws android.os.RemoteException;

    /**
     * Through the Proxy, the caller blocks until the far side's handler returns, since every
     * transact call here uses flag 0 rather than a one-way flag.
     */
    public int onAppListEx(byte[] data) throws android.os.RemoteException;

    /**
     * In the same process no Parcel is involved, so the handler works on the caller's own array
     * object and its writes are seen at once.
     */
    public int onAppSelectedConfirm(byte[] data) throws android.os.RemoteException;

    public int onTxnOnline(byte[] data) throws android.os.RemoteException;

    /**
     * The parameter name differs from the other methods but the wire format is the same: a
     * length-prefixed byte array out, then an int and the same array back.
     */
    public int onTxnResult(byte[] txnResult) throws android.os.RemoteException;

    public int onGetPinNotify(byte[] triPin) throws android.os.RemoteException;

    public int onOnlinePinBlockGet(byte[] onlinePin) throws android.os.RemoteException;

    public int onOfflinePinBlockGet(byte[] pinResult) throws android.os.RemoteException;

    public int onShowPINDigit(byte[] showPinResult) throws android.os.RemoteException;

    public int onShowPINBypass(byte[] showPinResult) throws android.os.RemoteException;

    public int onDisplayShow(byte[] displayShow) throws android.os.RemoteException;

    public int onErrorMsg(byte[] errorMsg) throws android.os.RemoteException;

    /**
     * The int return is passed through without interpretation by either Stub or Proxy; its meaning
     * is set by the implementation and the caller.
     */
    public int onEmvConfigActive(byte[] targetVer) throws android.os.RemoteException;

    public int onHashVerify(byte[] hashResult) throws android.os.RemoteException;

    public int onTerminalDataGet(byte[] terminalData) throws android.os.RemoteException;

    public int onCapkGet(byte[] capkResult) throws android.os.RemoteException;

    public int onOfflinePinVerifyResult(byte[] pinVerifyResult) throws android.os.RemoteException;

    public int onTxnIssuerScriptResult(byte[] isuScriptResult) throws android.os.RemoteException;

    public int onTotalAmountGet(byte[] totalAmountResult) throws android.os.RemoteException;

    public int onExceptionFileCheck(byte[] costomData) throws android.os.RemoteException;

    public int onCapkRevocationCheck(byte[] capkRevoInfo) throws android.os.RemoteException;

    /**
     * The event-prefixed methods keep the same in/out contract as the on-prefixed ones and take
     * codes FIRST_CALL_TRANSACTION + 21 through + 31.
     */
    public int eventOutputCardApdu(byte[] data) throws android.os.RemoteException;

    public int eventDisablePinNull(byte[] pKey) throws android.os.RemoteException;

    public int eventFirstGenACTermDecision(byte[] data) throws android.os.RemoteException;

    public int eventDisplayAppList(byte[] pCandAppName) throws android.os.RemoteException;

    public int eventInternalGetPinCancelKeyBypass(byte[] isByPass) throws android.os.RemoteException;

    public int eventNonEmvCard(byte[] fallback) throws android.os.RemoteException;

    public int eventMccsDynamicTerminalSupportAid(byte[] keyData) throws android.os.RemoteException;

    public int eventNsiccPayment(byte[] nsiccPath) throws android.os.RemoteException;

    public int eventTxnForcedOnline(byte[] txnResult) throws android.os.RemoteException;

    public int eventShowVirtualPIN(byte[] callbackData) throws android.os.RemoteException;

    /**
     * Last method declared, so it holds the highest code, FIRST_CALL_TRANSACTION + 31, which is 32
     * since FIRST_CALL_TRANSACTION is 1.
     */
    public int eventGetPINDone(byte[] callbackData) throws android.os.RemoteException;

    /**
     * Base for implementations: extending Binder lets the object be handed to another process,
     * while implementing the interface lets same-process callers use it with no marshalling.
     */
    public static abstract class Stub extends android.os.Binder
            implements android.binder.aidl.IEMVCallback {
        /**
         * Written as the interface token by every Proxy call and checked by every Stub case; both
         * ends must hold the identical string or enforceInterface rejects the call.
         */
        private static final java.lang.String DESCRIPTOR = "android.binder.aidl.IEMVCallback";

        /**
         * Codes run consecutively from FIRST_CALL_TRANSACTION in method order; Stub and Proxy
         * share these constants, so any reorder or insertion shifts every later code and a peer
         * built with the other numbering would land in the wrong case.
         */
        static final int TRANSACTION_onTxnDataGet = (IBinder.FIRST_CALL_TRANSACTION + 0);

        static final int TRANSACTION_onAppListEx = (IBinder.FIRST_CALL_TRANSACTION + 1);

        static final int TRANSACTION_onAppSelectedConfirm = (IBinder.FIRST_CALL_TRANSACTION + 2);

        static final int TRANSACTION_onTxnOnline = (IBinder.FIRST_CALL_TRANSACTION + 3);

        static final int TRANSACTION_onTxnResult = (IBinder.FIRST_CALL_TRANSACTION + 4);

        static final int TRANSACTION_onGetPinNotify = (IBinder.FIRST_CALL_TRANSACTION + 5);

        static final int TRANSACTION_onOnlinePinBlockGet = (IBinder.FIRST_CALL_TRANSACTION + 6);

        static final int TRANSACTION_onOfflinePinBlockGet = (IBinder.FIRST_CALL_TRANSACTION + 7);

        static final int TRANSACTION_onShowPINDigit = (IBinder.FIRST_CALL_TRANSACTION + 8);

        static final int TRANSACTION_onShowPINBypass = (IBinder.FIRST_CALL_TRANSACTION + 9);

        static final int TRANSACTION_onDisplayShow = (IBinder.FIRST_CALL_TRANSACTION + 10);

        static final int TRANSACTION_onErrorMsg = (IBinder.FIRST_CALL_TRANSACTION + 11);

        static final int TRANSACTION_onEmvConfigActive = (IBinder.FIRST_CALL_TRANSACTION + 12);

        static final int TRANSACTION_onHashVerify = (IBinder.FIRST_CALL_TRANSACTION + 13);

        static final int TRANSACTION_onTerminalDataGet = (IBinder.FIRST_CALL_TRANSACTION + 14);

        /**
         * Worked example: FIRST_CALL_TRANSACTION is 1, so this code is 1 + 15 = 16, and a Proxy
         * sending 16 reaches the onCapkGet case of onTransact.
         */
        static final int TRANSACTION_onCapkGet = (IBinder.FIRST_CALL_TRANSACTION + 15);

        static final int TRANSACTION_onOfflinePinVerifyResult = (IBinder.FIRST_CALL_TRANSACTION + 16);

        static final int TRANSACTION_onTxnIssuerScriptResult = (IBinder.FIRST_CALL_TRANSACTION + 17);

        static final int TRANSACTION_onTotalAmountGet = (IBinder.FIRST_CALL_TRANSACTION + 18);

        static final int TRANSACTION_onExceptionFileCheck = (IBinder.FIRST_CALL_TRANSACTION + 19);

        static final int TRANSACTION_onCapkRevocationCheck = (IBinder.FIRST_CALL_TRANSACTION + 20);

        static final int TRANSACTION_eventOutputCardApdu = (IBinder.FIRST_CALL_TRANSACTION + 21);

        static final int TRANSACTION_eventDisablePinNull = (IBinder.FIRST_CALL_TRANSACTION + 22);

        static final int TRANSACTION_eventFirstGenACTermDecision = (IBinder.FIRST_CALL_TRANSACTION + 23);

        static final int TRANSACTION_eventDisplayAppList = (IBinder.FIRST_CALL_TRANSACTION + 24);

        static final int TRANSACTION_eventInternalGetPinCancelKeyBypass = (IBinder.FIRST_CALL_TRANSACTION + 25);

        static final int TRANSACTION_eventNonEmvCard = (IBinder.FIRST_CALL_TRANSACTION + 26);

        static final int TRANSACTION_eventMccsDynamicTerminalSupportAid = (IBinder.FIRST_CALL_TRANSACTION + 27);

        static final int TRANSACTION_eventNsiccPayment = (IBinder.FIRST_CALL_TRANSACTION + 28);

        static final int TRANSACTION_eventTxnForcedOnline = (IBinder.FIRST_CALL_TRANSACTION + 29);

        static final int TRANSACTION_eventShowVirtualPIN = (IBinder.FIRST_CALL_TRANSACTION + 30);

        /**
         * Highest code in use, 1 + 31 = 32; a new method appended after it would take 33 without
         * disturbing the existing codes.
         */
        static final int TRANSACTION_eventGetPINDone = (IBinder.FIRST_CALL_TRANSACTION + 31);

        /**
         * Every implementation must run this constructor so that the descriptor is registered
         * before the object is shared.
         */
        public Stub() {
            // Registers this object under DESCRIPTOR, which is what lets queryLocalInterface in
            // asInterface return it directly for callers in the same process.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Turns a raw IBinder into the interface, choosing between the local object and a
         * marshalling Proxy.
         */
        public static android.binder.aidl.IEMVCallback asInterface(android.os.IBinder obj) {
            // A null binder yields null rather than a Proxy, so callers must check the result.
            if (obj == null) {
                return null;
            }
            // Returns non-null only when the binder is a local object that registered this exact
            // descriptor through attachInterface.
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // The instanceof test guards against a local object registered under the same string
            // but of another type; in that case it falls through to a Proxy.
            if (((iin != null) && (iin instanceof android.binder.aidl.IEMVCallback))) {
                return ((android.binder.aidl.IEMVCallback) iin);
            }
            // A fresh Proxy is created on each call; it holds no state besides the binder, so
            // separate wrappers of one binder behave alike.
            return new android.binder.aidl.IEMVCallback.Stub.Proxy(obj);
        }

        @Override
        public android.os.IBinder asBinder() {
            // The Stub is itself the Binder, so handing out asBinder() gives remote processes a
            // reference that routes back into onTransact here.
            return this;
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
            // Each case reads exactly what the matching Proxy method wrote and writes exactly what
            // it reads back, in the same order.
            switch (code) {
                case TRANSACTION_onTxnDataGet: {
                    // Reads the token the Proxy wrote with writeInterfaceToken and throws
                    // SecurityException if it differs from DESCRIPTOR, before any argument is
                    // read.
                    data.enforceInterface(DESCRIPTOR);
                    byte[] _arg0;
                    // Builds a new array from the length-prefixed bytes; for a 4-byte argument
                    // {1,2,3,4} the handler gets its own 4-byte copy.
                    _arg0 = data.createByteArray();
                    int _result = this.onTxnDataGet(_arg0);
                    // Marks the reply as successful; the Proxy's readException consumes this
                    // marker before reading the result.
                    reply.writeNoException();
                    // The status int must precede the array, because the Proxy reads readInt
                    // before readByteArray.
                    reply.writeInt(_result);
                    // Sends the handler's array back; continuing the example, if it set byte 0 to
                    // 9 the caller's array becomes {9,2,3,4}.
                    reply.writeByteArray(_arg0);
                    return true;
                }
                case TRANSACTION_onAppListEx: {
                    data.enforceInterface(DESCRIPTOR);
                    byte[] _arg0;
                    _arg0 = data.createByteArray();
                    int _result = this.onAppListEx(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    reply.writeByteArray(_arg0);
                    return true;
                }
                case TRANSACTION_onAppSelectedConfirm: {
                    data.enforceInterface(DESCRIPTOR);
                    byte[] _arg0;
                    _arg0 = data.createByteArray();
                    int _result = this.onAppSelectedConfirm(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    reply.writeByteArray(_arg0);
                    return true;
                }
                case TRANSACTION_onTxnOnline: {
                    data.enforceInterface(DESCRIPTOR);
                    byte[] _arg0;
                    _arg0 = data.createByteArray();
                    int _result = this.onTxnOnline(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    reply.writeByteArray(_arg0);
                    return true;
                }
                case TRANSACTION_onTxnResult: {
                    data.enforceInterface(DESCRIPTOR);
                    byte[] _arg0;
                    _arg0 = data.createByteArray();
                    int _result = this.onTxnResult(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    reply.writeByteArray(_arg0);
                    return true;
                }
                case TRANSACTION_onGetPinNotify: {
                    data.enforceInterface(DESCRIPTOR);
                    byte[] _arg0;
                    _arg0 = data.createByteArray();
                    int _result = this.onGetPinNotify(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    reply.writeByteArray(_arg0);
                    return true;
                }
                // Same token check, array rebuild, call and three-part reply as the first case;
                // only the code and target method change down to the last case.
                case TRANSACTION_onOnlinePinBlockGet: {
                    data.enforceInterface(DESCRIPTOR);
                    byte[] _arg0;
                    _arg0 = data.createByteArray();
                    int _result = this.onOnlinePinBlockGet(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    reply.writeByteArray(_arg0);
                    return true;
                }
                case TRANSACTION_onOfflinePinBlockGet: {
                    data.enforceInterface(DESCRIPTOR);
                    byte[] _arg0;
                    _arg0 = data.createByteArray();
                    int _result = this.onOfflinePinBlockGet(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    reply.writeByteArray(_arg0);
                    return true;
                }
                case TRANSACTION_onShowPINDigit: {
                    data.enforceInterface(DESCRIPTOR);
                    byte[] _arg0;
                    _arg0 = data.createByteArray();
                    int _result = this.onShowPINDigit(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    reply.writeByteArray(_arg0);
                    return true;
                }
                case TRANSACTION_onShowPINBypass: {
                    data.enforceInterface(DESCRIPTOR);
                    byte[] _arg0;
                    _arg0 = data.createByteArray();
                    int _result = this.onShowPINBypass(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    reply.writeByteArray(_arg0);
                    return true;
                }
                case TRANSACTION_onDisplayShow: {
                    data.enforceInterface(DESCRIPTOR);
                    byte[] _arg0;
                    _arg0 = data.createByteArray();
                    int _result = this.onDisplayShow(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    reply.writeByteArray(_arg0);
                    return true;
                }
                case TRANSACTION_onErrorMsg: {
                    data.enforceInterface(DESCRIPTOR);
                    byte[] _arg0;
                    _arg0 = data.createByteArray();
                    int _result = this.onErrorMsg(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    reply.writeByteArray(_arg0);
                    return true;
                }
                case TRANSACTION_onEmvConfigActive: {
                    data.enforceInterface(DESCRIPTOR);
                    byte[] _arg0;
                    _arg0 = data.createByteArray();
                    int _result = this.onEmvConfigActive(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    reply.writeByteArray(_arg0);
                    return true;
                }
                case TRANSACTION_onHashVerify: {
                    data.enforceInterface(DESCRIPTOR);
                    byte[] _arg0;
                    _arg0 = data.createByteArray();
                    int _result = this.onHashVerify(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    reply.writeByteArray(_arg0);
                    return true;
                }
                case TRANSACTION_onTerminalDataGet: {
                    data.enforceInterface(DESCRIPTOR);
                    byte[] _arg0;
                    _arg0 = data.createByteArray();
                    int _result = this.onTerminalDataGet(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    reply.writeByteArray(_arg0);
                    return true;
                }
                case TRANSACTION_onCapkGet: {
                    data.enforceInterface(DESCRIPTOR);
                    byte[] _arg0;
                    _arg0 = data.createByteArray();
                    int _result = this.onCapkGet(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    reply.writeByteArray(_arg0);
                    return true;
                }
                case TRANSACTION_onOfflinePinVerifyResult: {
                    data.enforceInterface(DESCRIPTOR);
                    byte[] _arg0;
                    _arg0 = data.createByteArray();
                    int _result = this.onOfflinePinVerifyResult(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    reply.writeByteArray(_arg0);
                    return true;
                }
                case TRANSACTION_onTxnIssuerScriptResult: {
                    data.enforceInterface(DESCRIPTOR);
                    byte[] _arg0;
                    _arg0 = data.createByteArray();
                    int _result = this.onTxnIssuerScriptResult(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    reply.writeByteArray(_arg0);
                    return true;
                }
                case TRANSACTION_onTotalAmountGet: {
                    data.enforceInterface(DESCRIPTOR);
                    byte[] _arg0;
                    _arg0 = data.createByteArray();
                    int _result = this.onTotalAmountGet(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    reply.writeByteArray(_arg0);
                    return true;
                }
                case TRANSACTION_onExceptionFileCheck: {
                    data.enforceInterface(DESCRIPTOR);
                    byte[] _arg0;
                    _arg0 = data.createByteArray();
                    int _result = this.onExceptionFileCheck(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    reply.writeByteArray(_arg0);
                    return true;
                }
                case TRANSACTION_onCapkRevocationCheck: {
                    data.enforceInterface(DESCRIPTOR);
                    byte[] _arg0;
                    _arg0 = data.createByteArray();
                    int _result = this.onCapkRevocationCheck(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    reply.writeByteArray(_arg0);
                    return true;
                }
                case TRANSACTION_eventOutputCardApdu: {
                    data.enforceInterface(DESCRIPTOR);
                    byte[] _arg0;
                    _arg0 = data.createByteArray();
                    int _result = this.eventOutputCardApdu(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    reply.writeByteArray(_arg0);
                    return true;
                }
                case TRANSACTION_eventDisablePinNull: {
                    data.enforceInterface(DESCRIPTOR);
                    byte[] _arg0;
                    _arg0 = data.createByteArray();
                    int _result = this.eventDisablePinNull(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    reply.writeByteArray(_arg0);
                    return true;
                }
                case TRANSACTION_eventFirstGenACTermDecision: {
                    data.enforceInterface(DESCRIPTOR);
                    byte[] _arg0;
                    _arg0 = data.createByteArray();
                    int _result = this.eventFirstGenACTermDecision(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    reply.writeByteArray(_arg0);
                    return true;
                }
                case TRANSACTION_eventDisplayAppList: {
                    data.enforceInterface(DESCRIPTOR);
                    byte[] _arg0;
                    _arg0 = data.createByteArray();
                    int _result = this.eventDisplayAppList(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    reply.writeByteArray(_arg0);
                    return true;
                }
                case TRANSACTION_eventInternalGetPinCancelKeyBypass: {
                    data.enforceInterface(DESCRIPTOR);
                    byte[] _arg0;
                    _arg0 = data.createByteArray();
                    int _result = this.eventInternalGetPinCancelKeyBypass(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    reply.writeByteArray(_arg0);
                    return true;
                }
                case TRANSACTION_eventNonEmvCard: {
                    data.enforceInterface(DESCRIPTOR);
                    byte[] _arg0;
                    _arg0 = data.createByteArray();
                    int _result = this.eventNonEmvCard(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    reply.writeByteArray(_arg0);
                    return true;
                }
                case TRANSACTION_eventMccsDynamicTerminalSupportAid: {
                    data.enforceInterface(DESCRIPTOR);
                    byte[] _arg0;
                    _arg0 = data.createByteArray();
                    int _result = this.eventMccsDynamicTerminalSupportAid(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    reply.writeByteArray(_arg0);
                    return true;
                }
                case TRANSACTION_eventNsiccPayment: {
                    data.enforceInterface(DESCRIPTOR);
                    byte[] _arg0;
                    _arg0 = data.createByteArray();
                    int _result = this.eventNsiccPayment(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    reply.writeByteArray(_arg0);
                    return true;
                }
                case TRANSACTION_eventTxnForcedOnline: {
                    data.enforceInterface(DESCRIPTOR);
                    byte[] _arg0;
                    _arg0 = data.createByteArray();
                    int _result = this.eventTxnForcedOnline(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    reply.writeByteArray(_arg0);
                    return true;
                }
                case TRANSACTION_eventShowVirtualPIN: {
                    data.enforceInterface(DESCRIPTOR);
                    byte[] _arg0;
                    _arg0 = data.createByteArray();
                    int _result = this.eventShowVirtualPIN(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    reply.writeByteArray(_arg0);
                    return true;
                }
                // Final case for the highest code, 32; any new method needs both a constant and a
                // case here or its calls fall to super.onTransact.
                case TRANSACTION_eventGetPINDone: {
                    data.enforceInterface(DESCRIPTOR);
                    byte[] _arg0;
                    _arg0 = data.createByteArray();
                    int _result = this.eventGetPINDone(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    reply.writeByteArray(_arg0);
                    return true;
                }
                // Answers the standard descriptor query from IBinder; it carries no interface
                // token, so no enforceInterface is done before replying.
                case INTERFACE_TRANSACTION: {
                    // Only the descriptor string is written, with no exception marker, matching
                    // how the query's caller reads it.
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
            }
            // Codes outside the 32 defined ones and the descriptor query go to Binder's default
            // handling, which returns false for unknown codes.
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements android.binder.aidl.IEMVCallback {
            /**
             * The only state the Proxy keeps; set once in the constructor and used by every call.
             */
            private android.os.IBinder mRemote;

            Proxy(android.os.IBinder remote) {
                mRemote = remote;
            }

            @Override
            public android.os.IBinder asBinder() {
                // Returns the remote binder rather than this Proxy, so passing the object on
                // forwards the original reference.
                return mRemote;
            }

            /**
             * Returns the local constant without any transaction; it does not ask the remote side.
             */
            public java.lang.String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public int onTxnDataGet(byte[] data) throws android.os.RemoteException {
                // Parcels come from a pool via obtain and must be returned via recycle, which the
                // finally block guarantees.
                android.os.Parcel _data = android.os.Parcel.obtain();
                // The reply Parcel is filled by the remote side during transact and read
                // afterwards.
                android.os.Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    // Must be written first, since the Stub calls enforceInterface before reading
                    // any argument.
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Writes the array's length followed by its bytes; the Stub rebuilds it with
                    // createByteArray.
                    _data.writeByteArray(data);
                    // Flag 0 makes the call synchronous, so this line blocks until the remote
                    // handler has written its reply; code 1 is FIRST_CALL_TRANSACTION + 0.
                    mRemote.transact(Stub.TRANSACTION_onTxnDataGet, _data, _reply, 0);
                    // Rethrows an exception the remote side reported; on success it consumes the
                    // no-exception marker so the next read lands on the result.
                    _reply.readException();
                    // Assigned inside try so that, if any read throws, the method exits through
                    // the exception and never returns an unset value.
                    _result = _reply.readInt();
                    // Copies the returned bytes over the caller's array in place;
                    // Parcel.readByteArray throws if the lengths differ, which cannot happen when
                    // the handler returns the array it received.
                    _reply.readByteArray(data);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int onAppListEx(byte[] data) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeByteArray(data);
                    // Sends code 2 (1 + 1), which the Stub routes to onAppListEx on the
                    // implementation.
                    mRemote.transact(Stub.TRANSACTION_onAppListEx, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                    _reply.readByteArray(data);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int onAppSelectedConfirm(byte[] data) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeByteArray(data);
                    // Sends code 3 (1 + 2); the reply array then overwrites the caller's data
                    // buffer.
                    mRemote.transact(Stub.TRANSACTION_onAppSelectedConfirm, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                    _reply.readByteArray(data);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int onTxnOnline(byte[] data) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeByteArray(data);
                    // Sends code 4 (1 + 3), paired with the onTxnOnline case of onTransact.
                    mRemote.transact(Stub.TRANSACTION_onTxnOnline, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                    _reply.readByteArray(data);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int onTxnResult(byte[] txnResult) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeByteArray(txnResult);
                    // Sends code 5 (1 + 4); txnResult is both sent and overwritten with the
                    // handler's bytes.
                    mRemote.transact(Stub.TRANSACTION_onTxnResult, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                    _reply.readByteArray(txnResult);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int onGetPinNotify(byte[] triPin) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeByteArray(triPin);
                    // Sends code 6 (1 + 5) for onGetPinNotify, blocking until the handler returns.
                    mRemote.transact(Stub.TRANSACTION_onGetPinNotify, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                    _reply.readByteArray(triPin);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int onOnlinePinBlockGet(byte[] onlinePin) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeByteArray(onlinePin);
                    // Sends code 7 (1 + 6); onlinePin comes back holding whatever bytes the
                    // handler left in its copy.
                    mRemote.transact(Stub.TRANSACTION_onOnlinePinBlockGet, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                    _reply.readByteArray(onlinePin);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int onOfflinePinBlockGet(byte[] pinResult) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeByteArray(pinResult);
                    // Sends code 8 (1 + 7), paired with the onOfflinePinBlockGet case.
                    mRemote.transact(Stub.TRANSACTION_onOfflinePinBlockGet, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                    _reply.readByteArray(pinResult);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int onShowPINDigit(byte[] showPinResult) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeByteArray(showPinResult);
                    // Sends code 9 (1 + 8) for onShowPINDigit; showPinResult is updated in place
                    // on return.
                    mRemote.transact(Stub.TRANSACTION_onShowPINDigit, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                    _reply.readByteArray(showPinResult);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int onShowPINBypass(byte[] showPinResult) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeByteArray(showPinResult);
                    // Sends code 10 (1 + 9), paired with the onShowPINBypass case.
                    mRemote.transact(Stub.TRANSACTION_onShowPINBypass, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                    _reply.readByteArray(showPinResult);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int onDisplayShow(byte[] displayShow) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeByteArray(displayShow);
                    // Sends code 11 (1 + 10); displayShow is refreshed from the reply after the
                    // int result is read.
                    mRemote.transact(Stub.TRANSACTION_onDisplayShow, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                    _reply.readByteArray(displayShow);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int onErrorMsg(byte[] errorMsg) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeByteArray(errorMsg);
                    // Sends code 12 (1 + 11) for onErrorMsg; even here the array is written back
                    // into errorMsg.
                    mRemote.transact(Stub.TRANSACTION_onErrorMsg, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                    _reply.readByteArray(errorMsg);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int onEmvConfigActive(byte[] targetVer) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeByteArray(targetVer);
                    // Sends code 13 (1 + 12), paired with the onEmvConfigActive case.
                    mRemote.transact(Stub.TRANSACTION_onEmvConfigActive, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                    _reply.readByteArray(targetVer);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int onHashVerify(byte[] hashResult) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeByteArray(hashResult);
                    // Sends code 14 (1 + 13); hashResult receives the handler's bytes on return.
                    mRemote.transact(Stub.TRANSACTION_onHashVerify, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                    _reply.readByteArray(hashResult);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int onTerminalDataGet(byte[] terminalData) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeByteArray(terminalData);
                    // Sends code 15 (1 + 14), paired with the onTerminalDataGet case.
                    mRemote.transact(Stub.TRANSACTION_onTerminalDataGet, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                    _reply.readByteArray(terminalData);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int onCapkGet(byte[] capkResult) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeByteArray(capkResult);
                    // Sends code 16 (1 + 15), the worked example noted at the constant, reaching
                    // onCapkGet.
                    mRemote.transact(Stub.TRANSACTION_onCapkGet, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                    _reply.readByteArray(capkResult);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int onOfflinePinVerifyResult(byte[] pinVerifyResult) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeByteArray(pinVerifyResult);
                    // Sends code 17 (1 + 16) for onOfflinePinVerifyResult; pinVerifyResult is
                    // overwritten on return.
                    mRemote.transact(Stub.TRANSACTION_onOfflinePinVerifyResult, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                    _reply.readByteArray(pinVerifyResult);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int onTxnIssuerScriptResult(byte[] isuScriptResult) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeByteArray(isuScriptResult);
                    // Sends code 18 (1 + 17), paired with the onTxnIssuerScriptResult case.
                    mRemote.transact(Stub.TRANSACTION_onTxnIssuerScriptResult, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                    _reply.readByteArray(isuScriptResult);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int onTotalAmountGet(byte[] totalAmountResult) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeByteArray(totalAmountResult);
                    // Sends code 19 (1 + 18); totalAmountResult receives the handler's bytes
                    // afterwards.
                    mRemote.transact(Stub.TRANSACTION_onTotalAmountGet, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                    _reply.readByteArray(totalAmountResult);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int onExceptionFileCheck(byte[] costomData) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeByteArray(costomData);
                    // Sends code 20 (1 + 19), paired with the onExceptionFileCheck case.
                    mRemote.transact(Stub.TRANSACTION_onExceptionFileCheck, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                    _reply.readByteArray(costomData);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int onCapkRevocationCheck(byte[] capkRevoInfo) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeByteArray(capkRevoInfo);
                    // Sends code 21 (1 + 20), the last of the on-prefixed methods, reaching
                    // onCapkRevocationCheck.
                    mRemote.transact(Stub.TRANSACTION_onCapkRevocationCheck, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                    _reply.readByteArray(capkRevoInfo);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int eventOutputCardApdu(byte[] data) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeByteArray(data);
                    // Sends code 22 (1 + 21), the first event-prefixed code, paired with the
                    // eventOutputCardApdu case.
                    mRemote.transact(Stub.TRANSACTION_eventOutputCardApdu, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                    _reply.readByteArray(data);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int eventDisablePinNull(byte[] pKey) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeByteArray(pKey);
                    // Sends code 23 (1 + 22); pKey is overwritten with whatever the handler leaves
                    // in its copy.
                    mRemote.transact(Stub.TRANSACTION_eventDisablePinNull, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                    _reply.readByteArray(pKey);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int eventFirstGenACTermDecision(byte[] data) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeByteArray(data);
                    // Sends code 24 (1 + 23), paired with the eventFirstGenACTermDecision case.
                    mRemote.transact(Stub.TRANSACTION_eventFirstGenACTermDecision, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                    _reply.readByteArray(data);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int eventDisplayAppList(byte[] pCandAppName) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeByteArray(pCandAppName);
                    // Sends code 25 (1 + 24); pCandAppName comes back through the same in/out
                    // path.
                    mRemote.transact(Stub.TRANSACTION_eventDisplayAppList, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                    _reply.readByteArray(pCandAppName);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int eventInternalGetPinCancelKeyBypass(byte[] isByPass) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeByteArray(isByPass);
                    // Sends code 26 (1 + 25), paired with the eventInternalGetPinCancelKeyBypass
                    // case.
                    mRemote.transact(Stub.TRANSACTION_eventInternalGetPinCancelKeyBypass, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                    _reply.readByteArray(isByPass);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int eventNonEmvCard(byte[] fallback) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeByteArray(fallback);
                    // Sends code 27 (1 + 26); fallback is updated in place from the reply.
                    mRemote.transact(Stub.TRANSACTION_eventNonEmvCard, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                    _reply.readByteArray(fallback);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int eventMccsDynamicTerminalSupportAid(byte[] keyData) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeByteArray(keyData);
                    // Sends code 28 (1 + 27), paired with the eventMccsDynamicTerminalSupportAid
                    // case.
                    mRemote.transact(Stub.TRANSACTION_eventMccsDynamicTerminalSupportAid, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                    _reply.readByteArray(keyData);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int eventNsiccPayment(byte[] nsiccPath) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeByteArray(nsiccPath);
                    // Sends code 29 (1 + 28); nsiccPath receives the handler's bytes on return.
                    mRemote.transact(Stub.TRANSACTION_eventNsiccPayment, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                    _reply.readByteArray(nsiccPath);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int eventTxnForcedOnline(byte[] txnResult) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeByteArray(txnResult);
                    // Sends code 30 (1 + 29), paired with the eventTxnForcedOnline case.
                    mRemote.transact(Stub.TRANSACTION_eventTxnForcedOnline, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                    _reply.readByteArray(txnResult);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int eventShowVirtualPIN(byte[] callbackData) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeByteArray(callbackData);
                    // Sends code 31 (1 + 30); callbackData is overwritten with the handler's
                    // result bytes.
                    mRemote.transact(Stub.TRANSACTION_eventShowVirtualPIN, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                    _reply.readByteArray(callbackData);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int eventGetPINDone(byte[] callbackData) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeByteArray(callbackData);
                    // Sends code 32 (1 + 31), the highest defined code, paired with the final
                    // eventGetPINDone case.
                    mRemote.transact(Stub.TRANSACTION_eventGetPINDone, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                    _reply.readByteArray(callbackData);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
        }
    }
}
