/*
 * Uses the same dialog_nice layout as the two-button alert, but hides its title view and sends
 * both buttons to one listener through onCancel and onConfirm. The content, button texts and
 * listener are stored by chainable setters and read only when bindView runs.
 */
package cn.evmerix.utilslibrary.dialog;

import android.view.View;
import android.view.Window;

import app.credits.exchange.ViewHolder;

import cn.evmerix.utilslibrary.R;

/**
 * A notice with a cancel and a confirm button.
 */
public class NiceTipsDialog extends BaseNiceDialog {
    private String content;
    private String cancelText;
    private String confirmText;
    private OnTipsClickListener listener;

    public NiceTipsDialog() {
        setMargin(40);
        setWidth(-1);
    }

    public NiceTipsDialog setContent(String content) {
        this.content = content;
        return this;
    }

    public NiceTipsDialog setButtonTexts(String cancelText, String confirmText) {
        this.cancelText = cancelText;
        this.confirmText = confirmText;
        return this;
    }

    public NiceTipsDialog setOnTipsClickListener(OnTipsClickListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_nice;
    }

    @Override
    public void convertView(ViewHolder holder, BaseNiceDialog dialog, Window window) {
    }

    @Override
    public void bindView(ViewHolder holder, BaseNiceDialog dialog) {
        // GONE also removes the title's space from the layout, not just its text.
        holder.findView(R.id.tv_dialog_title).setVisibility(View.GONE);
        holder.setText(R.id.tv_dialog_message, content == null ? "" : content);
        // An unset label falls back to a fixed Chinese default, while unset content shows empty.
        holder.setText(R.id.btn_dialog_negative, cancelText == null ? "取消" : cancelText);
        holder.setText(R.id.btn_dialog_positive, confirmText == null ? "确定" : confirmText);
        // Each button calls one method of the same listener with the dialog; without a listener
        // neither button does anything, and neither handler dismisses the dialog itself.
        holder.setOnClick(R.id.btn_dialog_negative, v -> {
            if (listener != null) {
                listener.onCancel(dialog);
            }
        });
        holder.setOnClick(R.id.btn_dialog_positive, v -> {
            if (listener != null) {
                listener.onConfirm(dialog);
            }
        });
    }

    public interface OnTipsClickListener {
        void onCancel(BaseNiceDialog dialog);

        void onConfirm(BaseNiceDialog dialog);
    }
}
