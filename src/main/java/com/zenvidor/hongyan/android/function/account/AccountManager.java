/*
 * Keeps the signed-in account as one shared object: an AccountInfo in memory that is mirrored into
 * DeskPrefs, plus flags (style, purchases, paying, shenhe status, free calls, kefu data) that live
 * in fields and are not reloaded by the constructor. The constructor rebuilds AccountInfo from
 * prefs. loadLoginResponse and loadUserInfo first wipe state through clearLocalData, then write
 * each parsed field to prefs, commit, and copy it into AccountInfo. The single-field setters
 * follow the same pattern and commit on each call. setLoggedIn(false) runs logout2, which tears
 * down IM, voice, caches and services before routing to login.
 */
package com.zenvidor.hongyan.android.function.account;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.zenvidor.hongyan.android.application.sfApplication;
import com.zenvidor.hongyan.android.audioplay.DeskPrefs;
import com.zenvidor.hongyan.android.module.plugin.report.PluginInstallReporter;
import com.zenvidor.hongyan.android.common.LoginNavigator;
import com.zenvidor.hongyan.android.common.VipStateChangedEvent;
import com.zenvidor.hongyan.android.common.RongUserRefreshRequest;
import com.zenvidor.hongyan.android.common.ServerTimeOffset;
import com.zenvidor.hongyan.android.common.request.CommonUserShortInfoRequest;
import com.zenvidor.hongyan.android.function.account.bean.AccountInfo;
import com.zenvidor.hongyan.android.function.buy.BuyVipSuccessEvent;
import com.zenvidor.hongyan.android.function.buy.bean.BuyHongyanbiSuccessEvent;
import com.zenvidor.hongyan.android.function.message.MessageCenter;
import com.zenvidor.hongyan.android.function.message.bean.MessageEvent;
import com.zenvidor.hongyan.android.function.recommend.girl.BeautyCache;
import com.zenvidor.hongyan.android.function.voicechat.controller.HeartBeatManager;
import com.zenvidor.hongyan.android.function.voicechat.service.ChatRoomService;
import com.zenvidor.hongyan.android.function.voip.VoipManager;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;

import org.json.JSONObject;

public class AccountManager {

    /**
     * Created lazily by getInstance; every caller shares this object and its prefs handle.
     */
    private static AccountManager instance;
    private String kefuQq;
    /**
     * Starts at 1, clearLocalData puts it back to 1, and loadUserInfo overwrites it only when the
     * response has the matching key.
     */
    private int style = 1;
    private int styleLbs = 1;

    private boolean purchasedVip = false;
    private boolean purchasedYoupiao = false;

    /**
     * 0 selects the plain chat link in getKefuUrl; any other value selects the crm template.
     */
    private int kefuQqType = 0;
    private DeskPrefs prefs;

    private Context context;
    private boolean noticeShown = false;
    private boolean guideShown = false;

    private boolean payingUser = false; //是否支付过用户
    private boolean firstGoldCharged = false; //是否第一次充值

    private AccountInfo accountInfo;
    /**
     * Only the value 1 counts as approved. clearLocalData does not reset it, so it keeps its value
     * until a response carries platform_shenhe_status.
     */
    private int shenheStatus = 0;
    /**
     * setPayingUser sets this to 0, and loadUserInfo sets it only when remain_free_call is
     * present.
     */
    private int remainFreeCall = 0;

    /**
     * Uses the application context, so the singleton holds no activity. loadFromPrefs must run
     * after prefs is opened and accountInfo is created, because it fills that object from those
     * prefs.
     */
    private AccountManager() {
        context = sfApplication.getAppContext();
        accountInfo = new AccountInfo();
        prefs = DeskPrefs.open(context);
        loadFromPrefs();
    }

    public static AccountManager getInstance() {
        // The outer check skips the lock once the instance exists. The inner check stops two
        // threads that both saw null from building two instances.
        if (instance == null) {
            synchronized (AccountManager.class) {
                if (instance == null) {
                    instance = new AccountManager();
                }
            }
        }
        return instance;
    }

    /**
     * Resets AccountInfo and blanks each listed key with the same defaults that loadFromPrefs
     * uses: empty strings, isLogin false, biankuang and weideng -1, svip 0. A reload after a clear
     * therefore gives an empty account. account_role, the per-uid agora_signal_key and
     * has_purchased_vip_ entries are not touched.
     */
    private void clearLocalData() {
        if (prefs == null) {
            prefs = DeskPrefs.open(context);
        }
        accountInfo.reset();
        prefs.setString("wlrk", "");
        prefs.setString("level", "");
        prefs.setString("nickname", "");
        prefs.setString("header", "");
        prefs.setString("rong_token", "");
        prefs.setString("uid", "");
        prefs.setString("tokens", "");
        prefs.setString("birthday", "");
        prefs.setString("city", "");
        prefs.setBoolean("isLogin", false);
        prefs.setInt("biankuang", -1);
        prefs.setInt("weideng", -1);
        prefs.setInt("svip", 0);
        prefs.setString("lbs_city", "");

        prefs.setString("last_login_time", "");
        prefs.setString("sign_time", "");
        prefs.setString("sign_id", "");
        // A single commit covers every write above.
        prefs.commitEdits();

        purchasedVip = false;
        purchasedYoupiao = false;
        style = 1;
        styleLbs = 1;
        setGuideShown(false);
    }

    /**
     * Reads back the values that the load and set methods store. city, birthday and weideng are
     * not read here. The agora key comes last because its pref name ends with the uid, so the uid
     * must already be set on accountInfo.
     */
    private void loadFromPrefs() {
        accountInfo.setWlrk(prefs.getString("wlrk", ""));
        accountInfo.setLevel(prefs.getString("level", ""));
        accountInfo.setNickname(prefs.getString("nickname", ""));
        accountInfo.setHeader(prefs.getString("header", ""));
        accountInfo.setRong_token(prefs.getString("rong_token", ""));
        accountInfo.setTokens(prefs.getString("tokens", ""));
        accountInfo.setUid(prefs.getString("uid", ""));
        accountInfo.setIsLogin(prefs.getBoolean("isLogin", false));
        accountInfo.setSvip(prefs.getInt("svip", 0));
        accountInfo.setBiankuang(prefs.getInt("biankuang", -1));
        accountInfo.setRole(prefs.getInt("account_role", 0));
        accountInfo.setLbs_city(prefs.getString("lbs_city", ""));
        accountInfo.setAgora_token(prefs.getString("agora_signal_key" + accountInfo.getUid(), ""));
    }

    /**
     * Reports only when the application is created and the per-uid flag in preference_settings is
     * still false; this method reads that flag but does not write it.
     */
    private void uploadInstallPluginStatus() {
        if (sfApplication.created && !DeskPrefs
                .open(sfApplication.getAppContext(), "preference_settings", 0)
                .getBoolean("has_upload_install_plugin_status" +
                        AccountManager.getInstance().getAccountInfo().getUid(), false)) {
            PluginInstallReporter.report(sfApplication.getAppContext());
        }
    }

    public void setShenheStatus(int path_shenhe_status) {
        this.shenheStatus = path_shenhe_status;
    }

    public int getShenheStatus() {
        return shenheStatus;
    }

    public void setCity(String city) {
        accountInfo.setCity(city);
        prefs.setString("city", city);
        prefs.commitEdits();
    }

    public void setLevel(String level) {
        accountInfo.setLevel(level);
        prefs.setString("level", level);
        prefs.commitEdits();
    }

    public void setNickname(String nickname) {
        accountInfo.setNickname(nickname);
        prefs.setString("nickname", nickname);
        prefs.commitEdits();
    }

    /**
     * Any call, true or false, also drops the remaining free calls to 0.
     */
    public void setPayingUser(boolean payingUser) {
        this.payingUser = payingUser;
        this.remainFreeCall = 0;
    }

    /**
     * Storing a token also marks the guide as shown.
     */
    public void setTokens(String tokens) {
        setGuideShown(true);
        accountInfo.setTokens(tokens);
        prefs.setString("tokens", tokens);
        prefs.commitEdits();
    }

    public boolean isShenheApproved() {
        return shenheStatus == 1;
    }


    public void setLbsCity(String city) {
        accountInfo.setLbs_city(city);
        prefs.setString("lbs_city", city);
        prefs.commitEdits();
    }

    public boolean isPurchasedVip() {
        return purchasedVip;
    }

    public boolean isPurchasedYoupiao() {
        return purchasedYoupiao;
    }

    /**
     * True when either purchase flag is set.
     */
    public boolean isPurchased() {
        return purchasedYoupiao || purchasedVip;

    }

    public boolean isNoticeShown() {
        return noticeShown;
    }

    public boolean isGuideShown() {
        return guideShown;
    }

    public boolean isLogin() {
        return accountInfo.isLogin();
    }

    public boolean isPayingUser() {
        return payingUser;
    }

    /**
     * loadUserInfo stores role 0 and loadLoginResponse stores role 1, so this is true only after a
     * user-info load or when no role was saved.
     */
    public boolean isNormalRole() {
        return accountInfo.getRole() == 0;
    }

    /**
     * Disconnects IM, then the voice signal session, then wipes stored account data. After that it
     * releases the cache, calls ChatRoomService with flags (false, true) and (false), refreshes
     * messages and releases the heartbeat.
     */
    public void logout2() {
        if (RongIMClient.getInstance() != null) {
            RongIM.getInstance().logout();
        }
        logoutVoip();
        clearLocalData();
        BeautyCache.release();
        ChatRoomService.startRoomService(sfApplication.getAppContext(), false, true);
        ChatRoomService.startNotificationService(sfApplication.getAppContext(), false);
        MessageCenter.refresh();
        HeartBeatManager.getInstance().release();
    }
    /**
     * Logs out only when a signal API exists and isOnline returns 1; any other value leaves the
     * session as it is.
     */
    public void logoutVoip() {
        if (VoipManager.getInstance().getSignalApi() != null) {
            if (VoipManager.getInstance().getSignalApi().isOnline() == 1) {
                VoipManager.getInstance().getSignalApi().logout();
            }
        }
    }

    /**
     * Marks the user as paying, which zeroes free calls. setSvip(1) sets purchasedVip and may post
     * VipStateChangedEvent. BuyVipSuccessEvent is posted last.
     */
    public void postVipPurchaseEvent() {
        setPayingUser(true);
        setSvip(1);
        sfApplication.postEvent(new BuyVipSuccessEvent());
    }

    /**
     * The youpiao flag is kept only in the field; it is not saved to prefs the way the vip flag
     * is.
     */
    public void postYoupiaoPurchaseEvent() {
        setPayingUser(true);
        purchasedYoupiao = true;
        MessageEvent event = new MessageEvent();
        event.youpiaoPurchased = true;
        sfApplication.postEvent(event);

    }

    public void refreshRongUserInfo() {
        String nickname = accountInfo.getNickname();
        String uid = accountInfo.getUid();
        String header = accountInfo.getHeader();

        // TextUtils.isEmpty covers both null and "", so Uri.parse never gets a null header.
        // Without an avatar, only the server request below runs.
        if (!TextUtils.isEmpty(header)
                && RongIM.getInstance() != null) {
            UserInfo userInfo = new UserInfo(uid, nickname, Uri.parse(header));
            RongIM.getInstance().setCurrentUserInfo(userInfo);
            RongIM.getInstance().refreshUserInfoCache(userInfo);
        }

        // The listener is null, so the request's result is not handled here.
        RongUserRefreshRequest request = new RongUserRefreshRequest(null);
        request.execute();
    }
    /**
     * Parses a login response and stores role 1. Null input returns without touching state.
     * Otherwise everything is cleared first, so fields missing from the response become "" through
     * optString instead of keeping old values. isLogin stays false after the clear until
     * setLoggedIn(true) runs. svip, style and the purchase flags are not read here.
     */
    public void loadLoginResponse(JSONObject response) {
        if (response == null) {
            return;
        }
        clearLocalData();
        // This response names the uid beauty_uid and the level beauty_level, unlike the user-info
        // response.
        String uid = response.optString("beauty_uid");
        String tokens = response.optString("tokens");
        String rong_token = response.optString("rong_token");
        String nickname = response.optString("nickname");
        String header = response.optString("header");
        String level = response.optString("beauty_level");

        int biankuang = -1;
        int weideng = -1;

        String lbs_city = "";


        JSONObject levelInfo = response.optJSONObject("u_ext");

        // A missing kefu_qq gives "", which makes getKefuUrl fall back to its fixed link; a
        // missing kefu_qq_type gives 0.
        kefuQq = response.optString("kefu_qq");
        kefuQqType = response.optInt("kefu_qq_type");

        // For example, u_ext {"biankuang":{"beauty_star_beauty_biankuang":3}} gives 3, and a
        // response without u_ext gives -1.
        biankuang = levelExtra(levelInfo, "biankuang", "beauty_star_beauty_biankuang");
        weideng = levelExtra(levelInfo, "weideng", "beauty_star_beauty_weideng");

        lbs_city = response.optString("lbs_city");
        prefs.setString("uid", uid);
        prefs.setString("tokens", tokens);
        prefs.setString("rong_token", rong_token);
        prefs.setString("nickname", nickname);
        prefs.setString("header", header);
        prefs.setString("level", level);
        prefs.setInt("biankuang", biankuang);
        prefs.setInt("weideng", weideng);
        prefs.setInt("account_role", 1);
        prefs.setString("lbs_city", lbs_city);
        // Prefs are committed before AccountInfo is updated, so the stored copy is complete even
        // if a later step throws.
        prefs.commitEdits();
        accountInfo.setUid(uid);
        accountInfo.setTokens(tokens);
        accountInfo.setRong_token(rong_token);
        accountInfo.setNickname(nickname);
        accountInfo.setHeader(header);
        accountInfo.setLevel(level);
        accountInfo.setBiankuang(biankuang);
        accountInfo.setWeideng(weideng);
        accountInfo.setRole(1);
        accountInfo.setLbs_city(lbs_city);
    }

    /** A u_ext value such as a frame or lamp, or -1 when u_ext or its sub-object is absent. */
    private static int levelExtra(JSONObject levelInfo, String name, String key) {
        JSONObject extra = levelInfo == null ? null : levelInfo.optJSONObject(name);
        // If the sub-object exists but lacks the key, optInt returns 0, not -1.
        return extra == null ? -1 : extra.optInt(key);
    }

    /**
     * Parses the user-info response and stores role 0. Like loadLoginResponse, frame and lamp keep
     * -1 when u_ext or its sub-objects are absent.
     */
    public void loadUserInfo(JSONObject response) {

        if (response != null) {
            // A JSON error is caught and printed. For example, a style value that is not an int
            // makes getInt throw. By then clearLocalData has run, so the account stays cleared and
            // nothing below is written.
            try {
                clearLocalData();

                // Used to correct local time against the server before anything else is parsed.
                if (response.has("server_millisecond")) {
                    long networkTime = response.getLong("server_millisecond");
                    ServerTimeOffset.updateOffset(networkTime);
                }

                String uid = response.optString("uid");
                String tokens = response.optString("tokens");
                String rong_token = response.optString("rong_token");
                String header = response.optString("header");
                String nickname = response.optString("nickname");
                String level = response.optString("level");
                String birthday = response.optString("birthday");
                String city = response.optString("city");
                int svip = response.optInt("svip");

                JSONObject levelInfo = response.optJSONObject("u_ext");
                int biankuang = levelExtra(levelInfo, "biankuang", "user_star_beauty_biankuang");
                int weideng = levelExtra(levelInfo, "weideng", "user_star_beauty_weideng");

                String lbs_city = response.optString("lbs_city");

                kefuQq = response.optString("kefu_qq");
                kefuQqType = response.optInt("kefu_qq_type");

                if (response.has("style")) {
                    style = response.getInt("style");
                }

                if (response.has("style_lbs")) {
                    styleLbs= response.getInt("style_lbs");
                }

                if (response.has("platform_shenhe_status")) {
                    setShenheStatus(response.getInt("platform_shenhe_status"));
                }

                // Any value other than 1 is false, including a missing key, because optInt then
                // returns 0.
                purchasedVip = response.optInt("purchased_vip") == 1;
                purchasedYoupiao = response.optInt("purchased_youpiao") == 1;

                // When the key is absent, payingUser keeps its earlier value, because
                // clearLocalData does not reset it.
                if (response.has("paying_user")) {
                    payingUser = response.optInt("paying_user") == 1;
                }


                if (prefs == null) {
                    prefs = DeskPrefs.open(context);
                }

                // The key is stored per uid, so the new uid is set first.
                if (response.has("agora_signal_key")) {
                    accountInfo.setUid(uid);
                    setAgoraToken(response.optString("agora_signal_key"));
                }

                if (response.has("remain_free_call")) {
                    remainFreeCall = response.optInt("remain_free_call");
                }

                if (response.has("first_gold_charge")) {
                    // This goes through getInstance, which returns this same object.
                    AccountManager.getInstance().setFirstGoldCharged(response.optInt("first_gold_charge") == 1);
                }

                prefs.setString("rong_token", rong_token);
                prefs.setString("tokens", tokens);
                prefs.setString("uid", uid);
                prefs.setString("header", header);
                prefs.setString("nickname", nickname);
                prefs.setString("level", level);
                prefs.setString("birthday", birthday);
                prefs.setString("city", city);
                prefs.setInt("biankuang", biankuang);
                prefs.setInt("weideng", weideng);
                prefs.setInt("svip", svip);
                // Marks the account as role 0, the role that isNormalRole checks for.
                prefs.setInt("account_role", 0);
                prefs.setString("lbs_city", lbs_city);
                prefs.commitEdits();

                // Stores the purchase flag under the new uid, after the prefs commit above.
                saveVipPurchased(uid, purchasedVip);

                accountInfo.setHeader(header);
                accountInfo.setNickname(nickname);
                accountInfo.setUid(uid);
                accountInfo.setTokens(tokens);
                accountInfo.setLevel(level);
                accountInfo.setRong_token(rong_token);
                accountInfo.setBirthday(birthday);
                accountInfo.setCity(city);
                accountInfo.setBiankuang(biankuang);
                accountInfo.setWeideng(weideng);
                accountInfo.setSvip(svip);
                accountInfo.setRole(0);
                accountInfo.setLbs_city(lbs_city);
                // Set last, after clearLocalData set it to false at the start.
                setGuideShown(true);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }


    /**
     * The key is stored under the current uid, so the uid must be set first. Otherwise it lands
     * under the previous account's pref name.
     */
    public void setAgoraToken(String agora_signal_key) {
        accountInfo.setAgora_token(agora_signal_key);
        prefs.setString("agora_signal_key" + accountInfo.getUid(), agora_signal_key);
        prefs.commitEdits();
    }

    public void setRongToken(String rong_token) {
        accountInfo.setRong_token(rong_token);
        prefs.setString("rong_token", rong_token);
        prefs.commitEdits();
    }


    public int getStyle() {
        return style;
    }

    public int getStyleLbs() {
        return styleLbs;
    }

    public void setBiankuang(int biankuang) {
        accountInfo.setBiankuang(biankuang);
        prefs.setInt("biankuang", biankuang);
        prefs.commitEdits();
    }



    public boolean isFirstGoldCharged() {
        return firstGoldCharged;
    }

    /**
     * Unlike setPurchasedYoupiao, this also saves the flag in prefs under the current uid.
     */
    public void setPurchasedVip(boolean purchasedVip) {
        this.purchasedVip = purchasedVip;
        saveVipPurchased(accountInfo.getUid(), purchasedVip);
    }

    public void setRemainFreeCall(int remainFreeCall) {
        this.remainFreeCall = remainFreeCall;
    }

    public void setNoticeShown(boolean noticeShown) {
        this.noticeShown = noticeShown;
    }

    /**
     * Always marks the notice as shown and saves the login flag first. false runs logout2, which
     * clears stored data again, and then opens the login screen. true sends the plugin install
     * report when its conditions hold.
     */
    public void setLoggedIn(boolean login) {
        setNoticeShown(true);
        accountInfo.setIsLogin(login);
        prefs.setBoolean("isLogin", login);
        prefs.commitEdits();

        if (!login) {
            this.getInstance().logout2();
            LoginNavigator.gotoLoginByRole(context);
        } else {
            uploadInstallPluginStatus();
        }
    }

    public void setFirstGoldCharged(boolean firstGoldCharged) {
        this.firstGoldCharged = firstGoldCharged;
    }

    public void setWeideng(int weideng) {
        accountInfo.setWeideng(weideng);
        prefs.setInt("weideng", weideng);
        prefs.commitEdits();
    }

    public void setKefuQqType(int kefuQqType) {
        this.kefuQqType = kefuQqType;
    }

    public void setHeader(String header) {
        accountInfo.setHeader(header);
        prefs.setString("header", header);
        prefs.commitEdits();
    }

    /**
     * Reads the per-uid flag that saveVipPurchased writes, so it reflects the account whose uid is
     * currently set.
     */
    public boolean isVipSaved() {
        return prefs.getBoolean("has_purchased_vip_" + accountInfo.getUid(), false);
    }

    public void setGuideShown(boolean guideShown) {
        this.guideShown = guideShown;
    }

    public int getRemainFreeCall() {
        return remainFreeCall;
    }

    public void setStyleLbs(int styleLbs) {
        this.styleLbs = styleLbs;
    }

    public void setPurchasedYoupiao(boolean purchasedYoupiao) {
        this.purchasedYoupiao = purchasedYoupiao;
    }

    /**
     * Only svip 1 changes purchasedVip, setting it true and saving it per uid; other values leave
     * it as it is. The event and message refresh fire only on a false-to-true change. For example,
     * the first call with 1 posts once, and a second call with 1 posts nothing. svip is written to
     * prefs on every call.
     */
    public void setSvip(int svip) {
        accountInfo.setSvip(svip);
        boolean before;

        before = purchasedVip;
        if (svip == 1) {
            purchasedVip = true;
            saveVipPurchased(accountInfo.getUid(), purchasedVip);
        }

        if (before != purchasedVip) {
            sfApplication.postEvent(new VipStateChangedEvent());
            MessageCenter.refresh();
        }
        prefs.setInt("svip", svip);
        prefs.commitEdits();
    }

    /**
     * An empty or null kefuQq returns a fixed fallback link. Type 0 appends the number to the wpa
     * chat link. Any other type puts the number in place of the QQ_NUMBER placeholder in the crm
     * template.
     */
    public String getKefuUrl() {
        if (TextUtils.isEmpty(kefuQq)) {
            return "mqqwpa://im/chat?chat_type=wpa&uin=123456789";
        } else {
            if (kefuQqType == 0) {
                return "mqqwpa://im/chat?chat_type=wpa&uin=" + kefuQq;
            }
            return ("mqqwpa://im/chat?chat_type=crm&uin=QQ_NUMBER&version=1&src_type=web&web_src" +
                    "=http://wpa.b.qq.com").replace("QQ_NUMBER", kefuQq);
        }
    }

    public AccountInfo getAccountInfo() {
        return accountInfo;
    }

    /**
     * The event is always posted. Only on success is the user's short info requested again for the
     * current uid, with null listeners.
     */
    public void postBuyHongyanbiEvent(boolean success) {
        sfApplication.postEvent(new BuyHongyanbiSuccessEvent(success));
        if (success) {
            new CommonUserShortInfoRequest(AccountManager.getInstance().getAccountInfo().getUid(), null, null).send();
        }
    }

    public void setKefuQq(String kefuQq) {
        this.kefuQq = kefuQq;
    }

    /**
     * The pref name is has_purchased_vip_ followed by the uid, so each account keeps its own flag,
     * and clearLocalData does not remove it.
     */
    private void saveVipPurchased(String uid, boolean vip) {
        prefs.setBoolean("has_purchased_vip_" + uid, vip);
        prefs.commitEdits();
    }

    public void setBirthday(String birthday) {
        accountInfo.setBirthday(birthday);
        prefs.setString("birthday", birthday);
        prefs.commitEdits();
    }

    public void setStyle(int style) {
        this.style = style;
    }
}
