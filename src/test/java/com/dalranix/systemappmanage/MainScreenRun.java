/*
 * Prints the main screen as it looks after start-up, for reading rather than checking. Four apps
 * are installed through MainActivityTest's helpers, MainActivity is started, and the RecyclerViews
 * of both fragments are fetched. The run waits until both lists are filled, then writes the title,
 * each tab's label and every row to standard output. It makes no assertions of its own.
 */
package com.dalranix.systemappmanage;

import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start as on a phone (`mvn -q test -Dtest=MainScreenRun`): a few apps installed, the storage
 * permissions granted, MainActivity set up; prints its title, the four tabs and the rows of both lists.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenRun {

    @Test
    public void run() throws Exception {
        MainActivityTest.install("com.android.settings", "设置", "15", true, true, true);
        MainActivityTest.install("com.example.notes", "便签", "1.2", false, true, false);
        MainActivityTest.install("com.android.phone", "电话服务", "15", true, false, true);
        MainActivityTest.install("com.example.alarm", "闹钟", "3.0", false, true, true);
        MainActivityTest screen = new MainActivityTest();
        MainActivity activity = screen.start();
        RecyclerView apps = screen.list(SystemAppFragment.class);
        RecyclerView boot = screen.list(AutoStartAppFragment.class);
        // Rows load after start, so reading them at once could print partial lists; the run polls
        // until the app list holds all four installed apps and the boot list holds three.
        MainActivityTest.await(() -> MainActivityTest.rows(apps).size() == 4 && MainActivityTest.rows(boot).size() == 3);
        System.out.println("标题: " + activity.getTitle());
        ViewGroup tabs = MainActivityTest.tabs(activity);
        StringBuilder titles = new StringBuilder("选项卡:");
        for (int i = 0; i < tabs.getChildCount(); i++) {
            // Each tab is a ViewGroup whose second child is its label TextView; a tab laid out any
            // other way makes these casts throw.
            titles.append(" [").append(((TextView) ((ViewGroup) tabs.getChildAt(i)).getChildAt(1)).getText()).append("]");
        }
        System.out.println(titles);
        System.out.println("系统软件:");
        MainActivityTest.rows(apps).forEach(System.out::println);
        System.out.println("开机自启:");
        MainActivityTest.rows(boot).forEach(System.out::println);
    }
}
