/*
 * Lays out segment buttons in a horizontal row and reports clicks on them through one group-level
 * listener, along with the button's child index. XML children get click handlers once inflation
 * finishes, and buttons added in code get them from addSegmentButton. Each handler keeps the index
 * it was given when attached. Inserting at an index re-attaches handlers on every child so those
 * indices match the new positions. setButtonUniqueMajor marks one child major and every other
 * child minor, then redraws each.
 */
package com.zalterix.baseic_ui_frame.buttonsegment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * @brief 支持分组点击事件(必须使用此容器)<br>
 * @warning addSegmentButton()如果继续使用addView()会导致后续新加入的按钮无法监听到点击事件
 */
public class PHSegmentButtonGroup extends LinearLayout {

    /**
     * Read at click time, so it can be set before or after the buttons; while null, clicks do
     * nothing.
     */
    private OnSegmentButtonClickListener segmentButtonClickListener;

    public PHSegmentButtonGroup(Context context) {
        this(context, null);
    }

    public PHSegmentButtonGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PHSegmentButtonGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setOrientation(HORIZONTAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        initListener();
    }

    /**
     * 初始化点击事件
     */
    private void initListener() {
        // Throws on the first child that is not a PHSegmentButton; the children before it already
        // have handlers.
        final int len = getChildCount();
        for (int i = 0 ; i < len ; i++) {
            // Copied into a final local so the lambda can capture it; the value stays fixed if
            // children are later reordered.
            final int index = i;
            final View view = getChildAt(index);

            if (! (view instanceof PHSegmentButton)) {
                throw new IllegalStateException("please use PHSegmentButton instead of " + view.getClass().getSimpleName());
            }

            view.setOnClickListener(v -> {
                if (segmentButtonClickListener != null) {
                    segmentButtonClickListener.onButtonClick(PHSegmentButtonGroup.this, (PHSegmentButton) view, index);
                }
            });
        }
    }

    public void setOnSegmentButtonClickListener(OnSegmentButtonClickListener segmentButtonClickListener) {
        this.segmentButtonClickListener = segmentButtonClickListener;
    }

    /**
     * 添加按钮
     */
    public void addSegmentButton(PHSegmentButton button) {
        addView(button);

        // Computed after addView, so it is the new last position: adding to a group of two
        // children gives 2.
        int index = getChildCount() -1;
        button.setOnClickListener(v -> {
            if (segmentButtonClickListener != null) {
                segmentButtonClickListener.onButtonClick(PHSegmentButtonGroup.this, button, index);
            }
        });
    }

    /**
     * 添加按钮
     * @note  插入后会重新为所有子按钮设置点击事件
     */
    public void addSegmentButton(PHSegmentButton button, int index){
        // Re-attaching on all children replaces their old handlers, so children after the insert
        // point report their shifted indices.
        addView(button, index);
        initListener();
    }

    /**
     * 设置唯一首选按钮
     * 刷新每个state的显示
     * @param position
     */
    public void setButtonUniqueMajor(int position) {
        // An out-of-range position leaves every button minor; a child that is not a
        // PHSegmentButton throws ClassCastException.
        for (int i = 0 ; i < getChildCount() ; i++) {
            PHSegmentButton button = (PHSegmentButton) getChildAt(i);

            if (i == position) {
                button.setType(PHSegmentButton.TYPE_MAJOR);
                button.applyChange();
            } else {
                button.setType(PHSegmentButton.TYPE_MINOR);
                button.applyChange();
            }
        }
    }

    /**
     * 按钮组点击事件
     */
    public interface OnSegmentButtonClickListener {
        /**
         * The position is the child index captured when the handler was attached.
         */
        void onButtonClick(PHSegmentButtonGroup container, PHSegmentButton button, int position);
    }
}
