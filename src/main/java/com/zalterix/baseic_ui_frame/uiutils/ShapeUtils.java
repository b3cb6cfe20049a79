/*
 * Builds button backgrounds and text color lists in code instead of XML. The StateListDrawable
 * builders make three rounded GradientDrawables, for disabled, pressed and normal, and register
 * them in that order, because a StateListDrawable picks the first entry whose states match and the
 * empty state set matches everything. Several builders derive the pressed and disabled fills from
 * one fill color through caculateColor, which blends toward black to darken and toward white to
 * lighten. The ColorStateList builders rely on the same first-match order.
 */
package com.zalterix.baseic_ui_frame.uiutils;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

import androidx.core.graphics.ColorUtils;

public class ShapeUtils {

    /**
     * Spreads one radius over all eight slots that setCornerRadii expects, an x and a y radius for
     * each corner, then delegates to the array overload.
     */
    public static StateListDrawable getDrawableList(int strokeWidth, int roundRadius, int strokeColor, int fillColor)
    {
        return   getDrawableList( strokeWidth,new float[]{roundRadius,roundRadius,roundRadius,roundRadius,roundRadius,roundRadius,roundRadius,roundRadius},strokeColor, fillColor);
    }

    /**
     * radius must hold eight values: x then y for top-left, top-right, bottom-right and
     * bottom-left. The same array object is handed to all three state drawables.
     */
    public static StateListDrawable getDrawableList(int strokeWidth, float radius[], int strokeColor, int fillColor){

        StateListDrawable bg = new StateListDrawable();

        //按下显示状态
        GradientDrawable pressDrawable = new GradientDrawable();
        // Blending 10% toward black darkens each channel, so a red channel of 200 becomes 180,
        // while an opaque alpha stays 255.
        pressDrawable.setColor(caculateColor(fillColor,Color.BLACK,0.1f));//背景色加深
        pressDrawable.setCornerRadii(radius);
        pressDrawable.setStroke(strokeWidth, strokeColor);

        //禁用状态
        GradientDrawable disbleDrawable = new GradientDrawable();
        // Blending halfway toward white lightens each channel, so 55 becomes 155; the stroke below
        // has width 0, so the disabled state shows no border.
        disbleDrawable.setColor(caculateColor(fillColor,Color.WHITE,0.5f));//背景色变浅
        disbleDrawable.setCornerRadii(radius);
        disbleDrawable.setStroke(  0, strokeColor);

        //常态显示状态
        GradientDrawable normalDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,new int[] {Color.BLACK,fillColor});
        // setColor switches a GradientDrawable to a single solid color, so the black-to-fill
        // gradient passed to the constructor is replaced and the normal state shows fillColor
        // alone.
        normalDrawable.setColor(fillColor);
        normalDrawable.setCornerRadii(radius);
        normalDrawable.setStroke(strokeWidth, strokeColor);

        // Disabled is registered first so that a disabled view keeps its lighter look even while
        // pressed; the later entries are matched only for enabled views.
        bg.addState(new int[]{ -android.R.attr.state_enabled},disbleDrawable);  // 禁用状态begin 颜色   对应 enable 设置为false
        bg.addState(new int[]{   android.R.attr.state_pressed },pressDrawable);  // 触摸按下颜色      对应pressed 设置为true
        bg.addState(new int[]{ },  normalDrawable); //The last one will be default value
        return bg;
    }

    /**
     * Same three-state build as above, but each corner gets its own radius, written twice to fill
     * that corner's x and y slots.
     */
    public static StateListDrawable getDrawableList(int strokeWidth, float leftTopRadius,float rightTopRadius,float rightBottomRadius,float leftBottomRadius, int strokeColor, int fillColor){

        float[]   radius = {leftTopRadius,leftTopRadius,rightTopRadius,rightTopRadius,rightBottomRadius,rightBottomRadius,leftBottomRadius,leftBottomRadius};
        StateListDrawable bg = new StateListDrawable();

        //按下显示状态
        GradientDrawable pressDrawable = new GradientDrawable();
        pressDrawable.setColor(caculateColor(fillColor,Color.BLACK,0.1f));//背景色加深
        pressDrawable.setCornerRadii(radius);
        pressDrawable.setStroke(strokeWidth, strokeColor);

        //禁用状态
        GradientDrawable disbleDrawable = new GradientDrawable();
        disbleDrawable.setColor(caculateColor(fillColor,Color.WHITE,0.5f));//背景色变浅
        disbleDrawable.setCornerRadii(radius);
        disbleDrawable.setStroke(  0, strokeColor);

        //常态显示状态
        GradientDrawable normalDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,new int[] {Color.BLACK,fillColor});
        normalDrawable.setColor(fillColor);
        normalDrawable.setCornerRadii(radius);
        normalDrawable.setStroke(strokeWidth, strokeColor);

        bg.addState(new int[]{ -android.R.attr.state_enabled},disbleDrawable);  // 禁用状态begin 颜色   对应 enable 设置为false
        bg.addState(new int[]{   android.R.attr.state_pressed },pressDrawable);  // 触摸按下颜色      对应pressed 设置为true
        bg.addState(new int[]{ },  normalDrawable); //The last one will be default value
        return bg;
    }


    /**
     * Takes each state's fill color directly instead of deriving it; only the disabled border
     * color is derived, 40% toward white.
     */
    public static StateListDrawable  getPHButtonDrawableList(int strokeRoundWidth,float roundRadius,int strokeColor,int nomalColor,int pressColor,int eableColor) {
        float[] rid = {roundRadius, roundRadius, roundRadius, roundRadius, roundRadius, roundRadius, roundRadius, roundRadius};
        StateListDrawable bg = new StateListDrawable();
        //按下显示状态
        GradientDrawable pressed = new GradientDrawable();
        pressed.setShape(GradientDrawable.RECTANGLE);//设置形状 GradientDrawable
        pressed.setColor(pressColor);
        pressed.setCornerRadii(rid);
        pressed.setStroke(strokeRoundWidth, strokeColor);

        //禁用状态
        GradientDrawable disable = new GradientDrawable();
        disable.setShape(GradientDrawable.RECTANGLE);//设置形状 GradientDrawable
        disable.setColor(eableColor);
        disable.setCornerRadii(rid);
        // A stroke channel of 0 becomes 102 here (0.6 × 0 + 0.4 × 255).
        disable.setStroke(strokeRoundWidth,caculateColor(strokeColor,Color.WHITE,0.4f));//边框颜色变浅

        //常态显示状态
        GradientDrawable normal = new GradientDrawable();
        normal.setShape(GradientDrawable.RECTANGLE);//设置形状 GradientDrawable
        normal.setColor(nomalColor);
        normal.setCornerRadii(rid);
        normal.setStroke(strokeRoundWidth, strokeColor);

        bg.addState(new int[]{-android.R.attr.state_enabled}, disable);  // 禁用状态（this item should be first，）
        bg.addState(new int[]{android.R.attr.state_pressed}, pressed);  // 触摸按下颜色
        bg.addState(new int[]{}, normal);  //The last one will be default value
        return bg;
    }


    /**
     * Same derivation as the array overload of getDrawableList, with one radius for every corner.
     */
    public static StateListDrawable  getPHButtonDrawableList(int strokeRoundWidth,float roundRadius,  int strokeColor,
                                                             int fillColor ) {
        float[] rid = {roundRadius, roundRadius, roundRadius, roundRadius, roundRadius, roundRadius, roundRadius, roundRadius};
        StateListDrawable bg = new StateListDrawable();
        //按下显示状态
        GradientDrawable pressed = new GradientDrawable();
        pressed.setColor(caculateColor(fillColor,Color.BLACK,0.1f));//背景色加深
        pressed.setCornerRadii(rid);
        pressed.setStroke(strokeRoundWidth, strokeColor);

        //禁用状态
        GradientDrawable disable = new GradientDrawable();
        disable.setColor(caculateColor(fillColor,Color.WHITE,0.5f));//背景色变浅
        disable.setCornerRadii(rid);
        disable.setStroke(0, strokeColor);

        //常态显示状态
        GradientDrawable normal = new GradientDrawable( GradientDrawable.Orientation.LEFT_RIGHT, new int[]{Color.BLACK, fillColor});
        normal.setColor(fillColor);
        normal.setCornerRadii(rid);
        normal.setStroke(strokeRoundWidth, strokeColor);

        bg.addState(new int[]{-android.R.attr.state_enabled}, disable);  // 禁用状态（this item should be first，）
        bg.addState(new int[]{android.R.attr.state_pressed}, pressed);  // 触摸按下颜色
        bg.addState(new int[]{}, normal);  //The last one will be default value
        return bg;
    }

    /**
     * Returns a single rounded solid-fill drawable with no state list and no border.
     */
    public static GradientDrawable  getPHButtonGradientDrawable(int strokeRoundWidth,int roundRadius,int fillColor) {
        float[] rid = {roundRadius, roundRadius, roundRadius, roundRadius, roundRadius, roundRadius, roundRadius, roundRadius};
        GradientDrawable normal = new GradientDrawable();
        normal.setColor(fillColor);
        normal.setCornerRadii(rid);
        return  normal;
    }

    /**
     * Like the previous overload, but also sets a border of the given width and color.
     */
    public static GradientDrawable  getPHButtonGradientDrawable(int strokeRoundWidth,int roundRadius,int strokeColor,int fillColor) {
        float[] rid = {roundRadius, roundRadius, roundRadius, roundRadius, roundRadius, roundRadius, roundRadius, roundRadius};
        GradientDrawable normal = new GradientDrawable();
        normal.setColor(fillColor);
        normal.setCornerRadii(rid);
        normal.setStroke(strokeRoundWidth, strokeColor);
        return  normal;
    }

    /**
     * colors[i] pairs with states[i] and the first matching entry wins, so a view that is both
     * pressed and selected shows the pressed color; the empty last entry supplies the normal
     * color.
     */
    public static ColorStateList getColorStateList(int noraml,int pressed,int selected){
        int[] colors=new int[]{pressed ,selected,noraml};
        int[][] states=new int[][]{new int[]{android.R.attr.state_pressed},new int[]{android.R.attr.state_selected},new int[]{} };
        return  new ColorStateList(states, colors);

    }

    /**
     * Entries are checked in the order pressed, focused, selected, disabled, normal, and an
     * earlier match takes precedence over any later one.
     */
    public static ColorStateList getColorStateList(int noraml,int pressed,int focused,int selected,int unable){
        int[] colors=new int[]{pressed ,focused, selected,unable,noraml};
        int[][] states=new int[][]{new int[]{android.R.attr.state_pressed},new int[]{android.R.attr.state_focused},new int[]{android.R.attr.state_selected},new int[]{-android.R.attr.state_enabled},new int[]{} };
        return  new ColorStateList(states, colors);

    }

    /**
     * 计算颜色变化
     * @param startColor 起始颜色
     * @param endColor 目标颜色
     * @param fraction 0-1
     * @return 混合后的颜色
     */
    public static int caculateColor(int startColor, int endColor, float fraction)
    {
        // blendARGB interpolates alpha, red, green and blue separately: fraction 0 returns
        // startColor, 1 returns endColor, and 0.5 gives the midpoint of each channel.
        return   ColorUtils.blendARGB(startColor,endColor,fraction);
    }
}
