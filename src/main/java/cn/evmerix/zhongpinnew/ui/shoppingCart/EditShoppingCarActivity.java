/*
 * Opens the cart editor: onCreate adds the edit fragment for the given cart kind, and onStart sets
 * the title and back button on that fragment's title bar.
 */
package cn.evmerix.zhongpinnew.ui.shoppingCart;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.evmerix.base.base.BaseActivity;
import cn.evmerix.zhongpinnew.R;
import cn.evmerix.zhongpinnew.ui.shoppingCart.fragment.EditShoppingCarFragment;

/**
 * Edits a cart (1 points, 2 cash): choose rows and delete them.
 */
public class EditShoppingCarActivity extends BaseActivity {
    private EditShoppingCarFragment fragment;

    public static void start(Context context, int goodsType) {
        context.startActivity(new Intent(context, EditShoppingCarActivity.class).putExtra("goodsType", goodsType));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_empty_container);
        // A missing goodsType extra falls back to 1, the points cart.
        fragment = EditShoppingCarFragment.newInstance(getIntent().getIntExtra("goodsType", 1));
        // commitNow, not commit, attaches the fragment before onCreate returns, so onStart finds
        // it in place.
        getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commitNow();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // the fragment's views, its title bar among them, exist once the screen starts
        fragment.getTitleBar().setTitle(getString(R.string.edit));
        fragment.getTitleBar().showBackButton(v -> finish());
    }
}
