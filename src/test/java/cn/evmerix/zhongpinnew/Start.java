/*
 * Launches the package's launcher activity, taps accept on any AgreementDialog, then advances the
 * main looper a virtual second at a time, up to 30 steps, until that activity starts another,
 * which it launches in turn. Whatever activity it ends on has its visible texts printed and its
 * decor view drawn to a PNG.
 */
package cn.evmerix.zhongpinnew;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import cn.evmerix.zhongpinnew.dialog.AgreementDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (see README): the backend stand-in with sample content, the manifest's
 * launcher activity under Robolectric, the privacy terms accepted, the splash run into the main
 * screen; prints the screen's activity and texts and writes target/start/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {
    @Test
    public void run() throws Exception {
        // Demo content is seeded first so the main screen's requests find something to show.
        StandIn.backend().seedDemo();
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity activity = launch(intent);
        for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof AgreementDialog) {
                System.out.println("[start] privacy terms shown on first run: accepted");
                // continue_recharge is the accept button (StartTest sees it set isAgreement),
                // which lets the splash carry on.
                fragment.getView().findViewById(R.id.continue_recharge).performClick();
            }
        }
        // The assignment in the condition keeps the started intent; the 50 ms real sleep lets
        // worker threads answer HTTP calls between looper steps.
        for (int second = 0; second < 30 && (intent = shadowOf(activity).getNextStartedActivity()) == null; second++) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            Thread.sleep(50);
        }
        // If nothing was started within the 30 steps, the splash itself is printed and captured.
        if (intent != null) {
            activity = launch(intent);
        }
        System.out.println("[start] current activity: " + activity.getClass().getName());
        View root = activity.getWindow().getDecorView();
        printTexts(root);
        File png = new File("target/start/screen.png");
        png.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // With NATIVE graphics mode this draw renders real pixels, so the PNG shows the laid-out
        // screen.
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[start] screenshot: " + png.getAbsolutePath());
    }

    private static Activity launch(Intent intent) throws Exception {
        // Launch intents name their class, so it is loaded by name and built to the resumed state
        // by setup().
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // Twenty 100 ms looper steps, 2 s of virtual time, each with a 25 ms real pause so replies
        // from worker threads get posted.
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(25);
        }
        return activity;
    }

    private static void printTexts(View view) {
        // Hidden subtrees are skipped whole and empty TextViews left out, so only texts a user
        // could see are printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("[start]   text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
