/*
 * Lists installed applications that hold the RECEIVE_BOOT_COMPLETED permission, loading them on a
 * PHThreadPool worker and handing the finished list to the adapter on the UI thread. A tap asks
 * for confirmation and then starts the package's launch intent. A long press asks before
 * uninstalling, with a second confirmation for system apps; it first tries Utils.uninstallSilent
 * and otherwise opens the system uninstall screen with request code 11. When that screen returns,
 * onActivityResult reloads through initApps, which ends by running listBootApps again. mIntent,
 * the launcher query built in onViewCreated, is the state those reload paths share.
 */
package com.dalranix.systemappmanage;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.dalranix.systemappmanage.utils.RootUtil;
import com.dalranix.systemappmanage.utils.Utils;
import com.zalterix.baseic_ui_frame.dialog.PHDialogBackLinstenerImpl;
import com.zalterix.baseic_ui_frame.dialog.PHDialogUtils;
import com.zalterix.baseic_ui_frame.toast.PHToast;
import com.zalterix.basic_frame.log.Log;
import com.zalterix.basic_frame.mvpbase.BaseFragment;
import com.zalterix.basic_frame.mvpbase.BasePresenter;
import com.zalterix.phutils.common.PHThreadPool;

import java.util.ArrayList;
import java.util.List;

public class AutoStartAppFragment extends BaseFragment {

    private RecyclerView systemAppList;

    private AutoStartAppAdapter autoStartAppAdapter;

    /**
     * Launcher query built in onViewCreated; it is null before then, which is why onActivityResult
     * checks it before reloading.
     */
    private Intent mIntent;

    /**
     * Checked per package in listBootApps; a package is listed only when this permission is
     * granted to it.
     */
    private static final String BOOT_START_PERMISSION="android.permission.RECEIVE_BOOT_COMPLETED";

    public static AutoStartAppFragment newInstance() {
        return new AutoStartAppFragment();
    }
    @Override
    protected int getLayout() {
        return R.layout.fragment_system_app;
    }

    @Override
    public Object getContract() {
        return null;
    }

    /**
     * No presenter is used: all loading happens in listBootApps and initApps inside this fragment.
     */
    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        systemAppList=view.findViewById(R.id.system_app_list);
        // ACTION_MAIN with CATEGORY_LAUNCHER matches the activities that appear in the home
        // launcher; initApps later resolves it.
        Intent intent = new Intent(Intent.ACTION_MAIN, null);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        mIntent=intent;
        autoStartAppAdapter= new AutoStartAppAdapter();
        autoStartAppAdapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                AppInfo appInfo=autoStartAppAdapter.getItem(position);
                // For a system app on a device that is not rooted, only a toast is shown; the
                // uninstall dialog below still opens in every case.
                if(appInfo.isSystemApp()){
                    if(RootUtil.isDeviceRooted()){
                    }else{
                        PHToast.showSingleToast(getmContext(),"卸载系统APP需要root权限");
                    }
                }
                // Only leftBtn is overridden, so that button is the only one that goes on to
                // uninstall.
                PHDialogUtils.showTwo(getmContext(), "是否卸载" + appInfo.getAppName(), new PHDialogBackLinstenerImpl() {
                    @Override
                    public void leftBtn() {
                        super.leftBtn();
                        // System apps get a second confirmation before the same uninstall steps
                        // used for ordinary apps.
                        if(appInfo.isSystemApp()){
                            PHDialogUtils.showTwo(getmContext(), appInfo.getAppName()+"是系统APP是否卸载", new PHDialogBackLinstenerImpl() {
                                @Override
                                public void leftBtn() {
                                    super.leftBtn();
                                    // A true result means the package is already gone, so the list
                                    // is reloaded at once; on false the system uninstall screen is
                                    // opened for a package URI such as "package:com.example.app".
                                    boolean isuninstalll=Utils.uninstallSilent(appInfo.getAppPackeg());
                                    if(isuninstalll){
                                        PHToast.showSingleToast(getmContext(),"卸载完成");
                                        initApps(mIntent);
                                    }else{
                                        Intent deleteInent = new Intent();
                                        deleteInent.setAction(Intent.ACTION_DELETE);
                                        deleteInent.setData(Uri.parse("package:"+appInfo.getAppPackeg()));
                                        // Request code 11 is the value onActivityResult checks
                                        // before reloading the list.
                                        startActivityForResult(deleteInent, 11);
                                    }
                                }
                            });
                        }else{
                            boolean isuninstalll=Utils.uninstallSilent(appInfo.getAppPackeg());
                            if(isuninstalll){
                                PHToast.showSingleToast(getmContext(),"卸载完成");
                                initApps(mIntent);
                            }else{
                                Intent deleteInent = new Intent();
                                deleteInent.setAction(Intent.ACTION_DELETE);
                                deleteInent.setData(Uri.parse("package:"+appInfo.getAppPackeg()));
                                startActivityForResult(deleteInent, 11);
                            }
                        }
                    }
                });
                // Returning true marks the long press as handled.
                return true;
            }
        });
        // A tap only offers to launch the app; uninstalling is reached through the long press.
        autoStartAppAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AppInfo appInfo=autoStartAppAdapter.getItem(position);
                PHDialogUtils.showTwo(getmContext(), "启动" + appInfo.getAppName() + "?", new PHDialogBackLinstenerImpl() {
                    @Override
                    public void leftBtn() {
                        //这句话是直接找到启动app
                        Intent launchIntent = getmContext().getPackageManager().getLaunchIntentForPackage(appInfo.getAppPackeg());
                        // getLaunchIntentForPackage returns null for a package with no launcher
                        // activity, and then nothing is started.
                        if (launchIntent != null) {
                            getmContext().startActivity(launchIntent);
                        }
                    }
                });
            }
        });
        systemAppList.setAdapter(autoStartAppAdapter);
        // The first load runs on a pool thread because it checks every installed package;
        // listBootApps itself moves the adapter update back to the UI thread.
        PHThreadPool.getInstance().execute(()->{
            listBootApps();
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The list reloads whatever the result code is, as in SystemAppFragment.
        if(requestCode==11){
            if(mIntent!=null)
            initApps(mIntent);
        }
    }

    /**
     * Runs on a pool thread. Numbers count only the packages that qualify, so if the 3rd and 5th
     * installed apps are the only ones with the permission, they are shown as 1 and 2.
     */
    public void listBootApps() {
        //需要查看所有的appBoot权限
        List<String> bootAppNames = new ArrayList<String>();
        final PackageManager pm = getmContext().getPackageManager();
        //获取所有已安装程序
        List<ApplicationInfo> appInfos = pm.getInstalledApplications(PackageManager.GET_UNINSTALLED_PACKAGES);
        List<AppInfo> apps=new ArrayList<>();
        int num=1;
        for (ApplicationInfo appInfo : appInfos) {
            //权限名称
            //查看是否允许开启boot权限
            int iBoot = pm.checkPermission(BOOT_START_PERMISSION, appInfo.packageName);
            if (iBoot == PackageManager.PERMISSION_GRANTED) {
                PackageInfo pinfo=null;
                boolean isSysApp=false;
                String version="";
                try {
                    // If the package cannot be found, NameNotFoundException leaves isSysApp false
                    // and the version "" for that row.
                    pinfo=getmActivity().getPackageManager().getPackageInfo(appInfo.packageName, 0);
                    // FLAG_SYSTEM is a bit in the flags mask, so the test is a bitwise AND with
                    // the flag rather than an equality check.
                    isSysApp = (pinfo != null && pinfo.applicationInfo != null &&
                            (pinfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0);
                    version=pinfo.versionName;
                } catch (PackageManager.NameNotFoundException e) {

                }
                String appName=pm.getApplicationLabel(appInfo).toString();
                Log.w(appName);
                bootAppNames.add(appName);
                AppInfo appInfo1=new AppInfo();
                appInfo1.setAppNum(num);
                appInfo1.setAppName(appName);
                appInfo1.setAppPackeg(appInfo.packageName);
                appInfo1.setSystemApp(isSysApp);
                appInfo1.setAppVersion(version);
                apps.add(appInfo1);
                num++;
            }
        }
        // The adapter must be changed on the UI thread; setNewData replaces the whole list rather
        // than merging it.
        PHThreadPool.getInstance().executeUIThread(()->{
            autoStartAppAdapter.setNewData(apps);
        });
    }

    /**
     * Runs on a pool thread. It resolves every activity matching baseIntent and reads each
     * package's label, version and system flag the same way listBootApps does, then finishes by
     * calling listBootApps on the same thread, which refreshes the adapter.
     */
    private void initApps(Intent baseIntent) {
        PHThreadPool.getInstance().execute(()->{
            List<ResolveInfo> apps = getmActivity().getPackageManager().queryIntentActivities(baseIntent, 0);
            List<AppInfo> appInfos=new ArrayList<>();
            int num=1;
            for (int i = 0; i < apps.size(); i++) {
                ResolveInfo info = apps.get(i);
                String packageName = info.activityInfo.packageName;
                CharSequence className = info.activityInfo.name;
                CharSequence caption = info.activityInfo.loadLabel(getmActivity().getPackageManager());
                PackageInfo pinfo=null;
                boolean isSysApp=false;
                String version="";
                // A null package name skips the lookup and keeps the defaults: not a system app,
                // version "".
                if(packageName!=null){
                    try {
                        pinfo = getmActivity().getPackageManager().getPackageInfo(packageName, 0);
                        isSysApp = (pinfo != null && pinfo.applicationInfo != null &&
                                (pinfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0);
                        version=pinfo.versionName;
                    } catch (PackageManager.NameNotFoundException e) {}
                }
                AppInfo appInfo=new AppInfo();
                appInfo.setAppNum(num);
                appInfo.setAppName(caption.toString());
                appInfo.setAppPackeg(packageName);
                appInfo.setAppActivity(className.toString());
                appInfo.setSystemApp(isSysApp);
                appInfo.setAppVersion(version);
                appInfos.add(appInfo);
                num++;
            }
            listBootApps();
        });




    }
}
