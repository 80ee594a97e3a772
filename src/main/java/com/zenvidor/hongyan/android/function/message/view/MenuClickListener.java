/*
 * Dispatches taps on the popup's blacklist and report texts, then closes the popup in both cases.
 */
package com.zenvidor.hongyan.android.function.message.view;

import android.view.View;

import com.zenvidor.hongyan.android.R;

class MenuClickListener implements View.OnClickListener {

    final MorePopupWindow popup;

    MenuClickListener(MorePopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.pull_black_tv:
                // isBlacklisted true opens the confirm dialog for adding; false sends the cancel
                // request directly, matching the label the popup set in its constructor.
                if (popup.isBlacklisted) {
                    popup.showBlacklistConfirm();
                } else {
                    popup.removeBlacklist();
                }
                popup.dismiss();
                break;

            case R.id.report_tv:
                popup.reportUser();
                popup.dismiss();
                break;

            default:
                break;
        }
    }

}
