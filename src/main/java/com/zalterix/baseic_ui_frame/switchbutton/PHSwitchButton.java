/*
 * Draws a pill-shaped on/off switch in onDraw, with isOpen as its only state. A tap goes through
 * performClick, which flips the state, redraws and then notifies the listener, while setOpen
 * changes the state and redraws without notifying.
 */
package com.zalterix.baseic_ui_frame.switchbutton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.zalterix.baseic_ui_frame.R;

/**
 * 开关按钮: a rounded track with a round thumb, open (thumb right, main colour) or closed (thumb
 * left, grey). A tap toggles it and tells the listener; setOpen changes it silently.
 */
public class PHSwitchButton extends View {

    private boolean isOpen = false;

    private PHSwitchButtonListener switchButtonListener;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final RectF rect = new RectF();

    public PHSwitchButton(Context context) {
        this(context, null);
    }

    public PHSwitchButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PHSwitchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Without clickable set, a tap would not reach performClick, so the switch would never
        // toggle from touch.
        setClickable(true);
    }

    public void setOpen(boolean open) {
        isOpen = open;
        invalidate();
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void setPHSwitchButtonListener(PHSwitchButtonListener listener) {
        this.switchButtonListener = listener;
    }

    @Override
    public boolean performClick() {
        // The state flips before the listener runs, so onSwitchChanged receives the new value and
        // isOpen() already matches it.
        setOpen(!isOpen);
        if (switchButtonListener != null) {
            switchButtonListener.onSwitchChanged(this, isOpen);
        }
        return super.performClick();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        // The track ends are half-circles of radius h/2. For example, a 100 x 50 view gets radius
        // 25, a thumb centre at x 25 when closed or x 75 when open, and a thumb radius of 23,
        // which leaves a 2-pixel ring of track colour around the thumb.
        float radius = h / 2;
        rect.set(0, 0, getWidth(), h);
        paint.setColor(getResources().getColor(isOpen ? R.color.main_color_default : R.color.color_cacaca));
        canvas.drawRoundRect(rect, radius, radius, paint);
        paint.setColor(getResources().getColor(R.color.white));
        float cx = isOpen ? getWidth() - radius : radius;
        canvas.drawCircle(cx, radius, radius - 2, paint);
    }

    /**
     * 开关状态变化监听
     */
    public interface PHSwitchButtonListener {
        void onSwitchChanged(PHSwitchButton view, boolean isOpen);
    }
}
