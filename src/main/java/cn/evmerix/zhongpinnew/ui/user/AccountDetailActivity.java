/*
 * Shows a paged list of account records for the signed-in user. onCreate sets up the header and
 * wires the RecyclerView, adapter and swipe layout into the load-more base class, then requests
 * the first page. Reaching the end of the list calls loadMore for the next page. Both loads go
 * through one UserRepository, using the base class's page number, page size and callbacks, so the
 * paging state lives in the base class. Views are found through a per-activity id cache, and the
 * nested launcher opens the screen only after a login check.
 */
package cn.evmerix.zhongpinnew.ui.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.util.AppUtils;

import cn.evmerix.base.adapter.RecyclerLoadMoreBaseAdapter;
import cn.evmerix.data.BaseLoadMore.BaseListLoadMoreActivity;
import cn.evmerix.data.data.provider.user.UserRepository;
import cn.evmerix.view.divideritemdecoration.HorizontalDividerItemDecoration;
import cn.evmerix.data.data.bean.user.AccountRecordBean;
import cn.evmerix.zhongpinnew.R;
import cn.evmerix.zhongpinnew.adapter.AccountDetailListAdapter;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AccountDetailActivity extends BaseListLoadMoreActivity<AccountRecordBean> {
   /**
    * Assigned in initRecyclerView. Each read checks for null and throws an uninitialised-property
    * exception if the field is read before then.
    */
   public AccountDetailListAdapter mListAdapter;
   /**
    * Created in onCreate and released in onDestroy. While it is null, firstLoad and loadMore send
    * no request.
    */
   @Nullable
   public UserRepository mUserRepository;
   /**
    * One shared launcher instance, which callers use as
    * AccountDetailActivity.launcher.start(context).
    */
   @NotNull
   public static final AccountDetailActivity.AccountDetailLauncher launcher = new AccountDetailActivity.AccountDetailLauncher(null);
   /**
    * Created on first use by getCachedView and maps view ids to the views found for them.
    */
   public HashMap<Integer, View> viewCache;

   private final void initHead() {
      this.getBaseHeadView().setTitle("账户明细");
      this.getBaseHeadView().showBackButton(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            AccountDetailActivity.this.finish();
         }
      });
   }

   private final void initRecyclerView() {
      // After the first lookup, the repeated getCachedView calls for this id return the same
      // cached RecyclerView.
      RecyclerView recyclerView = (RecyclerView)this.getCachedView(R.id.recyclerView);
      Intrinsics.checkNotNullExpressionValue(recyclerView, "recyclerView");
      recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
      RecyclerView recyclerViewForAnimator = (RecyclerView)this.getCachedView(R.id.recyclerView);
      Intrinsics.checkNotNullExpressionValue(recyclerViewForAnimator, "recyclerView");
      recyclerViewForAnimator.setItemAnimator(new DefaultItemAnimator());
      // The adapter is given the RecyclerView as well as the activity.
      this.mListAdapter = new AccountDetailListAdapter(this, (RecyclerView)this.getCachedView(R.id.recyclerView));
      RecyclerView recyclerViewForAdapter = (RecyclerView)this.getCachedView(R.id.recyclerView);
      Intrinsics.checkNotNullExpressionValue(recyclerViewForAdapter, "recyclerView");
      AccountDetailListAdapter adapter = this.mListAdapter;
      if(adapter == null) {
         Intrinsics.throwUninitializedPropertyAccessException("mListAdapter");
      }

      // Attaches the adapter. The next statement adds one-pixel dividers in the divide_line colour
      // between rows.
      recyclerViewForAdapter.setAdapter(adapter);
      ((RecyclerView)this.getCachedView(R.id.recyclerView)).addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).size(1).color(ContextCompat.getColor(this, R.color.divide_line)).build());
      // The swipe layout and the adapter are registered with the base class here, before onCreate
      // calls firstLoad.
      setSwipeRefreshLayout((SwipeRefreshLayout)this.getCachedView(R.id.swipeRefreshLayout));
      AccountDetailListAdapter adapterForLoadMore = this.mListAdapter;
      if(adapterForLoadMore == null) {
         Intrinsics.throwUninitializedPropertyAccessException("mListAdapter");
      }

      setLoadMoreAdapter(adapterForLoadMore);
      RecyclerLoadMoreBaseAdapter baseAdapter = this.mListAdapter;
      if(baseAdapter == null) {
         Intrinsics.throwUninitializedPropertyAccessException("mListAdapter");
      }

      // Scrolling to the end calls loadMore, which asks for the next page from getPageNumber.
      baseAdapter.setOnLoadMoreListener(new RecyclerLoadMoreBaseAdapter.OnLoadMoreListener() {
         @Override
         public final void onLoadMore() {
            AccountDetailActivity.this.loadMore();
         }
      });
   }

   /**
    * The super call comes first so the base class can set up its paging state before getPageNumber is
    * read. The request is skipped when no repository is set.
    */
   @Override
   public void firstLoad() {
      super.firstLoad();
      if(this.mUserRepository != null) {
         this.mUserRepository.accountRecordList(this.getPageNumber(), this.getPageSize(), this.getFirstLoadCallback());
      }

   }

   @Nullable
   public final UserRepository getMUserRepository() {
      return this.mUserRepository;
   }

   @Override
   public void loadMore() {
      // super.loadMore runs first, so getPageNumber returns whatever page state the base class
      // sets there.
      super.loadMore();
      if(this.mUserRepository != null) {
         this.mUserRepository.accountRecordList(this.getPageNumber(), this.getPageSize(), this.getLoadMoreCallback());
      }

   }

   @Override
   public void onCreate(@Nullable Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_account_detail);
      // The repository must exist before firstLoad, or the first request is silently skipped.
      this.mUserRepository = new UserRepository();
      // initRecyclerView has to finish before firstLoad, because that is where the adapter and
      // swipe layout are registered.
      this.initHead();
      this.initRecyclerView();
      this.firstLoad();
   }

   @Override
   public void onDestroy() {
      super.onDestroy();
      // Lets the repository release its own resources when the screen is destroyed.
      if(this.mUserRepository != null) {
         this.mUserRepository.onDestroy();
      }

   }

   public final void setMUserRepository(@Nullable UserRepository repository) {
      this.mUserRepository = repository;
   }

   public void clearViewCache() {
      // After the cache is emptied, the next getCachedView call searches the layout again.
      if(this.viewCache != null) {
         this.viewCache.clear();
      }

   }

   // Looks up a view by id once and keeps it for later calls
   public View getCachedView(int id) {
      if(this.viewCache == null) {
         this.viewCache = new HashMap<>();
      }

      View view = this.viewCache.get(id);
      // A missing id stores null. Because get then returns null, the layout is searched again on
      // every later call.
      if(view == null) {
         view = this.findViewById(id);
         this.viewCache.put(id, view);
      }

      return view;
   }

   public static final class AccountDetailLauncher {
      public AccountDetailLauncher() {
      }

      public AccountDetailLauncher(DefaultConstructorMarker marker) {
         this();
      }

      // Opens the account detail screen only when the login check passes
      public final void start(@NotNull Context context) {
         Intrinsics.checkNotNullParameter(context, "context");
         // When ensureLogin returns false, no intent is sent.
         if(AppUtils.ensureLogin(context)) {
            Intent intent = new Intent(context, AccountDetailActivity.class);
            context.startActivity(intent);
         }

      }
   }
}
