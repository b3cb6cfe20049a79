/*
 * Base class for fragments: onAttach keeps the Context and host Activity, and onCreateView
 * inflates the layout id the subclass returns from getLayout. getmContext and getmActivity return
 * null until onAttach has run.
 */
package com.zalterix.basic_frame.mvpbase;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * Fragment 基类：onCreateView 加载 getLayout() 给出的布局，并保存所依附的 Context / Activity
 */
public abstract class BaseFragment extends Fragment {
    private Context mContext;
    private Activity mActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        mActivity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; attaching it here as well would give the view a parent twice.
        return inflater.inflate(getLayout(), container, false);
    }

    /**
     * @return 布局资源 id
     */
    protected abstract int getLayout();

    public abstract Object getContract();

    public abstract BasePresenter getPresenter();

    public Context getmContext() {
        return mContext;
    }

    public Activity getmActivity() {
        return mActivity;
    }
}
