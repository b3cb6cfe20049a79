/*
 * Lazily created singleton that opens a one-column options picker over a list of Children and
 * passes the chosen entry to a listener. showPickerCity keeps the list and listener in fields that
 * the select callback reads, so a later call changes what an earlier picker that is still open
 * reports. A null or empty list shows nothing and returns null.
 */
package com.zalterix.baseic_ui_frame.optionspickerview;

import android.content.Context;

import com.zalterix.baseic_ui_frame.optionspickerview.pickerview.bean.Children;
import com.zalterix.baseic_ui_frame.optionspickerview.pickerview.listener.PickerOneCallBackListener;
import com.zalterix.baseic_ui_frame.optionspickerview.pickerview.view.OptionsPickerView;

import java.util.ArrayList;

public class PHPickerCityUtil {

    private static PHPickerCityUtil pickerCityUtil;

    /**
     * Shared by every call; the select callback indexes into whatever list the latest call stored
     * here.
     */
    private static volatile ArrayList<Children> item1;

    private OptionsPickerView pvOptions;

    private PickerOneCallBackListener listener;

    /**
     * Checks again under the class lock, so two threads that both saw null create only one
     * instance.
     */
    private synchronized static void syncInit() {
        if (pickerCityUtil == null) {
            pickerCityUtil = new PHPickerCityUtil();
        }
    }

    /**
     * The unlocked null check skips the lock once the instance exists.
     */
    public static PHPickerCityUtil getInstance() {
        if (pickerCityUtil == null) {
            syncInit();
        }
        return pickerCityUtil;
    }

    /**
     * 只显示市级菜单
     * @param context
     * @param al
     * @param title
     * @param pickerOneCallBackListener
     * @return
     */
    public OptionsPickerView showPickerCity(Context context, ArrayList<Children> al, String title, PickerOneCallBackListener pickerOneCallBackListener) {
        // Assigned before the empty check, so even a call that returns null replaces the listener
        // used by an earlier picker.
        listener = pickerOneCallBackListener;
        if (al == null || al.isEmpty()) {
            return null;
        }
        //条件选择器
        pvOptions = new OptionsPickerView<>(context);
        item1 = al;
        pvOptions.setPicker(item1);//添加数据
        //是否循环
        pvOptions.setCyclic(false);
        //默认选中第一个菜单
        pvOptions.setSelectOptions(0);
        //添加标题
        pvOptions.setTitle(title);
        //设置选择的响应
        pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1) {
                if (listener != null) {
                    // options1 is an index into item1, so 0 reports the first Children in the
                    // list.
                    listener.onSuccess(item1.get(options1));
                }
            }
        });
        pvOptions.show();
        return pvOptions;
    }
}
