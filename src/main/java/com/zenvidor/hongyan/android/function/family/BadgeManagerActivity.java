/*
 * Screen for managing which joined family's badge is worn. onCreate takes a FamilyMineInfo from
 * the "info" extra, builds the views, draws the current badge from it and requests the
 * joined-family list through EmblemListRequest. Results of badge actions arrive through the
 * onEventMainThread overloads. These close the dialogs, change the shared mineInfo in place and
 * redraw the header with updateBadgeView; for BadgeEvent they also reload the list.
 */
package com.zenvidor.hongyan.android.function.family;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.activity.IActivity;
import com.zenvidor.hongyan.android.common.ApiUrls;
import com.zenvidor.hongyan.android.function.family.adapter.FamilyManageAdapter;
import com.zenvidor.hongyan.android.function.family.bean.FamilyJoined;
import com.zenvidor.hongyan.android.function.family.bean.FamilyMineInfo;
import com.zenvidor.hongyan.android.function.family.pair.BadgeEvent;
import com.zenvidor.hongyan.android.function.family.pair.BadgeWearEvent;
import com.zenvidor.hongyan.android.function.family.pair.IndexedPair;
import com.zenvidor.hongyan.android.function.family.request.EmblemListRequest;
import com.zenvidor.hongyan.android.function.family.view.BadgeLevelView;
import com.zenvidor.hongyan.android.function.family.view.QuitFamilyDialog;
import com.zenvidor.hongyan.android.function.webview.WebviewActivity;
import com.zenvidor.hongyan.android.utils.ToastUtils;

public class BadgeManagerActivity extends IActivity implements View.OnClickListener {

    LinearLayout container;
    QuitFamilyDialog confirmDialog;
    FamilyManageAdapter adapter;
    /**
     * Set from the intent; the event handlers change it in place and updateBadgeView reads it, so
     * it holds the header state.
     */
    FamilyMineInfo mineInfo;
    LinearLayout badgeLayout;
    RelativeLayout titleBar;
    private ProgressDialog progressDialog;
    private ImageView questionIcon;
    private ImageView closeIcon;
    private TextView badgeTitle;
    private BadgeLevelView badgeLevel;
    private CheckBox selectBox;
    private EmblemListRequest presenter;

    private void initViews() {

        progressDialog = new ProgressDialog(this, R.style.common_dialog);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setProgress(100);
        progressDialog.setCancelable(false);
        questionIcon = (ImageView) findViewById(R.id.iv_question);
        questionIcon.setOnClickListener(this);
        closeIcon = (ImageView) findViewById(R.id.iv_close);
        closeIcon.setOnClickListener(this);
        badgeTitle = (TextView) findViewById(R.id.tv_badge_title);
        badgeTitle.setOnClickListener(this);
        joinedList = (RecyclerView) findViewById(R.id.recycler_joined_family);
        container = (LinearLayout) findViewById(R.id.ll_container);
        titleBar = (RelativeLayout) findViewById(R.id.rl_title);
        badgeLayout = (LinearLayout) findViewById(R.id.ll_badge);
        badgeLevel = (BadgeLevelView) findViewById(R.id.tv_badge_level);
        selectBox = (CheckBox) findViewById(R.id.cb_select);
        // The checkbox gets its own WearClickListener rather than this activity's onClick.
        selectBox.setOnClickListener(new WearClickListener(this));
        confirmDialog = new QuitFamilyDialog(this, this);
        // BadgeSelectListener receives row selections; the adapter is also the lookup source for
        // findFamilyById in wear events.
        adapter = new FamilyManageAdapter(this, new BadgeSelectListener(this));
        joinedList.setLayoutManager(new LinearLayoutManager(this));
        joinedList.setAdapter(adapter);
        joinedList.addItemDecoration(new BadgeManager.ItemSpacingDecoration(this));
        postLayout();
    }

    private RecyclerView joinedList;

    private void postLayout() {

        // View.post runs WindowHeightRunnable later on the UI thread, not during onCreate.
        container.post(new WindowHeightRunnable(this));
    }

    /**
     * Returns true only when this call showed the dialog, so a caller can tell whether one was
     * already up.
     */
    public boolean showLoadingDialog() {

        if (!progressDialog.isShowing()) {
            progressDialog.show();
            return true;
        }
        return false;
    }

    @Override protected void onActivityResult(
            int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.iv_question:
                WebviewActivity.open(this, ApiUrls.webUrl("wfsm"));
                break;
            // tv_leave is not wired in initViews, while confirmDialog receives this activity as
            // its second argument; this case only shows the loading dialog.
            case R.id.tv_leave:
                showLoadingDialog();
                break;
            case R.id.iv_close:
                finish();
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_badge_manager);
        // Callers must use start(), since updateBadgeView dereferences mineInfo right away and
        // would fail on null.
        mineInfo = (FamilyMineInfo) getIntent().getSerializableExtra("info");
        initViews();
        updateBadgeView(mineInfo);
        loadData();

    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
        // presenter is assigned by loadData during onCreate; only the latest request is cancelled,
        // because each loadData replaces it.
        presenter.cancel();
        confirmDialog.dismiss();
        progressDialog.dismiss();
    }

    /**
     * Shows the message carried by the event as a toast and closes the loading dialog if it is
     * open.
     */
    public void onEventMainThread(IndexedPair event) {

        ToastUtils.showToast(event.value.getMessage());
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void loadData() {

        // Each call creates a new request object and drops the reference to the previous one.
        presenter = new EmblemListRequest(new JoinedListCallback(this));
        presenter.get2();
    }

    public static void start(Context context, FamilyMineInfo info) {

        Intent intent = new Intent(context, BadgeManagerActivity.class);
        intent.putExtra("info", info);
        context.startActivity(intent);
    }

    /**
     * The wearable count is decremented but never below zero. If the event's family is the worn
     * one, the worn badge is reset to id 0, an empty name and level 0. Example: count 3, worn
     * family 7, event family 7 gives count 2 and worn id 0, so updateBadgeView shows the can-wear
     * text with 2.
     */
    public void onEventMainThread(BadgeEvent event) {

        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if (confirmDialog.isShowing()) {
            confirmDialog.dismiss();
        }
        if (mineInfo.getWearable_emblem_count() > 0) {
            mineInfo.setWearable_emblem_count(mineInfo.getWearable_emblem_count() - 1);
        }
        if (mineInfo.getWore_emblem() != null) {
            if (event.getFamilyId() == mineInfo.getWore_emblem().getFamily_id()) {
                mineInfo.getWore_emblem().setFamily_id(0);
                mineInfo.getWore_emblem().setFamily_name("");
                mineInfo.getWore_emblem().setLevel(0);
            }
        }
        updateBadgeView(mineInfo);
        loadData();
    }

    /**
     * No worn badge means a null badge or a family_id of 0 or less. Then the checkbox is checked,
     * the level view is hidden, and the title shows either the wearable count or the no-family
     * text. Otherwise the title is my_wearing_badge, the level view shows the family name and
     * level, and the checkbox is cleared.
     */
    public void updateBadgeView(FamilyMineInfo info) {

        FamilyMineInfo.WearingBadge want = info.getWore_emblem();
        if (want == null || want.getFamily_id() <= 0) {

            selectBox.setChecked(true);
            if (info.getWearable_emblem_count() > 0) {

                badgeTitle.setVisibility(View.VISIBLE);
                badgeTitle.setTextColor(getResources().getColor(R.color.no_family_tips));
                // The count is formatted into the resource string first, and the result is then
                // parsed as HTML.
                badgeTitle.setText(Html.fromHtml(String.format(getString(R.string.badge_can_wear), info.getWearable_emblem_count())));
                badgeLevel.setVisibility(View.GONE);
            } else {

                badgeTitle.setVisibility(View.VISIBLE);
                badgeTitle.setText(Html.fromHtml(getString(R.string.family_current_no)));
                badgeTitle.setTextColor(getResources().getColor(R.color.family_text_ori));
                badgeLevel.setVisibility(View.GONE);
            }
        } else {

            badgeTitle.setVisibility(View.VISIBLE);
            badgeTitle.setText(R.string.my_wearing_badge);
            badgeTitle.setTextColor(getResources().getColor(R.color.family_text_ori));
            badgeLevel.setVisibility(View.VISIBLE);
            badgeLevel.setBadge(want.getFamily_name(), want.getLevel());
            selectBox.setChecked(false);
        }
    }

    /**
     * A missing old or new badge is looked up as id 0. When the new family is not found in the
     * adapter, the worn badge is reset to id 0, an empty name and level 0, even if the event
     * carried a badge.
     */
    public void onEventMainThread(BadgeWearEvent event) {

        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        int newFamilyId = event.getNewBadge() == null ? 0 : event.getNewBadge().getFamily_id();
        int oldFamilyId = event.getOldBadge() == null ? 0 : event.getOldBadge().getFamily_id();

        FamilyJoined old = adapter.findFamilyById(oldFamilyId);
        FamilyJoined newFamily = adapter.findFamilyById(newFamilyId);

        if (old != null) {
            old.setIs_wore(0);
        }
        // A user who wore no badge has no worn badge object yet, so an empty one is made first.
        if (mineInfo.getWore_emblem() == null) {
            mineInfo.setWore_emblem(new FamilyMineInfo.WearingBadge());
        }
        if (newFamily != null) {
            newFamily.setIs_wore(1);
            // The new family's id, name and level are copied into the worn badge.
            mineInfo.getWore_emblem().setFamily_id(newFamily.getFamily_id());
            mineInfo.getWore_emblem().setFamily_name(newFamily.getFamily_name());
            mineInfo.getWore_emblem().setLevel(newFamily.getLevel());
            updateBadgeView(mineInfo);
        } else {
            mineInfo.getWore_emblem().setFamily_id(0);
            mineInfo.getWore_emblem().setFamily_name("");
            mineInfo.getWore_emblem().setLevel(0);
            updateBadgeView(mineInfo);
        }
        // The list is redrawn after the wear flags have changed.
        adapter.notifyDataSetChanged();
    }
}
