package com.zalterix.basic_frame.mvpbase;

/**
 * MVP 中 Presenter 的基础类型，由 BaseActivity / BaseFragment 的 getPresenter 返回
 */
public interface BasePresenter {
}
