/*
 * Subclasses supply initAttributes and initViews. The base class inflates the layout and builds
 * the PopupWindow lazily on the first showAtAnchorView call. setContext and setContentView must
 * therefore be called before that first show, and later calls to them change nothing on screen.
 * Each show measures the content again and turns the two gravity codes into offsets for
 * showAsDropDown.
 */
package com.zalterix.baseic_ui_frame.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * Base of the popups: builds a PopupWindow from a content layout and shows it against an anchor
 * view, placed by {@link YGravity} and {@link XGravity}. T is the subclass, returned by the setters
 * for chaining.
 */
public abstract class PHBasePopup<T extends PHBasePopup> {
    private Context mContext;
    private int mLayoutId;
    private View mContentView;
    private PopupWindow mPopupWindow;

    public PHBasePopup() {
    }

    public T setContext(Context context) {
        mContext = context;
        return self();
    }

    /**
     * 设置弹窗布局
     */
    public T setContentView(int layoutId) {
        mLayoutId = layoutId;
        return self();
    }

    /**
     * 创建PopupWindow：先initAttributes，再用填充好的布局initViews
     */
    private void createPopup() {
        initAttributes();
        // With a null parent the root's own layout size is dropped, so the WRAP_CONTENT size given
        // to the window decides.
        mContentView = LayoutInflater.from(mContext).inflate(mLayoutId, null);
        // The last argument makes the window focusable, so it takes key and touch focus while
        // shown.
        mPopupWindow = new PopupWindow(mContentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // initViews runs after the window exists, receiving the inflated root and this popup typed
        // as the subclass.
        initViews(mContentView, self());
    }

    protected abstract void initAttributes();

    protected abstract void initViews(View view, T popup);

    /**
     * 相对anchor显示，yGravity取YGravity的值，xGravity取XGravity的值；第一次显示时创建窗口
     */
    public void showAtAnchorView(View anchor, int yGravity, int xGravity) {
        if (mPopupWindow == null) {
            createPopup();
        }
        // Measured with no size limits on every show, so size changes made since the first show
        // are picked up.
        mContentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int width = mContentView.getMeasuredWidth();
        int height = mContentView.getMeasuredHeight();
        // Offsets are relative to the anchor's bottom-left corner, where showAsDropDown places the window.
        int x = 0;
        switch (xGravity) {
            case XGravity.LEFT:
                x = -width;
                break;
            case XGravity.RIGHT:
                x = anchor.getWidth();
                break;
            case XGravity.ALIGN_RIGHT:
                x = anchor.getWidth() - width;
                break;
            case XGravity.CENTER:
                // For an anchor 100 wide and content 60 wide, x = 20, which centres the popup
                // under the anchor.
                x = (anchor.getWidth() - width) / 2;
                break;
            default: // ALIGN_LEFT
                break;
        }
        int y = 0;
        switch (yGravity) {
            case YGravity.ABOVE:
                // With an anchor height of 40 and a content height of 30, y = -70, which puts the
                // popup's bottom on the anchor's top.
                y = -(anchor.getHeight() + height);
                break;
            case YGravity.ALIGN_TOP:
                y = -anchor.getHeight();
                break;
            case YGravity.ALIGN_BOTTOM:
                y = -height;
                break;
            case YGravity.CENTER:
                // The same numbers give -35, which lines the popup's centre up with the anchor's
                // centre, 20 below the anchor's top.
                y = -(anchor.getHeight() + height) / 2;
                break;
            default: // BELOW
                break;
        }
        mPopupWindow.showAsDropDown(anchor, x, y);
    }

    public void dismiss() {
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
        }
    }

    @SuppressWarnings("unchecked")
    private T self() {
        // The cast holds only when a subclass names itself as T.
        return (T) this;
    }
}
