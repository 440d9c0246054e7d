/*
 * Shows the user's lottery entries as four swipeable tabs, each a MyDrawFragment filtered by a
 * status key. onCreate inflates the layout, then initHead sets up the shared header with a back
 * button and a link to DrawRecordActivity, then initView fills stringTitle and binds the pager and
 * tab strip. The adapter reads stringTitle for both its page count and its tab labels, so the
 * titles must be in place before the adapter is attached. Companion.start opens the screen from
 * any Context.
 */
package cn.evmerix.zhongpinnew.ui.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.util.AppUtils;

import cn.evmerix.base.base.BaseHeadActivity;
import cn.evmerix.zhongpinnew.R;
import cn.evmerix.zhongpinnew.ui.integral.DrawRecordActivity;

import com.google.android.material.tabs.TabLayout;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.ArrayList;
import java.util.HashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class MyDrawActivity extends BaseHeadActivity {
   @NotNull
   public static final Companion Companion;
   /**
    * Created lazily by findCachedView; maps layout ids to views so repeated lookups skip
    * findViewById.
    */
   public HashMap<Integer, View> viewCache;
   /**
    * Tab labels in display order; the list size is the page count and entry i labels page i.
    */
   public ArrayList<String> stringTitle = new ArrayList<>();

   /**
    * Static accessors let the anonymous header listeners and the inner adapter reach the
    * activity's state.
    */
   public static final Context getActivityContext(MyDrawActivity activity) {
      return activity.activityContext;
   }

   public static final ArrayList<String> getStringTitle(MyDrawActivity activity) {
      return activity.stringTitle;
   }

   public static final void setActivityContext(MyDrawActivity activity, Context context) {
      activity.activityContext = context;
   }

   public static final void setStringTitle(MyDrawActivity activity, ArrayList stringTitle) {
      activity.stringTitle = stringTitle;
   }

   /**
    * The four titles (in progress, to claim, not shipped, shipped) must be added before the
    * adapter is set, because getCount reads their size; with the list still empty the pager would
    * show no pages. Their order matches the status keys getItem passes for positions 0 to 3.
    */
   private final void initView() {
      this.stringTitle.add("进行中");
      this.stringTitle.add("待领取");
      this.stringTitle.add("未发货");
      this.stringTitle.add("已发货");
      ViewPager integralOrderViewPager = (ViewPager)this.findCachedView(R.id.integralOrderViewPager);
      FragmentManager supportFragmentManager = this.getSupportFragmentManager();
      integralOrderViewPager.setAdapter(new MyDrawActivity.ViewPagerAdapter(supportFragmentManager));
      ((TabLayout)this.findCachedView(R.id.integralOrderTabLayout)).setupWithViewPager((ViewPager)this.findCachedView(R.id.integralOrderViewPager));
   }

   public final void initHead() {
      this.getBaseHeadView().setTitle("我的抽奖");
      this.getBaseHeadView().resetToDefault();
      this.getBaseHeadView().showBackButton(new View.OnClickListener() {
         public final void onClick(View it) {
            MyDrawActivity.this.finish();
         }
      });
      // The right-hand header text opens the draw record screen from the stored activity context.
      this.getBaseHeadView().setRightText(this.getString(R.string.draw_record), new View.OnClickListener() {
         public final void onClick(View it) {
            AppUtils.openActivity(MyDrawActivity.getActivityContext(MyDrawActivity.this), DrawRecordActivity.class);
         }
      });
      this.getBaseHeadView().getHeadArea().setBackgroundColor(ContextCompat.getColor(this.activityContext, R.color.main_orange));
   }

   /**
    * setContentView must run first, since initHead and initView both look up views in the inflated
    * layout.
    */
   public void onCreate(@Nullable Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_my_draw);
      this.initHead();
      this.initView();
   }

   /**
    * Empties the cache but keeps the map; a null cache means no lookup has happened yet, so there
    * is nothing to clear.
    */
   public void clearViewCache() {
      if (this.viewCache != null) {
         this.viewCache.clear();
      }

   }

   // Looks a view up once and caches it by id
   public View findCachedView(int id) {
      if (this.viewCache == null) {
         this.viewCache = new HashMap<>();
      }

      View view = this.viewCache.get(id);
      // A miss, including an id stored as null because findViewById found nothing, triggers a
      // fresh lookup, so a view absent from the layout is searched for again on every call.
      if (view == null) {
         view = this.findViewById(id);
         this.viewCache.put(id, view);
      }

      return view;
   }

   static {
      Companion = new Companion((DefaultConstructorMarker)null);
   }

   public static final class Companion {
      public Companion() {
      }

      /**
       * Starts the screen with a plain Intent; it needs no extras because the tabs are fixed.
       */
      public final void start(@NotNull Context context) {
         Intent intent = new Intent(context, MyDrawActivity.class);
         context.startActivity(intent);
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }

   /**
    * Pager adapter whose pages follow stringTitle; it is an inner class so it can read the owning
    * activity's titles.
    */
   public final class ViewPagerAdapter extends FragmentPagerAdapter {

      public int getCount() {
         return MyDrawActivity.getStringTitle(MyDrawActivity.this).size();
      }

      @NotNull
      public Fragment getItem(int position) {
         Fragment fragment;
         // Each position maps to one status key, e.g. position 2 gives a fragment for "unshipped";
         // any position above 3 falls back to "shipped".
         switch(position) {
         case 0:
            fragment = MyDrawFragment.Companion.newInstance("ongoing");
            break;
         case 1:
            fragment = MyDrawFragment.Companion.newInstance("unclaimed");
            break;
         case 2:
            fragment = MyDrawFragment.Companion.newInstance("unshipped");
            break;
         case 3:
            fragment = MyDrawFragment.Companion.newInstance("shipped");
            break;
         default:
            fragment = MyDrawFragment.Companion.newInstance("shipped");
         }

         return fragment;
      }

      @Nullable
      public CharSequence getPageTitle(int position) {
         // Positions come from the pager and stay below getCount, so the lookup stays inside
         // stringTitle.
         return MyDrawActivity.getStringTitle(MyDrawActivity.this).get(position);
      }

      public ViewPagerAdapter(@NotNull FragmentManager fm) {
         super(fm);
      }
   }
}
