package com.zenvidor.hongyan.android.downloader.core;

import android.text.TextUtils;
import android.util.Log;

import java.util.Iterator;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/*
 *下载文件的线程池执行类
 */

class DownloadExecutor {
	//存储类名
	private final String TAG = DownloadExecutor.class.getSimpleName();
	// 线程池
	private ThreadPoolExecutor executor;

	/**  开始执行
	 * @param runnable 实现Runnable接口并添加到线程池的具体类
	 */
	public synchronized void execute(Runnable runnable) {
		// Builds the pool lazily and rebuilds it after shutdown. It has 1 core thread and at most
		// 5, and idle extra threads stop after 60 seconds.
		if (executor == null || executor.isShutdown()) {
            /*
             * ThreadPoolExecutor构造参数：
             * 1、int corePoolSize：线程池保持的最小空闲线程数，即使是空闲状态也不会讲线程销毁。
             * 2、int maximumPoolSize：线程池能够创建的最大的线程数。
             * 3、long keepAliveTime：线程池中空闲线程存活的时间，时间的单位由下一个参数unit决定。
             * 4、TimeUnit unit：参数keepAliveTime的时间单位。
             * 5、BlockingQueue<Runnable> workQueue：用来存放还未运行的任务，将这些任务存放在队列中。
             * 6、RejectedExecutionHandler handler：线程池的饱和后的拒绝策略
             */
			executor = new ThreadPoolExecutor(1, 5, 60,
					TimeUnit.SECONDS,
					new ArrayBlockingQueue<Runnable>(100, true),
					new ThreadPoolExecutor.DiscardOldestPolicy());
		}
		executor.execute(runnable);
		Log.v(TAG, "start ...... ");
		Log.v(TAG, runnable.toString());
	}


	/*删除指定任务
	 * @param taskId 任务ID
	 */
	public synchronized void removeTask(String taskId) {
		// Only tasks still in the queue are removed; a running download keeps going. The cast
		// requires that every queued runnable is a FileDownloadTask.
		if (!TextUtils.isEmpty(taskId) && executor != null) {
			Iterator<Runnable> iterator = executor.getQueue().iterator();
			FileDownloadTask task;
			while (iterator.hasNext()) {
				Runnable runnable = iterator.next();
				task = (FileDownloadTask) runnable;
				if (taskId.equals(task.getTask().getUuid())) {
					executor.remove(runnable);
					Log.v(TAG, "remove ...... ");
					Log.v(TAG, runnable.toString());
					// Stops at the first match, so at most one queued entry per id is removed.
					break;
				}
			}
		}
	}
}
