/*
 * Handles the result of each page request for the gift-user dialog. The first non-empty page
 * becomes the dialog's bean, and each later page is appended to that bean's list. The adapter is
 * created once and then refreshed. Every success clears loading, shows the dialog and schedules
 * ListHeightAdjuster; an error only clears loading.
 */
package com.zenvidor.hongyan.android.view;

import com.zenvidor.hongyan.android.common.bean.WearGiftUserBean;
import com.zenvidor.hongyan.android.function.detail.visitors.WearGiftUserAdapter;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;

class WearGiftUserCallback implements BaseRequest.ResponseListener<WearGiftUserBean> {
    final WearGiftUserDialog dialog;

    WearGiftUserCallback(WearGiftUserDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(WearGiftUserBean element) {
        // A null or empty page leaves the bean, adapter and title unchanged, but still clears
        // loading and shows the dialog.
        if (element != null && element.getList() != null && element.getList().size() > 0) {
            if (dialog.bean == null) {
                dialog.bean = element;
            } else {
                dialog.bean.getList().addAll(element.getList());
                // Keeping current_page from the latest response lets the bean reflect how far
                // paging has gone.
                dialog.bean.setCurrent_page(element.getCurrent_page());
            }
            if (dialog.adapter == null) {
                dialog.adapter = new WearGiftUserAdapter(dialog.context, dialog.bean.getList());
                dialog.giftList.setAdapter(dialog.adapter);
            } else {
                dialog.giftList.removeAllViews();
                dialog.adapter.setUsers(dialog.bean.getList());
            }
            dialog.titleView.setText(dialog.bean.getGift_name());
        }
        dialog.loading = false;
        dialog.show();
        // ListHeightAdjuster reads the first laid-out row's height, so it runs after a 200 ms
        // delay rather than at once.
        dialog.giftList.postDelayed(new ListHeightAdjuster(this), 200);
    }

    @Override
    public void onError2(RequestError error) {
        // Clearing the flag lets the next scroll to the bottom trigger another request.
        dialog.loading = false;
    }
}
