/*
 * Each start requests the user's profile from UserRepository. On success the user is saved through
 * AccountRepository and a UserInfoLoadedEvent is posted on the default EventBus. A failure is
 * dropped: the stored user stays as it was and nothing is posted.
 */
package cn.evmerix.zhongpinnew.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import app.http.callback.ResponseCallback;
import app.model.UserInfoLoadedEvent;

import cn.evmerix.data.data.bean.user.UserBean;
import cn.evmerix.data.data.provider.user.AccountRepository;
import cn.evmerix.data.data.provider.user.UserRepository;
import cn.evmerix.data.http.apiBean.ApiErrorBean;

import org.greenrobot.eventbus.EventBus;

/**
 * Loads the logged-in user's profile (user/index), stores it and tells the screens that show it.
 */
public class UserInfoLoadService extends Service {
    private final UserRepository userRepository = new UserRepository();

    public static void start(Context context) {
        context.startService(new Intent(context, UserInfoLoadService.class));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        userRepository.getUserInfo(new ResponseCallback<UserBean>() {
            @Override
            public void onSuccess(UserBean user) {
                AccountRepository.saveUser(user);
                EventBus.getDefault().post(new UserInfoLoadedEvent());
            }

            @Override
            public void onError(ApiErrorBean error) {
            }

            @Override
            public void onComplete() {
                // stopSelf(startId) stops the service only if no newer start has arrived, so two
                // quick starts keep it alive until the second request completes.
                stopSelf(startId);
            }
        });
        // If the process is killed, the service is not restarted to repeat the request.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        userRepository.onDestroy();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
