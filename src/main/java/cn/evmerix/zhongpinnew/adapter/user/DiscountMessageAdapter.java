/*
 * Pages message entries into ItemDiscountMessageView rows through the shared load-more base
 * adapter, which supplies dataList and context. Each bind fills the time, title and image from the
 * bean's data. It then attaches a look-button listener that passes that bean to the registered
 * OnItemClickListener.
 */
package cn.evmerix.zhongpinnew.adapter.user;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.evmerix.base.adapter.RecyclerLoadMoreBaseAdapter;
import cn.evmerix.data.data.bean.user.MessageListBean;
import cn.evmerix.zhongpinnew.view.publicNotice.ItemDiscountMessageView;

public class DiscountMessageAdapter extends RecyclerLoadMoreBaseAdapter<MessageListBean> {

    /**
     * Read when a click happens, not at bind time, so a listener set after rows appear still
     * receives clicks.
     */
    public OnItemClickListener listener;

    public DiscountMessageAdapter(Context context, RecyclerView recyclerView) {
        super(context, recyclerView);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        MessageViewHolder holder = (MessageViewHolder) viewHolder;
        // Content binding and click binding both index dataList with the same position, so that
        // position must be a data row.
        MessageViewHolder.bindContent(holder, i);
        MessageViewHolder.bindClick(holder, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup viewGroup, int i) {
        return new MessageViewHolder(new ItemDiscountMessageView(context));
    }

    public class MessageViewHolder extends RecyclerView.ViewHolder {
        public ItemDiscountMessageView itemView;

        public MessageViewHolder(@NonNull View itemView) {
            super(itemView);
            this.itemView = (ItemDiscountMessageView) itemView;
        }

        public static void bindContent(MessageViewHolder holder, int idx) {
            holder.fillContent(idx);
        }

        public static void bindClick(MessageViewHolder holder, int idx) {
            holder.attachClick(idx);
        }

        private void fillContent(int idx) {
            final MessageListBean bean = dataList.get(idx);

            itemView.setTime(bean.getCreated_at());

            // Title and image are set only when data is present.
            if (bean.getData() !=null) {
                itemView.setTitle(bean.getData().getName());
                if (bean.getData().getImage() != null) {
                    itemView.setImg(bean.getData().getImage().url);
                } else {
                    itemView.setImg("");
                }

            }
        }

        private void attachClick(final int idx) {
            // The bean is captured at bind time, so a click reports the item the row showed when
            // it was last bound.
            final MessageListBean bean = dataList.get(idx);
            itemView.setLookListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                       listener.onItemClick( bean);
                    }
                }
            });
        }
    }

    public interface OnItemClickListener {
        void onItemClick(MessageListBean data);
    }
    public void setOnItemClickListener(OnItemClickListener listener){
        this.listener = listener;
    }
}
