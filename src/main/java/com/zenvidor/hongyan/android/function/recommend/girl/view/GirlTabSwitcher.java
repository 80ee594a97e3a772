/*
 * Drives the three title tabs (recommend, new fish, around) above the girl list. Each allowed tap
 * first sets the fetch type on the shared BeautyListManager and then restyles the tabs, so the
 * chosen tab gets the selected color and a visible dot. The constructor resolves both colors and
 * binds views, so the root view must already contain all six ids. The around tab is gated on the
 * account's VIP flag. Without it, a VipTipsDialog is shown whose ForbiddenDialogListener reads
 * this switcher's context, and the current tab and fetch type stay as they were.
 */
package com.zenvidor.hongyan.android.function.recommend.girl.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.function.account.AccountManager;
import com.zenvidor.hongyan.android.function.recommend.BeautyListManager;
import com.zenvidor.hongyan.android.view.VipTipsDialog;

public class GirlTabSwitcher
        implements View.OnClickListener {

    /**
     * Package-private so that ForbiddenDialogListener can launch the purchase screen with it.
     */
    Context context;
    private View rootView;
    private TextView newFishTab;
    private TextView recommendTab;
    private TextView aroundTab;
    private View newFishDot;
    private View recommendDot;
    private View aroundDot;
    private int selectedColor;
    private int unselectedColor;

    public GirlTabSwitcher(Context context, View rootView) {
        this.context = context;
        this.rootView = rootView;
        // Both colors are resolved once, before bindViews, and every updateTabs call reuses them.
        selectedColor = context.getResources().getColor(R.color.girl_title_selected);
        unselectedColor = context.getResources().getColor(R.color.girl_title_unselected);
        bindViews();
    }

    private void bindViews() {
        recommendTab = (TextView) rootView.findViewById(R.id.tv_recommend);
        newFishTab = (TextView) rootView.findViewById(R.id.tv_new_fish);
        newFishDot = rootView.findViewById(R.id.new_fish_dot);
        recommendDot = rootView.findViewById(R.id.recommend_dot);
        aroundTab = (TextView) rootView.findViewById(R.id.tv_around);
        aroundDot = rootView.findViewById(R.id.around_dot);

        // Only the three text tabs take clicks; the dots are display-only.
        recommendTab.setOnClickListener(this);
        newFishTab.setOnClickListener(this);
        aroundTab.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The fetch type and the tab index share one numbering: 0 is recommend, 1 is new fish and
        // 2 is around.
        switch (v.getId()) {
            case R.id.tv_recommend:
                //推荐
                BeautyListManager.getInstance().setFetchType(0);
                updateTabs(0);
                break;
            case R.id.tv_around:
                //身边
                if (AccountManager.getInstance().getAccountInfo().isVip()) {
                    BeautyListManager.getInstance().setFetchType(2);
                    updateTabs(2);
                } else {
                    // A new dialog and listener are built on each denied tap, and the fetch type
                    // is left untouched, so the list keeps its current source.
                    VipTipsDialog dialog = VipTipsDialog.create(context, new ForbiddenDialogListener(this));
                    dialog.setTitleText(context.getString(R.string.str_around_forbidden));
                    dialog.setContent(context.getString(R.string.str_around_forbidden_tips));
                    dialog.show();
                }
                break;
            case R.id.tv_new_fish:
                //新鱼
                BeautyListManager.getInstance().setFetchType(1);
                updateTabs(1);
                break;
        }

    }

    /**
     * Each case sets all three dots and all three colors, so the result does not depend on the
     * previous selection; for example, updateTabs(2) shows only aroundDot and colors only
     * aroundTab as selected. A value outside 0 to 2 changes nothing.
     */
    private void updateTabs(int type) {
        switch (type) {
            case 1:
                newFishDot.setVisibility(View.VISIBLE);
                aroundDot.setVisibility(View.GONE);
                recommendDot.setVisibility(View.GONE);
                recommendTab.setTextColor(unselectedColor);
                aroundTab.setTextColor(unselectedColor);
                newFishTab.setTextColor(selectedColor);
                break;
            case 2:
                newFishDot.setVisibility(View.GONE);
                aroundDot.setVisibility(View.VISIBLE);
                recommendDot.setVisibility(View.GONE);
                recommendTab.setTextColor(unselectedColor);
                aroundTab.setTextColor(selectedColor);
                newFishTab.setTextColor(unselectedColor);
                break;
            case 0:
                newFishDot.setVisibility(View.GONE);
                aroundDot.setVisibility(View.GONE);
                recommendDot.setVisibility(View.VISIBLE);
                recommendTab.setTextColor(selectedColor);
                newFishTab.setTextColor(unselectedColor);
                aroundTab.setTextColor(unselectedColor);
                break;
        }
    }

}
