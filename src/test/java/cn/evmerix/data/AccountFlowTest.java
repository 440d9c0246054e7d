/*
 * Drives UserRepository and the HTTP callbacks against the Backend from StandIn.backend(), reading
 * outcomes from StandIn.Result and stored state from AccountRepository. Register and login tests
 * get real SMS codes from the backend's records. The callback tests call onFailure and onResponse
 * directly, without a request, and the last test checks which values SignedParams keeps.
 */
package cn.evmerix.data;

import app.http.handler.ListResponseCallback;
import app.http.handler.ObjectResponseCallback;
import app.storage.SignedParams;
import app.stub.TokenStub;

import backend.Backend;

import cn.evmerix.data.data.bean.CommonSuccessBean;
import cn.evmerix.data.data.bean.user.UserBean;
import cn.evmerix.data.data.provider.user.AccountRepository;
import cn.evmerix.data.data.provider.user.UserRepository;
import cn.evmerix.data.http.apiBean.ApiResponseBean;
import cn.evmerix.zhongpinnew.StandIn;
import cn.evmerix.zhongpinnew.StandIn.Result;

import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.Response;

import java.io.IOException;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AccountFlowTest {
    private Backend backend;
    private final UserRepository users = new UserRepository();

    @Before
    public void setUp() {
        // Starts the backend on first use and returns the same one afterwards, with the app's URL
        // properties pointing at it.
        backend = StandIn.backend();
    }

    /**
     * Requests a register code through the app, waits for success, then reads the code the backend
     * recorded for that mobile and the register purpose.
     */
    private String smsCode(String mobile) {
        Result<CommonSuccessBean> sent = new Result<>();
        users.getRegisterSmsCode(mobile, sent);
        assertTrue(sent.await().value.success);
        return backend.accounts().lastSmsCode(mobile, "register");
    }

    @Test
    public void registerThenLogInAndLoadTheUserWithTheStoredToken() {
        Result<UserBean> registered = new Result<>();
        users.register("13800000001", "secret1", smsCode("13800000001"), "小明", registered);
        assertNotNull(registered.await().value);
        // Registering by itself must leave the returned token stored and the user saved.
        assertEquals(registered.value.token, AccountRepository.getToken());
        assertEquals("小明", AccountRepository.getUser().nickname);

        // Clearing first makes the isLogin checks prove that loginByPhone itself stores the token.
        AccountRepository.clearUseData();
        assertFalse(AccountRepository.isLogin());
        Result<String> loggedIn = new Result<>();
        users.loginByPhone("13800000001", "secret1", loggedIn);
        assertEquals("登录成功", loggedIn.await().value);
        assertTrue(AccountRepository.isLogin());

        // the server knows the user only from the token the client adds to the request
        Result<UserBean> loaded = new Result<>();
        users.getUserInfo(loaded);
        assertEquals("13800000001", loaded.await().value.mobile);
        assertEquals("小明", loaded.value.nickname);
    }

    @Test
    public void aWrongCodeAndAWrongPasswordComeBackAsErrors() {
        String code = smsCode("13800000002");
        Result<UserBean> wrongCode = new Result<>();
        // A code certain to be wrong: 000000, or 111111 when 000000 happens to be the real one.
        users.register("13800000002", "secret2", code.equals("000000") ? "111111" : "000000", "x", wrongCode);
        assertEquals("验证码错误", wrongCode.await().error.getInfo());
        assertNull(wrongCode.value);

        Result<UserBean> registered = new Result<>();
        users.register("13800000002", "secret2", code, "x", registered);
        // Registered for real so the login that follows can fail on the password alone.
        registered.await();
        AccountRepository.clearUseData();
        Result<String> wrongPassword = new Result<>();
        users.loginByPhone("13800000002", "wrong", wrongPassword);
        assertEquals("账号或密码错误", wrongPassword.await().error.getInfo());
        // errors counts onError calls, so 1 also shows the error is not reported twice.
        assertEquals(1, wrongPassword.errors);
        assertFalse(AccountRepository.isLogin());
    }

    @Test
    public void aRequestWithoutAValidTokenPostsTheStickyTokenEventAndNoError() {
        // A token the backend never issued; the sticky event is cleared first so the check below
        // only sees one posted by this request.
        AccountRepository.saveToken("stale");
        EventBus.getDefault().removeStickyEvent(TokenStub.class);
        Result<UserBean> loaded = new Result<>();
        users.getUserInfo(loaded);
        loaded.await();
        // The assertion message carries the status and info of any error that does arrive, since
        // an invalid token should surface only as the event.
        assertNull(loaded.error == null ? null : loaded.error.status + " " + loaded.error.getInfo(), loaded.error);
        assertNotNull(EventBus.getDefault().getStickyEvent(TokenStub.class));
    }

    @Test
    public void aConnectionFailureReachesTheCallbackOnce() {
        Result<UserBean> result = new Result<>();
        // Fed a connect error directly; errors and completions at 1 mean each callback ran exactly
        // once.
        new ObjectResponseCallback<UserBean>(UserBean.class, result)
                .onFailure(null, new IOException("Failed to connect to /127.0.0.1:1"));
        assertEquals(1, result.errors);
        assertEquals(1, result.completions);
    }

    @Test
    public void aFailureWithoutMessageAndAReplyThatDoesNotMapCompleteOnce() {
        Result<UserBean> failed = new Result<>();
        new ListResponseCallback<UserBean>(UserBean.class, failed).onFailure(null, new IOException());
        assertEquals(1, failed.errors);
        assertEquals(1, failed.completions);

        ApiResponseBean<JsonObject> reply = new ApiResponseBean<>();
        // An object where a list is expected; only completions is checked, so what else the list
        // handler reports is left open.
        reply.data = new JsonObject();
        Result<UserBean> noList = new Result<>();
        new ListResponseCallback<UserBean>(UserBean.class, noList).onResponse(null, Response.success(reply));
        assertEquals(1, noList.completions);

        // A string id that should fail to map onto UserBean, reported as one error and one
        // completion.
        reply.data.addProperty("id", "not a number");
        Result<UserBean> badObject = new Result<>();
        new ObjectResponseCallback<UserBean>(UserBean.class, badObject).onResponse(null, Response.success(reply));
        assertEquals(1, badObject.errors);
        assertEquals(1, badObject.completions);
    }

    @Test
    public void signedParamsLeaveOutEmptyStringsAndTheMinusOneSentinel() {
        Map<String, String> params = new SignedParams().builder()
                .putString("empty", "").putString("name", "a").putInt("none", -1).putInt("zero", 0)
                .putPage(-1).putLimit(20).asMap();
        // The map keeps insertion order: the empty string and putInt(-1) are dropped, putInt(0)
        // stays, and putPage(-1) is kept.
        assertEquals("{name=a, zero=0, page=-1, limit=20}", params.toString());
    }
}
