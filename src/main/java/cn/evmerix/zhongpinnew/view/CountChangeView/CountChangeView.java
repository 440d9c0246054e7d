/*
 * A quantity stepper: it inflates a layout with a minus image, a count text and a plus image, then
 * wires click handlers that step goodsCount down to a floor of 1 or up to maxGoodsCount and pass
 * each new value to the listener. Clicks change only the field. The text changes only through
 * setGoodsCount, and getGoodsCount reads the text back, so the two match only when a caller passes
 * listener values to setGoodsCount.
 */
package cn.evmerix.zhongpinnew.view.CountChangeView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.goods.counter.GoodsCounter;
import app.util.ToastHelper;

import cn.evmerix.zhongpinnew.R;

public class CountChangeView extends RelativeLayout implements GoodsCounter {
    public int goodsCount;

    public int maxGoodsCount;

    public GoodsCountListener goodsCountChangeListener;

    public Context context;

    public ImageView reduceImage;
    public TextView goodsCountText;
    public ImageView addImage;

    public CountChangeView(Context context) {
        this(context, null);
    }

    public CountChangeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflation must run before the two wiring calls, because they dereference reduceImage and
     * addImage, which findViews fills in.
     */
    public CountChangeView(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;

        inflateView(context);

        decreaseGoodsCount();

        increaseGoodsCount();
    }

    private void findViews(View view) {
        reduceImage = view.findViewById(R.id.iv_reduce_count);
        goodsCountText = view.findViewById(R.id.tv_goods_count);
        addImage = view.findViewById(R.id.iv_add_count);
    }

    private void inflateView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_change_count, this, false);

        addView(view);

        findViews(view);

    }

    /**
     * Wires the minus image. At a count of 1 or less it shows a toast that the count cannot go
     * below 1; otherwise, and only when a listener is set, the count is decremented before being
     * passed, e.g. 3 becomes 2 and 2 is reported.
     */
    @Override
    public void increaseGoodsCount() {

        reduceImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (goodsCount <= 1) {
                    ToastHelper.show("商品数量不能小于1", context);
                } else {
                    if (goodsCountChangeListener != null) {
                        goodsCountChangeListener.onGoodsCountDecreased(--goodsCount);
                    }
                }
            }
        });

    }

    /**
     * Wires the plus image, and does nothing at all without a listener. maxGoodsCount starts at 0,
     * so until setMaxGoodsCount is called every click shows the maximum-stock toast. With max 5, a
     * count of 4 becomes 5 and 5 is reported.
     */
    @Override
    public void decreaseGoodsCount() {
        addImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (goodsCountChangeListener != null) {
                    if (goodsCount >= maxGoodsCount) {
                        ToastHelper.show("当前为最大库存", context);
                    } else {
                        goodsCountChangeListener.onGoodsCountIncreased(++goodsCount);
                    }
                }
            }
        });
    }

    public TextView getEdText() {
        return goodsCountText;
    }

    @Override
    public int getGoodsCount() {
        // Parses the displayed text, not the field, so empty or non-numeric text throws
        // NumberFormatException.
        return Integer.parseInt(goodsCountText.getText().toString().trim());
    }

    @Override
    public void setGoodsCount(int count) {
        // Zero and negative counts are ignored, leaving both field and text as they were.
        if (count > 0) {
            goodsCount = count;
            goodsCountText.setText(String.valueOf(goodsCount));
        }
    }

    @Override
    public void setMaxGoodsCount(int count) {
        this.maxGoodsCount = count;
    }

    @Override
    public void setOnGoodsCountChangeListener(GoodsCountListener listener) {
        this.goodsCountChangeListener = listener;
    }
}
