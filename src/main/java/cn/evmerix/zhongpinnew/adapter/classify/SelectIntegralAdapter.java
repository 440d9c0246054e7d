/*
 * Declares a RecyclerView adapter whose rows are inflated from item_select_integral, each holder
 * treating the inflated root as a TextView. The row count follows the items list, which the
 * constructor starts empty and setItems leaves unchanged. Binding writes nothing to the rows.
 */
package cn.evmerix.zhongpinnew.adapter.classify;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.bean.PageBean;
import cn.evmerix.zhongpinnew.R;

import java.util.ArrayList;
import java.util.List;

public class SelectIntegralAdapter extends RecyclerView.Adapter {

    public Context context;
    public List<PageBean> items;

    public SelectIntegralAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList<>();
    }

    public void setItems(List<PageBean> items){

    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false applies the parent's layout params while
        // RecyclerView still attaches the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_select_integral, parent, false);
        return new SelectIntegralViewHolder(view);
    }

    /**
     * 选择积分的ViewHolder
     */
    public class SelectIntegralViewHolder extends RecyclerView.ViewHolder{

        public TextView textView;

        public SelectIntegralViewHolder(View itemView) {
            super(itemView);
            // The cast requires the layout's root element to be a TextView.
            textView = (TextView)itemView;
        }
    }
}
