package app.push.ipc;

import android.os.IBinder;
import android.os.IInterface;

/**
 * The callback side of the push service's binder interface, as InvokeBinder is for invokes.
 */
public final class DataCallbackBinder {
    /**
     * Must match the descriptor of the remote interface, or the local lookup and the transactions
     * do not match up.
     */
    public static final String DESCRIPTOR = "cn.asus.push.IAIDLCallback";

    /**
     * Null for a null binder, the local object when it is in-process, otherwise a proxy.
     */
    public static DataCallback asInterface(IBinder obj) {
        if (obj == null) {
            return null;
        }
        // queryLocalInterface returns an object only when one was registered in this process under
        // DESCRIPTOR.
        IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
        if (iin instanceof DataCallback) {
            return (DataCallback) iin;
        }
        return new CallbackProxy(obj);
    }

    public static DataCallback getDefaultImpl() {
        return CallbackProxy.callbackDefaultImpl;
    }
}
