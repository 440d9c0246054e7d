/*
 * Fills the home feed's draw section, where each IntegralLastDrawBean becomes one inflated row
 * with the prize image, the prize name, and a line giving the points and the winner. setData swaps
 * the list and redraws the section. Every row opens the same points-draw screen, not one tied to
 * its own draw.
 */
package cn.evmerix.zhongpinnew.adapter.index;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.glide.ImageLoader;

import cn.evmerix.data.data.bean.integralDraw.IntegralLastDrawBean;
import cn.evmerix.zhongpinnew.R;
import cn.evmerix.zhongpinnew.ui.integral.IntegralDrawActivity;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

import java.util.ArrayList;

/**
 * The latest points draws on the home feed: the prize, its cost and who won; a row opens the points draw.
 */
public class HomeIndexDrawAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public int viewType;
    public ArrayList<IntegralLastDrawBean> data = new ArrayList<>();

    public HomeIndexDrawAdapter(Context context, int viewType) {
        this.context = context;
        this.viewType = viewType;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    public int getItemViewType(int position) {
        return viewType;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_home_draw, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        IntegralLastDrawBean draw = data.get(position);
        // Both item and its image may be null, and either case gives an empty URL, loaded with the
        // square default drawable.
        ImageLoader.loadImageDefault(context, draw.item != null && draw.item.image != null ? draw.item.image.url : "",
                (ImageView) holder.itemView.findViewById(R.id.iv_draw_image), R.drawable.default_square_image);
        ((TextView) holder.itemView.findViewById(R.id.tv_draw_name)).setText(draw.item != null ? draw.item.name : "");
        // No prize user means the draw has not been made yet, so the winner shows as pending
        // ("待开奖").
        String winner = draw.prize_user != null ? draw.prize_user.getDisplayName() : "待开奖";
        ((TextView) holder.itemView.findViewById(R.id.tv_draw_info)).setText(String.format("%s积分参与 · 中奖：%s", draw.point, winner));
        // The click ignores which row was tapped: every row starts IntegralDrawActivity with only
        // the context.
        holder.itemView.setOnClickListener(v -> IntegralDrawActivity.start(context));
    }

    public void setData(ArrayList<IntegralLastDrawBean> data) {
        // Keeps the given list, not a copy; it must not be null, because getItemCount reads its
        // size.
        this.data = data;
        notifyDataSetChanged();
    }
}
