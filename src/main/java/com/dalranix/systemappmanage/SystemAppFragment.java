/*
 * Lists every launcher-visible activity on the device. The list is built on a pool thread and
 * handed to SystemAppAdapter on the UI thread. A tap asks to start the app. A long press asks to
 * uninstall it, with a second confirmation for system apps; it tries a silent uninstall first and
 * otherwise opens the system uninstall screen. The MAIN/LAUNCHER query intent is kept in mIntent
 * so the list can be reloaded when that screen returns with request code 11.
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
import com.zalterix.basic_frame.mvpbase.BaseFragment;
import com.zalterix.basic_frame.mvpbase.BasePresenter;
import com.zalterix.phutils.common.PHThreadPool;

import java.util.ArrayList;
import java.util.List;

public class SystemAppFragment extends BaseFragment {
    private RecyclerView systemAppList ;
    private SystemAppAdapter systemAppAdapter ;
    /**
     * Stays null until onViewCreated; onActivityResult reloads only when it is set.
     */
    private Intent mIntent ;
    public static SystemAppFragment newInstance() {
        return new SystemAppFragment();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_system_app;
    }

    @Override
    public Object getContract() {
        return null;
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        systemAppList=view.findViewById(R.id.system_app_list) ;
        // Each activity matching MAIN plus LAUNCHER becomes one row, so an app with several
        // launcher entries appears several times.
        Intent intent =new Intent(Intent.ACTION_MAIN, null);
        intent.addCategory(Intent.CATEGORY_LAUNCHER) ;
        mIntent=intent ;
        systemAppAdapter=new SystemAppAdapter();
        systemAppAdapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                AppInfo appInfo = systemAppAdapter.getItem(position);
                // The toast only warns; the uninstall dialog still opens either way.
                if(appInfo.isSystemApp()&& !RootUtil.isDeviceRooted())
                    PHToast.showSingleToast(getmContext(),"卸载系统APP需要root权限");
                PHDialogUtils.showTwo(getmContext(), "是否卸载" + appInfo.getAppName(), new PHDialogBackLinstenerImpl() {
                    @Override
                    public void leftBtn() {
                        super.leftBtn();
                        if(appInfo.isSystemApp()){
                            PHDialogUtils.showTwo(getmContext(), appInfo.getAppName()+"是系统APP是否卸载", new PHDialogBackLinstenerImpl() {
                                @Override
                                public void leftBtn() {
                                    super.leftBtn();
                                    // A silent uninstall that succeeds reloads the list straight
                                    // away. Otherwise the system uninstall screen is started with
                                    // request code 11, and onActivityResult reloads the list when
                                    // it returns.
                                    if(Utils.uninstallSilent(appInfo.getAppPackeg())){
                                        PHToast.showSingleToast(getmContext(),"卸载完成");
                                        initApps(intent);
                                    }
                                    else {
                                        // This local intent shadows the outer query intent only
                                        // inside this block; initApps elsewhere still receives the
                                        // query intent.
                                        Intent intent=new Intent();
                                        intent.setAction(Intent.ACTION_DELETE);
                                        intent.setData(Uri.parse("package:"+appInfo.getAppPackeg())) ;
                                        startActivityForResult(intent,11);
                                    }
                                }
                            });
                        }
                        else{
                            if(Utils.uninstallSilent(appInfo.getAppPackeg())){
                                PHToast.showSingleToast(getmContext(),"卸载完成");
                                initApps(intent);
                            }
                            else {
                                Intent intent=new Intent();
                                intent.setAction(Intent.ACTION_DELETE);
                                intent.setData(Uri.parse("package:"+appInfo.getAppPackeg())) ;
                                startActivityForResult(intent,11);
                            }
                        }
                    }
                });
                return true;
            }
        });
        systemAppAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                
                AppInfo appInfo = systemAppAdapter.getItem(position);
                PHDialogUtils.showTwo(getmContext(), "启动"+appInfo.getAppName()+"?", new PHDialogBackLinstenerImpl() {
                    @Override
                    public void leftBtn() {

                        // Starts the package's default launch activity, not the activity name
                        // stored in the row.
                        Intent launchIntent = getmContext().getPackageManager().getLaunchIntentForPackage(appInfo.getAppPackeg());
                        getmContext().startActivity(launchIntent);
                    }
                });
            }
        });
        systemAppList.setAdapter(systemAppAdapter);
        initApps(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads for any result code, so a cancelled uninstall simply shows the same list again.
        if(requestCode==11){
            if(mIntent!=null)
            initApps(mIntent);
        }
    }

    /**
     * Queries and builds the rows on a pool thread, numbering them from 1 in query order, then
     * replaces the adapter data on the UI thread.
     */
    private void initApps(Intent intent) {
        PHThreadPool.getInstance().execute(()->{
            List<ResolveInfo> apps= getmActivity().getPackageManager().queryIntentActivities(intent, 0);
            List<AppInfo> appInfos=new ArrayList<>() ;
            String packageName;
            CharSequence cls;
            int num=1 ;
            for (int i = 0; i < apps.size(); i++) {
                ResolveInfo info= apps.get(i);
                packageName = info.activityInfo.packageName;
                cls = info.activityInfo.name;
                CharSequence name = info.activityInfo.loadLabel(getmActivity().getPackageManager());
                boolean isSysApp=false ;
                String version = "";
                if (packageName != null) {
                    // If the package cannot be found, for example because it was removed after the
                    // query, the row keeps isSysApp false and an empty version.
                    try {
                        PackageInfo pinfo = getmActivity().getPackageManager().getPackageInfo(packageName, 0);;
                        // FLAG_SYSTEM marks a package installed on the system image.
                        isSysApp = (pinfo != null && pinfo.applicationInfo != null && (pinfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) ;
                        version=pinfo.versionName ;
                    } catch (PackageManager.NameNotFoundException e) {
                    }
                }
                AppInfo appInfo=new AppInfo() ;
                // Numbers start at 1, so the first row shows " 1: ".
                appInfo.setAppNum(num);
                appInfo.setAppName(name.toString());
                appInfo.setAppPackeg(packageName);
                appInfo.setAppActivity(cls.toString());;
                appInfo.setSystemApp(isSysApp);
                appInfo.setAppVersion(version);
                appInfos.add(appInfo) ;
                num++;
            }
            // The adapter gets a fresh list on every load; the worker thread does not touch
            // appInfos after this hand-off.
            PHThreadPool.getInstance().executeUIThread(()->{
                systemAppAdapter.setNewData(appInfos);
            });
        });
    }


}
