/*
 * Shows a placeholder for empty or permission-denied content, in one of two inflated layouts. The
 * full layout has an image, text, an optional sub text and an optional button; the half layout has
 * a single text. XML attributes are read first, then the layout is inflated, and initEmptyView
 * picks the active layout and looks up its child views. Each setter stores its value and calls
 * initDefaultStatus, which rewrites only the active layout. Values meant for the other layout wait
 * until setHalfEmpty switches to it.
 */
package com.zalterix.baseic_ui_frame.emptyview;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalterix.baseic_ui_frame.R;
import com.zalterix.baseic_ui_frame.button.PHButton;

public class PHEmptyViewUI extends FrameLayout {
    /**
     * -1 means no custom image; in that case initDefaultStatus picks an image by type.
     */
    private int imageResourceId = -1;//没有数据的图片背景
    private String emptyText = "";//没有数据的文本
    private String emptySubText = "";//没有数据的子文本
    private String emptyBtnText = "";//没有数据按钮的文本
    private String emptyHalfText = "";//半空界面文本
    /**
     * Only compared with TYPE_EMPTY, so any other value, not just TYPE_PERMISSION, gets the
     * permission defaults.
     */
    private int type;//界面类型
    /**
     * The full-layout views stay null until the full layout has been selected once;
     * emptyHalfTextView stays null until half mode is used.
     */
    private TextView emptyTextView;
    private LinearLayout llEmptyLayout;
    private TextView emptySubTextView;
    private PHButton emptyBtn;
    private ImageView emptyImageView;
    private EmptyBtnClickListener emptyBtnClickListener;
    private boolean showEmptySubText = false;//默认空界面不显示子文本
    private boolean showEmptyBtn = false;//默认不显示空界面按钮
    private boolean isHalfEmpty = false;//默认不是半空界面
    private LinearLayout llHalfEmptyLayout;//半空界面
    private TextView emptyHalfTextView;//半空界面文本
    public static final int TYPE_EMPTY = 0; //空数据
    public static final int TYPE_PERMISSION = 1; //没有权限


    public PHEmptyViewUI(Context context) {
        this(context, null);
    }

    public PHEmptyViewUI(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PHEmptyViewUI(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(attrs);
        initView();
    }

    /**
     * A missing string attribute comes back from TypedArray.getString as null, which the later
     * TextUtils.isEmpty checks treat as empty. With no attrs, the field initializers stay.
     */
    protected void initAttrs(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.PHEmptyViewUI);
            emptyText = typedArray.getString(R.styleable.PHEmptyViewUI_emptyText);
            type = typedArray.getInt(R.styleable.PHEmptyViewUI_emptyType, TYPE_EMPTY);
            imageResourceId = typedArray.getResourceId(R.styleable.PHEmptyViewUI_emptyDrawable, imageResourceId);
            emptySubText = typedArray.getString(R.styleable.PHEmptyViewUI_emptySubText);
            emptyBtnText = typedArray.getString(R.styleable.PHEmptyViewUI_emptyBtnText);
            showEmptySubText = typedArray.getBoolean(R.styleable.PHEmptyViewUI_emptySubTextShow, false);
            showEmptyBtn = typedArray.getBoolean(R.styleable.PHEmptyViewUI_emptyBtnShow, false);
            isHalfEmpty = typedArray.getBoolean(R.styleable.PHEmptyViewUI_isHalfEmpty, false);
            typedArray.recycle();
        }
    }

    /*** 设置是否显示半空界面 ***/
    public void setHalfEmpty(boolean halfEmpty) {
        // Switching back to full mode looks up the full views again and reapplies every stored
        // value, including values set while in half mode.
        isHalfEmpty = halfEmpty;
        //重新初始化
        initEmptyView();
    }

    protected void initView() {
        inflate(getContext(), R.layout.ph_empty_layout, this);
        llHalfEmptyLayout = findViewById(R.id.empty_half_layout);
        llEmptyLayout = findViewById(R.id.empty_full_layout);

        //根据是否需要显示半空界面初始化view
        initEmptyView();
    }

    /**
     * Only one container is visible at a time, and child views are looked up only for the visible
     * one, so initDefaultStatus must branch on the same flag.
     */
    private void initEmptyView() {
        if (isHalfEmpty) {
            llEmptyLayout.setVisibility(GONE);
            llHalfEmptyLayout.setVisibility(VISIBLE);
            emptyHalfTextView = findViewById(R.id.tv_half_empty_text);
        } else {
            llEmptyLayout.setVisibility(VISIBLE);
            llHalfEmptyLayout.setVisibility(GONE);
            emptyTextView = findViewById(R.id.tv_empty_text);
            emptySubTextView = findViewById(R.id.tv_empty_sub_text);
            emptyBtn = findViewById(R.id.empty_btn);
            emptyImageView = findViewById(R.id.image_empty);
        }
        initDefaultStatus();
    }


    /**
     * Applies stored values to the active layout's views; it reruns on every setter, and repeating
     * it gives the same result.
     */
    private void initDefaultStatus() {
        if (isHalfEmpty) {
            //如果没有设置半空界面的文本，就不设置
            if (!TextUtils.isEmpty(emptyHalfText)) {
                emptyHalfTextView.setText(emptyHalfText);
            }
        } else {
            //如果没有设置第一行文本,默认为暂无数据/暂无权限
            if (!TextUtils.isEmpty(emptyText)) {
                emptyTextView.setText(emptyText);
            } else {
                // Example: type 1 with no emptyText shows the no-permission text, while type 0
                // shows the no-data text.
                emptyTextView.setText(type == TYPE_EMPTY ? "暂无数据" : "暂无权限");
            }
            // An empty or null sub text or button text leaves the text the view already had, so
            // these setters cannot blank it.
            if (!TextUtils.isEmpty(emptySubText)) {
                emptySubTextView.setText(emptySubText);
            }

            if (!TextUtils.isEmpty(emptyBtnText)) {
                emptyBtn.setText(emptyBtnText);
            }
            // 如果已经设置图片,就显示新图片
            if (imageResourceId != -1) {
                emptyImageView.setImageResource(imageResourceId);
            } else {
                emptyImageView.setImageResource(type == TYPE_EMPTY ? R.drawable.ph_image_empty : R.drawable.ph_image_permission);
            }
            // Visibility is reapplied on each refresh, overriding any change made through the
            // getters in between.
            emptyBtn.setVisibility(showEmptyBtn ? VISIBLE : GONE);
            emptySubTextView.setVisibility(showEmptySubText ? VISIBLE : GONE);
            // A new listener is attached on each refresh; it reads emptyBtnClickListener at click
            // time, so clicks do nothing while that field is null.
            emptyBtn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (emptyBtnClickListener != null)
                        emptyBtnClickListener.emptyBtnClick(view);
                }
            });
        }
    }

    public TextView getEmptyTextView() {
        return emptyTextView;
    }

    public TextView getEmptySubTextView() {
        return emptySubTextView;
    }

    public PHButton getEmptyBtn() {
        return emptyBtn;
    }

    public TextView getEmptyHalfTextView() {
        return emptyHalfTextView;
    }

    public ImageView getEmptyImageView() {
        return emptyImageView;
    }

    public void setShowEmptySubText(boolean showEmptySubText) {
        this.showEmptySubText = showEmptySubText;
        //重新刷新视图
        initDefaultStatus();
    }

    public void setShowEmptyBtn(boolean showEmptyBtn) {
        this.showEmptyBtn = showEmptyBtn;
        //重新刷新视图
        initDefaultStatus();

    }


    public void setEmptyText(String text) {
        this.emptyText = text;
        //重新刷新视图
        initDefaultStatus();
    }

    /**
     * In full mode this value is only stored; it is applied after setHalfEmpty(true).
     */
    public void setEmptyHalfText(String text) {
        this.emptyHalfText = text;
        //重新刷新视图
        initDefaultStatus();
    }

    public void setImageResourceId(int imageResourceId) {
        this.imageResourceId = imageResourceId;
        //重新刷新视图
        initDefaultStatus();
    }

    public void setEmptySubText(String emptySubText) {
        this.emptySubText = emptySubText;
        //重新刷新视图
        initDefaultStatus();
    }

    public void setEmptyBtnText(String emptyBtnText) {
        this.emptyBtnText = emptyBtnText;
        //重新刷新视图
        initDefaultStatus();
    }


    public void setEmptyBtnClickListener(EmptyBtnClickListener emptyBtnClickListener) {
        this.emptyBtnClickListener = emptyBtnClickListener;
        //重新刷新视图
        initDefaultStatus();
    }

    /**
     * Changes the shown defaults only where no custom text or image has been set.
     */
    public void setType(int type) {
        this.type = type;
        //重新刷新视图
        initDefaultStatus();
    }

    public int getType() {
        return type;
    }

    /*** 设置空界面按钮背景 ***/
    public void setEmptyBtnBg(int color) {
        // Ignored in half mode or while the button is hidden, and not stored, so a later
        // setShowEmptyBtn(true) does not apply it. Refreshes do not reset the background either.
        if (!isHalfEmpty && showEmptyBtn) {
            emptyBtn.setBackgroundColor(color);
        }
    }

    public interface EmptyBtnClickListener {
        /**
         * 点击事件
         */
        void emptyBtnClick(View view);
    }
}
