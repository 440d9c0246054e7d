/*
 * Custom RelativeLayout that inflates one share-order item layout, binds its child views into
 * public fields, and offers setters that fill in text, images and like icons. All constructors
 * funnel into the three-argument one, which inflates and binds once, so the setters rely on those
 * fields being set afterwards. setModel picks which optional rows show for the simple or detail
 * mode. setDetailContent and setCenterLikeAction also change visibility on their own, so the final
 * layout depends on which of these a caller invokes.
 */
package cn.evmerix.zhongpinnew.view.itemSharePrizeView;

import android.content.Context;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util.DateUtil;
import app.glide.ImageLoader;
import app.util.statusbar.SpanUtils;

import cn.evmerix.zhongpinnew.R;
import cn.evmerix.zhongpinnew.view.nineLayoutView.NineGridlayout;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Date;

/**
 * 普通模式/详情模式
 */

public class ItemSharePrizeView extends RelativeLayout {

    /**
     * Mode codes accepted by setModel; any other value leaves every visibility as it was, because
     * the switch has no default branch.
     */
    public static final int MODEL_SIMPLE = 1;
    public static final int MODEL_DETAIL = 2;

    public Context context;

    // avatar
    public CircleImageView avatar;

    // 姓名
    public TextView nameText;

    // 时间
    public TextView timeText;

    // 内容
    public TextView contentText;

    // 标题
    public TextView titleText;

    // 图片九宫格
    public NineGridlayout nineGridLayout;

    // 本期参与
    public TextView takeNumberText;

    // 幸运码
    public TextView winningCodeText;

    // 公开时间
    public TextView publicTimeText;

    // like
    public ImageView likeIcon;

    // 中心点赞
    public ImageView centerLikeIcon;

    // 详情
    public TextView detailContentText;

    public ItemSharePrizeView(Context context) {
        this(context, null);
    }

    public ItemSharePrizeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors chain here with null attrs and style 0, so inflation and binding
     * happen once per instance.
     */
    public ItemSharePrizeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initView(context);
    }

    private void initView(Context context) {
        // Inflating with this as parent but attachToRoot false lets the layout's root take layout
        // params from this RelativeLayout; the explicit addView is what actually puts it into the
        // hierarchy.
        View view = LayoutInflater.from(context).inflate(R.layout.item_share_order_view, this, false);
        addView(view);
        bindViews(view);
    }

    private void bindViews(View view) {
        // Each cast assumes the layout declares the id with a matching widget type; a missing id
        // leaves the field null and a mismatched type throws ClassCastException during
        // construction.
        avatar = (CircleImageView) view.findViewById(R.id.avatar);
        nameText = (TextView) view.findViewById(R.id.name);
        timeText = (TextView) view.findViewById(cn.com.umeng.R.id.time);
        contentText = (TextView) view.findViewById(R.id.tv_content);
        titleText = (TextView) view.findViewById(R.id.tv_title);
        nineGridLayout = (NineGridlayout) view.findViewById(R.id.nineGridlayout);
        takeNumberText = (TextView) view.findViewById(R.id.tv_take_Number);
        winningCodeText = (TextView) view.findViewById(R.id.tv_winning_Number);
        publicTimeText = (TextView) view.findViewById(R.id.tv_public_time);
        likeIcon = (ImageView) view.findViewById(R.id.iv_like);
        centerLikeIcon = (ImageView) view.findViewById(R.id.iv_big_like);
        detailContentText = (TextView) view.findViewById(R.id.tv_detail_content);
    }

    /**
     * Makes the same pressed/normal choice as setLikeAction and setLikeStatus, but leaves the
     * click listener untouched.
     */
    public void setLikeImage(boolean isLike) {
        if (isLike) {
            likeIcon.setImageResource(R.drawable.ic_fabulous_pressed);
        } else {
            likeIcon.setImageResource(R.drawable.ic_fabulous_normal);
        }
    }

    /**
     * Detail mode shows the participation, code and reveal-time rows but does not touch
     * detailContentText, which only setDetailContent makes visible; simple mode hides it.
     */
    public void setModel(int model) {
        switch (model) {
            case MODEL_SIMPLE:// 普通模式
                titleText.setVisibility(VISIBLE);
                takeNumberText.setVisibility(GONE);
                winningCodeText.setVisibility(GONE);
                publicTimeText.setVisibility(GONE);
                detailContentText.setVisibility(GONE);
                break;
            case MODEL_DETAIL:// 详情模式
                titleText.setVisibility(VISIBLE);
                takeNumberText.setVisibility(VISIBLE);
                winningCodeText.setVisibility(VISIBLE);
                publicTimeText.setVisibility(VISIBLE);
                break;
        }
    }

    /**
     * 头像
     */
    public void setAvatar(String icon) {
        ImageLoader.loadImageOrPlaceholder(context, icon, avatar, R.drawable.default_avatar);
    }

    /**
     * 名字
     */
    public void setName(String name) {
        nameText.setText(name);
    }

    /**
     * 发表时间
     */
    public void setTime(long time) {
        // The value goes to DateUtil unchanged, unlike setPublicTime, which first scales seconds
        // to milliseconds.
        timeText.setText(DateUtil.formatYmdHm(time));
    }

    /**
     * 内容
     */
    public void setContent(String content) {
        contentText.setText(content);
    }

    /**
     * 详细内容
     */
    public void setDetailContent(String content) {
        // Switching to detail text hides the list content view, so a later setContent call writes
        // to a hidden view.
        contentText.setVisibility(GONE);
        timeText.setVisibility(VISIBLE);
        detailContentText.setVisibility(VISIBLE);
        detailContentText.setText(content);
    }

    /**
     * 标题
     */
    public void setListTitle(String title) {
        titleText.setText(title);
    }

    /**
     * 标题
     */
    public void setDetailTitle(String title) {
        // For a title X the view shows 获得商品X：, whereas setListTitle shows the raw title.
        titleText.setText(String.format("获得商品%s：", title));
    }

    /**
     * 本期参与
     *
     * @param number 次数
     */
    public void setTakeNumber(int number) {
        // %s renders the int in decimal, so 25 gives 本期参与：25人次 before SpanUtils colors part of it.
        SpannableString spannableString = SpanUtils.colorSpan(String.format("本期参与：%s人次", number), 1, 0, 4);
        takeNumberText.setText(spannableString);
    }

    /**
     * 幸运码
     *
     * @param number 码
     */
    public void setWinningCode(int number) {
        SpannableString spannableString = SpanUtils.colorSpan(String.format("幸运码：%s", number), 1, 0, 3);
        winningCodeText.setText(spannableString);
    }

    /**
     * 公布时间
     *
     * @param time 用 S 来算
     */
    public void setPublicTime(long time) {
        // Input is in seconds, so 1 becomes 1000 milliseconds before formatting; the
        // multiplication is done in long, so large second counts do not overflow.
        String text = String.format("揭晓时间：%s", DateUtil.formatYmdHm(time * 1000));
        SpannableString spannableString = SpanUtils.colorSpan(text, 1, 0, 4);
        publicTimeText.setText(spannableString);
    }

    /**
     * 点赞
     */
    public void setLikeAction(boolean isSelect, OnClickListener onClickListener) {
        if (isSelect) {
            likeIcon.setImageResource(R.drawable.ic_fabulous_pressed);
        } else {
            likeIcon.setImageResource(R.drawable.ic_fabulous_normal);
        }
        likeIcon.setOnClickListener(onClickListener);
    }

    /**
     * 中心点赞
     */
    public void setCenterLikeAction(boolean isSelect, OnClickListener onClickListener) {
        // The small like icon is hidden here and no method in this class makes it visible again,
        // so the center icon remains the only like control for this instance.
        likeIcon.setVisibility(GONE);
        centerLikeIcon.setVisibility(VISIBLE);
        if (isSelect) {
            centerLikeIcon.setImageResource(R.drawable.ic_circle_fabulous_big_pressed);
        } else {
            centerLikeIcon.setImageResource(R.drawable.ic_circle_fabulous_big_normal);
        }
        centerLikeIcon.setOnClickListener(onClickListener);
    }

    /**
     * 点赞状态
     */
    public void setLikeStatus(boolean likeStatus) {
        if (likeStatus) {
            likeIcon.setImageResource(R.drawable.ic_fabulous_pressed);
        } else {
            likeIcon.setImageResource(R.drawable.ic_fabulous_normal);
        }
    }

    public CircleImageView getAvatarView() {
        return avatar;
    }

    /**
     * Callers fill the grid through this getter; no method in this class populates it.
     */
    public NineGridlayout getNineGridlayout() {
        return nineGridLayout;
    }
    public ImageView getLike(){
        return likeIcon;
    }
    public ImageView getIvCenterLike(){
        return centerLikeIcon;
    }
}
