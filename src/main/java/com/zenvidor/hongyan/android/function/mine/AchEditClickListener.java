/*
 * Handles the achievement editor's menu clicks. Cancel closes the screen. Any other clicked view
 * checks the trimmed text and sends it to the "updateuser" endpoint under the key "chengjiu", and
 * AchEditSaveCallback handles the reply.
 */
package com.zenvidor.hongyan.android.function.mine;

import android.view.View;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.common.ApiUrls;
import com.zenvidor.hongyan.android.function.mine.api.KeyValuesRequest;
import com.zenvidor.hongyan.android.utils.ToastUtils;
import com.zenvidor.hongyan.android.utils.ToastUtils2;

class AchEditClickListener implements View.OnClickListener {
    final AchEditActivity activity;

    AchEditClickListener(AchEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Every view id other than menu_cancel is treated as save.
        if(view.getId() == R.id.menu_cancel) {
            this.activity.finish();
        } else {
            // Whitespace-only input counts as empty, so "   " shows the nickname tip and no
            // request is sent.
            if(ToastUtils2.isEmpty(this.activity.achEditText.getText().toString().trim())) {
                ToastUtils.showToastRes(R.string.tips_editnickname);
                return;
            }

            // The bar stays visible until AchEditSaveCallback hides it on success or on error.
            this.activity.loadingBar.setVisibility(View.VISIBLE);
            (new KeyValuesRequest(ApiUrls.apiUrl("updateuser"), "chengjiu",this.activity.achEditText.getText().toString().trim(), new AchEditSaveCallback(this))).get2();
        }

    }
}
