package cn.evmerix.zhongpinnew;

import android.os.Looper;

import app.http.RetrofitClient;
import app.http.callback.ListCallback;
import app.http.callback.ResponseCallback;

import backend.Backend;

import cn.evmerix.data.data.bean.user.UserBean;
import cn.evmerix.data.data.provider.order.OrderRepository;
import cn.evmerix.data.data.provider.shoppingCart.ShoppingCartRepository;
import cn.evmerix.data.data.provider.user.AccountRepository;
import cn.evmerix.data.data.provider.user.UserRepository;
import cn.evmerix.data.http.apiBean.ApiErrorBean;

import com.google.gson.JsonObject;

import okhttp3.OkHttpClient;

import java.io.IOException;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test helper: the stand-in backend the app is pointed at, started once, and a callback that
 * records what the app's request handlers hand on.
 */
public final class StandIn {
    private static Backend backend;

    /**
     * The backend is created once per JVM and shared by every test. The method is synchronized so
     * that two first calls cannot start two backends. The URL properties are set before the first
     * call returns.
     */
    public static synchronized Backend backend() {
        if (backend == null) {
            try {
                backend = new Backend();
            } catch (IOException e) {
                // Wrapped as an unchecked exception so that field initializers and @Before methods
                // can call this without a throws clause.
                throw new IllegalStateException(e);
            }
            System.setProperty("app.api.url", backend.apiUrl());
            System.setProperty("app.wap.url", backend.wapUrl());
            System.setProperty("app.wap.http.url", backend.wapHttpUrl());
            // The pay URL uses the same address as app.wap.http.url.
            System.setProperty("app.pay.url", backend.wapHttpUrl());
        }
        return backend;
    }

    /** A user of the stand-in with the given points, logged in through the app's own calls. */
    public static JsonObject login(String mobile, int points) {
        // what earlier screens still have under way is answered first, so no late reply to it
        // ends the new session
        settle();
        // The password "secret" must match the loginByPhone call below. The mobile needs more than
        // 7 characters; "13100000001" gives the name "用户0001".
        JsonObject user = backend().accounts().createUser(mobile, "secret", "用户" + mobile.substring(7));
        // Tests keep this same object and read "point" from it afterwards to see what a purchase
        // took.
        user.addProperty("point", points);
        UserRepository users = new UserRepository();
        Result<String> loggedIn = new Result<>();
        users.loginByPhone(mobile, "secret", loggedIn);
        // the new user's token is saved before the login completes, whoever was logged in before
        assertNull(loggedIn.await().error);
        Result<UserBean> loaded = new Result<>();
        users.getUserInfo(loaded);
        // Only runs after both replies have completed; await() fails the test on timeout instead
        // of going on with a null user.
        AccountRepository.saveUser(loaded.await().value);
        return user;
    }

    /** The logged-in user buys count shares of the goods' draw through the points cart and its checkout. */
    public static void buyShares(JsonObject goods, int count) {
        // The callbacks are never read. settle() waits instead, so the cart holds the shares
        // before the order is created.
        new ShoppingCartRepository().addShoppingCartScore(goods.get("id").getAsInt(), count, new Result<>());
        settle();
        new OrderRepository().createOrder(0, new Result<>());
        settle();
    }

    /** Runs the main looper until no request of the app is under way and nothing is left to run. */
    public static void settle() {
        // This assumes Retrofit's call factory is the OkHttpClient, whose dispatcher counts the
        // calls still in flight.
        OkHttpClient client = (OkHttpClient) RetrofitClient.getRetrofit().callFactory();
        // Both conditions are needed. A finished call may still have its callback queued on the
        // main looper, and running that callback can start another call.
        await(() -> client.dispatcher().runningCallsCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle());
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    public static void await(BooleanSupplier condition) {
        // This is a wall-clock deadline, not looper time.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            // The condition is checked before the deadline, so a condition that already holds
            // never fails.
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // The short sleep lets OkHttp's threads finish and post their replies.
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * One callback type serves both single and list replies. error keeps the last error, errors
     * counts them, and completions counts onComplete calls.
     */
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

        /**
         * Waits for onComplete, not onSuccess. After an error, value and list stay null.
         */
        public Result<T> await() {
            StandIn.await(() -> completions > 0);
            return this;
        }
    }
}
