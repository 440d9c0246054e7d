/*
 * A progress panel that inflates its layout into itself and binds five views: two progress texts,
 * a ProgressBar, and total and surplus number texts. It sets no values itself; callers fill the
 * public view fields after construction.
 */
package cn.evmerix.zhongpinnew.view.IntegralProgressView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.evmerix.zhongpinnew.R;

public class IntegralProgressView extends RelativeLayout {
    public TextView currentProgressText;
    public TextView currentNumberText;
    public ProgressBar progressBar;
    public TextView totalNumberText;
    public TextView surplusNumberText;
    public Context context;

    public IntegralProgressView(Context context) {
        this(context, null);
    }

    private void inflateView(Context context) {
        // With attachToRoot false, the addView call below is what nests the layout's root in this
        // RelativeLayout.
        View view = LayoutInflater.from(context).inflate(R.layout.integral_progress_view, this, false);

        addView(view);

        findViews(view);
    }

    private void findViews(View view) {
        currentProgressText = view.findViewById(R.id.currentProgress);
        currentNumberText = view.findViewById(R.id.currentNumber);
        progressBar = view.findViewById(R.id.progress);
        totalNumberText = view.findViewById(R.id.totalNumber);
        surplusNumberText = view.findViewById(R.id.surplusNumber);
    }

    public IntegralProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The one- and two-argument constructors both chain here, so each instance inflates and binds
     * once.
     */
    public IntegralProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;
        inflateView(context);
    }
}
