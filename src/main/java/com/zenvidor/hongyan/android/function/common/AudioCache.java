/*
 * Keeps audio files in a process-wide disk cache and downloads missing ones in the background.
 * getFile answers from an in-memory index of known files; on a miss it queues one DownloadTask per
 * URL on a five-thread, lowest-priority pool and returns null. The task fills the disk cache over
 * HTTP, records the file in the index and posts a RemoveCacheTask to the main thread. Observers
 * are registered through addObserver and removeObserver.
 */
package com.zenvidor.hongyan.android.function.common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.nostra13.universalimageloader.cache.disc.DiskCache;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.impl.ext.LruDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class AudioCache {
    /**
     * Single shared instance, created lazily by getInstance.
     */
    private static AudioCache instance;
    /**
     * Backs addObserver and removeObserver; CacheObservable makes setChanged public so it can be
     * called from outside the subclass.
     */
    CacheObservable observable = new CacheObservable();
    DiskCache diskCache;
    Executor executor;
    /**
     * URLs already handed to the executor; getFile checks this list so repeated calls for one
     * missing file queue only one download.
     */
    List<String> pendingUrls;
    /**
     * URL-to-file index filled by getCachedFile. It is a ConcurrentHashMap because download
     * threads write it while getFile reads it on the caller's thread.
     */
    private Map<String, File> fileMap;

    /**
     * Bound to the main looper, so ready notifications run on the main thread, not on download
     * threads.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    private AudioCache(Context context) {
        // Preferred store: an "audio" directory with least-recently-used eviction, capped at 10 *
        // 1024 * 1024 = 10,485,760 bytes.
        File file = com.nostra13.universalimageloader.utils.StorageUtils.getOwnCacheDirectory(context, "audio");
        try {
            diskCache = new LruDiskCache(file, new Md5FileNameGenerator(), 10 * 1024 * 1024);
        } catch (IOException e) {
            // If the LRU cache cannot be opened, fall back to the general cache directory with no
            // size limit.
            File file1 = com.nostra13.universalimageloader.utils.StorageUtils.getCacheDirectory(context);
            diskCache = new UnlimitedDiskCache(file1, null, new Md5FileNameGenerator());
        }
        //此处申请专用的线程池
        executor = Executors.newFixedThreadPool(5, new NamedThreadFactory(Thread.MIN_PRIORITY, "audio"));
        pendingUrls = new ArrayList<>();
        fileMap = new ConcurrentHashMap<>();
    }

    /**
     * Asks the disk cache for the URL. Only a file that exists on disk is recorded in fileMap, so
     * later getFile calls return it directly; otherwise the result is null.
     */
    private File getCachedFile(String url) {
        File file = diskCache.get(url);
        if (file != null && file.exists()) {
            fileMap.put(url, file);
            return file;
        }
        return null;
    }

    /**
     * The RemoveCacheTask receives this cache and the URL, and runs on the main thread after the
     * download thread is done with them.
     */
    private void notifyReady(String url) {
        mainHandler.post(new RemoveCacheTask(this,url)  );
    }

    /**
     * Synchronized so that concurrent first calls build a single instance. The context from the
     * first call fixes the cache directories, and later contexts are ignored.
     */
    public static synchronized AudioCache getInstance(Context context) {
        if (instance == null) {
            instance = new AudioCache(context);
        }
        return instance;
    }

    /**
     * Adds an observer to the set of observers for this object, provided
     * that it is not the same as some observer already in the set.
     * The order in which notifications will be delivered to multiple
     * observers is not specified.
     *
     * @param observer an observer to be added.
     * @throws NullPointerException if the parameter observer is null.
     */
    public void addObserver(Observer observer) {
        observable.addObserver(observer);
    }

    /**
     * Delegates to Observable.deleteObserver, which does nothing for an observer that is not
     * registered.
     */
    public void removeObserver(Observer observer) {
        observable.deleteObserver(observer);
    }

    //return true -- if down load success and is in cache
    private boolean downloadFile(String url) {

        URL u = null;
        HttpURLConnection connection = null;
        try {
            u = new URL(url);
            connection = (HttpURLConnection) u.openConnection();

            // With a null listener, the save reports no progress.
            diskCache.save(url, connection.getInputStream(), null);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if( connection != null ){
                connection.disconnect();
            }
        }
    }
    /**
     * Returns the cached file, or schedules a download and returns null
     *
     * @param url
     * @return the cached file, or null if it is not cached yet
     */
    public File getFile(String url) {
        // Fast path: a recorded file that has since been deleted counts as missing and leads to a
        // new download check.
        File file = fileMap.get(url);
        if (file != null && file.exists()) {
            return file;
        }
        // Example: three calls for the same uncached URL start one DownloadTask, and all three
        // return null.
        if( !pendingUrls.contains(url) ){
            pendingUrls.add(url);
            executor.execute(new DownloadTask(url));
        }
        return null;
    }

    /**
     * Observable declares setChanged protected, and notifyObservers sends nothing unless it has
     * been called first.
     */
    class CacheObservable extends Observable {
        private CacheObservable() {}

        @Override
        public void setChanged() {
            super.setChanged();
        }
    }

    private static class NamedThreadFactory implements ThreadFactory {
        /**
         * Shared by all factories, so each factory puts its own pool number in its thread names,
         * e.g. "audio1-thread-1".
         */
        private static final AtomicInteger poolNumber = new AtomicInteger(1);
        private final AtomicInteger threadNumber = new AtomicInteger(1);
        private final ThreadGroup group;
        private final String namePrefix;
        private final int priority;

        NamedThreadFactory(int priority, String name) {
            this.priority = priority;

            group = Thread.currentThread().getThreadGroup();
            namePrefix = name + poolNumber.getAndIncrement() + "-" + "thread-";
        }

        public Thread newThread(Runnable r) {
            // A stack size of 0 asks for the VM default; threads are forced non-daemon and given
            // the requested priority, MIN_PRIORITY for this cache.
            Thread t = new Thread(group, r, namePrefix + threadNumber.getAndIncrement(), 0);
            if (t.isDaemon())
                t.setDaemon(false);
            t.setPriority(priority);
            return t;
        }
    }
    /**
     * Checks the disk cache first, so an already cached file skips the network. Otherwise it
     * downloads and then re-reads the cache to fill fileMap, and it notifies in every case, even
     * when the download failed.
     */
    private class DownloadTask implements Runnable{

        private String url;

        public DownloadTask(String url) {
            this.url = url;
        }

        @Override
        public void run() {
            if( getCachedFile(url) == null ){
                downloadFile(url);
                getCachedFile(url);
            }
            notifyReady(url);
        }
    }
}
