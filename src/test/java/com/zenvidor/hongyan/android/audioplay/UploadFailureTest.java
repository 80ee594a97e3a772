package com.zenvidor.hongyan.android.audioplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.application.sfApplication;
import com.zenvidor.hongyan.android.common.ApiUrls;

import backend.Backend;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class UploadFailureTest {

    private Backend backend;

    @After
    public void tearDown() {
        backend.stop();
        System.clearProperty("hongyan.upload.host");
    }

    /** An upload the upload host never takes is answered on the main thread: the failure is shown and the caller told, so its spinner can stop. */
    @Test
    public void failedUploadIsShownAndReported() throws Exception {
        backend = Backend.start();
        // nothing listens where the uploads go
        ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        // Set after Backend.start and before start-up, so this address is the one in place.
        System.setProperty("hongyan.upload.host", "http://127.0.0.1:" + closed.getLocalPort() + "/");
        closed.close();
        CountDownLatch started = new CountDownLatch(1);
        sfApplication.initialize(sfApplication.getInstance(), started::countDown);
        started.await(10, TimeUnit.SECONDS);
        File photo = File.createTempFile("avatar", ".jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3, 4});
        final boolean[] failed = new boolean[1];
        // The token request goes to the backend. Only the upload goes to the closed port.
        UploadManager.getInstance().upload(false, true, ApiUrls.apiUrl("qiniu/headeruptoken2"), photo, new UploadManager.UploadCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailure() {
                failed[0] = true;
            }
        });
        // Up to 20 s, twice the bound used elsewhere.
        for (long end = System.currentTimeMillis() + 20000; !failed[0] && System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(failed[0]);
        // The failure must have been shown as well as reported.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.str_upload_failure), ShadowToast.getTextOfLatestToast());
    }
}
