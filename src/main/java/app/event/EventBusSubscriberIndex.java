/*
 * Gives EventBus a prebuilt table that maps each subscriber class to the handler methods it
 * declares. A static initializer fills the shared SUBSCRIBER_INDEX map once, through putIndex,
 * when the class loads. Each entry names the handler method, the event type that triggers it and
 * its thread mode. getSubscriberInfo then answers per-class lookups from that map. Every handler
 * is delivered on ThreadMode.MAIN, and exactly one entry is sticky.
 */
package app.event;

import app.model.AnnouncementEvent;
import app.model.Counter;
import app.model.GoodsCartEvent;
import app.model.GoodsDetailEvent;
import app.model.GoodsRefreshEvent;
import app.model.IntHolder;
import app.model.IntegralCartEvent;
import app.model.IntegralDrawEvent;
import app.model.LoginEvent;
import app.model.MainPageEvent;
import app.model.MainStickyEvent;
import app.model.OrderEvent;
import app.model.PaySubmitEvent;
import app.model.RegisterSuccessEvent;
import app.model.SearchEvent;
import app.model.ShowOrderEvent;
import app.model.UserInfoLoadedEvent;
import app.model.UserStatusEvent;
import app.stub.TokenStub;

import cn.evmerix.zhongpinnew.ui.MainActivity;
import cn.evmerix.zhongpinnew.ui.index.SignHomeActivity;
import cn.evmerix.zhongpinnew.ui.index.freeGive.FreeSendHomeActivity;
import cn.evmerix.zhongpinnew.ui.index.freejoin.GoodsDetailActivity;
import cn.evmerix.zhongpinnew.ui.integral.IntegralDrawActivity;
import cn.evmerix.zhongpinnew.ui.latest.LatestAnnouncementFragment;
import cn.evmerix.zhongpinnew.ui.order.submit.OrderMoneyPaySubmitActivity;
import cn.evmerix.zhongpinnew.ui.search.SearchResultFragment;
import cn.evmerix.zhongpinnew.ui.shoppingCart.fragment.ShoppingCarGoodsFragment;
import cn.evmerix.zhongpinnew.ui.shoppingCart.fragment.ShoppingCarIntegralGoodsFragment;
import cn.evmerix.zhongpinnew.ui.user.MyDrawFragment;
import cn.evmerix.zhongpinnew.ui.user.ShowOrderFragment;
import cn.evmerix.zhongpinnew.ui.user.UserEditActivity;
import cn.evmerix.zhongpinnew.ui.user.UserFragment;
import cn.evmerix.zhongpinnew.ui.user.item.integralOrder.BuyGoodsRecordFragment;
import cn.evmerix.zhongpinnew.ui.user.item.integralOrder.MyLiveOrderListFragment;
import cn.evmerix.zhongpinnew.ui.user.item.order.OrderFragment;
import cn.evmerix.zhongpinnew.ui.user.login.LoginActivity;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

import org.greenrobot.eventbus.ThreadMode;

/**
 * EventBus calls getSubscriberInfo while registering a subscriber. If it gets null, the bus finds
 * that class's handler methods on its own instead of using this table.
 */
public class EventBusSubscriberIndex implements SubscriberInfoIndex {
    /**
     * Keyed by the exact subscriber Class. The field is public and mutable, so putIndex can still
     * add to it or overwrite entries after class loading.
     */
    public static final Map<Class<?>, SubscriberInfo> SUBSCRIBER_INDEX;

    static {
        // Static initialization runs before any instance exists, so the table is complete before
        // getSubscriberInfo can first be called.
        SUBSCRIBER_INDEX = new HashMap<Class<?>, SubscriberInfo>();

        // In every entry the boolean true tells EventBus to also look up the subscriber's
        // superclasses. Each method name has to match a real method on the subscriber class
        // exactly, with one parameter of the listed event type.
        putIndex(new SimpleSubscriberInfo(UserEditActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onUserInfoLoadSuccessFully", UserInfoLoadedEvent.class, ThreadMode.MAIN),
        }));

        // The same name "onEven" appears twice with different event types: these are overloads,
        // one for each event type, and each is registered separately.
        putIndex(new SimpleSubscriberInfo(ShowOrderFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEven", UserStatusEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEven", LoginEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(UserFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onUserInfoLoadSuccess", UserInfoLoadedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onUserInfoLoadSuccess", UserStatusEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(FreeSendHomeActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", LoginEvent.class, ThreadMode.MAIN),
        }));

        // Counter is also subscribed to by MyLiveOrderListFragment, MyDrawFragment and
        // BuyGoodsRecordFragment. One posted Counter therefore reaches every one of these that is
        // registered at that moment.
        putIndex(new SimpleSubscriberInfo(GoodsDetailActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onMessage", AnnouncementEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onRecive", Counter.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", GoodsDetailEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", GoodsRefreshEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(MyLiveOrderListFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onRefresh", Counter.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(OrderMoneyPaySubmitActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", PaySubmitEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(SignHomeActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", ShowOrderEvent.class, ThreadMode.MAIN),
        }));

        // MainActivity registers seven handlers. The MainStickyEvent entry passes priority 0 and
        // sticky true. On registration it also receives the last MainStickyEvent that was posted
        // as sticky, even if that happened before registration.
        putIndex(new SimpleSubscriberInfo(MainActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", IntHolder.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("showOrder", ShowOrderEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", TokenStub.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onRegisterSucess", RegisterSuccessEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", MainStickyEvent.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onEven", UserStatusEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEven", MainPageEvent.class, ThreadMode.MAIN),
        }));

        // SearchEvent is listed only here, so SearchResultFragment is its sole indexed receiver.
        putIndex(new SimpleSubscriberInfo(SearchResultFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", SearchEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(ShoppingCarIntegralGoodsFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onMessage", LoginEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onMessage", UserStatusEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onMessage", IntegralCartEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(IntegralDrawActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", IntegralDrawEvent.class, ThreadMode.MAIN),
        }));

        // RegisterSuccessEvent is handled here and by MainActivity's onRegisterSucess. Both run if
        // both are registered.
        putIndex(new SimpleSubscriberInfo(LoginActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onRegisterSucess", RegisterSuccessEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onLogin", LoginEvent.class, ThreadMode.MAIN),
        }));

        // This entry mirrors ShoppingCarIntegralGoodsFragment on LoginEvent and UserStatusEvent.
        // The two differ only in the cart event type, GoodsCartEvent versus IntegralCartEvent.
        putIndex(new SimpleSubscriberInfo(ShoppingCarGoodsFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onMessage", LoginEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onMessage", UserStatusEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onMessage", GoodsCartEvent.class, ThreadMode.MAIN),
        }));

        // This is the only subscriber indexed for OrderEvent, and its handler method is named
        // "event".
        putIndex(new SimpleSubscriberInfo(OrderFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("event", OrderEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(MyDrawFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", Counter.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(LatestAnnouncementFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", AnnouncementEvent.class, ThreadMode.MAIN),
        }));

        // BuyGoodsRecordFragment and MyLiveOrderListFragment both map Counter to a method named
        // "onRefresh". They still register separately, because they are different classes.
        putIndex(new SimpleSubscriberInfo(BuyGoodsRecordFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onRefresh", Counter.class, ThreadMode.MAIN),
        }));

    }

    /**
     * The key comes from info.getSubscriberClass(). A second entry for the same class therefore
     * replaces the first in the HashMap instead of merging their method lists.
     */
    public static void putIndex(SubscriberInfo info) {
        SUBSCRIBER_INDEX.put(info.getSubscriberClass(), info);
    }

    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        // Lookup matches the exact Class only. An unlisted class, including a subclass of a listed
        // one, gets null back.
        SubscriberInfo info = SUBSCRIBER_INDEX.get(subscriberClass);
        if (info != null) {
            return info;
        } else {
            return null;
        }
    }
}
