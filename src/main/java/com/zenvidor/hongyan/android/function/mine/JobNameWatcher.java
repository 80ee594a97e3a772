/*
 * Enables the ID-auth save menu only when the trimmed job name is non-empty and differs from the
 * job name already on idAuthBean.
 */
package com.zenvidor.hongyan.android.function.mine;

import android.text.Editable;
import android.text.TextWatcher;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.utils.TextStyleUtils;

class JobNameWatcher implements TextWatcher {
    final IdAuthActivity activity;

    JobNameWatcher(IdAuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {}

    @Override
    public void afterTextChanged(Editable editable) {
        TextStyleUtils.setEnabledTextColor(this.activity.getBaseContext(), this.activity.saveMenu, R.color.primary_text_color, true);
        // && binds tighter than ||, so save is disabled when the text is blank, or when the bean
        // has a job name equal to the trimmed text. Example: with a bean job of "Designer", the
        // text " Designer " trims to a match and stays disabled.
        if(editable.toString().trim().length() == 0 || this.activity.idAuthBean != null && this.activity.idAuthBean.getJob_name() != null && this.activity.idAuthBean.getJob_name().equals(this.activity.jobEditText.getText().toString().trim())) {
            TextStyleUtils.setEnabledTextColor(this.activity.getBaseContext(), this.activity.saveMenu, R.color.menu_item_black_unable_color, false);
        }

    }
}
