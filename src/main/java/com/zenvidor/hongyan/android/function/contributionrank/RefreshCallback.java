/*
 * Handles the response of a refresh started by RefreshListener. A non-null entry list goes to the
 * library's DataCallback, and the fragment's recycler view is told the refresh has finished. A
 * null list, or a request error (also shown as a toast), is reported through callback.onError()
 * instead.
 */
package com.zenvidor.hongyan.android.function.contributionrank;

import com.zenvidor.hongyan.android.utils.ToastUtils;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;
import com.renrerel.devkit.recyclerview.DataCallback;

class RefreshCallback implements BaseRequest.ResponseListener<ContributionRankBean> {
	RefreshListener owner;
	DataCallback callback;

	RefreshCallback(RefreshListener owner, DataCallback callback) {
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public void onSuccess(ContributionRankBean response) {
		if (response.getData() != null) {
			callback.onData(response.getData());
			owner.fragment.recyclerView.finishRefresh();
		} else {
			callback.onError();
		}

	}

	@Override
	public void onError2(RequestError error) {
		ToastUtils.showMessageToast(error);
		callback.onError();
	}
}
