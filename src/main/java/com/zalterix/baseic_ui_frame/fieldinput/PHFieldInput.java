/*
 * Builds a row with a title on the left and editable content on the right, from one inflated
 * layout holding a title TextView, a content EditText, an optional next icon and an optional
 * bottom divider. The constructor first copies XML attributes into fields, then inflates the
 * layout, finds the child views and applies each field only when it was given, leaving the
 * layout's defaults otherwise. The title and content views are exposed through getters so callers
 * can change them after construction.
 */
package com.zalterix.baseic_ui_frame.fieldinput;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalterix.baseic_ui_frame.R;
import com.zalterix.phutils.PHSizeUtils;

/**
 * 描述: 左右结构的字段输入布局
 */
public class PHFieldInput extends FrameLayout {

    /**
     * 没有设置的值
     */
    private static final int NO_SET = -1;

    /**
     * 内容布局左对齐
     */
    public static final int CONTENT_GRAVITY_LEFT = 0;

    /**
     * 内容布局居中
     */
    public static final int CONTENT_GRAVITY_CENTER = 1;

    /**
     * 内容布局右对齐
     */
    public static final int CONTENT_GRAVITY_RIGHT = 2;

    /**
     * 主布局
     */
    private RelativeLayout mainLayout;

    /**
     * 左侧标题文字控件
     */
    private TextView titleView;

    /**
     * 右侧内容布局
     */
    private EditText contentView;

    /**
     * 下一级图标
     */
    private ImageView nextIconView;

    /**
     * 底部分割线
     */
    private View dividerView;

    /**
     * 标题文字
     */
    private String titleText = "";

    /**
     * 标题颜色
     */
    private Integer titleColor = null;

    /**
     * 内容布局提示文字
     */
    private String contentHintText = "";

    /**
     * 内容布局提示文字颜色
     */
    private Integer contentHintTextColor = null;

    /**
     * 内容布局文字
     */
    private String contentText = "";

    /**
     * 内容布局文字颜色
     */
    private Integer contentTextColor = null;

    /**
     * 内容布局文字显示位置
     */
    private int contentGravity = NO_SET;

    /**
     * 是否显示下级图标
     */
    private boolean showNextIcon = false;

    /**
     * 下级图标资源
     */
    private Drawable nextIconSrc = null;

    /**
     * 是否显示分割线
     */
    private boolean showDivider = false;

    /**
     * 最大输入字符长度
     */
    private int maxContentLength = NO_SET;

    public PHFieldInput(Context context) {
        this(context, null);
    }

    public PHFieldInput(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PHFieldInput(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // initAttrs must run before initView, because initDefaultStatus reads the fields it fills.
        initAttrs(attrs);
        initView();
    }

    /**
     * 初始化属性
     */
    private void initAttrs(AttributeSet attrs) {
        // With no attributes every field keeps its declared default: no title or content changes,
        // no icon, no divider and no length limit.
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.PHFieldInput);
            titleText = typedArray.getString(R.styleable.PHFieldInput_fi_titleText);
            // A missing color attribute stays null, which means not set, and the layout's color is
            // kept. Any given color, opaque white (-1) included, is applied.
            titleColor = typedArray.hasValue(R.styleable.PHFieldInput_fi_titleColor) ? typedArray.getInt(R.styleable.PHFieldInput_fi_titleColor, NO_SET) : null;
            contentHintText = typedArray.getString(R.styleable.PHFieldInput_fi_contentHintText);
            contentHintTextColor = typedArray.hasValue(R.styleable.PHFieldInput_fi_contentHintTextColor) ? typedArray.getInt(R.styleable.PHFieldInput_fi_contentHintTextColor, NO_SET) : null;
            contentText = typedArray.getString(R.styleable.PHFieldInput_fi_contentText);
            contentTextColor = typedArray.hasValue(R.styleable.PHFieldInput_fi_contentTextColor) ? typedArray.getInt(R.styleable.PHFieldInput_fi_contentTextColor, NO_SET) : null;
            // The raw integer is kept and matched against the CONTENT_GRAVITY constants later;
            // NO_SET means the layout's gravity is kept.
            contentGravity = typedArray.getInt(R.styleable.PHFieldInput_fi_contentGravity, NO_SET);
            showNextIcon = typedArray.getBoolean(R.styleable.PHFieldInput_fi_showNextIcon, false);
            // getDrawable gives null when no icon source is set, and in that case the layout's own
            // icon image is left in place.
            nextIconSrc = typedArray.getDrawable(R.styleable.PHFieldInput_fi_nextIconSrc);
            showDivider = typedArray.getBoolean(R.styleable.PHFieldInput_fi_showDivider, false);
            maxContentLength = typedArray.getInt(R.styleable.PHFieldInput_fi_maxContentLength, NO_SET);
            typedArray.recycle();
        }
    }

    /**
     * 初始化布局
     */
    private void initView() {
        // The layout is inflated into this FrameLayout, so the child views below are found by id
        // on this view.
        inflate(getContext(), R.layout.ph_field_input, this);
        mainLayout = findViewById(R.id.rl_main);
        titleView = findViewById(R.id.tv_field_title);
        contentView = findViewById(R.id.et_field_content);
        nextIconView = findViewById(R.id.iv_field_next);
        dividerView = findViewById(R.id.field_divider);

        initDefaultStatus();
    }

    /**
     * 初始化默认状态
     */
    private void initDefaultStatus() {
        if (!TextUtils.isEmpty(titleText)) {
            titleView.setText(titleText);
        }
        if (titleColor != null) {
            titleView.setTextColor(titleColor);
        }
        if (!TextUtils.isEmpty(contentHintText)) {
            contentView.setHint(contentHintText);
        }
        if (contentHintTextColor != null) {
            contentView.setHintTextColor(contentHintTextColor);
        }
        if (!TextUtils.isEmpty(contentText)) {
            contentView.setText(contentText);
            // The cursor moves to the end of the initial text, e.g. after "abc" it sits at
            // position 3, so typing appends instead of inserting at the start.
            contentView.setSelection(contentText.length());
        }
        if (contentTextColor != null) {
            contentView.setTextColor(contentTextColor);
        }
        if (contentGravity != NO_SET) {
            // The values 0, 1 and 2 map to left, center and right; any other value reaches the
            // empty default branch and leaves the gravity unchanged.
            switch (contentGravity) {
                case CONTENT_GRAVITY_LEFT:
                    contentView.setGravity(Gravity.LEFT);
                    break;
                case CONTENT_GRAVITY_CENTER:
                    contentView.setGravity(Gravity.CENTER);
                    break;
                case CONTENT_GRAVITY_RIGHT:
                    contentView.setGravity(Gravity.RIGHT);
                    break;
                default:
            }
        }
        if (maxContentLength != NO_SET) {
            // setFilters replaces any filters from the layout and limits later edits to
            // maxContentLength chars.
            contentView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxContentLength)});
        }
        if (showNextIcon) {
            // The main layout gets a right margin only when the icon is shown and only if it
            // already has layout params; the margin is 12dp passed through PHSizeUtils.dp2px.
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mainLayout.getLayoutParams();
            if (params != null) {
                params.rightMargin = PHSizeUtils.dp2px(getContext(), 12.0f);
                mainLayout.setLayoutParams(params);
            }
            // The icon and divider are only ever made visible here and never hidden, so when the
            // flags are false they keep whatever visibility the layout gives them.
            nextIconView.setVisibility(VISIBLE);
            if (nextIconSrc != null) {
                nextIconView.setImageDrawable(nextIconSrc);
            }
        }
        if (showDivider) {
            dividerView.setVisibility(VISIBLE);
        }
    }

    /**
     * 获取标题对象
     *
     * @return 标题对象
     */
    public TextView getTitleView() {
        // Returns the inflated child itself, so changes made through it show in this view
        // directly.
        return titleView;
    }

    /**
     * 获取内容对象
     *
     * @return 内容对象
     */
    public EditText getContentView() {
        // This is the same EditText that received the filter, gravity and initial text, so
        // replacing its filters also drops the maximum length.
        return contentView;
    }

}
