/*
 * Shows special-price goods as a horizontal list. The constructor sets a left-to-right
 * LinearLayoutManager and a single square-goods adapter, and setData hands each new list to that
 * adapter.
 */
package cn.evmerix.zhongpinnew.view;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import cn.evmerix.data.data.bean.index.SpecialGoodsBean;
import cn.evmerix.zhongpinnew.adapter.ItemSquareGoodsAdapter;

/**
 * The special-price goods side by side, a square each.
 */
public class ItemSpecialGoodsView extends RecyclerView {
    private final ItemSquareGoodsAdapter adapter;

    public ItemSpecialGoodsView(Context context) {
        super(context);
        setLayoutManager(new LinearLayoutManager(context, HORIZONTAL, false));
        // The adapter is kept in a field so that later setData calls replace its items rather than
        // the adapter itself.
        adapter = new ItemSquareGoodsAdapter(context);
        setAdapter(adapter);
    }

    public void setData(List<SpecialGoodsBean> data) {
        adapter.setItems(data);
    }
}
