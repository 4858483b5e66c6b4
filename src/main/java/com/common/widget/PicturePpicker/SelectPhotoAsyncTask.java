/*
 * An AsyncTask base whose tasks run on a shared thread pool that is created lazily, instead of on
 * AsyncTask's default executor. executeDependSDK builds the pool on first use and then calls
 * executeOnExecutor, so subclasses only implement the usual AsyncTask callbacks.
 */
package com.common.widget.PicturePpicker;

import android.os.AsyncTask;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 使用自定义线程池执行的异步任务
 */
public abstract class SelectPhotoAsyncTask<Params, Progress, Result> extends AsyncTask<Params,Progress,Result>{

    public void executeDependSDK(Params... params) {
        if(mTHREAD_POOL_EXECUTOR == null){
            initThreadPool();
        }
        super.executeOnExecutor(mTHREAD_POOL_EXECUTOR, params);
    }

    public static void initThreadPool(){
        mTHREAD_POOL_EXECUTOR = new ThreadPoolExecutor(CORE_POOL_SIZE, MAXIMUM_POOL_SIZE,
                KEEP_ALIVE, TimeUnit.SECONDS, sPoolWorkQueue, sThreadFactory);
    }

    public static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    /**
     * The pool scales with the processor count: on a 4-core device the core size is 5 and the
     * maximum is 7. Idle threads beyond the core are kept for 10 seconds.
     */
    private static final int CORE_POOL_SIZE = CPU_COUNT + 1;
    private static final int MAXIMUM_POOL_SIZE = CPU_COUNT + 3;
    private static final int KEEP_ALIVE = 10;

    private static final ThreadFactory sThreadFactory = new ThreadFactory() {
        private final AtomicInteger mCount = new AtomicInteger(1);

        @SuppressWarnings("NullableProblems")
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "SelectPhotoAsyncTask #" + mCount.getAndIncrement());
            thread.setPriority(Thread.MIN_PRIORITY);
            return thread;
        }
    };
    /**
     * Up to 1024 tasks can wait here; ThreadPoolExecutor adds threads beyond the core size only
     * once this queue is full.
     */
    private static final BlockingQueue<Runnable> sPoolWorkQueue = new LinkedBlockingQueue<>(1024);
    public static Executor mTHREAD_POOL_EXECUTOR = null;
}
