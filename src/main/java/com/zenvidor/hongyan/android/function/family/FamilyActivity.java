/*
 * Family detail screen that shows a family's badge and membership state and lets the user equip
 * its badge or open badge management. onCreate reads familyId and chatRoomId from the intent,
 * builds the views and fetches family data with EmblemRequest; each reload creates a fresh
 * request. Badge, join and error results arrive through the onEventMainThread overloads. These
 * close the loading dialog and, for wear, badge and join events, fetch the family again using
 * mineInfo's family id. No method here assigns mineInfo, familyChangeDialog or avatarPicker, so
 * they must be set before the paths that read them run.
 */
package com.zenvidor.hongyan.android.function.family;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.activity.IActivity;
import com.zenvidor.hongyan.android.common.ApiUrls;
import com.zenvidor.hongyan.android.function.contributionrank.ContributionRankActivity;
import com.zenvidor.hongyan.android.function.family.bean.FamilyMineInfo;
import com.zenvidor.hongyan.android.function.family.pair.BadgeEvent;
import com.zenvidor.hongyan.android.function.family.pair.BadgeWearEvent;
import com.zenvidor.hongyan.android.function.family.pair.FamilyJoinEvent;
import com.zenvidor.hongyan.android.function.family.pair.IndexedPair;
import com.zenvidor.hongyan.android.function.family.request.EmblemRequest;
import com.zenvidor.hongyan.android.function.family.view.BadgeLevelView;
import com.zenvidor.hongyan.android.function.family.view.DailyQuestView;
import com.zenvidor.hongyan.android.function.family.view.FamilyJoinSuccessDialog;
import com.zenvidor.hongyan.android.function.family.view.FamilyToChargeDialog;
import com.zenvidor.hongyan.android.function.family.view.JoinFamilyView;
import com.zenvidor.hongyan.android.function.voicechat.messages.EmptyPlaceholder;
import com.zenvidor.hongyan.android.function.webview.WebviewActivity;
import com.zenvidor.hongyan.android.utils.ToastUtils;

public class FamilyActivity extends IActivity implements View.OnClickListener {

    BadgeLevelView badgeView;
    TextView badgeTitle;
    TextView manageBadgeText;
    LinearLayout familyDetailLayout;
    LinearLayout badgeLayout;
    RelativeLayout titleBar;
    DailyQuestView familyChangeDialog;
    JoinFamilyView avatarPicker;
    ImageView familyIcon;
    TextView familyLevelText;
    TextView memberCountText;
    TextView equipBadgeText;
    FrameLayout changeContainer;
    FamilyMineInfo mineInfo;
    /**
     * Read from the intent and used only for the first load; later reloads take mineInfo's family
     * id.
     */
    private int familyId;
    private String chatRoomId;
    private ProgressDialog progressDialog;
    private FamilyJoinSuccessDialog joinSuccessDialog;
    private ImageView questionIcon;
    private ImageView closeIcon;
    private ImageView titleIcon;
    private ImageView memberBlackIcon;
    private TextView currentFamilyText;
    /**
     * Shown when an IndexedPair with index 0 carries code 2.
     */
    private FamilyToChargeDialog noticeDialog;
    /**
     * Latest family request; it is replaced by each loadFamilyInfo call and cancelled in onDestroy
     * if set.
     */
    private EmblemRequest presenter;
    BadgeLevelView badgeLevelView;

    private void initViews() {

        progressDialog = new ProgressDialog(this, R.style.common_dialog);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setProgress(100);
        progressDialog.setCancelable(false);
        questionIcon = (ImageView) findViewById(R.id.iv_question);
        questionIcon.setOnClickListener(this);
        closeIcon = (ImageView) findViewById(R.id.iv_close);
        closeIcon.setOnClickListener(this);
        titleIcon = (ImageView) findViewById(R.id.iv_title);
        titleIcon.setOnClickListener(this);
        badgeTitle = (TextView) findViewById(R.id.tv_badge_title);
        badgeTitle.setOnClickListener(this);
        badgeLevelView = (BadgeLevelView) findViewById(R.id.tv_badge_level);
        badgeLevelView.setOnClickListener(this);
        manageBadgeText = (TextView) findViewById(R.id.tv_manage_badge);
        manageBadgeText.setOnClickListener(this);
        familyDetailLayout = (LinearLayout) findViewById(R.id.ll_family_detail);
        familyDetailLayout.setOnClickListener(this);
        familyIcon = (ImageView) findViewById(R.id.iv_family_icon);
        familyIcon.setOnClickListener(this);
        memberBlackIcon = (ImageView) findViewById(R.id.iv_member_black);
        memberBlackIcon.setOnClickListener(this);
        currentFamilyText = (TextView) findViewById(R.id.tv_current_family);
        currentFamilyText.setOnClickListener(this);
        familyLevelText = (TextView) findViewById(R.id.tv_family_level);
        familyLevelText.setOnClickListener(this);
        memberCountText = (TextView) findViewById(R.id.tv_family_member_count);
        memberCountText.setOnClickListener(this);
        equipBadgeText = (TextView) findViewById(R.id.tv_equip_badge);
        equipBadgeText.setOnClickListener(this);
        changeContainer = (FrameLayout) findViewById(R.id.fl_change_container);
        titleBar = (RelativeLayout) findViewById(R.id.rl_title);
        badgeView = (BadgeLevelView) findViewById(R.id.badge);
        joinSuccessDialog = new FamilyJoinSuccessDialog(this);
        noticeDialog = new FamilyToChargeDialog(this);
        badgeLayout = (LinearLayout) findViewById(R.id.ll_badge);
        postLayout();
    }

    private void postLayout() {

        // View.post queues FamilyLayoutRunnable to run later on the UI thread, after onCreate has
        // returned.
        changeContainer.post(new FamilyLayoutRunnable(this));
    }

    @Override
    public void finish() {

        super.finish();
    }

    @Override protected void onActivityResult(
            int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Both views receive the result data only when the result is RESULT_OK; other results are
        // ignored.
        if (resultCode == RESULT_OK) {
            familyChangeDialog.handleIntentResult(data);
            avatarPicker.handleIntentResult(data);
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.iv_question:
                WebviewActivity.open(this, ApiUrls.webUrl("wfsm"));
                break;
            case R.id.tv_equip_badge:

                // Clicks that come before mineInfo is set are ignored.
                if (mineInfo == null) {
                    break;
                }
                // The new badge carries only this family's id and name. It is passed along with
                // the badge worn now, which may be null, and the loading dialog stays up until an
                // event handler closes it.
                final FamilyMineInfo.WearingBadge newBadge = new FamilyMineInfo.WearingBadge();
                newBadge.setFamily_id(mineInfo.getFamily_id());
                newBadge.setFamily_name(mineInfo.getFamily_name());
                BadgeManager.getInstance().wearBadge(newBadge, mineInfo.getWore_emblem());
                showLoadingDialog();
                break;
            case R.id.tv_manage_badge:
                if (mineInfo != null) {
                    BadgeManagerActivity.start(this, mineInfo);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_family);
        // Defaults to 0 when the extra is absent; start() always puts both extras.
        familyId = getIntent().getIntExtra("familyId", 0);
        chatRoomId = getIntent().getStringExtra("chatRoomId");
        initViews();
        loadFamilyInfo(familyId);
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
        if (presenter != null) {
            presenter.cancel();
        }
        joinSuccessDialog.dismiss();
        noticeDialog.dismiss();
    }

    /**
     * The index decides the handling. Any nonzero index shows the message as a toast. Index 0 with
     * code 2 opens noticeDialog, and index 0 with any other code only closes the loading dialog.
     * Example: index 0 with code 2 gives no toast and shows noticeDialog.
     */
    public void onEventMainThread(IndexedPair event) {

        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if (event.index != 0) {
            ToastUtils.showToast(event.value.getMessage());
        } else if (event.value.getCode() == 2) {
            noticeDialog.show();
        }
    }

    /**
     * For the user's own family the button shows the equipped text and is disabled, so it cannot
     * be pressed again; otherwise it shows the equip text and is enabled.
     */
    final void updateEquipButton(boolean isMyFamily, TextView bt) {

        if (isMyFamily) {
            bt.setTextColor(getResources().getColor(R.color.family_badge_equipped));
            bt.setText(getString(R.string.badge_equipped));
            bt.setEnabled(false);
        } else {
            bt.setTextColor(getResources().getColor(R.color.family_badge_equip));
            bt.setText(getString(R.string.badge_equip));
            bt.setEnabled(true);
        }
    }

    private void loadFamilyInfo(int familyId) {

        // Each call builds a new EmblemRequest, so onDestroy cancels only the one started last.
        presenter = new EmblemRequest(new FamilyInfoCallback(this));
        presenter.setParams(familyId, chatRoomId);
        presenter.get2();
    }

    /**
     * Returns true only when this call opened the dialog.
     */
    public boolean showLoadingDialog() {

        if (!progressDialog.isShowing()) {
            progressDialog.show();
            return true;
        }
        return false;
    }

    /**
     * The extra keys must match the ones read in onCreate.
     */
    public static void start(Context context, int familyId, String chatRoomId) {

        Intent intent = new Intent(context, FamilyActivity.class);
        intent.putExtra("familyId", familyId);
        intent.putExtra("chatRoomId", chatRoomId);
        context.startActivity(intent);
    }

    /**
     * Opens the contribution rank for mineInfo's chat room and closes this screen; mineInfo must
     * already be set.
     */
    public void onEventMainThread(EmptyPlaceholder event) {

        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        ContributionRankActivity.startToFamily(this, mineInfo.getChat_room_id());
        finish();
    }

    /**
     * Toasts the join price taken from mineInfo and shows familyChangeDialog. It then fills
     * joinSuccessDialog with the joined family's avatar, name and greeting, a badge built from its
     * id and name, and the badge worn now, before reloading.
     */
    public void onEventMainThread(FamilyJoinEvent event) {

        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        ToastUtils.showToast(String.format(getString(R.string.family_join_coin), mineInfo.getFamily_price()));
        familyChangeDialog.show();
        FamilyMineInfo.WearingBadge badge = new FamilyMineInfo.WearingBadge();
        badge.setFamily_id(event.getFamilyInfo().getFamily_id());
        badge.setFamily_name(event.getFamilyInfo().getFamily_name());
        joinSuccessDialog.setInfo(event.getFamilyInfo().getFamily_avatar(),
                event.getFamilyInfo().getFamily_name(),
                event.getFamilyInfo().getGreet_msg(),
                badge,
                mineInfo.getWore_emblem());
        joinSuccessDialog.show();
        // The reload uses mineInfo's family id, not the id of the family in the event.
        loadFamilyInfo(mineInfo.getFamily_id());
    }

    public void onEventMainThread(BadgeEvent event) {

        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // Fetches the family again so the screen reflects the badge change.
        loadFamilyInfo(mineInfo.getFamily_id());
    }

    public void onEventMainThread(BadgeWearEvent event) {

        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // The join dialog is closed as well as the loading dialog before the reload.
        if (joinSuccessDialog.isShowing()) {
            joinSuccessDialog.dismiss();
        }
        loadFamilyInfo(mineInfo.getFamily_id());
    }
}
