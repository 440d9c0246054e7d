package cn.evmerix.zhongpinnew.ui.shoppingCart.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.evmerix.base.base.BaseFragment;
import cn.evmerix.zhongpinnew.R;

/**
 * Host page that only holds a frame into which the goods-cart child fragment is placed.
 */
public class ShoppingCartFragment extends BaseFragment {
    public FrameLayout contentLayout;
    public String goodsFragmentTag = "ShoppingCarGoodsFragment";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_shopping_cart, container,false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }

    @Override
    public void onStart() {
        super.onStart();
        // here the points cart's back arrow goes back to the cash cart instead of closing the app
        BaseShoppingCarFragment points = (BaseShoppingCarFragment) getChildFragmentManager().findFragmentByTag("ShoppingCarIntegralGoodsFragment");
        points.getTitleBar().showBackButton(v -> ((RadioGroup) requireView().findViewById(R.id.cart_switch)).check(R.id.cart_cash));
    }

    private void initViews(View view){
        contentLayout = view.findViewById(R.id.fl_context);
        // The children are added once; a recreated view or a restored state keeps those already
        // there. commitAllowingStateLoss lets this run after state is saved, but the transaction
        // may be lost.
        if (getChildFragmentManager().findFragmentByTag(goodsFragmentTag) == null) {
            getChildFragmentManager().beginTransaction().add(R.id.fl_context, new ShoppingCarGoodsFragment(), goodsFragmentTag).commitAllowingStateLoss();
            // the points cart sits beside the cash cart; the switch on top shows one of them
            getChildFragmentManager().beginTransaction().add(R.id.fl_integral, new ShoppingCarIntegralGoodsFragment(), "ShoppingCarIntegralGoodsFragment").commitAllowingStateLoss();
        }
        ((RadioGroup) view.findViewById(R.id.cart_switch)).setOnCheckedChangeListener((group, checkedId) -> {
            contentLayout.setVisibility(checkedId == R.id.cart_cash ? View.VISIBLE : View.GONE);
            view.findViewById(R.id.fl_integral).setVisibility(checkedId == R.id.cart_points ? View.VISIBLE : View.GONE);
        });
    }
}
