/*
 * Video player built on StandardGSYVideoPlayer that shows a cover image and keeps its controls
 * hidden during playback until the user touches it. The userInteracted flag links the callbacks: a
 * UI toggle tap or the start of a seek-bar drag sets it, changeUiToNormal clears it, and while it
 * is false the playing and buffering states hide the bottom bar and start button. The
 * setViewShowState override never hides the thumb layout. Only the surface callbacks hide it
 * directly, once video can be drawn. Full-screen copies reload the cover from the stored url and
 * placeholder, so loadCover must run on the inline player first.
 */
package cn.evmerix.zhongpinnew.view.videoVIew;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import app.glide.ImageLoader;

import cn.evmerix.zhongpinnew.R;

import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

import java.io.File;
import java.util.Map;

public class SimpleCoverVideo extends StandardGSYVideoPlayer {

    /**
     * False means controls are auto-hidden in playing and buffering states; true leaves them as
     * the parent shows them.
     */
    public boolean userInteracted = false;
    public ImageView thumbImage;
    /**
     * The url and placeholder are kept so startWindowFullscreen can load the same cover on the
     * full-screen copy.
     */
    public String coverUrl;
    public int coverPlaceholder;

    public View fullscreenLayout;
    public ImageView leftStartButton;
    public ImageView startButton;

    public SimpleCoverVideo(Context context) {
        super(context);
    }

    public SimpleCoverVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void prepareSetUp() {
    }

    /**
     * Applies the current global show type, then asks the texture view to lay out again so the new
     * aspect takes effect.
     */
    private void resetTextureView() {
        changeTextureViewShowType();
        if (mTextureView != null) {
            mTextureView.requestLayout();
        }
    }

    /**
     * Makes the layout visible each time it is fetched. Relies on init having assigned
     * fullscreenLayout.
     */
    public View getFullscreenLayout() {
        fullscreenLayout.setVisibility(VISIBLE);
        return fullscreenLayout;
    }

    /**
     * Loads the cover into thumbImage with center-crop scaling; thumbImage is set in init.
     */
    public void loadCover(String url, int placeholderId) {
        coverUrl = url;
        coverPlaceholder = placeholderId;
        //封面
        ImageLoader.loadImageCenterCrop(mContext, coverUrl, thumbImage, coverPlaceholder);
    }

    @Override
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        prepareSetUp();
        return super.setUp(url, cacheWithPlay, title);
    }

    @Override
    public boolean setUp(String url, boolean cacheWithPlay, File cachePath, String title, boolean isLooping) {
        prepareSetUp();
        return super.setUp(url, cacheWithPlay, cachePath, title, isLooping);
    }

    @Override
    public boolean setUpLazy(String url, boolean cacheWithPlay, File cachePath, Map<String, String> mapHeadData, String title) {
        prepareSetUp();
        return super.setUpLazy(url, cacheWithPlay, cachePath, mapHeadData, title);
    }

    @Override
    public void changeUiToError() {
        super.changeUiToError();
        Debuger.printfLog("Sample changeUiToError");
    }

    @Override
    public void changeUiToNormal() {
        super.changeUiToNormal();
        userInteracted = false;
    }

    /**
     * Does not call the parent, so a pause shows no controls at all. The thumb layout GONE request
     * is dropped by the setViewShowState override, so the cover's visibility stays as it was.
     */
    @Override
    public void changeUiToPauseShow() {
        setViewShowState(mTopContainer, GONE);
        setViewShowState(mBottomContainer, GONE);
        setViewShowState(mStartButton, GONE);
        setViewShowState(mLoadingProgressBar, GONE);
        setViewShowState(mThumbImageViewLayout, GONE);
        setViewShowState(mBottomProgressBar, GONE);
        setViewShowState(mLockScreen, GONE);
    }

    @Override
    public void changeUiToPlayingBufferingShow() {
        super.changeUiToPlayingBufferingShow();
        Debuger.printfLog("Sample changeUiToPlayingBufferingShow");
        // Auto-hide only applies until the user interacts; after a tap the controls stay as the
        // parent set them.
        if (!userInteracted) {
            setViewShowState(mBottomContainer, INVISIBLE);
            setViewShowState(mStartButton, INVISIBLE);
        }
    }

    @Override
    public void changeUiToPlayingShow() {
        super.changeUiToPlayingShow();
        Debuger.printfLog("Sample changeUiToPlayingShow");
        if (!userInteracted) {
            setViewShowState(mBottomContainer, INVISIBLE);
            setViewShowState(mStartButton, INVISIBLE);
        }
    }

    @Override
    public void changeUiToPreparingShow() {
        super.changeUiToPreparingShow();
        Debuger.printfLog("Sample changeUiToPreparingShow");
        // Preparing hides the controls whatever the flag says.
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
    }

    public void setFullscreenButtonVisible(boolean visible) {
        if (visible) {
            getFullscreenButton().setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so the button also gives up its layout space.
            getFullscreenButton().setVisibility(View.GONE);
        }
    }

    public void setStartButtonVisible(boolean visible) {
        if (visible) {
            startButton.setVisibility(View.VISIBLE);
        } else {
            startButton.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.video_layout_cover_simple;
    }

    @Override
    public void init(Context context) {
        super.init(context);
        leftStartButton = (ImageView) findViewById(R.id.iv_left_start);
        thumbImage = (ImageView) findViewById(R.id.thumbImage);
        fullscreenLayout = findViewById(R.id.tv_fullScreen_layout);
        startButton = (ImageView) findViewById(R.id.start);
        // Shows the cover when the player is in state -1, normal or error. These are the states
        // with no video frame to show.
        if (mThumbImageViewLayout != null &&
                (mCurrentState == -1
                        || mCurrentState == CURRENT_STATE_NORMAL
                        || mCurrentState == CURRENT_STATE_ERROR)) {
            mThumbImageViewLayout.setVisibility(VISIBLE);
        }
    }

    @Override
    public void initUIState() {
        super.initUIState();
        // Makes these controls fully transparent without changing their visibility.
        setAlphaTo0f(mStartButton, mBackButton,
                mLockScreen, mBottomContainer, mBottomProgressBar, mProgressBar);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return super.onTouch(v, event);
    }

    @Override
    public void onSurfaceAvailable(Surface surface) {
        super.onSurfaceAvailable(surface);
        // For any render type other than 0 the cover is hidden as soon as the surface exists. With
        // type 0 it stays until onSurfaceUpdated.
        if (GSYVideoType.getRenderType() != 0) {
            if (mThumbImageViewLayout != null && mThumbImageViewLayout.getVisibility() == VISIBLE) {
                // Set directly because setViewShowState refuses to hide the thumb layout.
                mThumbImageViewLayout.setVisibility(INVISIBLE);
            }
        }
    }

    @Override
    public void onSurfaceUpdated(Surface surface) {
        super.onSurfaceUpdated(surface);
        // Called when the surface has been updated, so the cover is hidden here for every render
        // type.
        if (mThumbImageViewLayout != null && mThumbImageViewLayout.getVisibility() == VISIBLE) {
            mThumbImageViewLayout.setVisibility(INVISIBLE);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Dragging the seek bar counts as interaction, so controls are no longer auto-hidden.
        userInteracted = true;
        super.onStartTrackingTouch(seekBar);
    }

    @Override
    public void onClickUiToggle() {
        // In locked full screen a tap only reveals the lock button. It neither toggles the UI nor
        // counts as interaction.
        if (mIfCurrentIsFullscreen && mLockCurScreen && mNeedLockFull) {
            setViewShowState(mLockScreen, VISIBLE);
        } else {
            userInteracted = true;
            super.onClickUiToggle();
        }
    }

    @Override
    public void resolveUIState(int state) {
        super.resolveUIState(state);
    }

    @Override
    public GSYBaseVideoPlayer showSmallVideo(Point size, boolean actionBar, boolean statusBar) {
        SimpleCoverVideo simpleCoverVideo = (SimpleCoverVideo) super.showSmallVideo(size, actionBar, statusBar);
        // The floating small-window copy gets no start button. Its reference is also cleared.
        simpleCoverVideo.mStartButton.setVisibility(GONE);
        simpleCoverVideo.mStartButton = null;
        return simpleCoverVideo;
    }

    @Override
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBarHidden, boolean statusBarHidden) {
        GSYBaseVideoPlayer gsyBaseVideoPlayer = super.startWindowFullscreen(context, actionBarHidden, statusBarHidden);
        SimpleCoverVideo simpleCoverVideo = (SimpleCoverVideo) gsyBaseVideoPlayer;
        // The full-screen player is a separate instance, so the cover must be loaded onto it
        // again.
        simpleCoverVideo.loadCover(coverUrl, coverPlaceholder);
        return gsyBaseVideoPlayer;
    }

    @Override
    public void setViewShowState(View view, int visibility) {
        // Any attempt to hide or make invisible the thumb layout through this path is ignored.
        if (view == mThumbImageViewLayout && visibility != VISIBLE) {
            return;
        }
        super.setViewShowState(view, visibility);
    }

    @Override
    public void showWifiDialog() {
        super.showWifiDialog();
    }

    @Override
    public void showVolumeDialog(float deltaY, int volumePercent) {
        super.showVolumeDialog(deltaY, volumePercent);
    }

    @Override
    public void startAfterPrepared() {
        super.startAfterPrepared();
        Debuger.printfLog("Sample startAfterPrepared");
        // After preparation the bottom bar and start button go away, but the thin bottom progress
        // bar is shown.
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
        setViewShowState(mBottomProgressBar, VISIBLE);
    }

    /**
     * 设置不透明度
     *
     * @param views 视图集合 不定长
     */
    public void setAlphaTo0f(View... views) {
        for (View v : views) {
            v.setAlpha(0f);
        }
    }

    /**
     * 设置显示比例
     * GSYVideoType.SCREEN_TYPE_DEFAULT
     * GSYVideoType.SCREEN_TYPE_16_9
     * GSYVideoType.SCREEN_TYPE_4_3
     * GSYVideoType.SCREEN_TYPE_FULL
     */
    public void setGSYVideoType(int type) {
        // setShowType is a static setting on GSYVideoType, so it applies to every player. Only
        // this player's texture view is laid out again here.
        GSYVideoType.setShowType(type);
        resetTextureView();
    }
}
