package cn.evmerix.zhongpinnew.ui.user.winner;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.evmerix.base.base.BaseFragment;
import cn.evmerix.zhongpinnew.R;

/**
 * One tab of a winner's group-buy records.
 */
public class WinnerBuyRecordFragment extends BaseFragment {
    public static final Companion companion = new Companion();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_empty, container, false);
    }

    public static final class Companion {
        public WinnerBuyRecordFragment newInstance(int position, int userId) {
            WinnerBuyRecordFragment fragment = new WinnerBuyRecordFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("position", position);
            bundle.putInt("userId", userId);
            fragment.setArguments(bundle);
            return fragment;
        }
    }
}
