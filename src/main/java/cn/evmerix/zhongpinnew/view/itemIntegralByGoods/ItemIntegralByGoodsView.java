/*
 * A fixed layout block: every constructor chains to the three-argument one, which inflates
 * item_integral_by_goods and nests its root in this RelativeLayout. It keeps no references to the
 * inflated children.
 */
package cn.evmerix.zhongpinnew.view.itemIntegralByGoods;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import cn.evmerix.zhongpinnew.R;

public class ItemIntegralByGoodsView extends RelativeLayout {
    public Context context;

    public ItemIntegralByGoodsView(Context context) {
        this(context, null);
    }

    public ItemIntegralByGoodsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemIntegralByGoodsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        inflateView(context);
    }

    private void inflateView(Context context) {
        // attachToRoot is false, so the addView call below is what places the layout inside this
        // view.
        View view = LayoutInflater.from(context).inflate(R.layout.item_integral_by_goods, this, false);

        addView(view);
    }
}
