/*
 * Lets the user pick one coupon from those the server reports as usable and returns the choice to
 * the caller as an activity result. A caller launches it through start, which packs the required
 * points, the previously chosen position and a JSON list of coupon ids into the intent. onCreate
 * unpacks these, builds the list, then asks the repository for usable coupons. When the list
 * arrives, the entry at the saved position is pre-marked, and tapping any entry puts its id,
 * discount points, position and JSON form into the result and closes the screen.
 */
package cn.evmerix.zhongpinnew.ui.classify;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.AndroidUtil;
import app.util.ToastHelper;
import app.http.callback.ListCallback;

import cn.evmerix.base.base.BaseHeadActivity;
import cn.evmerix.base.util.GsonUtil;
import cn.evmerix.data.data.bean.user.CouponBean;
import cn.evmerix.data.data.provider.user.UserRepository;
import cn.evmerix.data.http.apiBean.ApiErrorBean;
import cn.evmerix.view.divideritemdecoration.HorizontalDividerItemDecoration;
import cn.evmerix.zhongpinnew.R;
import cn.evmerix.zhongpinnew.adapter.user.PossibleCouponAdapter;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public class ChooseCouponActivity extends BaseHeadActivity {

    private RecyclerView recyclerView;
    private UserRepository userRepository;
    /**
     * Index of the coupon marked as chosen; -1 (the intent default) means none, and a tap
     * overwrites it with the tapped row.
     */
    private int selectedPosition;
    private PossibleCouponAdapter couponAdapter;
    /**
     * Coupon ids decoded from the "list" extra and forwarded unchanged to the repository query
     * alongside needPoint.
     */
    private List<Integer> selectedIds;

    public ChooseCouponActivity() {
        userRepository = new UserRepository();
    }

    /**
     * The Context is cast to Activity so a result can come back, so callers must pass an Activity
     * or a ClassCastException is thrown. requestCode is both the launch request code and copied
     * into an extra, and the id list travels as a JSON string because the other side decodes it
     * with a Gson TypeToken.
     */
    public static void start(Context from, int selectPosition, int needPoint, int requestCode, List<Integer> ids) {
        Intent intent = new Intent(from, ChooseCouponActivity.class);
        intent.putExtra("needPoint", needPoint);
        intent.putExtra("requestCode", requestCode);
        intent.putExtra("selectPosition", selectPosition);
        intent.putExtra("list", GsonUtil.toJson(ids));
        ((Activity) from).startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_coupon);
        // Extras are read before loadCouponList runs, since both the request and the pre-selection
        // depend on them.
        selectedPosition = getIntent().getIntExtra("selectPosition", -1);
        selectedIds = (List<Integer>) GsonUtil.fromJson(getIntent().getExtras().getString("list"),
                new TypeToken<List<Integer>>(){}.getType());
        findViews();
        initTitleBar();
        initRecyclerView();
        loadCouponList();
        // Attached after initRecyclerView has created couponAdapter; calling this earlier would
        // dereference a null adapter.
        setItemClickListener();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        userRepository.onDestroy();
    }

    private void setItemClickListener() {
        couponAdapter.setOnItemClickListener(new PossibleCouponAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position, CouponBean bean) {
                selectedPosition = position;
                Intent intent = new Intent();
                intent.putExtra("id", bean.id);
                intent.putExtra("discountPoint", bean.coupon.point);
                intent.putExtra("selectPosition", selectedPosition);
                intent.putExtra("bean", GsonUtil.toJson(bean));
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    private void loadCouponList() {
        getLoadingView().showLoading();
        // needPoint falls back to -1 when the caller did not supply it.
        userRepository.getPossibleCouponList(getIntent().getIntExtra("needPoint", -1), selectedIds, new ListCallback<CouponBean>() {
            @Override
            public void onListSuccess(List<CouponBean> list, boolean hasMore) {
                if (list.size() > 0) {
                    if(selectedPosition>=0 && selectedPosition<list.size()){
                        // selectPosition indexes the freshly loaded list; a saved position past
                        // its end selects nothing.
                        list.get(selectedPosition).isSelected=true;
                    }
                    couponAdapter.setCoupons(list);
                } else {
                    // An empty result shows the empty-state image and message instead of the list;
                    // onError reuses the same empty state after its toast.
                    getEmptyView().showEmptyImageText(R.drawable.ic_default_news, "没有可使用的优惠券哦~");
                    getEmptyView().showEmptyArea();
                }
            }

            @Override
            public void onComplete() {
                // The loading view shown at the start of loadCouponList is hidden only here.
                getLoadingView().hideLoading();
            }

            @Override
            public void onError(ApiErrorBean bean) {
                ToastHelper.show(bean.getInfo(), ChooseCouponActivity.this);
                getEmptyView().showEmptyImageText(R.drawable.ic_default_news, "没有可使用的优惠券哦~");
                getEmptyView().showEmptyArea();
            }
        });
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        couponAdapter = new PossibleCouponAdapter(this);
        // A transparent 12dp divider serves purely as vertical spacing between coupon cards.
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .color(ContextCompat.getColor(this, R.color.transparent))
                .size((int) AndroidUtil.dpToPx(12.0F, this))
                .build());
        recyclerView.setAdapter(couponAdapter);
    }

    private void initTitleBar() {
        getBaseHeadView().showBackButton(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        getBaseHeadView().setTitle("选择优惠券");
    }

    private void findViews() {
        recyclerView = (RecyclerView) findViewById(R.id.coupon_list);
    }
}
