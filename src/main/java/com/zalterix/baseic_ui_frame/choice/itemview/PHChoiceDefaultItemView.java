/*
 * Draws one row of a choice list: a title, a check mark for the selected state and an optional
 * divider, inflated from a fixed layout into this FrameLayout. Every constructor ends in initView,
 * which caches the child views. updateItem then sets the text, colors, marker and divider from a
 * PHChoiceItem on each call. setSelectedColor and setShowDivider only store state, so they take
 * effect at the next updateItem call. setItemHeight changes the root's layout at once.
 */
package com.zalterix.baseic_ui_frame.choice.itemview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalterix.baseic_ui_frame.R;
import com.zalterix.baseic_ui_frame.choice.entity.PHChoiceItem;

public class PHChoiceDefaultItemView extends FrameLayout implements PHIChoiceItemView {
    private ViewGroup      itemRootView;
    private ImageView      choiceStatusView;
    private TextView       titleView;
    private View           dividerView;

    private boolean        showDivider = false;
    /**
     * Tint for the check mark; 0 means no tint is applied.
     */
    private int            selectedColor;

    public PHChoiceDefaultItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public PHChoiceDefaultItemView(Context context) {
        this(context, null);
    }

    public PHChoiceDefaultItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setSelectedColor(int color){
        selectedColor = color;
    }

    public void setShowDivider(boolean showDivider) {
        this.showDivider = showDivider;
    }

    /**
     * Height is in pixels or a LayoutParams constant such as WRAP_CONTENT; nothing changes while
     * the root has no layout params.
     */
    public void setItemHeight(int height) {
        ViewGroup.LayoutParams lp = itemRootView.getLayoutParams();
        if (lp != null) {
            lp.height = height;
            itemRootView.setLayoutParams(lp);
        }
    }

    private void initView() {
        inflate(getContext(), R.layout.ph_choice_item_view_default, this);
        itemRootView = findViewById(R.id.view_item_root);
        titleView = findViewById(R.id.tv_choice_title);
        choiceStatusView = findViewById(R.id.iv_choice_status);
        dividerView = findViewById(R.id.v_divider);
    }

    @Override
    public void updateItem(PHChoiceItem data, int position, int itemNumber) {
        titleView.setText(data.getTitle());
        // A disabled item turns off this view's enabled state too, not just its colors.
        setEnabled(data.isEnabled());

        if (data.isEnabled()) {
            titleView.setTextColor(getContext().getResources().getColor(R.color.ph_choice_item_enable_color));

            if (data.isSelected()) {
                choiceStatusView.setImageResource(R.drawable.ph_choice_gou);
                // The tint is set only when a color was given; with 0 the mark keeps its
                // drawable's own colors.
                if(selectedColor != 0){
                    choiceStatusView.setColorFilter(selectedColor);
                }
            } else {
                choiceStatusView.setImageDrawable(null);
            }
        } else {
            titleView.setTextColor(getContext().getResources().getColor(R.color.ph_choice_item_disable_color));
            if (data.isSelected()) {
                // A tint left from the selected state would paint the disabled marker too.
                choiceStatusView.clearColorFilter();
                choiceStatusView.setImageResource(R.color.ph_choice_item_disable_color);
            } else {
                choiceStatusView.setImageDrawable(null);
            }
        }

        if (showDivider) {
            // Dividers sit between rows, so the last row has none: with itemNumber 3, positions 0
            // and 1 show it and position 2 hides it.
            if (position + 1 < itemNumber) {
                dividerView.setVisibility(View.VISIBLE);
            } else {
                dividerView.setVisibility(View.GONE);
            }
        } else {
            dividerView.setVisibility(View.GONE);
        }
    }
}
