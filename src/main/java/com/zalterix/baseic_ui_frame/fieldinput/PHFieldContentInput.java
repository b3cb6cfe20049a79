/*
 * Wraps an EditText and a length-tip TextView, both inflated from one layout, and configures them
 * from XML attributes: hint, text, colors, a maximum length and a height rule. The constructor
 * first reads the attributes into fields, then inflates the layout, attaches a TextWatcher and
 * applies the stored settings. From then on each edit refreshes currentLength, redraws the tip and
 * tells the optional listener whether the maximum is passed. When exceeding is not allowed a
 * length filter caps input; when it is allowed, the tip shows the overflowing count in the exceed
 * color instead.
 */
package com.zalterix.baseic_ui_frame.fieldinput;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zalterix.baseic_ui_frame.R;

/**
 * 描述: 带长度提示的字段内容输入框
 */
public class PHFieldContentInput extends FrameLayout {

    /**
     * Sentinel for an unset maximum length or height; a zero maximum or height counts as set.
     */
    private static final int NO_SET = -1;

    /**
     * 主布局
     */
    private ViewGroup mainLayout;

    /**
     * 内容输入框
     */
    private EditText inputView;

    /**
     * 长度提示
     */
    private TextView tipView;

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
     * 最大长度
     */
    private int maxInputLength = NO_SET;

    /**
     * 长度提示文字颜色
     */
    private Integer lengthTipColor = null;

    /**
     * 长度提示文字超出颜色
     */
    private int lengthTipExceedColor = Color.RED;

    /**
     * 是否允许输入的文字超出最大长度
     * true，允许，超出文字用于显示长度
     */
    private boolean allowInputLengthExceed = false;

    /**
     * 固定布局高度
     */
    private int fixLayoutHeight = NO_SET;

    /**
     * 布局最小高度
     */
    private int minLayoutHeight = NO_SET;

    /**
     * 当前长度
     */
    private int currentLength = 0;

    /**
     * 内容输入监听
     */
    private OnFieldContentInputListener inputListener;

    public PHFieldContentInput(Context context) {
        this(context, null);
    }

    public PHFieldContentInput(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Attributes must be read before initView, because initDefaultStatus applies the fields they
     * fill.
     */
    public PHFieldContentInput(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(attrs);
        initView();
    }

    /**
     * 初始化属性
     */
    private void initAttrs(AttributeSet attrs) {
        // Without XML attributes, as from the one-argument constructor, every field keeps its
        // declared default and the view shows the layout as inflated.
        if (attrs == null) {
            return;
        }
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.PHFieldContentInput);
        // getString gives null for a missing attribute, and initDefaultStatus treats null like
        // empty, leaving the hint unset.
        contentHintText = typedArray.getString(R.styleable.PHFieldContentInput_fci_contentHintText);
        // A missing color stays null (not set); any given color, opaque white included, is applied.
        contentHintTextColor = typedArray.hasValue(R.styleable.PHFieldContentInput_fci_contentHintTextColor) ? typedArray.getColor(R.styleable.PHFieldContentInput_fci_contentHintTextColor, NO_SET) : null;
        contentText = typedArray.getString(R.styleable.PHFieldContentInput_fci_contentText);
        contentTextColor = typedArray.hasValue(R.styleable.PHFieldContentInput_fci_contentTextColor) ? typedArray.getColor(R.styleable.PHFieldContentInput_fci_contentTextColor, NO_SET) : null;
        // With no attribute the maximum stays NO_SET, which turns the tip into a bare count and
        // disables the length filter.
        maxInputLength = typedArray.getInt(R.styleable.PHFieldContentInput_fci_maxInputLength, NO_SET);
        lengthTipColor = typedArray.hasValue(R.styleable.PHFieldContentInput_fci_lengthTipColor) ? typedArray.getColor(R.styleable.PHFieldContentInput_fci_lengthTipColor, NO_SET) : null;
        lengthTipExceedColor = typedArray.getColor(R.styleable.PHFieldContentInput_fci_lengthTipExceedColor, Color.RED);
        allowInputLengthExceed = typedArray.getBoolean(R.styleable.PHFieldContentInput_fci_allowInputLengthExceed, false);
        // getDimension gives pixels as a float and the cast drops the fraction, e.g. 48.7 becomes
        // 48.
        fixLayoutHeight = (int) typedArray.getDimension(R.styleable.PHFieldContentInput_fci_fixLayoutHeight, NO_SET);
        minLayoutHeight = (int) typedArray.getDimension(R.styleable.PHFieldContentInput_fci_minLayoutHeight, NO_SET);
        typedArray.recycle();
    }

    /**
     * 初始化布局
     */
    private void initView() {
        inflate(getContext(), R.layout.ph_field_content_input, this);
        mainLayout = findViewById(R.id.rl_main);
        inputView = findViewById(R.id.et_field_content);
        tipView = findViewById(R.id.tv_length_tip);

        // The watcher is attached before initDefaultStatus, so setting the initial content text
        // fires afterTextChanged and counts its length.
        initListener();
        initDefaultStatus();
    }

    /**
     * 初始化监听
     */
    private void initListener() {
        inputView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The count is the length in chars of the whole text after each edit, not the size
                // of the change.
                currentLength = s.length();
                updateLengthTip();
                if (inputListener != null) {
                    inputListener.onInput(isInputExceed());
                }
            }
        });
    }

    /**
     * 更新长度提示
     */
    private void updateLengthTip() {
        // Without a maximum the tip is just the count, e.g. "7"; with one it reads count/maximum,
        // e.g. "7/10".
        if (maxInputLength == NO_SET) {
            tipView.setText(String.valueOf(currentLength));
        } else {
            String lengthTipText = currentLength + "/" + maxInputLength;
            if (currentLength <= maxInputLength) {
                // 输入在最大长度范围内
                tipView.setText(lengthTipText);
            } else {
                // 输入已经大于最大长度
                SpannableStringBuilder builder = new SpannableStringBuilder(lengthTipText);
                // For count 12 and maximum 10 the text is "12/10" and the slash is at index 2, so
                // the span covers 0 to 3, coloring "12/" while "10" keeps the tip's own color.
                int index = lengthTipText.indexOf('/');
                builder.setSpan(new ForegroundColorSpan(lengthTipExceedColor), 0, index + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tipView.setText(builder);
            }
        }
    }

    /**
     * 初始化默认状态
     */
    private void initDefaultStatus() {
        // Each setting is applied only when it was given, so otherwise the layout's own hint, text
        // and colors stay.
        if (!TextUtils.isEmpty(contentHintText)) {
            inputView.setHint(contentHintText);
        }
        if (contentHintTextColor != null) {
            inputView.setHintTextColor(contentHintTextColor);
        }
        if (!TextUtils.isEmpty(contentText)) {
            // This goes through the watcher attached earlier, which updates currentLength before
            // the tip is drawn at the end of this method.
            inputView.setText(contentText);
        }
        if (contentTextColor != null) {
            inputView.setTextColor(contentTextColor);
        }
        if (lengthTipColor != null) {
            tipView.setTextColor(lengthTipColor);
        }
        // 如果不允许输入超过最大长度，则直接设置最大长度过滤器
        if (!allowInputLengthExceed && maxInputLength != NO_SET) {
            // setFilters replaces any filters the layout set on the EditText, and LengthFilter
            // then rejects characters beyond the maximum on later edits.
            inputView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxInputLength)});
        }
        // 布局高度赋值只能二选一，优先使用固定赋值
        if (fixLayoutHeight != NO_SET) {
            // If the main layout has no layout params the fixed height is skipped, and because of
            // the else-if the minimum height is not tried either.
            ViewGroup.LayoutParams params = mainLayout.getLayoutParams();
            if (params != null) {
                params.height = fixLayoutHeight;
                mainLayout.setLayoutParams(params);
            }
        } else if (minLayoutHeight != NO_SET) {
            mainLayout.setMinimumHeight(minLayoutHeight);
        }
        // Called once here so the tip shows "0", "0/max" or the initial text's count before any
        // edit happens.
        updateLengthTip();
    }

    /**
     * 获取输入框对象
     *
     * @return 输入框对象
     */
    public EditText getInputView() {
        return inputView;
    }

    /**
     * 获取提示文字对象
     *
     * @return 提示文字对象
     */
    public TextView getTipView() {
        return tipView;
    }

    /**
     * 是否输入长度超过最大值
     *
     * @return false，没有超过；true，超过最大长度
     */
    public boolean isInputExceed() {
        // NO_SET means no maximum, so the input never exceeds; otherwise exceeding means strictly
        // longer, e.g. 10 chars with a maximum of 10 does not exceed.
        return maxInputLength != NO_SET && currentLength > maxInputLength;
    }

    /**
     * 获取输入的内容文字
     *
     * @return 输入的内容文字
     */
    public String getInputText() {
        Editable editable = inputView.getText();
        // A null Editable is returned as an empty string, so callers never get null.
        return editable != null ? editable.toString() : "";
    }

    /**
     * 设置输入监听
     *
     * @param listener 监听
     */
    public void setOnFieldContentInputListener(OnFieldContentInputListener listener) {
        inputListener = listener;
    }

    /**
     * 输入监听
     */
    public interface OnFieldContentInputListener {

        /**
         * 输入变化
         *
         * @param isInputExceed false,输入的文字长度没有超过最大长度；反之超过最大长度
         */
        void onInput(boolean isInputExceed);

    }
}
