/*
 * Handles the reply to a tag save sent by TalkTagSelectActivity, and requestType records which
 * save it answers. A successful reply to any other type chains the talk-tag save with the current
 * topic selection, so the two saves run in sequence. An error on either save shows the server
 * message and leaves the screen open.
 */
package com.zenvidor.hongyan.android.function.mine;

import android.app.Activity;
import android.content.Intent;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.utils.ToastUtils;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;

import java.util.ArrayList;

import org.json.JSONObject;

class TalkTagSelectCallback implements BaseRequest.ResponseListener<JSONObject> {
    final TalkTagSelectActivity activity;
    final int requestType;

    TalkTagSelectCallback(TalkTagSelectActivity talkTagSelectActivity, int i) {
        this.activity = talkTagSelectActivity;
        this.requestType = i;
    }

    @Override
    public void onSuccess(JSONObject jSONObject) {
        // The talk-tag save is the last step. Only then are both label sets returned to the caller
        // with RESULT_OK and the screen closed.
        if (this.requestType == TalkTagSelectActivity.TYPE_TALK_TAG) {
            ToastUtils.showToastRes(R.string.str_setting_success);
            Intent intent = new Intent();
            intent.putExtra("INTENT_LIKE_LABEL", this.activity.likeLabels);
            intent.putExtra("INTENT_TALK_LABEL", this.activity.talkLabels);
            this.activity.setResult(Activity.RESULT_OK, intent);
            this.activity.finish();
            return;
        }
        // The selection is copied into a new list, so later taps in topicTagLayout cannot change
        // the list being sent.
        this.activity.saveSelectedTags(TalkTagSelectActivity.TYPE_TALK_TAG, new ArrayList<>(this.activity.topicTagLayout.getSelectedList()), this.activity.topicTags);
    }

    @Override
    public void onError2(RequestError requestError) {
        ToastUtils.showToast(requestError.getErrorMessage());
    }
}
