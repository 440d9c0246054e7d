/*
 * Service-side base for Invoke: subclasses implement invokeSync and invokeAsync, and onTransact
 * unpacks incoming Parcels into those calls. asInterface turns a binder into an Invoke, returning
 * the local object for in-process binders and wrapping any other binder in InvokeProxy. A
 * process-wide fallback stored in InvokeProxy can be set once, and the proxy uses it when transact
 * fails.
 */
package app.push.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import cn.asus.push.DataBuffer;

public abstract class InvokeBinder extends Binder implements Invoke {
    public InvokeBinder() {
        // Registers this object under DESCRIPTOR so that queryLocalInterface in the same process
        // returns it directly.
        this.attachInterface(this, DESCRIPTOR);
    }

    public static Invoke asInterface(IBinder obj) {
        if ((obj == null)) {
            return null;
        }
        IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
        // A binder that belongs to an object in this process comes back unchanged, so calls on it
        // skip Parcel marshalling.
        if (((iin != null) && (iin instanceof Invoke))) {
            return ((Invoke) iin);
        }
        return new InvokeProxy(obj);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    public static boolean setDefaultImpl(Invoke impl) {
        {
            // Only the first non-null implementation is kept; later calls return false and leave
            // it unchanged.
            if ((InvokeProxy.proxyDefaultImpl == null) && (impl != null)) {
                InvokeProxy.proxyDefaultImpl = impl;
                return true;
            }
            return false;
        }
    }

    public static Invoke getDefaultImpl() {
        return InvokeProxy.proxyDefaultImpl;
    }

    public static final int TRANSACTION_invokeSync = (IBinder.FIRST_CALL_TRANSACTION + 0);

    public static final int TRANSACTION_invokeAsync = (IBinder.FIRST_CALL_TRANSACTION + 1);

    public static final String DESCRIPTOR = "cn.asus.push.IAIDLInvoke";

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            case INTERFACE_TRANSACTION: {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            case TRANSACTION_invokeSync: {
                data.enforceInterface(DESCRIPTOR);
                DataBuffer _arg0;
                // Matches the proxy's flag: 0 means the caller passed null, and any other value
                // means a DataBuffer follows.
                if ((0 != data.readInt())) {
                    _arg0 = DataBuffer.CREATOR.createFromParcel(data);
                } else {
                    _arg0 = null;
                }
                this.invokeSync(_arg0);
                // Tells the caller's readException that no exception occurred.
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_invokeAsync: {
                data.enforceInterface(DESCRIPTOR);
                DataBuffer _arg0;
                if ((0 != data.readInt())) {
                    _arg0 = DataBuffer.CREATOR.createFromParcel(data);
                } else {
                    _arg0 = null;
                }
                DataCallback _arg1;
                _arg1 = DataCallbackBinder.asInterface(data.readStrongBinder());
                this.invokeAsync(_arg0, _arg1);
                // No reply is written because the proxy sends this code one-way with a null reply
                // Parcel.
                return true;
            }
            default: {
                return super.onTransact(code, data, reply, flags);
            }
        }
    }
}
