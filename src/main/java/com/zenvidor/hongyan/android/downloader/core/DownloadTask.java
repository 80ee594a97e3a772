/*
 * Serializable record of one file download: source URL, target directory and file name, optional
 * headers, and progress fields updated during the transfer. State is one of six STATE constants.
 * The received length, completed length and speed accessors are synchronized because refreshSpeeds
 * reads and writes them together. A new task starts PAUSED with size -1, and counts as completed
 * only once it is marked finished and its received bytes reach the size.
 */
package com.zenvidor.hongyan.android.downloader.core;

import android.text.TextUtils;
import android.util.Log;

import java.io.Serializable;
import java.util.HashMap;
import java.util.UUID;

/*
 *文件下载任务
 */
public class DownloadTask implements Serializable {

	/**
	 * Fixed so that serialized tasks stay readable after compatible changes to the class.
	 */
	private static final long serialVersionUID = 958012318074586960L;
	private static final String TAG = "j";

	// 下载状态 等待
	public static final int STATE_WAIT = 0;
	// 下载状态 连接中
	public static final int STATE_CONNECTING = 1;
	// 下载状态 下载中
	public static final int STATE_DOWNLOADING = 2;
	// 下载状态 暂停
	public static final int STATE_PAUSED = 3;
	// 下载状态 下载结束
	public static final int STATE_FINISHED = 4;
	// 下载状态 下载失败
	public static final int STATE_FAILED = 5;


	// task id
	private String uuid = null;
	// resourceUrl
	private String url = null;
	// saved file directory
	private String fileDirectory = null;
	// display name
	private String title = null;
	// resource type
	private int type = 0;

	// 自动重连次数
	private int retryCount = 0;
	// 文件名字
	private String fileName = null;

	private String referer = null;
	// hash
	private String checksum = null;
	// 是否下载完成
	private boolean finished = false;
	// 自动重连开关
	private boolean retryEnabled = false;
	// 文件大小
	private int size = -1;
	// http http header
	private HashMap<String, String> headers = null;
	// 已完成长度
	private int completedLength = 0;
	// 接收长度
	private int receivedLength;
	// 下载速度
	private int speed;
	// 下载状态
	private int state = STATE_PAUSED;

	/*
	 * 文件下载任务构造方法
	 * @param resUrl 下载文件的URL
     * @param id 下载任务的ID
     * @param resName 下载文件的名字
     * @param  fileDir 下载文件目标目录
	 */
	public DownloadTask(String resUrl, String id,String resName,String fileDir,String save) {
		//id为空的污化为随机值
		this.uuid = TextUtils.isEmpty(id) ? UUID.randomUUID().toString() : id;
		// uuid was set above, and a random UUID stands in when id is null or empty.
		this.url= resUrl;
		this.title=resName;
		this.fileDirectory=fileDir;
		this.fileName=save;
		// Only the last path segment is kept as the file name: save "media/audio/a.mp3" becomes
		// "a.mp3", and a null save leaves fileName null.
		if(save!=null){
			if(save.contains("/"))
				this.fileName=save.substring(save.lastIndexOf("/")+1);
		}
	}

	//设置下载任务是否完成
	public void setFinished(boolean finished) {
		this.finished = finished;
	}
	//设置接受长度
	public synchronized void setReceivedLength(int receivedLength) {
		this.receivedLength = receivedLength;
	}
	//得到接受类型
	public int getType() {
		return type;
	}
	//设置文件大小
	public void setSize(int size) {
		this.size = size;
	}
	//得到文件目录
	public String getFileDirectory() {
		return fileDirectory;
	}
	//  得到文件名字
	public String getFileName() {
		return fileName;
	}

	public String getDisplayName() {
		// Falls back to the file name when no title was given.
		return TextUtils.isEmpty(title) ? fileName : title;
	}

	/**
	 * Holds the received length as of the last speed refresh, not the running total, which
	 * getReceivedLength returns.
	 */
	public synchronized int getCompletedLength() {
		return completedLength;
	}

	public String getUrl() {
		return url;
	}

	public int getSize() {
		return size;
	}

	public synchronized int getSpeed() {
		return speed;
	}

	public int getState() {
		return state;
	}

	public String getChecksum() {
		return checksum;
	}

	public String getUuid() {
		return uuid;
	}

	public int getRetryCount() {
		return retryCount;
	}

	public boolean isCompleted() {
		// With the default size -1, any task marked finished counts as completed even if no bytes
		// arrived; otherwise received bytes must reach the size.
		return finished && receivedLength >= size;
	}

	public boolean isFailed() {
		// True only for STATE_FAILED; the result is logged on each call.
		boolean failed = getState() == STATE_FAILED;
		if (!failed) {
			getState();
		}

		Log.i(TAG, fileName + " task failed " + failed);
		return failed;
	}

	/**
	 * current status 返回下载文件的状态
	 */
	@Override
	public String toString() {
		// Format: TAG, then name, size, finished flag, completed length, uuid, directory and URL,
		// separated by "| ".
		StringBuilder sb = new StringBuilder();
		sb.append(TAG).append("[");
		sb.append("name:").append(fileName).append("| ");
		sb.append("size:").append(size).append("| ");
		sb.append("isfinished:").append(finished).append("| ");
		sb.append("curlen:").append(completedLength).append("| ");
		sb.append("uuid:").append(uuid).append("| ");
		sb.append("fileDirectory:").append(fileDirectory).append("| ");
		sb.append("url:").append(url);
		sb.append("]");
		return sb.toString();
	}

	public void setType(int type) {
		this.type = type;
	}

	public synchronized void setCompletedLength(int completedLength) {
		this.completedLength = completedLength;
	}

	public synchronized int getReceivedLength() {
		return receivedLength;
	}

	public synchronized void setSpeed(int speed) {
		this.speed = speed;
	}

	public void setState(int state) {
		// Only the six STATE constants, 0 to 5, are stored; any other value leaves the current
		// state unchanged.
		if ((state == STATE_WAIT) || (state == STATE_CONNECTING)
				|| (state == STATE_DOWNLOADING) || (state == STATE_PAUSED)) {
			this.state = state;
		} else if ((state == STATE_FINISHED) || (state == STATE_FAILED)) {
			this.state = state;
		}
	}

	public void setRetryCount(int retryCount) {
		this.retryCount = retryCount;
	}

	public String getReferer() {
		return referer;
	}

	public HashMap<String, String> getHeaders() {
		return headers;
	}

	public void setReferer(String referer) {
		this.referer = referer;
	}

	public void setChecksum(String checksum) {
		this.checksum = checksum;
	}

	public void putHeader(String key, String value) {
		// The header map is created on the first put, so getHeaders returns null until a header is
		// added.
		if (headers == null) {
			headers = new HashMap<String, String>();
		}
		headers.put(key, value);
	}
}
