/*
 * Derives a palette of shades from one base color by level: levels up to 6 give lighter tints, and
 * higher levels give darker shades. getColor converts the color to HSV, turns the level into a
 * step count away from the base, and shifts hue, saturation and brightness by fixed steps with
 * clamping. test logs levels 0 to 10 for one sample color.
 */
package com.zalterix.baseic_ui_frame.uiutils;

import android.graphics.Color;
import android.util.Log;

public class PHColorConverter {
    //色相间距
    private static final int hueStep = 2;
    //亮色个数
    private static final int lightColorCount = 5;
    //暗色个数
    private static final int darkColorCount = 4;
    //亮色的亮度间隔
    private static final int brightnessStep1 = 5;
    //亮色的饱和度间隔
    private static final int saturationStep = 16;
    //暗色的亮度间隔
    private static final int brightnessStep2 = 15;
    //暗色的饱和度间隔
    private static final int saturationStep2 = 5;

    public static void test(){
        int mainColor = 0xff436bff;
        int color;
        for(int i = 0;i <= 10;i++){
            color = getColor(mainColor, i);
            Log.d("color", i+": "+Integer.toHexString(color));
        }
    }

    public static int getColor(int mainColor,int level){
        // Example: level 6 = lightColorCount + 1 is still light but gives i = 0, so it returns the
        // base color up to rounding; level 7 is the first dark step.
        boolean isLight = level <= 1 + lightColorCount ? true : false;
        float hm[] = new float[3];
        Color.colorToHSV(mainColor, hm);
        // Example: level 2 gives i = 5 + 1 - 2 = 4 light steps, and level 9 gives i = 9 - 5 - 1 =
        // 3 dark steps.
        int i = isLight ? lightColorCount + 1 - level : level - lightColorCount - 1;
        float hsv[] = new float[]{
                getHue(hm,i,isLight),
                getSaturation(hm,i,isLight)*1f/100f,
                getValue(hm,i,isLight)*1f/100f
        };
        // Color.HSVToColor returns a fully opaque color, so the base color's alpha is not carried
        // over.
        return Color.HSVToColor(hsv);
    }
    //按色相所在范围偏移色相
    private static int getHue(float[] hm,int i,boolean isLight){
        float hue;
        if(hm[0] >= 60 && hm[0] <= 240){//色相角在60到240度之间
            // For hues from 60 to 240, lighter steps lower the hue; for 0x436bff (hue about 227),
            // light i = 4 gives 227 - 8 = 219.
            hue = isLight ? hm[0] - i * hueStep : hm[0] + i * hueStep;
        }else{
            hue = isLight ? hm[0] + i * hueStep : hm[0] - i * hueStep;
        }
        // Wraps the shifted hue back into the range 0 to 360.
        if(hue < 0){
            hue += 360;
        }else if(hue >= 360){
            hue -= 360;
        }
        return Math.round(hue);
    }
    //计算饱和度（百分比）
    private static int getSaturation(float[] hm,int i,boolean isLight){
        float saturation;
        if(isLight){
            saturation = Math.round(100 * hm[1]) - i * saturationStep;
        }else {
            // The last dark step (i = 4) adds one saturationStep of 16 rather than 4 × 5 = 20.
            if(i == darkColorCount){
                saturation = Math.round(100 * hm[1]) + saturationStep;
            }else{
                saturation = Math.round(100 * hm[1]) + i * saturationStep2;
            }
        }
        // 上限100
        if(saturation > 100){
            saturation = 100;
        }
        // Level 1 (i = 5) caps saturation at 10%, giving a nearly gray tint.
        if(isLight && i == lightColorCount && saturation > 10){
            saturation = 10;
        }
        // 下限6
        if(saturation < 6){
            saturation = 6;
        }
        return Math.round(saturation);
    }
    //计算亮度（百分比）
    private static int getValue(float[] hm,int i,boolean isLight){
        float brightness;
        if(isLight){
            // Example: base brightness 100% with light i = 4 gives 120, clamped to 100; dark i = 3
            // gives 100 - 45 = 55.
            brightness = Math.round(100 * hm[2]) + i*brightnessStep1;
        }else{
            brightness = Math.round(100 * hm[2]) - i*brightnessStep2;
        }
        if(brightness > 100){
            brightness = 100;
        }else if(brightness < 0){
            brightness = 0;
        }
        return (int)brightness;
    }

}
