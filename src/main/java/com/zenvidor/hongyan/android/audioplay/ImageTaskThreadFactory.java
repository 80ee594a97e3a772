/*
 * Creates threads named "ImageAsyncTask #1", "#2" and so on; the atomic counter keeps the numbers
 * unique under concurrent requests.
 */
package com.zenvidor.hongyan.android.audioplay;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

final class ImageTaskThreadFactory implements ThreadFactory {
    private final AtomicInteger threadCounter = new AtomicInteger(1);

    @Override
    public Thread newThread(Runnable runnable) {
        return new Thread(runnable, "ImageAsyncTask #" + threadCounter.getAndIncrement());
    }
}
