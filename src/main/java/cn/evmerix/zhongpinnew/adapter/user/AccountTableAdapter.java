/*
 * Lists invite records as two-column rows: the invited friend's display name and the record's
 * config_name. Callers fill the public list directly and then call refresh, which redraws every
 * row.
 */
package cn.evmerix.zhongpinnew.adapter.user;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import cn.evmerix.data.data.bean.user.LowerLevelRecordBean;
import cn.evmerix.data.data.bean.user.UserBean;
import cn.evmerix.zhongpinnew.R;

/**
 * The invited friends: who, and at which level they joined.
 */
public class AccountTableAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    /**
     * Public and mutable; changes show only after refresh.
     */
    public List<LowerLevelRecordBean> list = new ArrayList<>();

    public AccountTableAdapter(Context context, RecyclerView recyclerView) {
        this.context = context;
    }

    public void refresh() {
        // Redraws all rows at once, since no finer change notices are sent.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_account_table, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        LowerLevelRecordBean record = list.get(position);
        // Only the first entry of invitee_info is shown, and a null or empty list gives a blank
        // name.
        UserBean friend = record.invitee_info == null || record.invitee_info.isEmpty() ? null : record.invitee_info.get(0);
        ((TextView) holder.itemView.findViewById(R.id.table_name)).setText(friend == null ? "" : friend.getDisplayName());
        ((TextView) holder.itemView.findViewById(R.id.table_level)).setText(record.config_name);
    }
}
