/*
 * Custom RelativeLayout showing an address card: it inflates its layout once from the
 * constructors, binds the child views into public fields, and offers setters for receiver, phone
 * and address text. setAddressDefaultVisible switches between the address block and the
 * alternative default-address text, and hideArrow removes the arrow indicator.
 */
package cn.evmerix.zhongpinnew.view.orderEditAddressView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.evmerix.zhongpinnew.R;

public class OrderEditAddressView extends RelativeLayout {

    // context
    public Context context;

    // 地址信息
    public RelativeLayout addressLayout;

    // 收货人
    public TextView receiverText;

    // 手机号
    public TextView phoneText;

    // 地址
    public TextView addressText;

    // 定位图片
    public ImageView addressIcon;

    // 底部的封边
    public ImageView bottomLine;

    // address default
    public TextView addressDefaultText;

    // arrow
    public ImageView arrowIcon;

    public OrderEditAddressView(Context context) {
        this(context, null);
    }

    public OrderEditAddressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors chain here with null attrs and style 0, so inflation and binding
     * run once per instance.
     */
    public OrderEditAddressView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initView(context);
    }

    private void initView(Context context) {
        // Inflating with attachToRoot false applies this view's layout params to the inflated
        // root; addView then attaches it.
        View view = LayoutInflater.from(context).inflate(R.layout.view_order_edit_address, this, false);
        addView(view);
        bindViews(view);
    }

    private void bindViews(View view) {
        addressLayout = (RelativeLayout) view.findViewById(R.id.addressLayout);

        receiverText = (TextView) view.findViewById(R.id.tvReceiver);
        phoneText = (TextView) view.findViewById(R.id.tvPhone);
        addressText = (TextView) view.findViewById(R.id.shippingAddress);
        addressIcon = (ImageView) view.findViewById(R.id.ic_address);
        bottomLine = (ImageView) view.findViewById(R.id.bottomLines);

        addressDefaultText = (TextView) view.findViewById(R.id.tvAddressDefault);

        arrowIcon = (ImageView) view.findViewById(R.id.iv_arrow);
    }

    /**
     * 获取地址信息的 layout
     */
    public RelativeLayout getAddressLayout() {
        return addressLayout;
    }

    /**
     * 获取展示 default address 的 view
     */
    public TextView getAddressDefault() {
        return addressDefaultText;
    }

    /**
     * 设置默认地址是否存在
     */
    public void setAddressDefaultVisible(boolean isDefault) {
        // After any call exactly one of the two views is visible: true shows addressLayout and
        // hides addressDefaultText, false does the opposite.
        if (isDefault) {
            addressLayout.setVisibility(VISIBLE);
            addressDefaultText.setVisibility(GONE);
        } else {
            addressLayout.setVisibility(GONE);
            addressDefaultText.setVisibility(VISIBLE);
        }
    }

    /**
     * These setters write text whatever the current visibility, so values set while their views
     * are hidden are kept and shown once the views become visible.
     */
    public void setReceiver(String name) {
        this.receiverText.setText(name);
    }

    public void setPhone(String phone) {
        this.phoneText.setText(phone);
    }

    public void setAddress(String address) {
        this.addressText.setText(address);
    }

    /**
     * This only hides the arrow; nothing in this class shows it again, so a reused instance keeps
     * it hidden.
     */
    public void hideArrow() {
        arrowIcon.setVisibility(GONE);
    }
}
