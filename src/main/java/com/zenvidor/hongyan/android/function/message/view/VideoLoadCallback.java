/*
 * Handles the reply to the video lookup for an ImAutoRefreshListView. On success it stores the
 * bean in meiNvVideo, shows the video layout in the given activity, and then pushes the bean's
 * text as a message for the current chat user. Errors are ignored.
 */
package com.zenvidor.hongyan.android.function.message.view;

import android.app.Activity;

import com.zenvidor.hongyan.android.function.message.bean.MeiNvVideoBean;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;

class VideoLoadCallback implements BaseRequest.ResponseListener<MeiNvVideoBean> {

    private final ImAutoRefreshListView listView;

    private final Activity activity;

    VideoLoadCallback(ImAutoRefreshListView listView, Activity activity) {
        this.listView = listView;
        this.activity = activity;
    }

    @Override
    public void onSuccess(MeiNvVideoBean bean) {
        listView.meiNvVideo = bean;
        listView.showNvVideoLayout(activity);
        listView.pushMessageToMe(listView.userInfo.getUserId(), bean.getText());
    }

    @Override
    public void onError2(RequestError error) {

    }
}
