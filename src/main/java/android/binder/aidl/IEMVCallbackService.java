/*
 * Defines a Binder interface with one one-way call that registers an IEMVCallback and thirty-two
 * blocking calls that each send a byte array and return an int. Stub is the receiving side:
 * onTransact checks the interface token, reads the array, calls the matching abstract method, and
 * writes back the int followed by the same array, so changes made in place travel back to the
 * caller. Proxy is the sending side: it packs the array under the same transaction code, waits in
 * transact, rethrows any remote exception, then copies the returned bytes into the caller's array.
 * asInterface chooses between the local object and a new Proxy, and the TRANSACTION_ constants are
 * the numbering both sides must share.
 */
package android.binder.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Every method declares RemoteException because a call may cross a process boundary. Stub supplies
 * the receiving plumbing and leaves these methods abstract, while the private Proxy supplies the
 * sending half.
 */
public interface IEMVCallbackService extends IInterface {
    /**
     * Local-side IPC implementation stub class.
     */
    public static abstract class Stub extends Binder implements IEMVCallbackService {
        /**
         * Token that Proxy writes first into every request and that enforceInterface checks on
         * arrival. It is also the key under which the constructor registers this object for
         * queryLocalInterface. Both ends must hold the identical string, or every call fails the
         * check.
         */
        private static final String DESCRIPTOR = "android.binder.aidl.IEMVCallbackService";

        /** Construct the stub and attach it to the interface. */
        public Stub() {
            // Registering this object under DESCRIPTOR lets asInterface, given this binder inside
            // the same process, return the object directly instead of wrapping it in a Proxy, so
            // local calls skip parceling entirely.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an IEMVCallbackService interface,
         * generating a proxy if needed.
         */
        public static IEMVCallbackService asInterface(IBinder obj) {
            // A null binder yields a null interface rather than a Proxy around nothing, so callers
            // must check the result before use.
            if ((obj == null)) {
                return null;
            }
            // queryLocalInterface returns the object registered through attachInterface only when
            // the binder lives in this process; for a binder from another process it returns null.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // The instanceof test covers a local object that registered the same descriptor but
            // does not implement this interface; such an object falls through to a Proxy instead
            // of a failing cast.
            if (((iin != null) && (iin instanceof IEMVCallbackService))) {
                return ((IEMVCallbackService) iin);
            }
            // Remote case: every method called on the returned object becomes a Binder transaction
            // sent through the wrapped binder.
            return new Proxy(obj);
        }

        /**
         * The stub is its own binder, and that binder is what gets written into a Parcel when this
         * object is handed to another process.
         */
        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Dispatch on the transaction code. Each listed case except the descriptor query
            // verifies the token, reads one argument, calls the subclass method, and returns true
            // to mark the call handled. For example, code FIRST_CALL_TRANSACTION + 4, which is 5,
            // lands in the onTxnOnline case. The data and reply parcels belong to the Binder
            // framework, so no case recycles them. The flags value is not consulted here and is
            // only passed to the superclass.
            switch (code) {
                // Answers the framework's descriptor query without a token check, letting a peer
                // learn which interface this binder implements.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                // Registration request. Proxy sends it with FLAG_ONEWAY, so the sender does not
                // wait and nothing is written to reply here.
                case TRANSACTION_setCallback: {
                    // enforceInterface reads the token the proxy wrote first and throws
                    // SecurityException on a mismatch, so a parcel meant for another interface
                    // never reaches setCallback.
                    data.enforceInterface(DESCRIPTOR);
                    IEMVCallback _arg0;
                    // The callback arrives as a raw binder and is turned back into an IEMVCallback
                    // before being passed to setCallback.
                    _arg0 = IEMVCallback.Stub.asInterface(data.readStrongBinder());
                    this.setCallback(_arg0);
                    return true;
                }
                // Pattern for every byte-array case below. The array read here is passed to the
                // subclass, and the same object is written back after the int result, so a method
                // returns data by filling the array in place and cannot change its length. If the
                // proxy sent null, createByteArray yields null and null is written back.
                case TRANSACTION_onTxnDataGet: {
                    data.enforceInterface(DESCRIPTOR);
                    byte[] _arg0;
                    _arg0 = data.createByteArray();
                    int _result = this.onTxnDataGet(_arg0);
                    // writeNoException must come first: the proxy's readException consumes this
                    // header before reading the int, so writing status, int and array in any other
                    // order would make the proxy misread the reply.
                    reply.writeNoException();
                    reply.writeInt(_result);
                    // Writes the current contents of _arg0, including any bytes onTxnDataGet
                    // changed, which the proxy then copies into its caller's array.
                    reply.writeByteArray(_arg0);
                    return true;
                }
                // Code FIRST_CALL_TRANSACTION + 2. Whatever onAppListEx writes into _arg0 becomes
                // visible to the remote caller, because the proxy reads this echoed array back
                // into its own argument.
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
                // Code + 3. A token mismatch makes enforceInterface throw before
                // onAppSelectedConfirm runs, so the subclass never sees a foreign parcel.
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
                // Code + 4. The int returned by onTxnOnline is the first field after the status
                // header in the reply; the stub passes it through without interpreting it.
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
                // Code + 5. The array keeps the size the caller sent, so an implementation cannot
                // return more bytes than it received in this layout.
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
                // Code + 6. writeByteArray copies _arg0 at this point, so only changes made before
                // onGetPinNotify returns reach the caller.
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
                // Code + 7. As in every in-out case, a null array from the caller comes back as
                // null.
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
                // Code + 8. The reply order, status then int then bytes, must match the three
                // reads in the proxy's onOfflinePinBlockGet.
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
                // Code + 9. onShowPINDigit receives the caller's bytes as a fresh array created
                // from the parcel, not the caller's own object.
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
                // Code + 10. Same in-out handling: the result of onShowPINBypass is written before
                // its possibly changed array.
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
                // Code + 11. onDisplayShow runs on the Binder thread that delivered the
                // transaction, not on the caller's thread.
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
                // Code + 12. An empty array from the caller arrives as a zero-length array and
                // returns as one, because length is preserved both ways.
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
                // Code + 13. Only after enforceInterface passes is the array read, since the token
                // sits ahead of it in the parcel.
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
                // Code + 14. The bytes onHashVerify leaves in _arg0 are the only data besides the
                // int that the caller gets back.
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
                // Code + 15. The reply carries the same number of bytes as the request, whatever
                // onTerminalDataGet does with the contents.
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
                // Code + 16. onCapkGet answers through the int result and by overwriting bytes of
                // the array it was given.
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
                // Code + 17. Handled exactly like the cases around it; only the code and the
                // called method differ.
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
                // Code + 18. The proxy blocks until this case returns true, so a slow
                // onTxnIssuerScriptResult holds the caller for that long.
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
                // Code + 19. onTotalAmountGet receives whatever length the caller chose, which
                // sets the room available for its answer.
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
                // Code + 20. The reply is built only after onExceptionFileCheck returns, so the
                // array reflects its final contents.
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
                // Code + 21, the last of the on-prefixed calls; the event cases that follow use
                // the same wire layout.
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
                // Code + 22, the first event case. Events also wait for a result and echo the
                // array, so they follow the same request and reply layout.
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
                // Code + 23. eventDisablePinNull gets a new array per transaction; nothing is kept
                // between calls by this dispatcher.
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
                // Code + 24. The int from eventFirstGenACTermDecision is written unchanged for the
                // proxy to return.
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
                // Code + 25. eventDisplayAppList may fill the array in place to pass data back
                // with its result.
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
                // Code + 26. Same token check, array read, call, and three-field reply as the
                // other cases.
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
                // Code + 27. A caller's null array reaches eventNonEmvCard as null, so
                // implementations must allow for it.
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
                // Code + 28. The reply echoes _arg0 after eventMccsDynamicTerminalSupportAid
                // returns, carrying any bytes it changed.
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
                // Code + 29. eventNsiccPayment answers with an int and, optionally, new contents
                // in the same-size array.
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
                // Code + 30. Identical layout; only the transaction code and the invoked method
                // distinguish this case.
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
                // Code + 31. eventShowVirtualPIN receives its own copy of the caller's bytes, made
                // by createByteArray.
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
                // Code + 32, the highest code in the switch; the reply is written in the same
                // three-field order.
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
            }
            // Codes not listed here fall back to Binder.onTransact, which covers framework-level
            // codes and returns false for the rest, telling the sender the call was not handled.
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Sending side, used when the binder belongs to another process. It holds no state besides
         * the remote binder, and each call obtains its own parcels, so calls share nothing but
         * mRemote.
         */
        private static class Proxy implements IEMVCallbackService {
            /**
             * The binder given to asInterface; every transaction goes through it, and asBinder
             * hands it back unchanged.
             */
            private IBinder mRemote;

            Proxy(IBinder remote) {
                // No null check is needed on this path: asInterface has already returned null for
                // a null binder before constructing a Proxy.
                mRemote = remote;
            }

            /**
             * Returns the remote binder rather than the proxy, so writing this object into a
             * Parcel passes along the original binder.
             */
            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            /**
             * Reports the token this proxy writes into each request; it is a Proxy method, not
             * part of IEMVCallbackService.
             */
            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void setCallback(IEMVCallback clbk) throws RemoteException {
                // Only a request parcel is obtained: with FLAG_ONEWAY there is no reply, and
                // transact returns without waiting for the remote setCallback to run.
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // A null callback is sent as a null binder; otherwise the callback's own
                    // binder is written, which the stub turns back into an IEMVCallback.
                    _data.writeStrongBinder(((clbk != null)) ? (clbk.asBinder()) : (null));
                    mRemote.transact(Stub.TRANSACTION_setCallback, _data, null, FLAG_ONEWAY);
                } finally {
                    // Recycling in finally returns the parcel to the pool even when transact
                    // throws.
                    _data.recycle();
                }
            }

            /**
             * EMV callback functions
             */
            @Override
            public int onTxnDataGet(byte[] caTxnDataGetReq) throws RemoteException {
                // Holds the remote method's return value; it is assigned only after readException
                // passes, so it is never returned when the remote side failed.
                int _result;
                // Two parcels per call: _data carries the token and array out, _reply receives
                // status, result and array back.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    // The token must be written first because the stub's enforceInterface reads it
                    // before anything else.
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeByteArray(caTxnDataGetReq);
                    // Flags 0 makes this a blocking call: the thread waits until the remote
                    // onTxnDataGet has returned and its reply is complete.
                    mRemote.transact(Stub.TRANSACTION_onTxnDataGet, _data, _reply, 0);
                    // readException rethrows an exception recorded by the remote side, so the int
                    // and the array are read only after a normal return.
                    _reply.readException();
                    _result = _reply.readInt();
                    // Copies the echoed bytes into the caller's array, which is how data written
                    // by the remote side comes back. Parcel.readByteArray requires the incoming
                    // length to equal the array's length; the stub writes back the same array it
                    // received, so a 16-byte request fills the same 16-byte buffer.
                    _reply.readByteArray(caTxnDataGetReq);
                } finally {
                    // Reply is recycled before data, both in finally, so neither parcel leaks when
                    // transact or a read throws.
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Sends code FIRST_CALL_TRANSACTION + 2 and waits for the reply; the argument array is
             * both request and output buffer, overwritten with the bytes the remote side left in
             * it.
             */
            @Override
            public int onAppListEx(byte[] caTxnDataGetReq) throws RemoteException {
                int _result;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeByteArray(caTxnDataGetReq);
                    mRemote.transact(Stub.TRANSACTION_onAppListEx, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                    _reply.readByteArray(caTxnDataGetReq);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Code + 3. If the remote side throws, readException rethrows it here and the caller's
             * array keeps its original contents, since the copy-back line is never reached.
             */
            @Override
            public int onAppSelectedConfirm(byte[] caTxnDataGetReq) throws RemoteException {
                int _result;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeByteArray(caTxnDataGetReq);
                    mRemote.transact(Stub.TRANSACTION_onAppSelectedConfirm, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                    _reply.readByteArray(caTxnDataGetReq);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Code + 4. The int returned is whatever the remote onTxnOnline returned; this proxy
             * does not interpret it.
             */
            @Override
            public int onTxnOnline(byte[] caTxnOnlineReq) throws RemoteException {
                int _result;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeByteArray(caTxnOnlineReq);
                    mRemote.transact(Stub.TRANSACTION_onTxnOnline, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                    _reply.readByteArray(caTxnOnlineReq);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Code + 5. Both parcels are obtained before the try, so any failure inside it still
             * reaches the recycle calls.
             */
            @Override
            public int onTxnResult(byte[] caTxnResultRsp) throws RemoteException {
                int _result;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeByteArray(caTxnResultRsp);
                    mRemote.transact(Stub.TRANSACTION_onTxnResult, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                    _reply.readByteArray(caTxnResultRsp);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Code + 6. Being synchronous, this call holds the calling thread as long as the
             * remote handler takes; if the remote process has died, transact throws a
             * RemoteException instead.
             */
            @Override
            public int onGetPinNotify(byte[] caGetPinNotifyRsp) throws RemoteException {
                int _result;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeByteArray(caGetPinNotifyRsp);
                    mRemote.transact(Stub.TRANSACTION_onGetPinNotify, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                    _reply.readByteArray(caGetPinNotifyRsp);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Code + 7. The caller fixes the reply's length by the array it passes, so the array
             * must already be large enough for whatever the remote side writes into it.
             */
            @Override
            public int onOnlinePinBlockGet(byte[] caOnlinePinBlockGetRsp) throws RemoteException {
                int _result;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeByteArray(caOnlinePinBlockGetRsp);
                    mRemote.transact(Stub.TRANSACTION_onOnlinePinBlockGet, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                    _reply.readByteArray(caOnlinePinBlockGetRsp);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Code + 8. The read order, status then int then bytes, mirrors the stub's write
             * order; changing only one side breaks the reply.
             */
            @Override
            public int onOfflinePinBlockGet(byte[] caOfflinePinBlockGetRsp) throws RemoteException {
                int _result;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeByteArray(caOfflinePinBlockGetRsp);
                    mRemote.transact(Stub.TRANSACTION_onOfflinePinBlockGet, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                    _reply.readByteArray(caOfflinePinBlockGetRsp);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Code + 9. The array passed in is sent as a copy and later overwritten with the
             * remote side's version of it.
             */
            @Override
            public int onShowPINDigit(byte[] caShowPINDigitRsp) throws RemoteException {
                int _result;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeByteArray(caShowPINDigitRsp);
                    mRemote.transact(Stub.TRANSACTION_onShowPINDigit, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                    _reply.readByteArray(caShowPINDigitRsp);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Code + 10. A null argument travels as null and, since nothing comes back to copy
             * into, stays null for the caller.
             */
            @Override
            public int onShowPINBypass(byte[] caShowPINBypassRsp) throws RemoteException {
                int _result;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeByteArray(caShowPINBypassRsp);
                    mRemote.transact(Stub.TRANSACTION_onShowPINBypass, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                    _reply.readByteArray(caShowPINBypassRsp);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Code + 11. The remote onDisplayShow runs in the other process before this method
             * returns its int.
             */
            @Override
            public int onDisplayShow(byte[] caDisplayShowRsp) throws RemoteException {
                int _result;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeByteArray(caDisplayShowRsp);
                    mRemote.transact(Stub.TRANSACTION_onDisplayShow, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                    _reply.readByteArray(caDisplayShowRsp);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Code + 12. The returned int comes straight from the remote onErrorMsg through the
             * reply parcel.
             */
            @Override
            public int onErrorMsg(byte[] caErrorMsgRsp) throws RemoteException {
                int _result;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeByteArray(caErrorMsgRsp);
                    mRemote.transact(Stub.TRANSACTION_onErrorMsg, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                    _reply.readByteArray(caErrorMsgRsp);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Code + 13. Same blocking in-out transaction; only the code sent differs from the
             * neighbouring methods.
             */
            @Override
            public int onEmvConfigActive(byte[] caEmvConfigActiveRsp) throws RemoteException {
                int _result;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeByteArray(caEmvConfigActiveRsp);
                    mRemote.transact(Stub.TRANSACTION_onEmvConfigActive, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                    _reply.readByteArray(caEmvConfigActiveRsp);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Code + 14. After a normal return, the caller's array holds the bytes the remote
             * onHashVerify left in its copy.
             */
            @Override
            public int onHashVerify(byte[] caHashVerifyRsp) throws RemoteException {
                int _result;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeByteArray(caHashVerifyRsp);
                    mRemote.transact(Stub.TRANSACTION_onHashVerify, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                    _reply.readByteArray(caHashVerifyRsp);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Code + 15. The request array doubles as the place where the remote answer is written
             * back.
             */
            @Override
            public int onTerminalDataGet(byte[] caTerminalDataGetRsp) throws RemoteException {
                int _result;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeByteArray(caTerminalDataGetRsp);
                    mRemote.transact(Stub.TRANSACTION_onTerminalDataGet, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                    _reply.readByteArray(caTerminalDataGetRsp);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Code + 16. A zero-length array is valid and returns zero bytes alongside the int.
             */
            @Override
            public int onCapkGet(byte[] caCapkGetRsp) throws RemoteException {
                int _result;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeByteArray(caCapkGetRsp);
                    mRemote.transact(Stub.TRANSACTION_onCapkGet, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                    _reply.readByteArray(caCapkGetRsp);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Code + 17. The int result is read before the array because the stub writes it first.
             */
            @Override
            public int onOfflinePinVerifyResult(byte[] caOfflinePinVerifyResultRsp) throws RemoteException {
                int _result;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeByteArray(caOfflinePinVerifyResultRsp);
                    mRemote.transact(Stub.TRANSACTION_onOfflinePinVerifyResult, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                    _reply.readByteArray(caOfflinePinVerifyResultRsp);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Code + 18. Parcels are local to this call and recycled before it returns, so the
             * result value is copied out first.
             */
            @Override
            public int onTxnIssuerScriptResult(byte[] caTxnIssuerScriptResultRsp) throws RemoteException {
                int _result;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeByteArray(caTxnIssuerScriptResultRsp);
                    mRemote.transact(Stub.TRANSACTION_onTxnIssuerScriptResult, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                    _reply.readByteArray(caTxnIssuerScriptResultRsp);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Code + 19. The bytes sent set the room for the answer that comes back in the same
             * array.
             */
            @Override
            public int onTotalAmountGet(byte[] caTotalAmountGetRsp) throws RemoteException {
                int _result;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeByteArray(caTotalAmountGetRsp);
                    mRemote.transact(Stub.TRANSACTION_onTotalAmountGet, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                    _reply.readByteArray(caTotalAmountGetRsp);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Code + 20. Blocks until the remote onExceptionFileCheck finishes and its reply
             * arrives.
             */
            @Override
            public int onExceptionFileCheck(byte[] caExceptionFileCheckRsp) throws RemoteException {
                int _result;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeByteArray(caExceptionFileCheckRsp);
                    mRemote.transact(Stub.TRANSACTION_onExceptionFileCheck, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                    _reply.readByteArray(caExceptionFileCheckRsp);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Code + 21, the last on-prefixed call; the event methods below use the identical wire
             * layout.
             */
            @Override
            public int onCapkRevocationCheck(byte[] caCapkRevocationCheck) throws RemoteException {
                int _result;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeByteArray(caCapkRevocationCheck);
                    mRemote.transact(Stub.TRANSACTION_onCapkRevocationCheck, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                    _reply.readByteArray(caCapkRevocationCheck);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Event callback functions
             */
            @Override
            public int eventOutputCardApdu(byte[] caEventOutputCardApdu) throws RemoteException {
                // Code + 22, first of the event methods. Despite the name they are not one-way:
                // each waits for an int and copies the echoed bytes back.
                int _result;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeByteArray(caEventOutputCardApdu);
                    mRemote.transact(Stub.TRANSACTION_eventOutputCardApdu, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                    _reply.readByteArray(caEventOutputCardApdu);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Code + 23. Remote exceptions surface here through readException rather than as a
             * result value.
             */
            @Override
            public int eventDisablePinNull(byte[] caEventDisablePinNull) throws RemoteException {
                int _result;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeByteArray(caEventDisablePinNull);
                    mRemote.transact(Stub.TRANSACTION_eventDisablePinNull, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                    _reply.readByteArray(caEventDisablePinNull);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Code + 24. The array is sent and returned with the same length, carrying any changes
             * made remotely.
             */
            @Override
            public int eventFirstGenACTermDecision(byte[] caEventFirstGenACTermDecision) throws RemoteException {
                int _result;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeByteArray(caEventFirstGenACTermDecision);
                    mRemote.transact(Stub.TRANSACTION_eventFirstGenACTermDecision, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                    _reply.readByteArray(caEventFirstGenACTermDecision);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Code + 25. The caller's array is updated in place only after a successful reply.
             */
            @Override
            public int eventDisplayAppList(byte[] caEventDisplayAppList) throws RemoteException {
                int _result;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeByteArray(caEventDisplayAppList);
                    mRemote.transact(Stub.TRANSACTION_eventDisplayAppList, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                    _reply.readByteArray(caEventDisplayAppList);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Code + 26. Same request and reply layout; only the transaction code selects the
             * remote handler.
             */
            @Override
            public int eventInternalGetPinCancelKeyBypass(byte[] caEventInternalGetPinCancelKeyBypass) throws RemoteException {
                int _result;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeByteArray(caEventInternalGetPinCancelKeyBypass);
                    mRemote.transact(Stub.TRANSACTION_eventInternalGetPinCancelKeyBypass, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                    _reply.readByteArray(caEventInternalGetPinCancelKeyBypass);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Code + 27. Returns the remote eventNonEmvCard result unchanged.
             */
            @Override
            public int eventNonEmvCard(byte[] caEventNonEmvCard) throws RemoteException {
                int _result;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeByteArray(caEventNonEmvCard);
                    mRemote.transact(Stub.TRANSACTION_eventNonEmvCard, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                    _reply.readByteArray(caEventNonEmvCard);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Code + 28. Waits for the remote side, then reads status, int and bytes in that
             * order.
             */
            @Override
            public int eventMccsDynamicTerminalSupportAid(byte[] caEventMccsDynamicTerminalSupportAid) throws RemoteException {
                int _result;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeByteArray(caEventMccsDynamicTerminalSupportAid);
                    mRemote.transact(Stub.TRANSACTION_eventMccsDynamicTerminalSupportAid, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                    _reply.readByteArray(caEventMccsDynamicTerminalSupportAid);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Code + 29. The argument array receives the remote side's copy once the transaction
             * completes.
             */
            @Override
            public int eventNsiccPayment(byte[] caEventNsiccPayment) throws RemoteException {
                int _result;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeByteArray(caEventNsiccPayment);
                    mRemote.transact(Stub.TRANSACTION_eventNsiccPayment, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                    _reply.readByteArray(caEventNsiccPayment);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Code + 30. A blocking transaction with flags 0, like every call here except
             * setCallback.
             */
            @Override
            public int eventTxnForcedOnline(byte[] caEventTxnForcedOnline) throws RemoteException {
                int _result;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeByteArray(caEventTxnForcedOnline);
                    mRemote.transact(Stub.TRANSACTION_eventTxnForcedOnline, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                    _reply.readByteArray(caEventTxnForcedOnline);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Code + 31. The caller's buffer is overwritten with the echoed bytes on success.
             */
            @Override
            public int eventShowVirtualPIN(byte[] caEventShowVirtualPIN) throws RemoteException {
                int _result;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeByteArray(caEventShowVirtualPIN);
                    mRemote.transact(Stub.TRANSACTION_eventShowVirtualPIN, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                    _reply.readByteArray(caEventShowVirtualPIN);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Code + 32, the highest code; handled exactly like the other event methods.
             */
            @Override
            public int eventGetPINDone(byte[] caEventGetPINDone) throws RemoteException {
                int _result;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeByteArray(caEventGetPINDone);
                    mRemote.transact(Stub.TRANSACTION_eventGetPINDone, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                    _reply.readByteArray(caEventGetPINDone);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
        }

        /**
         * Codes are consecutive offsets from IBinder.FIRST_CALL_TRANSACTION, which is 1, so
         * setCallback is 1 and eventGetPINDone is 33. The stub's switch and every proxy method use
         * these same constants, and both ends must agree on them, or a call is dispatched to a
         * different method.
         */
        static final int TRANSACTION_setCallback = (IBinder.FIRST_CALL_TRANSACTION + 0);
        /**
         * Offset 1, value 2: the first of the array-in, int-out calls.
         */
        static final int TRANSACTION_onTxnDataGet = (IBinder.FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_onAppListEx = (IBinder.FIRST_CALL_TRANSACTION + 2);
        static final int TRANSACTION_onAppSelectedConfirm = (IBinder.FIRST_CALL_TRANSACTION + 3);
        static final int TRANSACTION_onTxnOnline = (IBinder.FIRST_CALL_TRANSACTION + 4);
        static final int TRANSACTION_onTxnResult = (IBinder.FIRST_CALL_TRANSACTION + 5);
        static final int TRANSACTION_onGetPinNotify = (IBinder.FIRST_CALL_TRANSACTION + 6);
        static final int TRANSACTION_onOnlinePinBlockGet = (IBinder.FIRST_CALL_TRANSACTION + 7);
        static final int TRANSACTION_onOfflinePinBlockGet = (IBinder.FIRST_CALL_TRANSACTION + 8);
        static final int TRANSACTION_onShowPINDigit = (IBinder.FIRST_CALL_TRANSACTION + 9);
        static final int TRANSACTION_onShowPINBypass = (IBinder.FIRST_CALL_TRANSACTION + 10);
        static final int TRANSACTION_onDisplayShow = (IBinder.FIRST_CALL_TRANSACTION + 11);
        static final int TRANSACTION_onErrorMsg = (IBinder.FIRST_CALL_TRANSACTION + 12);
        static final int TRANSACTION_onEmvConfigActive = (IBinder.FIRST_CALL_TRANSACTION + 13);
        static final int TRANSACTION_onHashVerify = (IBinder.FIRST_CALL_TRANSACTION + 14);
        static final int TRANSACTION_onTerminalDataGet = (IBinder.FIRST_CALL_TRANSACTION + 15);
        static final int TRANSACTION_onCapkGet = (IBinder.FIRST_CALL_TRANSACTION + 16);
        static final int TRANSACTION_onOfflinePinVerifyResult = (IBinder.FIRST_CALL_TRANSACTION + 17);
        static final int TRANSACTION_onTxnIssuerScriptResult = (IBinder.FIRST_CALL_TRANSACTION + 18);
        static final int TRANSACTION_onTotalAmountGet = (IBinder.FIRST_CALL_TRANSACTION + 19);
        static final int TRANSACTION_onExceptionFileCheck = (IBinder.FIRST_CALL_TRANSACTION + 20);
        static final int TRANSACTION_onCapkRevocationCheck = (IBinder.FIRST_CALL_TRANSACTION + 21);
        /**
         * Offset 22 starts the event group; its wire layout matches the calls before it.
         */
        static final int TRANSACTION_eventOutputCardApdu = (IBinder.FIRST_CALL_TRANSACTION + 22);
        static final int TRANSACTION_eventDisablePinNull = (IBinder.FIRST_CALL_TRANSACTION + 23);
        static final int TRANSACTION_eventFirstGenACTermDecision = (IBinder.FIRST_CALL_TRANSACTION + 24);
        static final int TRANSACTION_eventDisplayAppList = (IBinder.FIRST_CALL_TRANSACTION + 25);
        static final int TRANSACTION_eventInternalGetPinCancelKeyBypass = (IBinder.FIRST_CALL_TRANSACTION + 26);
        static final int TRANSACTION_eventNonEmvCard = (IBinder.FIRST_CALL_TRANSACTION + 27);
        static final int TRANSACTION_eventMccsDynamicTerminalSupportAid = (IBinder.FIRST_CALL_TRANSACTION + 28);
        static final int TRANSACTION_eventNsiccPayment = (IBinder.FIRST_CALL_TRANSACTION + 29);
        static final int TRANSACTION_eventTxnForcedOnline = (IBinder.FIRST_CALL_TRANSACTION + 30);
        static final int TRANSACTION_eventShowVirtualPIN = (IBinder.FIRST_CALL_TRANSACTION + 31);
        /**
         * Offset 32, value 33, the highest code; anything above it falls to Binder.onTransact in
         * the stub.
         */
        static final int TRANSACTION_eventGetPINDone = (IBinder.FIRST_CALL_TRANSACTION + 32);
    }

    /**
     * Delivered one-way by the proxy, so a remote caller returns before the implementation runs
     * and gets no result from it.
     */
    public void setCallback(IEMVCallback clbk) throws RemoteException;

    /**
     * EMV callback functions
     */
    public int onTxnDataGet(byte[] caTxnDataGetReq) throws RemoteException;

    /**
     * Each array method here treats its argument as both input and output across the process
     * boundary: the implementation may change the contents but not the length, and its int result
     * travels back with them.
     */
    public int onAppListEx(byte[] caAppListExReq) throws RemoteException;

    public int onAppSelectedConfirm(byte[] caTxnDataGetReq) throws RemoteException;

    public int onTxnOnline(byte[] caTxnOnlineReq) throws RemoteException;

    /**
     * Like the others, the result arrives as an int and any answer data as bytes rewritten in the
     * same array.
     */
    public int onTxnResult(byte[] caTxnResultRsp) throws RemoteException;

    public int onGetPinNotify(byte[] caGetPinNotifyRsp) throws RemoteException;

    public int onOnlinePinBlockGet(byte[] caOnlinePinBlockGetRsp) throws RemoteException;

    public int onOfflinePinBlockGet(byte[] caOfflinePinBlockGetRsp) throws RemoteException;

    public int onShowPINDigit(byte[] caShowPINDigitRsp) throws RemoteException;

    public int onShowPINBypass(byte[] caShowPINBypassRsp) throws RemoteException;

    public int onDisplayShow(byte[] caDisplayShowRsp) throws RemoteException;

    public int onErrorMsg(byte[] caErrorMsgRsp) throws RemoteException;

    public int onEmvConfigActive(byte[] caEmvConfigActiveRsp) throws RemoteException;

    public int onHashVerify(byte[] caHashVerifyRsp) throws RemoteException;

    public int onTerminalDataGet(byte[] caTerminalDataGetRsp) throws RemoteException;

    public int onCapkGet(byte[] caCapkGetRsp) throws RemoteException;

    public int onOfflinePinVerifyResult(byte[] caOfflinePinVerifyResultRsp) throws RemoteException;

    public int onTxnIssuerScriptResult(byte[] caTxnIssuerScriptResultRsp) throws RemoteException;

    public int onTotalAmountGet(byte[] caTotalAmountGetRsp) throws RemoteException;

    public int onExceptionFileCheck(byte[] caExceptionFileCheckRsp) throws RemoteException;

    /**
     * Last of the on-prefixed methods; all of them share code numbers 2 to 22 in declaration
     * order.
     */
    public int onCapkRevocationCheck(byte[] caCapkRevocationCheck) throws RemoteException;

    /**
     * Event callback functions
     */
    public int eventOutputCardApdu(byte[] caEventOutputCardApdu) throws RemoteException;

    /**
     * The event methods use codes 24 to 33 after eventOutputCardApdu's 23 and share the same
     * in-out array contract.
     */
    public int eventDisablePinNull(byte[] caEventDisablePinNull) throws RemoteException;

    public int eventFirstGenACTermDecision(byte[] caEventFirstGenACTermDecision) throws RemoteException;

    public int eventDisplayAppList(byte[] caEventDisplayAppList) throws RemoteException;

    public int eventInternalGetPinCancelKeyBypass(byte[] caEventInternalGetPinCancelKeyBypass) throws RemoteException;

    public int eventNonEmvCard(byte[] caEventNonEmvCard) throws RemoteException;

    public int eventMccsDynamicTerminalSupportAid(byte[] caEventMccsDynamicTerminalSupportAid) throws RemoteException;

    public int eventNsiccPayment(byte[] caEventNsiccPayment) throws RemoteException;

    public int eventTxnForcedOnline(byte[] caEventTxnForcedOnline) throws RemoteException;

    public int eventShowVirtualPIN(byte[] caEventShowVirtualPIN) throws RemoteException;

    /**
     * Highest transaction code, 33, and the last case in the stub's switch.
     */
    public int eventGetPINDone(byte[] caEventGetPINDone) throws RemoteException;
}
