/*
 * Drives the shortcut panel of the recommend page: video and voice match entries with rotating
 * avatars, an activity entry fed by an advert, and an invite entry. The constructor binds the
 * views and listeners. startAnimation shows a random pair of avatars and starts AvatarCycleTimer,
 * which picks a new pair every three seconds and restarts itself. reloadAdvert posts an advert
 * request whose callback stores the first advert in a static field, updates the activity entry and
 * restarts the avatar cycle. The timer, loader and advert are static, so all panel instances share
 * them, and the nested helpers hold the panel only weakly.
 */
package com.zenvidor.hongyan.android.function.recommend.shortcut;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.modules.advert.request.AdvertRequest;
import com.zenvidor.hongyan.android.function.Invite.InviteDetailActivity;
import com.zenvidor.hongyan.android.function.advert.bean.AdvertBean;
import com.zenvidor.hongyan.android.function.advert.bean.AdvertData;
import com.zenvidor.hongyan.android.function.voip.CallType;
import com.zenvidor.hongyan.android.function.webview.WebviewActivity;
import com.zenvidor.hongyan.android.utils.ToastUtils;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;
import com.zenvidor.hongyan.android.utils.image.ImageLoaderHelper;
import com.zenvidor.hongyan.android.voipcall.VoipCallHelper;

import java.lang.ref.WeakReference;
import java.util.Random;

/**
 * 随机匹配、活动和邀请等快捷入口
 */

public class MatchPanel implements View.OnClickListener {
    // 头像数组
    private final static int[] avatarIds = new int[]{R.drawable.qm_avatar1, R.drawable.qm_avatar2, R.drawable.qm_avatar3,
            R.drawable.qm_avatar4, R.drawable.qm_avatar5, R.drawable.qm_avatar6, R.drawable.qm_avatar7,
            R.drawable.qm_avatar8, R.drawable.qm_avatar9, R.drawable.qm_avatar10, R.drawable.qm_avatar11,
            R.drawable.qm_avatar12, R.drawable.qm_avatar13, R.drawable.qm_avatar14, R.drawable.qm_avatar15,
            R.drawable.qm_avatar16, R.drawable.qm_avatar17, R.drawable.qm_avatar18, R.drawable.qm_avatar19,
            R.drawable.qm_avatar20};
    private Context context;
    private View view;
    private LinearLayout voiceMatchLayout;
    private LinearLayout videoMatchLayout;
    private LinearLayout activityLayout;
    private LinearLayout inviteLayout;
    private ImageSwitcher videoSwitcher;
    private ImageSwitcher voiceSwitcher;
    private TextView titleView;
    /**
     * Static, so the timer is shared by all panels; startAnimation cancels the previous one before
     * creating a new one.
     */
    private static AvatarCycleTimer timer;
    private Random random;
    /**
     * Indexes of the avatars last shown. Because they start at 0 and 1, the first video pick is
     * never index 0 and the first voice pick is never index 1.
     */
    private int lastAvatarA = 0;
    private int lastAvatarB = 1;

    private static AdvertLoadCallback advertLoader;
    /**
     * First advert from the latest successful response, kept across panels and shown again by
     * refreshAdvert.
     */
    private static AdvertBean advert;
    private ImageView activityImage;
    /**
     * Set only by refreshAdvert. While it is null, tapping the activity entry shows the
     * short_cut_refresh toast instead of opening a page.
     */
    private String activityUrl;

    public MatchPanel(Context context, View view) {
        this.context = context;
        this.view = view;
        random = new Random();
        // Views are bound here because every other method reads the fields that initViews sets.
        initViews();
    }

    // 初始化组件
    private void initViews() {
        videoMatchLayout = (LinearLayout) view.findViewById(R.id.ll_video_match);
        voiceMatchLayout = (LinearLayout) view.findViewById(R.id.ll_voice_match);
        activityLayout = (LinearLayout) view.findViewById(R.id.ll_activity);
        inviteLayout = (LinearLayout) view.findViewById(R.id.ll_invite);
        videoSwitcher = (ImageSwitcher) view.findViewById(R.id.is_video_match);
        voiceSwitcher = (ImageSwitcher) view.findViewById(R.id.is_voice_match);
        activityImage = (ImageView) view.findViewById(R.id.iv_activity);
        titleView = (TextView) view.findViewById(R.id.tv_activity);

        videoMatchLayout.setOnClickListener(this);
        voiceMatchLayout.setOnClickListener(this);
        activityLayout.setOnClickListener(this);
        inviteLayout.setOnClickListener(this);

        // Each switcher gets its own factory, so its avatar views are inflated with that switcher
        // as their parent.
        videoSwitcher.setFactory(new AvatarViewFactory(context, videoSwitcher));
        voiceSwitcher.setFactory(new AvatarViewFactory(context, voiceSwitcher));

        // Replaced on every construction, so advert callbacks refresh the most recently built
        // panel.
        advertLoader = new AdvertLoadCallback(this);
    }

    // 随机抽取两个不同的头像
    private int[] pickAvatarPair() {
        random.setSeed(System.currentTimeMillis());
        // Picks an index from 0 to 19 (avatarIds has 20 entries) and retries until it differs from
        // the previous video avatar.
        int a = random.nextInt(avatarIds.length);
        while (a == lastAvatarA) {
            a = random.nextInt(avatarIds.length);
        }
        lastAvatarA = a;
        int b = random.nextInt(avatarIds.length);
        // The voice index must differ from its own last value and from this call's video index.
        // For example, with a=5 and lastAvatarB=7, draws of 5 or 7 are rejected.
        while (b == lastAvatarB || b == a) {// 要求两个头像不相同
            b = random.nextInt(avatarIds.length);
        }
        lastAvatarB = b;
        return new int[]{a, b};
    }

    // 停止切换
    public void stopTimer() {
        if (timer != null) {
            timer.cancel();
            // Clearing the static field lets a later startAnimation begin with no timer left over.
            timer = null;
        }
    }

    // 启动切换
    public void startAnimation() {
        // Cancels the existing cycle first, so two timers never swap the same switchers.
        if (timer != null) {
            timer.cancel();
        }

        // Shows a new pair at once instead of waiting for the first three-second finish.
        int[] is = pickAvatarPair();
        videoSwitcher.setImageDrawable(context.getResources().getDrawable(avatarIds[is[0]]));
        voiceSwitcher.setImageDrawable(context
                .getResources().getDrawable(avatarIds[is[1]]));

        timer = new AvatarCycleTimer(this, videoSwitcher, voiceSwitcher);
        timer.start();
    }

    // 刷新广告牌
    public void refreshAdvert() {
        // Does nothing until an advert has been loaded; the activity entry then keeps its previous
        // image, title and url.
        if (null != advert) {
            ImageLoaderHelper.getInstance().displayImage(advert.getSrc(), activityImage);
            activityUrl = advert.getExt().getUrl();
            titleView.setText(advert.getExt().getAdvert_title());
        }
    }

    @Override
    public void onClick(View v) {
        // Each case matches one of the four layouts given this listener in initViews. Video and
        // voice start a single call with the matching CallType value.
        switch (v.getId()) {
            case R.id.ll_video_match:
                VoipCallHelper.launchSingleCall(context, CallType.VIDEO.getValue());
                break;
            case R.id.ll_voice_match:
                VoipCallHelper.launchSingleCall(context, CallType.AUDIO.getValue());
                break;
            case R.id.ll_activity:
                if (activityUrl != null) {
                    WebviewActivity.open(context, activityUrl);
                } else {
                    ToastUtils.showToast(context.getString(R.string.short_cut_refresh));
                }
                break;
            case R.id.ll_invite:
                InviteDetailActivity.start(context);
                break;
        }
    }

    // 头像动画
    private static class AvatarCycleTimer extends CountDownTimer {
        /**
         * Weak references let the panel and switchers be collected while a countdown is still
         * pending.
         */
        private WeakReference<MatchPanel> activityRef;
        private WeakReference<ImageSwitcher> videoRef;
        private WeakReference<ImageSwitcher> voiceRef;

        public AvatarCycleTimer(MatchPanel activity, ImageSwitcher videoSwitcher, ImageSwitcher voiceSwitcher) {
            // 3秒
            super(3000, 1000);
            activityRef = new WeakReference<>(activity);
            videoRef = new WeakReference<>(videoSwitcher);
            voiceRef = new WeakReference<>(voiceSwitcher);
        }

        @Override
        public void onFinish() {

            ImageSwitcher videoSwitcher = videoRef.get();
            ImageSwitcher voiceSwitcher = voiceRef.get();
            MatchPanel activity = activityRef.get();
            // If any reference was cleared, the cycle stops here, because start is not called
            // again.
            if (videoSwitcher != null && voiceSwitcher != null && activity != null) {
                int[] is = activity.pickAvatarPair();
                videoSwitcher.setImageDrawable(activity.context.getResources().getDrawable(avatarIds[is[0]]));
                voiceSwitcher.setImageDrawable(activity.context
                        .getResources().getDrawable(avatarIds[is[1]]));
                // Restarting from onFinish turns the one-shot countdown into a repeating
                // three-second cycle.
                start();
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Cancels early, within about a second, once any reference has been cleared.
            if (videoRef.get() == null || voiceRef.get() == null || activityRef.get() == null) {
                cancel();
            }
        }

    }

    // 请求广告牌
    private static class AdvertLoadCallback implements BaseRequest.ResponseListener<AdvertData> {
        private WeakReference<MatchPanel> matchPanelRef;
        private AdvertRequest loader;

        public AdvertLoadCallback(MatchPanel matchPanel) {
            matchPanelRef = new WeakReference<>(matchPanel);
            // One request object is built here and reused by every loadAdvert call.
            loader = new AdvertRequest(this);
            loader.setType(14);
        }

        public void loadAdvert() {
            // Skips the post while a request is in flight, so repeated reloads do not pile up.
            if (!loader.isLoading()) {
                loader.post();
            }
        }

        @Override
        public void onSuccess(AdvertData data) {
            // A null or empty list changes nothing: the advert is not replaced, and neither the
            // refresh nor the avatar restart happens.
            if (data.getData() != null && data.getData().size() > 0) {
                AdvertBean storedAdvert = data.getData().get(0);
                // A null first entry keeps the previous advert, but the panel is still refreshed
                // with it and its animation restarted.
                if (storedAdvert != null) {
                    advert = storedAdvert;
                }
                MatchPanel panel = matchPanelRef.get();
                if (panel != null) {
                    panel.refreshAdvert();
                    // Restarting the animation also picks a new avatar pair right away.
                    panel.startAnimation();
                }
            }
        }

        @Override
        public void onError2(RequestError requestError) {
            ToastUtils.showToast(requestError.getMessage());
        }
    }

    // 头像切换工厂
    private class AvatarViewFactory implements ViewSwitcher.ViewFactory {
        private Context context;
        private ViewGroup parent;

        public AvatarViewFactory(Context context, ViewGroup parent) {
            this.context = context;
            this.parent = parent;
        }

        @Override
        public View makeView() {
            // Inflated without attaching, because the ImageSwitcher adds each view that makeView
            // returns.
            View view = LayoutInflater.from(context)
                    .inflate(R.layout.view_short_cut_cir, parent, false);
            return view;
        }
    }

    // 重新加载广告数据
    public void reloadAdvert() {
        // Depends on advertLoader having been assigned by a panel's initViews; the static loader
        // belongs to the panel constructed last.
        advertLoader.loadAdvert();
    }

}
