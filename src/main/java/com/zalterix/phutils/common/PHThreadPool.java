/*
 * Lazily created singleton that pairs a cached thread pool for background work with a Handler on
 * the main looper for posting results back to the UI thread.
 */
package com.zalterix.phutils.common;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 线程池：execute 在后台线程执行任务，executeUIThread 把任务投递到主线程
 */
public class PHThreadPool {
    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile PHThreadPool instance;

    /**
     * A cached pool starts a new thread whenever none is idle, so tasks never wait behind each
     * other.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private PHThreadPool() {
    }

    public static PHThreadPool getInstance() {
        if (instance == null) {
            synchronized (PHThreadPool.class) {
                if (instance == null) {
                    instance = new PHThreadPool();
                }
            }
        }
        return instance;
    }

    /**
     * 后台线程执行
     */
    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }

    /**
     * 投递到主线程执行
     */
    public void executeUIThread(Runnable runnable) {
        mainHandler.post(runnable);
    }
}
