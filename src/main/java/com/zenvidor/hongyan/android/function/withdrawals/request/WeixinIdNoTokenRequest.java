/*
 * Abstract base that declares only the bean type for a token and key response. It overrides
 * neither buildParams nor parseResponse, so both are left to subclasses. Its one constructor
 * passes a null URL and a null listener, so subclasses built through it supply neither to
 * BaseRequest.
 */
package com.zenvidor.hongyan.android.function.withdrawals.request;

import com.zenvidor.hongyan.android.common.IBean;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;

public abstract class WeixinIdNoTokenRequest extends BaseRequest<WeixinIdNoTokenRequest.WeixinIdNoTokenBean> {

    protected WeixinIdNoTokenRequest() {
        // The casts on null select which BaseRequest constructor is meant, the one taking a String
        // URL and a listener.
        super((String) null, (ResponseListener<WeixinIdNoTokenBean>) null);
    }

    /**
     * Holds token and key pairs for front, back and body. It matches
     * WeixinAuth2Request.IdNoTokenBean field for field but does not implement Serializable. The
     * fields start null and are changed only through the setters below.
     */
    public class WeixinIdNoTokenBean implements IBean {
        private String front_token;
        private String front_key;
        private String back_token;
        private String back_key;
        private String body_token;
        private String body_key;

        public String getBack_key() {
            return back_key;
        }

        public String getBack_token() {
            return back_token;
        }

        public String getBody_key() {
            return body_key;
        }

        public String getBody_token() {
            return body_token;
        }

        public String getFront_key() {
            return front_key;
        }

        public String getFront_token() {
            return front_token;
        }

        public void setBack_key(String back_key) {
            this.back_key = back_key;
        }

        public void setBack_token(String back_token) {
            this.back_token = back_token;
        }

        public void setBody_key(String body_key) {
            this.body_key = body_key;
        }

        public void setBody_token(String body_token) {
            this.body_token = body_token;
        }

        public void setFront_key(String front_key) {
            this.front_key = front_key;
        }

        public void setFront_token(String front_token) {
            this.front_token = front_token;
        }
    }
}
