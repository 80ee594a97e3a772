/*
 * Shows the invite rewards screen. It fetches share info through InviteShareRequest, with this
 * activity as the listener, and user info through UserInfoRequest. It then fills the record list,
 * the totals and the rules, and runs a two-board marquee. In the marquee loop, showMarquee slides
 * a pair of lines in, and TimerAnimationListener then starts MarqueeTimer. The timer's onFinish
 * slides the visible board out, and MarqueeAnimationListener shows the next pair on the other
 * board. marqueeItems, marqueeIndex and showFirstBoard are shared along that loop. onPause stops
 * the loop and onResume restarts it from the first pair.
 */
package com.zenvidor.hongyan.android.function.Invite;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.activity.SystemBarTintActivity;
import com.zenvidor.hongyan.android.common.ApiUrls;
import com.zenvidor.hongyan.android.common.LoadingFrame;
import com.zenvidor.hongyan.android.function.Invite.adapter.InviteRecordAdapter;
import com.zenvidor.hongyan.android.function.Invite.bean.InviteShareBean;
import com.zenvidor.hongyan.android.function.Invite.request.InviteShareRequest;
import com.zenvidor.hongyan.android.function.account.AccountManager;
import com.zenvidor.hongyan.android.function.mine.UserInfoRequest;
import com.zenvidor.hongyan.android.function.mine.bean.UserBean;
import com.zenvidor.hongyan.android.utils.NetworkUtils2;
import com.zenvidor.hongyan.android.utils.ToastUtils;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;
import com.zenvidor.hongyan.android.view.SimpleActionBar;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 邀请详情页
 */
public class InviteDetailActivity extends SystemBarTintActivity implements BaseRequest.ResponseListener<InviteShareBean> {
    private SimpleActionBar actionBar;
    private RecyclerView recordList;
    private TextView allRewardText;
    private TextView drawButton;
    private TextView availableMoneyText, ruleText;

    /**
     * Set by UserBeanCallback when the user info request succeeds.
     */
    UserBean userInfo;
    private LinearLayout shareFriendLayout;
    private TextView boardCastOneText;
    private TextView boardCastTwoText;
    LinearLayout boardCastLayout;
    /**
     * Null until the first successful share fetch. CheckOutClickListener falls back to 0 and
     * ShareClickListener does nothing while it is null.
     */
    InviteShareBean shareInfo;

    private InviteShareRequest shareRequest;
    private InviteRecordAdapter recordAdapter;
    private TextView recordTipsText;
    LoadingFrame loadingFrame;
    ShareInviteDialog sharePopup;
    private Animation slideOverAnim;
    private Animation slideUpAnim;
    MarqueeTimer marqueeTimer;
    /**
     * Position in marqueeItems of the pair on screen. MarqueeAnimationListener advances it and
     * wraps it back to 0.
     */
    int marqueeIndex;
    LinearLayout boardCastExtraLayout;
    private TextView boardCastOneExtraText;
    private TextView boardCastTwoExtraText;
    /**
     * Selects the board the next showMarquee writes to: true means the first board and false the
     * extra one. Each call flips it, so false also means the first board is the one currently
     * shown.
     */
    boolean showFirstBoard = true;

    /**
     * Holds pairs of marquee lines, rebuilt on each successful fetch. It is empty until then, so
     * no board is shown.
     */
    List<MarqueeItem> marqueeItems;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_detail);
        initActionBar();
        initView();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (marqueeTimer != null) {
            marqueeTimer.cancel();
        }
        stopAnimations();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, while the initial request may still be loading.
        // The isLoading check keeps that from sending a second fetch.
        if (shareRequest != null && !shareRequest.isLoading()) {
            shareRequest.execute();
        }
        // After onPause has hidden both boards and reset showFirstBoard, this restarts the loop
        // from the first pair on the first board. With no data yet it shows nothing.
        showFirstMarquee();
    }

    private void initActionBar() {
        actionBar = (SimpleActionBar) findViewById(R.id.title_bar);
        actionBar.setTitle(getString(R.string.invite_presents));
        actionBar.setOnBackClickListener(new BackClickListener(this));
    }

    /**
     * Views, the request and the marquee animations are all created here. The first fetch is fired
     * both directly and through loadPage; the isLoading check there keeps the second call
     * from starting a duplicate.
     */
    private void initView() {
        loadingFrame = (LoadingFrame) findViewById(R.id.loading_frame);
        loadingFrame.showLoading();
        loadingFrame.setOnRetryListener(new RetryListener(this));
        recordTipsText = (TextView) findViewById(R.id.tv_record_tips);
        recordList = (RecyclerView) findViewById(R.id.rv_record);
        allRewardText = (TextView) findViewById(R.id.tv_coin_get);
        drawButton = (TextView) findViewById(R.id.tv_draw);
        shareFriendLayout = (LinearLayout) findViewById(R.id.ll_share2_friend);
        boardCastOneText = (TextView) findViewById(R.id.tv_board_cast_one);
        boardCastTwoText = (TextView) findViewById(R.id.tv_board_cast_two);
        shareRequest = new InviteShareRequest(this);
        recordAdapter = new InviteRecordAdapter(this);
        recordList.setAdapter(recordAdapter);
        recordList.setLayoutManager(new LinearLayoutManager(this));
        ruleText = (TextView) findViewById(R.id.tv_explanation);
        boardCastLayout = (LinearLayout) findViewById(R.id.ll_board_cast);
        availableMoneyText = (TextView) findViewById(R.id.tv_coin_with_draw);
        boardCastExtraLayout = (LinearLayout) findViewById(R.id.ll_board_cast_extra);
        boardCastOneExtraText = (TextView) findViewById(R.id.tv_board_cast_one_extra);
        boardCastTwoExtraText = (TextView) findViewById(R.id.tv_board_cast_two_extra);
        marqueeItems = new ArrayList<>();
        drawButton.setOnClickListener(new CheckOutClickListener(this));
        shareFriendLayout.setOnClickListener(new ShareClickListener(this));
        shareRequest.execute();
        loadPage();
        slideOverAnim = AnimationUtils.loadAnimation(this, R.anim.slide_over);
        slideOverAnim.setAnimationListener(new MarqueeAnimationListener(this));
        slideUpAnim = AnimationUtils.loadAnimation(this, R.anim.slide_up);
        slideUpAnim.setAnimationListener(new TimerAnimationListener(this));
        // onTick is empty, so only the 5000 ms total matters. Each board stays up five seconds
        // before it slides out.
        marqueeTimer = new MarqueeTimer(this, 5000, 1000);
    }

    /**
     * Called from initView and RetryListener. It needs both a network and a logged-in account.
     * Otherwise it only shows a toast, and the loading frame made visible here is left as it is.
     * UserBeanCallback hides the frame once user info arrives.
     */
    public void loadPage() {
        loadingFrame.ensureVisible();
        if (NetworkUtils2.isNetworkAvailable(this) && AccountManager.getInstance().getAccountInfo() != null) {
            new UserInfoRequest(ApiUrls.apiUrl("usercenterbaseV3"), null, new UserBeanCallback(this)).post();
            if (shareRequest != null && !shareRequest.isLoading()) {
                shareRequest.execute();
            }
            showFirstMarquee();
        } else {
            ToastUtils.showToastRes(R.string.network_unknow_error);
        }
    }

    /**
     * Resets marqueeIndex to 0 and shows the first pair, if there is one.
     */
    private void showFirstMarquee() {
        marqueeIndex = 0;
        if (marqueeItems.size() > 0) {
            MarqueeItem item = marqueeItems.get(marqueeIndex);
            if (item != null) {
                showMarquee(item.firstLine, item.secondLine);
            }
        }
    }

    /**
     * Cancels both animations and the timer, hides both boards, and sets showFirstBoard back to
     * true, so the next showMarquee starts on the first board.
     */
    private void stopAnimations() {
        if (slideUpAnim != null) {
            slideUpAnim.cancel();
        }
        if (slideOverAnim != null) {
            slideOverAnim.cancel();
        }
        if (marqueeTimer != null) {
            marqueeTimer.cancel();
        }
        if (boardCastLayout != null) {
            boardCastLayout.setVisibility(View.GONE);
        }
        if (boardCastExtraLayout != null) {
            boardCastExtraLayout.setVisibility(View.GONE);
        }
        showFirstBoard = true;
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, InviteDetailActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onSuccess(InviteShareBean object) {
        // Drops a response that arrives while the activity is finishing, because it would only
        // update views that are being torn down.
        if (isFinishing()) {
            return;
        }
        shareInfo = object;
        recordAdapter.setRecords(object.getDetail());
        // With an empty record list, the tips text is shown in place of the RecyclerView.
        if (object.getDetail().size() > 0) {
            recordList.setVisibility(View.VISIBLE);
            recordTipsText.setVisibility(View.GONE);
        } else {
            recordTipsText.setVisibility(View.VISIBLE);
            recordList.setVisibility(View.GONE);
        }
        allRewardText.setText(String.format(getString(R.string.with_float), object.getAll_reward()));
        availableMoneyText.setText(String.format(getString(R.string.with_float), object.getAvailable_money()));
        // Joins the rules with a newline between entries and none after the last. For rules [r1,
        // r2] the text is r1, a newline, then r2.
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < object.getReward_rules().size(); i++) {
            builder.append(object.getReward_rules().get(i));
            if (i < object.getReward_rules().size() - 1) {
                builder.append("\n");
            }
        }
        ruleText.setText(builder);
        // Marquee lines are grouped two by two, one pair per board
        int itemCount = object.getMarquee().size();
        MarqueeItem[] marqueeItemArray = new MarqueeItem[itemCount];
        for (int index = 0; index < itemCount; index++) {
            String item = object.getMarquee().get(index);
            // Traced for marquee lines [a, b, c]: index 0 creates slot 0 with firstLine a, index 1
            // sets slot 0's secondLine to b, and index 2 creates slot 1 with firstLine c. The
            // array has n slots, but only ceil(n/2) are filled. An odd count leaves the last
            // secondLine null.
            int realIndex = index / 2;
            if (marqueeItemArray[realIndex] == null) {
                MarqueeItem item1 = new MarqueeItem();
                item1.firstLine = item;
                marqueeItemArray[realIndex] = item1;
            } else {
                marqueeItemArray[realIndex].secondLine = item;
            }
        }
        marqueeItems.clear();
        // Copies the filled slots in order and stops at the first empty one. For the [a, b, c]
        // example this leaves two items: {a, b} and {c, null}.
        for (int i = 0; i < marqueeItemArray.length; i++) {
            if (marqueeItemArray[i] != null) {
                marqueeItems.add(marqueeItemArray[i]);
            } else {
                break;
            }
        }
        // Shows the first pair at once. With no marquee lines nothing slides up, and since
        // TimerAnimationListener starts the timer only at the end of a slide-up, the loop does not
        // begin.
        marqueeIndex = 0;
        if (marqueeIndex < marqueeItems.size()) {
            MarqueeItem item = marqueeItems.get(marqueeIndex);
            if (item != null) {
                showMarquee(item.firstLine, item.secondLine);
            }
        }

    }

    /**
     * Writes the pair to the board that showFirstBoard selects, makes that board visible, slides
     * it in with slideUpAnim and flips the flag. Consecutive calls therefore alternate between the
     * two boards.
     */
    final void showMarquee(String firstLine, String secondLine) {
        if (showFirstBoard) {
            boardCastOneText.setText(firstLine);
            boardCastTwoText.setText(secondLine);
            boardCastLayout.setVisibility(View.VISIBLE);
            boardCastLayout.startAnimation(slideUpAnim);
            showFirstBoard = false;
        } else {
            boardCastOneExtraText.setText(firstLine);
            boardCastTwoExtraText.setText(secondLine);
            boardCastExtraLayout.setVisibility(View.VISIBLE);
            boardCastExtraLayout.startAnimation(slideUpAnim);
            showFirstBoard = true;
        }
    }

    @Override
    public void onError2(RequestError error) {
        if (isFinishing()) {
            return;
        }
        // Shows the error's toString() text as a toast, whereas UserBeanCallback shows
        // getErrorMessage().
        ToastUtils.showToast(error.toString());
    }

    /**
     * The text for one board: firstLine and secondLine fill that board's two TextViews. secondLine
     * is null for the last pair when the line count is odd.
     */
    class MarqueeItem {
        String firstLine;
        String secondLine;

        private MarqueeItem() {
        }
    }

    /**
     * Holds the activity through a WeakReference, so a pending timer does not keep it reachable.
     * onFinish does nothing once the reference is cleared.
     */
    static class MarqueeTimer extends CountDownTimer {
        private WeakReference<InviteDetailActivity> activity;

        public MarqueeTimer(InviteDetailActivity activity, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            this.activity = new WeakReference<>(activity);
        }

        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            // When showFirstBoard is false the first board is on screen, so that board slides out;
            // otherwise the extra board does. The slide-over's start then brings in the next pair
            // through MarqueeAnimationListener.
            if (activity.get() != null) {
                LinearLayout bc = activity.get().boardCastLayout;
                LinearLayout bc2 = activity.get().boardCastExtraLayout;
                if (!activity.get().showFirstBoard) {
                    bc.startAnimation(activity.get().slideOverAnim);
                } else {
                    bc2.startAnimation(activity.get().slideOverAnim);
                }
            }
        }
    }
}
