/*
 * FrameLayout row with a title, an optional description and a PHSwitchButton, configured from XML
 * attributes. The constructor reads the attributes, inflates the layout and wires the button
 * listener, then applies the text, height and initial switch state. This order is needed because
 * each step uses fields the previous one set. Button changes update isSwitchOn and go to the
 * optional OnSwitchListener, while issSwitchOn reads the state back from the button itself.
 */
package com.zalterix.baseic_ui_frame.choice;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zalterix.baseic_ui_frame.R;
import com.zalterix.baseic_ui_frame.switchbutton.PHSwitchButton;

/**
 * 描    述：开关按钮单条目ItemView
 */
public class PHSwitchItem extends FrameLayout {

    /**
     * These defaults hold only when the view is built without attributes. With attributes, a
     * missing string attribute becomes null.
     */
    private String titleText = "";
    private String descriptionText = "";
    private boolean isSwitchOn = false;

    private OnSwitchListener onSwitchListener;

    private ViewGroup rootLayout;
    private TextView titleView;
    private TextView descriptionView;
    private PHSwitchButton switchButtonView;

    public PHSwitchItem(Context context) {
        this(context, null);
    }

    public PHSwitchItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PHSwitchItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttr(attrs);
        initView();
        initDefaultStatus();
    }

    private void initAttr(AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.PHSwitchItem);
        titleText = typedArray.getString(R.styleable.PHSwitchItem_switch_item_title);
        descriptionText = typedArray.getString(R.styleable.PHSwitchItem_switch_item_description);
        isSwitchOn = typedArray.getBoolean(R.styleable.PHSwitchItem_switch_item_isSwitchOn, false);
        // Recycling releases the TypedArray, which must not be read afterwards.
        typedArray.recycle();
    }

    private void initView() {
        // Inflates into this view, so the ids below are looked up among its own children.
        View.inflate(getContext(), R.layout.ph_switch_item, this);
        rootLayout = findViewById(R.id.rl_root);
        titleView = findViewById(R.id.tv_switch_title);
        descriptionView = findViewById(R.id.tv_switch_description);
        switchButtonView = findViewById(R.id.v_switch_button);
        initListener();
    }

    /**
     * 初始化按钮相关的监听
     */
    private void initListener() {
        // Each change the button reports updates isSwitchOn first, then calls the listener if one
        // has been set.
        switchButtonView.setPHSwitchButtonListener((view, isOpen) -> {
            isSwitchOn = isOpen;
            if (onSwitchListener != null) {
                onSwitchListener.onItemSwitch(isOpen);
            }
        });
    }

    private void initDefaultStatus() {
        // With a null or empty description, only the title shows, at the layout's own height.
        if (TextUtils.isEmpty(descriptionText)) {
            titleView.setText(titleText);
        } else {
            ViewGroup.LayoutParams params = rootLayout.getLayoutParams();
            // The height is raised only when layout params exist, but setLayoutParams runs either
            // way.
            if (params != null) {
                params.height = getContext().getResources().getDimensionPixelSize(R.dimen.ph_choice_switch_double_height);
            }
            rootLayout.setLayoutParams(params);
            titleView.setText(titleText);
            descriptionView.setText(descriptionText);
            descriptionView.setVisibility(VISIBLE);
        }
        // onSwitchListener is still null at this point, because it can only be set once the
        // constructor returns.
        updateSwitchStatus(isSwitchOn);
    }

    private void updateSwitchStatus(boolean isSelected) {
        switchButtonView.setOpen(isSelected);
    }

    public void setOnSwitchListener(OnSwitchListener switchListener) {
        this.onSwitchListener = switchListener;
    }

    public TextView getTitleView() {
        return titleView;
    }

    public TextView getDescriptionView() {
        return descriptionView;
    }

    public PHSwitchButton getSwitchButtonView() {
        return switchButtonView;
    }

    /**
     * Reads the button directly, so the result reflects both setSwitchOn calls and taps.
     */
    public boolean issSwitchOn() {
        return switchButtonView.isOpen();
    }

    public void setSwitchOn(boolean isSwitchOn) {
        // Sets only the button; the isSwitchOn field is not written here.
        updateSwitchStatus(isSwitchOn);
    }

    public void setTitleText(String titleText) {
        // Changes only the displayed title; the titleText field keeps its earlier value.
        this.titleView.setText(titleText);
    }

    /**
     * Receives the new state each time the button reports a change.
     */
    public interface OnSwitchListener {
        void onItemSwitch(boolean isSwitchOn);
    }
}
