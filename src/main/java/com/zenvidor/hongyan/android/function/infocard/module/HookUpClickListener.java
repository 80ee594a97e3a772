/*
 * Decides what a tap on the hook-up row does from the module's state. While loading it does
 * nothing and after a failure it retries. When gold is short it shows a top-up prompt. Otherwise
 * it shows the confirmation dialog, or sends the request directly if the user chose to skip the
 * dialog.
 */
package com.zenvidor.hongyan.android.function.infocard.module;

import android.view.View;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.function.detail.ChargeActivity;
import com.zenvidor.hongyan.android.utils.ToastUtils;

class HookUpClickListener implements View.OnClickListener {
    final HookUpModule module;

    HookUpClickListener(HookUpModule module) {
        this.module = module;
    }

    @Override
    public void onClick(View v) {

        switch (module.state){
            case -1:
                break;
            case -2:
                module.requester.start();
                break;
            default:
                // States below 50 mean too little gold. For example, 30 shows the insufficient
                // funds toast and opens the charge screen, while 50 or more goes on. The dialog
                // text uses the same 50.
                if (module.state < 50){
                    ToastUtils.showToastRes(R.string.str_not_sufficient_funds);
                    ChargeActivity.startForScene(module.card.getContext(), 2);
                }else {
                    if (!module.isIgnoreHookUp()){
                        module.dialog.show(); // 展示对话框
                    }else {
                        // Both extras must hold Integers, because a missing one fails when it is
                        // unboxed to int.
                        module.requester.sendHookUp((Integer) module.card.getExtra("user_id"),
                                (Integer) module.card.getExtra("room_id"));
                    }
                }
        }
    }
}
