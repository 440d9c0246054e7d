/*
 * A privacy-terms prompt built on BaseNiceDialog. Chained setters store a title, body text or
 * spannable, a link text and two button captions with their listeners. convertView copies these
 * into the dialog_agreement layout when the base class inflates it, so the setters must be called
 * before the dialog is shown; later calls do not update the views. Neither button dismisses the
 * dialog; each passes the dialog to its listener, which decides.
 */
package cn.evmerix.zhongpinnew.dialog;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import app.ui.ViewHolder;

import cn.evmerix.zhongpinnew.R;

public class AgreementDialog extends BaseNiceDialog {
    public String titleText = "隐私条款提示";
    public String contentText;
    public SpannableString contentSpannable;
    public SpannableString linkContent;
    public String confirmText;
    public ConfirmListener confirmListener;
    public String continueText;
    public ContinueListener continueListener;

    public AgreementDialog() {
    }

    public AgreementDialog applyDefaultStyle() {
        // The dialog cannot be cancelled by back press or an outside touch. Width -1 makes
        // BaseNiceDialog size it to the screen width minus a 45 dp margin on each side.
        setDismissible(false)
                .setWidth(-1)
                .setMargin(45);
        return this;
    }

    public AgreementDialog setContentText(String content) {
        this.contentText = content;
        return this;
    }

    public AgreementDialog setContentSpannable(SpannableString contentSpannable) {
        this.contentSpannable = contentSpannable;
        return this;
    }

    public AgreementDialog setConfirm(String text, ConfirmListener confirmListener) {
        this.confirmText = text;
        this.confirmListener = confirmListener;
        return this;
    }

    public AgreementDialog setLinkContent(SpannableString linkContent) {
        this.linkContent = linkContent;
        return this;
    }

    public AgreementDialog setContinue(String text, ContinueListener confirmListener) {
        this.continueText = text;
        this.continueListener = confirmListener;
        return this;
    }

    public AgreementDialog setTitleText(String titleText) {
        this.titleText = titleText;
        return this;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restored after its activity was recreated, the dialog has lost its texts and listeners;
        // the host shows a new one, so this one goes.
        if (savedInstanceState != null) {
            dismiss();
        }
    }

    @Override
    public void convertView(ViewHolder holder, BaseNiceDialog dialog) {
        Button confirmBtn = holder.findView(R.id.picture_tv_ok);
        TextView linkContent = holder.findView(R.id.tv_open_agreement);
        Button continueRecharge = holder.findView(R.id.continue_recharge);
        TextView title = holder.findView(cn.com.umeng.R.id.title);

        TextView content = holder.findView(R.id.content);
        content.setMovementMethod(ScrollingMovementMethod.getInstance()); // 设置内容可以滚动

        // Captions are set even when null, which leaves that button with no text.
        confirmBtn.setText(confirmText);
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (confirmListener != null) {
                    confirmListener.onConfirm(dialog);
                }
            }
        });

        continueRecharge.setText(continueText);
        continueRecharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (continueListener != null) {
                    continueListener.onContinue(dialog);
                }
            }
        });

        if (!TextUtils.isEmpty(contentText)) {
            content.setText(contentText);
        }

        // Applied after contentText, so a set spannable replaces the plain text. With neither set,
        // the layout's own text stays.
        if (contentSpannable != null) {
            content.setText(contentSpannable);
        }

        // LinkMovementMethod makes clickable spans in the link text respond to taps, and the
        // transparent highlight hides the tint drawn on a tapped span.
        linkContent.setMovementMethod(LinkMovementMethod.getInstance());
        linkContent.setHighlightColor(ContextCompat.getColor(getActivity(), R.color.transparent));
        // The local TextView shadows the field, so this.linkContent is the stored spannable.
        linkContent.setText(this.linkContent);

        title.setText(titleText);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_agreement;
    }

    /**
     * Nothing is adjusted here; BaseNiceDialog's size and dim fields alone set the window.
     */
    @Override
    public void configWindow(ViewHolder holder, BaseNiceDialog dialog, Window window) {

    }

    public interface ConfirmListener {
        void onConfirm(BaseNiceDialog dialog);
    }

    public interface ContinueListener {
        void onContinue(BaseNiceDialog dialog);
    }
}
