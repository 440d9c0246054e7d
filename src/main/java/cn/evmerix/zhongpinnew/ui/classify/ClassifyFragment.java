/*
 * Drives a two-level goods category browser: a horizontal strip of top-level categories, a
 * vertical list of second-level categories, and a child fragment showing goods for the chosen
 * category. On view creation it fetches top-level categories, marks the first as selected and
 * immediately fetches that category's second level, which in turn marks its first entry and
 * records it as the current type. Tapping a title fetches a new second level, and tapping a
 * second-level entry creates or updates the goods child fragment. The type argument picks the
 * header title and the allGoods flag handed to that child.
 */
package cn.evmerix.zhongpinnew.ui.classify;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.ToastHelper;
import app.http.callback.ListCallback;

import cn.evmerix.data.BaseLoadMore.BaseListLoadMoreFragment;
import cn.evmerix.data.data.bean.goods.GoodsBean;
import cn.evmerix.data.data.bean.goods.ItemTypeBean;
import cn.evmerix.data.data.provider.goods.GoodsRepository;
import cn.evmerix.data.data.provider.shoppingCart.ShoppingCartRepository;
import cn.evmerix.data.http.apiBean.ApiErrorBean;
import cn.evmerix.view.divideritemdecoration.HorizontalDividerItemDecoration;
import cn.evmerix.zhongpinnew.R;
import cn.evmerix.zhongpinnew.adapter.classify.ClassifyTypeTitleAdapter;
import cn.evmerix.zhongpinnew.adapter.classify.GoodsTypeListAdapter;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 商品列表，商品分类页面
 */
public class ClassifyFragment extends BaseListLoadMoreFragment<GoodsBean> {

    private RadioGroup titleRadioGroup;
    private RecyclerView goodsTypeList;

    private GoodsRepository goodsRepository;
    /**
     * True only for type 1; passed to ClassifyGoodFragment when it is first created.
     */
    private boolean allGoods;
    private RecyclerView titleTabList;

    private Context context;

    /**
     * Screen mode from the "type" argument: 1 and 2 are handled in applyTitleForType, and any
     * other value leaves the header untouched and allGoods false.
     */
    private int type;

    private ShoppingCartRepository cartRepository;

    private ClassifyGoodFragment goodFragment;
    private RadioGroup selectTypeGroup;
    private LinearLayoutManager typeLayoutManager;
    private GoodsTypeListAdapter goodsTypeAdapter;
    private ClassifyTypeTitleAdapter titleAdapter;
    /**
     * Current second-level category, set by the first entry of each second-level load and by item
     * taps; its id is what the goods child fragment is given.
     */
    private ItemTypeBean selectedType;
    /**
     * Category value sent as the goods query parameter in refresh and loadMore.
     */
    private String selectedTypeValue;
    /**
     * Both filters stay empty strings within this class and go unchanged into every goods request.
     */
    private String firstFilter = "";
    private String secondFilter = "";


    public ClassifyFragment() {
        goodsRepository = new GoodsRepository();
    }

    public static ClassifyFragment newInstance(int type) {
        ClassifyFragment fragment = new ClassifyFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = wrapContentView(inflater.inflate(R.layout.fragment_classify, container, false));
        context = getActivity();
        // Without arguments type stays 0, which matches no case in applyTitleForType.
        if (getArguments() != null) {
            type = getArguments().getInt("type");
        }
        // Order matters: views are found and both adapters built before loadTopLevel, because its
        // callbacks write into titleAdapter and goodsTypeAdapter, and setListeners needs those
        // adapters to exist.
        findViews(view);
        applyTitleForType();
        initTitleList();
        initTypeList();
        loadTopLevel();
        setListeners();
        // Load-more is switched off, so only refresh drives goods queries from this fragment.
        setLoadMoreEnabled(false);
        return view;
    }

    private void initTypeList() {
        typeLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        goodsTypeList.setLayoutManager(typeLayoutManager);
        goodsTypeList.setItemAnimator(new DefaultItemAnimator());
        goodsTypeList.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity())
                .color(getResources().getColor(R.color.white))
                .size(2)
                .build());
        goodsTypeAdapter = new GoodsTypeListAdapter(context);
        goodsTypeList.setAdapter(goodsTypeAdapter);
    }

    private void setListeners() {
        goodsTypeAdapter.setOnItemClickListener(new GoodsTypeListAdapter.OnItemSelectListener() {
            @Override
            public void onItemSelected(ItemTypeBean typeBean, int pos) {
                // A tap both records the category and shows goods for it; this is the path that
                // puts a goods list on screen.
                selectedType = typeBean;
                selectedTypeValue = typeBean.value;
                showGoodsList();
            }
        });
        titleAdapter.setOnItemClickListener(new ClassifyTypeTitleAdapter.OnTitleClickListener() {
            @Override
            public void onTitleClick(@NotNull ItemTypeBean bean, int pos) {
                loadSecondLevel(bean.id);
            }
        });
    }

    private void showGoodsList() {
        // The child fragment is looked up by tag so it is added to fl_good_list only once. Later
        // taps reuse it and change only its item type id, not the value or allGoods given at
        // creation.
        ClassifyGoodFragment fragment = (ClassifyGoodFragment) getChildFragmentManager()
                .findFragmentByTag("ClassifyGoodFragment");
        if (null == fragment) {
            ClassifyGoodFragment newFragment = ClassifyGoodFragment.Companion.newInstance(selectedType.id, type, selectedTypeValue, allGoods);
            getChildFragmentManager().beginTransaction()
                    .add(R.id.fl_good_list, newFragment, "ClassifyGoodFragment")
                    .commit();
        } else {
            fragment.setItemTypeId(selectedType.id);
        }
    }

    private void loadTopLevel() {
        goodsRepository.getGoodsTypeLevel1(new ListCallback<ItemTypeBean>() {
            @Override
            public void onListSuccess(List<ItemTypeBean> list, boolean hasMore) {
                // Null or empty top-level results are ignored, leaving the title strip and the
                // second level empty.
                if (null != list && list.size() > 0) {
                    ItemTypeBean bean = list.get(0);
                    bean.isSelected = true;
                    // The cast assumes the repository delivers an ArrayList; any other List
                    // implementation would throw ClassCastException here.
                    titleAdapter.setTitleList(((ArrayList<ItemTypeBean>) list));
                    // Chains straight into the second level of the first category; for example,
                    // titles [A, B] mark A and load A's children.
                    loadSecondLevel(bean.id);
                }
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(ApiErrorBean bean) {

            }
        });
    }

    private void loadSecondLevel(int id) {
        goodsRepository.getGoodsTypeLevel2(id, new ListCallback<ItemTypeBean>() {
            @Override
            public void onListSuccess(List<ItemTypeBean> list, boolean hasMore) {
                // With results, the first child is pre-marked and becomes selectedType, but no
                // goods list is shown until an item is tapped. With null or empty results the
                // earlier selection is kept and the adapter still receives the list.
                if (null != list && list.size() > 0) {
                    ItemTypeBean bean = list.get(0);
                    bean.isSelected = true;
                    selectedType = bean;
                    selectedTypeValue = bean.value;
                }
                goodsTypeAdapter.setItems(list);
            }

            @Override
            public void onError(ApiErrorBean bean) {
                // Errors only toast; the previous second-level list stays in the adapter.
                ToastHelper.show(bean.getInfo(), getActivity());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void initTitleList() {
        titleTabList.setLayoutManager(new LinearLayoutManager(getActivity(),LinearLayoutManager.HORIZONTAL, false));
        titleAdapter = new ClassifyTypeTitleAdapter(context);
        titleTabList.setAdapter(titleAdapter);
    }

    private void findViews(View view) {
        titleTabList = ((RecyclerView) view.findViewById(R.id.ty_title_tab));
        selectTypeGroup = (RadioGroup) view.findViewById(R.id.rg_select_type);
        goodsTypeList = ((RecyclerView) view.findViewById(R.id.goodsTypeList));
        cartRepository = new ShoppingCartRepository();
    }

    private void applyTitleForType() {
        // Type 1 sets the all-goods title with no back button. Type 2 sets the join-classify title
        // and adds a back button that finishes the hosting activity.
        switch (type) {
            case 1:
                getBaseHeadView().setTitle(getString(R.string.all_good));
                allGoods = true;
                break;
            case 2:
                getBaseHeadView().setTitle(getString(R.string.join_good_classify));
                allGoods = false;
                getBaseHeadView().showBackButton(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        getActivity().finish();
                    }
                });
                break;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

    }

    @Override
    public void refresh() {
        super.refresh();
        // Queries goods for the current category value and filters, with paging from the base
        // class, and delivers results through its refresh callback.
        goodsRepository.getGoodsList(getPageNumber(), getPageSize(), selectedTypeValue, firstFilter, secondFilter, getRefreshCallback());
    }

    @Override
    public void loadMore() {
        super.loadMore();
        goodsRepository.getGoodsList(getPageNumber(), getPageSize(), selectedTypeValue, firstFilter, secondFilter, getLoadMoreCallback());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        cartRepository.onDestroy();
        goodsRepository.onDestroy();
    }
}
