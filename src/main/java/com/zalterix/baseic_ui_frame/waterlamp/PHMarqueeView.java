/*
 * Scrolls one line of text horizontally by drawing it on a background thread into a Surface built
 * on this TextureView's SurfaceTexture. When the texture becomes available, a MarqueeViewThread
 * starts and loops frame by frame. Each frame locks the canvas, moves currentX by sepX, clears the
 * canvas, draws the text, posts it, then sleeps for a delay taken from mSpeed and the average
 * character width. When the text has fully left the content area, the thread sends ROLL_OVER to
 * mHandler, which sets a random top padding so the next pass runs at another height. setText
 * writes currentX, the text and its measured size, and the drawing thread reads them on its next
 * frame.
 */
package com.zalterix.baseic_ui_frame.waterlamp;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Message;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.WindowManager;

import com.zalterix.phutils.PHSizeUtils;

/**
 * 由TextureView 入手实现滚动字幕内容
 */
public class PHMarqueeView extends TextureView implements TextureView.SurfaceTextureListener {
    /**
     * 定义常量 滚动一轮结束的消息
     */
    public static final int ROLL_OVER = 100;

    /**
     * 滚动内容
     */
    private String margueeString;
    /**
     * 滚动的线程
     */
    private MarqueeViewThread mThread;

    /**
     * Wraps the SurfaceTexture while it exists. It is created when the texture becomes available
     * and released and nulled when the texture is destroyed; startScroll only starts a thread
     * while it is non-null.
     */
    private Surface mSurface;
    //绘制内容的画笔
    private TextPaint mTextPaint;

    /**
     * The thread tests only for 0, so any other value scrolls left to right.
     */
    private int mDirection; //0：从右往左滚动, 1：从左往右滚动
    private int mSpeed; //滚动的速度

    //字体的颜色
    private int mTextColor = Color.RED;
    //代表字号
    private float mTextSize = 100;
    /**
     * 文本的宽度
     */
    private int textWidth = 0;
    /**
     * 文本的高度
     */
    private int textHeight = 0;

    /**
     * 文字透明度
     */
    private int alpha = 0x9B;


    private int ShadowColor = Color.BLACK;
    /**
     * 每帧移动的像素
     */
    public int sepX = 5;
    /**
     * 0 starts the text at x 0, and any other value starts it at the right edge of the content
     * area; init sets it to 0.
     */
    private int mStartPoint; //开始点

    /**
     * 当前X坐标
     */
    public int currentX = 0;
    // 是否重复滚动
    private boolean mIsRepeat;

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // A drawing thread starts as soon as a texture appears, whether or not startScroll was
        // called. With no text yet, the thread idles in 1.5 s waits.
        mSurface = new Surface(surface);
        mThread = new MarqueeViewThread(mSurface);
        mThread.start();
    }

    /**
     * @return 画笔
     */
    public TextPaint getTextPaint() {
        return mTextPaint;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // The thread is stopped and waited for before returning true, because returning true lets
        // the view release the SurfaceTexture right after this callback. The Surface made for it
        // is released too; a new one is made when the texture is available again.
        MarqueeViewThread thread = mThread;
        // stopScroll nulls mThread, so the thread is copied to a local first to be able to join
        // it.
        stopScroll();
        try {
            if (thread != null) thread.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        mSurface.release();
        mSurface = null;
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }


    public PHMarqueeView(Context context) {
        this(context, null);
    }

    public PHMarqueeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PHMarqueeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mTextColor = Color.RED;
        // Replaces the field's initial size of 100; the size reaches the paint only in
        // measurementsText or setmTextSize.
        mTextSize = 48;
        mIsRepeat = false;
        mStartPoint = 0;
        mDirection = 0;
        mSpeed = 20;
        mTextPaint = new TextPaint();
        mTextPaint.setAlpha(alpha);
        mTextPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setTextAlign(Paint.Align.LEFT);
        setKeepScreenOn(true);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        setAlpha(1.0f);
        // A non-opaque texture lets the pixels cleared each frame show the views behind it.
        setOpaque(false);
        setSurfaceTextureListener(this);

    }

    /**
     * Null or empty text is ignored, keeping the previous text and position; otherwise the text is
     * remeasured with the current color, size and alpha.
     */
    public void setText(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            measurementsText(msg);
        }
    }

    /**
     * 刷新数据
     */
    public void setText(String msg, int mTextColor, int alpha, int mTextSize, int mSpeed) {
        if (!TextUtils.isEmpty(msg)) {
            this.mTextColor = mTextColor;
            this.alpha = alpha;
            this.mTextSize = mTextSize;
            this.mSpeed = mSpeed;
            measurementsText(msg);
        }
    }


    /**
     * The new size is converted from sp and applied to the paint at once, but textWidth and
     * textHeight keep their old values until measurementsText runs again.
     */
    public void setmTextSize(float mTextSize) {
        this.mTextSize = mTextSize;
        this.mTextPaint.setTextSize(PHSizeUtils.sp2px(getContext(), this.mTextSize));
    }

    /**
     * 刷新数据 测量数据
     */
    protected void measurementsText(String msg) {

        this.margueeString = msg;
        mTextPaint.setTextSize(PHSizeUtils.sp2px(getContext(), mTextSize));
        mTextPaint.setColor(mTextColor);
        mTextPaint.setStrokeWidth(0.5f);
        mTextPaint.setAlpha(alpha);
        textWidth = (int) mTextPaint.measureText(margueeString);
        Paint.FontMetrics fontMetrics = PHMarqueeView.this.mTextPaint.getFontMetrics();

        textHeight = (int) fontMetrics.bottom;
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        // The right-hand start point uses the display width here, not the view's width.
        int width = wm.getDefaultDisplay().getWidth();

        if (mStartPoint == 0) {
            currentX = 0;
        } else {
            currentX = width - getPaddingLeft() - getPaddingRight();
        }

    }

    /**
     * Does nothing while a thread is running. Otherwise it starts a new thread only when a surface
     * exists and no thread is held; stopScroll clears mThread, so scrolling can restart after a
     * stop.
     */
    public void startScroll() {
        if (mThread != null && mThread.isRun) {
            return;
        }

        if (mSurface != null && mThread == null) {
            mThread = new MarqueeViewThread(mSurface);
            mThread.start();
        }
    }

    public void stopScroll() {
        if (mThread != null) {
            // Clearing the flag ends the loop in run after the current frame, and the interrupt
            // cuts short any sleep inside onDraw.
            mThread.isRun = false;
            mThread.interrupt();
        }
        mThread = null;
    }

    public boolean isRun() {
        return mThread != null ? mThread.isRun : false;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopScroll();
    }


    /**
     * Last measured height, which the roll-over handler scales to pick the next top padding.
     */
    int height = 0;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    /**
     * UNSPECIFIED keeps the given size and the other modes take the spec size; for example, an
     * AT_MOST spec of 300 with size 0 returns 300.
     */
    public static int getDefaultSize(int size, int measureSpec) {
        int result = size;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        switch (specMode) {
            case MeasureSpec.UNSPECIFIED:
                result = size;
                break;
            // AT_MOST falls through, so AT_MOST and EXACTLY both take the spec size, while
            // UNSPECIFIED keeps the suggested size.
            case MeasureSpec.AT_MOST:

            case MeasureSpec.EXACTLY:

                result = specSize;
                break;
            default:
                break;
        }
        return result;
    }


    /**
     * 滚动绘制线程
     */
    class MarqueeViewThread extends Thread {
        private Surface surface;
        /**
         * Loop flag for run; it is set true on construction and cleared only by stopScroll.
         */
        public boolean isRun; //是否滚动

        /**
         * Runs the drawing loop on the calling thread, not on this thread, and returns only once
         * isRun is false.
         */
        public void setSurface(Surface surface) {
            this.surface = surface;
            run();
        }

        public MarqueeViewThread(Surface surface) {
            this.surface = surface;
            this.isRun = true;
        }

        @Override
        public void run() {
            while (isRun) {
                onDraw();
            }
        }

        public void onDraw() {
            try {
                // Locking on the Surface object makes frames from any thread that share it run one
                // at a time.
                synchronized (surface) {

                    //锁定画布
                    Canvas canvas = surface.lockCanvas(null);
                    // With no text or no canvas, the thread waits 1.5 s before giving up on the
                    // frame, so the loop does not spin; stopScroll's interrupt ends the wait
                    // early.
                    if (TextUtils.isEmpty(margueeString) || canvas == null) {
                        try {
                            Thread.sleep(1500);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    if (TextUtils.isEmpty(margueeString) || canvas == null) {
                        if (canvas != null) surface.unlockCanvasAndPost(canvas); // 释放已锁定的画布，否则之后无法再绘制
                        return;
                    }

                    int paddingLeft = getPaddingLeft();
                    int paddingTop = getPaddingTop();
                    int paddingRight = getPaddingRight();
                    int paddingBottom = getPaddingBottom();
                    int contentWidth = getWidth() - paddingLeft - paddingRight;
                    // Example: paddingTop 100, textHeight 20 and density 2 give centeYLine 140.
                    // dip2px(20) is 40, half is 20, so the baseline is at y 160.
                    int centeYLine = paddingTop + textHeight * 2;

                    // Example: with textWidth 300, once currentX reaches -300 the text is fully
                    // off the left. ROLL_OVER is then sent and currentX jumps to contentWidth,
                    // where that frame is drawn.
                    if (mDirection == 0) { //从右往左
                        if (currentX <= -textWidth) {
                            // The message is handled on the handler's thread, and the new padding
                            // is read by a later frame.
                            mHandler.sendEmptyMessage(ROLL_OVER);
                            currentX = contentWidth;
                        } else {
                            currentX -= sepX;
                        }
                    } else { //从左往右滚动
                        // The text restarts at -textWidth, just off the left edge, so it slides in
                        // from the left.
                        if (currentX >= contentWidth) {
                            mHandler.sendEmptyMessage(ROLL_OVER);
                            currentX = -textWidth;
                        } else {
                            currentX += sepX;
                        }
                    }

                    // CLEAR with a transparent color wipes the frame to transparent pixels, so no
                    // text from earlier frames stays visible.
                    if (canvas != null) canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                    canvas.drawText(margueeString, currentX, (centeYLine) + dip2px(getContext(), textHeight) / 2, mTextPaint);

                    // Posting releases the canvas lock, which must happen before the next
                    // lockCanvas.
                    surface.unlockCanvasAndPost(canvas);

                    // Frame delay example: textWidth 480 over 10 trimmed chars gives charWidth 48.
                    // framesPerChar = 48/5 = 9, so mSpeed 20 gives 20/9 = 2 ms. A quotient of 0 is
                    // raised to 1 ms. Text of spaces alone counts as one character, and
                    // framesPerChar is at least 1.
                    int charWidth = textWidth / Math.max(1, margueeString.trim().length());

                    int framesPerChar = Math.max(1, charWidth / sepX);
                    int SLEEP_TIME = (mSpeed / framesPerChar == 0 ? 1 : (mSpeed / framesPerChar));
                    try {
                        Thread.sleep(SLEEP_TIME);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                // An exception in a frame is logged and that frame is dropped; the loop goes on
                // while isRun is true.
                e.printStackTrace();
                Log.e("YXTMarqueeView", e.toString());
            }
        }
    }


    /**
     * Adding 0.5 before truncating rounds to the nearest pixel; for example, 15 dp at density 1.5
     * gives 22.5 + 0.5 = 23.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }


    public interface OnMargueeListener {
        void onRollOver();
    }

    /**
     * Notifies the listener first, then moves currentX to the start point using the view's width.
     * The scroll thread's wrap-around does not call this, so the listener is notified only from
     * here.
     */
    public void reset() {
        if (mOnMargueeListener != null) {
            mOnMargueeListener.onRollOver();
        }
        int contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        if (mStartPoint == 0) {
            currentX = 0;
        } else {
            currentX = contentWidth;
        }
    }

    /**
     * Created with no Looper argument, the Handler is bound to the looper of the thread that
     * constructs the view, and ROLL_OVER is handled there.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == ROLL_OVER) {
                // 1 - Math.random() lies in (0, 1] and is clamped to [0.2, 0.85]. For example,
                // height 400 with ratio 0.5 gives top padding 200. Each pass thus starts at a new
                // height, and left and right padding are set to 0.
                double ratio = (1 - Math.random());
                ratio = ratio > 0.85 ? .85 : ratio;
                ratio = ratio < 0.2 ? 0.2 : ratio;

                int padingTop = (int) (height * ratio);
                Log.e("YXTMarqueeView", "YXTMarqueeView ---height: textHeight " + height + "  ： textHeight" + textHeight);
                Log.e("YXTMarqueeView", "YXTMarqueeView ---padingTop:  " + padingTop);
                setPadding(0, padingTop, 0, 0);
            }
        }
    };
    OnMargueeListener mOnMargueeListener;

    public void setOnMargueeListener(OnMargueeListener mOnMargueeListener) {
        this.mOnMargueeListener = mOnMargueeListener;
    }
}
