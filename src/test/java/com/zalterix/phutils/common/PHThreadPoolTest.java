package com.zalterix.phutils.common;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class PHThreadPoolTest {
    @Test
    public void executeRunsInBackgroundAndUiThreadPostsToMain() throws Exception {
        AtomicReference<Thread> worker = new AtomicReference<>();
        AtomicReference<Thread> ui = new AtomicReference<>();
        CountDownLatch posted = new CountDownLatch(1);
        PHThreadPool.getInstance().execute(() -> {
            worker.set(Thread.currentThread());
            PHThreadPool.getInstance().executeUIThread(() -> ui.set(Thread.currentThread()));
            posted.countDown();
        });
        assertTrue(posted.await(5, TimeUnit.SECONDS));
        assertNotSame(Looper.getMainLooper().getThread(), worker.get());
        assertNull(ui.get());

        shadowOf(Looper.getMainLooper()).idle();
        assertSame(Looper.getMainLooper().getThread(), ui.get());
    }
}
