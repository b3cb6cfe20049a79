/*
 * Shows custom-layout toasts and one shared loading dialog, handing each UI action to
 * PHThreadPool.executeUIThread. Before it is shown, each toast has its internal handler swapped
 * for a SafelyHandlerWrapper, through reflection fields resolved once in the static block. When
 * the app's notifications are disabled, showSystemToast replaces Toast's static service with a
 * proxy that rewrites the first argument of enqueue calls before showing. A full showLoading call
 * replaces any visible dialog, showLoading(String) only updates its text, and cancelLoading
 * dismisses it.
 */
package com.zalterix.baseic_ui_frame.toast;

import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.NotificationManagerCompat;

import com.zalterix.baseic_ui_frame.R;
import com.zalterix.phutils.PHUtils;
import com.zalterix.phutils.common.PHThreadPool;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * 自定义Toast，App没有通知权限时通过系统服务代理显示。
 */
public class PHToast {
    /**
     * The one loading dialog this class manages; it is replaced on each full showLoading call and
     * read by the text-update and cancel methods.
     */
    private static PHLoading dialog;
    private static Field sField_TN;
    private static Field sField_TN_Handler;
    static {
        // If a lookup fails, the exception is swallowed and the field stays null; hook checks the
        // handler field for null, and a null sField_TN makes its get throw, which hook also
        // swallows.
        try {
            sField_TN = Toast.class.getDeclaredField("mTN");
            sField_TN.setAccessible(true);
            // mHandler is looked up on the declared type of mTN, so it depends on the platform's
            // Toast internals.
            sField_TN_Handler = sField_TN.getType().getDeclaredField("mHandler");
            sField_TN_Handler.setAccessible(true);
        } catch (Exception e) {
        }
    }

    private static void hook(Toast toast) {
        try {
            Object tn = sField_TN.get(toast);
            if (sField_TN_Handler != null) {
                Handler preHandler = (Handler) sField_TN_Handler.get(tn);
                // The wrapper is built around the original handler; any reflection failure leaves
                // the toast unchanged.
                sField_TN_Handler.set(tn, new SafelyHandlerWrapper(preHandler));
            }
        } catch (Exception e) {
        }
    }

    public static void shotBigToast(Context context,String text){
        shotBigToast(context,R.drawable.ph_toast_big_bg,R.drawable.ph_toast_tip_success, text);
    }
    public static void shotBigToast(Context context, int resImage, String text){
        shotBigToast(context,R.drawable.ph_toast_big_bg,resImage,text);
    }
    public static void shotBigToast(Context context,int resBg,int resImage,String text){
        // Text that PHUtils.isEmpty rejects shows nothing, and no task is posted.
        if(PHUtils.isEmpty(text)){
            return;
        }
        PHThreadPool.getInstance().executeUIThread(()->{
            Toast toast = new Toast(context);
            toast.setGravity(Gravity.CENTER, 0, 0);
            LayoutInflater inflater = LayoutInflater.from(context);
            // Inflated with a null parent because the view becomes the toast's own root.
            View toastView = inflater.inflate(R.layout.ph_toast_big, null);
            ImageView iv = toastView.findViewById(R.id.ph_toast_image);
            ImageView tipView = toastView.findViewById(R.id.ph_toast_tip);
            TextView tv = toastView.findViewById(R.id.ph_toast_text);
            iv.setImageResource(resBg);
            tipView.setImageResource(resImage);
            tv.setText(text);
            if (TextUtils.isEmpty(text)) {
                tv.setVisibility(View.GONE);
            }
            toast.setView(toastView);
            toast.setDuration(Toast.LENGTH_SHORT);
            // hook runs before show so the wrapped handler is in place when the toast is shown.
            hook(toast);
            // With notifications enabled the normal show is used; otherwise the toast goes through
            // the proxied service.
            if(isNotificationEnabled(context)){
                toast.show();
            }else {
                showSystemToast(toast);
            }
        });
    }
    public static void showSingleToast(Context context,String text){
        PHThreadPool.getInstance().executeUIThread(()->{
            // Unlike shotBigToast, the empty check runs inside the posted task, so empty text
            // still schedules a task that does nothing.
            if(PHUtils.isEmpty(text)){
                return;
            }
            Toast toast = new Toast(context);
            toast.setGravity(Gravity.CENTER, 0, 0);
            LayoutInflater inflater = LayoutInflater.from(context);
            View toastView = inflater.inflate(R.layout.ph_toast, null);
            TextView tv = toastView.findViewById(R.id.ph_toast_text);
            tv.setText(text);
            if (TextUtils.isEmpty(text)) {
                tv.setVisibility(View.GONE);
            }
            toast.setView(toastView);
            toast.setDuration(Toast.LENGTH_SHORT);
            hook(toast);
            if(isNotificationEnabled(context)){
                toast.show();
            }else {
                showSystemToast(toast);
            }
        });
    }

    /**
     * The real service, fetched once; when it is non-null, Toast's sService already holds the
     * proxy, so later calls skip the setup.
     */
    private static Object iNotificationManagerObj;
    private static void showSystemToast(Toast toast) {
        try {
            Method getServiceMethod = Toast.class.getDeclaredMethod("getService");
            getServiceMethod.setAccessible(true);
            if (iNotificationManagerObj == null) {
                iNotificationManagerObj = getServiceMethod.invoke(null);
                Class iNotificationManagerCls = Class.forName("android.app.INotificationManager");
                Object iNotificationManagerProxy = Proxy.newProxyInstance(toast.getClass().getClassLoader(),
                        new Class[]{iNotificationManagerCls}, new InvocationHandler() {
                            @Override
                            public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                                if ("enqueueToast".equals(method.getName())
                                        || "enqueueToastEx".equals(method.getName())) {
                                    // Only enqueueToast and enqueueToastEx have their first
                                    // argument replaced with "android"; every other call passes
                                    // through unchanged.
                                    args[0] = "android";
                                }
                                return method.invoke(iNotificationManagerObj, args);
                            }
                        });
                Field sServiceFiled = Toast.class.getDeclaredField("sService");
                sServiceFiled.setAccessible(true);
                // sService is static, so from here on the proxy serves every Toast in the process,
                // including ones shown on the notification-enabled path.
                sServiceFiled.set(null, iNotificationManagerProxy);
            }
            toast.show();
        } catch (Exception e) {
            // Failures are only printed; if one happens before show, the toast is not displayed.
            e.printStackTrace();
        }
    }
    private static boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /**
     * These overloads pass cancelType 1 and use null for any message or listener not given.
     */
    public static void showLoading(Context context){showLoading(context,null,1,null);}
    public static void showLoading(Context context,String msg){showLoading(context,msg,1,null);}
    public static void showLoading(Context context,OnCancelListener onCancelListener){showLoading(context,null,1,onCancelListener);}
    public static void showLoading(Context context,String msg,OnCancelListener onCancelListener){showLoading(context,msg,1,onCancelListener);}
    public static void showLoading(Context context, String msg,int cancelType,DialogInterface.OnCancelListener onCancelListener) {
        PHThreadPool.getInstance().executeUIThread(()->{
            // A visible dialog is dismissed first, so it is not left open once the field points to
            // the new one.
            if (null != dialog && dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = new PHLoading(context,msg,cancelType);
            dialog.setOnCancelListener(onCancelListener);
            dialog.show();
        });
    }
    /**
     * Changes only the message of a dialog that is showing; with none showing it does nothing.
     */
    public static void showLoading(String msg){
        PHThreadPool.getInstance().executeUIThread(()->{
            if (dialog != null && dialog.isShowing()) {
                dialog.setText(msg);
            }
        });
    }
    public static void cancelLoading(){
        PHThreadPool.getInstance().executeUIThread(()->{
            // The reference is kept after dismissal; the next full showLoading replaces it.
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        });
    }
}
