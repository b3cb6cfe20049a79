/*
 * Lazily created singleton that shows a date-and-time picker and reports the chosen date to a
 * listener. Each showPickerDate overload builds a new TimePickerView, stores it and the listener
 * in fields, sets the starting date, turns off cycling, lets a touch outside close it, sets a
 * title and shows it. The overloads differ only in the title, which is fixed or given by the
 * caller, and in an optional year range. On confirm the listener is called twice, first with a
 * yyyy-MM-dd string and then with the Date itself; cancelling calls nothing.
 */
package com.zalterix.baseic_ui_frame.optionspickerview;

import android.content.Context;

import com.zalterix.baseic_ui_frame.optionspickerview.pickerview.listener.PickerDateCallBackListener;
import com.zalterix.baseic_ui_frame.optionspickerview.pickerview.view.TimePickerView;

import java.text.SimpleDateFormat;
import java.util.Date;

public class PHPickerDateUtil {

    private static PHPickerDateUtil pickerDateUtil;

    private TimePickerView pvTime;

    private PickerDateCallBackListener listener;

    /**
     * Checks again under the class lock, so racing first calls still create a single instance.
     */
    private synchronized static void syncInit() {
        if (pickerDateUtil == null) {
            pickerDateUtil = new PHPickerDateUtil();
        }
    }

    /**
     * The unlocked null check skips the lock once the instance exists.
     */
    public static PHPickerDateUtil getInstance() {
        if (pickerDateUtil == null) {
            syncInit();
        }
        return pickerDateUtil;
    }

    /**
     * 默认时间选择器
     * @param context
     * @param date 初始化日期
     * @return
     */
    public TimePickerView showPickerDate(Context context, Date date, final PickerDateCallBackListener pickerDateCallBackListener) {
        // The listener lives in a shared field, so opening a second picker redirects the first
        // picker's result to the newer listener.
        listener = pickerDateCallBackListener;
        //条件选择器
        pvTime = new TimePickerView(context, TimePickerView.Type.ALL);
        pvTime.setTime(date);
        //是否循环
        pvTime.setCyclic(false);
        //是否点击屏幕外消失
        pvTime.setCancelable(true);
        //设置标题
        pvTime.setTitle("选择时间");
        //设置选择的响应
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // The listener is read when the user confirms, not when the picker is built, and a
                // null listener is skipped.
                if (listener != null) {
                    // The string is sent before the Date, and a listener that handles both
                    // overloads sees them in that order.
                    listener.onSuccess(getTime(date));
                    listener.onSuccess(date);
                }
            }

            // Dismissing without confirming leaves the listener uncalled.
            @Override
            public void onTimeSelectCancel() {

            }
        });
        pvTime.show();
        return pvTime;
    }

    /**
     * Same as the first overload but with the title supplied by the caller instead of the fixed
     * one.
     */
    public TimePickerView showPickerDate(Context context, Date date, String title, final PickerDateCallBackListener pickerDateCallBackListener) {
        listener = pickerDateCallBackListener;
        //条件选择器
        pvTime = new TimePickerView(context, TimePickerView.Type.ALL);
        pvTime.setTime(date);
        //是否循环
        pvTime.setCyclic(false);
        //是否点击屏幕外消失
        pvTime.setCancelable(true);
        //设置标题
        pvTime.setTitle(title);
        //设置选择的响应
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                if (listener != null) {
                    listener.onSuccess(getTime(date));
                    listener.onSuccess(date);
                }
            }

            @Override
            public void onTimeSelectCancel() {

            }
        });
        pvTime.show();
        return pvTime;
    }

    /**
     * 自定义年份
     * @param context
     * @param date 初始化日期
     * @param startYear 开始的年份
     * @param endYear 结束的年份
     * @return
     */
    public TimePickerView showPickerDate(Context context, Date date, int startYear, int endYear, final PickerDateCallBackListener pickerDateCallBackListener) {
        // Same as the first overload, but the year wheel is limited to startYear through endYear
        // before the starting date is applied.
        listener = pickerDateCallBackListener;
        //条件选择器
        pvTime = new TimePickerView(context, TimePickerView.Type.ALL);
        //控制时间范围
        pvTime.setRange(startYear, endYear);
        pvTime.setTime(date);
        //是否循环
        pvTime.setCyclic(false);
        //是否点击屏幕外消失
        pvTime.setCancelable(true);
        //设置标题
        pvTime.setTitle("选择时间");
        //设置选择的响应
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                if (listener != null) {
                    listener.onSuccess(getTime(date));
                    listener.onSuccess(date);
                }
            }

            @Override
            public void onTimeSelectCancel() {

            }
        });
        pvTime.show();
        return pvTime;
    }

    /**
     * Formats only the calendar date and drops the time fields. Month and day are zero-padded, so
     * the third month's ninth day gives 03-09. A new formatter is made on each call and uses the
     * default locale.
     */
    public static String getTime(Date date) {//可根据需要自行截取数据显示
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * Returns the picker built by the latest showPickerDate call, or null if none has been made.
     */
    public TimePickerView getPvTime() {
        return pvTime;
    }
}
