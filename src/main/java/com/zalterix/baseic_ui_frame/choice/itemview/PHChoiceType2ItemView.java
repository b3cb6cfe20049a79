/*
 * Draws a choice row that adds a description line and a tip icon to the title, with the same
 * selection marker and divider as PHChoiceType1ItemView. updateItem first sets the title, the
 * enabled state and the marker. It then casts the item to read the description fields, and last
 * sets the divider. Callers must pass PHChoiceType1Item instances.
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
import com.zalterix.baseic_ui_frame.choice.entity.PHChoiceType1Item;

public class PHChoiceType2ItemView extends FrameLayout implements PHIChoiceItemView{
	private ImageView choiceStatusView;
	private TextView titleView;
	private View dividerView;
	private TextView descriptionTextView;
	private ImageView descriptionTipView;


	public PHChoiceType2ItemView(Context context) {
		this(context, null);
	}

	public PHChoiceType2ItemView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public PHChoiceType2ItemView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView();
	}

	private void initView() {
		inflate(getContext(), R.layout.ph_choice_type2_item_view, this);
		titleView = findViewById(R.id.tv_choice_title);
		choiceStatusView = findViewById(R.id.iv_choice_status);
		dividerView = findViewById(R.id.v_divider);
		descriptionTextView = findViewById(R.id.tv_choice_description);
		descriptionTipView = findViewById(R.id.iv_choice_description_tip);
	}

	@Override
	public void updateItem(PHChoiceItem data, int position,int itemNumber) {
		titleView.setText(data.getTitle());
		setEnabled(data.isEnabled());

		if (data.isEnabled()) {
			titleView.setTextColor(getContext().getResources().getColor(R.color.ph_choice_item_enable_color));

            if (data.isSelected()) {
                choiceStatusView.setImageResource(R.color.main_color_default);
            } else {
                choiceStatusView.setImageDrawable(null);
            }
		}

		else {
			titleView.setTextColor(getContext().getResources().getColor(R.color.ph_choice_item_disable_color));
			if (data.isSelected()) {
				choiceStatusView.setImageResource(R.color.ph_choice_item_disable_color);
			} else {
				choiceStatusView.setImageDrawable(null);
			}
		}

		// The cast throws ClassCastException for any PHChoiceItem that is not a PHChoiceType1Item,
		// so a list using this row must hold only that subtype.
		PHChoiceType1Item phChoiceType1Item = (PHChoiceType1Item)data;
		descriptionTextView.setText(phChoiceType1Item.getDescription());
		// With a null tip drawable the icon view is not touched and keeps whatever image it
		// already holds.
		if (phChoiceType1Item.getDescriptionTipSrc() != null) {
			descriptionTipView.setImageDrawable(phChoiceType1Item.getDescriptionTipSrc());
		}

		// Every row but the last shows its divider; a one-row list (itemNumber 1) shows none.
		if (position + 1 < itemNumber) {
			dividerView.setVisibility(View.VISIBLE);
		} else {
			dividerView.setVisibility(View.GONE);
		}
	}
}
