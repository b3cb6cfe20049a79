/*
 * Text view that reads background, stroke and text colours from the PHButton attribute set into
 * fields during construction, after setting a minimum height from PHSizeUtils.mm2px(120). None of
 * the shown methods draws with those fields. setBackgroundColor updates one field and defers to
 * the platform, while onMeasure and setEnabled only delegate to super.
 */
package com.zalterix.baseic_ui_frame.button;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.zalterix.baseic_ui_frame.R;
import com.zalterix.phutils.PHSizeUtils;

public class PHTextView extends AppCompatTextView {

    public static final int INVALID_ID = 0;

    private final int TEXTVIEW_ID = 1111223;

    protected int mBackgroundStokeResId = INVALID_ID;

    protected int mBackgroundResId = INVALID_ID;

    protected int mTextColorResId = INVALID_ID;

    public PHTextView(@NonNull Context context) {
        this(context, null);
    }

    public PHTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        // Passes textViewStyle as the default style so the theme's text appearance still applies.
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public PHTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
    }

    protected void initAttrs(Context context, AttributeSet attrs) {
        setMinimumHeight(PHSizeUtils.mm2px(context, 120));
        if (attrs != null) {
            // Reuses PHButton's styleable, so the same XML attributes apply, but only the three
            // colour entries are read.
            final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PHButton);
            try {
                // Only attributes set in XML are visited; missing ones stay at 0.
                for (int i = 0; i < a.getIndexCount(); ++i) {
                    final int attr = a.getIndex(i);
                    //背景颜色
                    if (attr == R.styleable.PHButton_android_background) {
                        mBackgroundResId = a.getColor(attr, INVALID_ID);
                    }
                    //描边颜色
                    else if (attr == R.styleable.PHButton_android_shadowColor) {
                        mBackgroundStokeResId = a.getColor(attr, INVALID_ID);
                    }
                    //字体颜色
                    else if (attr == R.styleable.PHButton_android_textColor) {
                        mTextColorResId = a.getColor(attr, INVALID_ID);
                    }

                }
            } finally {
                // Recycling in finally releases the TypedArray even when a read throws.
                a.recycle();
            }
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
    }

    @Override
    public void setBackgroundColor(int color) {
        super.setBackgroundColor(color);
        // Keeps the field equal to the colour that super just applied.
        mBackgroundResId = color;
        invalidate();
    }

    // Colour changes are ignored.
    @Override
    public void setTextColor(int color) {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
