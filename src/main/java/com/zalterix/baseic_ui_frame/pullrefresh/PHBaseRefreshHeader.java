/*
 * Builds a pull-to-refresh header in code and drives it as a SmartRefreshLayout RefreshHeader.
 * initView adds a looping Lottie animation from assets and then a grey label to a horizontal,
 * centred row. The refresh layout calls onStateChanged, which first passes the new state to an
 * optional PHRefreshHeadStateListener and then updates the label and animation, and onFinish,
 * which reports PullDownCanceled to that listener and cancels the animation. setLottieRes and
 * setLottieSize change the animation after construction.
 */
package com.zalterix.baseic_ui_frame.pullrefresh;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.util.SmartUtil;
import com.zalterix.baseic_ui_frame.R;
import com.zalterix.phutils.PHSizeUtils;

public class PHBaseRefreshHeader extends LinearLayout implements RefreshHeader {

    /**
     * Current animation view; setLottieRes replaces it, so later calls read this field to reach
     * the view on screen.
     */
    private LottieAnimationView lottieAnimationView;
    private TextView textView;
    /**
     * Optional observer; stays null until setPhRefreshHeadStateListener is called, and null means
     * no notifications.
     */
    private PHRefreshHeadStateListener phRefreshHeadStateListener;
    private Context mContext;

    /**
     * All three constructors end in initView, so the animation and label exist as soon as
     * construction returns.
     */
    public PHBaseRefreshHeader(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public PHBaseRefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }


    public PHBaseRefreshHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    private void initView() {
        setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL); // 设置头部的布局文件的显示位置，此处为居中显示
        setOrientation(LinearLayout.HORIZONTAL);
        lottieAnimationView = new LottieAnimationView(mContext);
        lottieAnimationView.setRepeatCount(LottieDrawable.INFINITE); // 设置动画重复次数，INFINITE为无限循环
        lottieAnimationView.setImageAssetsFolder("lottie_resources/loading_images/"); // lottie-json文件所在文件夹，不设置的话默认和json在同一文件夹下
        lottieAnimationView.setAnimation("lottie_json/ph_loading_smile.json"); // lottie中的json的位置
        // Added before the label, so it sits at index 0, the index setLottieRes reinserts at.
        addView(lottieAnimationView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT); // 添加动画视图
        setBackgroundColor(Color.WHITE);
        // setLottieSize takes pixels, so this is 50 by 50 px, not dp. It must follow addView,
        // which is what gives the view layout params; before that getLayoutParams returns null.
        setLottieSize(50, 50);
        // The minimum height is 50 dp, while the animation above is 50 px.
        setMinimumHeight(SmartUtil.dp2px(50));
        textView = new TextView(mContext);
        textView.setTextColor(getResources().getColor(R.color.c_999999));
        textView.setText("下拉刷新");
        // The single-argument setTextSize uses sp, so this is 13 sp.
        textView.setTextSize(13);
        //设置layoutParams
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A 6 dp left margin separates the label from the animation.
        layoutParams.leftMargin = PHSizeUtils.dp2px(mContext, 6);
        textView.setLayoutParams(layoutParams);
        addView(textView);
    }


    /**
     * 设置lottie的图片和json
     *
     * @param lottieImage 图片目录assets下
     * @param lottieJson  json拖拽assets目录下
     */
    public void setLottieRes(String lottieImage, String lottieJson) {
        // Does nothing if no animation view exists.
        if (lottieAnimationView != null) {
            // The new animation takes the old one's place left of the label, and keeps its size.
            ViewGroup.LayoutParams size = lottieAnimationView.getLayoutParams();
            removeView(lottieAnimationView);
            lottieAnimationView = new LottieAnimationView(mContext);
            // The new view repeats forever but does not play until onStateChanged reaches
            // PullDownToRefresh or None.
            lottieAnimationView.setRepeatCount(LottieDrawable.INFINITE);
            lottieAnimationView.setImageAssetsFolder(lottieImage);
            lottieAnimationView.setAnimation(lottieJson);
            // Index 0 keeps the animation left of the label, and the reused params keep its size,
            // including any set by setLottieSize.
            addView(lottieAnimationView, 0, size); // 添加动画视图
        }
    }

    /**
     * 设置lottie大小
     *
     * @param width  宽度 单位px
     * @param height 高度 单位px
     */
    public void setLottieSize(int width, int height) {
        // Sizes are raw pixels; the existing layout params are edited and set again so the row
        // lays the view out anew.
        if (lottieAnimationView != null) {
            ViewGroup.LayoutParams layoutParams = lottieAnimationView.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = height;
            lottieAnimationView.setLayoutParams(layoutParams);
        }
    }

    /**
     * Theme colors from the refresh layout are ignored; the background stays white.
     */
    @Override
    public void setPrimaryColors(@ColorInt int... colors) {
    }


    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.Translate; // 指定为平移，不能为MatchLayout
    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {

    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {

    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }


    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        // The listener gets PullDownCanceled whatever the success flag is, so it cannot tell
        // success from failure through this call.
        if (phRefreshHeadStateListener != null)
            phRefreshHeadStateListener.nowState(RefreshState.PullDownCanceled);
        if (lottieAnimationView != null) {
            lottieAnimationView.cancelAnimation();//取消后将释放视图绑定的资源
        }
        // The return value is the delay in milliseconds the refresh layout waits before finishing;
        // 0 means none.
        return 0;
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        // The listener hears every new state, including ones the switch below ignores, before the
        // label changes.
        if (phRefreshHeadStateListener != null)
            phRefreshHeadStateListener.nowState(newState);
        // Only four states are handled; any other state leaves text and animation as they were.
        switch (newState) {
            case PullDownToRefresh: //下拉
                if (textView != null)
                    textView.setText("下拉刷新");

                if (lottieAnimationView != null) {
                    // Progress goes back to 0 before playing, so each pull starts the loop from
                    // its first frame.
                    lottieAnimationView.setProgress(0);
                    lottieAnimationView.playAnimation();
                }
                break;
            // Only the text changes; the animation keeps running from the pull.
            case ReleaseToRefresh: // 释放
                if (textView != null)
                    textView.setText("释放立即刷新");
                break;
            case Refreshing: // 刷新中回调
                if (textView != null)
                    textView.setText("刷新中...");
                break;
            // Going idle resets the label and starts the animation from its first frame again,
            // even after onFinish cancelled it.
            case None:
                if (textView != null)
                    textView.setText("下拉刷新");
                if (lottieAnimationView != null) {
                    lottieAnimationView.setProgress(0);
                    lottieAnimationView.playAnimation();
                }
                break;
        }
    }

    /**
     * Passing null stops further notifications.
     */
    public void setPhRefreshHeadStateListener(PHRefreshHeadStateListener phRefreshHeadStateListener) {
        this.phRefreshHeadStateListener = phRefreshHeadStateListener;
    }
}
