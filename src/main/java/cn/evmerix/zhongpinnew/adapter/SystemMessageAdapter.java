/*
 * Fills a load-more RecyclerView with system notifications as ItemSystemMessageView rows.
 * bindMessage reads the MessageListBean at the position and sets its time, content and sender.
 * Only coupon reminders are made tappable, and a tap opens MyCouponActivity.
 */
package cn.evmerix.zhongpinnew.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.evmerix.base.adapter.RecyclerLoadMoreBaseAdapter;
import cn.evmerix.data.data.bean.user.MessageListBean;
import cn.evmerix.zhongpinnew.ui.user.MyCouponActivity;
import cn.evmerix.zhongpinnew.view.ItemSystemMessageView;

public class SystemMessageAdapter extends RecyclerLoadMoreBaseAdapter<MessageListBean> {
    public SystemMessageAdapter(Context context, RecyclerView recyclerView) {
        super(context, recyclerView);
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {

        return new SystemMessageViewHolder(new ItemSystemMessageView(context));
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        SystemMessageViewHolder.bind((SystemMessageViewHolder) holder, position);

    }

    public class SystemMessageViewHolder extends RecyclerView.ViewHolder {

        public ItemSystemMessageView messageView;

        public SystemMessageViewHolder(View itemView) {
            super(itemView);
            messageView = (ItemSystemMessageView) itemView;
        }

        public static void bind(SystemMessageViewHolder viewHolder, int position) {
            viewHolder.bindMessage(position);
        }

        private void bindMessage(int position) {
            MessageListBean listBean = dataList.get(position);
            // Time is set before the null check, so it shows even for messages without data.
            messageView.setTime(listBean.getCreated_at());
            if (listBean.getData() != null) {
                messageView.setContent(listBean.getData().getContent());
                messageView.setName(listBean.getData().getSender());
                //优惠卷提醒
                if ("couponList".equals(listBean.getData().getUrl_params())) {
                    messageView.hideArrow(false);
                    messageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MyCouponActivity.Companion.start(context);
                        }
                    });
                }
                else {
                    // Clearing the arrow and listener matters because holders are reused. Without
                    // it, a row recycled from a coupon reminder would still open the coupon
                    // screen.
                    messageView.hideArrow(true);
                    messageView.setOnClickListener(null);
                }
            } else {
                // Blank fields and no listener keep a reused holder from showing or acting on a
                // previous message.
                messageView.setContent("");
                messageView.setName("");
                messageView.hideArrow(true);
                messageView.setOnClickListener(null);
            }
        }
    }
}
