/*
 * Boots the app process and holds the process-wide services that the rest of the app reaches
 * through static getters. onCreate runs in every process, but RongIM starts only in the main and
 * push processes, and the account, payment, login, WeChat and chat-room setup runs only in the
 * main process. The heavier setup is deferred to the static initialize, which must be called later
 * with the application: it prepares the image cache, runs initComponents (storage, network, upload
 * manager, message types, analytics), installs the HTTP cache and then hands the rest to a
 * low-priority thread. Statics here (instance, eventBus, requestQueue, imageLoader, mainHandler)
 * are shared by every caller in the process.
 */
package com.zenvidor.hongyan.android.application;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.http.HttpResponseCache;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;
import android.support.multidex.MultiDexApplication;
import android.text.TextUtils;

import com.qiniu.android.storage.UploadManager;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.bun.miitmdid.core.JLibrary;
import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.activity.ActivityStackManager;
import com.zenvidor.hongyan.android.audioplay.DeskPrefs;
import com.zenvidor.hongyan.android.auth.AuthManager;
import com.zenvidor.hongyan.android.common.ConnectChangeReceiver;
import com.zenvidor.hongyan.android.common.ThirdPartyKeys;
import com.zenvidor.hongyan.android.db.DbManager;
import com.zenvidor.hongyan.android.function.account.AccountManager;
import com.zenvidor.hongyan.android.function.live.message.EntryMessage;
import com.zenvidor.hongyan.android.function.live.message.LiveGiftMessage;
import com.zenvidor.hongyan.android.function.live.message.LiveHoneyLevelUpgradeMessage;
import com.zenvidor.hongyan.android.function.live.message.LiveInBlackMessage;
import com.zenvidor.hongyan.android.function.live.message.LiveShutupMessage;
import com.zenvidor.hongyan.android.function.live.message.LiveUserLevelUpgradeMessage;
import com.zenvidor.hongyan.android.function.live.message.QuitMessage;
import com.zenvidor.hongyan.android.function.live.message.ShareMessage;
import com.zenvidor.hongyan.android.function.live.message.ZhenAiMessage;
import com.zenvidor.hongyan.android.function.message.ImConversationActivity;
import com.zenvidor.hongyan.android.function.message.MessageLoader;
import com.zenvidor.hongyan.android.function.message.provide.AudioAndVideoTipsMessage;
import com.zenvidor.hongyan.android.function.message.provide.AudioAndVideoTipsMessageProvider;
import com.zenvidor.hongyan.android.function.message.provide.BanaccountMessage;
import com.zenvidor.hongyan.android.function.message.provide.BeautyCallInvitationMessage;
import com.zenvidor.hongyan.android.function.message.provide.BeautyCallInvitationProvider;
import com.zenvidor.hongyan.android.function.message.provide.BeautyLiveStartMessage;
import com.zenvidor.hongyan.android.function.message.provide.BeautyUpgradeMessage;
import com.zenvidor.hongyan.android.function.message.provide.BeautyUpgradeProvider;
import com.zenvidor.hongyan.android.function.message.provide.CallInvitationMessage;
import com.zenvidor.hongyan.android.function.message.provide.CallInvitationProvider;
import com.zenvidor.hongyan.android.function.message.provide.ChatRoomInviteMessage;
import com.zenvidor.hongyan.android.function.message.provide.ChatRoomInviteProvider;
import com.zenvidor.hongyan.android.function.message.provide.ConversationBehaviorHandler;
import com.zenvidor.hongyan.android.function.message.provide.ExtentionMessage;
import com.zenvidor.hongyan.android.function.message.provide.GiftMessage;
import com.zenvidor.hongyan.android.function.message.provide.GiftMessageProvider;
import com.zenvidor.hongyan.android.function.message.provide.HongyanPrivateConversationProvider;
import com.zenvidor.hongyan.android.function.message.provide.InterlocutionMessageProvider;
import com.zenvidor.hongyan.android.function.message.provide.InterlocutionMessaage;
import com.zenvidor.hongyan.android.function.message.provide.LiftBanMessage;
import com.zenvidor.hongyan.android.function.message.provide.LiftBanMessageProvider;
import com.zenvidor.hongyan.android.function.message.provide.LivingMessage;
import com.zenvidor.hongyan.android.function.message.provide.LivingMessageProvider;
import com.zenvidor.hongyan.android.function.message.provide.MessageExtensionModule;
import com.zenvidor.hongyan.android.function.message.provide.OneSystemMessage;
import com.zenvidor.hongyan.android.function.message.provide.OneSystemMessageProvider;
import com.zenvidor.hongyan.android.function.message.provide.ReportMessage;
import com.zenvidor.hongyan.android.function.message.provide.ReportMessageProvider;
import com.zenvidor.hongyan.android.function.message.provide.ReportMessageProvider2;
import com.zenvidor.hongyan.android.function.message.provide.ShutupMessage;
import com.zenvidor.hongyan.android.function.message.provide.ShutupMessageProvider;
import com.zenvidor.hongyan.android.function.message.provide.SystemConversationProvider;
import com.zenvidor.hongyan.android.function.message.provide.SystemTipsMessageProvider;
import com.zenvidor.hongyan.android.function.message.provide.TextMessageProvider;
import com.zenvidor.hongyan.android.function.message.provide.TrueLoveMessage;
import com.zenvidor.hongyan.android.function.message.provide.TwoSystemMessage;
import com.zenvidor.hongyan.android.function.message.provide.TwoSystemMessageProvider;
import com.zenvidor.hongyan.android.function.message.provide.UpgradeMessage;
import com.zenvidor.hongyan.android.function.message.provide.UpgradeMessageProvider;
import com.zenvidor.hongyan.android.function.message.provide.VIPExpiredMessage;
import com.zenvidor.hongyan.android.function.message.provide.VipExpiredMessageProvider;
import com.zenvidor.hongyan.android.function.message.provide.VoiceOrVideoCallResultMessage;
import com.zenvidor.hongyan.android.function.message.provide.VoiceOrVideoCallResultProvider;
import com.zenvidor.hongyan.android.function.message.provide.VoiceOrVideoChatMessage;
import com.zenvidor.hongyan.android.function.message.provide.VoiceOrVideoChatProvider;
import com.zenvidor.hongyan.android.function.message.provide.ZhengYouLingMessage;
import com.zenvidor.hongyan.android.function.message.provide.ZhengYouLingProvider;
import com.zenvidor.hongyan.android.function.mine.message.NewFansNumMessage;
import com.zenvidor.hongyan.android.function.recommend.girl.BeautyCache;
import com.zenvidor.hongyan.android.function.voicechat.message.BlockMicroMessage;
import com.zenvidor.hongyan.android.function.voicechat.message.ChatRoomGiftMessage;
import com.zenvidor.hongyan.android.function.voicechat.message.CleanChannelMessage;
import com.zenvidor.hongyan.android.function.voicechat.message.DownMicroNotifyMessage;
import com.zenvidor.hongyan.android.function.voicechat.message.EntranceMessage;
import com.zenvidor.hongyan.android.function.voicechat.message.FamilyBadgeUpgradeMessage;
import com.zenvidor.hongyan.android.function.voicechat.message.ForbideMircroMessage;
import com.zenvidor.hongyan.android.function.voicechat.message.ForbideSendMsgMessage;
import com.zenvidor.hongyan.android.function.voicechat.message.KickOffUserMessage;
import com.zenvidor.hongyan.android.function.voicechat.message.LeaveMicroMessage;
import com.zenvidor.hongyan.android.function.voicechat.message.ManagerChange;
import com.zenvidor.hongyan.android.function.voicechat.message.PKActivityEndMessage;
import com.zenvidor.hongyan.android.function.voicechat.message.PKActivityStartMessage;
import com.zenvidor.hongyan.android.function.voicechat.message.PadLockMessage;
import com.zenvidor.hongyan.android.function.voicechat.message.PublicChannelSwitchMessage;
import com.zenvidor.hongyan.android.function.voicechat.message.PublicMessage;
import com.zenvidor.hongyan.android.function.voicechat.message.RedEnvelopEndMessage;
import com.zenvidor.hongyan.android.function.voicechat.message.RedEnvelopePrepareMessage;
import com.zenvidor.hongyan.android.function.voicechat.message.UpperMicroNotifyMessage;
import com.zenvidor.hongyan.android.function.voicechat.service.ChatRoomService;
import com.zenvidor.hongyan.android.function.voip.VoipManager;
import com.zenvidor.hongyan.android.function.voip.message.VoipGiftMessage;
import com.zenvidor.hongyan.android.log.AppLogger;
import com.zenvidor.hongyan.android.setup.AppSetup;
import com.zenvidor.hongyan.android.thirdparty.qq.QQAccessHelper;
import com.zenvidor.hongyan.android.thirdparty.wechat.WxAccessHelper;
import com.zenvidor.hongyan.android.utils.AppUtils;
import com.zenvidor.hongyan.android.utils.ChannelUtils;
import com.zenvidor.hongyan.android.utils.DensityUtils;
import com.zenvidor.hongyan.android.utils.LocationHelper;
import com.zenvidor.hongyan.android.utils.MetaDataUtils;
import com.zenvidor.hongyan.android.utils.ToastUtils;
import com.zenvidor.hongyan.android.utils.image.ImageLoaderHelper;
import com.mob.MobSDK;
import com.cyvitro.pay.LiupayTools;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;
import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.IExtensionModule;
import io.rong.imkit.RongContext;
import io.rong.imkit.RongExtensionManager;
import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Iterator;
import java.util.List;

/**
 * One instance per process; the constructor publishes it through the static instance, so
 * getInstance and getAppContext return non-null once the framework has built the Application, even
 * before onCreate runs.
 */
public class sfApplication extends MultiDexApplication {
    public static final String TAG = "sfApplication";
    private static sfApplication instance;
    /**
     * A single process-wide bus; registerEventBus, unregisterEventBus and postEvent all go through
     * it.
     */
    private static EventBus eventBus = EventBus.getDefault();
    /**
     * Created lazily by getRequestQueue, but initComponents always replaces it, so a queue
     * obtained earlier is no longer the one handed out afterwards.
     */
    private static RequestQueue requestQueue;
    /**
     * Holds the upload manager built in initComponents; it stays null until initialize has run.
     */
    private static UploadManager imageLoader;
    /**
     * Bound to the main looper when the class loads, so anything posted through postToMain runs on
     * the UI thread whichever thread posts it.
     */
    static Handler mainHandler = new Handler(Looper.getMainLooper());
    public static boolean created;
    /**
     * Kept static so that other code can reach the same provider instance that
     * registerRongMessageTypes registers as a conversation template.
     */
    public static HongyanPrivateConversationProvider conversationProvider;
    public static int counter = 0;
    public static IWXAPI wxApi;
    static Runnable startupTask = new VoipStatusCheckRunnable();
    static Runnable deferredTask = new FreshTokenStatusRunnable();
    public DbManager database;
    public DeskPrefs appConfig;
    int activityCount = 0;
    /**
     * No code in this file reads or writes these flags apart from isStarted and setEnabled.
     */
    boolean paused = false;
    boolean hasStarted = false;
    private int sequence = 0;
    boolean enabled = false;
    private boolean miitInitialized = false;
    private boolean imageReady = false;
    Bundle savedBundle = null;

    public sfApplication() {
        instance = this;
    }

    public static EventBus getEventBus() {
        return eventBus;
    }

    /**
     * Builds the queue from the application instance on first use. This relies on the constructor
     * having set instance, so it must not be called from static initialisers that run before the
     * Application exists.
     */
    public static RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(instance);
        }
        return requestQueue;
    }

    public static sfApplication getInstance() {
        return instance;
    }

    /**
     * Each call wraps the current upload manager in a new MainThreadUploader, so callers get a
     * fresh wrapper over one shared manager; before initialize it wraps null.
     */
    public static MainThreadUploader getImageLoader() {
        return new MainThreadUploader(imageLoader);
    }

    /**
     * Deletes the files that JpegFileFilter accepts from the image loader's cache directory. A
     * missing directory or a failed listing (null array) is a no-op, and the result of each delete
     * is ignored, so undeletable files are silently left behind.
     */
    final void clearCacheFiles() {
        File cacheDir = com.nostra13.universalimageloader.utils.StorageUtils.getCacheDirectory(this);
        if(cacheDir != null && cacheDir.exists()) {
            File[] files = cacheDir.listFiles(new JpegFileFilter(this));
            if(files != null && files.length > 0) {
                for (File file : files) {
                    if (file != null && file.exists()) {
                        file.delete();
                    }
                }
            }
        }

    }
    /**
     * Closes any open conversation screen, so that startConversation leaves at most one of them on
     * the stack.
     */
    private void finishConversationActivity() {
        ActivityStackManager.getInstance().finishActivityByName(ImConversationActivity.class.getName());
    }

    /**
     * Runs on the caller's thread from initialize, after the image loader is ready. The order
     * matters: the database and location first, then network state and the Volley queue, then the
     * upload manager, then the Rong message types, which need RongIM already set up by onCreate.
     * miitInitialized becomes true only if every earlier step and JLibrary.InitEntry return
     * without throwing.
     */
    private void initComponents() {
        this.database = com.zenvidor.hongyan.android.db.DbManager.getInstance(this);
        LocationHelper.getInstance(getApplicationContext()).start();

        AppSetup.getInstance().init(this.getApplicationContext());
        ConnectChangeReceiver.updateNetworkType(this.getApplicationContext());
        instance.requestQueue = Volley.newRequestQueue(instance.getApplicationContext());
        com.qiniu.android.storage.Configuration.Builder configBuilder = new com.qiniu.android.storage.Configuration.Builder();
        // Uploads are split into 262144-byte (256 KiB) chunks, and files of 524288 bytes (512 KiB)
        // or more go through the chunked path rather than a single put.
        configBuilder.chunkSize(262144);
        configBuilder.putThreshhold(524288);
        configBuilder.connectTimeout(10);
        configBuilder.responseTimeout(60);
        // the setting hongyan.upload.host (an http URL) points the uploads at another host
        String uploadHost = System.getProperty("hongyan.upload.host");
        configBuilder.zone(uploadHost == null ? com.qiniu.android.common.FixedZone.zone0
                : new com.qiniu.android.common.FixedZone(new String[]{java.net.URI.create(uploadHost).getAuthority()}));
        com.qiniu.android.storage.Configuration config = configBuilder.build();
        // Written through instance into the static field, which is what getImageLoader wraps.
        instance.imageLoader = new UploadManager(config);
        this.registerRongMessageTypes();
        AppUtils.init(this);
        // The app key comes from manifest metadata and the channel from ChannelUtils, so builds
        // for different channels report separately without code changes.
        com.umeng.analytics.MobclickAgent.startWithConfigure(new com.umeng.analytics.MobclickAgent.UMAnalyticsConfig(this,
                MetaDataUtils.getMetaData("UMENG_APPKEY"), ChannelUtils.getChannel(),
                com.umeng.analytics.MobclickAgent.EScenarioType.E_UM_NORMAL, true));
        VoipManager.getInstance().init();
        JLibrary.InitEntry(this);
        this.miitInitialized = true;
    }

    /**
     * The annotation only quiets lint for the API 18 call; it adds no runtime version check.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    private void configureStrictMode() {
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();

    }

    public Bundle getSavedBundle() {
        return this.savedBundle;
    }
    public boolean isStarted() {
        return this.hasStarted;
    }

    public DeskPrefs getAppConfig() {
        return appConfig;
    }


    /**
     * A null process name (lookup failed) matches neither branch, so such a process gets neither
     * RongIM nor main-process setup, but still gets the StrictMode call at the end.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        this.created = true;
        String processName = getCurrentProcessName(this);
        // RongIM is also set up in its own push process, which needs the client library but none
        // of the app's UI services.
        if (getPackageName().equals(processName) || "io.rong.push".equals(processName)) {
            RongIM.init(this);
        }

        // Everything below runs only in the main UI process, so background processes do not start
        // the chat service, payment or login helpers a second time.
        if (getPackageName().equals(processName)) {
            appConfig = DeskPrefs.open(this);
            com.opensource.svgaplayer.k.c.b().a(this);
            AccountManager.getInstance();
            BeautyCache.getInstance(this);
            // The payment tool is set up with the two literal values given here.
            LiupayTools.getInstance().initPay("YOUR_LIUPAY_APP_ID", "YOUR_LIUPAY_APP_KEY");
            AuthManager.init(this);
            initWeChat();
            DensityUtils.init(this.getApplicationContext());
            ToastUtils.init(getApplicationContext());
            // Both login helpers are registered after AuthManager.init has run on the line above.
            AuthManager.getInstance().register(new WxAccessHelper());
            AuthManager.getInstance().register(new QQAccessHelper());
            // From API 26 on, a service started while the app may be in the background has to be
            // started as a foreground service, hence the split.
            if (Build.VERSION.SDK_INT < 26) {
                startService(new Intent(this, ChatRoomService.class));
            } else {
                startForegroundService(new Intent(this, ChatRoomService.class));
            }
            // Lifecycle events of every activity in the main process flow to
            // AppLifecycleCallbacks, which is handed this application.
            this.registerActivityLifecycleCallbacks(new AppLifecycleCallbacks(this));
        }
        this.configureStrictMode();
    }

    @Override
    public void onLowMemory() {
        AppLogger.e(TAG, "onLowMemory");
        super.onLowMemory();
    }

    @Override
    public void onTerminate() {
        AppLogger.d(TAG, "onTerminate");
        super.onTerminate();
    }

    //内存回收自动回调这个方法
    @Override
    public void onTrimMemory(int level) {
        AppLogger.d(TAG, "onTrimMemory");
        // The image loader is stopped only in the main process, the one that set it up through
        // initialize.
        if (getPackageName().equals(getCurrentProcessName(this))) {
            ImageLoaderHelper.getInstance().stop();
        }
        super.onTrimMemory(level);
    }

    public void initWeChat() {
        // The API object is created without an app id and with signature checking on; registerApp
        // then binds it to ThirdPartyKeys.wxAppId. Both steps must run before any WeChat share or
        // login uses the static wxApi.
        wxApi = WXAPIFactory.createWXAPI(this, null, true);
        wxApi.registerApp(ThirdPartyKeys.wxAppId);
    }

    /**
     * RongContext and MessageLoader must be set up before any template is registered. Each custom
     * message class is registered as a type so that it can be decoded, and those shown in a
     * conversation list also get a template provider. BanaccountMessage is paired with
     * ReportMessageProvider2, and several live and voice-room types are registered without a
     * provider here.
     */
    public void registerRongMessageTypes() {
        RongContext.init(this);
        MessageLoader.init(this);
        conversationProvider = new HongyanPrivateConversationProvider();
        RongContext.getInstance().registerConversationTemplate(new SystemConversationProvider());
        RongContext.getInstance().registerConversationTemplate(conversationProvider);
        RongIM.registerMessageType(VIPExpiredMessage.class);
        RongIM.registerMessageTemplate(new VipExpiredMessageProvider());
        RongIM.registerMessageTemplate(new TextMessageProvider());
        RongIM.registerMessageType(TrueLoveMessage.class);
        RongIM.registerMessageType(ReportMessage.class);
        RongIM.registerMessageTemplate(new ReportMessageProvider());
        RongIM.registerMessageType(InterlocutionMessaage.class);
        RongIM.registerMessageTemplate(new InterlocutionMessageProvider());
        RongIM.registerMessageType(UpgradeMessage.class);
        RongIM.registerMessageTemplate(new UpgradeMessageProvider());
        RongIM.registerMessageType(OneSystemMessage.class);
        RongIM.registerMessageTemplate(new OneSystemMessageProvider());
        RongIM.registerMessageType(TwoSystemMessage.class);
        RongIM.registerMessageTemplate(new TwoSystemMessageProvider());
        RongIM.registerMessageType(GiftMessage.class);
        RongIM.registerMessageTemplate(new GiftMessageProvider());
        RongIM.registerMessageType(VoiceOrVideoChatMessage.class);
        RongIM.registerMessageTemplate(new VoiceOrVideoChatProvider());
        RongIM.registerMessageType(ShutupMessage.class);
        RongIM.registerMessageTemplate(new ShutupMessageProvider());
        RongIM.registerMessageType(LiftBanMessage.class);
        RongIM.registerMessageTemplate(new LiftBanMessageProvider());
        RongIM.registerMessageType(BanaccountMessage.class);
        RongIM.registerMessageTemplate(new ReportMessageProvider2());
        RongIM.registerMessageType(LivingMessage.class);
        RongIM.registerMessageTemplate(new LivingMessageProvider());
        RongIM.registerMessageType(AudioAndVideoTipsMessage.class);
        RongIM.registerMessageTemplate(new AudioAndVideoTipsMessageProvider());
        RongIM.registerMessageType(BeautyUpgradeMessage.class);
        RongIM.registerMessageTemplate(new BeautyUpgradeProvider());
        RongIM.registerMessageType(ZhengYouLingMessage.class);
        RongIM.registerMessageTemplate(new ZhengYouLingProvider());
        RongIM.registerMessageType(CallInvitationMessage.class);
        RongIM.registerMessageTemplate(new CallInvitationProvider());
        RongIM.registerMessageType(BeautyCallInvitationMessage.class);
        RongIM.registerMessageTemplate(new BeautyCallInvitationProvider());
        RongIM.registerMessageType(VoiceOrVideoCallResultMessage.class);
        RongIM.registerMessageTemplate(new VoiceOrVideoCallResultProvider());
        RongIM.registerMessageType(BeautyLiveStartMessage.class);
        // Swaps in the app's own input extensions after the conversation templates exist and
        // before the behaviour and receive listeners are set.
        this.replaceDefaultExtensionModule();
        RongIM.setConversationBehaviorListener(new ConversationBehaviorHandler());

        RongIM.registerMessageType(EntryMessage.class);
        RongIM.registerMessageType(LiveGiftMessage.class);
        RongIM.registerMessageType(QuitMessage.class);
        RongIM.registerMessageType(ZhenAiMessage.class);
        RongIM.registerMessageType(ShareMessage.class);
        RongIM.registerMessageType(LiveShutupMessage.class);
        RongIM.registerMessageType(LiveInBlackMessage.class);
        RongIM.registerMessageType(LiveUserLevelUpgradeMessage.class);
        RongIM.registerMessageType(LiveHoneyLevelUpgradeMessage.class);
        RongIM.registerMessageType(NewFansNumMessage.class);
        RongIM.registerMessageType(ExtentionMessage.class);
        // A single receive listener is installed for every incoming message; the types registered
        // after it still reach it, because registration is not tied to the listener.
        RongIM.setOnReceiveMessageListener(new MessageReceiveListener());
        //语音聊天室
        RongIM.registerMessageType(ChatRoomInviteMessage.class);
        RongIM.registerMessageTemplate(new ChatRoomInviteProvider());
        RongIM.registerMessageType(UpperMicroNotifyMessage.class);
        RongIM.registerMessageType(DownMicroNotifyMessage.class);
        RongIM.registerMessageType(EntranceMessage.class);
        RongIM.registerMessageType(PKActivityStartMessage.class);
        RongIM.registerMessageType(PKActivityEndMessage.class);
        RongIM.registerMessageType(PublicChannelSwitchMessage.class);
        RongIM.registerMessageType(BlockMicroMessage.class);
        RongIM.registerMessageType(CleanChannelMessage.class);
        RongIM.registerMessageType(ForbideMircroMessage.class);
        RongIM.registerMessageType(ForbideSendMsgMessage.class);
        RongIM.registerMessageType(KickOffUserMessage.class);
        RongIM.registerMessageType(PadLockMessage.class);
        RongIM.registerMessageType(LeaveMicroMessage.class);
        RongIM.registerMessageType(ManagerChange.class);
        RongIM.registerMessageType(RedEnvelopEndMessage.class);
        RongIM.registerMessageType(RedEnvelopePrepareMessage.class);
        RongIM.registerMessageType(ChatRoomGiftMessage.class);
        RongIM.registerMessageType(PublicMessage.class);
        RongIM.registerMessageType(FamilyBadgeUpgradeMessage.class);
        RongIM.registerMessageType(VoipGiftMessage.class);
        RongIM.registerMessageTemplate(new SystemTipsMessageProvider());
    }

    /**
     * True only once initComponents has completed, JLibrary setup included.
     */
    public boolean isMiitInitialized() {
        return this.miitInitialized;
    }

    /**
     * Set by initialize right after the image loader is set up, before the other components start.
     */
    public boolean isImageReady() {
        return this.imageReady;
    }


    public static Context getAppContext() {
        return instance;
    }

    /**
     * Delegates to the setter with null so that any override of setSavedBundle also sees the
     * clear.
     */
    public void clearSavedBundle() {
        this.setSavedBundle((Bundle) null);
    }

    /**
     * Must be called once with the already created application; everything here runs on the
     * caller's thread except the final InitializationThread. The image loader is set up before
     * initComponents, so code run from there can already load images.
     */
    public static void initialize(com.zenvidor.hongyan.android.application.sfApplication application, com.zenvidor.hongyan.android.application.InitCallback callback) {
        b.c.a.a.a_2.a(application);
        MobSDK.init(application);
        ActivityManager activityManager = (ActivityManager) application.getSystemService(Context.ACTIVITY_SERVICE);
        // One eighth of the app's memory class, in bytes, for the image cache
        int memoryCacheSize = activityManager.getMemoryClass() * 1048576 / 8;
        ImageLoaderHelper.getInstance().init(application, R.drawable.default_header, memoryCacheSize, ThirdPartyKeys.StoragePaths.imageCacheDir);
        application.imageReady = true;
        application.initComponents();
        File httpCacheDir = new File(application.getApplicationContext().getCacheDir(), "http");

        try {
            // Caps the HTTP response cache at 134217728 bytes (128 MiB) in the app's cache/http
            // directory. If installing fails, only the message is logged and requests simply run
            // uncached.
            HttpResponseCache.install(httpCacheDir, 134217728L);
        } catch (IOException e) {
            AppLogger.e(TAG, e.getMessage());
        }

        // The thread is given both the application and the callback, so any completion signal
        // comes from that thread and not from this method.
        Thread initThread = new InitializationThread(application, callback);
        // The lowest priority, so the background setup gives way to the UI thread.
        initThread.setPriority(Thread.MIN_PRIORITY);
        initThread.start();
    }

    public static void unregisterEventBus(Object subscriber) {
        eventBus.unregister(subscriber);
    }

    public static void postEvent(Object event) {
        eventBus.post(event);
    }

    public static void postToMain(Runnable runnable) {
        mainHandler.post(runnable);
    }

    /**
     * The isRegistered check makes repeated calls with the same subscriber harmless, so screens
     * can call this on every start without tracking state.
     */
    public static void registerEventBus(Object subscriber) {
        if(!eventBus.isRegistered(subscriber)) {
            eventBus.register(subscriber);
        }

    }

    /**
     * Matches this process's pid against the running-process list and returns its name, or null if
     * the pid is not listed.
     */
    public static String getCurrentProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
        if (processes == null) {
            // Fall back to the process command line when the running process list is unavailable
            FileReader fileReader = null;
            BufferedReader reader = null;
            try {
                // The cmdline file holds NUL-separated arguments. readLine takes the first line,
                // and trim drops trailing NULs along with spaces, since it strips every character
                // at or below U+0020. An empty file makes readLine return null, which is caught
                // and yields null.
                fileReader = new FileReader("/proc/" + pid + "/cmdline");
                reader = new BufferedReader(fileReader);
                return reader.readLine().trim();
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            } finally {
                // The reader is closed before the FileReader it wraps, and close errors are
                // swallowed so that they cannot replace the value already being returned.
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (Exception ignored) {
                    }
                }
                if (fileReader != null) {
                    try {
                        fileReader.close();
                    } catch (Exception ignored) {
                    }
                }
            }
        }

        for (ActivityManager.RunningAppProcessInfo processInfo : processes) {
            if (processInfo.pid == pid) {
                return processInfo.processName;
            }
        }
        return null;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setSavedBundle(Bundle bundle) {
        this.savedBundle = bundle;
    }

    public interface InitCallback {
        void onComplete();
    }

    /**
     * Looks for the first DefaultExtensionModule, stopping the iteration before changing the list.
     * Only if one is found is it unregistered and MessageExtensionModule registered in its place,
     * so with no default module (or a null list) nothing is added.
     */
    public void replaceDefaultExtensionModule() {
        List<IExtensionModule> modules = RongExtensionManager.getInstance().getExtensionModules();
        if(modules != null) {
            Iterator<IExtensionModule> iterator = modules.iterator();

            IExtensionModule defaultModule;
            while(true) {
                if(!iterator.hasNext()) {
                    defaultModule = null;
                    break;
                }

                IExtensionModule module = iterator.next();
                if(module instanceof DefaultExtensionModule) {
                    defaultModule = module;
                    break;
                }
            }

            if(defaultModule != null) {
                RongExtensionManager.getInstance().unregisterExtensionModule(defaultModule);
                RongExtensionManager.getInstance().registerExtensionModule(new MessageExtensionModule());
            }

        }
    }
    /**
     * Throws IllegalArgumentException for a null context, a null type or an empty targetId, and
     * ExceptionInInitializerError if RongContext was never set up.
     */
    public void startConversation(Context context, Conversation.ConversationType type, String targetId, String title) {
        if(context != null && !TextUtils.isEmpty(targetId) && type != null) {
            if(RongContext.getInstance() == null) {
                throw new ExceptionInInitializerError("RongCloud SDK not init");
            } else {
                this.finishConversationActivity();
                Uri uri = Uri.parse("rong://" + context.getApplicationInfo().packageName).buildUpon().appendPath("conversation").appendPath(type.getName().toLowerCase()).appendQueryParameter("targetId", targetId).appendQueryParameter("title", title).build();
                Intent intent = new Intent("android.intent.action.VIEW", uri);
                intent.addCategory("android.intent.category.DEFAULT");
                // NEW_TASK is required because the activity is started from the Application
                // context, which has no task of its own.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        } else {
            throw new IllegalArgumentException();
        }
    }

}
