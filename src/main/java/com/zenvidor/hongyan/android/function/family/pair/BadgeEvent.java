package com.zenvidor.hongyan.android.function.family.pair;

/**
 * Posted when the user has left a family.
 */
public class BadgeEvent {
    private final int familyId;

    /**
     * Carries only the id of the family that was left.
     */
    public BadgeEvent(int familyId) {
        this.familyId = familyId;
    }

    public int getFamilyId() {
        return familyId;
    }
}
