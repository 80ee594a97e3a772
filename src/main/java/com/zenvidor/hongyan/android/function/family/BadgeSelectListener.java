/*
 * Turns the wear toggle and quit button of a joined-family row into actions on
 * BadgeManagerActivity. Toggling sends a wear request through BadgeManager, and quitting opens the
 * activity's confirm dialog for that family.
 */
package com.zenvidor.hongyan.android.function.family;

import com.zenvidor.hongyan.android.function.family.adapter.FamilyManageAdapter;
import com.zenvidor.hongyan.android.function.family.bean.FamilyJoined;
import com.zenvidor.hongyan.android.function.family.bean.FamilyMineInfo;

class BadgeSelectListener implements FamilyManageAdapter.OnItemActionListener {

    final BadgeManagerActivity activity;

    BadgeSelectListener(BadgeManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onWearChanged(FamilyJoined joined, int pos, boolean isAdd) {
        activity.showLoadingDialog();
        FamilyMineInfo.WearingBadge current = new FamilyMineInfo.WearingBadge();
        current.setFamily_id(joined.getFamily_id());
        current.setFamily_name(joined.getFamily_name());
        // Adding wears the tapped family's badge, while removing passes null as the new badge; in
        // both cases the currently worn badge from mineInfo goes in as the old one.
        if (isAdd) {
            BadgeManager.getInstance().wearBadge(current, activity.mineInfo.getWore_emblem());
        } else {
            BadgeManager.getInstance().wearBadge(null, activity.mineInfo.getWore_emblem());
        }
    }

    @Override
    public void onQuitClick(FamilyJoined joined, int pos) {
        // The one dialog is reused, so it is closed before its family id is replaced and then
        // reopened.
        if (activity.confirmDialog.isShowing()) {
            activity.confirmDialog.dismiss();
        }
        activity.confirmDialog.setFamilyId(joined.getFamily_id());
        activity.confirmDialog.show();
    }
}
