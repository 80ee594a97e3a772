package com.zenvidor.hongyan.android.application;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;

import backend.Backend;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Base64;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class UploadHostTest {

    private Backend backend;

    @After
    public void tearDown() {
        backend.stop();
        // Cleared so the setting does not outlive this test.
        System.clearProperty("hongyan.upload.host");
    }

    /** With hongyan.upload.host set, the app's upload manager sends a file to that host, which keeps it under its key. */
    @Test
    public void uploadGoesToTheHostTheSettingNames() throws Exception {
        backend = Backend.start();
        CountDownLatch started = new CountDownLatch(1);
        // Start-up must finish before the upload manager is used.
        sfApplication.initialize(sfApplication.getInstance(), started::countDown);
        started.await(10, TimeUnit.SECONDS);
        // The deadline is now in seconds plus 3600, so the token stays valid for an hour.
        String policy = "{\"scope\":\"hongyan\",\"deadline\":" + (System.currentTimeMillis() / 1000 + 3600) + "}";
        // The upload token's three-part form: fixed key and signature, then the URL-safe Base64 of
        // the policy.
        String token = "ak:sign:" + Base64.getUrlEncoder().encodeToString(policy.getBytes("UTF-8"));
        final ResponseInfo[] result = new ResponseInfo[1];
        final JSONObject[] reply = new JSONObject[1];
        byte[] photo = {1, 2, 3, 4, 5};
        sfApplication.getImageLoader().put(photo, "photo1.jpg", token, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                result[0] = info;
                reply[0] = response;
            }
        }, null);
        // The completion is posted to the main thread, so each round idles it, for up to 10 s.
        for (long end = System.currentTimeMillis() + 10000; result[0] == null && System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(String.valueOf(result[0]), result[0].isOK());
        assertEquals("photo1.jpg", reply[0].getString("key"));
        // The backend keeps the uploaded bytes under the upload key.
        assertArrayEquals(photo, backend.store.files.get("photo1.jpg"));
    }
}
