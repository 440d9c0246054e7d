/*
 * Shows past draw issues as two kinds of row chosen by getItemType. Issues with a winner use
 * ItemWinnerHistoryView, and the others use ItemUnWinnerView. The load-more base supplies dataList
 * and context. onBindItemViewHolder recomputes the type to cast the holder, so it must agree with
 * the holder onCreateItemViewHolder built for that value. Winner rows show record number, draw
 * time, winning code and winner details; an avatar tap opens the winner detail screen and a row
 * tap opens goods detail. Other rows show image, issue title and price, and a tap opens goods
 * detail.
 */
package cn.evmerix.zhongpinnew.adapter.user;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.evmerix.base.adapter.RecyclerLoadMoreBaseAdapter;
import cn.evmerix.data.data.bean.goods.AnnouncementGoodsBean;
import cn.evmerix.zhongpinnew.ui.index.freejoin.GoodsDetailActivity;
import cn.evmerix.zhongpinnew.ui.user.winner.WinnerDetailActivity;
import cn.evmerix.zhongpinnew.view.ItemUnWinnerView;
import cn.evmerix.zhongpinnew.view.ItemWinnerHistoryView;

public class HistoryWinnerAdapter extends RecyclerLoadMoreBaseAdapter<AnnouncementGoodsBean> {
    public HistoryWinnerAdapter(Context context, RecyclerView recyclerView) {
        super(context, recyclerView);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Must match the branch in onCreateItemViewHolder, otherwise the cast below fails.
        if (getItemType(position) == 1) {
            WinnerHistoryViewHolder winnerHistoryViewHolder = (WinnerHistoryViewHolder) holder;
            WinnerHistoryViewHolder.bindWinner(winnerHistoryViewHolder, position);
            winnerHistoryViewHolder.attachClick(position);
        } else {
            UnWinnerViewHolder unWinnerViewHolder = (UnWinnerViewHolder) holder;
            UnWinnerViewHolder.bindUnWinner(unWinnerViewHolder, position);

            unWinnerViewHolder.prepareItem(position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup viewGroup, int i) {

        // A value of 1 builds a winner row; any other value builds the row without a winner.
        if (i == 1) {
            return new WinnerHistoryViewHolder(new ItemWinnerHistoryView(context));
        } else {
            return new UnWinnerViewHolder(new ItemUnWinnerView(context));
        }

    }

    @Override
    public int getItemType(int position) {
        super.getItemType(position);
        //1获奖
        if (dataList.get(position).winner != null) {
            return 1;
        } else {
            return super.getItemType(position);
        }
    }

    public class WinnerHistoryViewHolder extends RecyclerView.ViewHolder {
        public ItemWinnerHistoryView itemView;

        public WinnerHistoryViewHolder(@NonNull View itemView) {
            super(itemView);
            this.itemView = (ItemWinnerHistoryView) itemView;
        }

        public static void bindWinner(WinnerHistoryViewHolder holder, int idx) {
            holder.fillWinner(idx);
        }

        private void fillWinner(int idx) {
            final AnnouncementGoodsBean bean = dataList.get(idx);

            itemView.setRecordNum(bean.index);

            // Converts seconds to milliseconds in long arithmetic; 1700000000 becomes
            // 1700000000000, which would exceed the int range if multiplied as an int.
            itemView.setTime(bean.waited_at * 1000L);
            itemView.setCode(String.valueOf(bean.winner_num));

            // A winner without info also takes the reset branch below.
            if (bean.winner != null && bean.winner.info != null) {
                itemView.setParticipateNum(bean.winner.users_count);
                if (bean.winner.info.avatar != null) {
                    itemView.setAvartar(bean.winner.info.avatar.url);
                } else {
                    itemView.setAvartar("");
                }
                itemView.setWinner(bean.winner.info.nickname, bean.winner.ip);
                itemView.setWinnerId(String.valueOf(bean.winner.info.sn));

                itemView.getAvartarView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the detail screen for the user_id of the bean captured at this
                        // bind.
                        WinnerDetailActivity.companion.launch(v.getContext(), bean.winner.user_id);
                    }
                });
            } else {
                // Clearing every winner field, and the avatar click, stops a recycled row from
                // showing or opening the previous winner.
                itemView.setParticipateNum(0);
                itemView.setAvartar("");
                itemView.setWinner("", "");
                itemView.setWinnerId("");
                itemView.getAvartarView().setOnClickListener(null);
            }

        }

        /**
         * Replaces the row click on every bind so it opens the goods of the current bean.
         */
        public void attachClick(int idx) {
            final AnnouncementGoodsBean bean = dataList.get(idx);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The goods id and the issue's draw id, as rows without a winner pass them.
                    GoodsDetailActivity.Companion.start(context, bean.item != null ? bean.item.id : 0, bean.id);
                }
            });

        }
    }


    public class UnWinnerViewHolder extends RecyclerView.ViewHolder {

        public ItemUnWinnerView itemView;

        public UnWinnerViewHolder(@NonNull View itemView) {
            super(itemView);
            this.itemView = (ItemUnWinnerView) itemView;
        }

        public static void bindUnWinner(UnWinnerViewHolder holder, int idx) {
            holder.fillUnWinner(idx);
        }

        private void fillUnWinner(int idx) {
            final AnnouncementGoodsBean bean = dataList.get(idx);
            final AnnouncementGoodsBean.ItemBean item = bean.item;
            // Without an item, the fields reset to blank values and the row click is replaced by
            // one that does nothing.
            if (item != null) {
                if (item.image != null) {
                    itemView.setImage(item.image.url);
                } else {
                    itemView.setImage("");
                }
                itemView.setGoodsIssueTitle(bean.index, item.name);
                itemView.setPrice(item.price);

                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // item.id and bean.id are captured at bind time, so the tap opens the
                        // issue this row was last bound to.
                        GoodsDetailActivity.Companion.start(context, item.id, bean.id);
                    }
                });
            } else {
                itemView.setImage("");
                itemView.setGoodsIssueTitle(0, "");
                itemView.setPrice(0.00);

                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
            }
        }

        public void prepareItem(int position) {
            final AnnouncementGoodsBean bean = dataList.get(position);

        }
    }


}
