/*
 * Defines a Binder contract of five calls, each sending one byte array and getting back an int
 * result together with the array as the implementation left it. Stub is the receiving side:
 * onTransact matches the transaction code, reads the array from the incoming Parcel, calls the
 * matching abstract method and writes the int and then the array into the reply. Proxy is the
 * sending side: it writes the interface token and the array, blocks in transact, then reads the
 * int and copies the returned bytes back into the caller's array. Both sides must agree on the
 * descriptor, the codes and the order of values in each Parcel.
 */
package android.binder.aidl;

import android.os.IBinder;

public interface IEMVManualEntryCallback extends android.os.IInterface {

    /**
     * Each call treats buf as both input and output: through the Proxy, the caller's array is
     * overwritten with the bytes the implementation left in its copy, and Parcel.readByteArray
     * throws if the returned length differs from buf.length.
     */
    public int eventShowPAN(byte[] buf) throws android.os.RemoteException;

    public int eventShowEXP(byte[] buf) throws android.os.RemoteException;

    public int eventShowCSC(byte[] buf) throws android.os.RemoteException;

    public int eventShowADR(byte[] buf) throws android.os.RemoteException;

    public int eventShowZIP(byte[] buf) throws android.os.RemoteException;

    public static abstract class Stub extends android.os.Binder
            implements android.binder.aidl.IEMVManualEntryCallback {
        /**
         * Interface token that every Proxy call writes and enforceInterface checks on the Stub
         * side; asInterface also uses it to find an implementation in the same process.
         */
        private static final java.lang.String DESCRIPTOR = "android.binder.aidl.IEMVManualEntryCallback";

        /**
         * Transaction codes are offsets from FIRST_CALL_TRANSACTION in declaration order, so a
         * peer built with a different order would run the wrong method.
         */
        static final int TRANSACTION_eventShowPAN = (IBinder.FIRST_CALL_TRANSACTION + 0);

        static final int TRANSACTION_eventShowEXP = (IBinder.FIRST_CALL_TRANSACTION + 1);

        static final int TRANSACTION_eventShowCSC = (IBinder.FIRST_CALL_TRANSACTION + 2);

        static final int TRANSACTION_eventShowADR = (IBinder.FIRST_CALL_TRANSACTION + 3);

        static final int TRANSACTION_eventShowZIP = (IBinder.FIRST_CALL_TRANSACTION + 4);

        public Stub() {
            // Registering this object under DESCRIPTOR lets queryLocalInterface return it, so
            // callers in the same process skip marshalling entirely.
            this.attachInterface(this, DESCRIPTOR);
        }

        public static android.binder.aidl.IEMVManualEntryCallback asInterface(android.os.IBinder obj) {
            if (obj == null) {
                return null;
            }
            // A non-null local interface means obj is a Stub in this process and can be called
            // directly; anything else, such as a binder from another process, is wrapped in a
            // Proxy.
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof android.binder.aidl.IEMVManualEntryCallback))) {
                return ((android.binder.aidl.IEMVManualEntryCallback) iin);
            }
            return new android.binder.aidl.IEMVManualEntryCallback.Stub.Proxy(obj);
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
            switch (code) {
                case TRANSACTION_eventShowPAN: {
                    // Throws if the Parcel does not start with this DESCRIPTOR token, so a caller
                    // speaking another interface cannot reach these methods.
                    data.enforceInterface(DESCRIPTOR);
                    byte[] _arg0;
                    // createByteArray allocates a fresh array sized from the length stored in the
                    // Parcel; the implementation works on this copy, not on the caller's memory.
                    _arg0 = data.createByteArray();
                    int _result = this.eventShowPAN(_arg0);
                    // The reply layout is fixed as the no-exception marker, the int result, then
                    // the modified array, and the Proxy reads the values in exactly this order.
                    reply.writeNoException();
                    reply.writeInt(_result);
                    // Sending _arg0 back after the call is what makes the parameter in-out;
                    // without it the caller's buffer would come back unchanged.
                    reply.writeByteArray(_arg0);
                    return true;
                }
                case TRANSACTION_eventShowEXP: {
                    data.enforceInterface(DESCRIPTOR);
                    byte[] _arg0;
                    _arg0 = data.createByteArray();
                    int _result = this.eventShowEXP(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    reply.writeByteArray(_arg0);
                    return true;
                }
                case TRANSACTION_eventShowCSC: {
                    data.enforceInterface(DESCRIPTOR);
                    byte[] _arg0;
                    _arg0 = data.createByteArray();
                    int _result = this.eventShowCSC(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    reply.writeByteArray(_arg0);
                    return true;
                }
                case TRANSACTION_eventShowADR: {
                    data.enforceInterface(DESCRIPTOR);
                    byte[] _arg0;
                    _arg0 = data.createByteArray();
                    int _result = this.eventShowADR(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    reply.writeByteArray(_arg0);
                    return true;
                }
                case TRANSACTION_eventShowZIP: {
                    data.enforceInterface(DESCRIPTOR);
                    byte[] _arg0;
                    _arg0 = data.createByteArray();
                    int _result = this.eventShowZIP(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    reply.writeByteArray(_arg0);
                    return true;
                }

                // Answers the framework's descriptor query with DESCRIPTOR, without any interface
                // token check.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
            }
            // Codes not matched above go to Binder's own handling.
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Client-side wrapper around a binder from another process; its only state is mRemote.
         */
        private static class Proxy implements android.binder.aidl.IEMVManualEntryCallback {
            private android.os.IBinder mRemote;

            Proxy(android.os.IBinder remote) {
                mRemote = remote;
            }

            @Override
            public android.os.IBinder asBinder() {
                return mRemote;
            }

            public java.lang.String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }


            @Override
            public int eventShowPAN(byte[] buf) throws android.os.RemoteException {
                // Both Parcels come from the platform pool and are returned in the finally block,
                // even when transact or readException throws.
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeByteArray(buf);
                    // Flags 0 makes this a blocking two-way call, so the reply Parcel is filled
                    // before transact returns.
                    mRemote.transact(Stub.TRANSACTION_eventShowPAN, _data, _reply, 0);
                    // Rethrows here any exception the Stub side wrote into the reply in place of
                    // the no-exception marker.
                    _reply.readException();
                    _result = _reply.readInt();
                    // Copies the returned bytes into the caller's own buf rather than allocating a
                    // new array, which is how the implementation's output reaches the caller.
                    _reply.readByteArray(buf);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int eventShowEXP(byte[] buf) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeByteArray(buf);
                    mRemote.transact(Stub.TRANSACTION_eventShowEXP, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                    _reply.readByteArray(buf);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int eventShowCSC(byte[] buf) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeByteArray(buf);
                    mRemote.transact(Stub.TRANSACTION_eventShowCSC, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                    _reply.readByteArray(buf);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int eventShowADR(byte[] buf) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeByteArray(buf);
                    mRemote.transact(Stub.TRANSACTION_eventShowADR, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                    _reply.readByteArray(buf);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int eventShowZIP(byte[] buf) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeByteArray(buf);
                    mRemote.transact(Stub.TRANSACTION_eventShowZIP, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                    _reply.readByteArray(buf);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
        }
    }
}
