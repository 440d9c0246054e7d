/*
 * Shows recent announcements in a two-column grid for vlayout. Each holder renders one
 * AnnouncementGoodsBean by status. For a "waiting" item whose draw time has not passed, it starts
 * a CountDownTimer that updates the row and, on finish, switches to the waiting style and calls
 * the refresh listener. All timers are also collected in the shared timers vector so that
 * cancelTimers can stop every one. Clicking a row opens the goods detail or shows a toast when the
 * item is missing.
 */
package cn.evmerix.zhongpinnew.adapter;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.util.AndroidUtil;
import app.util.ToastHelper;

import cn.evmerix.base.adapter.BaseVLayoutAdapter;
import cn.evmerix.data.data.bean.goods.AnnouncementGoodsBean;
import cn.evmerix.zhongpinnew.R;
import cn.evmerix.zhongpinnew.ui.index.freejoin.GoodsDetailActivity;
import cn.evmerix.zhongpinnew.view.ItemLatestAnnouncementView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;

import java.util.Vector;

public class LatestAnnouncementAdapter extends BaseVLayoutAdapter<AnnouncementGoodsBean, RecyclerView.ViewHolder> {

    /**
     * Called when a row's countdown reaches its end, so the owner can reload the data.
     */
    public interface AnnouncementRefreshListener {
        void onRefresh();
    }

    /**
     * Holds every countdown started by any row, so cancelTimers can stop them all.
     */
    public Vector<CountDownTimer> timers = new Vector<>();

    public Context context;

    public AnnouncementRefreshListener refreshListener;

    public LatestAnnouncementAdapter(Context context) {
        this.context = context;
    }

    /**
     * All rows share a single view type.
     */
    @Override
    public int getViewType(int position) {
        return 0;
    }

    @Override
    public LayoutHelper createDefaultLayoutHelper() {
        // Two equal columns (weights 50/50) on a white background. The gap is 4 dp and the left
        // and right padding is 8 dp, converted to pixels for this context.
        GridLayoutHelper helper = new GridLayoutHelper(2);
        helper.setBgColor(ContextCompat.getColor(context, R.color.white));
        helper.setAutoExpand(false);
        helper.setWeights(new float[]{50f, 50f});
        helper.setGap((int) AndroidUtil.dpToPx(4.0F, context));
        helper.setPaddingLeft((int) AndroidUtil.dpToPx(8.0F, context));
        helper.setPaddingRight((int) AndroidUtil.dpToPx(8.0F, context));
        return helper;
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new AnnouncementViewHolder(new ItemLatestAnnouncementView(context));
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position) {
        ((AnnouncementViewHolder) holder).bindItem(position);
    }

    public void setAnnouncementRefreshListener(AnnouncementRefreshListener listener) {
        refreshListener = listener;
    }

    /**
     * Stops every countdown; none of them finishes, so no row changes and no refresh is asked.
     */
    public void cancelTimers() {
        for (CountDownTimer timer : timers) {
            timer.cancel();
        }
        timers.clear();
    }

    public class AnnouncementViewHolder extends RecyclerView.ViewHolder {

        public ItemLatestAnnouncementView announcementView;

        /**
         * The countdown owned by the row this holder is showing now, or null.
         */
        public CountDownTimer timer;

        public AnnouncementViewHolder(View itemView) {
            super(itemView);
            announcementView = (ItemLatestAnnouncementView) itemView;
        }

        /**
         * A reused holder may still run the countdown of its earlier item, so that countdown is
         * stopped before the new item is bound.
         */
        private void bindItem(int position) {
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
            final AnnouncementGoodsBean goods = (AnnouncementGoodsBean) getItems().get(position);

            announcementView.setTitle(goods.index, goods.item == null ? "" : goods.item.name);
            if (goods.item != null && goods.item.image != null){
                announcementView.setGoodsImg(goods.item.image.url);
            }else {
                announcementView.setGoodsImg("");
            }
            // 参与人数
            announcementView.setParticipateNum(0);

            // A status other than these three leaves the row's style as it was.
            switch (goods.status) {
                case "waiting":
                    // 开奖时间已过,等待开奖
                    if (System.currentTimeMillis() / 1000 - goods.waiting_at > goods.waited_second) {
                        announcementView.showStyle(ItemLatestAnnouncementView.TYPE.WAIT);
                    } else {
                        announcementView.showStyle(ItemLatestAnnouncementView.TYPE.COUNTDOWN);
                        // The remaining time is the end of the wait minus now, in milliseconds.
                        // With waiting_at 1000, waited_second 180 and now 1100000 ms, that is
                        // 1180000 − 1100000 = 80000 ms.
                        long total = goods.waiting_at * 1000L + goods.waited_second * 1000L - System.currentTimeMillis();
                        // A 10 ms tick keeps the displayed time moving smoothly.
                        timer = new CountDownTimer(total, 10L) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                // The remaining time is recomputed from the wall clock instead of
                                // from millisUntilFinished.
                                long has = System.currentTimeMillis() - goods.waiting_at * 1000L;
                                // 开奖时间已过,等待开奖
                                if (goods.waited_second * 1000L - has < 0) {
                                    announcementView.showStyle(ItemLatestAnnouncementView.TYPE.WAIT);
                                } else {
                                    announcementView.setCountDownTime(goods.waited_second * 1000L - has);
                                }
                            }

                            @Override
                            public void onFinish() {
                                // Clears the holder's reference before showing the waiting style
                                // and asking the owner to refresh.
                                if (timer != null) {
                                    timer.cancel();
                                    timer = null;
                                }
                                announcementView.showStyle(ItemLatestAnnouncementView.TYPE.WAIT);
                                if (refreshListener != null) {
                                    refreshListener.onRefresh();
                                }
                            }
                        }.start();
                        // Registered so cancelTimers can stop it even after the holder has moved
                        // on.
                        timers.add(timer);
                    }
                    break;
                case "waited":
                // Finished and closed items share the same display.
                case "closed":
                    announcementView.showStyle(ItemLatestAnnouncementView.TYPE.NORMAL);
                    if (goods.winner != null && goods.winner.info != null) {
                        announcementView.setWinner(goods.winner.info.nickname);
                        announcementView.setCode(goods.winner.lucky_num);
                        // The participant count comes from the winner record, so it stays 0 when
                        // there is no winner info.
                        announcementView.setParticipateNum(goods.winner.users_count);
                    } else {
                        announcementView.setWinner("");
                        announcementView.setCode("");
                    }
                    // waited_at is in seconds and is scaled to milliseconds for display.
                    announcementView.setAnnounceementTime(goods.waited_at * 1000L);
                    break;
            }

            announcementView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (goods.item != null) {
                        // Opens the detail with the item id and the announcement's own id.
                        GoodsDetailActivity.Companion.start(context, goods.item.id, goods.id);
                    } else {
                        ToastHelper.show("商品信息错误，请刷新后重试", context);
                    }
                }
            });
        }
    }
}
