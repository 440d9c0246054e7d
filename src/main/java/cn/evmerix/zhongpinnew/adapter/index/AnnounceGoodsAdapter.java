/*
 * Shows announced goods as a three-column grid section of a vlayout page, each cell an
 * ItemSquareGoodsView. Binding sets the image, then branches on the item's status: a waiting item
 * gets a live countdown to waiting_at + waited_second (both in seconds), and a drawn or closed
 * item shows the winner's nickname. Each countdown timer is kept on its holder and cancelled on
 * the next bind of that holder. When a countdown ends, refreshListener is told so the owner can
 * reload the list.
 */
package cn.evmerix.zhongpinnew.adapter.index;

import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.util.AndroidUtil;
import app.util.ToastHelper;

import cn.evmerix.data.data.bean.goods.AnnouncementGoodsBean;
import cn.evmerix.zhongpinnew.ui.index.freejoin.GoodsDetailActivity;
import cn.evmerix.zhongpinnew.view.ItemSquareGoodsView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;

import java.util.ArrayList;
import java.util.List;

public class AnnounceGoodsAdapter extends DelegateAdapter.Adapter<AnnounceGoodsAdapter.GoodsViewHolder> {
    public Context context;

    public List<AnnouncementGoodsBean> goods = new ArrayList<>();

    public int viewType;

    public AnnounceGoodsAdapter(Context context, int viewType) {
        this.context = context;
        this.viewType = viewType;
    }

    @Override
    public int getItemCount() {
        return goods.size();
    }

    @Override
    public int getItemViewType(int position) {
        return viewType;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Three columns with setAutoExpand(false), so a last row holding fewer goods keeps
        // column-width cells instead of stretching them.
        GridLayoutHelper mLayoutHelper = new GridLayoutHelper(3);
        mLayoutHelper.setHGap((int) AndroidUtil.dpToPx(8, context));
        mLayoutHelper.setBgColor(Color.WHITE);
        mLayoutHelper.setAutoExpand(false);
        mLayoutHelper.setPaddingLeft((int) AndroidUtil.dpToPx(14, context));
        mLayoutHelper.setPaddingRight((int) AndroidUtil.dpToPx(14, context));
        mLayoutHelper.setPaddingBottom((int) AndroidUtil.dpToPx(12, context));
        return mLayoutHelper;
    }

    @Override
    public void onBindViewHolder(GoodsViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates ItemSquareGoodsView items.
        ItemSquareGoodsView view = (ItemSquareGoodsView) holder.itemView;
        final AnnouncementGoodsBean announcementGoodsBean = goods.get(position);
        if (announcementGoodsBean.item != null) {
            if (announcementGoodsBean.item.image != null) {
                view.setGoodsImg(announcementGoodsBean.item.image.url);
            }
        }
        // A recycled holder may still run the timer of the item it showed before, which would keep
        // writing that item's time into this view.
        if (holder.countDownTimer != null) {
            holder.countDownTimer.cancel();
            holder.countDownTimer = null;
        }
        // Switching on a String throws NullPointerException if status is null; any other status
        // leaves the text the view already had.
        switch (announcementGoodsBean.status) {
            case "waiting":
                // waiting_at is in seconds, so the clock is cut to seconds. Example: waiting_at
                // 1000, waited_second 60, now 1030 gives 30, within 60, so the countdown starts;
                // at now 1070 it gives 70 and the system tip shows.
                long currentTime = System.currentTimeMillis() / 1000;
                long systemTip = currentTime - announcementGoodsBean.waiting_at;
                if (systemTip > announcementGoodsBean.waited_second) {
                    view.setSystemTips();
                } else {
                    view.setCountDownTimeStyle();
                    long time = announcementGoodsBean.waiting_at * 1000L;
                    long duration = announcementGoodsBean.waited_second * 1000L;
                    // Milliseconds left; with the numbers above, (60000 + 1000000) - 1030000 =
                    // 30000.
                    long countDownTime = (duration + time) - System.currentTimeMillis();
                    // Updates the remaining time every 10 ms until the draw time is reached
                    holder.countDownTimer = new CountDownTimer(countDownTime, 10) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            // The remaining time is worked out from the wall clock rather than
                            // millisUntilFinished, and it switches to the system tip once it drops
                            // below zero.
                            long currentTimeMillis = System.currentTimeMillis();
                            long deltaTime = currentTimeMillis - announcementGoodsBean.waiting_at * 1000L;
                            long remaindTime = announcementGoodsBean.waited_second * 1000L - deltaTime;
                            if (remaindTime < 0){
                                view.setSystemTips();
                            } else {
                                view.setCountDownTime(remaindTime);
                            }
                        }

                        @Override
                        public void onFinish() {
                            if (holder.countDownTimer != null) {
                                holder.countDownTimer.cancel();
                            }
                            view.setSystemTips();
                            if (refreshListener != null) {
                                refreshListener.onRefresh();
                            }
                        }
                    }.start();
                }
                break;
            case "waited":
            case "closed":
                if (announcementGoodsBean.winner != null && announcementGoodsBean.winner.info != null) {
                    view.setWinner(announcementGoodsBean.winner.info.nickname);
                } else {
                    view.setWinner("");
                }
                break;
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without its item a toast appears instead of the detail page.
                if (announcementGoodsBean.item != null) {
                    GoodsDetailActivity.Companion.start(context, announcementGoodsBean.item.id, announcementGoodsBean.id);
                } else {
                    ToastHelper.show("商品信息错误，请刷新后重试", context);
                }
            }
        });
    }

    @Override
    public GoodsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemSquareGoodsView view = new ItemSquareGoodsView(context);
        return new GoodsViewHolder(view);
    }

    /**
     * Keeps the caller's list itself and does not notify; the caller must trigger the rebind.
     */
    public void setGoods(List<AnnouncementGoodsBean> goods) {
        this.goods = goods;
    }

    public void setAnnouncementRefreshListener(RefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    public class GoodsViewHolder extends RecyclerView.ViewHolder {

        public CountDownTimer countDownTimer;

        public GoodsViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * May stay null; each use checks it first.
     */
    public RefreshListener refreshListener;

    public interface RefreshListener {
        void onRefresh();
    }
}
