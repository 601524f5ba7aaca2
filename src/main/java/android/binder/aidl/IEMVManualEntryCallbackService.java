/*
 * Binder contract with a single one-way call that hands the service a manual-entry callback
 * object. The Proxy writes the callback's binder into a Parcel and sends it without waiting for a
 * reply; the Stub turns that binder back into an IEMVManualEntryCallback and passes it to
 * setCallback.
 */
package android.binder.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IEMVManualEntryCallbackService extends IInterface {
    /**
     * Local-side IPC implementation stub class.
     */
    public static abstract class Stub extends Binder implements IEMVManualEntryCallbackService {
        private static final String DESCRIPTOR = "android.binder.aidl.IEMVManualEntryCallbackService";

        /** Construct the stub and attach it to the interface. */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an IEMVManualEntryCallbackService interface,
         * generating a proxy if needed.
         */
        public static IEMVManualEntryCallbackService asInterface(IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof IEMVManualEntryCallbackService))) {
                return ((IEMVManualEntryCallbackService) iin);
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_setCallback: {
                    data.enforceInterface(DESCRIPTOR);
                    IEMVManualEntryCallback _arg0;
                    // asInterface gives the sender's own Stub when the binder is local, a Proxy
                    // when it is remote, and null when a null binder was sent.
                    _arg0 = IEMVManualEntryCallback.Stub.asInterface(data.readStrongBinder());
                    this.setCallback(_arg0);
                    // No reply is written because the Proxy sends this code one-way with a null
                    // reply Parcel.
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements IEMVManualEntryCallbackService {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void setCallback(IEMVManualEntryCallback clbk) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // A null callback is sent as a null binder, which the Stub side turns back
                    // into null.
                    _data.writeStrongBinder(((clbk != null)) ? (clbk.asBinder()) : (null));
                    // FLAG_ONEWAY returns as soon as the data is sent, so no result and no remote
                    // exception come back to the caller.
                    mRemote.transact(Stub.TRANSACTION_setCallback, _data, null, FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }
        }

        /**
         * Peers must agree on this code, the first call offset.
         */
        static final int TRANSACTION_setCallback = (IBinder.FIRST_CALL_TRANSACTION + 0);
    }

    public void setCallback(IEMVManualEntryCallback clbk) throws RemoteException;
}
