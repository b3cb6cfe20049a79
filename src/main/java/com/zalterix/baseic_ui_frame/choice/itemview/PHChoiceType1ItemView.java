/*
 * Draws one choice row with a title, a colored block marking the selected state and a divider,
 * inflated from its own layout in initView. updateItem repaints every part from the item on each
 * call, so a reused view can show a different item. Unlike PHChoiceDefaultItemView, the divider is
 * always drawn between rows, and there is no tint or height setting.
 */
package com.zalterix.baseic_ui_frame.choice.itemview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalterix.baseic_ui_frame.R;
import com.zalterix.baseic_ui_frame.choice.entity.PHChoiceItem;

public class PHChoiceType1ItemView extends FrameLayout implements PHIChoiceItemView {

    private ImageView choiceStatusView;
    private TextView  titleView;
    private View      dividerView;

    public PHChoiceType1ItemView(Context context) {
        this(context, null);
    }

    public PHChoiceType1ItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PHChoiceType1ItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.ph_choice_type1_item_view, this);
        titleView = findViewById(R.id.tv_choice_title);
        choiceStatusView = findViewById(R.id.iv_choice_status);
        dividerView = findViewById(R.id.v_divider);
    }

    @Override
    public void updateItem(PHChoiceItem data, int position, int itemNumber) {
        titleView.setText(data.getTitle());
        setEnabled(data.isEnabled());

        if (data.isEnabled()) {
            titleView.setTextColor(getContext().getResources().getColor(R.color.ph_choice_item_enable_color));

            if (data.isSelected()) {
                // Setting a color resource as the image shows a solid block of that color as the
                // marker; a disabled selected row uses the disabled color instead.
                choiceStatusView.setImageResource(R.color.main_color_default);
            } else {
                choiceStatusView.setImageDrawable(null);
            }
        } else {
            titleView.setTextColor(getContext().getResources().getColor(R.color.ph_choice_item_disable_color));
            if (data.isSelected()) {
                choiceStatusView.setImageResource(R.color.ph_choice_item_disable_color);
            } else {
                choiceStatusView.setImageDrawable(null);
            }
        }

        // position counts from 0 and itemNumber is the row count, so only the last row, at
        // position itemNumber - 1, hides its divider.
        if (position + 1 < itemNumber) {
            dividerView.setVisibility(View.VISIBLE);
        } else {
            dividerView.setVisibility(View.GONE);
        }
    }
}
