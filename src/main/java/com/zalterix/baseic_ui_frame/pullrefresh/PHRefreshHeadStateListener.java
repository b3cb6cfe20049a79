/*
 * Callback that PHBaseRefreshHeader calls with each new state and, on finish, with
 * PullDownCanceled.
 */
package com.zalterix.baseic_ui_frame.pullrefresh;

import com.scwang.smart.refresh.layout.constant.RefreshState;

/**
 * 监听刷新状态
 */
public interface PHRefreshHeadStateListener {
    void nowState(RefreshState refreshState);

}
