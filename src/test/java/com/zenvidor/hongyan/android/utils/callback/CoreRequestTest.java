package com.zenvidor.hongyan.android.utils.callback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zenvidor.hongyan.android.CoreBackend;
import com.zenvidor.hongyan.android.activity.TokenRefresher;
import com.zenvidor.hongyan.android.common.ApiUrls;
import com.zenvidor.hongyan.android.common.bean.UserBasicBean;
import com.zenvidor.hongyan.android.common.request.UserBasicRequest;
import com.zenvidor.hongyan.android.function.account.AccountManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The request layer: common parameters and signature, reply parsing, error codes, token refresh. */
@RunWith(RobolectricTestRunner.class)
public class CoreRequestTest {

    private CoreBackend backend;

    @Before
    public void startBackend() throws Exception {
        backend = new CoreBackend();
        AccountManager.getInstance().getAccountInfo().setUid("1001");
        AccountManager.getInstance().setTokens("tok-1");
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void requestCarriesCommonParamsAndValidSignature() throws Exception {
        backend.reply = "{\"status\":1,\"data\":{\"first_gold_charge\":1,\"hide_give\":2}}";
        Listener<UserBasicBean> listener = new Listener<>();
        new UserBasicRequest(listener).post();

        assertCommonParamsSigned(backend.next(), "GET");
        listener.await();
        assertEquals(1, listener.result.getFirst_gold_charge());
        assertEquals(2, listener.result.getHide_give());

        listener = new Listener<>();
        new UserBasicRequest(listener).get2();
        assertCommonParamsSigned(backend.next(), "POST");
        listener.await();
        assertEquals(1, listener.result.getFirst_gold_charge());
    }

    private static void assertCommonParamsSigned(Map<String, String> sent, String method) {
        assertNotNull("no request reached the server", sent);
        assertEquals(method, sent.get("method"));
        assertEquals("user/basic", sent.get("path"));
        assertEquals("tok-1", sent.get("tokens"));
        assertEquals("1001", sent.get("uid"));
        assertEquals("2", sent.get("device"));
        assertNotNull(sent.get("imei"));
        assertNotNull(sent.get("versioncode"));
        Map<String, String> signed = new HashMap<>();
        for (String key : new String[]{"imei", "platform", "prid", "tokens", "versioncode", "uid", "androidId", "oaid"}) {
            if (sent.get(key) != null && !sent.get(key).isEmpty()) {
                signed.put(key, sent.get(key));
            }
        }
        assertTrue(sent.get("sign").matches("[0-9a-f]{32}"));
        assertEquals(CryptoUtils.sign(signed), sent.get("sign"));
    }

    @Test
    public void requestsOwnUidWinsOverTheSignedInOne() throws Exception {
        new OwnUidRequest().execute();
        Map<String, String> sent = backend.next();
        assertNotNull("no request reached the server", sent);
        assertEquals("2001", sent.get("uid"));
        assertEquals("tok-1", sent.get("tokens"));
    }

    static class OwnUidRequest extends ObjectRequest<JSONObject> {
        OwnUidRequest() {
            super(ApiUrls.buildUrl("report"), null);
        }

        @Override
        public RequestParams buildParams() {
            RequestParams params = new RequestParams();
            params.put("uid", "2001");
            return params;
        }

        @Override
        public JSONObject parseResponse(JSONObject json) {
            return json;
        }
    }

    @Test
    public void errorAnswersBecomeTheRequestErrorsCallersBranchOn() throws Exception {
        assertError("{\"status\":0,\"msg\":{\"error\":{\"1001\":\"coins short\"}}}", 1001, "coins short");
        assertError("{\"status\":0,\"msg\":{\"2002\":\"blocked\"}}", 2002, "blocked");
        assertError("{\"status\":3,\"msg\":\"try later\"}", 3, "try later");
        assertError("<html>", -2, RequestError.MSG_EMPTY_RESPONSE);
        backend.status = 500;
        assertError("{\"status\":1,\"data\":{}}", -3, RequestError.MSG_NETWORK_ERROR);

        backend.status = 200;
        AccountManager.getInstance().getAccountInfo().setIsLogin(true);
        assertError("{\"status\":0,\"msg\":\"nologin\"}", 0, "nologin");
        assertFalse("a nologin answer signs the user out", AccountManager.getInstance().isLogin());
    }

    @Test
    public void tokenRefreshDecryptsTheReplyAndStoresTheNewTokens() throws Exception {
        backend.tkSuffix = "YOUR_TOKEN_KEY_SUFFIX";
        backend.reply = "{\"status\":1,\"data\":{\"server_millisecond\":\"soon\"}}";
        Listener<String> listener = new Listener<>();
        TokenRefresher.obtain(listener).post();
        Map<String, String> sent = backend.next();
        assertEquals("freshentokens", sent.get("path"));
        assertTrue(sent.get("tk").matches("[0-9]{6}"));
        assertEquals("tok-1", sent.get("tokens"));
        listener.await();
        assertEquals(-4, listener.error.getCode());

        backend.reply = "{\"status\":1,\"data\":{\"tokens\":\"tok-2\",\"purchased_vip\":0}}";
        listener = new Listener<>();
        TokenRefresher.obtain(listener).post();
        listener.await();
        assertEquals("tok-2", listener.result);
        assertEquals("tok-2", AccountManager.getInstance().getAccountInfo().getTokens());

        backend.tkSuffix = null;
        backend.requests.clear();
        new UserBasicRequest(new Listener<UserBasicBean>()).post();
        assertEquals("tok-2", backend.next().get("tokens"));
    }

    private void assertError(String answer, int code, String message) throws Exception {
        backend.reply = answer;
        Listener<UserBasicBean> listener = new Listener<>();
        UserBasicRequest request = new UserBasicRequest(listener);
        request.post();
        listener.await();
        assertEquals(answer, code, listener.error.getCode());
        assertEquals(message, listener.error.getMessage());
        assertFalse(request.isLoading());
    }

    static class Listener<T> implements BaseRequest.ResponseListener<T> {
        volatile boolean done;
        T result;
        RequestError error;

        @Override
        public void onSuccess(T t) {
            result = t;
            done = true;
        }

        @Override
        public void onError2(RequestError requestError) {
            error = requestError;
            done = true;
        }

        void await() throws InterruptedException {
            for (int i = 0; i < 500 && !done; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            assertTrue("no answer delivered", done);
        }
    }
}
