/*
 * Robolectric tests that drive MainActivity end to end. setUp installs four fake packages with
 * chosen system, launcher and boot-permission flags and marks the device unrooted; each test then
 * starts the activity and works through its tabs, lists and dialogs. Work the app does on other
 * threads is waited for by await, which idles the main looper between short sleeps until a
 * condition holds, and the results are asserted afterwards. List rows are read as number text plus
 * name text, which is why expected rows are built from the label constants. Root is simulated by
 * creating or deleting an su file.
 */
package com.dalranix.systemappmanage;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowApplicationPackageManager;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Granted before start in most tests; without them the activity builds no tabs until
     * onRequestPermissionsResult reports a grant.
     */
    static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Expected name texts of rows: system apps carry the prefix, followed by label, version and
     * package. SELF is the app being tested, which the package manager knows without being
     * installed here.
     */
    static final String SETTINGS = "(系统应用) 设置:15(com.android.settings)", SELF = "系统APP管理:2.0(com.dalranix.systemappmanage)",
            ALARM = "闹钟:3.0(com.example.alarm)", PHONE = "(系统应用) 电话服务:15(com.android.phone)";
    MainActivity activity;

    @Before
    public void setUp() throws Exception {
        setRooted(false);
        // The flags are system, launcher, boot. So the launcher list holds settings, notes and
        // alarm plus the app itself, while the boot list holds settings, phone and alarm.
        install("com.android.settings", "设置", "15", true, true, true);
        install("com.example.notes", "便签", "1.2", false, true, false);
        install("com.android.phone", "电话服务", "15", true, false, true);
        install("com.example.alarm", "闹钟", "3.0", false, true, true);
    }

    /** The device's su lives in $ANDROID_ROOT/xbin; surefire points ANDROID_ROOT at the build directory. */
    static void setRooted(boolean rooted) throws Exception {
        File su = new File(Environment.getRootDirectory(), "xbin/su");
        assertNotEquals("ANDROID_ROOT must be set for tests", "/system", Environment.getRootDirectory().getPath());
        // Deleting first leaves each test unrooted unless it asks otherwise, whatever an earlier
        // test left behind.
        su.delete();
        if (rooted) {
            // The build directory may not have xbin yet.
            su.getParentFile().mkdirs();
            assertTrue(su.createNewFile());
        }
    }

    static void install(String pkg, String label, String version, boolean system, boolean launcher, boolean boot) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.versionName = version;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        // Non-system packages get no flags at all.
        info.applicationInfo.flags = system ? ApplicationInfo.FLAG_SYSTEM : 0;
        if (boot) {
            // The grant flag at the same index as the permission marks it as granted, not only
            // requested.
            info.requestedPermissions = new String[]{Manifest.permission.RECEIVE_BOOT_COMPLETED};
            info.requestedPermissionsFlags = new int[]{PackageInfo.REQUESTED_PERMISSION_GRANTED};
        }
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        pm.installPackage(info);
        if (launcher) {
            ActivityInfo main = new ActivityInfo();
            main.packageName = pkg;
            main.name = pkg + ".Main";
            main.applicationInfo = info.applicationInfo;
            // The activity plus a MAIN/LAUNCHER intent filter is what makes the package turn up in
            // queries for launchable activities.
            pm.addOrUpdateActivity(main);
            IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
            filter.addCategory(Intent.CATEGORY_LAUNCHER);
            pm.addIntentFilterForActivity(new ComponentName(pkg, main.name), filter);
        }
    }

    MainActivity start() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        // setup runs create, start and resume and makes the activity visible.
        return activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        // At most 500 rounds of 10 ms, about five seconds. A condition still false then ends the
        // wait silently, and the caller's own assertion reports the failure.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            // Idling runs what background work has posted to the main thread, such as list updates
            // and toasts.
            shadowOf(getMainLooper()).idle();
        }
    }

    RecyclerView list(Class<?> page) {
        // Both list fragments use the same list id, so the search goes through the chosen
        // fragment's own view.
        return activity.getSupportFragmentManager().getFragments().stream().filter(page::isInstance)
                .findFirst().get().getView().findViewById(R.id.system_app_list);
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static List<String> rows(RecyclerView list) {
        // A forced measure and layout at 1000 × 4000 px makes the RecyclerView create children for
        // the adapter's current data; 4000 px is tall enough for every row here.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 4000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(text(list.getChildAt(i), R.id.system_app_num) + text(list.getChildAt(i), R.id.system_app_name));
        }
        return rows;
    }

    static void awaitRows(RecyclerView list, String... expected) throws InterruptedException {
        // Re-reading the rows on each round lets the wait end as soon as the reloaded data has
        // been laid out.
        await(() -> rows(list).equals(Arrays.asList(expected)));
        assertEquals(Arrays.asList(expected), rows(list));
    }

    static void awaitToast(String text) throws InterruptedException {
        // Matches only custom toasts whose text view has the id ph_toast_text.
        await(() -> ShadowToast.showedCustomToast(text, R.id.ph_toast_text));
        assertTrue(text, ShadowToast.showedCustomToast(text, R.id.ph_toast_text));
    }

    /** A finger held down past the long-press timeout, then lifted. */
    static void longPress(View view) {
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // Waiting past the long-press timeout lets the posted long-press check fire while the
        // finger is still down; the extra 200 ms gives a margin.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 200));
        // Uses the same down time as the down event, so both events belong to one gesture.
        view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(getMainLooper()).idle();
    }

    static String dialogTitle() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.md_title)).getText().toString();
    }

    static void pressOk() {
        // Idling afterwards runs whatever the button posts, such as the next dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.md_buttonDefaultPositive).performClick();
        shadowOf(getMainLooper()).idle();
    }

    NoScrollViewpager pager() {
        return activity.findViewById(R.id.main_view_page);
    }

    static ViewGroup tabs(Activity activity) {
        return activity.findViewById(R.id.nav_view);
    }

    @Test
    public void startShowsTitleRootDialogFourTabsAndAFixedPager() {
        start();
        // The title ends with the Android release and SDK level the tests run on.
        assertTrue(activity.getTitle().toString().matches(".+ Android:15 SDK:35"));
        // The device is not rooted, so startup shows the root warning dialog.
        assertEquals("系统APP管理需要root权限", dialogTitle());
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs(activity).getChildCount(); i++) {
            ViewGroup tab = (ViewGroup) tabs(activity).getChildAt(i);
            View icon = tab.getChildAt(0);
            TextView title = (TextView) tab.getChildAt(1);
            titles.add(title.getText().toString());
            // Centre of the drawn text line: the view's left edge, plus its left padding, plus
            // where the line starts, plus half the line width.
            float textCentre = title.getLeft() + title.getTotalPaddingLeft() + title.getLayout().getLineLeft(0) + title.getLayout().getLineWidth(0) / 2;
            assertEquals("title centred under its icon", (icon.getLeft() + icon.getRight()) / 2f, textCentre, 1);
        }
        assertEquals(Arrays.asList("系统软件", "开机自启", "安装apk", "近期任务"), titles);
        assertEquals(2, pager().getAdapter().getCount());
        // A pager that refuses a down event cannot be swiped.
        assertFalse(pager().onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0)));
    }

    @Test
    public void tabsAndPagesAreBuiltWhenStoragePermissionsAreGrantedAtThePrompt() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // There is no storage grant here, so nothing is built yet.
        assertEquals(0, tabs(activity).getChildCount());
        // Request code 11 with both permissions granted is what the activity needs to build its
        // tabs and pages.
        activity.onRequestPermissionsResult(11, STORAGE, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        shadowOf(getMainLooper()).idle();
        assertEquals(4, tabs(activity).getChildCount());
        assertEquals(2, pager().getAdapter().getCount());
        assertNotNull(list(AutoStartAppFragment.class));
    }

    @Test
    public void systemAppTabListsEveryLauncherActivity() throws Exception {
        start();
        // Notes appears here without the boot permission, while phone, which has no launcher
        // activity, does not.
        awaitRows(list(SystemAppFragment.class), " 1: " + SETTINGS, " 2: " + SELF, " 3: " + ALARM, " 4: 便签:1.2(com.example.notes)");
    }

    @Test
    public void autoStartTabListsAppsHoldingTheBootPermission() throws Exception {
        start();
        tabs(activity).getChildAt(1).performClick();
        assertEquals(1, pager().getCurrentItem());
        // Phone appears here despite having no launcher activity, while notes, without the boot
        // permission, does not.
        awaitRows(list(AutoStartAppFragment.class), " 1: " + SETTINGS, " 2: " + PHONE, " 3: " + ALARM);
    }

    @Test
    public void tapAsksThenLaunchesTheApp() throws Exception {
        start();
        RecyclerView list = list(SystemAppFragment.class);
        // Waiting for all four rows makes sure child 3 exists before it is clicked.
        await(() -> rows(list).size() == 4);
        // Child 3 is the notes row, the fourth in the list.
        list.getChildAt(3).performClick();
        assertEquals("启动便签?", dialogTitle());
        pressOk();
        assertEquals(new ComponentName("com.example.notes", "com.example.notes.Main"), shadowOf(activity).getNextStartedActivity().getComponent());
    }

    @Test
    public void longPressOnRootedDeviceUninstallsSilentlyAndReloads() throws Exception {
        setRooted(true);
        start();
        // On a rooted device no warning dialog appears at startup.
        assertNull(ShadowDialog.getLatestDialog());
        RecyclerView list = list(SystemAppFragment.class);
        await(() -> rows(list).size() == 4);
        longPress(list.getChildAt(3));
        assertEquals("是否卸载便签", dialogTitle());
        shadowOf(activity.getPackageManager()).deletePackage("com.example.notes"); // what pm uninstall does on the device
        pressOk();
        awaitToast("卸载完成");
        // A rooted uninstall goes through no uninstall screen, so no activity is started.
        assertNull(shadowOf(activity).getNextStartedActivity());
        awaitRows(list, " 1: " + SETTINGS, " 2: " + SELF, " 3: " + ALARM);
    }

    @Test
    public void longPressOnSystemAppOfUnrootedDeviceConfirmsTwiceThenOpensUninstallScreen() throws Exception {
        start();
        tabs(activity).getChildAt(1).performClick();
        RecyclerView list = list(AutoStartAppFragment.class);
        await(() -> rows(list).size() == 3);
        longPress(list.getChildAt(0));
        // Checked at once, since this toast comes with the long press itself.
        assertTrue(ShadowToast.showedCustomToast("卸载系统APP需要root权限", R.id.ph_toast_text));
        assertEquals("是否卸载设置", dialogTitle());
        pressOk();
        assertEquals("设置是系统APP是否卸载", dialogTitle());
        pressOk();
        ShadowActivity.IntentForResult screen = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_DELETE, screen.intent.getAction());
        assertEquals(Uri.parse("package:com.android.settings"), screen.intent.getData());
        // Masking keeps the low 16 bits: when a fragment starts an activity for result,
        // FragmentActivity puts its own index into the upper bits of the request code.
        assertEquals(11, screen.requestCode & 0xffff);
        shadowOf(activity.getPackageManager()).deletePackage("com.android.settings");
        // Delivering RESULT_OK for that request makes the list reload without the removed package.
        shadowOf(activity).receiveResult(screen.intent, Activity.RESULT_OK, null);
        awaitRows(list, " 1: " + PHONE, " 2: " + ALARM);
    }

    /** Records, for each scan of the installed apps, whether it ran on the main thread. */
    @Implements(className = "android.app.ApplicationPackageManager", isInAndroidSdk = false)
    public static class ScanThreads extends ShadowApplicationPackageManager {
        /**
         * A thread-safe list, because scans record into it from background threads while the test
         * reads it.
         */
        static final List<Boolean> onMain = new CopyOnWriteArrayList<>();

        @Implementation
        protected List<ApplicationInfo> getInstalledApplications(int flags) {
            // Compares the calling thread's looper with the main looper.
            onMain.add(Looper.myLooper() == Looper.getMainLooper());
            return super.getInstalledApplications(flags);
        }
    }

    @Test
    @Config(shadows = ScanThreads.class)
    public void silentUninstallOfABootAppReloadsTheListOffTheMainThread() throws Exception {
        // The list is static, so it is cleared to drop entries from earlier tests.
        ScanThreads.onMain.clear();
        setRooted(true);
        start();
        tabs(activity).getChildAt(1).performClick();
        RecyclerView list = list(AutoStartAppFragment.class);
        await(() -> rows(list).size() == 3);
        longPress(list.getChildAt(2));
        assertEquals("是否卸载闹钟", dialogTitle());
        shadowOf(activity.getPackageManager()).deletePackage("com.example.alarm");
        pressOk();
        awaitToast("卸载完成");
        awaitRows(list, " 1: " + SETTINGS, " 2: " + PHONE);
        // Exactly two scans happen here, and neither runs on the main thread.
        assertEquals(Arrays.asList(false, false), ScanThreads.onMain);
    }

    @Test
    public void installTabInstallsAPickedApkAndRejectsOtherFiles() throws Exception {
        setRooted(true);
        start();
        // The directory name mixes non-ASCII text, a space and an apostrophe, and installing from
        // it must still succeed.
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "下载 it's");
        dir.mkdirs();
        File apk = new File(dir, "app.apk");
        // Smallest zip with a manifest entry; the text file stays empty.
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            zip.putNextEntry(new ZipEntry("AndroidManifest.xml"));
            zip.write(1);
        }
        File text = new File(dir, "notes.txt");
        assertTrue(text.createNewFile());
        for (File picked : new File[]{apk, text}) {
            // Reset so each round's toast check sees only that round's toast.
            ShadowToast.reset();
            tabs(activity).getChildAt(2).performClick();
            ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
            assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
            // Compared without masking, so the picker is started with exactly this code.
            assertEquals(1001, picker.requestCode);
            shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
            awaitToast(picked == apk ? "安装成功" : "安装失败");
            // Goes back to the first tab before the next round.
            tabs(activity).getChildAt(0).performClick();
        }
    }

    @Test
    public void goingToTheBackgroundAndBackKeepsBothLists() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // A full trip to the background and back on the same activity instance.
        activity = controller.pause().stop().restart().start().resume().get();
        awaitRows(list(SystemAppFragment.class), " 1: " + SETTINGS, " 2: " + SELF, " 3: " + ALARM, " 4: 便签:1.2(com.example.notes)");
        awaitRows(list(AutoStartAppFragment.class), " 1: " + SETTINGS, " 2: " + PHONE, " 3: " + ALARM);
        controller.pause().stop().destroy();
    }

    @Test
    public void tabIconGivenAsAUrlIsLoadedIntoTheTab() throws Exception {
        Bitmap red = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        red.compress(Bitmap.CompressFormat.PNG, 100, png);
        // Port 0 asks for any free port on the loopback address; the port actually bound is read
        // back for the URL.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/icon.png", exchange -> {
            exchange.getResponseHeaders().add("Content-Type", "image/png");
            exchange.sendResponseHeaders(200, png.size());
            exchange.getResponseBody().write(png.toByteArray());
            // Closing the exchange ends the response.
            exchange.close();
        });
        server.start();
        try {
            start();
            ImageView icon = (ImageView) ((ViewGroup) tabs(activity).getChildAt(0)).getChildAt(0);
            ((PHMainTabLayout) tabs(activity)).setImageRes(icon, "http://127.0.0.1:" + server.getAddress().getPort() + "/icon.png");
            // Glide loads in the background, so the test waits until a bitmap drawable is in
            // place.
            await(() -> icon.getDrawable() instanceof BitmapDrawable);
            // The image is 8 × 8 and all red, so any pixel works; a red pixel at (0,0) shows the
            // served image landed in the icon.
            assertEquals(Color.RED, ((BitmapDrawable) icon.getDrawable()).getBitmap().getPixel(0, 0));
        } finally {
            // Stopped with no delay in finally, so the port is freed even when an assertion fails.
            server.stop(0);
        }
    }

    @Test
    public void recentTasksTabFailsQuietly() {
        start();
        tabs(activity).getChildAt(3).performClick();
        // Tapping the fourth tab starts no activity and leaves the pager on its first page.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(0, pager().getCurrentItem());
    }
}
