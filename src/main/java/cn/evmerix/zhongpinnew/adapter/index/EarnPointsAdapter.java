/*
 * Fills a RecyclerView with one EarnPointsOptionView row per EarnPointsOptionBean in mData.
 * setData swaps the list and redraws, and onBindViewHolder hands each bean to ViewHolder.setData,
 * which picks the title, icon, points, button state and tap action from the bean's type string.
 * Four task types report taps through the optional OnListener set with setOnListener, while
 * daily_draw and earn_points start an activity straight from mContext.
 */
package cn.evmerix.zhongpinnew.adapter.index;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.util.AppUtils;
import cn.evmerix.data.data.bean.index.EarnPointsOptionBean;
import cn.evmerix.zhongpinnew.R;
import cn.evmerix.zhongpinnew.ui.classify.integral.GetIntegralActivity;
import cn.evmerix.zhongpinnew.ui.index.freejoin.FreeJoinHomeActivity;
import cn.evmerix.zhongpinnew.view.EarnPointsOptionView;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public final class EarnPointsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Null until setOnListener is called; each click handler reads it at tap time, so a listener
     * set after rows are bound still receives their taps.
     */
    public EarnPointsAdapter.OnListener mOnListener;
    @NotNull
    public final Context mContext;
    /**
     * Starts empty, so getItemCount is 0 until setData replaces it wholesale.
     */
    public ArrayList<EarnPointsOptionBean> mData;
    
    public final class ViewHolder extends RecyclerView.ViewHolder {
        @NotNull
        public final EarnPointsOptionView item;
        
        public ViewHolder(@NotNull View itemView) {
            super(itemView);
            Intrinsics.checkParameterIsNotNull(itemView, "itemView");
            // The cast throws ClassCastException unless itemView is an EarnPointsOptionView;
            // onCreateViewHolder always passes one.
            this.item = (EarnPointsOptionView)itemView;
        }
        
        @NotNull
        public final EarnPointsOptionView getItem() {
            return this.item;
        }
        
        /**
         * Only six type strings are handled; a null or any other type skips every setter, so the
         * recycled view keeps whatever an earlier bind put on it. In each case a completed value
         * of exactly 1 gives a disabled button with the done label, and any other value, such as
         * 0, gives an enabled action button. The break inside the if leaves the switch, so the
         * enabled label is not applied afterwards.
         */
        public final void setData(@NotNull EarnPointsOptionBean bean, int position) {
            Intrinsics.checkParameterIsNotNull(bean, "bean");
            String type = bean.getType();
            if (type != null)
                switch (type) {
                    case "newcomer" :
                        this.item.setTitle("新人收发");
                        this.item.setIcon(R.drawable.ic_task_new_reward);
                        // A new click listener is set on each bind, replacing the one from
                        // whichever row this holder showed before.
                        this.item.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public final void onClick(View view) {
                                // A tap before setOnListener does nothing.
                                if (mOnListener != null)
                                    mOnListener.onClaimNewcomer();
                            }
                        });
                        this.item.setPoints(bean.getPoint());
                        if (bean.getCompleted() == 1) {
                            this.item.setButton("已领取", false);
                            break;
                        }
                        this.item.setButton("领取", true);
                        break;
                    case "daily_share" :
                        this.item.setTitle("每日分享");
                        this.item.setIcon(R.drawable.ic_task_share);
                        this.item.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public final void onClick(View view) {
                                if (mOnListener != null)
                                    mOnListener.onDailyShare();
                            }
                        });
                        this.item.setPoints(bean.getPoint());
                        if (bean.getCompleted() == 1) {
                            this.item.setButton("已分享", false);
                            break;
                        }
                        this.item.setButton("去分享", true);
                        break;
                    case "share_friend" :
                        // Uses the single-title setter and never passes bean.getPoint() to the
                        // view; share_order and earn_points do the same.
                        this.item.setShowSingleTitle("邀请好友");
                        this.item.setIcon(R.drawable.ic_task_invite_friends);
                        this.item.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public final void onClick(View view) {
                                if (mOnListener != null)
                                    mOnListener.onInviteFriend();
                            }
                        });
                        if (bean.getCompleted() == 1) {
                            this.item.setButton("已邀请", false);
                            break;
                        }
                        this.item.setButton("去邀请", true);
                        break;
                    case "daily_draw" :
                        this.item.setTitle("每日参与拼购");
                        this.item.setIcon(R.drawable.ic_task_buy_together);
                        this.item.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public final void onClick(View view) {
                                // Opens the activity directly from the adapter's context, with no
                                // callback through OnListener.
                                AppUtils.openActivity(EarnPointsAdapter.this.getMContext(), FreeJoinHomeActivity.class);
                            }
                        });
                        this.item.setPoints(bean.getPoint());
                        if (bean.getCompleted() == 1) {
                            this.item.setButton("已参与", false);
                            break;
                        }
                        this.item.setButton("去参加", true);
                        break;
                    case "share_order" :
                        this.item.setShowSingleTitle("晒单有奖");
                        this.item.setIcon(R.drawable.ic_task_suntan);
                        this.item.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public final void onClick(View view) {
                                if (mOnListener != null)
                                    mOnListener.onShareOrder();
                            }
                        });
                        if (bean.getCompleted() == 1) {
                            this.item.setButton("已参与", false);
                            break;
                        }
                        this.item.setButton("去参加", true);
                        break;
                    case "earn_points" :
                        this.item.setShowSingleTitle("积分获得");
                        this.item.setIcon(R.drawable.ic_task_gain_points);
                        this.item.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public final void onClick(View view) {
                                // Like daily_draw, this row bypasses OnListener and starts
                                // GetIntegralActivity itself.
                                GetIntegralActivity.Companion.start(EarnPointsAdapter.this.getMContext());
                            }
                        });
                        if (bean.getCompleted() == 1) {
                            this.item.setButton("已参加", false);
                            break;
                        }
                        this.item.setButton("去参加", true);
                        break;
                }
        }
    }
    
    public EarnPointsAdapter(@NotNull Context mContext) {
        super();
        this.mContext = mContext;
        this.mData = new ArrayList<EarnPointsOptionBean>();
    }
    
    @NotNull
    public final Context getMContext() {
        return this.mContext;
    }
    
    @Override
    public int getItemCount() {
        return this.mData.size();
    }
    
    /**
     * Casts every holder to the inner ViewHolder, which holds because onCreateViewHolder creates
     * only that type and viewType is ignored.
     */
    @Override
    public void onBindViewHolder(@NotNull RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        // position indexes mData directly; ArrayList.get throws if the list was shortened without
        // a following notify call.
        EarnPointsOptionBean data = this.mData.get(position);
        Intrinsics.checkExpressionValueIsNotNull(data, "mData.get(position)");
        ((EarnPointsAdapter.ViewHolder)holder).setData(data, position);
    }
    
    @Override
    @NotNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        // Every row is built in code from mContext; parent is only null-checked, and nothing is
        // inflated into it.
        return new ViewHolder(new EarnPointsOptionView(this.mContext, null, 0, 6, null));
    }
    
    public final void setData(@NotNull ArrayList<EarnPointsOptionBean> beans) {
        Intrinsics.checkParameterIsNotNull(beans, "beans");
        // Keeps the caller's list object itself, so later edits to it show only after another
        // notify; notifyDataSetChanged rebinds every visible row.
        this.mData = beans;
        notifyDataSetChanged();
    }
    
    /**
     * Replaces any earlier listener; passing null throws from the Intrinsics check rather than
     * clearing it.
     */
    public final void setOnListener(@NotNull OnListener listener) {
        Intrinsics.checkParameterIsNotNull(listener, "listener");
        this.mOnListener = listener;
    }
    
    /**
     * Callbacks for the newcomer, daily share, invite and share order rows, which the adapter
     * leaves to its owner instead of opening a screen itself.
     */
    public interface OnListener {
        void onClaimNewcomer();
        
        void onDailyShare();
        
        void onInviteFriend();
        
        void onShareOrder();
    }
}
