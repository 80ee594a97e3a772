package com.zenvidor.hongyan.android.function.family.pair;

import com.zenvidor.hongyan.android.function.family.bean.FamilyJoin;

/**
 * Posted when the user joined a family.
 */
public class FamilyJoinEvent {
    private final FamilyJoin familyInfo;

    /**
     * The join data is held by reference, so later changes to that object show through the event.
     */
    public FamilyJoinEvent(FamilyJoin familyInfo) {
        this.familyInfo = familyInfo;
    }

    public FamilyJoin getFamilyInfo() {
        return familyInfo;
    }
}
