/*
 * Sends the record of each finished call to the server and keeps records that fail in the local
 * database for later upload. uploadCallInfo builds a FinishCallRequest whose
 * CallRecordSaveCallback deletes the stored record on success, or updates it and tells
 * chargingManager after the last failure. uploadUnsentRecords reads stored records, and
 * UnuploadedRecordsCallback sends each one through its own CallRecordUploader. appContext and
 * chargingManager are static and read by the callbacks in this package. retryCount and
 * currentRequest belong to the most recent uploadCallInfo call, because the save callback reads
 * both fields to decide on and reissue retries.
 */
package com.zenvidor.hongyan.android.function.voip.call;

import android.content.Context;

import com.zenvidor.hongyan.android.application.sfApplication;
import com.zenvidor.hongyan.android.db.CountCallback;
import com.zenvidor.hongyan.android.db.DbManager;
import com.zenvidor.hongyan.android.function.voip.CallEndReason;
import com.zenvidor.hongyan.android.function.voip.bean.CallInfoBean;
import com.zenvidor.hongyan.android.function.voip.request.FinishCallRequest;
import com.zenvidor.hongyan.android.log.AppLogger;
import com.zenvidor.hongyan.android.utils.callback.RequestError;

import java.util.List;

import org.json.JSONObject;

/**
 * 通话记录管理类
 */
public class CallRecordManager {
    /**
     * Set by every constructor call; the callbacks read it to reach DbManager, so it must be set
     * before any upload or save.
     */
    static Context appContext;
    private static CallRecordManager instance;
    /**
     * The request CallRecordSaveCallback reissues on failure; each uploadCallInfo call replaces
     * it.
     */
    FinishCallRequest currentRequest;
    int retryCount = 0;
    /**
     * Listener told of the outcome of uploadCallInfo uploads only; it may stay null, and each use
     * checks for that.
     */
    static UploadCallback chargingManager;

    public CallRecordManager(Context context) {
        appContext = context;
    }

    /**
     * 上传数据库中未发送的通话信息
     */
    public void uploadUnsentRecords() {
        // The query delivers its rows to UnuploadedRecordsCallback, which starts one upload per
        // stored record.
        DbManager.getInstance(appContext).queryCallInfoRecords(new UnuploadedRecordsCallback(this));
    }

    public static CallRecordManager getInstance() {
        // Built on first use with the application context; calling the public constructor directly
        // also overwrites the shared appContext.
        if (instance == null) {
            instance = new CallRecordManager(sfApplication.getAppContext());
        }
        return instance;
    }

    public void setChargingManager(UploadCallback manager) {
        chargingManager = manager;
    }

    public void uploadCallInfo(int channelId, int ref, int times, int endReason, long startTime, int duration) {
        final CallInfoBean callInfoBean = new CallInfoBean(channelId, ref, times, endReason, startTime, duration);
        AppLogger.debug("hhq", "callInfoBean:" + callInfoBean.toString());
        // Reset so this call gets three attempts: failures raise the count to 1 and 2 and retry,
        // and at 3 the save callback stops and keeps the record.
        retryCount = 0;
        currentRequest = new FinishCallRequest(channelId, ref, times, endReason, startTime, duration, new CallRecordSaveCallback(this, callInfoBean));
        currentRequest.get2();
    }

    /**
     * Converts an end reason to the numeric result code sent with the call record. Remote and
     * local network errors share 8, and offline and engine-unsupported share 18. Any reason not
     * listed gives 0.
     */
    public int toErrorCode(CallEndReason endReason) {
        int errorCode = 0;
        switch (endReason) {
            case REMOTE_HANGUP:
                errorCode = 5; //对方挂断
                break;
            case HANGUP:
                errorCode = 6; //自己挂断
                break;
            case HANGUP_SYSTEM:
                errorCode = 7; //系统挂起
                break;
            case REMOTE_NETWORK_ERROR:
            case NETWORK_ERROR:
                errorCode = 8; //网络断开
                break;
            case REMOTE_REJECT:
                errorCode = 9; //对方拒绝
                break;
            case REJECT:
                errorCode = 10; //自己拒绝
                break;
            case REMOTE_NO_RESPONSE:
                errorCode = 11; //对方无应答
                break;
            case NO_RESPONSE:
                errorCode = 12; //自己无应答
                break;
            case REMOTE_CANCEL:
                errorCode = 13; //对方取消
                break;
            case CANCEL:
                errorCode = 14; //自己取消
                break;
            case REMOTE_BUSY_LINE:
                errorCode = 15; //对方占线
                break;
            case BUSY_LINE:
                errorCode = 16; //本地占线
                break;
            case FORCE_CLOSE:
                errorCode = 17; //强制挂断
                break;
            case REMOTE_OFFLINE:
            case REMOTE_ENGINE_UNSUPPORTED:
                errorCode = 18; //对方离线，对方引擎不支持
                break;
            case CHARGING_FAILURE:
                errorCode = 19; //挂断原因 计费失败
                break;
            case INSUFFICIENT_BALANCE:
                errorCode = 20; //余额不足
                break;
            case QUICK_MATCH_NO_RESPONSE:
                errorCode = 22 ; //快速匹配无应答
                break ;
            default:
                errorCode = 0;
                break;
        }
        return errorCode;
    }

    /**
     * 保存通话信息到本地
     */
    public void saveLocalRecord(CallInfoBean callInfo) {
        // A call saved twice (the call screen, then its controller on the invite) keeps one record.
        DbManager.getInstance(appContext).deleteCallInfo(String.valueOf(callInfo.getChannel_id()), (CountCallback) null);
        // Runs after the delete above, so the channel keeps one row; EmptyDbCallback ignores the
        // insert result.
        DbManager.getInstance(appContext).insertCallInfo(callInfo, new EmptyDbCallback(this));
    }

    public interface LocalRecordsListener {
        void onRecordsLoaded(List<CallInfoBean> information);
    }

    public interface UploadCallback {
        void onUploadSuccess(JSONObject response);

        void onUploadError(RequestError error);
    }

    /**
     * Re-sends one stored record with its own retryCount and request, so several stored records
     * can upload at once without sharing the manager's retry state. Its CallRecordRetryCallback
     * deletes the row on success. After three failed attempts it stops without notifying anyone,
     * and the row stays stored.
     */
    public static class CallRecordUploader {
        private int channelId;
        private int channelTime;
        private int totalMinutes;
        private int result;
        private long startTime;
        private int duration;
        int retryCount = 0;
        FinishCallRequest request;

        public CallRecordUploader(int channelId, int channelTime, int totalMinutes, int result, long startTime, int duration) {
            this.channelId = channelId;
            this.channelTime = channelTime;
            this.totalMinutes = totalMinutes;
            this.result = result;
            this.startTime = startTime;
            this.duration = duration;
        }

        public void upload() {
            // The bean is kept only so the callback knows which channel's row to delete.
            final CallInfoBean callInfoBean = new CallInfoBean(channelId, channelTime, totalMinutes, result, startTime, duration);
            request = new FinishCallRequest(channelId, channelTime, totalMinutes, result, startTime, duration, new CallRecordRetryCallback(this, callInfoBean));
            request.get2();
        }

    }
}
