/*
 * Supplies the load-more footer for a SmartRefreshLayout: initView builds a horizontal row of a
 * looping Lottie animation and a grey label, and the layout then drives the footer through its
 * callbacks. onStateChanged rewrites the label for each pull stage and restarts the animation from
 * frame 0 when a pull begins or the footer returns to idle. onFinish stops the animation, and
 * setNoMoreData switches to the end text. The noMoreData flag is the state these share: while it
 * is set, onStateChanged changes nothing, so the end text stays until setNoMoreData(false)
 * restores the pull-up text.
 */
package com.zalterix.baseic_ui_frame.pullrefresh;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.util.SmartUtil;
import com.zalterix.baseic_ui_frame.R;
import com.zalterix.phutils.PHSizeUtils;

/**
 * Pull-up footer that shows a looping Lottie animation beside a text label; the label follows the
 * load-more state, and shows the end text while there is no more data.
 */
public class PHBaseRefreshFooter extends LinearLayout implements RefreshFooter {

    private LottieAnimationView lottieAnimationView;
    private TextView textView;
    /**
     * Set only by setNoMoreData and read by onStateChanged to keep the end label in place.
     */
    private boolean noMoreData;
    /**
     * Kept because initView runs inside the constructor and builds both child views from this
     * context.
     */
    private Context mContext;

    public PHBaseRefreshFooter(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    /**
     * Order matters: the animation view is added before the label, so in the horizontal row it
     * sits left of the text, with the label's 6 dp left margin between them. The 50 dp minimum
     * height keeps the footer at least that tall even when both children are smaller.
     */
    private void initView() {
        setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL); // 居中显示
        setOrientation(LinearLayout.HORIZONTAL);
        lottieAnimationView = new LottieAnimationView(mContext);
        lottieAnimationView.setRepeatCount(LottieDrawable.INFINITE); // 无限循环
        lottieAnimationView.setImageAssetsFolder("lottie_resources/loading_images/");
        lottieAnimationView.setAnimation("lottie_json/ph_loading_smile.json");
        addView(lottieAnimationView, 50, 50); // 50x50 像素，与头部一致
        setBackgroundColor(Color.WHITE);
        setMinimumHeight(SmartUtil.dp2px(50));
        textView = new TextView(mContext);
        textView.setTextColor(getResources().getColor(R.color.c_999999));
        textView.setText("上拉加载更多");
        // setTextSize(float) takes sp, so the 13 follows the user's font scale setting.
        textView.setTextSize(13);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = PHSizeUtils.dp2px(mContext, 6);
        textView.setLayoutParams(layoutParams);
        addView(textView);
    }

    /**
     * Colour themes from the refresh layout are ignored; the white background and grey text set in
     * initView stay as they are.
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

    /**
     * The footer does not react to layout setup, drag distance, release or start of animation. All
     * of its visible changes come from onStateChanged, setNoMoreData and onFinish.
     */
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

    /**
     * Called when a load ends, whether it succeeded or not; the animation is stopped here and
     * restarted by onStateChanged once the footer is back at None.
     */
    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        if (lottieAnimationView != null) {
            lottieAnimationView.cancelAnimation();//取消后将释放视图绑定的资源
        }
        return 0;
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    /**
     * Shows the end text while there is no more data; turning it off puts the pull-up text back.
     */
    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        if (noMoreData) {
            textView.setText("没有更多数据了");
            // The animation is stopped so the end text shows beside a still image. Because
            // onStateChanged returns early while noMoreData is set, nothing restarts it until the
            // flag is cleared.
            lottieAnimationView.cancelAnimation();
        } else {
            // Clearing the flag only resets the label; the animation restarts at the next
            // PullUpToLoad or None state.
            textView.setText("上拉加载更多");
        }
        return true;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        // While there is no more data the end text stays, whatever the state.
        if (noMoreData)
            return;
        // States not listed here, such as those around finishing a load, leave the label and the
        // animation as they were.
        switch (newState) {
            case PullUpToLoad: // 上拉
                textView.setText("上拉加载更多");
                // Rewinding to frame 0 before playAnimation makes each pull start the loop from
                // its beginning rather than from where the last cancel stopped it.
                lottieAnimationView.setProgress(0);
                lottieAnimationView.playAnimation();
                break;
            // For release and loading only the label changes, so the animation keeps running from
            // the pull.
            case ReleaseToLoad: // 释放
                textView.setText("释放立即加载");
                break;
            case Loading: // 加载中
                textView.setText("加载中...");
                break;
            // Reached after a load has finished; onFinish has already cancelled the animation, so
            // this restores the idle label and starts the animation again.
            case None:
                textView.setText("上拉加载更多");
                lottieAnimationView.setProgress(0);
                lottieAnimationView.playAnimation();
                break;
        }
    }
}
