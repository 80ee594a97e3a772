/*
 * Decides, after the delay set by ControllerCallListener, which failure dialog the call screen
 * shows, if any.
 */
package com.zenvidor.hongyan.android.function.voip;

import com.zenvidor.hongyan.android.function.account.AccountManager;

class DelayedVipCheckRunnable implements Runnable {
    final boolean vipRequired;
    final boolean connected;
    final ControllerCallListener owner;

    DelayedVipCheckRunnable(ControllerCallListener owner, boolean vipRequired , boolean connected) {
        this.owner = owner;
        this.vipRequired = vipRequired;
        this.connected = connected;
    }

    @Override
    public void run() {
        // The VIP dialog takes priority: with vipRequired set and a non-VIP account it is shown
        // even when connected is false. When both checks pass, nothing happens.
        if(vipRequired && !AccountManager.getInstance().getAccountInfo().isVip()){
            owner.activity.showVipFailDialog();
        }else if(!connected){
            owner.activity.showCallFailDialog();
        }


    }
}
