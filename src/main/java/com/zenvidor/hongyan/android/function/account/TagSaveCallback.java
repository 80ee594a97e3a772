/*
 * Handles the reply to saving selected tags. The step the save came from decides what happens
 * next: a save of the register step ends the flow by opening MainActivity. Any other step goes on
 * to submit the current layout selection as the register type.
 */
package com.zenvidor.hongyan.android.function.account;

import android.view.View;

import com.zenvidor.hongyan.android.activity.MainActivity;
import com.zenvidor.hongyan.android.utils.ToastUtils;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;

import org.json.JSONObject;

class TagSaveCallback implements BaseRequest.ResponseListener<JSONObject> {
    final TypeTagSelectActivity activity;
    /**
     * Tag type of the save this callback answers, compared against the activity's TYPE_REGISTER.
     */
    final int fromStep;

    TagSaveCallback(TypeTagSelectActivity activity, int fromStep) {
        this.activity = activity;
        this.fromStep = fromStep;
    }

    @Override
    public void onSuccess(JSONObject t) {
        activity.loadingView.setVisibility(View.GONE);
        // The parsed object t is not used; only which step was saved matters.
        if (fromStep == activity.TYPE_REGISTER) {
            activity.finishAllActivities();
            MainActivity.start(activity);
        } else {
            // Chains the second save: once the first step's tags are stored, the tags now selected
            // in the layout are submitted with TYPE_REGISTER.
            activity.submitTags(activity.tagLayout.getSelectedList(), activity.TYPE_REGISTER, activity.registerTags);
        }
    }

    @Override
    public void onError2(RequestError error) {
        // Re-enables the next button, which the submit click disabled, so the user can retry after
        // the error toast.
        activity.nextButton.setEnabled(true);
        activity.loadingView.setVisibility(View.GONE);
        ToastUtils.showToast(error.getErrorMessage());
    }
}
