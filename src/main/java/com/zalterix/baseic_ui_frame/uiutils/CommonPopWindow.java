/*
 * Builder for a PopupWindow whose calls must run in order: one setView overload, optionally the
 * listener, then build, then showAsDown. build inflates the layout when no view was given, creates
 * a window sized to its content, and hands the window, view and layout id to the listener. This
 * lets the caller wire up child views before showing. showAsDown depends on build having set
 * mPopupWindow.
 */
package com.zalterix.baseic_ui_frame.uiutils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * 通用弹窗：由布局或现成的View建出PopupWindow，把窗口和View交给ViewClickListener，再显示在anchor下方。
 */
public class CommonPopWindow {
    private final Context mContext;
    private View mContentView;
    /**
     * Zero whenever a ready-made view was passed in.
     */
    private int mLayoutResId;
    private ViewClickListener mListener;
    private PopupWindow mPopupWindow;

    private CommonPopWindow(Context context) {
        mContext = context;
    }

    public static CommonPopWindow newBuilder(Context context) {
        return new CommonPopWindow(context);
    }

    public CommonPopWindow setView(int layoutResId) {
        mLayoutResId = layoutResId;
        // Clearing the view makes the last setView call win when both overloads are used.
        mContentView = null;
        return this;
    }

    /**
     * The listener then gets layoutResId 0.
     */
    public CommonPopWindow setView(View contentView) {
        mContentView = contentView;
        mLayoutResId = 0;
        return this;
    }

    public CommonPopWindow setViewOnClickListener(ViewClickListener listener) {
        mListener = listener;
        return this;
    }

    public CommonPopWindow build() {
        if (mContentView == null) {
            // A null root inflates the layout unattached, with no parent to resolve its root
            // layout params against.
            mContentView = LayoutInflater.from(mContext).inflate(mLayoutResId, null);
        }
        // The last argument makes the window focusable, so it takes input focus while shown.
        mPopupWindow = new PopupWindow(mContentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        if (mListener != null) {
            // Runs before the window is shown, so the listener can find and set up child views of
            // the content.
            mListener.getChildView(mPopupWindow, mContentView, mLayoutResId);
        }
        return this;
    }

    /**
     * 显示在anchor下方
     */
    public CommonPopWindow showAsDown(View anchor) {
        mPopupWindow.showAsDropDown(anchor);
        return this;
    }

    public interface ViewClickListener {
        /**
         * Called once the window is built, with its content view and the layout it came from.
         */
        void getChildView(PopupWindow mPopupWindow, View view, int layoutResId);
    }
}
