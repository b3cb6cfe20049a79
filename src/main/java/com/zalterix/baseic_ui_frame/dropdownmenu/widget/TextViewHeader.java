/*
 * Wraps a TextView so it can act as a dropdown header. Choosing an item replaces its text, and a
 * state change swaps the trailing arrow drawable and the text color. Clicks are forwarded to a
 * show listener. onSetColor should run before onChange, because onChange reads the stored color on
 * each call.
 */
package com.zalterix.baseic_ui_frame.dropdownmenu.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.zalterix.baseic_ui_frame.R;
import com.zalterix.baseic_ui_frame.dropdownmenu.contract.DropdownHeader;
import com.zalterix.baseic_ui_frame.dropdownmenu.listener.OnShowListener;
import com.zalterix.phutils.PHSizeUtils;

/***
 * TextView的Header包装类
 */
public class TextViewHeader implements DropdownHeader<String> {

    private final TextView mTextView;
    /**
     * Stays 0 until onSetColor is called; it is used both as the arrow tint and as the open text
     * color.
     */
    private int color;

    public TextViewHeader(TextView textView) {
        mTextView = textView;
    }

    @Override public void onChoose(String item) {
        mTextView.setText(item);
    }

    @Override public void onChange(boolean open) {
        Context context = mTextView.getContext();
        Resources res = context.getResources();
        // Both arrow drawables are loaded from resources on every state change.
        Drawable drawableOpen = res.getDrawable(R.drawable.ph_dropmenu_title_selected);
        Drawable drawableClosed = res.getDrawable(R.drawable.ph_dropmenu_title_unselected);

        PorterDuffColorFilter colorFilter = new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        // Only the open arrow is tinted; the closed arrow keeps its own colors.
        drawableOpen.setColorFilter(colorFilter);

        Drawable drawable =
                open ? drawableOpen : drawableClosed;
        // When closed, the text uses the library's default text color resource instead of the
        // tint.
        mTextView.setTextColor(open ? color : res.getColor(R.color.text_default_color));
        mTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        // The gap between text and arrow is PHSizeUtils.mm2px of 17.0 for this context.
        mTextView.setCompoundDrawablePadding(PHSizeUtils.mm2px(context, 17.0F));
    }

    @Override public void setupShowListener(final OnShowListener listener) {
        // The click listener passes the clicked TextView itself to onShow.
        mTextView.setOnClickListener(listener::onShow);
    }

    @Override public void onSetColor(int color) {
        this.color = color;
    }
}
