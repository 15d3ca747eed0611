/*
 * Runs submitted Runnables on one shared fixed pool of ten threads, which is created with the
 * controller on the first getInstance call; extra tasks wait in a queue until a thread is free.
 */
package com.drarotix.jianpuzhizuo.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadPoolController {

    private static ThreadPoolController mController;

    private static final int SDK_THREAD_COUNT = 10;

    private ExecutorService mService = null;

    private ThreadPoolController() {
        mService = Executors.newFixedThreadPool(SDK_THREAD_COUNT);
    }

    public static ThreadPoolController getInstance() {
        if (mController == null) {
            mController = new ThreadPoolController();
        }
        return mController;
    }

    public void fetchData(Runnable runnable) {
        mService.submit(runnable);
    }
}
