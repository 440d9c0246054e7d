/*
 * No-op Invoke: both calls ignore their arguments, and asBinder returns null, so there is no
 * binder to pass on.
 */
package app.push.ipc;

import android.os.IBinder;

import cn.asus.push.DataBuffer;

public class EmptyInvoke implements Invoke {
    @Override
    public void invokeSync(DataBuffer buff) {
        // ignore
    }

    @Override
    public void invokeAsync(DataBuffer buff, DataCallback cb) {
        // ignore
    }

    @Override
    public IBinder asBinder() {
        return null;
    }
}
