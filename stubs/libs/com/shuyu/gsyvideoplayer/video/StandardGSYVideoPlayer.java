/*
 * Inflates the getLayoutId layout into itself, binds the controls by id and moves between normal,
 * preparing, playing and error states, setting the start button and loading view for each. A touch
 * release toggles the bottom bar. Unlike the library, no video is decoded or drawn, and seek and
 * surface callbacks do nothing.
 */
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;

import com.shuyu.gsyvideoplayer.R;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

import java.io.File;
import java.util.Map;

/**
 * Stand-in for GSYVideoPlayer's standard player (the library is not served; a video decoder and
 * renderer are not rebuilt): it binds the controls of the layout, keeps the URL and walks the play
 * states, showing the controls each state shows.
 */
public class StandardGSYVideoPlayer extends GSYBaseVideoPlayer implements View.OnTouchListener, SeekBar.OnSeekBarChangeListener {
    protected View mTextureView;
    protected ViewGroup mThumbImageViewLayout;
    protected View mStartButton;
    protected ViewGroup mTopContainer;
    protected ViewGroup mBottomContainer;
    protected View mLoadingProgressBar;
    protected ProgressBar mBottomProgressBar;
    protected ImageView mLockScreen;
    protected ImageView mBackButton;
    protected SeekBar mProgressBar;
    protected ImageView mFullscreenButton;

    public StandardGSYVideoPlayer(Context context) {
        super(context);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(Context context) {
        mContext = context;
        inflate(context, getLayoutId(), this);
        mTextureView = findViewById(R.id.surface_container);
        mThumbImageViewLayout = findViewById(R.id.thumb);
        mStartButton = findViewById(R.id.start);
        mTopContainer = findViewById(R.id.layout_top);
        mBottomContainer = findViewById(R.id.layout_bottom);
        mLoadingProgressBar = findViewById(R.id.loading);
        mBottomProgressBar = findViewById(R.id.bottom_progressbar);
        mLockScreen = findViewById(R.id.lock_screen);
        mBackButton = findViewById(R.id.back);
        mProgressBar = findViewById(R.id.progress);
        mFullscreenButton = findViewById(R.id.fullscreen);
        mProgressBar.setOnSeekBarChangeListener(this);
        mStartButton.setOnClickListener(v -> startPlayLogic());
        setOnTouchListener(this);
        initUIState();
    }

    @Override
    public int getLayoutId() {
        // Gives 0 here, unlike the library's standard player, which returns its own standard
        // layout.
        return 0;
    }

    protected void initUIState() {
        mCurrentState = CURRENT_STATE_NORMAL;
        changeUiToNormal();
    }

    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        return setUp(url, cacheWithPlay, null, title, false);
    }

    public boolean setUp(String url, boolean cacheWithPlay, File cachePath, String title, boolean isLooping) {
        mUrl = url;
        initUIState();
        return true;
    }

    public boolean setUpLazy(String url, boolean cacheWithPlay, File cachePath, Map<String, String> mapHeadData, String title) {
        mUrl = url;
        return true;
    }

    /** Starts playing the URL set up: without one the player shows the error state. */
    public void startPlayLogic() {
        // An absent or empty URL leads to the error state. Otherwise preparing and playing follow
        // at once in this call, whereas the library plays only after the media is prepared.
        resolveUIState(mUrl == null || mUrl.isEmpty() ? CURRENT_STATE_ERROR : CURRENT_STATE_PREPAREING);
        if (mCurrentState == CURRENT_STATE_PREPAREING) {
            startAfterPrepared();
        }
    }

    protected void startAfterPrepared() {
        resolveUIState(CURRENT_STATE_PLAYING);
    }

    protected void resolveUIState(int state) {
        mCurrentState = state;
        switch (state) {
            case CURRENT_STATE_NORMAL:
                changeUiToNormal();
                break;
            case CURRENT_STATE_PREPAREING:
                changeUiToPreparingShow();
                break;
            case CURRENT_STATE_PLAYING:
                changeUiToPlayingShow();
                break;
            default:
                changeUiToError();
                break;
        }
    }

    protected void changeUiToNormal() {
        setViewShowState(mThumbImageViewLayout, VISIBLE);
        setViewShowState(mStartButton, VISIBLE);
        setViewShowState(mLoadingProgressBar, GONE);
    }

    protected void changeUiToPreparingShow() {
        setViewShowState(mStartButton, INVISIBLE);
        setViewShowState(mLoadingProgressBar, VISIBLE);
    }

    protected void changeUiToPlayingShow() {
        setViewShowState(mLoadingProgressBar, GONE);
        setViewShowState(mStartButton, VISIBLE);
    }

    protected void changeUiToPlayingBufferingShow() {
        setViewShowState(mLoadingProgressBar, VISIBLE);
    }

    protected void changeUiToPauseShow() {
        setViewShowState(mStartButton, VISIBLE);
    }

    protected void changeUiToError() {
        setViewShowState(mLoadingProgressBar, GONE);
        setViewShowState(mStartButton, VISIBLE);
    }

    protected void setViewShowState(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    protected void changeTextureViewShowType() {
    }

    protected void onClickUiToggle() {
        setViewShowState(mBottomContainer, mBottomContainer.getVisibility() == VISIBLE ? INVISIBLE : VISIBLE);
    }

    public ImageView getFullscreenButton() {
        return mFullscreenButton;
    }

    public GSYBaseVideoPlayer showSmallVideo(Point size, boolean actionBar, boolean statusBar) {
        return this;
    }

    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        // Only sets the flag and returns this player, whereas the library builds a separate
        // full-screen player and returns that.
        mIfCurrentIsFullscreen = true;
        return this;
    }

    protected void onSurfaceAvailable(Surface surface) {
    }

    protected void onSurfaceUpdated(Surface surface) {
    }

    protected void showWifiDialog() {
    }

    protected void showVolumeDialog(float deltaY, int volumePercent) {
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            onClickUiToggle();
        }
        return false;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
