/*
 * Dialog shown after joining a family: setInfo fills the icon, name and hint views and keeps two
 * badges, the wear button hands both badges to BadgeManager, and the quit button closes the
 * dialog. On the first quit only, tracked by the family_first_join preference, it then opens a
 * JoinFamilyDialog.
 */
package com.zenvidor.hongyan.android.function.family.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.audioplay.DeskPrefs;
import com.zenvidor.hongyan.android.function.family.BadgeManager;
import com.zenvidor.hongyan.android.function.family.bean.FamilyMineInfo;
import com.zenvidor.hongyan.android.utils.image.ImageLoaderHelper;

public class FamilyJoinSuccessDialog extends Dialog implements View.OnClickListener {

    private ImageView iconView;
    private TextView familyNameView;
    private TextView joinHintView;
    private Button quitButton;
    private Button wearButton;

    /**
     * Both badges stay null until setInfo runs, and a wear click before that passes nulls to
     * BadgeManager.
     */
    private FamilyMineInfo.WearingBadge badge;
    private FamilyMineInfo.WearingBadge extraBadge;

    public FamilyJoinSuccessDialog(Context context) {
        super(context, R.style.transparent_dialog_shadow);
        // The content view must be set before the lookups below, since findViewById searches it
        // and would return null otherwise.
        setContentView(R.layout.dialog_wear_badge);

        iconView = (ImageView) findViewById(R.id.iv_family_icon);
        familyNameView = (TextView) findViewById(R.id.tv_family_name);
        joinHintView = (TextView) findViewById(R.id.tv_join_hint);

        quitButton = (Button) findViewById(R.id.btn_quit);
        quitButton.setOnClickListener(this);
        wearButton = (Button) findViewById(R.id.btn_wear);
        wearButton.setOnClickListener(this);
    }

    public void setInfo(String icon, String familyName, String joinHint,
                        FamilyMineInfo.WearingBadge familyBadge, FamilyMineInfo.WearingBadge identityBadge) {
        ImageLoaderHelper.getInstance().displayImage(icon, iconView);
        familyNameView.setText(familyName);
        joinHintView.setText(joinHint);
        badge = familyBadge;
        extraBadge = identityBadge;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_quit:
                dismiss();
                DeskPrefs prefs = DeskPrefs.open(getContext());
                if (!prefs.getBoolean("family_first_join", false)) {
                    // The flag is read before it is written, so the follow-up dialog appears once
                    // per preferences store; quitting again later only dismisses.
                    new JoinFamilyDialog(getContext()).show();
                    prefs.getEditor().putBoolean("family_first_join", true).commit();
                 }
                break;
            case R.id.btn_wear:
                // Wearing does not dismiss the dialog; only the quit button does.
                BadgeManager.getInstance().wearBadge(badge, extraBadge);
                break;
        }
    }

}
