/*
 * Keeps one shared request object per family action, built once when the singleton is created, and
 * each public call reconfigures and restarts that object: wearBadge drives the badge wear request,
 * loadFamily the dropout request and loadMembers the join-family request. Results do not come back
 * to the caller; the callbacks built in the constructor post them as events on the application
 * bus. It also maps family levels to badge icons and supplies a RecyclerView decoration for
 * spacing between items.
 */
package com.zenvidor.hongyan.android.function.family;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.function.family.bean.FamilyMineInfo;
import com.zenvidor.hongyan.android.function.family.request.DropoutRequest;
import com.zenvidor.hongyan.android.function.family.request.JoinFamilyRequest;
import com.zenvidor.hongyan.android.function.family.request.WearBadgeRequest;

public class BadgeManager {

    private static WearBadgeRequest wearTask;
    private static DropoutRequest removeTask;
    private static JoinFamilyRequest listTask;
    private static BadgeManager instance;

    private BadgeManager() {

        // The static request fields are assigned here, so they exist only after getInstance has
        // run; the static getBadgeDrawable does not use them.
        listTask = new JoinFamilyRequest(new JoinCallback(this));
        removeTask = new DropoutRequest(new BadgeCallback(this));
        wearTask = new WearBadgeRequest(new WearBadgeCallback(this));
    }

    public static BadgeManager getInstance() {
        if (instance == null) {
            instance = new BadgeManager();
        }
        return instance;
    }

    /**
     * Levels 1–4 give icon one, 5–10 icon two and 11–15 icon three. Anything else, including 0,
     * negatives and 16 or more, gives icon four; for example, level 12 returns icon_family_three.
     */
    public static Drawable getBadgeDrawable(int level, Context context) {
        switch (level) {
            case 1:
            case 2:
            case 3:
            case 4:
                return context.getResources().getDrawable(R.drawable.icon_family_one);
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
                return context.getResources().getDrawable(R.drawable.icon_family_two);
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
                return context.getResources().getDrawable(R.drawable.icon_family_three);
            default:
                return context.getResources().getDrawable(R.drawable.icon_family_four);
        }
    }

    public void wearBadge(FamilyMineInfo.WearingBadge currentBadger, FamilyMineInfo.WearingBadge oldBadger) {
        // The request object is reused, so a call made while an earlier one is still loading
        // cancels that one first and only the latest badges are sent.
        if (wearTask.isLoading()) {
            wearTask.cancelAndClear();
        }
        WearBadgeRequest temp = wearTask;
        temp.setBadges(currentBadger, oldBadger);
        temp.get2();
    }

    public void loadFamily(int families) {
        if (removeTask.isLoading()) {
            removeTask.cancelAndClear();
        }
        DropoutRequest temp = removeTask;
        temp.setFamilyId(families);
        temp.get2();
    }

    public void loadMembers(int families, int forRank, int forHours) {
        if (listTask.isLoading()) {
            listTask.cancelAndClear();
        }
        JoinFamilyRequest temp = listTask;
        temp.setParams(families, forRank, forHours);
        temp.get2();
    }

    public static class ItemSpacingDecoration extends RecyclerView.ItemDecoration {
        private int spacing;

        public ItemSpacingDecoration(Context context) {
            spacing = context.getResources().getDimensionPixelOffset(R.dimen.family_item_between);
        }

        /**
         * Adds the spacing below every item, the last one included, and leaves the other sides as
         * the base class sets them.
         */
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            outRect.bottom = spacing;
        }
    }
}
