/*
 * Builds participant rows as ItemParticipantView instances in a load-more RecyclerView, with a
 * fixed row count and no per-row data binding.
 */
package cn.evmerix.zhongpinnew.adapter.classify;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.evmerix.base.adapter.RecyclerLoadMoreBaseAdapter;
import cn.evmerix.zhongpinnew.view.ItemParticipantView;

public class JoinRecordListAdapter extends RecyclerLoadMoreBaseAdapter {

    public JoinRecordListAdapter(Context context, RecyclerView recyclerView) {
        super(context, recyclerView);
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new ParticipantViewHolder(new ItemParticipantView(context));
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Binding is left entirely to the base adapter, so nothing from a data list is written
        // into the participant view.
        super.onBindItemViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        // The count is fixed at 5 regardless of any data the adapter holds.
        return 5;
    }
    public class ParticipantViewHolder extends RecyclerView.ViewHolder{

        public ItemParticipantView participantView;

        public ParticipantViewHolder(View itemView) {
            super(itemView);
            participantView = (ItemParticipantView)itemView;
        }
    }
}
