/*
 * Main screen: a bottom bar of four tabs sits over a pager that cannot be swiped and holds two
 * pages, the system-app list and the auto-start list. Tabs 0 and 1 switch pages. Tab 2 opens a
 * file picker, and onActivityResult installs the picked file with pm install in a root shell. Tab
 * 3 opens the recent-apps screen through reflection on the status bar service. initFragment fills
 * the shared tab and page lists, either during onCreate or after the storage permissions are
 * granted; the lists are then handed to the tab layout and the pager adapter.
 */
package com.dalranix.systemappmanage;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;

import androidx.core.app.ActivityCompat;

import com.dalranix.systemappmanage.tab.listener.CustomTabEntity;
import com.dalranix.systemappmanage.tab.listener.OnTabSelectListener;
import com.dalranix.systemappmanage.utils.CommandResult;
import com.dalranix.systemappmanage.utils.RootUtil;
import com.dalranix.systemappmanage.utils.Utils;
import com.zalterix.baseic_ui_frame.dialog.PHDialogBackLinstenerImpl;
import com.zalterix.baseic_ui_frame.dialog.PHDialogUtils;
import com.zalterix.baseic_ui_frame.toast.PHToast;
import com.zalterix.basic_frame.constants.BaseConstants;
import com.zalterix.basic_frame.log.Log;
import com.zalterix.basic_frame.mvpbase.BaseActivity;
import com.zalterix.basic_frame.mvpbase.BaseFragment;
import com.zalterix.basic_frame.mvpbase.BasePresenter;
import com.zalterix.phutils.common.PHThreadPool;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity {
    private NoScrollViewpager mViewPager ;
    private FragmentAdapter fragmentAdapter ;
    private PHMainTabLayout bottomTabLayout ;
    /**
     * Holds four entries after initFragment while fragmentList holds two, so only tab positions 0
     * and 1 have pages; the tab listener treats 2 and 3 as actions instead.
     */
    private ArrayList<CustomTabEntity> mTabEntities =new ArrayList<>();      //导航标签集合
    private List<BaseFragment> fragmentList=new ArrayList<>(); //fragment集合
    private SystemAppFragment systemAppFragment ;
    private AutoStartAppFragment autoStartAppFragment ;
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        // attachBaseContext runs before onCreate, so this flag is already set when onCreate and
        // anything it calls read it.
        BaseConstants.APP_STATUS=1;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The order of this array matters: onRequestPermissionsResult checks grantResults[0] and
        // grantResults[1] against these two entries by position.
        String[]  PERMISSIONS_STORAGE = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

        // The title shows the device model, the OS release and the API level, for example "<model>
        // Android:13 SDK:33".
        setTitle(Build.MODEL+" Android:"+Build.VERSION.RELEASE +" SDK:" +Build.VERSION.SDK_INT);

        // Tabs and pages are built here only below API 23, or when both storage permissions are
        // already held. After a permission request, onRequestPermissionsResult builds them
        // once both are granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ActivityCompat.checkSelfPermission(this, PERMISSIONS_STORAGE[0]) != PackageManager.PERMISSION_GRANTED
                    || ActivityCompat.checkSelfPermission(this, PERMISSIONS_STORAGE[1]) != PackageManager.PERMISSION_GRANTED) {
                // Request code 11 must match the check in onRequestPermissionsResult, or the tabs
                // and pages are never built after the grant.
                ActivityCompat.requestPermissions(this, PERMISSIONS_STORAGE, 11);
            } else {
                initFragment();
            }
        } else {
            initFragment();
        }
        // Runs on every path, so while permissions are pending the tab layout and adapter are set
        // up with the still-empty lists; onRequestPermissionsResult later passes them the filled
        // lists, which needs these fields already assigned here.
        mViewPager =findViewById(R.id.main_view_page) ;
        bottomTabLayout=findViewById(R.id.nav_view) ;
        bottomTabLayout.setTabData(mTabEntities);
        mViewPager.setCanScroll(false); //不可滑动
        mViewPager.removeAllViews();
        fragmentAdapter = new FragmentAdapter(getSupportFragmentManager());
        fragmentAdapter.setFragments(fragmentList);
        mViewPager.setAdapter(fragmentAdapter);
        // The limit equals the page count, two once the lists are filled, so both fragments stay
        // alive when switching tabs.
        mViewPager.setOffscreenPageLimit(fragmentAdapter.getCount());
        mViewPager.setCurrentItem(0);
        bottomTabLayout.setCurrentTab(0);
        bottomTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Positions 0 and 1 are pager pages, switched without animation; 2 and 3 are
                // actions and never move the pager.
                if (position < 2) {
                    mViewPager.setCurrentItem(position, false);
                }else if(position==2){
                    // Any MIME type, limited to openable content; the picked Uri comes back in
                    // onActivityResult under request code 1001.
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("*/*");//设置类型，我这里是任意类型，任意后缀的可以这样写。
                    intent.addCategory(Intent.CATEGORY_OPENABLE);//选择内容时使用，可选择某种特定类型
                    startActivityForResult(intent,1001);
                }else if(position==3){
                    // Gets the "statusbar" binder from ServiceManager and loads the class named by
                    // the binder's interface descriptor. It then calls asInterface on the first
                    // public member class that getClasses returns, and invokes toggleRecentApps on
                    // the result. Any failure on the way ends in the catch, which only prints the
                    // stack trace, so the tab then does nothing visible.
                    try {
                        //反射ServiceManager类
                        final Class SMClass = Class.forName("android.os.ServiceManager");
                        //获取方法
                        Method getService = SMClass.getMethod("getService", String.class);
                        //调用getService获取RemoteService
                        IBinder retbinder = (IBinder) getService.invoke(SMClass, "statusbar");
                        //反射IStatusBarService类
                        Class<?> statusBarClass = Class.forName(retbinder.getInterfaceDescriptor());
                        //获取asInterface方法
                        Object statusBarObject = statusBarClass.getClasses()[0].getMethod("asInterface", IBinder.class).invoke(null, retbinder);
                        //获取toggleRecentApps方法
                        Method toggleRecentApps = statusBarClass.getMethod("toggleRecentApps");
                        toggleRecentApps.setAccessible(true);
                        //调用toggleRecentApps打开最近任务界面
                        toggleRecentApps.invoke(statusBarObject);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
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
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The length check guards the two index reads below; the results array can be empty when
        // the request is interrupted.
        if (requestCode == 11 && grantResults.length > 1) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                // Runs only when both permissions are granted. If either is denied, the lists stay
                // empty and the bar and pager show nothing.
                initFragment();
                bottomTabLayout.setTabData(mTabEntities);
                fragmentAdapter.setFragments(fragmentList);
            }
        }
    }

    /**
     * Shows the root-required dialog without stopping, so the tabs and pages are built even on a
     * device without root. Each call appends to the lists and does not clear them.
     */
    private void initFragment() {
        if(!RootUtil.isDeviceRooted()){
            PHDialogUtils.showOne(getmContext(), "系统APP管理需要root权限", new PHDialogBackLinstenerImpl() {
                @Override
                public void oneBtn() {
                    super.oneBtn();
                }
            });
        }
        systemAppFragment=SystemAppFragment.newInstance();
        autoStartAppFragment=AutoStartAppFragment.newInstance();
        // This order fixes the positions the tab listener relies on: 0 system apps, 1 auto-start,
        // 2 install APK, 3 recent tasks. The icons are Integer resources, so MainTabEntity keeps
        // the empty lottieRes.
        mTabEntities.add(new MainTabEntity("系统软件", "", R.drawable.launcher, R.drawable.launcher));
        mTabEntities.add(new MainTabEntity("开机自启", "", R.drawable.launcher, R.drawable.launcher));
        mTabEntities.add(new MainTabEntity("安装apk", "", R.drawable.launcher, R.drawable.launcher));
        mTabEntities.add(new MainTabEntity("近期任务", "", R.drawable.launcher, R.drawable.launcher));
        // Page order must match the first two tabs.
        fragmentList.add(systemAppFragment) ;
        fragmentList.add(autoStartAppFragment) ;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick from tab 2 is handled; data.getData() is the chosen content Uri.
        if(requestCode==1001&&resultCode==RESULT_OK){
            Uri uri=data.getData();
            PHToast.showSingleToast(getmContext(),"正在安装,请稍后...");
            // The install command runs on a pool thread, through the device's package manager in a
            // root shell. Toasts are posted back through executeUIThread.
            PHThreadPool.getInstance().execute(()->{
            // The Uri is resolved to a file path and single-quoted, so spaces or shell characters
            // in the name stay one argument; -r asks pm to replace an already installed package.
            String cmds="pm install -r "+shellQuote(Utils.getRealFilePath(getmContext(),uri));
            Log.w(cmds);
            String cmd[]=new String[1];
            cmd[0]=cmds;
            CommandResult commandResult = Utils.execCmd(cmd, true, true);
            // Success means the command output contains "success" in any case, such as "Success".
            // A null output or any other text is reported as failure.
            if(commandResult.successMsg!=null&&commandResult.successMsg.toLowerCase().contains("success")){
                PHThreadPool.getInstance().executeUIThread(()->PHToast.showSingleToast(getmContext(),"安装成功"));
            }else
                PHThreadPool.getInstance().executeUIThread(()->PHToast.showSingleToast(getmContext(),"安装失败"));
            });
        }
    }

    /**
     * Wraps the value in single quotes and turns each embedded quote into '\'' (close, escaped
     * quote, reopen). For example, a'b.apk becomes 'a'\''b.apk'. A null value becomes the text
     * 'null' through String.valueOf.
     */
    private static String shellQuote(String value) {
        return "'" + String.valueOf(value).replace("'", "'\\''") + "'";
    }


}
