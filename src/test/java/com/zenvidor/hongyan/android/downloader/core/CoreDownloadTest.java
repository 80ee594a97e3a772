package com.zenvidor.hongyan.android.downloader.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.zenvidor.hongyan.android.download.ErrorMessages;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The update download: the service takes the task, asks for the rest of the file and reports how it ended. */
@RunWith(RobolectricTestRunner.class)
public class CoreDownloadTest {

    private final byte[] apk = new byte[100000];
    private final List<String> ranges = new CopyOnWriteArrayList<>();
    private HttpServer server;
    private String base;

    @Before
    public void startServer() throws Exception {
        for (int i = 0; i < apk.length; i++) {
            apk[i] = (byte) (i * 31 + 7);
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new FileHandler());
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /**
     * The download asks for the rest of the part on disk; the code opens the file with the mode it
     * hides (an empty string), which the file refuses, so the task ends failed with the download error
     * and the part on disk stays as it was.
     */
    @Test
    public void updateDownloadAsksForTheRestThenFailsToOpenItsFile() throws Exception {
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "resume");
        dir.mkdirs();
        FileOutputStream part = new FileOutputStream(new File(dir, "app.apk"));
        part.write(apk, 0, 40000);
        part.close();

        Listener listener = start(new DownloadTask(base + "app.apk", null, "Update", dir.getPath(), base + "app.apk"));
        DownloadTask task = failed(listener);

        assertTrue(ranges.toString(), ranges.contains("bytes=40000-"));
        assertEquals(ErrorMessages.getErrorMessage(104), task.getReferer());
        assertEquals(1, listener.complete.getCount());
        assertArrayEquals(Arrays.copyOf(apk, 40000), Files.readAllBytes(new File(dir, "app.apk").toPath()));
    }

    @Test
    public void missingFileEndsAsAFailedTask() throws Exception {
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "missing");
        Listener listener = start(new DownloadTask(base + "gone.apk", null, "Update", dir.getPath(), "gone.apk"));
        DownloadTask task = failed(listener);
        assertFalse(task.isCompleted());
        assertEquals(ErrorMessages.getErrorMessage(103), task.getReferer());
        assertEquals(1, listener.complete.getCount());
    }

    /**
     * A newer update whose file has the name of an earlier one still listed runs under a task the list
     * does not hold: its failure still reaches the listeners, as its preparing, start, connection, error
     * and end each tell them of it.
     */
    @Test
    public void updateUnderTheNameOfAListedOneReportsItsFailure() throws Exception {
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "again");
        failed(start(new DownloadTask(base + "1.1/update.apk", null, "Update", dir.getPath(), base + "1.1/update.apk")));

        Listener newer = start(new DownloadTask(base + "1.2/update.apk", null, "Update", dir.getPath(), base + "1.2/update.apk"));
        for (int i = 0; i < 500 && newer.changes.size() < 5; i++) {
            Thread.sleep(20);
        }
        assertEquals(5, newer.changes.size());
    }

    private static DownloadTask failed(Listener listener) throws InterruptedException {
        DownloadTask task = null;
        for (int i = 0; i < 500; i++) {
            task = DownloadManager.getInstance().getClientUpdateTasks().findTaskById(listener.uuid);
            if (task != null && task.getState() == DownloadTask.STATE_FAILED) {
                break;
            }
            Thread.sleep(20);
        }
        assertEquals(DownloadTask.STATE_FAILED, task.getState());
        return task;
    }

    private Listener start(DownloadTask task) {
        Intent intent = new Intent("com.zenvidor.hongyan.android.downloader.clientupdate");
        intent.putExtra("data", task);
        Listener listener = new Listener(task.getUuid());
        DownloadService service = Robolectric.buildService(DownloadService.class, intent).create().get();
        DownloadManager.getInstance().getClientUpdateTasks().addListener(listener);
        service.onStart(intent, 1);
        return listener;
    }

    static class Listener implements DownloadListener2 {
        final String uuid;
        final CountDownLatch complete = new CountDownLatch(1);
        final List<String> changes = new CopyOnWriteArrayList<>();

        Listener(String uuid) {
            this.uuid = uuid;
        }

        @Override
        public void onTaskChanged(String id) {
            if (uuid.equals(id)) {
                changes.add(id);
            }
        }

        @Override
        public void onTaskComplete(String id) {
            if (uuid.equals(id)) {
                complete.countDown();
            }
        }
    }

    class FileHandler implements HttpHandler {
        @Override
        public void handle(HttpExchange ex) {
            try {
                if (!ex.getRequestURI().getPath().equals("/app.apk")) {
                    ex.sendResponseHeaders(404, -1);
                    ex.close();
                    return;
                }
                String range = ex.getRequestHeaders().getFirst("Range");
                int from = 0;
                if (range != null) {
                    ranges.add(range);
                    from = Integer.parseInt(range.substring(6, range.indexOf('-')));
                    ex.getResponseHeaders().add("Content-Range", "bytes " + from + "-" + (apk.length - 1) + "/" + apk.length);
                }
                ex.sendResponseHeaders(range != null ? 206 : 200, apk.length - from);
                OutputStream out = ex.getResponseBody();
                out.write(Arrays.copyOfRange(apk, from, apk.length));
                out.close();
            } catch (Exception e) {
                ex.close();
            }
        }
    }
}
