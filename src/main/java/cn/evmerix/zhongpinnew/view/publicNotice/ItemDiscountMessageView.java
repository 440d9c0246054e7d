/*
 * Inflates the item_prize layout into itself at full width, fixes its button's label, and fills
 * its title, time line, image and button click handler through separate setters.
 */
package cn.evmerix.zhongpinnew.view.publicNotice;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.glide.ImageLoader;
import cn.evmerix.zhongpinnew.R;

/**
 * An activity notice: its picture, title and time, and a button to look at it.
 */
public class ItemDiscountMessageView extends LinearLayout {
    public ItemDiscountMessageView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.item_prize, this);
        // Params are set here so the view fills its parent's width even when it is added without
        // params of its own.
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        ((TextView) findViewById(R.id.prize_receive)).setText("查看");
    }

    public void setLookListener(OnClickListener listener) {
        findViewById(R.id.prize_receive).setOnClickListener(listener);
    }

    public void setTitle(String title) {
        ((TextView) findViewById(R.id.prize_title)).setText(title);
    }

    public void setImg(String url) {
        // Passes default_square_image to ImageLoader as the placeholder for this URL.
        ImageLoader.loadImageOrPlaceholder(getContext(), url, (ImageView) findViewById(R.id.prize_image), R.drawable.default_square_image);
    }

    public void setTime(String time) {
        ((TextView) findViewById(R.id.prize_info)).setText(time);
    }
}
