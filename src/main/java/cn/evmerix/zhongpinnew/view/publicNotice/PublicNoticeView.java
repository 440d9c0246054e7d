/*
 * Shows a banner that cycles through one-line text notices and reports which one was tapped.
 * initView inflates the layout, finds the icon and the ViewFlipper, and starts flipping before any
 * notices exist. setPublicNotices then fills the flipper with one TextView per string. Each
 * TextView carries its list index in a NoticeClickListener, which looks up the current
 * itemClickListener only when tapped, so the listener can be set before or after the notices.
 */
package cn.evmerix.zhongpinnew.view.publicNotice;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.AnimRes;

import cn.evmerix.zhongpinnew.R;

import java.util.List;

/**
 * 广告切换View
 */

public class PublicNoticeView extends RelativeLayout {

    public static final String TAG = "LILITH";
    public Context context;
    public ViewFlipper flipper;
    public ImageView iconNotice;
    public View noticeView;
    /**
     * Read at tap time; while null, taps on notices do nothing.
     */
    public NoticeItemClickListener itemClickListener;

    public PublicNoticeView(Context context) {
        this(context, null);
    }

    public PublicNoticeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    /**
     * Clears the flipper first, so each call replaces the old notices rather than appending. The
     * index i becomes the reported position, e.g. the third string reports position 2.
     */
    private void addNotices(List<String> data) {
        flipper.removeAllViews();
        for (int i = 0; i < data.size(); i++) {
            String content = data.get(i);
            TextView textView = new TextView(context);
            textView.setSingleLine(true);
            // Long notices stay on one line and are cut at the end instead of wrapping.
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setText(content);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setOnClickListener(new NoticeClickListener(context, i));
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            flipper.addView(textView, params);
        }
    }

    private void initView() {
        // Inflated with attachToRoot false and then added explicitly, so the layout root becomes
        // this view's single child.
        noticeView = LayoutInflater.from(context).inflate(R.layout.home_public_notice, this, false);
        addView(noticeView);
        // Searching from this view also finds views inside the inflated noticeView.
        iconNotice = (ImageView) findViewById(R.id.icon_notice);
        flipper = (ViewFlipper) noticeView.findViewById(R.id.flipper_scrollTitle);
        flipper.setInAnimation(AnimationUtils.loadAnimation(context, android.R.anim.slide_in_left));
        flipper.setOutAnimation(AnimationUtils.loadAnimation(context, android.R.anim.slide_out_right));
        // The interval is in milliseconds, so a new notice slides in every 3.5 seconds.
        flipper.setFlipInterval(3500);
        flipper.startFlipping();
        flipper.getCurrentView();
    }

    /**
     * Replaces the default slide-in-left and slide-out-right animations; takes effect from the
     * next flip.
     */
    public void setAnimations(@AnimRes int inAnimation, @AnimRes int outAnimation) {
        flipper.setInAnimation(AnimationUtils.loadAnimation(context, inAnimation));
        flipper.setOutAnimation(AnimationUtils.loadAnimation(context, outAnimation));
    }

    public void setIconNotice(Drawable drawable) {
        iconNotice.setImageDrawable(drawable);
    }

    public void setOnNoticeItemClickListener(NoticeItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * 设置公告
     */
    public void setPublicNotices(List<String> notices) {
        // An empty list is ignored, so the notices already shown stay in place.
        if (notices.size() > 0) {
            addNotices(notices);
        }
    }

    public interface NoticeItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * A non-static inner class, so onClick can read the outer view's current itemClickListener.
     */
    public class NoticeClickListener implements View.OnClickListener {
        public Context context;
        public int position;

        public NoticeClickListener(Context context, int position) {
            this.context = context;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(v, position);
            }
        }
    }

}
