/*
 * Shows the consent dialog only while the saved agreement flag is unset. The link text gets
 * orange, clickable ranges that open the service terms and the privacy page in WebViewActivity.
 * Declining closes the dialog and finishes the host activity; agreeing closes it, saves the flag
 * and then calls back.
 */
package app.ui;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import app.url.UrlConfig;
import cn.evmerix.data.data.provider.user.AccountRepository;
import cn.evmerix.zhongpinnew.R;
import cn.evmerix.zhongpinnew.WebViewActivity;
import cn.evmerix.zhongpinnew.dialog.AgreementDialog;
import cn.evmerix.zhongpinnew.dialog.BaseNiceDialog;

public class AgreementDialogHelper {

    public static void showAgreement(FragmentActivity activity, AgreementCallback callback) {

        // When agreement was saved earlier, nothing is shown and callback.onAgree() is not called,
        // so callers have to handle the already-agreed case on their own.
        if (AccountRepository.isAgreement()) {
            return;
        }

        String linkString = "同意《服务协议》及《隐私条款》";
        SpannableString spannableAgreement = new SpannableString(linkString);
        ForegroundColorSpan serviceColorSpan = new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.orange1));
        ForegroundColorSpan privacyColorSpan = new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.orange1));

        // Offsets index the 15-character link text: 2..8 covers indices 2 to 7, the bracketed
        // service-terms title, and 9..15 covers indices 9 to 14, the bracketed privacy title.
        // Editing the text means updating these offsets and the matching clickable spans below.
        spannableAgreement.setSpan(serviceColorSpan, 2, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableAgreement.setSpan(privacyColorSpan, 9, 15, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableAgreement.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                WebViewActivity.Companion.start(activity, "用户注册协议", "", UrlConfig.urls.registerUrl(), true);
            }

            // Leaving this empty without calling super skips ClickableSpan's default link colour
            // and underline, so only the orange ForegroundColorSpan styles the text.
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {

            }
        }, 2, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableAgreement.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                WebViewActivity.Companion.start(activity, "隐私条款", "", UrlConfig.urls.privacyUrl(), false);

            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {

            }
        }, 9, 15, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The decline button dismisses the dialog and then finishes the activity that was passed
        // in.
        new AgreementDialog()
                .setLinkContent(spannableAgreement)
                .setConfirm("不同意并退出", new AgreementDialog.ConfirmListener() {
                    @Override
                    public void onConfirm(BaseNiceDialog dialog) {
                        dialog.dismiss();
                        activity.finish();
                    }
                })
                .setContinue("我同意", new AgreementDialog.ContinueListener() {
                    @Override
                    public void onContinue(BaseNiceDialog dialog) {
                        dialog.dismiss();
                        // The flag is saved before onAgree runs, so any later showAgreement call
                        // stops at the early check.
                        AccountRepository.saveAgreement(true);
                        callback.onAgree();
                    }
                })
                .applyDefaultStyle()
                .setDismissible(false)
                .showIn(activity);
    }

    /**
     * Invoked only after the user taps agree in the dialog.
     */
    public interface AgreementCallback {
        void onAgree();
    }
}
