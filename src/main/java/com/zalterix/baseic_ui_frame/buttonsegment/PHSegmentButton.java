/*
 * Renders a text button whose text colour and background follow its type (minor or major), corner
 * shape and disabled flag. XML attributes set these fields once at construction. After that the
 * setters only store values, and applyChange() turns them into a text colour, a
 * pressed/disabled/normal background selector and matching clickable and enabled flags. The three
 * selector backgrounds are rounded rectangles that share corner radii picked by shape. The colour
 * arrays are held by reference, so initDefaultColor() writes into whatever arrays the fields point
 * at, including arrays handed in through the colour setters.
 */
package com.zalterix.baseic_ui_frame.buttonsegment;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.zalterix.baseic_ui_frame.R;
import com.zalterix.phutils.PHSizeUtils;

/**
 * 分段控制器按钮:<br>
 * 1、类似于UISegmentControl\navigationbar里的tabbar效果<br>
 * 2、常用与同时满足多个场景的，不同场景内容显示效果<br>
 * 注意:父容器建议使用PHSegmentButtonGroup
 */

public class PHSegmentButton extends AppCompatTextView {
    /**
     * Type picks which font and background arrays are read; a value other than 0 or 1 matches no
     * switch case, so every colour getter returns 0.
     */
    public static final int TYPE_MINOR = 0;//次要按钮
    public static final int TYPE_MAJOR = 1;//首要按钮


    /**
     * Shape picks which corners get the radius in getCorners(); an unknown value matches no case
     * and leaves all four radii at 0, the same as SHAPE_DEFAULT.
     */
    public static final int SHAPE_DEFAULT = 0;  //四个角都不做处理
    public static final int SHAPE_ROUND = 1;   //四个角都为圆角
    public static final int SHAPE_ROUND_LEFT = 2;   //左侧圆角
    public static final int SHAPE_ROUND_RIGHT = 3;  //右侧圆角

    private int type = TYPE_MINOR;
    private int shape = SHAPE_DEFAULT;
    private boolean disabled = false;

    /**
     * Used in pixels and truncated to int in getCorners(), so 12.7 becomes 12.
     */
    private float roundCorner = -1;  //圆角半径，<=0时使用默认值

    /**
     * Index 1 is read while disabled, so an array passed to the font setters needs at least two
     * entries.
     */
    private int[] fontMinorColors = new int[2];   // [0] = normal  [1] disabled
    private int[] fontMajorColors = new int[2];   // [0] = normal  [1] disabled

    /**
     * The pressed colour sits at index 2, so an array passed to the background setters needs at
     * least three entries.
     */
    private int[] bgMinorColors = new int[3];  // [0] = normal  [1] disabled [2]pressed
    private int[] bgMajorColors = new int[3];   // [0] = normal  [1] disabled [2]pressed

    public PHSegmentButton(Context context) {
        this(context, null);
    }

    public PHSegmentButton(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public PHSegmentButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
    }


    protected void initAttrs(Context context, AttributeSet attrs) {

        // With null attrs, as from code, the fields keep their defaults: minor type, square
        // corners, enabled, and radius -1.
        if (attrs != null){
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.PHSegmentButton);

            type = ta.getInt(R.styleable.PHSegmentButton_bs_type, TYPE_MINOR);
            shape = ta.getInt(R.styleable.PHSegmentButton_bs_shape, SHAPE_DEFAULT);
            disabled = ta.getBoolean(R.styleable.PHSegmentButton_bs_disabled, false);
            roundCorner = ta.getFloat(R.styleable.PHSegmentButton_bs_round_corner, -1);
            // Recycling must come after the last read, since a recycled TypedArray must not be
            // used again.
            ta.recycle();
        }

        // Colours must be loaded before applyChange(); otherwise the arrays still hold zeros and
        // the button draws fully transparent.
        initDefaultColor();
        applyChange();
    }

    /**
     * 视图设置默认样式
     */
    private void initDefaultColor() {
        fontMinorColors[0] = getResources().getColor(R.color.segment_button_font_minor);
        fontMinorColors[1] = getResources().getColor(R.color.segment_button_font_minor_disable);
        fontMajorColors [0] = getResources().getColor(R.color.segment_button_font_major);
        fontMajorColors [1] = getResources().getColor(R.color.segment_button_font_major_disable);

        bgMinorColors[0] = getResources().getColor(R.color.segment_button_bg_minor_default);
        bgMinorColors[1] = getResources().getColor(R.color.segment_button_bg_minor_default);
        bgMinorColors[2] = getResources().getColor(R.color.segment_button_bg_minor_pressed);

        bgMajorColors[0] = getResources().getColor(R.color.segment_button_bg_major_default);
        bgMajorColors[1] = getResources().getColor(R.color.segment_button_bg_major_default);
        bgMajorColors[2] = getResources().getColor(R.color.segment_button_bg_major_pressed);
    }

    /**
     * 应用依赖变化(样式，选择器)
     */
    public void applyChange(){
        // Call again after any setter; the setters only store values and change nothing on screen.
        setTextColor(getFontColor());
        setBackground(createSelector());

        // Turning off enabled also makes the background selector match its not-enabled entry.
        setClickable(!disabled);
        setEnabled(!disabled);
    }


    /**
     * 如果你自己修改了背景后，或者想恢复系统背景
     */
    public void restoreDefaultColor() {
        // Writes into the arrays the fields currently reference, so arrays passed in by callers
        // are overwritten too.
        initDefaultColor();
        applyChange();
    }

    /**
     * Takes effect only after applyChange(); PHSegmentButtonGroup.setButtonUniqueMajor calls both.
     */
    public void setType(int type) {
        this.type = type;
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    public void setShape(int shape) {
        this.shape = shape;
    }

    public int getType() {
        return type;
    }

    public int getShape() {
        return shape;
    }

    public boolean isDisabled() {
        return disabled;
    }

    /**
     * 重置次要按钮字体颜色引用
     */
    public void setFontMinorColors(int[] fontMinorColors) {
        // Stores the caller's array itself, so later edits to it show up at the next
        // applyChange().
        this.fontMinorColors = fontMinorColors;
    }

    /**
     * 重置首要按钮字体颜色引用
     */
    public void setFontMajorColors(int[] fontMajorColors) {
        this.fontMajorColors = fontMajorColors;
    }

    /**
     * 重置次要按钮背景颜色引用
     */
    public void setBgMinorColors(int[] bgMinorColors) {
        this.bgMinorColors = bgMinorColors;
    }

    /**
     * 重置首要按钮背景颜色引用
     */
    public void setBgMajorColors(int[] bgMajorColors) {
        this.bgMajorColors = bgMajorColors;
    }

    /**
     * 状态选择器
     */
    private StateListDrawable createSelector() {
        // A new selector and new drawables are built on each call, so no drawable state is shared
        // between calls.
        StateListDrawable bg = new StateListDrawable();

        Drawable normal = createDrawable(getBgDefaultColor());
        Drawable pressed = createDrawable(getBgPressedColor());
        Drawable disable = createDrawable(getBgDisableColor());

        // StateListDrawable uses the first entry that matches, so the order matters:
        // pressed-and-enabled first, then disabled, then the empty set, which matches any state
        // and must come last.
        bg.addState(new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled}, pressed);
        bg.addState(new int[]{-android.R.attr.state_enabled}, disable);
        bg.addState(new int[]{}, normal);
        return bg;
    }

    /**
     * 创建形状
     */
    private GradientDrawable createDrawable(int solidColor) {
        // GradientDrawable takes an x and a y radius for each corner, in the order top-left,
        // top-right, bottom-right, bottom-left, so each value appears twice.
        int[] radius = getCorners();
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadii(new float[]{radius[0], radius[0], radius[1], radius[1], radius[2], radius[2], radius[3], radius[3]});
        drawable.setColor(solidColor);

        return drawable;
    }

    /**
     * 获得各角圆角半径(左上、右上、右下、左下)
     */
    private int[] getCorners() {

        // A roundCorner of 0 or -1 falls back to 100 dp converted to pixels; a value such as 8.5
        // gives 8 px.
        int defaultRadius = roundCorner > 0 ? (int)roundCorner : PHSizeUtils.dp2px(getContext(), 100);
        int topLeftRadius = 0;
        int topRightRadius = 0;
        int bottomRightRadius = 0;
        int bottomLeftRadius = 0;

        switch (shape) {
            case SHAPE_DEFAULT:
                topLeftRadius = 0;
                topRightRadius = 0;
                bottomRightRadius = 0;
                bottomLeftRadius = 0;
                break;
            case SHAPE_ROUND:
                topLeftRadius = defaultRadius;
                topRightRadius = defaultRadius;
                bottomRightRadius = defaultRadius;
                bottomLeftRadius = defaultRadius;
                break;
            case SHAPE_ROUND_LEFT:
                topLeftRadius = defaultRadius;
                topRightRadius = 0;
                bottomRightRadius = 0;
                bottomLeftRadius = defaultRadius;
                break;
            case SHAPE_ROUND_RIGHT:
                topLeftRadius = 0;
                topRightRadius = defaultRadius;
                bottomRightRadius = defaultRadius;
                bottomLeftRadius = 0;
                break;
        }

        return new int[]{topLeftRadius, topRightRadius, bottomRightRadius, bottomLeftRadius};
    }

    /**
     * Index 1 is used while disabled and index 0 otherwise; an unknown type gives 0.
     */
    private int getFontColor() {
        int color = 0;

        switch (type) {
            case TYPE_MINOR:
                color = disabled ? fontMinorColors [1] : fontMinorColors [0];
                break;
            case TYPE_MAJOR:
                color = disabled ? fontMajorColors [1] : fontMajorColors [0];
                break;
        }

        return color;
    }

    private int getBgDefaultColor() {
        int color = 0;

        switch (type) {
            case TYPE_MINOR:
                color = bgMinorColors[0];
                break;
            case TYPE_MAJOR:
                color = bgMajorColors[0];
                break;
        }

        return color;
    }

    /**
     * Supplies the selector's disabled entry whatever the disabled flag is; the View's enabled
     * state decides when it shows.
     */
    private int getBgDisableColor () {
        int color = 0;

        switch (type) {
            case TYPE_MINOR:
                color = bgMinorColors [1];
                break;
            case TYPE_MAJOR:
                color = bgMajorColors [1];
                break;
        }

        return color;
    }

    private int getBgPressedColor() {
        int color = 0;

        switch (type) {
            case TYPE_MINOR:
                color = bgMinorColors[2];
                break;
            case TYPE_MAJOR:
                color = bgMajorColors[2];
                break;
        }

        return color;
    }
}
