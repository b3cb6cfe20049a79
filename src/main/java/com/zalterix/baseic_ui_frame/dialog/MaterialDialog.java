/*
 * The Builder only records settings. The constructor then inflates md_dialog, fills or hides each
 * view from those settings, and tags each visible button with its DialogAction. All three buttons
 * share onClick, which uses that tag to pick the callback and then always dismisses. The dialog
 * keeps the Builder itself, not a copy, and reads its callbacks and input flags when buttons are
 * clicked and text is typed. Changing the Builder after build therefore still affects that
 * behaviour, but not the views already set up.
 */
package com.zalterix.baseic_ui_frame.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.zalterix.baseic_ui_frame.R;

/**
 * Dialog with an optional title, content, input field and up to three buttons (positive, negative,
 * neutral, laid out left to right), set up through {@link Builder}.
 */
public class MaterialDialog extends Dialog implements View.OnClickListener {

    private final Builder builder;
    /**
     * Stays null unless the Builder has an input callback.
     */
    private EditText input;

    protected MaterialDialog(Builder builder) {
        super(builder.context);
        this.builder = builder;
        // Window features must be requested before setContentView adds content, or the platform
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.md_dialog);

        setText(findViewById(R.id.md_title), builder.title);
        TextView content = findViewById(R.id.md_content);
        setText(content, builder.content);
        // The Builder defaults contentGravity to START, so a gravity is applied even when it was
        // never set.
        content.setGravity(builder.contentGravity.getGravityInt());

        // These calls fix only the setup order; screen placement comes from md_dialog. A button
        // whose text is empty is hidden and gets no listener.
        setupButton(R.id.md_buttonDefaultPositive, DialogAction.POSITIVE, builder.positiveText, builder.positiveColor);
        setupButton(R.id.md_buttonDefaultNegative, DialogAction.NEGATIVE, builder.negativeText, builder.negativeColor);
        setupButton(R.id.md_buttonDefaultNeutral, DialogAction.NEUTRAL, builder.neutralText, builder.neutralColor);

        // A non-null input callback is the only switch that turns on the input field.
        if (builder.inputCallback != null) {
            findViewById(R.id.md_inputFrame).setVisibility(View.VISIBLE);
            input = findViewById(R.id.md_input);
            // -1 is the Builder's unset value, which leaves the layout's own input type.
            if (builder.inputType != -1) {
                input.setInputType(builder.inputType);
            }
            if (builder.widgetColor != null) {
                input.setBackgroundTintList(ColorStateList.valueOf(builder.widgetColor));
            }
            // The prefill is set before the watcher is attached, so it never fires the callback or
            // the empty check. The explicit check after the watcher sets the starting state
            // instead.
            input.setText(builder.inputPrefill);
            input.setHint(builder.inputHint);
            input.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Any character counts, so a lone space already enables the positive button.
                    if (!builder.inputAllowEmpty) {
                        findViewById(R.id.md_buttonDefaultPositive).setEnabled(s.length() > 0);
                    }
                    if (builder.alwaysCallInputCallback) {
                        // Fires on each edit. The positive button fires the same callback again
                        // when clicked.
                        builder.inputCallback.onInput(MaterialDialog.this, s);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
            // Sets the starting state. For example, no prefill with empty input disallowed starts
            // the positive button disabled until something is typed.
            if (!builder.inputAllowEmpty) {
                findViewById(R.id.md_buttonDefaultPositive).setEnabled(input.length() > 0);
            }
        }

        // Set after canceledOnTouchOutside, which would turn cancelable back on when true.
        setCanceledOnTouchOutside(builder.canceledOnTouchOutside);
        setCancelable(builder.cancelable);
    }

    /**
     * Null or empty text hides the view for good, since this runs once per dialog and nothing
     * makes the view visible again.
     */
    private static void setText(TextView view, CharSequence text) {
        if (TextUtils.isEmpty(text)) {
            view.setVisibility(View.GONE);
        } else {
            view.setText(text);
        }
    }

    /**
     * A null color keeps the layout's text color.
     */
    private void setupButton(int id, DialogAction action, CharSequence text, Integer color) {
        TextView button = findViewById(id);
        // A button without text is not shown.
        if (TextUtils.isEmpty(text)) {
            button.setVisibility(View.GONE);
            return;
        }
        button.setText(text);
        if (color != null) {
            button.setTextColor(color);
        }
        // onClick switches on this tag, so every view that has this listener carries a
        // DialogAction.
        button.setTag(action);
        button.setOnClickListener(this);
    }

    /**
     * Fires the pressed button's callback and closes the dialog. The positive button also hands
     * the input text to the input callback.
     */
    @Override
    public void onClick(View v) {
        // Only buttons that were set up with text reach here, and setupButton tagged each of them.
        DialogAction action = (DialogAction) v.getTag();
        SingleButtonCallback callback;
        switch (action) {
            case POSITIVE:
                if (builder.inputCallback != null) {
                    // input is non-null here, because the same non-null callback made the
                    // constructor create it. The input callback runs before the positive callback.
                    builder.inputCallback.onInput(this, input.getText());
                }
                callback = builder.onPositiveCallback;
                break;
            case NEGATIVE:
                callback = builder.onNegativeCallback;
                break;
            // Covers NEUTRAL, the only other action wired in setupButton.
            default:
                callback = builder.onNeutralCallback;
                break;
        }
        if (callback != null) {
            callback.onClick(this, action);
        }
        // Runs after any callback, so no button can keep the dialog open. Dismissing does not
        // count as a cancel.
        dismiss();
    }

    /**
     * The input field, or null when the dialog was built without {@link Builder#input}.
     */
    public EditText getInputEditText() {
        return input;
    }

    /**
     * Called when a button is pressed, with the action of that button.
     */
    public interface SingleButtonCallback {
        void onClick(MaterialDialog dialog, DialogAction which);
    }

    /**
     * Receives the input text when the positive button is pressed, and on every change when
     * {@link Builder#alwaysCallInputCallback()} was set.
     */
    public interface InputCallback {
        /**
         * On a positive click, input is the field's live Editable, so copy it with toString() to
         * keep the text.
         */
        void onInput(MaterialDialog dialog, CharSequence input);
    }

    /**
     * Collects the dialog's settings; {@link #build()} or {@link #show()} makes the dialog.
     */
    public static class Builder {
        protected final Context context;
        protected CharSequence title;
        protected CharSequence content;
        protected GravityEnum contentGravity = GravityEnum.START;
        protected CharSequence positiveText;
        protected CharSequence neutralText;
        protected CharSequence negativeText;
        /**
         * Boxed so that null can mean no color was set. The same holds for neutralColor,
         * negativeColor and widgetColor.
         */
        protected Integer positiveColor;
        protected Integer neutralColor;
        protected Integer negativeColor;
        protected Integer widgetColor;
        protected SingleButtonCallback onPositiveCallback;
        protected SingleButtonCallback onNeutralCallback;
        protected SingleButtonCallback onNegativeCallback;
        /**
         * Both start true, so a dialog cancels on back press and on an outside touch unless told
         * otherwise.
         */
        protected boolean cancelable = true;
        protected boolean canceledOnTouchOutside = true;
        /**
         * -1 means unset. Any value is applied only when an input field exists.
         */
        protected int inputType = -1;
        protected boolean alwaysCallInputCallback;
        protected CharSequence inputPrefill;
        protected CharSequence inputHint;
        /**
         * Read only when inputCallback is set, and input() sets the two together.
         */
        protected boolean inputAllowEmpty;
        protected InputCallback inputCallback;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder title(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder content(CharSequence content) {
            this.content = content;
            return this;
        }

        public Builder contentGravity(GravityEnum gravity) {
            this.contentGravity = gravity;
            return this;
        }

        public Builder positiveText(CharSequence text) {
            this.positiveText = text;
            return this;
        }

        public Builder neutralText(CharSequence text) {
            this.neutralText = text;
            return this;
        }

        public Builder negativeText(CharSequence text) {
            this.negativeText = text;
            return this;
        }

        public Builder positiveColor(int color) {
            this.positiveColor = color;
            return this;
        }

        public Builder neutralColor(int color) {
            this.neutralColor = color;
            return this;
        }

        public Builder negativeColor(int color) {
            this.negativeColor = color;
            return this;
        }

        /**
         * Tint of the input field.
         */
        public Builder widgetColor(int color) {
            this.widgetColor = color;
            return this;
        }

        public Builder onPositive(SingleButtonCallback callback) {
            this.onPositiveCallback = callback;
            return this;
        }

        public Builder onNeutral(SingleButtonCallback callback) {
            this.onNeutralCallback = callback;
            return this;
        }

        public Builder onNegative(SingleButtonCallback callback) {
            this.onNegativeCallback = callback;
            return this;
        }

        public Builder cancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder canceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        /**
         * Takes effect only together with input(...); the constructor ignores it otherwise.
         */
        public Builder inputType(int type) {
            this.inputType = type;
            return this;
        }

        /**
         * Makes the input callback fire on every change of the input text.
         */
        public Builder alwaysCallInputCallback() {
            // One-way switch: no method here turns it back off.
            this.alwaysCallInputCallback = true;
            return this;
        }

        /**
         * Adds an input field holding prefill, with the given hint; when allowEmptyInput is false
         * the positive button is disabled while the field is empty.
         */
        public Builder input(CharSequence prefill, CharSequence hint, boolean allowEmptyInput, InputCallback callback) {
            // A null callback adds no field, because the constructor checks the callback, not the
            // prefill or the hint.
            this.inputPrefill = prefill;
            this.inputHint = hint;
            this.inputAllowEmpty = allowEmptyInput;
            this.inputCallback = callback;
            return this;
        }

        public MaterialDialog build() {
            // Each call makes a new dialog that shares this Builder, so dialogs built from one
            // Builder share their callbacks.
            return new MaterialDialog(this);
        }

        public MaterialDialog show() {
            // Returns the dialog already on screen, so the caller can later dismiss it or call
            // getInputEditText.
            MaterialDialog dialog = build();
            dialog.show();
            return dialog;
        }
    }
}
