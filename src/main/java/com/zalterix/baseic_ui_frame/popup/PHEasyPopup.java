/*
 * Popup built on PHBasePopup that does no view setup of its own and hands that work to a
 * caller-supplied listener. When the base class calls initViews, the view and this popup are
 * passed to the listener set through setOnViewListener, if any. The listener must be set before
 * that call to take effect, and setters return this so they can chain.
 */
package com.zalterix.baseic_ui_frame.popup;

import android.content.Context;
import android.view.View;

public class PHEasyPopup extends PHBasePopup<PHEasyPopup> {
    /**
     * 初始化完成接口
     */
    private OnViewListener mOnViewListener;

    public PHEasyPopup() {
    }

    public PHEasyPopup(Context context) {
        setContext(context);
    }

    /**
     * new PHEasyPopup
     */
    public static PHEasyPopup create() {
        return new PHEasyPopup();
    }

    /**
     * new PHEasyPopup
     *
     * @param context
     */
    public static PHEasyPopup create(Context context) {
        return new PHEasyPopup(context);
    }

    /**
     * No attributes are set here; all setup is left to the listener.
     */
    @Override
    protected void initAttributes() {
    }

    @Override
    protected void initViews(View view, PHEasyPopup popup) {
        // With no listener the popup's views are left as the layout defines them.
        if (mOnViewListener != null) {
            mOnViewListener.initViews(view, popup);
        }
    }

    /**
     * 设置控件初始化监听
     *
     * @param onViewListener
     * @return
     */
    public PHEasyPopup setOnViewListener(OnViewListener onViewListener) {
        mOnViewListener = onViewListener;
        return this;
    }

    public interface OnViewListener {
        /**
         * 初始化控件
         *
         * @param view
         * @param popup
         */
        void initViews(View view, PHEasyPopup popup);
    }
}
