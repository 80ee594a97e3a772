package com.zenvidor.hongyan.android.module.plugin;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.activity.IActivity;
import com.zenvidor.hongyan.android.function.mine.MineServer;
import com.zenvidor.hongyan.android.function.plugin.bean.AppVersionHolder;
import com.zenvidor.hongyan.android.function.plugin.download.DownloadManager;
import com.zenvidor.hongyan.android.function.plugin.download.PluginDownloadService;

import java.io.File;
import java.math.BigInteger;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UpdatePluginTest {

    @Rule
    public final MineServer server = new MineServer();

    final Application app = RuntimeEnvironment.getApplication();
    final byte[] plugin = "plugin build 9".getBytes();
    Activity activity;

    @Before
    public void setUp() throws Exception {
        server.replyBytes("files/plugin-9.apk", plugin);
        // a fresh start of the app: no version known yet, managers bound to this test's application
        AppVersionHolder.setAppVersion(null);
        PluginUpdateManager.instance = null;
        DownloadManager.instance = null;
        PluginDownloadService service = Robolectric.buildService(PluginDownloadService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, PluginDownloadService.class), service.onBind(null));
        activity = Robolectric.buildActivity(IActivity.class).setup().get();
    }

    private void checkAndUpdate(String md5) {
        server.reply("app/version", "{\"status\":1,\"data\":{\"version_code\":999,\"file_md5\":\"" + md5
                + "\",\"download\":\"" + server.host + "files/plugin-9.apk\"}}");
        PluginUpdateManager.getInstance(app).checkAndUpdate(activity);
        assertEquals("1", server.await("app/version").get("c"));
    }

    private Intent awaitStarted(final String action) {
        final Intent[] started = {null};
        MineServer.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Intent next = shadowOf(app).getNextStartedActivity();
                if (next != null && action.equals(next.getAction())) {
                    started[0] = next;
                }
                return started[0] != null;
            }
        });
        return started[0];
    }

    /** The plugin update asks for the version, downloads the file, checks its MD5 and hands it to the installer. */
    @Test
    public void pluginIsDownloadedCheckedAndInstalled() throws Exception {
        checkAndUpdate(String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(plugin))));
        Intent install = awaitStarted(Intent.ACTION_VIEW);
        assertEquals("application/vnd.android.package-archive", install.getType());
        File read = new File(app.getCacheDir(), "installer-read.apk");
        Files.copy(app.getContentResolver().openInputStream(install.getData()), read.toPath());
        assertArrayEquals(plugin, Files.readAllBytes(read.toPath()));
    }

    /** A file whose MD5 does not match is fetched once more, then dropped with a failure notice. */
    @Test
    public void pluginWithWrongChecksumIsNotInstalled() {
        checkAndUpdate("0123456789abcdef0123456789abcdef");
        final String failed = app.getString(R.string.str_download_fail);
        MineServer.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return failed.equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertEquals(failed, ShadowToast.getTextOfLatestToast());
        for (Intent started; (started = shadowOf(app).getNextStartedActivity()) != null; ) {
            assertNotEquals(Intent.ACTION_VIEW, started.getAction());
        }
    }
}
