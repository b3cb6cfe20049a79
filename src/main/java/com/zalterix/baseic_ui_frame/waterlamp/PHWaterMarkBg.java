/*
 * Paints a text watermark as a Drawable, drawing the label three times along 45° diagonals spread
 * over its bounds. The full constructor turns a percentage alpha into the 0–255 range and the text
 * size from sp into pixels. draw sets up the paint and places the three copies at quarter points
 * along the longer side.
 */
package com.zalterix.baseic_ui_frame.waterlamp;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.Log;

import com.zalterix.phutils.PHSizeUtils;

/**
 * 水印bg
 */
public class PHWaterMarkBg extends Drawable {
    private Paint paint = new Paint();
    private String text = "示例水印";
    //文本大小
    int textSize = 80;
    int testColor = Color.parseColor("#555555");
    float verticalSpace  = 80;
    int    horizontalSpace  =80;
    int    alpha  =  100;
    boolean  isRight =false;



    public PHWaterMarkBg(Context context,String text, int textSize, int testColor, int alpha, int verticalSpace, int horizontalSpace) {
        this.text = text;
        this.textSize = textSize;
        this.testColor = testColor;
        // Example: 40 percent becomes (int)(0.4 × 255) = 102.
        this.alpha = (int) ((alpha/100f)*255);
        this.verticalSpace = verticalSpace;
        this.horizontalSpace = horizontalSpace;
        // Overwrites the raw size stored above with its pixel value.
        this.textSize= PHSizeUtils.sp2px(context,textSize);

    }


    /**
     * The other fields keep their defaults: 80 px text, #555555 and alpha 100 out of 255.
     */
    public PHWaterMarkBg(String text) {
        this.text = text;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        Log.e("WaterMarkBg", "onBoundsChange: " + bounds.bottom);
    }


    @Override
    public void draw(Canvas canvas) {
        // Width and height are taken from the right and bottom edges, so they equal the drawable's
        // size only when its bounds start at 0,0.
        int width = getBounds().right;
        int height = getBounds().bottom;
        canvas.drawColor(Color.TRANSPARENT);
        paint.setColor(testColor);
        paint.setAntiAlias(true);
        paint.setAlpha(alpha);
        paint.setTextSize(textSize);
        //canvas.save（）的作用是“ 保存Canvas的状态”。
        //canvas.Restore（）的作用是“ 恢复Canvas之前保存的状态，防止save后对Canvas执行的操作对后续的绘制有影响”。
        canvas.save();
        paint.setTextAlign(Paint.Align.LEFT);
        float textWidth = paint.measureText(text);
        // Example: width 1000 and height 600 put the centers at x 250, 500 and 750 on y 300. When
        // height is greater than width, the centers form a column at quarters of the height.
        for (int i = 1; i <= 3; i++) {    //沿45°斜线绘制，2.82 ≈ 2*sqrt(2)
            int cneterX = i*width/4;
            int cneterY = height*2 / 4;
            if (height > width) {
                cneterX = width*2 / 4;
                cneterY= i*height/4;
            }
            Path paths = new Path();
            // Each end is offset by textWidth/2.82 on both axes, so the segment is about textWidth
            // long and centered on the point; for example, textWidth 282 gives offsets of 100.
            paths.moveTo(cneterX-textWidth/2.82f, cneterY+textWidth/2.82f);
            paths.lineTo(cneterX+textWidth/2.82f, cneterY-textWidth/2.82f);
            canvas.drawTextOnPath(text, paths, 0,0, paint);

        }
        canvas.restore();
    }

    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        return PixelFormat.UNKNOWN;
    }
}
