/*
 * Inflates a load-more layout and drives it as a SmartRefreshLayout RefreshHeader. The refresh
 * layout calls onStateChanged, which rewrites the loading label and restarts the Lottie animation,
 * and onFinish, which cancels it. The layout holds a loading row, a failure view and an end view,
 * and setNoMoreData switches between the loading row and the end view. setLottieRes swaps in a new
 * animation view, so later calls always act on the current lottieAnimationView field. Most other
 * callbacks are empty, and getView returns the header itself.
 */
package com.zalterix.baseic_ui_frame.pullrefresh;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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

/**
 * 加载更多 头部
 */

public class PHBaseLoadHeader extends RelativeLayout implements RefreshHeader {

    /**
     * Current animation view; setLottieRes replaces it, so an older reference held elsewhere no
     * longer belongs to the header.
     */
    private LottieAnimationView lottieAnimationView;
    private LinearLayout load_more_loading_view; //正在加载
    private RelativeLayout load_more_load_fail_view; //加载失败
    private RelativeLayout load_more_load_end_view;//加载完成
    /**
     * Label inside the loading row whose text onStateChanged rewrites.
     */
    private TextView tv_load_more_loading_view;
    /**
     * Kept so setLottieRes can build replacement animation views.
     */
    private Context mContext;


    /**
     * All three constructors end in initView, so the child views exist as soon as construction
     * returns.
     */
    public PHBaseLoadHeader(Context context) {
        super(context);
        mContext = context;
        initView();
    }


    public PHBaseLoadHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }


    public PHBaseLoadHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    private void initView() {
        setGravity(Gravity.CENTER); // 设置头部的布局文件的显示位置，此处为居中显示

        // Inflating with this as the root adds the layout's children to the header itself; the
        // lookups below read views from that layout by id.
        View root = inflate(getContext(), R.layout.ph_load_more_layout, this);
        lottieAnimationView = root.findViewById(R.id.animationView);
        load_more_loading_view = root.findViewById(R.id.load_more_loading_view);
        load_more_load_fail_view = root.findViewById(R.id.load_more_load_fail_view);
        load_more_load_end_view = root.findViewById(R.id.load_more_load_end_view);
        tv_load_more_loading_view = root.findViewById(R.id.tv_load_more_loading_view);
        setBackgroundColor(Color.TRANSPARENT);
        // The minimum height is 40 dp converted to pixels.
        setMinimumHeight(SmartUtil.dp2px(40));//强制设置小一点高度
    }


    /**
     * 设置lottie的图片和json
     *
     * @param lottieImage 图片目录assets下
     * @param lottieJson  json拖拽assets目录下
     */
    public void setLottieRes(String lottieImage, String lottieJson) {
        // Does nothing if the layout gave no animation view.
        if (lottieAnimationView != null) {
            // The new animation takes the old one's place and size in the loading row; the text,
            // fail and end views stay.
            ViewGroup.LayoutParams size = lottieAnimationView.getLayoutParams();
            load_more_loading_view.removeView(lottieAnimationView);
            lottieAnimationView = new LottieAnimationView(mContext);
            // The new view repeats forever like the old one, but it does not play until
            // onStateChanged reaches PullDownToRefresh or None and calls playAnimation.
            lottieAnimationView.setRepeatCount(LottieDrawable.INFINITE);
            lottieAnimationView.setImageAssetsFolder(lottieImage);
            lottieAnimationView.setAnimation(lottieJson);
            // Index 0 puts it first in the loading row, and the reused layout params keep the old
            // width and height, including any set by setLottieSize.
            load_more_loading_view.addView(lottieAnimationView, 0, size); // 添加动画视图
        }
    }

    /**
     * 设置lottie大小
     *
     * @param width  宽度 单位px
     * @param height 高度 单位px
     */
    public void setLottieSize(int width, int height) {
        // Sizes are raw pixels; the existing layout params are edited and set again so the parent
        // lays the view out anew. A later setLottieRes keeps this size because it reuses the
        // params.
        if (lottieAnimationView != null) {
            ViewGroup.LayoutParams layoutParams = lottieAnimationView.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = height;
            lottieAnimationView.setLayoutParams(layoutParams);
        }
    }


    /**
     * Theme colors from the refresh layout are ignored; the background stays transparent.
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

    /**
     * The animation does not follow drag percent; it only starts on state changes and stops in
     * onFinish.
     */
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
        // Cancelling here stops the loop whether or not loading succeeded.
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
        // Horizontal drag is not supported, which is why onHorizontalDrag is empty.
        return false;
    }

    /**
     * Switches between the loading row and the end view and leaves the fail view untouched.
     * Passing true also forces the header itself visible, while false does not change the header's
     * own visibility. Returns true in both cases.
     */
    public boolean setNoMoreData(boolean noMoreData) {
        if (noMoreData) {
            load_more_loading_view.setVisibility(GONE);
            load_more_load_end_view.setVisibility(VISIBLE);
            setVisibility(VISIBLE);
        } else {
            load_more_loading_view.setVisibility(VISIBLE);
            load_more_load_end_view.setVisibility(GONE);
        }
        return true;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        // Only four states are handled; any other state leaves text and animation as they were.
        switch (newState) {
            // Progress goes back to 0 before playing, so each pull starts the loop from its first
            // frame.
            case PullDownToRefresh: //下拉
                if (tv_load_more_loading_view != null)
                    tv_load_more_loading_view.setText("下拉加载");
                if (lottieAnimationView != null) {
                    lottieAnimationView.setProgress(0);
                    lottieAnimationView.playAnimation();
                }
                break;
            // Only the text changes; the animation keeps running from the pull.
            case ReleaseToRefresh:// 释放
                if (tv_load_more_loading_view != null)
                    tv_load_more_loading_view.setText("释放立即加载");
                break;
            // Only the text changes; the animation keeps looping until onFinish.
            case Refreshing: // 加载中回调
                if (tv_load_more_loading_view != null)
                    tv_load_more_loading_view.setText("加载中...");
                break;
            // Going idle resets the label and starts the animation from its first frame again,
            // even after onFinish cancelled it.
            case None:
                if (tv_load_more_loading_view != null)
                    tv_load_more_loading_view.setText("下拉加载");
                if (lottieAnimationView != null) {
                    lottieAnimationView.setProgress(0);
                    lottieAnimationView.playAnimation();
                }
                break;
        }
    }
}
