/*
 * Fills a draw row in item_prize from an IntegralDrawInfoBean and a status string. setData builds
 * the info line and keeps it in info, and setTime later rewrites the line as that text plus the
 * time left. setData must therefore come first for the countdown to carry the draw code.
 */
package cn.evmerix.zhongpinnew.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.glide.ImageLoader;
import cn.evmerix.data.data.bean.integralDraw.IntegralDrawInfoBean;
import cn.evmerix.zhongpinnew.R;

/**
 * A row of my draws: the prize, my code and the draw's state, the time left to an ongoing draw,
 * and for an unclaimed prize the button to receive it.
 */
public class ItemDrawOrderView extends LinearLayout {
    /**
     * Empty until setData runs, so an earlier setTime shows only the countdown.
     */
    private String info = "";

    public ItemDrawOrderView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.item_prize, this);
    }

    public void setData(IntegralDrawInfoBean bean, String status, OnListener listener) {
        // A missing item or image passes a null url to the loader.
        ImageLoader.loadImageOrPlaceholder(getContext(), bean.item == null || bean.item.image == null ? null : bean.item.image.url,
                (ImageView) findViewById(R.id.prize_image), R.drawable.default_square_image);
        ((TextView) findViewById(R.id.prize_title)).setText(bean.item == null ? "" : bean.item.name);
        // ongoing adds nothing, unclaimed and unshipped add their own labels, and any other value,
        // null included, reads as shipped. For example, code A1 with unclaimed gives 抽奖码: A1 ·
        // 已中奖.
        String state = "ongoing".equals(status) ? "" : "unclaimed".equals(status) ? " · 已中奖" : "unshipped".equals(status) ? " · 待发货" : " · 已发货";
        info = "抽奖码: " + bean.code + state;
        ((TextView) findViewById(R.id.prize_info)).setText(info);
        View receive = findViewById(R.id.prize_receive);
        // Only an unclaimed prize shows the receive button. The click handler is set in every
        // case, and a null listener makes taps do nothing.
        receive.setVisibility("unclaimed".equals(status) ? VISIBLE : GONE);
        receive.setOnClickListener(v -> {
            if (listener != null) {
                listener.onReceive(bean);
            }
        });
    }

    public void setTime(String hour, String minute, String second) {
        ((TextView) findViewById(R.id.prize_info)).setText(String.format("%s · 距开奖 %s:%s:%s", info, hour, minute, second));
    }

    public interface OnListener {
        void onReceive(IntegralDrawInfoBean bean);
    }
}
