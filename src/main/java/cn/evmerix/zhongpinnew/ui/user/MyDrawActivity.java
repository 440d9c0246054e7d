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

import kotlin.Metadata;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.ArrayList;
import java.util.HashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Metadata(bv = {1, 0, 3}, d1 = {"\0(\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0010\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\u0010\u000e\n\u0002\u0018\u0002\n\u0002\b\u0006\u0018\0 \u00102\u00020\u0001:\u0002\u0010\u0011B\u0007\u00a2\u0006\u0004\b\u000f\u0010\u0004J\r\u0010\u0003\u001a\u00020\u0002\u00a2\u0006\u0004\b\u0003\u0010\u0004J\u000f\u0010\u0005\u001a\u00020\u0002H\u0002\u00a2\u0006\u0004\b\u0005\u0010\u0004J\u0019\u0010\b\u001a\u00020\u00022\b\u0010\u0007\u001a\u0004\u0018\u00010\u0006H\u0014\u00a2\u0006\u0004\b\b\u0010\tR&\u0010\r\u001a\u0012\u0012\u0004\u0012\u00020\u000b0\nj\b\u0012\u0004\u0012\u00020\u000b`\f8\u0002@\u0002X\u0082\u000e\u00a2\u0006\u0006\n\u0004\b\r\u0010\u000e\u00a8\u0006\u0012"}, d2 = {"Lcn/evmerix/zhongpinnew/ui/user/MyDrawActivity;", "Lcn/evmerix/base/base/BaseHeadActivity;", "", "initHead", "()V", "initView", "Landroid/os/Bundle;", "savedInstanceState", "onCreate", "(Landroid/os/Bundle;)V", "Ljava/util/ArrayList;", "", "Lkotlin/collections/ArrayList;", "stringTitle", "Ljava/util/ArrayList;", "<init>", "Companion", "ViewPagerAdapter", "app_release"}, k = 1, mv = {1, 1, 15}, pn = "", xi = 0, xs = "")
public final class MyDrawActivity extends BaseHeadActivity {
   @NotNull
   public static final Companion Companion;
   public HashMap _$_findViewCache;
   public ArrayList<String> stringTitle = new ArrayList();

   public static final Context getActivityContext(MyDrawActivity activity) {
      return activity.activityContext;
   }

   public static final ArrayList getStringTitle(MyDrawActivity activity) {
      return activity.stringTitle;
   }

   public static final void setActivityContext(MyDrawActivity activity, Context context) {
      activity.activityContext = context;
   }

   public static final void setStringTitle(MyDrawActivity activity, ArrayList stringTitle) {
      activity.stringTitle = stringTitle;
   }

   private final void initView() {
      this.stringTitle.add("进行中");
      this.stringTitle.add("待领取");
      this.stringTitle.add("未发货");
      this.stringTitle.add("已发货");
      ViewPager integralOrderViewPager = (ViewPager)this._$_findCachedViewById(R.id.integralOrderViewPager);
      FragmentManager supportFragmentManager = this.getSupportFragmentManager();
      integralOrderViewPager.setAdapter(new MyDrawActivity.ViewPagerAdapter(supportFragmentManager));
      ((TabLayout)this._$_findCachedViewById(R.id.integralOrderTabLayout)).setupWithViewPager((ViewPager)this._$_findCachedViewById(R.id.integralOrderViewPager));
   }

   public final void initHead() {
      this.getBaseHeadView().setTitle("我的抽奖");
      this.getBaseHeadView().resetToDefault();
      this.getBaseHeadView().showBackButton(new View.OnClickListener() {
         public final void onClick(View it) {
            MyDrawActivity.this.finish();
         }
      });
      this.getBaseHeadView().setRightText(this.getString(R.string.draw_record), new View.OnClickListener() {
         public final void onClick(View it) {
            AppUtils.openActivity(MyDrawActivity.getActivityContext(MyDrawActivity.this), DrawRecordActivity.class);
         }
      });
      this.getBaseHeadView().getHeadArea().setBackgroundColor(ContextCompat.getColor(this.activityContext, R.color.main_orange));
   }

   public void onCreate(@Nullable Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_my_draw);
      this.initHead();
      this.initView();
   }

   public void _$_clearFindViewByIdCache() {
      if (this._$_findViewCache != null) {
         this._$_findViewCache.clear();
      }

   }

   // Looks a view up once and caches it by id
   public View _$_findCachedViewById(int id) {
      if (this._$_findViewCache == null) {
         this._$_findViewCache = new HashMap();
      }

      View view = (View)this._$_findViewCache.get(id);
      if (view == null) {
         view = this.findViewById(id);
         this._$_findViewCache.put(id, view);
      }

      return view;
   }

   static {
      Companion = new Companion((DefaultConstructorMarker)null);
   }

   public static final class Companion {
      public Companion() {
      }

      public final void start(@NotNull Context context) {
         Intent intent = new Intent(context, MyDrawActivity.class);
         context.startActivity(intent);
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }

   public final class ViewPagerAdapter extends FragmentPagerAdapter {

      public int getCount() {
         return MyDrawActivity.getStringTitle(MyDrawActivity.this).size();
      }

      @NotNull
      public Fragment getItem(int position) {
         Fragment fragment;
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
         return (CharSequence)MyDrawActivity.getStringTitle(MyDrawActivity.this).get(position);
      }

      public ViewPagerAdapter(@NotNull FragmentManager fm) {
         super(fm);
      }
   }
}
