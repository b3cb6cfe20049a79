/*
 * Static conversions between dp, sp, design units and pixels. Each reads the current display
 * metrics from the Context and rounds by adding 0.5 before truncating.
 */
package com.zalterix.phutils;

import android.content.Context;

/**
 * 尺寸换算工具：dp/sp 与像素互换；mm 为设计稿单位，设计稿宽 750，按屏幕宽度等比换算成像素
 */
public class PHSizeUtils {
    /**
     * 设计稿宽度
     */
    private static final float DESIGN_WIDTH = 750f;

    /**
     * dp 转像素
     */
    public static int dp2px(Context context, float dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        // Example: 6 dp at density 2.75 is 16.5, and adding 0.5 gives 17 px.
        return (int) (dpValue * density + 0.5f);
    }

    /**
     * sp 转像素
     */
    public static int sp2px(Context context, float spValue) {
        float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * scaledDensity + 0.5f);
    }

    /**
     * 像素转 sp
     */
    public static int px2sp(Context context, float pxValue) {
        float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (pxValue / scaledDensity + 0.5f);
    }

    /**
     * 设计稿尺寸（宽 750）转像素
     */
    public static int mm2px(Context context, float mmValue) {
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        // Example: 100 units on a screen 1080 px wide is 100 × 1080 / 750 = 144 px.
        return (int) (mmValue * screenWidth / DESIGN_WIDTH + 0.5f);
    }
}
