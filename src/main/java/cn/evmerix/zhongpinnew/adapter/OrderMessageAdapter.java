/*
 * Fills a load-more RecyclerView with order notifications, one ItemOrderMessageView per row, built
 * in code rather than inflated. Binding runs from onBindItemViewHolder through the static bind
 * helper into bindOrder. bindOrder reads the MessageListBean at that position from the adapter's
 * dataList. The order's type string then picks the label and whether an amount or a points total
 * is shown.
 */
package cn.evmerix.zhongpinnew.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.evmerix.base.adapter.RecyclerLoadMoreBaseAdapter;
import cn.evmerix.data.data.bean.user.MessageListBean;
import cn.evmerix.zhongpinnew.view.ItemOrderMessageView;

public class OrderMessageAdapter extends RecyclerLoadMoreBaseAdapter<MessageListBean> {
    public OrderMessageAdapter(Context context, RecyclerView recyclerView) {
        super(context, recyclerView);
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {

        return new OrderMessageViewHolder(new ItemOrderMessageView(context));
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateItemViewHolder only ever returns OrderMessageViewHolder.
        OrderMessageViewHolder.bind((OrderMessageViewHolder) holder, position);
    }

    public class OrderMessageViewHolder extends RecyclerView.ViewHolder {

        public ItemOrderMessageView messageView;

        public OrderMessageViewHolder(View itemView) {
            super(itemView);
            messageView = (ItemOrderMessageView) itemView;
        }

        public static void bind(OrderMessageViewHolder viewHolder, int position) {
            viewHolder.bindOrder(position);
        }

        private void bindOrder(int position) {
            MessageListBean listBean = dataList.get(position);

            // A message without order data leaves every field of the row untouched.
            if (listBean.getData() != null) {
                // The order timestamp is multiplied by 1000, and the long literal makes the
                // product long. If the getter returns int, 1,700,000,000 becomes 1,700,000,000,000
                // instead of overflowing. The message's own time on the next line is passed as is.
                messageView.setOrderTime(listBean.getData().getCreated_at() * 1000L);
                messageView.setTime(listBean.getCreated_at());
                messageView.setDataList(listBean.getData().getTrade_items());
                messageView.setOrderId(listBean.getData().getSn());
                // Each known type string maps to a fixed label. Every type except receive shows
                // the order price, while receive shows points instead.
                switch (listBean.getData().getType()) {
                    case "free_send":
                        messageView.setOrderType("免费送");
                        messageView.showPrice("订单金额：", listBean.getData().getPrice());
                        break;
                    case "item":
                        messageView.setOrderType("直接购买");
                        messageView.showPrice("订单金额：", listBean.getData().getPrice());
                        break;
                    case "receive":
                        messageView.setOrderType("积分拼购");
                        // Points come from the first trade item's draw.total.use_point. An empty
                        // or null item list, or a missing draw or total, shows 0.
                        if (listBean.getData().getTrade_items() != null && listBean.getData().getTrade_items().size() > 0) {
                            if (listBean.getData().getTrade_items().get(0).draw != null &&
                                    listBean.getData().getTrade_items().get(0).draw.total != null)
                                messageView.showPoints("所用积分：", listBean.getData().getTrade_items().get(0).draw.total.use_point);
                            else
                                messageView.showPoints("所用积分：", 0);
                        } else
                            messageView.showPoints("所用积分：", 0);
                        break;
                    //普通拼
                    case "common_draw":
                        messageView.setOrderType("免费拼");
                        messageView.showPrice("订单金额：", listBean.getData().getPrice());
                        break;
                    case "hyaline_draw":
                        messageView.setOrderType("透明拼");
                        messageView.showPrice("订单金额：", listBean.getData().getPrice());
                        break;
                    default:
                        break;

                }
            }
        }
    }
}
