// Stand-in for the Agora signalling SDK's AgoraAPI (base of AgoraAPIOnlySignal and its callback
// type), written from the app's calls.
package io.agora;

public abstract class AgoraAPI {

    public static abstract class CallBack {
        public void onLoginSuccess(int uid, int fd) {
        }

        public void onLoginFailed(int ecode) {
        }

        public void onLogout(int ecode) {
        }

        public void onChannelJoined(String channelID) {
        }

        public void onChannelLeaved(String channelID, int ecode) {
        }

        public void onChannelUserJoined(String account, int uid) {
        }

        public void onInviteReceived(String channelID, String account, int uid, String extra) {
        }

        public void onInviteAcceptedByPeer(String channelID, String account, int uid, String extra) {
        }

        public void onInviteRefusedByPeer(String channelID, String account, int uid, String extra) {
        }

        public void onInviteFailed(String channelID, String account, int uid, int ecode, String extra) {
        }

        public void onInviteEndByPeer(String channelID, String account, int uid, String extra) {
        }

        public void onInviteEndByMyself(String channelID, String account, int uid) {
        }

        public void onMessageChannelReceive(String channelID, String account, int uid, String msg) {
        }
    }
}
