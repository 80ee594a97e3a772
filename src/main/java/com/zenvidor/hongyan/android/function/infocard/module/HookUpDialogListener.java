/*
 * Applies the dialog choice. Accepting sends the hook-up request with the card's user and room
 * ids. A ticked ignore box stores the preference whether the user accepted or rejected, so later
 * taps skip the dialog and send at once.
 */
package com.zenvidor.hongyan.android.function.infocard.module;

import com.zenvidor.hongyan.android.audioplay.DeskPrefs;
import com.zenvidor.hongyan.android.function.infocard.InfoCard;

class HookUpDialogListener implements HookUpModule.HookUpChoiceListener {
    
    final HookUpModule module;
    final InfoCard card;

    HookUpDialogListener(HookUpModule module, InfoCard card) {
        this.module = module;
        this.card = card;
    }

    @Override
    public void onChoice(boolean isReject, boolean isIgnore) {
        if (!isReject){
            module.requester.sendHookUp(
                    (Integer) card.getExtra("user_id"),
                    (Integer) card.getExtra("room_id")
            );
        }
        
        if (isIgnore){
            DeskPrefs prefs = DeskPrefs.open(card.getContext());
            // commit writes synchronously, so the next isIgnoreHookUp call already returns true.
            prefs.getEditor().putBoolean("ignore_hook_up",true).commit();
        }
    }
}
