// Stand-in for the Agora signalling SDK, written from the app's calls. In-process and alone: sign-in,
// sign-out and channel join/leave succeed; an invite finds no peer online and fails; ending one's
// own invite is reported back; refuse, accept and channel messages go nowhere. Callbacks are posted
// to the main thread. receiveInvite is the one input: a peer's invite, for tests.
package io.agora;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AgoraAPIOnlySignal extends AgoraAPI {
    private static AgoraAPIOnlySignal instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private CallBack callBack;
    private volatile int online;

    public static synchronized AgoraAPIOnlySignal getInstance(Context context, String appId) {
        if (instance == null) {
            instance = new AgoraAPIOnlySignal();
        }
        return instance;
    }

    public void callbackSet(CallBack callBack) {
        this.callBack = callBack;
    }

    public int isOnline() {
        return online;
    }

    /**
     * Unlike the SDK, no argument is checked: any account or token signs in.
     */
    public void login2(String appId, String account, String token, int uid, String deviceID,
                       int retrySec, int retryCount) {
        online = 1;
        post(new Event(Event.LOGIN, null, account, uid, null));
    }

    public void logout() {
        online = 0;
        post(new Event(Event.LOGOUT, null, null, 0, null));
    }

    public void channelJoin(String channelID) {
        post(new Event(Event.JOINED, channelID, null, 0, null));
    }

    public void channelLeave(String channelID) {
        post(new Event(Event.LEFT, channelID, null, 0, null));
    }

    public void channelInviteUser2(String channelID, String account, String extra) {
        post(new Event(Event.INVITE_FAILED, channelID, account, 0, extra));
    }

    public void channelInviteAccept(String channelID, String account, int uid) {
    }

    public void channelInviteRefuse(String channelID, String account, int uid, String extra) {
    }

    public void channelInviteEnd(String channelID, String account, int uid) {
        post(new Event(Event.INVITE_END, channelID, account, uid, null));
    }

    public void messageChannelSend(String channelID, String msg, String msgID) {
    }

    public void receiveInvite(String channelID, String account, String extra) {
        post(new Event(Event.INVITE_RECEIVED, channelID, account, 0, extra));
    }

    private void post(Event event) {
        handler.post(event);
    }

    private class Event implements Runnable {
        static final int LOGIN = 0;
        static final int LOGOUT = 1;
        static final int JOINED = 2;
        static final int LEFT = 3;
        static final int INVITE_FAILED = 4;
        static final int INVITE_END = 5;
        static final int INVITE_RECEIVED = 6;

        private final int type;
        private final String channelID;
        private final String account;
        private final int uid;
        private final String extra;

        Event(int type, String channelID, String account, int uid, String extra) {
            this.type = type;
            this.channelID = channelID;
            this.account = account;
            this.uid = uid;
            this.extra = extra;
        }

        @Override
        public void run() {
            CallBack cb = callBack;
            if (cb == null) {
                return;
            }
            switch (type) {
                case LOGIN:
                    cb.onLoginSuccess(uid, 0);
                    break;
                case LOGOUT:
                    cb.onLogout(0);
                    break;
                case JOINED:
                    cb.onChannelJoined(channelID);
                    break;
                case LEFT:
                    cb.onChannelLeaved(channelID, 0);
                    break;
                case INVITE_FAILED:
                    cb.onInviteFailed(channelID, account, uid, 1, extra);
                    break;
                case INVITE_END:
                    cb.onInviteEndByMyself(channelID, account, uid);
                    break;
                case INVITE_RECEIVED:
                    cb.onInviteReceived(channelID, account, uid, extra);
                    break;
            }
        }
    }
}
