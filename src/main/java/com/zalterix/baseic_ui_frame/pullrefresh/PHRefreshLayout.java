/*
 * SmartRefreshLayout that both constructors set up with a PHBaseRefreshHeader, a
 * PHBaseRefreshFooter and fixed scrolling and rebound settings. init runs after super, so these
 * settings replace the library defaults, and a caller can still change them afterwards.
 */
package com.zalterix.baseic_ui_frame.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class PHRefreshLayout extends SmartRefreshLayout {
    private PHBaseRefreshHeader phBaseRefreshHeader;
    private Context mContext;
    private PHBaseRefreshFooter phBaseRefreshFooter;


    public PHRefreshLayout(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public PHRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }


    private void init() {
        phBaseRefreshHeader = new PHBaseRefreshHeader(mContext);
        phBaseRefreshFooter = new PHBaseRefreshFooter(mContext);
        setRefreshHeader(phBaseRefreshHeader); // 设置头部
        setRefreshFooter(phBaseRefreshFooter); // 设置底部

        // Load-more is off until the content fills the screen.
        setEnableLoadMoreWhenContentNotFull(false);//翻页总是全屏才可以加载更多
        setEnableScrollContentWhenRefreshed(true);
        setEnableFooterTranslationContent(true);
        // Set on the inherited field directly rather than through a setter.
        mEnableFooterFollowWhenNoMoreData = true;
        // Content ignores touches while a refresh or load is running.
        setDisableContentWhenRefresh(true);
        setDisableContentWhenLoading(true);
        // Rebound animations last 600 milliseconds.
        setReboundDuration(600);
    }

}
