/*
 * Lists the home ads as a DelegateAdapter section with one full-width image per ADBean, and hands
 * each tap, together with its ad, to a listener. The caller replaces the list with setData, which
 * redraws the whole section, and registers the listener with setOnListener. Acting on the ad is
 * left to that listener.
 */
package cn.evmerix.zhongpinnew.adapter.index;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.glide.ImageLoader;
import app.util.AndroidUtil;

import cn.evmerix.data.data.bean.index.ADBean;
import cn.evmerix.zhongpinnew.R;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

import java.util.ArrayList;

/**
 * The home ads: an image each, which leads where its link says.
 */
public class HomeIndexAdAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public int viewType;
    public ArrayList<ADBean> data = new ArrayList<>();
    public OnAdClickListener listener;

    public HomeIndexAdAdapter(Context context, int viewType) {
        this.context = context;
        this.viewType = viewType;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        LinearLayoutHelper helper = new LinearLayoutHelper();
        // The 8dp top margin belongs to the section as a whole: it sits once above the first ad,
        // not between ads.
        helper.setMarginTop((int) AndroidUtil.dpToPx(8, context));
        return helper;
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
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Each image fills the width and is 100dp tall, and center crop fills that box and trims
        // whichever side overflows.
        image.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) AndroidUtil.dpToPx(100, context)));
        return new RecyclerView.ViewHolder(image) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final ADBean ad = data.get(position);
        // An ad with no image passes an empty URL instead of dereferencing null, and every load
        // goes with the default banner drawable.
        ImageLoader.loadImageDefault(context, ad.image == null ? "" : ad.image.url, (ImageView) holder.itemView, R.drawable.default_banner_image);
        holder.itemView.setOnClickListener(v -> {
            // The listener is read at click time, so one set after binding still receives taps;
            // with no listener set, taps do nothing.
            if (listener != null) {
                listener.onAdClick(ad);
            }
        });
    }

    public void setData(ArrayList<ADBean> data) {
        // Keeps the given list itself, not a copy, so later changes to it show only after another
        // notify. It must not be null, because getItemCount calls size on it.
        this.data = data;
        notifyDataSetChanged();
    }

    public void setOnListener(OnAdClickListener listener) {
        this.listener = listener;
    }

    public interface OnAdClickListener {
        void onAdClick(ADBean item);
    }
}
