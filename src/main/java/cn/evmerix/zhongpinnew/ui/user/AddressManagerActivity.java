/*
 * Lists the user's delivery addresses and lets them be picked, edited, deleted, added or set as
 * default. onCreate sets up the header, builds the adapter, loads the list and then attaches
 * listeners. A delete, a set-default call, or a successful return from the edit or add screen
 * reloads the whole list through initData. Picking a row sends the address back as JSON to the
 * activity that opened this screen through the launcher. All network calls go through one
 * UserRepository owned by the activity, and the static helpers give the inner listener classes
 * access to the adapter, the repository and the reload and delete steps.
 */
package cn.evmerix.zhongpinnew.ui.user;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.AndroidUtil;
import app.common.UiExtensionsKt;
import app.model.PaySubmitEvent;
import app.http.callback.ListCallback;
import app.http.callback.ResponseCallback;

import cn.evmerix.base.base.BaseHeadActivity;
import cn.evmerix.base.util.GsonUtil;
import cn.evmerix.data.data.bean.CommonSuccessBean;
import cn.evmerix.data.data.bean.user.AddressBean;
import cn.evmerix.data.data.provider.user.UserRepository;
import cn.evmerix.data.http.apiBean.ApiErrorBean;
import cn.evmerix.utilslibrary.dialog.BaseNiceDialog;
import cn.evmerix.utilslibrary.dialog.NiceAlertDialog;
import cn.evmerix.view.divideritemdecoration.HorizontalDividerItemDecoration;
import cn.evmerix.zhongpinnew.R;
import cn.evmerix.zhongpinnew.adapter.AddressManagerAdapter;

import java.util.HashMap;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AddressManagerActivity extends BaseHeadActivity {
   @NotNull
   public static final AddressManagerActivity.AddressManagerLauncher launcher = new AddressManagerActivity.AddressManagerLauncher(null);
   /**
    * One repository serves the whole screen. It is created with the activity and released in
    * onDestroy.
    */
   public final UserRepository userRepository = new UserRepository();
   /**
    * Assigned in initRecyclerView. getAdapter and the local null checks throw if it is read before
    * then.
    */
   public AddressManagerAdapter mAdapter;
   public HashMap<Integer, View> viewCache;

   private final void initListener() {
      AddressManagerAdapter controlAdapter = this.mAdapter;
      if(controlAdapter == null) {
         Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
      }

      controlAdapter.setOnControlBtnListener(new AddressManagerAdapter.OnControlBtnListener() {
         @Override
         public void onDelete(final int position) {
            // Asks for confirmation first. The cancel button only closes the dialog, through the
            // shared DismissClickListener.
            new NiceAlertDialog().setTitle("提示").setMessage("确定删除这个地址么？").setNegativeButton("取消", DismissClickListener.INSTANCE).setPositiveButton("确定", new NiceAlertDialog.OnPositiveClickListener() {
               @Override
               public final void onClick(BaseNiceDialog dialog) {
                  // The address is looked up when confirm is pressed, using the row position
                  // captured when delete was tapped. With no data list, the id sent is 0.
                  AddressManagerActivity activity = AddressManagerActivity.this;
                  List<AddressBean> list = AddressManagerActivity.getAdapter(AddressManagerActivity.this).getData();
                  AddressBean bean;
                  if(list != null) {
                     bean = list.get(position);
                  } else {
                     bean = null;
                  }

                  int addressId;
                  if(bean != null) {
                     addressId = bean.id;
                  } else {
                     addressId = 0;
                  }

                  AddressManagerActivity.deleteAddressById(activity, addressId);
                  // The dialog closes as soon as the delete request starts. toDelete shows its own
                  // loading state until the response arrives.
                  dialog.dismiss();
               }
            }).showDialog(AddressManagerActivity.this.getSupportFragmentManager());
         }

         @Override
         public void onEdit(int position) {
            // The tapped address goes to the editor, or null when there is no data list.
            // onActivityResult reloads only for the EDIT_CODE and ADD_CODE request codes.
            EditAddressActivity.Launcher editLauncher = EditAddressActivity.Launcher;
            AddressManagerActivity activity = AddressManagerActivity.this;
            List<AddressBean> list = AddressManagerActivity.getAdapter(AddressManagerActivity.this).getData();
            AddressBean bean = null;
            if(list != null) {
               bean = list.get(position);
            }

            editLauncher.startEdit(activity, 10088, bean);
         }

         @Override
         public void onSetDefault(int position) {
            // The progress shown here is closed in onComplete, whatever the outcome.
            AddressManagerActivity.this.showLoading();
            List<AddressBean> list = AddressManagerActivity.getAdapter(AddressManagerActivity.this).getData();
            AddressBean bean;
            if(list != null) {
               bean = list.get(position);
            } else {
               bean = null;
            }

            UserRepository repository = AddressManagerActivity.getUserRepository(AddressManagerActivity.this);
            int addressId;
            if(bean != null) {
               addressId = bean.id;
            } else {
               addressId = 0;
            }

            // The flag is true whenever an address was found, so this call always asks to make
            // that address the default. With no data list, it sends id 0 and false.
            boolean isDefault;
            if(bean != null) {
               isDefault = true;
            } else {
               isDefault = false;
            }

            repository.setDefaultAddress(addressId, isDefault, new ResponseCallback<AddressBean>() {
               @Override
               public void onComplete() {
                  AddressManagerActivity.this.dismissProgress();
               }

               @Override
               public void onError(@Nullable ApiErrorBean error) {
                  if(error != null) {
                     AddressManagerActivity activity = AddressManagerActivity.this;
                     String info = error.getInfo();
                     Intrinsics.checkNotNullExpressionValue(info, "it.info");
                     // A null error shows no message.
                     UiExtensionsKt.toast(activity, info);
                  }

               }

               @Override
               public void onSuccess(@Nullable AddressBean result) {
                  // On success the whole list is fetched again, so the new default is shown from
                  // server data rather than from a local change.
                  AddressManagerActivity.reloadList(AddressManagerActivity.this);
               }
            });
         }
      });
      AddressManagerAdapter itemAdapter = this.mAdapter;
      if(itemAdapter == null) {
         Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
      }

      itemAdapter.setOnItemClickListener(new AddressManagerAdapter.OnItemClickListener() {
         @Override
         public void onItemClick(int position) {
            Intent intent = new Intent();
            List<AddressBean> list = AddressManagerActivity.getAdapter(AddressManagerActivity.this).getData();
            AddressBean bean;
            if(list != null) {
               bean = list.get(position);
            } else {
               bean = null;
            }

            // Result contract: RESULT_OK with the address as JSON under "value". With no data
            // list the bean is null and that null is what gets serialised.
            intent.putExtra("value", GsonUtil.toJson(bean));
            AddressManagerActivity.this.setResult(RESULT_OK, intent);
            AddressManagerActivity.this.finish();
         }
      });
      ((Button)this.getCachedView(R.id.addAddressBtnView)).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            // Using ADD_CODE makes onActivityResult reload the list when the editor returns
            // RESULT_OK.
            EditAddressActivity.Launcher.start(AddressManagerActivity.this, EditAddressActivity.ADD_CODE);
         }
      });
   }

   /**
    * Success is only shown when result.success is true. Only then is the list reloaded and an
    * PaySubmitEvent posted on the default EventBus, so other screens can refresh.
    */
   private final void toDelete(int id) {
      this.showLoading();
      this.userRepository.deleteAddress(id, new ResponseCallback<CommonSuccessBean>() {
         @Override
         public void onComplete() {
            AddressManagerActivity.this.dismissProgress();
         }

         @Override
         public void onError(@Nullable ApiErrorBean error) {
            if(error != null) {
               AddressManagerActivity activity = AddressManagerActivity.this;
               String info = error.getInfo();
               Intrinsics.checkNotNullExpressionValue(info, "it.info");
               UiExtensionsKt.toast(activity, info);
            }

         }

         @Override
         public void onSuccess(@Nullable CommonSuccessBean result) {
            // A null result, or success set to false, shows nothing and leaves the list unchanged.
            if(result != null && result.success) {
               UiExtensionsKt.toast(AddressManagerActivity.this, "删除成功");
               AddressManagerActivity.reloadList(AddressManagerActivity.this);
               EventBus.getDefault().post(new PaySubmitEvent());
            }

         }
      });
   }

   /**
    * Adds dividers with alpha 0, so they are invisible and only leave a 12 dp gap between rows.
    * The pixel size is truncated by the int cast, for example 24.75 becomes 24.
    */
   private final void initRecyclerView() {
      ((RecyclerView)this.getCachedView(R.id.recyclerView)).addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).color(Color.argb(0, 0, 0, 0)).size((int)AndroidUtil.dpToPx(12.0F, this)).build());
      RecyclerView recyclerView = (RecyclerView)this.getCachedView(R.id.recyclerView);
      Intrinsics.checkNotNullExpressionValue(recyclerView, "recyclerView");
      recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
      // This must run before initData and initListener, because both read mAdapter.
      this.mAdapter = new AddressManagerAdapter(this);
      RecyclerView recyclerViewForAdapter = (RecyclerView)this.getCachedView(R.id.recyclerView);
      Intrinsics.checkNotNullExpressionValue(recyclerViewForAdapter, "recyclerView");
      AddressManagerAdapter adapter = this.mAdapter;
      if(adapter == null) {
         Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
      }

      recyclerViewForAdapter.setAdapter(adapter);
   }

   private final void initToolbar() {
      this.getBaseHeadView().showBackButton(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            AddressManagerActivity.this.finish();
         }
      });
      this.getBaseHeadView().setTitle("管理收货地址");
   }

   /**
    * Static entry point that lets the nested listeners fetch the list again.
    */
   public static final void reloadList(AddressManagerActivity activity) {
      activity.initData();
   }

   private final void initData() {
      // This full-screen loading view is separate from the showLoading and dismissProgress pair
      // used for delete and set default.
      this.getLoadingView().showLoading();
      this.userRepository.getAddressList(new ListCallback<AddressBean>() {
         @Override
         public void onComplete() {
            AddressManagerActivity.this.getLoadingView().hideLoading();
         }

         @Override
         public void onError(@Nullable ApiErrorBean error) {
            AddressManagerActivity activity = AddressManagerActivity.this;
            String info;
            if(error != null) {
               info = error.getInfo();
            } else {
               info = null;
            }

            // A missing error and an error with no message both produce a toast with an empty
            // string.
            if(info == null) {
               info = "";
            }

            UiExtensionsKt.toast(activity, info);
         }

         @Override
         public void onListSuccess(@Nullable List<AddressBean> list, boolean hasMore) {
            // Replaces the adapter's data with the returned list, which may be null.
            AddressManagerActivity.getAdapter(AddressManagerActivity.this).setData(list);
         }
      });
   }

   /**
    * Lets the listener classes reach the adapter. It throws if called before initRecyclerView has
    * assigned it.
    */
   public static final AddressManagerAdapter getAdapter(AddressManagerActivity activity) {
      AddressManagerAdapter adapter = activity.mAdapter;
      if(adapter == null) {
         Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
      }

      return adapter;
   }

   public static final void setAdapter(AddressManagerActivity activity, AddressManagerAdapter adapter) {
      activity.mAdapter = adapter;
   }

   public static final UserRepository getUserRepository(AddressManagerActivity activity) {
      return activity.userRepository;
   }

   /**
    * Routes the dialog's confirm click to the private toDelete.
    */
   public static final void deleteAddressById(AddressManagerActivity activity, int id) {
      activity.toDelete(id);
   }

   @Override
   public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      // Only a successful return from the add or edit screen triggers a reload. A cancelled editor
      // leaves the list as it is.
      if(resultCode == RESULT_OK && (requestCode == EditAddressActivity.EDIT_CODE || requestCode == EditAddressActivity.ADD_CODE)) {
         this.initData();
      }

   }

   @Override
   public void onCreate(@Nullable Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_address_manager);
      this.initToolbar();
      // Order matters here: the adapter must exist before initData's callback and initListener use
      // it.
      this.initRecyclerView();
      this.initData();
      this.initListener();
   }

   @Override
   public void onDestroy() {
      super.onDestroy();
      // Releases the repository after the base class has run its own teardown.
      this.userRepository.onDestroy();
   }

   public void clearViewCache() {
      // After clearing, getCachedView searches the layout again on its next call.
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

   public static final class AddressManagerLauncher {
      public AddressManagerLauncher() {
      }

      public AddressManagerLauncher(DefaultConstructorMarker marker) {
         this();
      }

      public final void start(@NotNull Activity context, int requestCode) {
         Intrinsics.checkNotNullParameter(context, "context");
         Intent intent = new Intent(context, AddressManagerActivity.class);
         // startActivityForResult lets the caller receive the picked address in its own
         // onActivityResult, under this request code.
         context.startActivityForResult(intent, requestCode);
      }
   }
}
