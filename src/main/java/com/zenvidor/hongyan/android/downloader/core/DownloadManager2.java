/*
 * Tracks download tasks and notifies registered listeners of their changes. addTask reports tasks
 * that are already completed or active, and otherwise starts a PrepareDownloadTask thread plus a
 * TimeoutTask timer that fires every second. refreshSpeeds derives each task's speed from its
 * received bytes. Both notify methods persist the task through DownloadTaskDao before calling
 * listeners.
 */
package com.zenvidor.hongyan.android.downloader.core;

import android.util.Log;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.database.DownloadTaskDao;
import com.zenvidor.hongyan.android.download.ByteArrayHttpTask;
import com.zenvidor.hongyan.android.download.HttpRequest;
import com.zenvidor.hongyan.android.download.HttpTask;
import com.zenvidor.hongyan.android.download.NetworkUnavailableException;
import com.zenvidor.hongyan.android.utils.ResourceUtils;

import java.io.IOException;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.Timer;
import java.util.concurrent.CopyOnWriteArrayList;

public class DownloadManager2 {
	static final String TAG = "i";
	DownloadExecutor executor = new DownloadExecutor();
	// 所有下载任务
	protected ArrayList<DownloadTask> tasks = null;
	// 待下载任务
	protected ArrayList<DownloadTask> pendingTasks = null;
	// 监听器
	protected CopyOnWriteArrayList<DownloadListener2> listeners = null;
	private Timer timer = null;
	/**
	 * Guards startTimer and stopTimer so that at most one timer exists at a time.
	 */
	private boolean timerRunning;

	DownloadCallback handler = new DownloadCallbackAdapter(this);

	public DownloadManager2() {
		tasks = new ArrayList<DownloadTask>();
		pendingTasks = new ArrayList<DownloadTask>();
		listeners = new CopyOnWriteArrayList<DownloadListener2>();
	}

	private synchronized void startTimer() {
		Log.i(TAG, "startTimer --- start");
		if (timerRunning) {
			return;
		}
		TimeoutTask task = new TimeoutTask(this);
		timer = new Timer("FileDownloadTimer");
		timer.scheduleAtFixedRate(task, 0, 1000);
		timerRunning = true;
		Log.i(TAG, "startTimer --- end");
	}

	final synchronized void stopTimer() {
		Log.i(TAG, "stopTimer --- start");
		if (!timerRunning) {
			return;
		}
		if (timer != null) {
			timer.cancel();
			// The timer is discarded after cancel, so a later startTimer builds a new one.
			timer.purge();
			timer = null;
		}
		timerRunning = false;
		Log.i(TAG, "stopTimer --- end");
	}

	public ArrayList<DownloadTask> getTasks() {
		return tasks;
	}

	final int initResourceSize(DownloadTask resouse) {
		Log.i(TAG, "initResourceSize");
		// Stays -1 when the URL is malformed, the connection fails or the network is unavailable;
		// the task's size is then left unchanged.
		int size = -1;
		try {
			HttpRequest req = new HttpRequest(resouse.getUrl(),
					resouse.getUuid());
			req.putHeaders(resouse.getHeaders());
			HttpTask task = new ByteArrayHttpTask(req, null);
			task.setName(ResourceUtils.getString2(R.string.str_file_size));

			size = task.connect().getContentLength();
			resouse.setSize(size);

		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (NetworkUnavailableException e) {
			e.printStackTrace();
		}

		return size;
	}

	public ArrayList<DownloadTask> getPendingTasks() {
		return pendingTasks;
	}

	public void addTask(DownloadTask downloadTask) {
		// A completed task is reported again but is never added or restarted.
		if (downloadTask.isCompleted()) {
			notifyTaskChanged(downloadTask, downloadTask.getUuid());
			return;
		}
		boolean exists = false;
		// Duplicates are matched by file name, not uuid; a duplicate is not added to the list but
		// still goes through the state check below.
		for (DownloadTask task : this.tasks) {
			if (task.getFileName().equals(downloadTask.getFileName())) {
				exists = true;
				break;
			}
		}
		if (!exists) {
			this.tasks.add(downloadTask);
		}
		// A task already waiting, connecting or downloading is only reported; any other state,
		// including the default PAUSED of a new task, starts preparation and the timer.
		if (downloadTask.getState() == DownloadTask.STATE_WAIT
				|| downloadTask.getState() == DownloadTask.STATE_CONNECTING
				|| downloadTask.getState() == DownloadTask.STATE_DOWNLOADING) {
			Log.i(TAG, "task is connecting or downloading " + downloadTask);
			notifyTaskChanged(downloadTask, downloadTask.getUuid());
		} else {
			new Thread(new PrepareDownloadTask(this, downloadTask)).start();
			startTimer();
		}
	}

	public void pauseTask(DownloadTask task) {
		Log.i(TAG, "pauseResouseDownload " + task);
		// removeTask only drops a task still waiting in the executor's queue; this method does not
		// interrupt a running download, it only marks it paused.
		executor.removeTask(task.getUuid());
		task.setState(DownloadTask.STATE_PAUSED);
		notifyTaskChanged(task, task.getUuid());
	}

	public DownloadTask findTaskById(String id) {
		for (DownloadTask task : tasks) {
			if (id != null && id.equals(task.getUuid())) {
				return task;
			}
		}
		return null;
	}

	final void notifyTaskComplete(DownloadTask task, String id) {
		if (task != null) {
			// A null task skips persistence, yet listeners are still told about the id.
			DownloadTaskDao.getInstance().update(task);
		}
		Log.e("hhq", "notifytaskcomplete listener size : " + listeners.size());
		// The copy-on-write list lets a listener add or remove listeners during this loop without
		// ConcurrentModificationException.
		for (DownloadListener2 listener : listeners) {
			listener.onTaskComplete(id);
		}
	}

	final void notifyTaskChanged(DownloadTask task, String id) {
		if (task != null) {
			DownloadTaskDao.getInstance().update(task);
		}
		Log.e("dm", "listener size : " + listeners.size());
		for (DownloadListener2 listener : listeners) {
			listener.onTaskChanged(id);
		}
	}

	synchronized boolean refreshSpeeds(int period) {
		boolean refreshed = false;
		for (DownloadTask task : tasks) {
			if (task.getState() >= DownloadTask.STATE_WAIT
					&& task.getState() <= DownloadTask.STATE_DOWNLOADING) {
				int downloaded = task.getReceivedLength();
				// Kilobytes per second since the last call: received 307200 with previous 102400
				// and period 1 gives 204800 / 1024 / 1 = 200. Integer division truncates, and a
				// period of 0 throws ArithmeticException.
				int speed = (downloaded - task.getCompletedLength()) / 1024
						/ period;// update per second
				task.setCompletedLength(downloaded);
				task.setSpeed(speed);
				refreshed = true;
			} else {
				task.setSpeed(0);
				// Inactive tasks keep their baseline in step with received bytes, so resuming does
				// not count earlier bytes as one burst.
				task.setCompletedLength(task.getReceivedLength());
			}
		}

		return refreshed;
	}

	public void removeListener(DownloadListener2 listener) {
		listeners.remove(listener);
	}

	public void addListener(DownloadListener2 listener) {
		Log.e("hhq", "======" + listeners.contains(listener) + "=======");
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}

	}

}
