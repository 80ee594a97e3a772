/*
 * Responds to a click on the ID-auth add-picture button by hiding the soft keyboard and showing
 * the activity's business-card tip. Other views are ignored.
 */
package com.zenvidor.hongyan.android.function.mine;

import android.view.View;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.utils.ToastUtils2;

class IdAuthPicClickListener implements View.OnClickListener {
    final IdAuthActivity activity;

    IdAuthPicClickListener(IdAuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Any other view id passes through with no effect.
        if(view.getId() == R.id.btn_addpic) {
            ToastUtils2.hideSoftInput(this.activity.context, view);
            this.activity.showTip(this.activity.getString(R.string.str_handlerpic_add_business_card), false, null);
        }

    }
}
