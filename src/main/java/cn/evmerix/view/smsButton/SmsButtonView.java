package cn.evmerix.view.smsButton;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.Button;

import app.ui.countdown.CountDownView;

/**
 * A button that shows a per-second countdown and stays unclickable until the countdown ends, then
 * puts back its earlier label.
 */
public class SmsButtonView extends Button implements CountDownView {

    public CountDownTimer timer;

    public String originalText; // 倒计时结束时显示的原文

    public int countTime = 60;

    public SmsButtonView(Context context) {
        super(context);
    }

    public SmsButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmsButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Ends a running countdown at once: cancel stops the ticks, then onFinish restores the saved
     * text and makes the button clickable. Does nothing before the first startCountDown() call has
     * created the timer.
     */
    @Override
    public void endCountDown() {
        if (timer != null) {
            timer.cancel();
            timer.onFinish();
        }
    }

    @Override
    public void startCountDown() {
        if (timer == null) {
            // The timer is built once and reused, so countTime changes after the first
            // startCountDown() have no effect until a detach clears it. countTime 60 gives
            // 60000 ms, ticking every 1000 ms.
            timer = new CountDownTimer(countTime * 1000, 1000L) {
                @Override
                public void onFinish() {
                    SmsButtonView.this.setClickable(true);
                    SmsButtonView.this.setText(originalText);
                }

                @Override
                public void onTick(long millisUntilFinished) {
                    // Whole seconds left, rounded down: 59400 ms shows "( 59 )".
                    SmsButtonView.this.setText("( " + String.valueOf(millisUntilFinished / 1000L) + " )");
                    SmsButtonView.this.setClickable(false);
                }
            };
        }
        // Saved so onFinish can restore it. Calling startCountDown() again mid-countdown would
        // save the countdown text instead.
        originalText = getText().toString();
        timer.start();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (timer != null) {
            timer.cancel();
            timer.onFinish();
            timer = null;
        }
    }

    @Override
    public void setCountTime(int time) {
        countTime = time;
    }
}
