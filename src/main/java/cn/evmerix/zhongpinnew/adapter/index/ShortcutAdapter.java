/*
 * Supplies a single-row section for a vlayout DelegateAdapter list; the row holds a Switch and a
 * two-page ViewPager of shortcut fragments. All wiring happens once in the view holder's
 * constructor, so onBindViewHolder has nothing to do. Purchase clicks on the first page pass
 * through a lambda to whatever OnPurchaseClickListener the adapter holds at click time. Selecting
 * a page moves the switch to match.
 */
package cn.evmerix.zhongpinnew.adapter.index;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.evmerix.zhongpinnew.R;
import cn.evmerix.zhongpinnew.ui.ShortcutFragmentOne;
import cn.evmerix.zhongpinnew.ui.ShortcutFragmentTwo;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

public class ShortcutAdapter extends DelegateAdapter.Adapter<ShortcutAdapter.ShortcutViewHolder>{

    public final Context context;
    /**
     * Returned for every position, so the DelegateAdapter can tell this section's views apart from
     * those of other sections.
     */
    public final int viewType;

    public OnPurchaseClickListener purchaseListener;

    public void setOnPurchaseClickListener(OnPurchaseClickListener listener){
        this.purchaseListener = listener;
    }

    public ShortcutAdapter(Context context, int viewType) {
        this.context = context;
        this.viewType = viewType;
    }

    @Override
    public int getItemViewType(int position) {
        return viewType;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    public ShortcutAdapter.ShortcutViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflated layout must contain the sw_itch and view_pager_shortcut ids that the holder
        // looks up.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_index_shortcut, parent, false);
        ShortcutViewHolder holder = new ShortcutViewHolder(view);
        return holder;
    }

    /**
     * Left empty because the holder sets up its pager and listeners when it is created, and the
     * row carries no per-position data.
     */
    @Override
    public void onBindViewHolder(@NonNull ShortcutAdapter.ShortcutViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // The section always has exactly one row.
        return 1;
    }


    public static class ShortcutPagerAdapter extends FragmentStatePagerAdapter {
        public OnPurchaseClickListener purchaseListener;


        public ShortcutPagerAdapter(@NonNull FragmentManager fm, int behavior) {
            super(fm, behavior);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {

            // Position 0 gets ShortcutFragmentOne carrying purchaseListener, and any other
            // position gets ShortcutFragmentTwo; getCount keeps positions to 0 and 1.
            if (position == 0){
                ShortcutFragmentOne page = new ShortcutFragmentOne();
                // The listener is copied when the fragment is created, so the pager adapter's
                // purchaseListener must be set before page 0 is requested.
                page.onPurchaseClickListener = purchaseListener;
                return page;
            }else {
                return new ShortcutFragmentTwo();
            }
        }

        @Override
        public int getCount() {
            return 2;
        }
    }

    public class ShortcutViewHolder extends RecyclerView.ViewHolder{

        public Switch switchView;
        public ViewPager viewPager;
        public ShortcutPagerAdapter pagerAdapter;

        public ShortcutViewHolder(View itemView) {
            super(itemView);
            switchView = itemView.findViewById(R.id.sw_itch);
            viewPager = itemView.findViewById(R.id.view_pager_shortcut);
            // Casting the context means this adapter needs a FragmentActivity. With this behavior,
            // only the visible page's fragment reaches the resumed state.
            pagerAdapter = new ShortcutPagerAdapter(((FragmentActivity) context).getSupportFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            // the first page's limited-purchase entry reaches the listener the home screen set
            pagerAdapter.purchaseListener = () -> {
                // The adapter's field is read on each click, so setOnPurchaseClickListener still
                // takes effect when it is called after the row exists.
                if (purchaseListener != null) {
                    purchaseListener.onPurchaseClick();
                }
            };
            viewPager.setAdapter(pagerAdapter);
            /**
             * 页面的改变 ; 对应的switch的状态改变
             */
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Page 0 unchecks the switch and page 1 checks it. No listener is put on the
                    // switch, so toggling it does not change the page.
                    if (position == 0){
                        switchView.setChecked(false);
                    }else{
                        switchView.setChecked(true);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
    }


    public interface OnPurchaseClickListener{
        void onPurchaseClick();
    }


}
