/*
 * Shows a MedalDialog for the medal stored as the clicked view's tag, copying its fields into the
 * MedalBean form that the dialog binds.
 */
package com.zenvidor.hongyan.android.function.otheruser;

import android.view.View;

import com.zenvidor.hongyan.android.common.bean.Medal;
import com.zenvidor.hongyan.android.function.detail.bean.MedalBean;
import com.zenvidor.hongyan.android.view.MedalDialog;

class MedalClickListener implements View.OnClickListener {
    final OtherUserActivity activity;

    MedalClickListener(OtherUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The tag must be a Medal, or the cast fails; a null tag makes the first getter throw.
        Medal medal = (Medal) view.getTag();
        MedalBean medalBean = new MedalBean();
        medalBean.setmName(medal.getName());
        medalBean.setmHave(medal.getHave());
        medalBean.setmDark(medal.getDark());
        medalBean.setmLight(medal.getLight());
        medalBean.setmDescription(medal.getDes());
        MedalDialog dialog = new MedalDialog(this.activity);
        dialog.bind(medalBean);
        dialog.show();
    }
}
