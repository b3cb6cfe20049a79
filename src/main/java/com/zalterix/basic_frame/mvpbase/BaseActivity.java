/*
 * Base class for activities whose lifecycle keeps AppManager's stack current. onCreate adds the
 * activity after the framework setup, and onDestroy removes it before the framework teardown, so
 * the stack holds an activity only between those two points. Subclasses supply getContract and
 * getPresenter.
 */
package com.zalterix.basic_frame.mvpbase;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.zalterix.basic_frame.application.AppManager;

/**
 * Activity 基类：创建时登记到 AppManager，销毁时移除
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        AppManager.getAppManager().removeActivity(this);
        super.onDestroy();
    }

    public abstract Object getContract();

    public abstract BasePresenter getPresenter();

    /**
     * @return 当前 Activity
     */
    public Context getmContext() {
        return this;
    }
}
