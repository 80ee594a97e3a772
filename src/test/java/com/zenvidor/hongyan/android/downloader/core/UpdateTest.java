package com.zenvidor.hongyan.android.downloader.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.activity.ClientUpdateActivity;
import com.zenvidor.hongyan.android.function.mine.MineServer;
import com.zenvidor.hongyan.android.function.mine.setting.SettingActivity;
import com.zenvidor.hongyan.android.utils.ToastUtils2;

import java.io.File;
import java.util.concurrent.Callable;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UpdateTest {

    @Rule
    public final MineServer server = new MineServer();

    /**
     * A newer version reported to the settings screen is offered; taking it starts the download through the
     * update services, which fails as the code has it (the file is opened with the mode the code hides): the
     * update screen closes, the update notification shows the download error and the file stays empty.
     */
    @Test
    public void newerVersionIsOfferedAndItsDownloadFails() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        byte[] apk = new byte[70000];
        for (int i = 0; i < apk.length; i++) {
            apk[i] = (byte) i;
        }
        server.replyBytes("files/app-9.apk", apk);
        // A version code far above the installed one, so the settings screen marks a newer
        // version.
        server.reply("app/version", "{\"status\":1,\"data\":{\"version_code\":999,\"version_name\":\"9.9.9\","
                + "\"update_content\":\"Faster\",\"download\":\"" + server.host + "files/app-9.apk\"}}");

        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The badge is checked only after the version request has been answered.
        server.await("app/version");
        assertEquals(View.VISIBLE, setting.findViewById(R.id.iv_newversion).getVisibility());
        setting.findViewById(R.id.ly_appversion).performClick();
        assertEquals("9.9.9", ((TextView) setting.findViewById(R.id.tv_version)).getText().toString());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Cleared so that the next started service is the one the download button starts.
        shadowOf(app).clearStartedServices();
        setting.findViewById(R.id.btn_downloadapp).performClick();

        Intent download = shadowOf(app).getNextStartedService();
        // The download intent names only an action; the package manager must resolve it to
        // DownloadService.
        assertEquals(DownloadService.class.getName(), app.getPackageManager().resolveService(download, 0).serviceInfo.name);
        Intent screen = shadowOf(app).getNextStartedActivity();
        assertEquals(ClientUpdateActivity.class.getName(), screen.getComponent().getClassName());

        // the update screen binds the update service, which follows the download the other service runs
        ClientUpdateService updates = Robolectric.buildService(ClientUpdateService.class, screen).create().get();
        // Binding is not real here: bindService is given the binder of the service built above.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, ClientUpdateService.class), updates.onBind(screen));
        final ClientUpdateActivity progress = Robolectric.buildActivity(ClientUpdateActivity.class, screen).setup().get();
        // The download runs only after the screen has bound, so the screen follows it as it fails.
        Robolectric.buildService(DownloadService.class, download).create().startCommand(0, 1);
        MineServer.waitFor(() -> app.getString(R.string.str_download_res_error).equals(noticeStatus(app)));
        assertEquals(app.getString(R.string.str_download_res_error), noticeStatus(app));
        MineServer.waitFor(() -> progress.isFinishing());
        assertTrue(progress.isFinishing());
        // File.length() is 0 both for an empty file and for one that does not exist.
        assertEquals(0, new File(ToastUtils2.getCacheDirPath(app) + "/download", "app-9.apk").length());
    }

    /**
     * The update screen bound once the download has already failed hears it as it binds: it says the download
     * failed and closes.
     */
    @Test
    public void updateScreenBoundAfterTheFailureShowsIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        server.replyBytes("files/app-10.apk", new byte[70000]);
        String url = server.host + "files/app-10.apk";
        String name = app.getString(R.string.app_name) + app.getString(R.string.str_version_update);
        // The name and url match the extras the screen is opened with below, so the screen finds
        // this task.
        DownloadTask task = new DownloadTask(url, null, name, new File(ToastUtils2.getDownloadDir(app), "/download").getAbsolutePath(), url);
        Intent download = new Intent("com.zenvidor.hongyan.android.downloader.clientupdate").putExtra("data", task);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Robolectric.buildService(DownloadService.class, download).create().startCommand(0, 1);
        ClientUpdateService updates = Robolectric.buildService(ClientUpdateService.class).create().get();
        // The update service is created after the download has started and reads the task from its
        // own list.
        MineServer.waitFor(() -> updates.taskList.findTaskById(task.getUuid()).isFailed());

        Intent screen = new Intent(app, ClientUpdateActivity.class).putExtra("name", name).putExtra("url", url);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, ClientUpdateService.class), updates.onBind(screen));
        ClientUpdateActivity progress = Robolectric.buildActivity(ClientUpdateActivity.class, screen).setup().get();
        // Runs the main-looper work the binding triggers, which includes the toast and finishing
        // the screen.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.str_download_fail), ShadowToast.getTextOfLatestToast());
        assertTrue(progress.isFinishing());
    }

    /** The status line of the update notification, as the notification draws it. */
    private static String noticeStatus(Context app) {
        // The update notification is read by id 999 and is null until posted. Its status text is
        // read by inflating its remote views.
        Notification notice = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(999);
        return notice == null ? null : ((TextView) notice.contentView.apply(app, null).findViewById(R.id.speed)).getText().toString();
    }
}
