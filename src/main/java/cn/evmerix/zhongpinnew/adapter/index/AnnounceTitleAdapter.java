/*
 * Adds a one-row title section with a 16 dp top margin above the announced goods. Tapping its
 * "more" view posts an IntHolder carrying 2 on the default EventBus and does nothing else.
 */
package cn.evmerix.zhongpinnew.adapter.index;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.IntHolder;
import app.util.AndroidUtil;

import cn.evmerix.zhongpinnew.R;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

import org.greenrobot.eventbus.EventBus;

public class AnnounceTitleAdapter extends DelegateAdapter.Adapter<AnnounceTitleAdapter.TitleHolder> {


    public final int viewType;
    public final Context context;

    public AnnounceTitleAdapter(Context context, int viewType) {
        this.context = context;
        this.viewType = viewType;
    }

    @Override
    public int getItemCount() {
        // Always exactly one title row.
        return 1;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        LinearLayoutHelper helper = new LinearLayoutHelper();
        helper.setMarginTop((int) AndroidUtil.dpToPx(16, context));
        return helper;
    }

    @Override
    public void onBindViewHolder(TitleHolder holder, int position) {
        // The listener is set again on every bind; it needs no data from the position.
        holder.moreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts an IntHolder carrying 2 on the EventBus, which acts on it elsewhere.
                EventBus.getDefault().post(new IntHolder(2));
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        return viewType;
    }

    @Override
    public TitleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TitleHolder(LayoutInflater.from(context).inflate(R.layout.layout_index_announce_title, parent, false));
    }

    public class TitleHolder extends RecyclerView.ViewHolder {

        public TextView moreView;

        public TitleHolder(View itemView) {
            super(itemView);
            // Assumes the inflated layout holds a TextView with id moreView; otherwise the cast
            // throws ClassCastException.
            moreView = (TextView) itemView.findViewById(R.id.moreView);
        }
    }
}
