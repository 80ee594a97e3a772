package com.zenvidor.hongyan.android.function.family.pair;

import com.zenvidor.hongyan.android.function.family.bean.FamilyMineInfo;

/**
 * Posted when the worn family badge changed: the badge worn before and the badge now worn, as
 * the server reports it (family id 0 when none is worn).
 */
public class BadgeWearEvent {
    private final FamilyMineInfo.WearingBadge oldBadge;
    private final FamilyMineInfo.WearingBadge newBadge;

    /**
     * Both badges are stored as given and neither is checked for null; "none worn" arrives as
     * family id 0, not as null.
     */
    public BadgeWearEvent(FamilyMineInfo.WearingBadge oldBadge, FamilyMineInfo.WearingBadge newBadge) {
        this.oldBadge = oldBadge;
        this.newBadge = newBadge;
    }

    public FamilyMineInfo.WearingBadge getOldBadge() {
        return oldBadge;
    }

    public FamilyMineInfo.WearingBadge getNewBadge() {
        return newBadge;
    }
}
