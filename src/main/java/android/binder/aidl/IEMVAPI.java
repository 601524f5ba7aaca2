/*
 * Defines the Binder contract through which a client reaches the EMV service: every call sends one
 * byte array and gets back an int plus that array, so the array serves as both request and
 * response buffer. Stub is the service side: its onTransact checks the interface token, unpacks
 * the array, runs the method the transaction code names, and writes back the int and the array.
 * Proxy is the client side: it writes the token and array, sends the code, then reads an exception
 * header, the int and the array into the caller's buffer. asInterface returns the Stub itself
 * inside the service's own process and wraps any other binder in a Proxy. Both sides must agree on
 * DESCRIPTOR, on each code, and on the order in which a reply is written and read.
 */
package android.binder.aidl;

import android.os.IBinder;

/**
 * Every method has the same shape, an int result and one in/out byte[]. This contract fixes only
 * how the call travels, not what the bytes or the int mean.
 */
public interface IEMVAPI extends android.os.IInterface {

    /**
     * The eight msr_ methods get codes FIRST_CALL_TRANSACTION + 0 to + 7, in the order they are
     * declared here.
     */
    public int msr_initialize(byte[] buf) throws android.os.RemoteException;

    public int msr_enableTracks(byte[] buf) throws android.os.RemoteException;

    public int msr_setTracksEncrpytedSK(byte[] buf) throws android.os.RemoteException;

    public int msr_setMaskChar(byte[] buf) throws android.os.RemoteException;

    public int msr_getMaskedPAN(byte[] buf) throws android.os.RemoteException;

    public int msr_getMaskedTracks(byte[] buf) throws android.os.RemoteException;

    public int msr_getEncrptedTracks(byte[] buf) throws android.os.RemoteException;

    public int msr_flushTracksBuffer(byte[] buf) throws android.os.RemoteException;

    /**
     * setDebug and serviceDispatch take codes + 8 and + 9.
     */
    public int setDebug(byte[] buf) throws android.os.RemoteException;

    public int serviceDispatch(byte[] buf) throws android.os.RemoteException;

    /**
     * The seven manetry_ methods take codes + 10 to + 16.
     */
    public int manetry_initialize(byte[] buf) throws android.os.RemoteException;

    public int manetry_registerEvent(byte[] buf) throws android.os.RemoteException;

    public int manetry_keyin(byte[] buf) throws android.os.RemoteException;

    public int manetry_getEntryLen(byte[] buf) throws android.os.RemoteException;

    public int manetry_getMaskedEntry(byte[] buf) throws android.os.RemoteException;

    public int manetry_getMaskedPAN(byte[] buf) throws android.os.RemoteException;

    public int manetry_flushBuffer(byte[] buf) throws android.os.RemoteException;

    /**
     * A service subclasses this and implements all seventeen methods. The class is the Binder
     * itself, so the same object both receives transactions and serves as the local interface.
     */
    public static abstract class Stub extends android.os.Binder
            implements android.binder.aidl.IEMVAPI {
        /**
         * Proxy writes this as the interface token and enforceInterface checks it on every call;
         * INTERFACE_TRANSACTION also answers with it, so both sides must hold the same string.
         */
        private static final java.lang.String DESCRIPTOR = "android.binder.aidl.IEMVAPI";

        /**
         * The code alone tells onTransact which method to run, so each offset here must match the
         * one the Proxy sends; renumbering one side would make a call land on another method.
         */
        static final int TRANSACTION_msr_initialize = (IBinder.FIRST_CALL_TRANSACTION + 0);

        static final int TRANSACTION_msr_enableTracks = (IBinder.FIRST_CALL_TRANSACTION + 1);

        static final int TRANSACTION_msr_setTracksEncrpytedSK = (IBinder.FIRST_CALL_TRANSACTION + 2);

        static final int TRANSACTION_msr_setMaskChar = (IBinder.FIRST_CALL_TRANSACTION + 3);

        static final int TRANSACTION_msr_getMaskedPAN = (IBinder.FIRST_CALL_TRANSACTION + 4);

        static final int TRANSACTION_msr_getMaskedTracks = (IBinder.FIRST_CALL_TRANSACTION + 5);

        static final int TRANSACTION_msr_getEncrptedTracks = (IBinder.FIRST_CALL_TRANSACTION + 6);

        static final int TRANSACTION_msr_flushTracksBuffer = (IBinder.FIRST_CALL_TRANSACTION + 7);

        static final int TRANSACTION_setDebug = (IBinder.FIRST_CALL_TRANSACTION + 8);

        /**
         * Codes are dense from + 0 to + 16, so a new method needs the next free offset on both
         * sides.
         */
        static final int TRANSACTION_serviceDispatch = (IBinder.FIRST_CALL_TRANSACTION + 9);

        static final int TRANSACTION_manetry_initialize = (IBinder.FIRST_CALL_TRANSACTION + 10);

        static final int TRANSACTION_manetry_registerEvent = (IBinder.FIRST_CALL_TRANSACTION + 11);

        static final int TRANSACTION_manetry_keyin = (IBinder.FIRST_CALL_TRANSACTION + 12);

        static final int TRANSACTION_manetry_getEntryLen = (IBinder.FIRST_CALL_TRANSACTION + 13);

        static final int TRANSACTION_manetry_getMaskedEntry = (IBinder.FIRST_CALL_TRANSACTION + 14);

        static final int TRANSACTION_manetry_getMaskedPAN = (IBinder.FIRST_CALL_TRANSACTION + 15);

        static final int TRANSACTION_manetry_flushBuffer = (IBinder.FIRST_CALL_TRANSACTION + 16);

        /**
         * attachInterface records this object under DESCRIPTOR, which is what lets
         * queryLocalInterface in asInterface find it within the same process.
         */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder. In the service's own process it returns the Stub, so
         * calls run directly without parcels and the callee writes straight into the caller's
         * array. Otherwise it makes a new Proxy around the binder on each call.
         */
        public static android.binder.aidl.IEMVAPI asInterface(android.os.IBinder obj) {
            if (obj == null) {
                return null;
            }
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // The instanceof test guards the cast in case a different object is registered under
            // the same descriptor.
            if (((iin != null) && (iin instanceof android.binder.aidl.IEMVAPI))) {
                return ((android.binder.aidl.IEMVAPI) iin);
            }
            return new android.binder.aidl.IEMVAPI.Stub.Proxy(obj);
        }

        /**
         * The Stub is its own Binder, so it hands back itself; Proxy instead hands back the remote
         * binder.
         */
        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
            switch (code) {
                case TRANSACTION_msr_initialize: {
                    // Throws SecurityException when the caller's token is not DESCRIPTOR, before
                    // any argument is read.
                    data.enforceInterface(DESCRIPTOR);
                    byte[] _arg0;
                    // createByteArray makes a fresh array of the length the client sent; the
                    // method may change its bytes but cannot swap it for another array.
                    _arg0 = data.createByteArray();
                    int _result = this.msr_initialize(_arg0);
                    // The header goes first because Proxy calls readException before reading the
                    // int.
                    reply.writeNoException();
                    reply.writeInt(_result);
                    // Sending _arg0 back returns an array of the same length the client wrote,
                    // which Proxy's readByteArray(buf) requires; any bytes the service changed
                    // reach the caller this way.
                    reply.writeByteArray(_arg0);
                    return true;
                }
                case TRANSACTION_msr_enableTracks: {
                    data.enforceInterface(DESCRIPTOR);
                    byte[] _arg0;
                    _arg0 = data.createByteArray();
                    // Code + 1. If the implementation throws, none of the reply writes below run.
                    int _result = this.msr_enableTracks(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    reply.writeByteArray(_arg0);
                    return true;
                }
                case TRANSACTION_msr_setTracksEncrpytedSK: {
                    data.enforceInterface(DESCRIPTOR);
                    byte[] _arg0;
                    _arg0 = data.createByteArray();
                    // Code + 2. The array is echoed back even for a call that only sets state,
                    // because every case shares one reply layout.
                    int _result = this.msr_setTracksEncrpytedSK(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    reply.writeByteArray(_arg0);
                    return true;
                }
                case TRANSACTION_msr_setMaskChar: {
                    data.enforceInterface(DESCRIPTOR);
                    byte[] _arg0;
                    _arg0 = data.createByteArray();
                    // Code + 3. The returned int is written before the array, matching Proxy's
                    // readInt then readByteArray.
                    int _result = this.msr_setMaskChar(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    reply.writeByteArray(_arg0);
                    return true;
                }
                case TRANSACTION_msr_getMaskedPAN: {
                    data.enforceInterface(DESCRIPTOR);
                    byte[] _arg0;
                    _arg0 = data.createByteArray();
                    // Code + 4. A getter's output travels back only in the array, so its length is
                    // fixed by what the client allocated.
                    int _result = this.msr_getMaskedPAN(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    reply.writeByteArray(_arg0);
                    return true;
                }
                case TRANSACTION_msr_getMaskedTracks: {
                    data.enforceInterface(DESCRIPTOR);
                    byte[] _arg0;
                    _arg0 = data.createByteArray();
                    int _result = this.msr_getMaskedTracks(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    reply.writeByteArray(_arg0);
                    return true;
                }
                case TRANSACTION_msr_getEncrptedTracks: {
                    data.enforceInterface(DESCRIPTOR);
                    byte[] _arg0;
                    _arg0 = data.createByteArray();
                    int _result = this.msr_getEncrptedTracks(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    reply.writeByteArray(_arg0);
                    return true;
                }
                case TRANSACTION_msr_flushTracksBuffer: {
                    data.enforceInterface(DESCRIPTOR);
                    byte[] _arg0;
                    _arg0 = data.createByteArray();
                    int _result = this.msr_flushTracksBuffer(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    reply.writeByteArray(_arg0);
                    return true;
                }
                case TRANSACTION_setDebug: {
                    data.enforceInterface(DESCRIPTOR);
                    byte[] _arg0;
                    _arg0 = data.createByteArray();
                    // Code + 8. Nothing here differs from the msr_ cases, so setDebug's array
                    // comes back too.
                    int _result = this.setDebug(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    reply.writeByteArray(_arg0);
                    return true;
                }
                case TRANSACTION_serviceDispatch: {
                    data.enforceInterface(DESCRIPTOR);
                    byte[] _arg0;
                    _arg0 = data.createByteArray();
                    // Code + 9. The Stub does not look inside any array, so any routing by content
                    // is left to the serviceDispatch implementation.
                    int _result = this.serviceDispatch(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    reply.writeByteArray(_arg0);
                    return true;
                }
                case TRANSACTION_manetry_initialize: {
                    data.enforceInterface(DESCRIPTOR);
                    byte[] _arg0;
                    _arg0 = data.createByteArray();
                    // Code + 10, the first of the manetry_ group.
                    int _result = this.manetry_initialize(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    reply.writeByteArray(_arg0);
                    return true;
                }
                case TRANSACTION_manetry_registerEvent: {
                    data.enforceInterface(DESCRIPTOR);
                    byte[] _arg0;
                    _arg0 = data.createByteArray();
                    int _result = this.manetry_registerEvent(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    reply.writeByteArray(_arg0);
                    return true;
                }
                case TRANSACTION_manetry_keyin: {
                    data.enforceInterface(DESCRIPTOR);
                    byte[] _arg0;
                    _arg0 = data.createByteArray();
                    // Code + 12. keyin is handled like every other call, with one request and one
                    // reply carrying the array.
                    int _result = this.manetry_keyin(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    reply.writeByteArray(_arg0);
                    return true;
                }
                case TRANSACTION_manetry_getEntryLen: {
                    data.enforceInterface(DESCRIPTOR);
                    byte[] _arg0;
                    _arg0 = data.createByteArray();
                    int _result = this.manetry_getEntryLen(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    reply.writeByteArray(_arg0);
                    return true;
                }
                case TRANSACTION_manetry_getMaskedEntry: {
                    data.enforceInterface(DESCRIPTOR);
                    byte[] _arg0;
                    _arg0 = data.createByteArray();
                    int _result = this.manetry_getMaskedEntry(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    reply.writeByteArray(_arg0);
                    return true;
                }
                case TRANSACTION_manetry_getMaskedPAN: {
                    data.enforceInterface(DESCRIPTOR);
                    byte[] _arg0;
                    _arg0 = data.createByteArray();
                    int _result = this.manetry_getMaskedPAN(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    reply.writeByteArray(_arg0);
                    return true;
                }
                case TRANSACTION_manetry_flushBuffer: {
                    data.enforceInterface(DESCRIPTOR);
                    byte[] _arg0;
                    _arg0 = data.createByteArray();
                    // Code + 16, the last code this Stub handles itself.
                    int _result = this.manetry_flushBuffer(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    reply.writeByteArray(_arg0);
                    return true;
                }

                // Answers the framework's descriptor query with DESCRIPTOR alone, with no token
                // check and no reply header.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
            }
            // Codes not listed above go to Binder.onTransact.
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Client-side wrapper holding only the remote binder. Each method turns a call into one
         * transaction and copies the reply back into the caller's array.
         */
        private static class Proxy implements android.binder.aidl.IEMVAPI {
            private android.os.IBinder mRemote;

            Proxy(android.os.IBinder remote) {
                mRemote = remote;
            }

            @Override
            public android.os.IBinder asBinder() {
                // Returns the remote binder, not this object, since Proxy is not itself a Binder.
                return mRemote;
            }

            /**
             * Not part of IEMVAPI; returns the same DESCRIPTOR the Stub checks.
             */
            public java.lang.String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }


            @Override
            public int msr_initialize(byte[] buf) throws android.os.RemoteException {
                // Parcels come from a shared pool and must go back through recycle, which the
                // finally block does even when transact or a read throws.
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    // The token goes first because enforceInterface reads it before anything else.
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeByteArray(buf);
                    // Flags 0 make this a two-way call that blocks until the service has written
                    // its reply.
                    mRemote.transact(Stub.TRANSACTION_msr_initialize, _data, _reply, 0);
                    // Rethrows an exception written into the reply in place of the no-exception
                    // header. It must run before readInt, so the int is read at the right
                    // position.
                    _reply.readException();
                    _result = _reply.readInt();
                    // Copies the reply array into buf rather than returning a new one. Parcel
                    // throws if the lengths differ, so buf must have the length the service
                    // echoes, which with this Stub is the length sent.
                    _reply.readByteArray(buf);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int msr_enableTracks(byte[] buf) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeByteArray(buf);
                    // Code + 1. buf is both what is sent and where the echoed bytes land, so the
                    // caller reads results from its own array after the call.
                    mRemote.transact(Stub.TRANSACTION_msr_enableTracks, _data, _reply, 0);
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
            public int msr_setTracksEncrpytedSK(byte[] buf) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeByteArray(buf);
                    // Code + 2. buf is written whole into the parcel, so a remote service receives
                    // a copy, not the caller's array.
                    mRemote.transact(Stub.TRANSACTION_msr_setTracksEncrpytedSK, _data, _reply, 0);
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
            public int msr_setMaskChar(byte[] buf) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeByteArray(buf);
                    // Code + 3. Until readByteArray returns, buf still holds the bytes the caller
                    // sent.
                    mRemote.transact(Stub.TRANSACTION_msr_setMaskChar, _data, _reply, 0);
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
            public int msr_getMaskedPAN(byte[] buf) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeByteArray(buf);
                    // Code + 4. A getter's result comes back in buf, so the caller must size buf
                    // before the call for the longest answer it expects.
                    mRemote.transact(Stub.TRANSACTION_msr_getMaskedPAN, _data, _reply, 0);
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
            public int msr_getMaskedTracks(byte[] buf) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeByteArray(buf);
                    // Code + 5. _result is only assigned inside try, so if any step throws,
                    // nothing is returned and the exception propagates after the parcels are
                    // recycled.
                    mRemote.transact(Stub.TRANSACTION_msr_getMaskedTracks, _data, _reply, 0);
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
            public int msr_getEncrptedTracks(byte[] buf) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeByteArray(buf);
                    // Code + 6. The reply reads follow the Stub's write order: header, int, array.
                    mRemote.transact(Stub.TRANSACTION_msr_getEncrptedTracks, _data, _reply, 0);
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
            public int msr_flushTracksBuffer(byte[] buf) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeByteArray(buf);
                    // Code + 7. The same token, array and transact sequence is used here as in
                    // every method, differing only in the code.
                    mRemote.transact(Stub.TRANSACTION_msr_flushTracksBuffer, _data, _reply, 0);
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
            public int setDebug(byte[] buf) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeByteArray(buf);
                    // Code + 8, answered by the Stub's setDebug case.
                    mRemote.transact(Stub.TRANSACTION_setDebug, _data, _reply, 0);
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
            public int serviceDispatch(byte[] buf) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeByteArray(buf);
                    // Code + 9. serviceDispatch is carried exactly like the named calls, with one
                    // array in and the same array back.
                    mRemote.transact(Stub.TRANSACTION_serviceDispatch, _data, _reply, 0);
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
            public int manetry_initialize(byte[] buf) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeByteArray(buf);
                    // Code + 10, the first of the manetry_ calls.
                    mRemote.transact(Stub.TRANSACTION_manetry_initialize, _data, _reply, 0);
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
            public int manetry_registerEvent(byte[] buf) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeByteArray(buf);
                    // Code + 11. Only the array crosses to the service, so whatever this call
                    // registers must be carried in those bytes.
                    mRemote.transact(Stub.TRANSACTION_manetry_registerEvent, _data, _reply, 0);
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
            public int manetry_keyin(byte[] buf) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeByteArray(buf);
                    // Code + 12. With flags 0, the call blocks for as long as the service takes to
                    // handle it.
                    mRemote.transact(Stub.TRANSACTION_manetry_keyin, _data, _reply, 0);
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
            public int manetry_getEntryLen(byte[] buf) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeByteArray(buf);
                    // Code + 13. The int and the echoed array are the only two outputs.
                    mRemote.transact(Stub.TRANSACTION_manetry_getEntryLen, _data, _reply, 0);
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
            public int manetry_getMaskedEntry(byte[] buf) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeByteArray(buf);
                    // Code + 14. A reply array longer or shorter than buf makes readByteArray
                    // throw, and the finally block still recycles both parcels.
                    mRemote.transact(Stub.TRANSACTION_manetry_getMaskedEntry, _data, _reply, 0);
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
            public int manetry_getMaskedPAN(byte[] buf) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeByteArray(buf);
                    // Code + 15. It shares a name with msr_getMaskedPAN but has a distinct code,
                    // so the two never reach the same case.
                    mRemote.transact(Stub.TRANSACTION_manetry_getMaskedPAN, _data, _reply, 0);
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
            public int manetry_flushBuffer(byte[] buf) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeByteArray(buf);
                    // Code + 16, the highest code the Stub handles.
                    mRemote.transact(Stub.TRANSACTION_manetry_flushBuffer, _data, _reply, 0);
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
