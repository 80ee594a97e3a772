package com.zenvidor.hongyan.android.downloader.core;

/**
 *    下载一个文件的监听
 */
public interface DownloadListener2 {
	// 任务状态改变
	void onTaskChanged(String uuid);
	// 任务完成
	void onTaskComplete(String uuid);
}
