/*
 * Holds two process-wide executors, each created lazily on first request. The I/O pool uses the
 * named thread factory and a bounded queue. The scheduled pool is sized from the CPU count. Both
 * live in static fields, so every instance hands out the same executors.
 */
package com.zenvidor.hongyan.android.audioplay;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPools {

    private static ThreadPools instance;

    private static final int cpuCount;
    private static final int scheduledPoolSize;
    private static ExecutorService ioPool;
    private static ScheduledExecutorService scheduledPool;

    private static final ThreadFactory threadFactory = new ImageTaskThreadFactory();
    private static final BlockingQueue<Runnable> taskQueue = new LinkedBlockingQueue<>(1024);

    static {
        cpuCount = Runtime.getRuntime().availableProcessors();
        // One more than the processor count, e.g. 9 threads on an 8-core device.
        scheduledPoolSize = cpuCount + 1;
    }

    public static synchronized ThreadPools getInstance() {
        if (instance == null) {
            instance = new ThreadPools();
        }
        return instance;
    }

    public ExecutorService getIoPool() {
        if (ioPool == null) {
            // With 5 core threads and a 1024-slot queue, a sixth thread starts only once the queue
            // is full. With 200 threads and a full queue, submissions throw
            // RejectedExecutionException. Keep-alive 0 ends extra threads as soon as they are
            // idle.
            ioPool = new ThreadPoolExecutor(5, 200, 0L, TimeUnit.SECONDS,
                    taskQueue,
                    threadFactory,
                    new ThreadPoolExecutor.AbortPolicy());
        }
        return ioPool;
    }

    public ScheduledExecutorService getScheduledPool() {
        if (scheduledPool == null) {
            scheduledPool = Executors.newScheduledThreadPool(scheduledPoolSize);
        }
        return scheduledPool;
    }
}
