/*
 * Exercises the first screens through real activities and the Backend from StandIn.backend(): the
 * terms dialog on the launcher's splash (accept, decline, recreate), a touch on the splash video,
 * and login and register forms submitted through their views. Each test builds activities with
 * Robolectric, then advances the main looper, once or through StandIn.await, until the checked
 * state appears.
 */
package cn.evmerix.zhongpinnew.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.http.ApiUrls;

import backend.Backend;

import cn.evmerix.data.data.provider.user.AccountRepository;
import cn.evmerix.zhongpinnew.R;
import cn.evmerix.zhongpinnew.StandIn;
import cn.evmerix.zhongpinnew.dialog.AgreementDialog;
import cn.evmerix.zhongpinnew.service.UserInfoLoadService;
import cn.evmerix.zhongpinnew.ui.index.IndexFragment;
import cn.evmerix.zhongpinnew.ui.user.login.LoginActivity;
import cn.evmerix.zhongpinnew.ui.user.login.RegisterActivity;
import cn.evmerix.zhongpinnew.view.videoVIew.SimpleCoverVideo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private Backend backend;
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        backend = StandIn.backend();
        // Set before each test so every splash launch gets the same start banner from the backend.
        backend.content().setStartBanner("image", 2, 0, "");
    }

    /** The manifest's launcher, created by the host as a phone would. */
    private ActivityController<? extends Activity> start() throws Exception {
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> type = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, launcher).setup();
        // One idle runs what setup posted to the main looper, so fragments such as the terms
        // dialog the tests look for are attached.
        ShadowLooper.idleMainLooper();
        return controller;
    }

    private Activity launch() throws Exception {
        return start().get();
    }

    /**
     * Gathers every AgreementDialog among the activity's support fragments; the recreate test uses
     * the count to catch duplicates.
     */
    private static List<AgreementDialog> agreements(Activity activity) {
        List<AgreementDialog> dialogs = new ArrayList<>();
        for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof AgreementDialog) {
                dialogs.add((AgreementDialog) fragment);
            }
        }
        return dialogs;
    }

    private static AgreementDialog agreement(Activity activity) {
        return agreements(activity).isEmpty() ? null : agreements(activity).get(0);
    }

    @Test
    public void firstLaunchAsksForTheTermsAndAcceptingThemLeadsToTheHomeTab() throws Exception {
        Activity splash = launch();
        AgreementDialog terms = agreement(splash);
        assertNotNull(terms);
        // continue_recharge is the accept button; isAgreement is already true right after the
        // click.
        terms.getContentView().findViewById(R.id.continue_recharge).performClick();
        assertTrue(AccountRepository.isAgreement());

        // Each check advances the looper a virtual second until the splash finishes after starting
        // the next screen.
        StandIn.await(() -> {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            return splash.isFinishing();
        });
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // MainActivity is built from the captured intent by hand, as Robolectric only records
        // started activities.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertTrue(main.<RadioButton>findViewById(R.id.tab_home).isChecked());
        assertTrue(main.getSupportFragmentManager().getFragments().get(0) instanceof IndexFragment);

        // the terms are asked for once only
        assertNull(agreement(launch()));
    }

    @Test
    public void turningThePhoneKeepsOneTermsDialogThatStillWorks() throws Exception {
        ActivityController<? extends Activity> splash = start();
        // recreate runs the destroy and re-create cycle of a configuration change; the idle after
        // it lets the restored dialog attach, and exactly one must remain.
        splash.recreate();
        ShadowLooper.idleMainLooper();
        List<AgreementDialog> dialogs = agreements(splash.get());
        assertEquals(1, dialogs.size());
        TextView agree = dialogs.get(0).getContentView().findViewById(R.id.continue_recharge);
        // The button text shows the surviving dialog has its content view filled, not just its
        // fragment restored.
        assertEquals("我同意", agree.getText().toString());
        agree.performClick();
        assertTrue(AccountRepository.isAgreement());
    }

    @Test
    public void aTapOnTheSplashVideoReachesItsControls() throws Exception {
        // A down and an up 10 ms later at the same point make a tap; userInteracted is the video
        // view's own record that the touch reached it.
        SimpleCoverVideo video = ((SplashActivity) launch()).mCoverVideo;
        video.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        video.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 1, 1, 0));
        assertTrue(video.userInteracted);
    }

    @Test
    public void decliningTheTermsClosesTheApp() throws Exception {
        Activity splash = launch();
        // picture_tv_ok is the decline button; declining must finish the splash and leave
        // isAgreement false.
        agreement(splash).getContentView().findViewById(R.id.picture_tv_ok).performClick();
        assertTrue(splash.isFinishing());
        assertFalse(AccountRepository.isAgreement());
        // Five virtual seconds of looper time let any delayed start show up before checking that
        // none happened.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void loggingInStoresTheTokenAndTheLoginEventReachesItsSubscribers() {
        // The account is created on the backend directly so the form logs into a known user.
        backend.accounts().createUser("13900000001", "secret9", "老王");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.<EditText>findViewById(R.id.edit_phone).setText("13900000001");
        login.<EditText>findViewById(R.id.edit_pass).setText("secret9");
        login.findViewById(R.id.loginBtn).performClick();

        // LoginActivity subscribes to the event it posts and closes on it
        StandIn.await(login::isFinishing);
        assertTrue(AccountRepository.isLogin());
        // Login must also start UserInfoLoadService, read from the application's started services.
        assertEquals(UserInfoLoadService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void registeringWithAWrongCodeShowsTheServersMessageAndStays() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        register.<EditText>findViewById(R.id.edit_phone).setText("13900000002");
        // No code was requested for this mobile here, so the backend's 验证码错误 message is expected
        // as a toast.
        register.<EditText>findViewById(R.id.edit_code).setText("000000");
        register.<EditText>findViewById(R.id.edit_pass).setText("secret9");
        register.<EditText>findViewById(R.id.editNikeNameView).setText("小李");
        register.findViewById(R.id.ll_rules).performClick();
        register.findViewById(R.id.registerBtn).performClick();

        // The wait ends when the server's message reaches a toast; the screen must stay open and
        // nobody be logged in.
        StandIn.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(register.isFinishing());
        assertFalse(AccountRepository.isLogin());
    }
}
