/*
 * Scrolls one line of text horizontally across a translucent SurfaceView placed above its window,
 * drawing it on a background thread. setText measures the text and configures the paint,
 * surfaceChanged starts the thread through startScroll, and the thread repeatedly locks the
 * canvas, moves currentX by sepX, clears the canvas, draws the text and sleeps. When the text
 * leaves the content area, the thread posts ROLL_OVER to a Handler, which picks a random top
 * padding so that the next pass runs at another height. Detaching the view from its window stops
 * the thread.
 */
package com.zalterix.baseic_ui_frame.waterlamp;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.os.Message;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;

import com.zalterix.baseic_ui_frame.R;
import com.zalterix.phutils.PHSizeUtils;

/**
 * 跑马灯效果
 */
public class PHMarqueeSurfaceView extends SurfaceView implements
		SurfaceHolder.Callback {
	OnMargueeListener mOnMargueeListener;
	private SurfaceHolder holder;
	private MarqueeViewThread mThread;
	private String margueeString;
	private float mTextSize = 100;
	private int mTextColor = Color.RED;
	private int alpha = 0x9B;
	private int textWidth = 0;
	private int textHeight = 0;
	/**
	 * X of the text's left edge; the drawing thread advances it by sepX pixels per frame, and
	 * measurementsText and reset set its starting value.
	 */
	public int currentX = 0;
	public int sepX = 3;
	/**
	 * Measured view height, which the Handler scales by a random fraction to get the top padding.
	 */
	int height = 0;
	private TextPaint mTextPaint;

	public static final int ROLL_OVER = 100;
	/**
	 * 0 scrolls right to left; any other value scrolls left to right.
	 */
	private int mDirection;
	/**
	 * 0 starts the text at the left edge; any other value starts it at the right edge of the
	 * content area.
	 */
	private int mStartPoint;
	private int mSpeed;
	private boolean mIsRepeat;
	/**
	 * The no-argument constructor binds this Handler to the Looper of the thread that builds the
	 * view, so ROLL_OVER messages posted by the drawing thread are handled on that thread, where
	 * setPadding is called.
	 */
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			if (msg.what == ROLL_OVER) {
                //每走完一轮随机改变文字的纵向位置
                double randomR = (1 -Math.random());
                if(randomR>0.85)randomR =0.85;//当前百分之85的大小上限



                if(randomR<0.2)randomR =0.2;//当前百分之20的大小下限
                int padingTop = (int) (height*randomR);
                Log.e("YXTMarqueeView","YXTMarqueeView ---height: textHeight " +height +"  ：" + " textHeight" + textHeight);
                Log.e("YXTMarqueeView","YXTMarqueeView ---padingTop:  " +padingTop);

                setPadding(0,padingTop,0,0);

			}
		};
	};

	/**
	 * 获取文本画笔
	 */
	public TextPaint getTextPaint() {
		return mTextPaint;
	}

	public PHMarqueeSurfaceView(Context context) {
		this(context, null);
	}

	public PHMarqueeSurfaceView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public PHMarqueeSurfaceView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		this.init(attrs, defStyle);
	}

	private void init(AttributeSet attrs, int defStyle) {
		mTextColor = Color.RED;// 字体颜色
		mTextSize = 48;// 字体大小
		mIsRepeat = false;
		mStartPoint = 0;
		mDirection = 0;
		mSpeed = 20;

		holder = this.getHolder();
		holder.addCallback(this);

		mTextPaint = new TextPaint();
		// measurementsText overwrites this alpha with the alpha field, which defaults to 0x9B,
		// once text is set.
		mTextPaint.setAlpha(150);
		mTextPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
		mTextPaint.setTextAlign(Paint.Align.LEFT);

		this.setZOrderOnTop(true);// 使surfaceview放到最顶层
		// The TRANSLUCENT format, together with the CLEAR on every frame, lets whatever is behind
		// the view show through around the text.
		this.getHolder().setFormat(PixelFormat.TRANSLUCENT);// 使窗口支持透明度

		this.setBackgroundColor(getContext().getResources().getColor(
				R.color.transparent));
	}

	/***
	 * 跑马灯
	 * 
	 * @param msg
	 */
	public void setText(String msg) {
		// Empty or null text is ignored, and whatever text was set before keeps scrolling.
		if (!TextUtils.isEmpty(msg)) {
			measurementsText(msg);
		}
	}

	/***
	 * 跑马灯
	 * 
	 * @param msg
	 * @param color
	 * @param alpha 0-100
	 * @param size
	 * @param speed
	 */
	public void setText(String msg, int color, int alpha, int size, int speed) {
		if (!TextUtils.isEmpty(msg)) {
			mTextColor = color;
			// Converts the 0–100 percentage to 0–255; 50 gives 127, because 127.5 is truncated.
			this.alpha = (int) (alpha / 100f * 255f);
			mTextSize = size;
			mSpeed = speed;
			measurementsText(msg);
		}
	}

	public void setmTextSize(float size) {
		this.mTextSize = size;
		// Only resizes the paint; textWidth keeps its last measured value until setText runs
		// again.
		mTextPaint.setTextSize(PHSizeUtils.sp2px(getContext(), mTextSize));
	}

	/**
	 * 测量文本
	 */
	protected void measurementsText(String msg) {
		this.margueeString = msg;
		// 获取字体width
		mTextPaint.setTextSize(PHSizeUtils.sp2px(getContext(), mTextSize));
		mTextPaint.setColor(mTextColor);
		// 粗体
		mTextPaint.setFakeBoldText(true);
		mTextPaint.setAlpha(alpha);

		textWidth = (int) mTextPaint.measureText(margueeString);
		Paint.FontMetrics fm = mTextPaint.getFontMetrics();
		// fm.bottom is the distance from the baseline to the lowest glyph extent, and it is used
		// later to shift the baseline.
		textHeight = (int) fm.bottom;

		WindowManager wm = (WindowManager) getContext().getSystemService(
				Context.WINDOW_SERVICE);
		// The right-edge start uses the display width minus padding; reset uses the view's own
		// width instead.
		int width = wm.getDefaultDisplay().getWidth();
		if (mStartPoint == 0) {
			currentX = 0;
		} else {
			currentX = width - getPaddingLeft() - getPaddingRight();
		}
		
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		this.holder = holder;
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		this.holder = holder;
		// Runs after surfaceCreated and again on each size or format change; startScroll ignores
		// the call while a thread is already running.
		startScroll();
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {

	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		stopScroll();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		height = getDefaultSize(getSuggestedMinimumHeight(),
				heightMeasureSpec); //默认

	}

	/**
	 * 开始滚动
	 */
	public void startScroll() {
		// Prevents a second drawing thread from starting on the same holder.
		if (mThread != null && mThread.isRun) {
			return;
		}
		mThread = new MarqueeViewThread(holder);
		mThread.start();// 启动线程
	}

	/**
	 * 停止滚动
	 */
	public void stopScroll() {
		if (mThread != null) {
			mThread.isRun = false;
			// interrupt cuts a pending Thread.sleep short; the thread catches it, finishes the
			// frame, and the loop then sees isRun as false and exits.
			mThread.interrupt();
		}
		mThread = null;
	}

	/**
	 * 检测线程是否正在运行
	 */
	public boolean isRun() {
		if (mThread != null) {
			return mThread.isRun;
		}
		return false;
	}

	/**
	 * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
	 */
	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5, which becomes
		// 28.
		return (int) (dpValue * scale + 0.5f);
	}

	public void reset() {
		if(mOnMargueeListener!=null){
			mOnMargueeListener.onRollOver();;
		}
		
		// Uses the laid-out content width, unlike measurementsText, which uses the display width.
		int w = getWidth() - getPaddingLeft() - getPaddingRight();
		if (mStartPoint == 0) {
			currentX = 0;
		} else {
			currentX = w;
		}
	}

	public void setOnMargueeListener(OnMargueeListener l){
		mOnMargueeListener = l;
	}
	
	// 绘制滚动文字的线程
	class MarqueeViewThread extends Thread {
		private SurfaceHolder holder;

		// 线程执行状态
		public boolean isRun = true;

		public MarqueeViewThread(SurfaceHolder holder) {
			this.holder = holder;
			isRun = true;
		}



		@Override
		public void run() {
			while (isRun) {
				onDraw();
			}
		}

		public void onDraw() {
			try {

				synchronized (this.holder) {
					Canvas canvas = null;
					// lockCanvas returns null while the surface is not ready; the code below then
					// sleeps 500 ms and returns, and run calls onDraw again.
					canvas = this.holder.lockCanvas();

					if (TextUtils.isEmpty(margueeString) || canvas == null) {
						try {
							Thread.sleep(500);
						} catch (InterruptedException e1) {
							e1.printStackTrace();
						}
					}

					if (TextUtils.isEmpty(margueeString) || canvas == null) {
						// 释放已锁定的画布，否则之后无法再绘制
						if (canvas != null) {
							this.holder.unlockCanvasAndPost(canvas);
						}
						return;
					}

					int left = getPaddingLeft();
					int top = getPaddingTop();
					int right = getPaddingRight();
					int bottom = getPaddingBottom();
					int width = getWidth() - left - right;// 内容宽度
					int height = getHeight() - top - bottom;// 内容高度
					int centeYLine = top + height / 2;

					if (mDirection == 0) {// 从右向左滚动
						// For example, with width 300, textWidth 120 and sepX 3, the text moves 3
						// px per frame until currentX reaches -120, fully off the left edge; then
						// ROLL_OVER is posted and the text restarts at 300.
						if (currentX <= -textWidth) { 			// 滚动完成
							mHandler.sendEmptyMessage(ROLL_OVER);
							currentX = width;
						} else {
							currentX = currentX - sepX;
						}
					} else {	// 从左向右滚动

						// In the mirror case, once the text's left edge passes the right side, it
						// restarts fully hidden to the left at -textWidth.
						if (currentX >= width) { // 滚动完成
							mHandler.sendEmptyMessage(ROLL_OVER);
							currentX = -textWidth;
						} else {
							currentX = currentX + sepX;
						}
					}


					// The baseline sits half of dip2px(textHeight) below the content's vertical
					// center, with textHeight passed through the dp conversion.
					if (canvas != null)
						//删除画布内容
						canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
					// 绘制文本
					canvas.drawText(margueeString, currentX, centeYLine
							+ PHMarqueeSurfaceView.dip2px(getContext(),textHeight)/2, mTextPaint);
					// The canvas is posted before the sleep, so the frame is shown and the surface
					// is free for the next lockCanvas.
					this.holder.unlockCanvasAndPost(canvas);

					// Sleep is derived from the average character width. For example, textWidth
					// 480 over 10 trimmed characters gives w 48 and framesPerChar 16. mSpeed 100 then
					// sleeps 6 ms, while mSpeed 20 sleeps 1 ms, the minimum.
					// Text of spaces alone counts as one character, and framesPerChar is at least 1.
					int w = textWidth
							/ Math.max(1, margueeString.trim().length());
					int framesPerChar = Math.max(1, w / sepX);
					int sleepTime = mSpeed
                            / framesPerChar == 0 ? 1 : mSpeed
                            / framesPerChar;

					try {

						Thread.sleep(sleepTime);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			} catch (Exception e) {
				// An exception ends only the current frame; run keeps calling onDraw while isRun
				// is true.
				e.printStackTrace();
				Log.e("Marquee", e.toString());
			}
		}
	}

	/**
	 * Receives onRollOver each time reset is called.
	 */
	public interface OnMargueeListener {
		/* 反馈 */
		void onRollOver();
	}
}
