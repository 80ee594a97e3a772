/*
 * Hosts the quick-match start screen: the user picks voice or video, may flip the select icon, and
 * presses start to begin or cancel a match. Every start and cancel goes through toggleMatch, which
 * flips the matching flag, swaps the button image and animation, and then calls QuickMatchManager
 * to start or cancel. The start button, any QuickMatchHolder event and the manager's match-end
 * callback all call toggleMatch. initViews creates the manager and binds every view that
 * toggleMatch touches.
 */
package com.zenvidor.hongyan.android.function.voip.quickmatch;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.activity.BaseFragment;
import com.zenvidor.hongyan.android.application.sfApplication;
import com.zenvidor.hongyan.android.function.account.AccountManager;
import com.zenvidor.hongyan.android.function.buy.PurchaseDialogHelper;
import com.zenvidor.hongyan.android.function.voip.CallType;
import com.opensource.svgaplayer.SVGAImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Random;

/**
 * 快速匹配主页，显示快速匹配
 *
 */

public class QuickMatchFragment extends BaseFragment implements View.OnClickListener {
    private ImageView startButton;
    private ImageView beautySelectIcon;
    private LinearLayout beautySelectLayout;
    private LinearLayout defaultStartLayout;
    private LinearLayout matchButtonLayout;

    private ViewStub guideTipsStub;
    /**
     * Package-private so HideGuideTipsListener can hide it. It stays null unless the tips were
     * inflated during this view creation.
     */
    View guideTipsView;
    private SVGAImageView matchingAnim;

    private TextView voiceMatchButton;
    private TextView videoMatchButton;

    private TextView randomMatchText;

    private QuickMatchManager matchController;
    /**
     * True while a match is running. toggleMatch is the only method that changes it.
     */
    private boolean matching;
    private CircleImageView avatar1View;
    private CircleImageView avatar2View;
    private CircleImageView avatar3View;
    private CircleImageView avatar4View;
    private CircleImageView avatar5View;

    /**
     * Twenty avatar drawables used as five blocks of four, one block for each avatar view in
     * initViews.
     */
    private int[] avatarResIds = {
            R.drawable.qm_avatar1,
            R.drawable.qm_avatar2,
            R.drawable.qm_avatar3,
            R.drawable.qm_avatar4,
            R.drawable.qm_avatar5,
            R.drawable.qm_avatar6,
            R.drawable.qm_avatar7,
            R.drawable.qm_avatar8,
            R.drawable.qm_avatar9,
            R.drawable.qm_avatar10,
            R.drawable.qm_avatar11,
            R.drawable.qm_avatar12,
            R.drawable.qm_avatar13,
            R.drawable.qm_avatar14,
            R.drawable.qm_avatar15,
            R.drawable.qm_avatar16,
            R.drawable.qm_avatar17,
            R.drawable.qm_avatar18,
            R.drawable.qm_avatar19,
            R.drawable.qm_avatar20
    };

    /**
     * 切换匹配状态，开始/取消
     */
    final void toggleMatch() {
        if (matching) {
            matching = false;
            startButton.setImageResource(R.drawable.icon_match_start);
            matchingAnim.setVisibility(View.GONE);
            defaultStartLayout.setVisibility(View.VISIBLE);
            // Stops the matching animation that the else branch started with startAnimation().
            matchingAnim.stopAnimation();

            // Cancelling resets the manager's countdown instead of keeping the remaining seconds,
            // and drops the answers of the match requests still out.
            matchController.refreshWaitSeconds();
            matchController.cancelRequests();
        } else {
            matching = true;
            startButton.setImageResource(R.drawable.icon_match_cancel);
            matchingAnim.setVisibility(View.VISIBLE);
            defaultStartLayout.setVisibility(View.GONE);
            matchingAnim.startAnimation();

            // Voice is selected by default in initViews, so audio is used unless video was picked.
            if (voiceMatchButton.isSelected()) {
                matchController.startMatch(CallType.AUDIO.getValue());
            } else {
                matchController.startMatch(CallType.VIDEO.getValue());
            }
        }
    }

    @Override
    public void onFragmentVisible() {
        super.onFragmentVisible();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_start:
                toggleMatch();
                break;
            case R.id.btn_video_match:
                // The two buttons are kept mutually exclusive, so after initViews exactly one of
                // them is selected.
                videoMatchButton.setSelected(true);
                voiceMatchButton.setSelected(false);
                break;
            case R.id.btn_voice_match:
                voiceMatchButton.setSelected(true);
                videoMatchButton.setSelected(false);
                break;
            case R.id.ll_select_beauty:
                // Without a purchased VIP the purchase dialog is shown, and the select icon is
                // left unchanged.
                if (!AccountManager.getInstance().isPurchasedVip()) {
                    PurchaseDialogHelper.showPurchaseDialog(getActivity(), R.string.str_no_open_vip_tips_match, 203);
                    return;
                }
                beautySelectIcon.setSelected(!beautySelectIcon.isSelected());
                break;
            default:
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so QuickMatchHolder events reach
        // onEventMainThread between those two calls.
        sfApplication.registerEventBus(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_quickmatch, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        sfApplication.unregisterEventBus(this);
    }

    /**
     * Called for each QuickMatchHolder event. The holder's contents are ignored, and every such
     * event simply flips the match state.
     */
    public void onEventMainThread(QuickMatchHolder matchHolder) {
        toggleMatch();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);

    }

    private void initViews(View view) {
        avatar1View = view.findViewById(R.id.avatar1);
        avatar2View = view.findViewById(R.id.avatar2);
        avatar3View = view.findViewById(R.id.avatar3);
        avatar4View = view.findViewById(R.id.avatar4);
        avatar5View = view.findViewById(R.id.avatar5);

        // Each avatar view gets a random drawable from its own block: indices 0-3, 4-7, 8-11,
        // 12-15 and 16-19.
        avatar1View.setImageResource(avatarResIds[randomInt(0, 3)]);
        avatar2View.setImageResource(avatarResIds[randomInt(4, 7)]);
        avatar3View.setImageResource(avatarResIds[randomInt(8, 11)]);
        avatar4View.setImageResource(avatarResIds[randomInt(12, 15)]);
        avatar5View.setImageResource(avatarResIds[randomInt(16, 19)]);

        defaultStartLayout = view.findViewById(R.id.ll_start_default);
        matchButtonLayout = view.findViewById(R.id.ll_btn_match);
        beautySelectLayout = view.findViewById(R.id.ll_select_beauty);
        beautySelectIcon = view.findViewById(R.id.iv_select);
        startButton = view.findViewById(R.id.btn_start);
        voiceMatchButton = view.findViewById(R.id.btn_voice_match);
        videoMatchButton = view.findViewById(R.id.btn_video_match);
        voiceMatchButton.setSelected(true);
        randomMatchText = view.findViewById(R.id.tv_match_random);
        matchingAnim = view.findViewById(R.id.anim_matching);
        guideTipsStub = view.findViewById(R.id.vs_guide_tips);
        // The tips show only while the flag is unset. The flag is saved before inflating, so later
        // view creations skip the stub and guideTipsView stays null.
        if (!sfApplication.getInstance().appConfig.getBoolean("isMatchGuideTipsShow", false)) {
            sfApplication.getInstance().appConfig.setBoolean("isMatchGuideTipsShow", true);
            sfApplication.getInstance().appConfig.commitEdits();
            guideTipsView = guideTipsStub.inflate();
            guideTipsView.setOnClickListener(new HideGuideTipsListener(this));
        }
        // Exactly one of the random-match text or the voice/video button layout is made visible
        // here; the other keeps the visibility set in the layout.
        if (AccountManager.getInstance().isShenheApproved()) {
            randomMatchText.setVisibility(View.VISIBLE);
        } else {
            matchButtonLayout.setVisibility(View.VISIBLE);
        }
        beautySelectLayout.setOnClickListener(this);
        startButton.setOnClickListener(this);
        videoMatchButton.setOnClickListener(this);
        voiceMatchButton.setOnClickListener(this);

        // A new manager is created on each view creation, and it reports match end back through
        // MatchToggleListener.
        matchController = new QuickMatchManager(getContext());
        matchController.setListener(new MatchToggleListener(this));
    }

    /**
     * Maps nextInt(e), which ranges over 0 to e-1, into s to e using a modulus of the range size.
     * Example: randomInt(4, 7) draws 0-6, mod 4 gives 0-3, and adding 4 gives 4-7. e must be
     * positive, because nextInt throws otherwise.
     */
    private int randomInt(int s, int e) {
        Random random = new Random();
        return random.nextInt(e) % (e - s + 1) + s;
    }
}
