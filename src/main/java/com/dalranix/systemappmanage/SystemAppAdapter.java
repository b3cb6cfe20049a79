/*
 * Binds AppInfo rows to the system_app_item layout as a row number plus a line of name, version
 * and package, with a system-app marker in front when it applies.
 */
package com.dalranix.systemappmanage;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class SystemAppAdapter extends BaseQuickAdapter<AppInfo, BaseViewHolder> {

    public SystemAppAdapter() {
        super(R.layout.system_app_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, AppInfo item) {
        helper.setText(R.id.system_app_num," "+item.getAppNum()+": ");
        // For example, a user app gives "Foo:1.2(com.example.foo)".
        helper.setText(R.id.system_app_name,(item.isSystemApp()?"(系统应用) ":"")+item.getAppName()+":"+item.getAppVersion() +"("+item.getAppPackeg()+")");
    }
}
