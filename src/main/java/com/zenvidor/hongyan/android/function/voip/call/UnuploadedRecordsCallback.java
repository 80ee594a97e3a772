/*
 * Receives the call records stored in the database and re-sends each one to the server. Each
 * record gets a separate CallRecordUploader, so their retries run independently.
 */
package com.zenvidor.hongyan.android.function.voip.call;

import com.zenvidor.hongyan.android.function.voip.bean.CallInfoBean;

import java.util.List;

class UnuploadedRecordsCallback implements CallRecordManager.LocalRecordsListener {
    final CallRecordManager manager;

    UnuploadedRecordsCallback(CallRecordManager manager) {
        this.manager = manager;
    }

    @Override
    public void onRecordsLoaded(List<CallInfoBean> information) {
        // A null or empty result from the query means nothing is pending, so no request is made.
        if (information == null || information.size() == 0) {
            return;
        }
        for (int i = 0; i < information.size(); i++) {
            CallInfoBean info = information.get(i);
            CallRecordManager.CallRecordUploader uploader = new CallRecordManager.CallRecordUploader(info.getChannel_id(), info.getChannel_time(), info.getTotal_minutes(), info.getResult(), info.getStart_time(), info.getDuration());
            // Deletion happens in the uploader's callback on success, so rows stay stored until
            // the server accepts them.
            uploader.upload();
        }

    }
}
