/*
 * Binds each AppInfo to a system_app_item row: the number as " N: ", then label, version and
 * package, with a system-app prefix when isSystemApp is true.
 */
package com.dalranix.systemappmanage;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class AutoStartAppAdapter extends BaseQuickAdapter<AppInfo, BaseViewHolder> {

    public AutoStartAppAdapter() {
        super(R.layout.system_app_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, AppInfo item) {
        helper.setText(R.id.system_app_num," "+item.getAppNum()+": ");
        helper.setText(R.id.system_app_name,(item.isSystemApp()?"(系统应用) ":"")+item.getAppName()+":"+item.getAppVersion()+"("+item.getAppPackeg()+")");
    }
}
