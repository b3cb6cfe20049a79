/*
 * A loading dialog that plays a looping Lottie animation and shows an optional message, hiding the
 * message view when the text is empty. The constructor builds the layout, sets up the animation
 * and turns cancelType into the cancelable flag. onStart restarts the animation from zero and
 * onStop cancels it. onTouchEvent decides whether a touch-down is consumed.
 */
package com.zalterix.baseic_ui_frame.toast;

import android.app.Dialog;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.zalterix.baseic_ui_frame.R;
import com.zalterix.phutils.PHUtils;

public class PHLoading extends Dialog {
    private int cancelType = 0;//0 不可以取消，1页面外可以取消，2页面外返回时可以取消
    private TextView mTextView;
    private LottieAnimationView lottieAnimationView;

    public PHLoading(@NonNull Context context, String msg, int cancelType) {
        super(context, R.style.LoadingDialog);
        setContentView(R.layout.ph_dialog_loading);
        mTextView = findViewById(R.id.loading_msg);
        lottieAnimationView = findViewById(R.id.ph_loading_process_dialog);
        lottieAnimationView.setAnimation("lottie_json/ph_loading.json");
        // INFINITE repeats forever; onStart rewinds to zero and plays, and onStop cancels, so the loop
        // only runs while the dialog is shown.
        lottieAnimationView.setRepeatCount(LottieDrawable.INFINITE);
        setText(msg);
        this.cancelType = cancelType;
        // Any cancelType other than 0, including 1 and 2, makes the dialog cancelable.
        this.setCancelable(cancelType == 0 ? false : true);
    }

    public void setText(String str) {
        // findViewById returns null when the layout lacks the view, so this guard avoids a crash
        // in that case.
        if (mTextView == null) {
            return;
        }
        if (!PHUtils.isEmpty(str)) {
            mTextView.setText(str);
            mTextView.setVisibility(View.VISIBLE);
        } else {
            mTextView.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (MotionEvent.ACTION_DOWN == event.getAction()) {
            // A touch-down returns true only when cancelType is 1 and false for 0 and 2, so the
            // Dialog default never sees a touch-down; other actions go to the default.
            return cancelType == 1 ? true : false;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (lottieAnimationView != null) {
            // The animation is rewound so that each showing starts from the first frame.
            lottieAnimationView.setProgress(0);
            lottieAnimationView.playAnimation();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (lottieAnimationView != null) {
            lottieAnimationView.cancelAnimation();
        }
    }
}
