/*
 * Builds the join-family panel for a family page. It shows the join price on the button, lets the
 * user pick an inviter through RecommendedPersonActivity, and on join either asks BadgeManager to
 * start the join or shows a limit dialog. The picked inviter arrives through handleIntentResult,
 * which must be called with the result data before join, or the inviter goes out as 0. show swaps
 * the panel into a shared container.
 */
package com.zenvidor.hongyan.android.function.family.view;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.application.sfApplication;
import com.zenvidor.hongyan.android.function.family.BadgeManager;
import com.zenvidor.hongyan.android.function.family.FamilyActivity;
import com.zenvidor.hongyan.android.function.family.RecommendedPersonActivity;
import com.zenvidor.hongyan.android.function.family.bean.FamilyMineInfo;
import com.zenvidor.hongyan.android.function.onlineuser.OnlineUserBean;
import com.zenvidor.hongyan.android.function.voicechat.messages.EmptyPlaceholder;
import com.zenvidor.hongyan.android.utils.image.ImageLoaderHelper;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.Serializable;


public class JoinFamilyView implements View.OnClickListener, IntentHandler<Intent> {
    /**
     * Joining is allowed only while the wearable emblem count is below this value, so a count of
     * 20 or more opens the limit dialog.
     */
    private final int maxEmblems = 20;
    private FamilyActivity activity;
    private View rootView;
    private ViewGroup container;

    private TextView rankView;
    private TextView inviteNameView;
    private CircleImageView inviteAvatar;
    private Button joinButton;
    /**
     * Null until an inviter is picked; after that, its uid is sent as the inviter.
     */
    private OnlineUserBean.UserBean user;
    private FamilyMineInfo familyInfo;
    private FamilyCountLimitDialog limitDialog;
    private LinearLayout inviteLayout;

    public JoinFamilyView(FamilyActivity activity, FamilyMineInfo familyInfo, ViewGroup container) {
        this.activity = activity;
        this.rootView = LayoutInflater.from(activity).
                inflate(R.layout.layout_join_family, container, false);
        this.container = container;

        rankView = (TextView) rootView.findViewById(R.id.tv_rank);
        rankView.setOnClickListener(this);

        inviteNameView = (TextView) rootView.findViewById(R.id.tv_invite_person);
        inviteAvatar = ((CircleImageView) rootView.findViewById(R.id.iv_invite_person));
        joinButton = (Button) rootView.findViewById(R.id.btn_join);
        joinButton.setOnClickListener(this);

        joinButton.setText(String.format(activity.getString(R.string.join_family), familyInfo.getFamily_price()));

        inviteLayout = (LinearLayout) rootView.findViewById(R.id.ll_invite);
        inviteLayout.setOnClickListener(this);

        this.familyInfo = familyInfo;
        // Created once and reused each time the limit is hit.
        this.limitDialog = new FamilyCountLimitDialog(activity);
    }

    private void joinFamily() {
        if (familyInfo.getWearable_emblem_count() < maxEmblems) {
            // Without a worn emblem the id is 0; likewise the inviter is 0 when none was picked.
            int emblemID = familyInfo.getWore_emblem() != null ? familyInfo.getWore_emblem().getFamily_id() : 0;
            int invitedBy = user != null ? user.getUid() : 0;
            BadgeManager.getInstance()
                    .loadMembers(familyInfo.getFamily_id(), invitedBy, emblemID);
            // The loading dialog appears only on the join path, not when the limit blocks the
            // join.
            activity.showLoadingDialog();
        } else {
            // The limit itself, 20, is formatted into the resource string.
            limitDialog.setHint(String.format(activity.getString(R.string.join_family_limit), maxEmblems));
            limitDialog.show();
        }
    }

    public void show() {
        if (container.getChildCount() > 0) {
            // Removing existing children also detaches this view if it is already present, so show
            // can be called repeatedly.
            container.removeAllViews();
        }
        container.addView(rootView);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_rank:
                sfApplication.postEvent(new EmptyPlaceholder());
                break;
            case R.id.ll_invite:
                // Opens the inviter picker with this family's chat room id; its result returns
                // through handleIntentResult.
                RecommendedPersonActivity.start(activity, familyInfo.getChat_room_id());
                break;
            case R.id.btn_join:
                joinFamily();
                break;
        }
    }

    public void handleIntentResult(Intent data) {
        // Reads the UserBean extra. When it is absent, the previous inviter and its display stay
        // unchanged.
        Serializable user = data.getSerializableExtra("UserBean");
        if (user != null) {
            this.user = (OnlineUserBean.UserBean) user;
            inviteNameView.setText(this.user.getNickname());
            // The avatar becomes visible only once an inviter has been set.
            inviteAvatar.setVisibility(View.VISIBLE);
            ImageLoaderHelper.getInstance().displayImage(this.user.getAvatar(), inviteAvatar);
        }
    }
}
