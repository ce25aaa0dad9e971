/*
 * Defines the binder callback through which the SDK service returns a list of certificate
 * definitions, with its local and remote sides. Stub is the receiving side: it registers its
 * descriptor, unpacks incoming transactions and calls handleCertificates. Proxy is the sending
 * side: it writes the list into a Parcel, sends it across the binder, and reads the list back from
 * the reply. asInterface() picks between using a same-process Stub directly and wrapping a remote
 * binder in a Proxy. A process-wide default implementation can be installed once as a fallback for
 * transactions the remote end does not handle.
 */
package com.lanrilor.sdk;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.lanrilor.bizlib.model.CertificateDefinition;

import java.util.List;

/**
 * Interface for callback to receive certificate list
 */
public interface ICertificateReceiver extends IInterface {

    /**
     * Method to receive the certificate list
     *
     * @param certList certificate list
     * @throws RemoteException Android remote AIDL exception
     */
    void handleCertificates(List<CertificateDefinition> certList) throws RemoteException;

    /** Default implementation for ICertificateReceiver. */
    class Default implements ICertificateReceiver {
        /**
         * A no-op implementation that ignores the list and has no binder.
         */
        @Override
        public void handleCertificates(List<CertificateDefinition> certList) throws RemoteException {}

        @Override
        public IBinder asBinder() {
            return null;
        }
    }

    /** Local-side IPC implementation stub class. */
    abstract class Stub extends Binder implements ICertificateReceiver {
        /** Construct the stub and attach it to the interface. */
        public Stub() {
            // Registers this object under the descriptor, so queryLocalInterface in the same
            // process returns it directly instead of a Proxy.
            this.attachInterface(this, "com.lanrilor.sdk.ICertificateReceiver");
        }
        /**
         * Cast an IBinder object into an com.lanrilor.sdk.ICertificateReceiver interface,
         * generating a proxy if needed.
         */
        public static ICertificateReceiver asInterface(android.os.IBinder obj) {
            // A null binder yields null rather than a Proxy.
            if ((obj == null)) {
                return null;
            }
            // A non-null match means the binder lives in this process, so calls skip parceling.
            android.os.IInterface iin = obj.queryLocalInterface("com.lanrilor.sdk.ICertificateReceiver");
            if (((iin != null) && (iin instanceof ICertificateReceiver))) {
                return ((ICertificateReceiver) iin);
            }
            // Otherwise every call goes through a Proxy wrapping the remote binder.
            return new ICertificateReceiver.Stub.Proxy(obj);
        }
        @Override public android.os.IBinder asBinder() {
            return this;
        }
        @Override public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
            switch (code) {
                // Answers descriptor queries with the same string that callers write as their
                // interface token.
                case INTERFACE_TRANSACTION: {
                    reply.writeString("com.lanrilor.sdk.ICertificateReceiver");
                    return true;
                }
                case FIRST_CALL_TRANSACTION:
                {
                    // Rejects the transaction if the caller's interface token does not match this
                    // descriptor.
                    data.enforceInterface("com.lanrilor.sdk.ICertificateReceiver");
                    java.util.List<com.lanrilor.bizlib.model.CertificateDefinition> _arg0;
                    // Rebuilds the list with CertificateDefinition.CREATOR; it must read in the
                    // same order the Proxy wrote.
                    _arg0 = data.createTypedArrayList(CertificateDefinition.CREATOR);
                    this.handleCertificates(_arg0);
                    // Marks the reply as successful; the Proxy's readException() checks this
                    // before reading the list.
                    reply.writeNoException();
                    // Writes the list back after the call, so any changes the handler made reach
                    // the caller.
                    reply.writeTypedList(_arg0);
                    return true;
                }
                default: {
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }
        public static class Proxy implements ICertificateReceiver {
            public final android.os.IBinder binder;
            public Proxy(android.os.IBinder remote) {
                this.binder = remote;
            }
            @Override public android.os.IBinder asBinder() {
                return binder;
            }
            public String getInterfaceDescriptor() {
                return "com.lanrilor.sdk.ICertificateReceiver";
            }
            @Override public void handleCertificates(List<com.lanrilor.bizlib.model.CertificateDefinition> certList) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.lanrilor.sdk.ICertificateReceiver");
                    _data.writeTypedList(certList);
                    // Flags 0 makes this a blocking call that waits for the reply. A false return
                    // means the remote side did not handle the transaction code.
                    boolean _status = binder.transact(android.os.IBinder.FIRST_CALL_TRANSACTION, _data, _reply, 0);
                    // In that case the installed default implementation, if any, handles the list
                    // in this process; with none set, processing goes on to the reply.
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().handleCertificates(certList);
                        return;
                    }
                    // Rethrows an exception recorded by the remote side before any list data is
                    // read.
                    _reply.readException();
                    // Copies the returned entries back into the caller's list.
                    _reply.readTypedList(certList, CertificateDefinition.CREATOR);
                } finally {
                    // Both parcels are recycled on every path, including the early return and
                    // thrown exceptions.
                    _reply.recycle();
                    _data.recycle();
                }
            }
            /**
             * Shared by all proxies in the process; written only through setDefaultImpl().
             */
            public static ICertificateReceiver sDefaultImpl;
        }
        /** Sets the fallback implementation; it can only be set once. */
        public static boolean setDefaultImpl(ICertificateReceiver impl) {
            // Any second call throws, even one passing null, once a default has been stored.
            if (Stub.Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            // A null argument returns false and leaves the fallback unset, so a later call can
            // still set it.
            if (impl != null) {
                Stub.Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }
        public static ICertificateReceiver getDefaultImpl() {
            return Stub.Proxy.sDefaultImpl;
        }
    }
}
