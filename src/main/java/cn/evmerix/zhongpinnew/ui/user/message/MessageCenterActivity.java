/*
 * Message hub screen with three rows (system, order and discount), each of which opens its own
 * list screen. bindViews looks up the rows and gives each an icon and title, and setupClicks
 * attaches the launchers. Every onResume re-requests centralityMessList and writes each category's
 * latest content, time and unread count into its row, so the counts are refreshed when the user
 * comes back from a list screen. Request errors are ignored, and the rows keep their previous
 * values.
 */
package cn.evmerix.zhongpinnew.ui.user.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.util.AppUtils;
import app.http.callback.ResponseCallback;

import cn.evmerix.base.base.BaseHeadActivity;
import cn.evmerix.data.data.bean.user.MessageListBean;
import cn.evmerix.data.data.bean.user.MessageUserCenterBean;
import cn.evmerix.data.data.provider.user.UserRepository;
import cn.evmerix.data.http.apiBean.ApiErrorBean;
import cn.evmerix.zhongpinnew.R;
import cn.evmerix.zhongpinnew.view.ItemMessageCenterView;

/**
 * 消息中心
 */
public class MessageCenterActivity extends BaseHeadActivity {

    /**
     * Created in onCreate and released in onDestroy; loadMessageCenter uses it on each resume.
     */
    public UserRepository userRepository;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_center);
        userRepository = new UserRepository();
        setupToolbar();
        bindViews();
        setupClicks();
    }

    private void setupClicks() {
        systemMessageItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SystemMessageActivity.launch(MessageCenterActivity.this);
            }
        });

        orderMessageItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderMessageActivity.launch(MessageCenterActivity.this);
            }
        });

        discountMessageItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The login check runs here and again inside DiscountMessageActivity.launch, so
                // ensureLogin must pass at both points before the screen opens.
                if (AppUtils.ensureLogin(activityContext)) DiscountMessageActivity.launch(activityContext);
            }
        });
    }

    private void setupToolbar() {
        getBaseHeadView().showBackButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        getBaseHeadView().setTitle("消息中心");
    }

    /**
     * Assigned in bindViews, which onCreate runs before setupClicks dereferences these fields.
     */
    public ItemMessageCenterView systemMessageItem, orderMessageItem, discountMessageItem;

    private void bindViews() {
        // The casts assume the layout's views are ItemMessageCenterView instances; any other view
        // type would throw ClassCastException.
        systemMessageItem = (ItemMessageCenterView) findViewById(R.id.itemSystemMessage);
        orderMessageItem = (ItemMessageCenterView) findViewById(R.id.itemOrderMessage);
        discountMessageItem = (ItemMessageCenterView) findViewById(R.id.itemDiscountMessage);

        systemMessageItem.setIcon(R.drawable.ic_circle_system_message);
        systemMessageItem.setMessageTitle("系统消息");

        orderMessageItem.setIcon(R.drawable.ic_circle_order_message);
        orderMessageItem.setMessageTitle("订单消息");

        discountMessageItem.setIcon(R.drawable.ic_circle_discount_message);
        discountMessageItem.setMessageTitle("优惠通知");
    }

    private void loadMessageCenter() {
        // onError and onComplete are both empty, so a failed request leaves the rows as they were.
        userRepository.centralityMessList(new ResponseCallback<MessageUserCenterBean>() {

            @Override
            public void onSuccess(MessageUserCenterBean messageCenterBean) {
                showMessageSummaries(messageCenterBean);
            }

            @Override
            public void onError(ApiErrorBean error) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void showMessageSummaries(MessageUserCenterBean messageCenterBean) {
        // Each category is written only when it is present; a null category leaves its row
        // untouched.
        if (messageCenterBean.getSystem() != null) {
            MessageListBean systemMessageBean = messageCenterBean.getSystem();
            systemMessageItem.setSummary(systemMessageBean.getData().getContent());
            systemMessageItem.setTime(systemMessageBean.getCreated_at());
            systemMessageItem.setUnReadNum(systemMessageBean.getNot_read_count());
        }

        if (messageCenterBean.getTrade() != null) {
            MessageListBean systemMessageBean = messageCenterBean.getTrade();
            // The order summary is the first trade item's name, so the trade data must hold at
            // least one item or get(0) throws.
            orderMessageItem.setSummary(systemMessageBean.getData().getTrade_items().get(0).name);
            orderMessageItem.setTime(systemMessageBean.getCreated_at());
            orderMessageItem.setUnReadNum(systemMessageBean.getNot_read_count());
        }

        if (messageCenterBean.getCustom() != null) {
            MessageListBean systemMessageBean = messageCenterBean.getCustom();
            // The discount summary uses the message's name field rather than its content.
            discountMessageItem.setSummary(systemMessageBean.getData().getName());
            discountMessageItem.setTime(systemMessageBean.getCreated_at());
            discountMessageItem.setUnReadNum(systemMessageBean.getNot_read_count());
        }
    }

    public static void launch(Context context) {
        // Opens the screen only after ensureLogin returns true.
        if (AppUtils.ensureLogin(context)) context.startActivity(new Intent(context, MessageCenterActivity.class));
    }

    @Override
    public void onResume() {
        // Loading in onResume rather than onCreate refreshes the summaries every time the screen
        // comes into view, including the first time.
        super.onResume();
        loadMessageCenter();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        userRepository.onDestroy();
    }

}
