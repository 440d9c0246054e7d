/*
 * Abstract bottom-sheet fragment: subclasses provide the layout, bind its views and may supply a
 * list adapter. onCreate reads the layout id and sets the NiceDialog style. onCreateView inflates
 * the layout, wires the list when asked and calls bindView. onStart applies height, dim and alpha
 * to the dialog window. Setters return this for chaining and must be called before onStart to
 * affect that showing. showDialog adds the fragment at once, and dismiss ignores calls made while
 * the fragment is not added.
 */
package cn.evmerix.utilslibrary.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.credits.exchange.ViewHolder;
import app.util.AndroidUtil;

import cn.evmerix.utilslibrary.R;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * 底部列表弹窗
 */

public abstract class BaseNiceBottomDialog extends BottomSheetDialogFragment {

    public RecyclerView.Adapter adapter;
    public Context context;
    public boolean cancelable;
    @LayoutRes
    public int layoutId;
    public float dimAmount = 0.5f;
    public float alpha = 1.0f;
    public int dialogHeight;

    private void applyWindowParams() {
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            // Any value other than -1 or 0, for example 300, is treated as dp and converted
            // through AndroidUtil.dpToPx with the fragment's context.
            switch (dialogHeight) {
                case -1:
                    params.height = WindowManager.LayoutParams.MATCH_PARENT;
                    break;
                case 0:
                    params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    break;
                default:
                    params.height = (int) AndroidUtil.dpToPx(dialogHeight, getContext());
                    break;
            }
            params.dimAmount = dimAmount;
            params.alpha = alpha;
            window.setAttributes(params);
        }
    }

    public abstract @LayoutRes
    int getLayoutId();

    /**
     * Called from onCreateView with the inflated root wrapped in a ViewHolder.
     */
    public abstract void bindView(ViewHolder holder, BaseNiceBottomDialog dialog);

    public abstract boolean hasRecyclerView();

    /**
     * Used only when hasRecyclerView is true and the layout is the default bottom-sheet layout.
     */
    public abstract RecyclerView.Adapter createAdapter();

    /**
     * Supplies the context for the list's LinearLayoutManager.
     */
    public abstract Context getDialogContext();

    private void setupRecyclerView(View view) {

        // The list is wired only for the default layout, so a subclass with its own layout gets no
        // list even if hasRecyclerView returns true; the default layout must hold a RecyclerView
        // with id recyclerView.
        if (layoutId == R.layout.dialog_default_bottom_sheet) {
            RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getDialogContext(), LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(layoutManager);
            // createAdapter runs on every view creation, so a recreated view gets a new adapter;
            // the adapter field is not set.
            recyclerView.setAdapter(createAdapter());
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read once per fragment creation; onCreateView inflates this id.
        layoutId = getLayoutId();
        setStyle(STYLE_NO_TITLE, R.style.NiceDialog);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(layoutId, container, false);
        if (hasRecyclerView()) {
            setupRecyclerView(view);
        }

        // bindView runs after the list is set up, so a subclass finds the adapter already
        // attached.
        bindView(new ViewHolder(view), this);

        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }


    @Override
    public void onStart() {
        super.onStart();
        applyWindowParams();
    }


    public BaseNiceBottomDialog setDimAmount(float dimAmount) {
        this.dimAmount = dimAmount;
        return this;
    }

    public BaseNiceBottomDialog setAlpha(float a) {
        alpha = a;
        return this;
    }

    // 0 = warp_content , -1 = match_parent ,
    public BaseNiceBottomDialog setDialogHeight(int dialogHeight) {
        this.dialogHeight = dialogHeight;
        return this;
    }

    public void showDialog(FragmentManager fragmentManager) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (!this.isAdded()) {
            // A timestamp tag gives each show a distinct tag. The add runs at once, so the isAdded
            // check keeps a second call from adding the same fragment twice.
            transaction.add(this, String.valueOf(System.currentTimeMillis())).commitNow();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Once the state is saved (the activity is recreated) the dialog is kept in it, and a
        // remove could no longer be committed; dismiss itself does nothing once detached.
        if (!isStateSaved()) {
            dismiss();
        }
    }

    @Override
    public void dismiss() {
        // The guard lets onDestroy and outside callers both call dismiss without acting on a
        // fragment that is no longer added.
        if (!isAdded()) {
            return;
        }
        super.dismiss();
    }
}
