/*
 * One entry of a delivery timeline, made of a top line, a red or gray dot, a bottom line, and
 * content and time texts. Callers set the texts with setInfo and setTime, can hide either
 * connector line, and call setIsCurrent to switch between the highlighted and muted look.
 */
package cn.evmerix.zhongpinnew.view.express;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.evmerix.zhongpinnew.R;

public class ExpressView extends RelativeLayout {
    public View topLine;
    public ImageView redDot, grayDot;
    public View downLine;
    public LinearLayout pathLayout;
    public TextView contentText;
    public TextView timeText;

    public Context context;

    /**
     * There is no three-argument constructor. Both paths store context before initView because
     * initView inflates through it.
     */
    public ExpressView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public ExpressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_express, this, false);
        // Lookups run on the inflated tree, so they work before it is attached.
        findViews(view);
        addView(view);
        // Lets the user select and copy the content text.
        contentText.setTextIsSelectable(true);
    }

    private void findViews(View view) {
        topLine = view.findViewById(R.id.topLine);
        redDot = view.findViewById(R.id.red_dot);
        grayDot = view.findViewById(R.id.gray_dot);
        downLine = view.findViewById(R.id.downLine);
        pathLayout = view.findViewById(R.id.pathLayout);
        contentText = view.findViewById(R.id.content);
        timeText = view.findViewById(cn.com.umeng.R.id.time);
    }

    public void hideDownLine() {
        // INVISIBLE keeps the line's space in the layout, unlike GONE.
        downLine.setVisibility(View.INVISIBLE);
    }

    public void hideTopLine() {
        topLine.setVisibility(View.INVISIBLE);
    }


    public void setInfo(String info) {
        contentText.setText(info);
    }

    public void setIsCurrent(boolean isCurrent) {
        // Only the dot and content colour change between states; the time text is black3 either
        // way.
        if (isCurrent) {
            grayDot.setVisibility(View.GONE);
            redDot.setVisibility(View.VISIBLE);
            contentText.setTextColor(getResources().getColor(R.color.black));
            timeText.setTextColor(getResources().getColor(R.color.black3));
        } else {
            grayDot.setVisibility(View.VISIBLE);
            redDot.setVisibility(View.GONE);
            contentText.setTextColor(getResources().getColor(R.color.black3));
            timeText.setTextColor(getResources().getColor(R.color.black3));
        }
    }

    public void setTime(String time) {
        timeText.setText(time);
    }

}
