/*
 * Shows special goods as square tiles in a plain RecyclerView adapter. setItems swaps in the whole
 * list and redraws every row. Each bind sets the tile's price and image from the bean at that
 * position, then attaches a click listener.
 */
package cn.evmerix.zhongpinnew.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.evmerix.data.data.bean.index.SpecialGoodsBean;
import cn.evmerix.zhongpinnew.view.ItemSquareGoodsView;

import java.util.List;

public class ItemSquareGoodsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;

    public List<SpecialGoodsBean> items;

    public ItemSquareGoodsAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<SpecialGoodsBean> items) {
        this.items = items;
        // The adapter does no diffing, so every visible row is rebound after a change.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before setItems is called.
        return items == null ? 0 : items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Tiles are built in code with the adapter's context. The parent is not used.
        return new SquareGoodsViewHolder(new ItemSquareGoodsView(context));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((SquareGoodsViewHolder) holder).bindGoods(items.get(position), position);
        ((SquareGoodsViewHolder)holder).bindClick(position);
    }

    public class SquareGoodsViewHolder extends RecyclerView.ViewHolder {
        public ItemSquareGoodsView squareView;

        public SquareGoodsViewHolder(View itemView) {
            super(itemView);
            squareView = (ItemSquareGoodsView) itemView;
        }

        private void bindGoods(SpecialGoodsBean goodsBean, int position){
            squareView.setPrice(goodsBean.price);
            squareView.setGoodsImg(goodsBean.image.url);

        }

        public void bindClick(int position){
            squareView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }

    }
}
