/*
 * The setters store the texts and listeners and return the dialog, so calls can be chained before
 * it is shown. bindView copies those values into the dialog_nice layout at bind time, so a value
 * set after binding appears only when the view is bound again. Each button hands the dialog to its
 * own listener type.
 */
package cn.evmerix.utilslibrary.dialog;

import android.view.Window;

import app.credits.exchange.ViewHolder;

import cn.evmerix.utilslibrary.R;

/**
 * A question with a title and two buttons; each button runs its listener, which closes the dialog.
 */
public class NiceAlertDialog extends BaseNiceDialog {
    private String title;
    private String message;
    private String negativeText;
    private String positiveText;
    private OnNegativeClickListener negativeListener;
    private OnPositiveClickListener positiveListener;

    public NiceAlertDialog() {
        setMargin(40);
        setWidth(-1);
    }

    public NiceAlertDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public NiceAlertDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    public NiceAlertDialog setNegativeButton(String text, OnNegativeClickListener listener) {
        negativeText = text;
        negativeListener = listener;
        return this;
    }

    public NiceAlertDialog setPositiveButton(String text, OnPositiveClickListener listener) {
        positiveText = text;
        positiveListener = listener;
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
        // A null text is written as an empty string, so an unset title, message or button label is
        // blank.
        holder.setText(R.id.tv_dialog_title, title == null ? "" : title);
        holder.setText(R.id.tv_dialog_message, message == null ? "" : message);
        holder.setText(R.id.btn_dialog_negative, negativeText == null ? "" : negativeText);
        holder.setText(R.id.btn_dialog_positive, positiveText == null ? "" : positiveText);
        // The handler only passes the dialog to the listener and dismisses nothing itself; with no
        // listener set, the tap does nothing.
        holder.setOnClick(R.id.btn_dialog_negative, v -> {
            if (negativeListener != null) {
                negativeListener.onClick(dialog);
            }
        });
        holder.setOnClick(R.id.btn_dialog_positive, v -> {
            if (positiveListener != null) {
                positiveListener.onClick(dialog);
            }
        });
    }

    /**
     * Both listener interfaces have the same shape but are separate types, so a lambda takes the
     * type of the setter it is given to.
     */
    public interface OnNegativeClickListener {
        void onClick(BaseNiceDialog dialog);
    }

    public interface OnPositiveClickListener {
        void onClick(BaseNiceDialog dialog);
    }
}
