package cn.evmerix.zhongpinnew;

import android.os.Looper;

import app.http.callback.ListCallback;
import app.http.callback.ResponseCallback;

import backend.Backend;

import cn.evmerix.data.http.apiBean.ApiErrorBean;

import java.io.IOException;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test helper: the stand-in backend the app is pointed at, started once, and a callback that
 * records what the app's request handlers hand on.
 */
public final class StandIn {
    private static Backend backend;

    public static synchronized Backend backend() {
        if (backend == null) {
            try {
                backend = new Backend();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("app.api.url", backend.apiUrl());
            System.setProperty("app.wap.url", backend.wapUrl());
        }
        return backend;
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public static class Result<T> implements ResponseCallback<T>, ListCallback<T> {
        public T value;
        public List<T> list;
        public boolean hasMore;
        public ApiErrorBean error;
        public int errors;
        public int completions;

        @Override
        public void onSuccess(T data) {
            value = data;
        }

        @Override
        public void onListSuccess(List<T> data, boolean more) {
            list = data;
            hasMore = more;
        }

        @Override
        public void onError(ApiErrorBean e) {
            error = e;
            errors++;
        }

        @Override
        public void onComplete() {
            completions++;
        }

        public Result<T> await() {
            StandIn.await(() -> completions > 0);
            return this;
        }
    }
}
