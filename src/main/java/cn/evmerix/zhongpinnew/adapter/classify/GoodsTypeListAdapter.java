/*
 * Shows goods categories, with the selected row drawn bold and orange and its tag made visible.
 * selectItem clears every isSelected flag, sets the tapped one and redraws the whole list, leaving
 * one row selected. Rebinding the selected row then calls the OnItemSelectListener. Selection
 * state lives in the ItemTypeBean objects themselves, so it is shared with whoever supplied the
 * list.
 */
package cn.evmerix.zhongpinnew.adapter.classify;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.evmerix.data.data.bean.goods.ItemTypeBean;
import cn.evmerix.zhongpinnew.R;

import java.util.ArrayList;
import java.util.List;

public class GoodsTypeListAdapter extends RecyclerView.Adapter {

    public List<ItemTypeBean> items;
    public Context context;

    public GoodsTypeListAdapter.OnItemSelectListener listener;

    public GoodsTypeListAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList<>();
    }

    /**
     * The given list is kept by reference, not copied, and the whole view is redrawn.
     */
    public void setItems(List<ItemTypeBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ((GoodsTypeViewHolder)holder).bindItem(items.get(position), position);
        // bindItem styles the row and bind attaches the click handler, and both run on every bind.
        GoodsTypeViewHolder.bind((GoodsTypeViewHolder) holder, items.get(position), position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_goods_type, null);
        return new GoodsTypeViewHolder(view);
    }

    public class GoodsTypeViewHolder extends RecyclerView.ViewHolder{

        public View tagView;
        public TextView nameView;

        public GoodsTypeViewHolder(View itemView) {
            super(itemView);
            tagView = itemView.findViewById(R.id.tag);
            nameView = itemView.findViewById(R.id.name);
        }
        public void bindItem(ItemTypeBean typeBean, int position){
            tagView.setVisibility(typeBean.isSelected ? View.VISIBLE : View.GONE);
            itemView.setSelected(typeBean.isSelected);
            nameView.setText(typeBean.name);
            if (typeBean.isSelected){
                nameView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                nameView.setTextColor(ContextCompat.getColor(context, R.color.orange5));
                // The listener fires from binding, not from the click. It runs whenever the
                // selected row is bound, including on scrolling and on each notifyDataSetChanged,
                // so it can be called repeatedly for the same item.
                if (listener != null){
                    listener.onItemSelected(typeBean, position);
                }
            }else {
                nameView.setTypeface(Typeface.DEFAULT);
                nameView.setTextColor(ContextCompat.getColor(context, R.color.gray4));
            }
        }

        public static void bind(GoodsTypeViewHolder viewHolder, ItemTypeBean typeBean, int position){
            viewHolder.bindClick(typeBean, position);
        }

        /**
         * 点击之后的选中效果
         */
        private void bindClick(ItemTypeBean item, final int position){
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each bind replaces this listener, so the captured position is the one from
                    // the latest bind.
                    selectItem(position);
                }
            });
        }

    }

    /**
     * position位置的item被选中
     * @param position
     */
    public void selectItem(int position){
        ItemTypeBean item = items.get(position);
        // Tapping the already selected row returns early, so nothing is redrawn and the listener
        // is not fired again.
        if (item.isSelected)
            return;
        // For example, with B selected, tapping C clears A, B and C and then sets C. The redraw
        // binds C as selected and fires the listener with C's position.
        for (ItemTypeBean itemTypeBean : items) {
            itemTypeBean.isSelected = false;
        }
        item.isSelected = true;
        notifyDataSetChanged();
    }

    public interface OnItemSelectListener{
        void onItemSelected(ItemTypeBean item, int position);
    }

    public void setOnItemClickListener(OnItemSelectListener listener){
        this.listener = listener;
    }
}
