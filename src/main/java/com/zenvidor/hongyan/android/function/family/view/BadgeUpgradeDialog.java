/*
 * Dialog that shows a family's icon, name, hint and badge in one of two modes. showWithBadges
 * shows quit and wear buttons and remembers the new and previous badge; showAcknowledge shows a
 * single acknowledge button. Wear hands both badges to BadgeManager to switch the worn badge. Quit
 * closes the dialog and, on the first quit only, calls the caller's callback, recording this in
 * DeskPrefs so later quits skip it. Every button dismisses the dialog before doing anything else.
 */
package com.zenvidor.hongyan.android.function.family.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.audioplay.DeskPrefs;
import com.zenvidor.hongyan.android.function.family.BadgeManager;
import com.zenvidor.hongyan.android.function.family.bean.FamilyMineInfo;
import com.zenvidor.hongyan.android.utils.image.ImageLoaderHelper;


public class BadgeUpgradeDialog extends Dialog implements View.OnClickListener {

    private ImageView icon;
    private TextView nameView;
    private TextView hintView;
    private BadgeLevelView badgeView;
    private Button wearButton;
    private Button quitButton;
    private Button acknowledgeButton;
    private LinearLayout badgeControls;
    /**
     * Set only by showWithBadges. showAcknowledge leaves the last values in place, but it also
     * hides the wear button that reads them.
     */
    private FamilyMineInfo.WearingBadge previousBadge;
    private FamilyMineInfo.WearingBadge badge;
    private BadgeUpgradeDialog.Callback callback;

    public BadgeUpgradeDialog(Context context, BadgeUpgradeDialog.Callback callback) {
        super(context, R.style.transparent_dialog_shadow);
        setContentView(R.layout.dialog_badge_upgrade);

        icon = (ImageView) findViewById(R.id.iv_family_icon);
        nameView = (TextView) findViewById(R.id.tv_family_name);
        hintView = (TextView) findViewById(R.id.tv_join_hint);
        badgeView = (BadgeLevelView) findViewById(R.id.ll_badge);
        badgeControls = (LinearLayout) findViewById(R.id.ll_badge_control);

        quitButton = (Button) findViewById(R.id.btn_quit);
        wearButton = (Button) findViewById(R.id.btn_wear);
        acknowledgeButton = (Button) findViewById(R.id.btn_acknowledge);

        quitButton.setOnClickListener(this);
        wearButton.setOnClickListener(this);
        acknowledgeButton.setOnClickListener(this);

        this.callback = callback;
    }

    public void showWithBadges(String uri, String name, String hint, String badgeName, final int badgeLevel,
                               FamilyMineInfo.WearingBadge badge, FamilyMineInfo.WearingBadge previousBadge) {
        // The controls and the acknowledge button are swapped on every show, because the same
        // dialog may have been shown in the other mode before.
        badgeControls.setVisibility(View.VISIBLE);
        acknowledgeButton.setVisibility(View.GONE);

        ImageLoaderHelper.getInstance().displayImage(uri, icon);
        nameView.setText(name);
        hintView.setText(hint);
        badgeView.setBadge(badgeName, badgeLevel);

        this.badge = badge;
        this.previousBadge = previousBadge;

        show();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_quit:
                dismiss();
                DeskPrefs prefs = DeskPrefs.open(getContext());
                boolean firstJoin = prefs.getBoolean("family_first_join", false);
                // The flag defaults to false. The first quit therefore runs the callback and then
                // stores true, and every later quit finds true and skips it.
                if (!firstJoin) {
                    callback.call();
                    prefs.getEditor().putBoolean("family_first_join", true).commit();
                }
                break;
            case R.id.btn_wear:
                dismiss();
                // Passes the badge to wear first and the badge worn before second.
                BadgeManager.getInstance().wearBadge(badge, previousBadge);
                break;
            case R.id.btn_acknowledge:
                dismiss();
                break;
        }
    }

    public void showAcknowledge(String uri, String name, String hint, String badgeName, final int badgeLevel) {
        badgeControls.setVisibility(View.GONE);
        acknowledgeButton.setVisibility(View.VISIBLE);

        ImageLoaderHelper.getInstance().displayImage(uri, icon);
        nameView.setText(name);
        hintView.setText(hint);
        badgeView.setBadge(badgeName, badgeLevel);

        show();
    }

    /**
     * Invoked from the quit button, and only while the stored family_first_join flag is still
     * false.
     */
    public interface Callback {
        void call();
    }
}
