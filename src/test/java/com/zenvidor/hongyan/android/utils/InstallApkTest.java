package com.zenvidor.hongyan.android.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.StrictMode;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InstallApkTest {

    /**
     * A downloaded update is handed to the installer through a content uri it may read: the phone (target 28)
     * stops an app that hands a file uri to another app, as the policy below does.
     */
    @Test
    public void downloadedPackageIsHandedToTheInstaller() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StrictMode.VmPolicy before = StrictMode.getVmPolicy();
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().detectFileUriExposure().penaltyDeathOnFileUriExposure().build());
        File apk = new File(ToastUtils2.getDownloadDir(app), "download/app-9.apk");
        apk.getParentFile().mkdirs();
        new FileOutputStream(apk).close();
        try {
            ToastUtils2.installApk(app, apk.getAbsolutePath());
        } finally {
            StrictMode.setVmPolicy(before);
        }
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals("content", install.getData().getScheme());
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }
}
