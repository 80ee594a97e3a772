// Stand-in for QQ connect's QQToken (app id, access token and open id), written from the app's calls.
package com.tencent.connect.auth;

public class QQToken {
    private String accessToken;
    private String openId;

    public QQToken(String appId) {
    }

    /**
     * expiresIn is ignored, so a session never expires here; QQToken in the QQ SDK also checks the
     * expiry time.
     */
    public void setAccessToken(String accessToken, String expiresIn) {
        this.accessToken = accessToken;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public boolean isSessionValid() {
        return accessToken != null && openId != null;
    }
}
