/*
 * Button built on RelativeLayout. initAttrs reads text, size, colours and a style number from XML,
 * then adds a centred TextView and a hidden, looping Lottie animation placed to its left. The
 * colours stay in fields, and onMeasure turns them into a rounded background drawable each time it
 * runs, choosing the recipe by the style number. A colour given to setBackgroundColor therefore
 * shows in the drawable only after the next measure. The setLoading methods swap the animation
 * file, then start or stop it and show or hide it.
 */
package com.zalterix.baseic_ui_frame.button;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.zalterix.baseic_ui_frame.R;
import com.zalterix.baseic_ui_frame.uiutils.ShapeUtils;
import com.zalterix.phutils.PHSizeUtils;

public class PHButton extends RelativeLayout {

    public static final int INVALID_ID = 0;

    /**
     * Fixed id lets the progress bar's LEFT_OF rule refer to the text view.
     */
    private final int TEXTVIEW_ID = 1111223;

    protected TextView textView;

    /**
     * The three colour fields hold ARGB values from getColor, not resource ids; 0 means none was
     * given, and 0 is also fully transparent.
     */
    protected int mBackgroundStokeResId = INVALID_ID;

    protected int mBackgroundResId = INVALID_ID;

    protected int mTextColorResId = INVALID_ID;

    private LottieAnimationView progressBar;

    /**
     * Pixel size; initAttrs replaces this default with 12sp converted to pixels before reading
     * XML.
     */
    private int textSize = 15;

    private CharSequence text = "";

    /**
     * Picks the background recipe in onMeasure; only 0, 1 and 2 are handled, and other values
     * leave the background as it was.
     */
    int type = 0;

    public PHButton(@NonNull Context context) {
        this(context, null);
    }

    public PHButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public PHButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
    }

    protected void initAttrs(Context context, AttributeSet attrs) {
        setMinimumHeight(PHSizeUtils.mm2px(context, 120));
        textSize = PHSizeUtils.sp2px(context, 12);
        if (attrs != null) {
            final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PHButton);
            try {
                // getIndexCount and getIndex visit only attributes set in XML, so fields for
                // absent ones keep their defaults.
                for (int i = 0; i < a.getIndexCount(); ++i) {
                    final int attr = a.getIndex(i);
                    if (attr == R.styleable.PHButton_android_text) {
                        text = a.getText(attr);
                    } else if (attr == R.styleable.PHButton_android_textSize) {
                        textSize = a.getDimensionPixelSize(attr, textSize);
                    }
                    //背景颜色
                    else if (attr == R.styleable.PHButton_android_background) {
                        mBackgroundResId = a.getColor(attr, INVALID_ID);
                    }
                    //描边颜色
                    else if (attr == R.styleable.PHButton_android_shadowColor) {
                        mBackgroundStokeResId = a.getColor(attr, INVALID_ID);
                    }
                    //字体颜色
                    else if (attr == R.styleable.PHButton_android_textColor) {
                        mTextColorResId = a.getColor(attr, INVALID_ID);
                    } else if (attr == R.styleable.PHButton_btn_style) {
                        type = a.getInt(attr, INVALID_ID);
                    }
                }
            } finally {
                // Recycling in finally returns the TypedArray even if a read throws.
                a.recycle();
            }
        }
        textView = new TextView(context);
        textView.setId(TEXTVIEW_ID);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        addView(textView, lp);
        textView.setText(text);
        // The size is already in pixels, so COMPLEX_UNIT_PX prevents a second scaling.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        // With no textColor attribute this is 0, a fully transparent colour.
        textView.setTextColor(mTextColorResId);
        LayoutParams paramsPR = new LayoutParams(PHSizeUtils.mm2px(context, 40), PHSizeUtils.mm2px(context, 40));
        paramsPR.rightMargin = PHSizeUtils.mm2px(context, 15);
        paramsPR.addRule(RelativeLayout.LEFT_OF, textView.getId());
        paramsPR.addRule(RelativeLayout.CENTER_VERTICAL, textView.getId());
        progressBar = new LottieAnimationView(context);
        // Loops until a setLoading call cancels it; it starts hidden and not playing.
        progressBar.setRepeatCount(ValueAnimator.INFINITE);
        progressBar.setAnimation("lottie_json/ph_button_loading_light.json");
        addView(progressBar, paramsPR);
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // textView exists only after initAttrs finishes, so earlier calls skip forwarding;
        // forwarding lets a colour state list set in onMeasure follow the enabled state.
        if (textView != null) {
            textView.setEnabled(enabled);
        }
    }

    public void setLoadingDark(boolean loading) {
        // Reloads the asset on every call; setProgress(0) restarts from the first frame, and the
        // animation is cancelled before the view is hidden.
        progressBar.setAnimation("lottie_json/ph_button_loading_dark.json");
        if (loading) {
            progressBar.setProgress(0);
            progressBar.playAnimation();
        } else {
            progressBar.cancelAnimation();
        }
        progressBar.setVisibility(loading ? VISIBLE : GONE);
    }

    public void setLoadingLight(boolean loading) {
        // Same sequence as setLoadingDark but with the light asset, which initAttrs also loads by
        // default.
        progressBar.setAnimation("lottie_json/ph_button_loading_light.json");
        if (loading) {
            progressBar.setProgress(0);
            progressBar.playAnimation();
        } else {
            progressBar.cancelAnimation();
        }
        progressBar.setVisibility(loading ? VISIBLE : GONE);
    }

    @Override
    public void setBackgroundColor(int color) {
        super.setBackgroundColor(color);
        // The stored colour is used when onMeasure rebuilds the background, which replaces the
        // plain colour that super applied.
        mBackgroundResId = color;
        invalidate();
    }

    public void setTextColor(int color) {
        textView.setTextColor(color);
    }

    public void setText(CharSequence text) {
        if (textView != null) {
            textView.setText(text);
        }
    }

    /**
     * The int is a string resource id passed to TextView.setText(int), not a number to display.
     */
    public void setText(int text) {
        if (textView != null) {
            textView.setText(text);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Uses the spec's size rather than the measured height; half of it is the corner radius,
        // so h = 120 px gives a radius of 60.
        int h = MeasureSpec.getSize(heightMeasureSpec);
        Log.e("PHButton", "type: " + type);
        int strokeWidth = PHSizeUtils.mm2px(getContext(), 3);
        if (type == 0) {
            // Style 0 passes only the stroke and fill colours.
            setBackground(ShapeUtils.getPHButtonDrawableList(strokeWidth, h / 2, mBackgroundStokeResId, mBackgroundResId));
        } else if (type == 1) {
            if (textView != null) {
                // Four entries use the text colour, and the last is computed from it with white at
                // 0.4.
                textView.setTextColor(ShapeUtils.getColorStateList(mTextColorResId, mTextColorResId, mTextColorResId, mTextColorResId,
                        ShapeUtils.caculateColor(mTextColorResId, Color.WHITE, 0.4f)));
            }
            // The extra arguments are a fill computed from the background with black at 0.06,
            // followed by the background again.
            setBackground(ShapeUtils.getPHButtonDrawableList(strokeWidth, h / 2, mBackgroundStokeResId, mBackgroundResId,
                    ShapeUtils.caculateColor(mBackgroundResId, Color.BLACK, 0.06f), mBackgroundResId));
        } else if (type == 2) {
            if (textView != null) {
                // Same as style 1, except the second entry is the background colour.
                textView.setTextColor(ShapeUtils.getColorStateList(mTextColorResId, mBackgroundResId, mTextColorResId, mTextColorResId,
                        ShapeUtils.caculateColor(mTextColorResId, Color.WHITE, 0.4f)));
            }
            // Passes the text colour as the extra fill, matching the text's background-coloured
            // entry.
            setBackground(ShapeUtils.getPHButtonDrawableList(strokeWidth, h / 2, mBackgroundStokeResId, mBackgroundResId, mTextColorResId, mBackgroundResId));
        }
    }
}
