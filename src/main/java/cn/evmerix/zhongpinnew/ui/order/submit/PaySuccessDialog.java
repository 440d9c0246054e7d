/*
 * Builds a one-button alert whose message joins a congratulation with the point count, formatted
 * through the integral string resource.
 */
package cn.evmerix.zhongpinnew.ui.order.submit;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import cn.evmerix.zhongpinnew.R;

/**
 * The points a paid order gave, from the argument {@code point}.
 */
public class PaySuccessDialog extends DialogFragment {
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // requireArguments throws when there is no argument bundle, and a missing point key reads
        // as 0.
        int point = requireArguments().getInt("point");
        return new AlertDialog.Builder(requireContext())
                .setMessage("恭喜获得" + getString(R.string.integral, String.valueOf(point)))
                .setPositiveButton("知道了", null)
                .create();
    }
}
