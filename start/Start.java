/*
 * THE START of the app. It does the host's part: Robolectric plays the phone. It is not a test.
 * It starts the backend stand-in (stubs/backend, which points hongyan.api.host, hongyan.web.host and
 * hongyan.upload.host at itself), grants the permissions the manifest asks for, creates the real
 * sfApplication (Robolectric does, from the manifest) and activity/PermissionActivity, and from then on
 * follows every activity and service that the app itself starts, with the app's own intents, while the
 * phone's clock keeps up with real time. An image asked of another app (gallery, camera, crop) it
 * answers with a small picture, as the phone would; its cameras record a small file. It reads
 * commands on standard input, one a line, and after each prints the screen: the activity, each
 * visible view with an id name or text (a view is shown when it lies within its own window, so a narrow
 * centred dialog or popup shows; a checked view, or a selected one, says so; a web view says the URL it
 * loaded), an open dialog or popup window, the last toast, and each notification the app posted since
 * (title and text). After each command the screen's views compute their scroll, as a phone's drawing
 * does, so a pager's smooth scroll (a tab tap) ends on its new page.
 *
 * Run it from the project's root, after the README's build:
 *
 *     mvn -B -q -ntp test-compile exec:java@start < commands.txt
 *
 * (-Dbuild.dir=DIR works as for the build; without "< file" it reads what is typed.) Maven runs main()
 * here, which gives the phone a JVM of its own (java -Drobolectric.usePreinstrumentedJars=false -Xmx3g,
 * -XX:TieredStopAtLevel=1: on the C1 compiler alone, as the pom's tests, since JDK 17's C2 can crash,
 * -classpath ... Start phone, in the project's root) reading the standard input. Commands:
 *   show                        the screen again
 *   tap <id-name or text>       clicks the view (in an open popup or dialog, else the activity), or its
 *                               nearest clickable parent, or its row of a list; a view set not clickable
 *                               with no clickable parent does nothing
 *   tap <id-name> <n>           the same on the n-th (from 0) shown view of that id (a room's seats)
 *   hold <id-name or text> [n]  a long press: the view or its nearest long-clickable parent, or its row
 *   type <id-name> <text>       sets a text field's text (the rest of the line, spaces kept)
 *   send <id-name>              the soft keyboard's action key on the field (its editor action: send,
 *                               done...)
 *   code <id-name> <mobile>     types into the field the latest SMS code the backend printed for mobile
 *   row <list id-name> <n>      clicks position n (from 0) of a list, grid or recycler view; on a pager,
 *                               goes to page n (as swipes do)
 *   back [n]                    the back key (dialog, popup, else the activity); n presses as quick as
 *                               a user's
 *   notice                      opens the latest notification, as a tap on it does (its content intent)
 *   lock, unlock                sets the phone's key-guard (locked: the lock screen shows)
 *   launch                      the home screen's icon: starts the launcher activity when the app is
 *                               closed (what it stored is kept), else brings it back to the front
 *   wait <seconds>              lets time pass
 *   quit                        ends; so does the end of the input
 *   im <uid> <tag> <json>       the IM stand-in delivers a message from user uid to the signed-in user,
 *                               decoded through the message type registered under the tag (the system
 *                               notices, tags ending in "news", in the system conversation)
 *   invite <uid> <voice|video>  the signalling stand-in delivers uid's call, with the extra that the
 *                               app's own caller code sends
 *   expire <uid>                the backend ends uid's sessions, as a server does; the next request
 *                               answers nologin
 * Lines starting with # are echoed, not run.
 */

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.service.notification.StatusBarNotification;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.zenvidor.hongyan.android.activity.PermissionActivity;
import com.zenvidor.hongyan.android.function.account.AccountManager;
import com.zenvidor.hongyan.android.function.voip.CallSource;
import com.zenvidor.hongyan.android.function.voip.CallType;
import com.zenvidor.hongyan.android.function.voip.bean.VoipBean;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamcorderProfile;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowService;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowViewGroup;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Instant;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import backend.Backend;
import backend.Store;
import io.agora.AgoraAPIOnlySignal;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

public class Start {

    public static void main(String[] args) throws Exception {
        // Without the single argument "phone", this is Maven's JVM: it starts the phone's JVM,
        // rooted at args[0] or ".".
        if (args.length != 1 || !args[0].equals("phone")) {
            launchPhone(args.length > 0 ? args[0] : ".");
            return;
        }
        // a service the app binds is created and bound for real
        System.setProperty("robolectric.bindRealServices", "true");
        // Phone.run() holds the whole session, and a failure prints as its trace.
        Result result = new JUnitCore().run(Phone.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        // the backend's and the app's threads must not keep the JVM alive
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** Run from Maven (exec:java): the phone's JVM, with this class path, in the project's root. */
    private static void launchPhone(String root) throws Exception {
        StringBuilder classpath = new StringBuilder(System.getProperty("java.class.path"));
        // Under a URL class loader, its URLs are the class path to hand on. Otherwise the JVM's
        // own java.class.path is used.
        if (Start.class.getClassLoader() instanceof URLClassLoader) {
            classpath.setLength(0);
            for (URL url : ((URLClassLoader) Start.class.getClassLoader()).getURLs()) {
                classpath.append(classpath.length() == 0 ? "" : File.pathSeparator).append(new File(url.toURI()));
            }
        }
        // The same java binary as this JVM runs Start with "phone", sharing standard input and
        // output.
        Process phone = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
                "-Drobolectric.usePreinstrumentedJars=false", "-Xmx3g", "-XX:TieredStopAtLevel=1",
                "-classpath", classpath.toString(), "Start", "phone")
                .directory(new File(root)).inheritIO().start();
        // Ending Maven's JVM ends the phone's too.
        Runtime.getRuntime().addShutdownHook(new Thread(phone::destroy));
        int code = phone.waitFor();
        // A non-zero exit code is passed on; zero returns normally.
        if (code != 0) {
            System.exit(code);
        }
    }

    /** The phone: Robolectric's sandbox, with the manifest and resources that the build hands it. */
    @RunWith(RobolectricTestRunner.class)
    @Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = {RealTabHost.class, RealTabSpec.class, Recorder.class, Surface.class})
    public static class Phone {
        // The screen is 360 by 640 dp at xhdpi, 2 px per dp: 720 by 1280 pixels.
        @Test
        public void run() throws Exception {
            new Start().loop();
        }
    }

    /** Tab hosts and their specs run their real code (Robolectric's own shadow puts tabs elsewhere). */
    @Implements(TabHost.class)
    public static class RealTabHost extends ShadowViewGroup {
    }

    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }

    /** The phone's recorder: a stopped recording leaves a small file at the output path. */
    @Implements(MediaRecorder.class)
    public static class Recorder extends ShadowMediaRecorder {
        @Implementation
        @Override
        protected void stop() {
            // The file is written after the shadow's own stop, at the path the app set. A failed
            // write becomes an unchecked exception.
            super.stop();
            try {
                Files.write(new File(getOutputPath()).toPath(), "a recorded video".getBytes("UTF-8"));
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** A surface view's surface is made once it is on the window, and its holder's callbacks hear of it. */
    @Implements(SurfaceView.class)
    public static class Surface extends ShadowSurfaceView {
        @Implementation
        @Override
        protected void onAttachedToWindow() {
            // Posted, so the callbacks run on the main looper once the attach is over. The list is
            // copied so that a callback may add or remove callbacks.
            realView.post(() -> {
                for (SurfaceHolder.Callback c : new ArrayList<>(getFakeSurfaceHolder().getCallbacks())) {
                    c.surfaceCreated(getFakeSurfaceHolder());
                }
            });
        }
    }

    /** The backend's prints, with each SMS code it sends kept by mobile, as the phone receives it. */
    private static class Sms extends PrintStream {
        private static final Pattern CODE = Pattern.compile("SMS to (\\S+): code (\\S+)");
        private final Map<String, String> codes;

        Sms(PrintStream out, Map<String, String> codes) {
            // Flushes on each println, so the backend's prints appear at once.
            super(out, true);
            this.codes = codes;
        }

        @Override
        public void println(String line) {
            // Only println(String) is watched. A later code for the same mobile replaces the
            // earlier one.
            Matcher m = CODE.matcher(String.valueOf(line));
            if (m.find()) {
                codes.put(m.group(1), m.group(2));
            }
            super.println(line);
        }
    }

    /**
     * The loop compares this by identity, so only the object that readInput adds ends it. A typed
     * line reading "end of input" runs as a command like any other.
     */
    private static final String END = new String("end of input");

    /** One activity on the stack: the top one is resumed, those below it are stopped. */
    private static class Screen {
        ActivityController<? extends Activity> controller;
        Activity activity;
        Intent intent;
        Screen caller;
        /**
         * A new screen is set up to resumed, so this starts true; it turns false only when the
         * screen is covered.
         */
        boolean resumed = true;
    }

    private final PrintStream out = System.out;
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<Screen> stack = new ArrayList<>();
    /**
     * Started services by class name. lastStart holds each one's newest start id, from a counter
     * shared by all.
     */
    private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    private final Map<String, Integer> lastStart = new HashMap<>();
    private final BlockingQueue<String> input = new LinkedBlockingQueue<>();
    private final Map<String, String> codes = new ConcurrentHashMap<>();
    private final Map<String, String> notices = new HashMap<>();
    private String notice;
    private int toasts;
    /**
     * The number of bound connections at the last follow().
     */
    private int bound;
    private int startId;

    /** Real time (Robolectric's clock is the phone's, which moves only as runClock moves it). */
    private static long real() {
        return Instant.now().toEpochMilli();
    }

    void loop() throws Exception {
        // requestedPermissions is null when the manifest asks for none.
        String[] permissions = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
        if (permissions != null) {
            shadowOf(app).grantPermissions(permissions);
        }
        // Pictures and recordings go to external storage, so it reads as mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // the phone plays each sound the app asks for: five seconds of it
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(5000, 0));
        gallery();
        cameras();
        // Set before start, so the backend's first prints already pass through Sms.
        Backend.out = new Sms(out, codes);
        Backend.start();
        daemon(Start::runClock, "clock");
        daemon(this::readInput, "stdin");
        // A launch that throws is printed, and the loop still runs with whatever screen there is.
        try {
            launch(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, PermissionActivity.class));
        } catch (Throwable t) {
            report(t);
        }
        // Up to 10 s for the first screen to settle.
        settle(10000);
        print();
        // Polls every 20 ms. A null poll means no input yet, and the phone still ticks, so posts,
        // timers and scrollers move on between commands.
        for (String line; (line = input.poll(20, TimeUnit.MILLISECONDS)) != END; ) {
            if (line == null) {
                tick();
            } else if (!line.trim().isEmpty()) {
                out.println("> " + line.trim());
                if (line.trim().equals("quit")) {
                    break;
                } else if (!line.trim().startsWith("#")) {
                    try {
                        command(line);
                    } catch (Throwable t) {
                        report(t);
                    }
                    // A wait has already ticked for its whole span, and settle(0) ticks no more.
                    // Other commands get up to 8 s for the screen to go quiet.
                    settle(line.trim().startsWith("wait") ? 0 : 8000);
                    print();
                }
            }
        }
        out.flush();
    }

    private static void daemon(Runnable task, String name) {
        Thread thread = new Thread(task, name);
        thread.setDaemon(true);
        thread.start();
    }

    private void readInput() {
        try {
            BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
            for (String line; (line = in.readLine()) != null; ) {
                input.put(line);
            }
        } catch (Exception e) {
            // the end of the input as well
        }
        input.add(END);
    }

    private void command(String line) throws Exception {
        String[] w = line.trim().split("\\s+", 2);
        String rest = w.length > 1 ? w[1] : "";
        // At most three parts, so the JSON of an im command keeps its spaces.
        String[] a = rest.split("\\s+", 3);
        switch (w[0]) {
            case "show":
                break;
            case "tap":
                tap(rest, false);
                break;
            case "hold":
                tap(rest, true);
                break;
            case "type":
                // Strips "type", the id and one space only: "type name  a b" types " a b".
                type(a[0], line.replaceFirst("^\\s*type\\s+\\S+\\s?", ""));
                break;
            case "send":
                send(a[0]);
                break;
            case "code":
                // The latest code the backend printed for that mobile, as Sms kept it.
                if (a.length < 2 || !codes.containsKey(a[1])) {
                    out.println("error: no SMS code was sent to " + (a.length < 2 ? "?" : a[1]));
                } else {
                    type(a[0], codes.get(a[1]));
                }
                break;
            case "row":
                row(a[0], a.length > 1 ? Integer.parseInt(a[1]) : -1);
                break;
            case "back":
                // A count that is not a number throws, and the loop reports it. frames() between
                // presses lets each one take effect before the next.
                for (int i = rest.isEmpty() ? 1 : Integer.parseInt(rest); i > 0; i--) {
                    back();
                    frames();
                }
                break;
            case "notice":
                notice();
                break;
            case "lock":
            case "unlock":
                shadowOf((KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE)).setKeyguardLocked(w[0].equals("lock"));
                break;
            case "launch":
                // With no activity the launcher activity starts afresh. A resumed top goes through
                // home and back: pause, stop, restart, resume.
                if (top() == null) {
                    launch(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, PermissionActivity.class));
                } else if (top().resumed) {
                    top().controller.pause().stop().restart().resume();
                }
                break;
            case "wait":
                // Fractions are allowed: "wait 1.5" ticks for 1500 ms of real time, one tick per
                // 20 ms.
                for (long end = real() + (long) (Double.parseDouble(rest) * 1000); real() < end; Thread.sleep(20)) {
                    tick();
                }
                break;
            case "im":
                im(a);
                break;
            case "invite":
                invite(a[0], a.length > 1 ? a[1] : "");
                break;
            case "expire":
                // Sessions belonging to that uid are removed under the store's lock.
                synchronized (Backend.get().store) {
                    Backend.get().store.sessions.values().removeIf(uid -> uid.toString().equals(a[0]));
                }
                break;
            default:
                out.println("error: unknown command " + w[0]);
        }
    }

    // ---- the clock, and what the app starts ----

    /**
     * The phone's clock keeps up with real time, also while the main thread is busy (a view that
     * reposts itself until its scroller's time is up waits on it). It never goes back: the app's own
     * SystemClock.sleep moves it at once.
     */
    private static void runClock() {
        long realStart = real();
        long phoneStart = SystemClock.uptimeMillis();
        while (true) {
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                return;
            }
            // This is how far the phone's clock lags real time since the start. Example: 1000 ms
            // of real time have passed and the phone has moved 400 ms, so it advances by 600. A
            // negative lag, after the app's own sleep pushed the clock ahead, is left alone, so
            // time never runs back.
            long behind = phoneStart + real() - realStart - SystemClock.uptimeMillis();
            if (behind > 0) {
                ShadowSystemClock.advanceBy(behind, TimeUnit.MILLISECONDS);
            }
        }
    }

    /** Runs what is due on the main thread, then follows what the app started and finished. */
    private void tick() {
        try {
            // Runs what is due by the phone's current time. Later posts wait for the clock to
            // reach them.
            shadowOf(Looper.getMainLooper()).idle();
            follow();
            for (View root : windows()) {
                scroll(root);
            }
        } catch (Throwable t) {
            // Reported rather than thrown, so the loop goes on.
            report(t);
        }
    }

    /** Ticks until the screen has not changed for 1.5 s of real time, or max ms have gone. */
    private void settle(long max) throws InterruptedException {
        long start = real();
        long quiet = start;
        // Each change resets the quiet mark. With max 8000, a screen that keeps changing ends the
        // wait after 8 s, and a still one after 1.5 s.
        for (String last = screen(), now; real() - start < max && real() - quiet < 1500; last = now) {
            Thread.sleep(20);
            tick();
            now = screen();
            if (!now.equals(last)) {
                quiet = real();
            }
        }
    }

    /** The windows shown: the top activity's, its dialogs, the popup. */
    private List<View> windows() {
        List<View> roots = new ArrayList<>();
        if (top() != null) {
            roots.add(top().activity.getWindow().getDecorView());
        }
        for (Dialog d : dialogs()) {
            roots.add(d.getWindow().getDecorView());
        }
        if (popup() != null) {
            // A popup contributes its content view, not a decor view.
            roots.add(popup().getContentView());
        }
        return roots;
    }

    /** What a frame's drawing does first: each view computes its scroll (a scroller moves on). */
    private static void scroll(View v) {
        v.computeScroll();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            scroll(((ViewGroup) v).getChildAt(i));
        }
    }

    private void follow() throws Exception {
        List<Intent> started = new ArrayList<>();
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
            started.add(i);
        }
        // a bind is noted as a start too: the newest ones are the binds, which Robolectric serves
        int binds = Math.max(0, shadowOf(app).getBoundServiceConnections().size() - bound);
        bound = shadowOf(app).getBoundServiceConnections().size();
        for (int i = 0; i < started.size() - binds; i++) {
            startService(started.get(i));
        }
        List<String> stopped = new ArrayList<>();
        for (Intent i; (i = shadowOf(app).getNextStoppedService()) != null; ) {
            ResolveInfo r = app.getPackageManager().resolveService(i, 0);
            // An unresolved stop gives "", which names no service.
            stopped.add(r == null ? "" : r.serviceInfo.name);
        }
        for (String name : services.keySet()) {
            ShadowService service = shadowOf(services.get(name).get());
            // stopSelf(), or stopSelf(id) with the id of the latest start
            if (service.isStoppedBySelf() || service.getStopSelfId() == lastStart.get(name) || service.getStopSelfResultId() == lastStart.get(name)) {
                stopped.add(name);
            }
        }
        for (String name : stopped) {
            if (services.containsKey(name)) {
                services.remove(name).destroy();
            }
        }
        List<Intent> activities = new ArrayList<>();
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
            // Each intent goes to the front, so they launch in the reverse of the order the queue
            // hands them out.
            activities.add(0, i);
        }
        for (Intent i : activities) {
            launch(i);
        }
        // those below first, so that the top one hands on to one that stays
        for (Screen s : new ArrayList<>(stack)) {
            if (s.activity.isFinishing() || s.activity.isDestroyed()) {
                close(s, true);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private void startService(Intent intent) throws Exception {
        ResolveInfo r = app.getPackageManager().resolveService(intent, 0);
        // Services of other packages are printed, not started.
        if (r == null || !app.getPackageName().equals(r.serviceInfo.packageName)) {
            out.println("(outside the app: service " + intent + ")");
            return;
        }
        ServiceController<? extends Service> c = services.get(r.serviceInfo.name);
        // Created once. Each start calls onStartCommand again with a new id.
        if (c == null) {
            c = Robolectric.buildService((Class<Service>) Class.forName(r.serviceInfo.name), intent).create();
            services.put(r.serviceInfo.name, c);
        }
        lastStart.put(r.serviceInfo.name, ++startId);
        c.get().onStartCommand(intent, 0, startId);
    }

    private Screen top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1);
    }

    @SuppressWarnings("unchecked")
    private void launch(Intent intent) throws Exception {
        PackageManager pm = app.getPackageManager();
        // An explicit component is used as given. An implicit intent is resolved, and it stays in
        // the app only when an app activity answers it.
        ResolveInfo r = intent.getComponent() != null ? null : pm.resolveActivity(intent, 0);
        if (r != null && app.getPackageName().equals(r.activityInfo.packageName)) {
            intent.setComponent(new ComponentName(r.activityInfo.packageName, r.activityInfo.name));
        } else if (intent.getComponent() == null) {
            if (!picture(intent)) {
                out.println("(outside the app: " + intent.getAction() + " " + (intent.getData() == null ? "" : intent.getData()) + ")");
            }
            return;
        }
        ActivityInfo info;
        try {
            info = pm.getActivityInfo(intent.getComponent(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            out.println("error: no activity " + intent.getComponent().getClassName() + " in the manifest");
            return;
        }
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(info.name);
        int flags = intent.getFlags();
        boolean singleTop = info.launchMode == ActivityInfo.LAUNCH_SINGLE_TOP || (flags & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0;
        boolean single = info.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK || info.launchMode == ActivityInfo.LAUNCH_SINGLE_INSTANCE;
        Screen same = null;
        for (Screen s : stack) {
            // The last match is kept, so with several instances the topmost unfinished one is the
            // one reused.
            same = s.activity.getClass() == type && !s.activity.isFinishing() ? s : same;
        }
        // NEW_TASK with CLEAR_TASK empties the whole stack. Closing without reveal resumes nothing
        // in between.
        if ((flags & Intent.FLAG_ACTIVITY_NEW_TASK) != 0 && (flags & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            while (!stack.isEmpty()) {
                close(top(), false);
            }
        } else if (same != null && ((flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0 || single)) {
            while (top() != same) {
                close(top(), false);
            }
            // Under CLEAR_TOP, a standard-mode target is closed too and a fresh one is built. A
            // singleTop or single-task one gets onNewIntent instead, restarted first when stopped.
            if (!singleTop && !single) {
                close(same, false);
            } else if (same.resumed) {
                same.controller.newIntent(intent);
                return;
            } else {
                same.controller.restart().newIntent(intent).resume();
                same.resumed = true;
                return;
            }
        } else if (same != null && same == top() && singleTop) {
            same.controller.newIntent(intent);
            return;
        }
        Screen below = top();
        Screen s = new Screen();
        s.intent = intent;
        // Only an activity started for a result keeps its caller, which close() hands the result
        // to.
        s.caller = requestCode(intent) >= 0 ? below : null;
        s.controller = Robolectric.buildActivity(type, intent);
        s.activity = s.controller.get();
        // Android's order: the one below pauses before the new one is created, and stops only once
        // the new one has resumed.
        boolean cover = below != null && below.resumed;
        if (cover) {
            below.controller.pause();
        }
        stack.add(s);
        try {
            s.controller.setup();
        } catch (Throwable t) {
            stack.remove(s);
            if (cover) {
                below.controller.resume();
            }
            throw t;
        }
        if (cover) {
            below.controller.stop();
            below.resumed = false;
        }
    }

    /** The request code the intent was started with (-1: no result wanted). */
    private static int requestCode(Intent intent) {
        // Reads Robolectric's private record of a start for result by reflection. Any failure,
        // including no record, counts as -1, so no result is delivered.
        try {
            Method m = ShadowInstrumentation.class.getDeclaredMethod("getTargetAndRequestCodeForIntent", Intent.class);
            m.setAccessible(true);
            Object found = m.invoke(Shadow.extract(ShadowInstrumentation.getInstrumentation()), intent);
            Field code = found.getClass().getDeclaredField("requestCode");
            code.setAccessible(true);
            return code.getInt(found);
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * Finishes an activity: when it was on top (and reveal), the one below comes back, with the result
     * when it asked for one.
     */
    private void close(Screen s, boolean reveal) {
        // Android's order: the finishing one pauses, the one below restarts, gets its result and
        // resumes, and only then is the finishing one stopped and destroyed.
        stack.remove(s);
        // Only a resumed top closed with reveal brings back the one below. The clear-flag loops in
        // launch() pass false.
        Screen below = reveal && s.resumed ? top() : null;
        if (s.resumed) {
            s.controller.pause();
        }
        if (below != null) {
            below.controller.restart();
        }
        // A result goes only to a caller still on the stack. A caller closed meanwhile gets
        // nothing.
        if (s.caller != null && stack.contains(s.caller)) {
            ShadowActivity result = shadowOf(s.activity);
            shadowOf(s.caller.activity).receiveResult(s.intent, result.getResultCode(), result.getResultIntent());
        }
        if (below != null) {
            below.controller.resume();
            below.resumed = true;
        }
        if (s.resumed) {
            s.controller.stop();
        }
        s.controller.destroy();
    }

    // ---- the phone's gallery and camera ----

    /** The app's checks for a gallery or camera find one (picture() answers for it). */
    private void gallery() throws Exception {
        // The gallery's package is not the app's, so launch() hands its picks and captures to
        // picture() instead of building an activity.
        ComponentName gallery = new ComponentName("phone.gallery", "phone.gallery.Gallery");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(gallery);
        IntentFilter pick = new IntentFilter(Intent.ACTION_PICK);
        pick.addCategory(Intent.CATEGORY_DEFAULT);
        pick.addDataScheme("content");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(gallery, pick);
        IntentFilter camera = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        camera.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(gallery, camera);
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
    }

    /** The phone's cameras, a back one (it has the low quality profile) and a front one. */
    private static void cameras() {
        for (int i = 0; i < 2; i++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            info.facing = i == 0 ? Camera.CameraInfo.CAMERA_FACING_BACK : Camera.CameraInfo.CAMERA_FACING_FRONT;
            ShadowCamera.addCameraInfo(i, info);
        }
        // Only camera 0 gets a profile: QUALITY_LOW at 176 × 144 pixels and 30 frames a second.
        ShadowCamcorderProfile.addProfile(0, CamcorderProfile.QUALITY_LOW, ShadowCamcorderProfile.createProfile(30,
                CamcorderProfile.QUALITY_LOW, MediaRecorder.OutputFormat.MPEG_4, MediaRecorder.VideoEncoder.H264, 192000, 30, 176, 144,
                MediaRecorder.AudioEncoder.AAC, 12200, 8000, 1));
    }

    /** The phone's media store, as far as a camera capture needs it: a scanned file keeps its file URI. */
    public static class MediaStoreProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            // The file named by arg comes back as its file URI under EXTRA_STREAM.
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
            return out;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Queries find nothing, and inserts, updates and deletes change nothing.
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * An image asked for with a result that no app component gives: a gallery pick (ACTION_PICK or
     * ACTION_GET_CONTENT of images), a camera capture or a crop into EXTRA_OUTPUT. The phone answers
     * RESULT_OK with a small picture (the backend's placeholder.png), as a gallery or camera would.
     */
    private boolean picture(Intent intent) throws Exception {
        String action = String.valueOf(intent.getAction());
        // With no MIME type, the data URI's text is matched instead, so a pick on the images
        // content URI counts too.
        String type = intent.getType() != null ? intent.getType() : String.valueOf(intent.getData());
        Uri output = intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        boolean pick = (action.equals(Intent.ACTION_PICK) || action.equals(Intent.ACTION_GET_CONTENT))
                && (type.startsWith("image/") || type.startsWith(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString()));
        // A capture or crop counts only with an EXTRA_OUTPUT URI, which receives the picture.
        boolean made = output != null && (action.equals(MediaStore.ACTION_IMAGE_CAPTURE) || action.equals("com.android.camera.action.CROP"));
        Screen s = top();
        // Without a request code nobody waits for a picture, so the intent is reported as outside
        // the app.
        if (!(pick || made) || s == null || requestCode(intent) < 0) {
            return false;
        }
        // Every pick overwrites the same picked.png in Pictures.
        File file = pick ? new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "picked.png")
                : new File(output.getPath());
        file.getParentFile().mkdirs();
        Files.copy(Store.placeholder().toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        out.println((pick ? "gallery: picked " : action.equals(MediaStore.ACTION_IMAGE_CAPTURE) ? "camera: took " : "crop: cropped into ") + file);
        // the caller is covered by the other app, and comes back with the result
        s.controller.pause().stop().restart();
        // The result's data is the picked file's URI, or, for a capture or crop, the EXTRA_OUTPUT
        // URI the app gave.
        shadowOf(s.activity).receiveResult(intent, Activity.RESULT_OK, new Intent().setData(pick ? Uri.fromFile(file) : output));
        s.controller.resume();
        return true;
    }

    // ---- what the screen shows ----

    private void print() {
        out.print(screen());
        // Only toasts shown since the last print count, and of those only the latest is printed.
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            String text = ShadowToast.getTextOfLatestToast();
            Toast toast = ShadowToast.getLatestToast();
            // A toast with its own view and no plain text prints that view's texts.
            if (text == null && toast != null && toast.getView() != null) {
                StringBuilder s = new StringBuilder();
                views(toast.getView(), s);
                text = s.toString().trim();
            }
            out.println("toast: " + text);
        }
        // a notification posted again (a new one, or the same one changed) prints again
        for (StatusBarNotification n : ((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getActiveNotifications()) {
            String text = notification(n.getNotification());
            // The notification object's identity joined with its text. A new post under the same
            // key, or changed text, differs and prints again; an unchanged one prints once.
            String seen = System.identityHashCode(n.getNotification()) + text;
            if (!seen.equals(notices.put(n.getKey(), seen))) {
                // The notice command opens the notification printed last.
                notice = n.getKey();
                out.println("notification:" + text);
            }
        }
        out.flush();
    }

    /** A notification's title and text, or the texts of its own layout. */
    private String notification(Notification n) {
        StringBuilder s = new StringBuilder();
        for (CharSequence c : new CharSequence[] {n.extras.getCharSequence(Notification.EXTRA_TITLE), n.extras.getCharSequence(Notification.EXTRA_TEXT), n.tickerText}) {
            String text = plain(c);
            // A text already quoted, such as a ticker equal to the title, is not repeated.
            s.append(text.isEmpty() || s.indexOf("\"" + text + "\"") >= 0 ? "" : " \"" + text + "\"");
        }
        if (n.contentView != null) {
            try {
                // A layout that fails to inflate is named with its exception rather than thrown.
                texts(n.contentView.apply(app, null), s);
            } catch (Exception e) {
                s.append(" (its layout: ").append(e).append(')');
            }
        }
        return s.length() == 0 ? " (no title or text)" : s.toString();
    }

    private static void texts(View v, StringBuilder s) {
        // A hidden view adds nothing, and neither does anything below it.
        String text = v.getVisibility() == View.VISIBLE ? text(v) : null;
        s.append(text == null ? "" : " " + text);
        for (int i = 0; v.getVisibility() == View.VISIBLE && v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            texts(((ViewGroup) v).getChildAt(i), s);
        }
    }

    private String screen() {
        if (top() == null) {
            return "screen: none (the app is closed)\n";
        }
        StringBuilder s = new StringBuilder("screen: ");
        s.append(top().activity.getClass().getName().replace(app.getPackageName() + ".", "")).append('\n');
        views(top().activity.getWindow().getDecorView(), s);
        for (Dialog d : dialogs()) {
            views(d.getWindow().getDecorView(), s.append("dialog:\n"));
        }
        if (popup() != null) {
            views(popup().getContentView(), s.append("popup:\n"));
        }
        return s.toString();
    }

    /** Dialogs open over the top activity, oldest first. */
    private List<Dialog> dialogs() {
        List<Dialog> open = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // Only showing dialogs of the top activity, or of no activity, count. Those of stopped
            // activities below stay hidden.
            if (d.isShowing() && onTop(d.getContext())) {
                open.add(d);
            }
        }
        return open;
    }

    private PopupWindow popup() {
        PopupWindow p = shadowOf(app).getLatestPopupWindow();
        // The latest popup only, and only while it shows over the top activity.
        return p != null && p.isShowing() && p.getContentView() != null && onTop(p.getContentView().getContext()) ? p : null;
    }

    /** Whether a window of this context shows: the top activity's, or one of no activity. */
    private boolean onTop(Context c) {
        // Wrappers are unwrapped down to an Activity. A context that reaches none, like the
        // application, counts as on top.
        while (c instanceof ContextWrapper && !(c instanceof Activity)) {
            c = ((ContextWrapper) c).getBaseContext();
        }
        return !(c instanceof Activity) || top() != null && c == top().activity;
    }

    private static boolean visible(View v) {
        // (Robolectric sizes no web view: it shows where it is put)
        int w = v instanceof WebView ? Math.max(v.getWidth(), 1) : v.getWidth();
        int h = v instanceof WebView ? Math.max(v.getHeight(), 1) : v.getHeight();
        // A view not yet laid out counts as shown, since its size is still 0.
        if (!v.isShown() || v.isLaidOut() && (w == 0 || h == 0)) {
            return false;
        }
        // not a pager's page left or right of the one shown
        int[] xy = new int[2];
        v.getLocationInWindow(xy);
        int width = v.getRootView().getWidth();
        // Example: on a root 720 px wide, a pager page at x 720 starts past the right edge, and
        // one at x -720 of width 720 ends at 0; both are left out.
        return !v.isLaidOut() || width == 0 || xy[0] < width && xy[0] + w > 0;
    }

    /** The shown views under v, parents before children. */
    private static List<View> shown(View v, List<View> into) {
        if (visible(v)) {
            into.add(v);
            for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
                if (!covered((ViewGroup) v, i)) {
                    shown(((ViewGroup) v).getChildAt(i), into);
                }
            }
        }
        return into;
    }

    /** Whether a later opaque child that takes the touches covers child i (a step added over another): it is neither seen nor touched. */
    private static boolean covered(ViewGroup parent, int i) {
        View v = parent.getChildAt(i);
        for (int j = i + 1; j < parent.getChildCount(); j++) {
            View o = parent.getChildAt(j);
            // The covering sibling must come later, be clickable and opaque, and contain the
            // child's layout bounds in the parent. A partial overlap or a transparent background
            // hides nothing.
            if (o.isShown() && o.isLaidOut() && o.isClickable() && o.getBackground() != null
                    && o.getBackground().getOpacity() == PixelFormat.OPAQUE && o.getLeft() <= v.getLeft() && o.getTop() <= v.getTop()
                    && o.getRight() >= v.getRight() && o.getBottom() >= v.getBottom()) {
                return true;
            }
        }
        return false;
    }

    private void views(View root, StringBuilder s) {
        for (View v : shown(root, new ArrayList<>())) {
            String id = idName(v);
            String text = text(v);
            // A view is listed when it has text or a hint; when it has an id and is something to
            // act on (clickable, list, image, checkable, pager); and always when it is a web view.
            if (text != null || id != null && (v.isClickable() || v instanceof AdapterView || v instanceof RecyclerView
                    || v instanceof ImageView || v instanceof Checkable || v instanceof ViewPager) || v instanceof WebView) {
                s.append("  ").append(id == null ? "" : id).append(id != null && text != null ? " " : "").append(text == null ? "" : text);
                if (v instanceof ViewPager && ((ViewPager) v).getAdapter() != null) {
                    s.append(" (page ").append(((ViewPager) v).getCurrentItem()).append(" of ").append(((ViewPager) v).getAdapter().getCount()).append(')');
                }
                if (v instanceof WebView) {
                    s.append(" (url ").append(shadowOf((WebView) v).getLastLoadedUrl()).append(')');
                }
                s.append(state(v)).append('\n');
            }
        }
    }

    /** Whether the view, or the tab, tag or button it is part of, is checked or selected. */
    private static String state(View v) {
        // Looks at the view, its parent and its grandparent. The first checked Checkable says
        // checked, and the first clickable one ends the search with its selected state.
        for (int i = 0; i < 3 && v != null; i++, v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v instanceof Checkable && ((Checkable) v).isChecked()) {
                return " (checked)";
            } else if (v.isClickable()) {
                return v.isSelected() ? " (selected)" : "";
            }
        }
        return "";
    }

    /** The view's id name, for the app's own ids only. */
    private String idName(View v) {
        try {
            // A top byte of 0x7f marks the app package's own resource ids. Framework ids and NO_ID
            // (-1, top byte 0xff) give null.
            return v.getId() >>> 24 == 0x7f ? app.getResources().getResourceEntryName(v.getId()) : null;
        } catch (Exception e) {
            return null;
        }
    }

    private static String text(View v) {
        String text = v instanceof TextView ? plain(((TextView) v).getText()) : "";
        String hint = v instanceof EditText ? plain(((TextView) v).getHint()) : "";
        // a field of only spaces shows them, not its hint
        return !text.isEmpty() || v instanceof EditText && ((TextView) v).length() > 0 ? "\"" + (text.isEmpty() ? ((TextView) v).getText() : text) + "\""
                : !hint.isEmpty() ? "[" + hint + "]" : null;
    }

    private static String plain(CharSequence text) {
        String s = text == null ? "" : text.toString().replaceAll("\\s+", " ").trim();
        // Whitespace runs become one space. Over 80 characters, the text is cut to 77 plus "...",
        // 80 in all.
        return s.length() > 80 ? s.substring(0, 77) + "..." : s;
    }

    // ---- the commands ----

    private View find(String what, boolean byIdOnly) {
        return find(what, byIdOnly, 0);
    }

    /** The n-th shown view with that id name (else text): in the popup, the top dialog, else the activity. */
    private View find(String what, boolean byIdOnly, int n) {
        // an open dialog, or a popup that takes the focus, keeps the touches from what is below it
        List<View> roots = new ArrayList<>();
        PopupWindow popup = popup();
        List<Dialog> dialogs = dialogs();
        if (popup != null) {
            roots.add(popup.getContentView());
        }
        // A focusable popup keeps out both. Otherwise only the newest dialog is searched, or, with
        // no dialog, the activity.
        if ((popup == null || !popup.isFocusable()) && !dialogs.isEmpty()) {
            roots.add(dialogs.get(dialogs.size() - 1).getWindow().getDecorView());
        } else if ((popup == null || !popup.isFocusable()) && top() != null) {
            roots.add(top().activity.getWindow().getDecorView());
        }
        for (View root : roots) {
            List<View> views = shown(root, new ArrayList<>());
            // Pass 0 matches the id name, pass 1 the exact text, pass 2 the text ignoring case.
            // byIdOnly keeps to pass 0. The first match in that order wins, so an id beats an
            // equal text.
            for (int pass = 0; pass < (byIdOnly ? 1 : 3); pass++) {
                for (View v : views) {
                    String text = v instanceof TextView ? plain(((TextView) v).getText()) : null;
                    // n counts down over every match in order, across passes and roots, so n = 2
                    // returns the third.
                    if ((pass == 0 ? what.equals(idName(v)) : text != null && (pass == 1 ? text.equals(what) : text.equalsIgnoreCase(what))) && n-- == 0) {
                        return v;
                    }
                }
            }
        }
        out.println("error: no view \"" + what + "\" on the screen");
        return null;
    }

    /** A tap (or a long press: hold) on the view, its nearest parent that takes it, or its row. */
    private void tap(String what, boolean hold) {
        Matcher nth = Pattern.compile("(\\S+)\\s+(\\d+)").matcher(what);
        // The "<id> <n>" form applies only when the first word is an id resource of the app.
        // Otherwise the whole line is matched as text, so a text like "Room 2" is still found.
        boolean byPosition = nth.matches() && app.getResources().getIdentifier(nth.group(1), "id", app.getPackageName()) != 0;
        View v = byPosition ? find(nth.group(1), true, Integer.parseInt(nth.group(2))) : find(what, false);
        View c = v;
        // The climb stops at a list's row, so a tap inside a non-clickable row becomes that row's
        // item click.
        while (c != null && !(hold ? c.isLongClickable() : c.isClickable()) && c.getParent() instanceof View && !(c.getParent() instanceof AdapterView)) {
            c = (View) c.getParent();
        }
        if (c != null && !c.isEnabled()) {
            out.println("(" + what + " is not enabled)");
        } else if (c != null && !(hold ? c.isLongClickable() : c.isClickable()) && c.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) c.getParent();
            int position = list.getPositionForView(c);
            if (!hold) {
                list.performItemClick(c, position, list.getItemIdAtPosition(position));
            } else if (list.getOnItemLongClickListener() != null) {
                list.getOnItemLongClickListener().onItemLongClick(list, c, position, list.getItemIdAtPosition(position));
            }
        } else if (c != null && !(hold ? c.isLongClickable() : c.isClickable())) {
            out.println("(" + what + " takes no " + (hold ? "long press)" : "tap)"));
        } else if (c != null) {
            if (hold) {
                c.performLongClick();
            } else {
                c.performClick();
            }
        }
    }

    private void type(String id, String text) {
        View v = find(id, true);
        if (v instanceof TextView) {
            ((TextView) v).setText(text);
        } else if (v != null) {
            out.println("error: " + id + " is no text field");
        }
    }

    /** The soft keyboard's action key: the field's own action (send, done...), done when it names none. */
    private void send(String id) {
        View v = find(id, true);
        if (v instanceof TextView) {
            // The masked bits of imeOptions hold the action. Unspecified (0) is sent as DONE.
            int action = ((TextView) v).getImeOptions() & EditorInfo.IME_MASK_ACTION;
            ((TextView) v).onEditorAction(action == EditorInfo.IME_ACTION_UNSPECIFIED ? EditorInfo.IME_ACTION_DONE : action);
        } else if (v != null) {
            out.println("error: " + id + " is no text field");
        }
    }

    private void row(String id, int n) throws InterruptedException {
        View v = find(id, true);
        // Anything but a list, grid, recycler or pager with an adapter counts 0 rows.
        int count = v instanceof AdapterView ? ((AdapterView<?>) v).getCount()
                : v instanceof RecyclerView && ((RecyclerView) v).getAdapter() != null ? ((RecyclerView) v).getAdapter().getItemCount()
                : v instanceof ViewPager && ((ViewPager) v).getAdapter() != null ? ((ViewPager) v).getAdapter().getCount() : 0;
        if (v == null) {
            return;
        } else if (!(v instanceof AdapterView || v instanceof RecyclerView || v instanceof ViewPager)) {
            out.println("error: " + id + " is no list");
        } else if (n < 0 || n >= count) {
            out.println("error: " + id + " has " + count + " rows");
        } else if (v instanceof ViewPager) {
            ((ViewPager) v).setCurrentItem(n, false);
        } else if (v instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) v;
            // A row off screen is scrolled to and given frames to lay out. The child index is
            // relative to the first visible row.
            if (list.getChildAt(n - list.getFirstVisiblePosition()) == null) {
                list.setSelection(n);
                frames();
            }
            list.performItemClick(list.getChildAt(n - list.getFirstVisiblePosition()), n, list.getItemIdAtPosition(n));
        } else {
            RecyclerView list = (RecyclerView) v;
            if (list.findViewHolderForAdapterPosition(n) == null) {
                list.scrollToPosition(n);
                frames();
            }
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(n);
            // A recycler row still not laid out after the scroll is reported, not clicked.
            if (holder == null) {
                out.println("error: row " + n + " of " + id + " is not laid out");
            } else {
                holder.itemView.performClick();
            }
        }
    }

    /** Lets a few frames pass, so that a scrolled list lays out its rows. */
    private void frames() throws InterruptedException {
        // Five ticks 20 ms apart, about 100 ms of real time.
        for (int i = 0; i < 5; i++) {
            Thread.sleep(20);
            tick();
        }
    }

    private void back() {
        List<Dialog> dialogs = dialogs();
        // The popup goes first, then the newest dialog, and only then the activity.
        if (popup() != null) {
            popup().dismiss();
        } else if (!dialogs.isEmpty()) {
            dialogs.get(dialogs.size() - 1).onBackPressed();
        } else if (top() != null) {
            top().activity.onBackPressed();
        }
    }

    /** A tap on the latest notification: its content intent is sent, and an auto-cancel one goes. */
    private void notice() throws Exception {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        StatusBarNotification n = null;
        for (StatusBarNotification active : manager.getActiveNotifications()) {
            // The key printed last is opened, even when newer ones exist. If it was cancelled
            // since, it counts as none.
            n = active.getKey().equals(notice) ? active : n;
        }
        if (n == null || n.getNotification().contentIntent == null) {
            out.println("error: no notification to open");
            return;
        }
        // An auto-cancel notification is cancelled before its intent is sent.
        if ((n.getNotification().flags & Notification.FLAG_AUTO_CANCEL) != 0) {
            manager.cancel(n.getTag(), n.getId());
        }
        n.getNotification().contentIntent.send();
    }

    /** The IM stand-in delivers a message of the tag, its content's JSON, from uid to the signed-in user. */
    private void im(String[] a) throws Exception {
        // Tags ending in "news" go to the system conversation, others to a private one with uid.
        // receive() returning false means nothing was delivered.
        String me = RongIMClient.getInstance().getCurrentUserId();
        if (a.length < 3) {
            out.println("error: im <uid> <tag> <json>");
        } else if (me == null) {
            out.println("error: nobody is signed in to the IM service");
        } else if (!RongIMClient.getInstance().receive(a[1].endsWith("news") ? Conversation.ConversationType.SYSTEM
                : Conversation.ConversationType.PRIVATE, me, a[0], a[1], a[2].getBytes("UTF-8"))) {
            out.println("error: not delivered (no message type " + a[1] + ", or its JSON does not decode)");
        }
    }

    /**
     * The signalling stand-in delivers uid's call: the extra is the Gson of the call bean as the
     * caller's app sends it (VoipCallPanel, VideoCallController: own and target fields swapped).
     */
    private void invite(String uid, String kind) throws Exception {
        AgoraAPIOnlySignal signal = AgoraAPIOnlySignal.getInstance(app, null);
        Backend backend = Backend.get();
        String me = AccountManager.getInstance().getAccountInfo().getUid();
        JSONObject caller;
        JSONObject callee;
        synchronized (backend.store) {
            caller = backend.store.user(Integer.parseInt(uid));
            // With nobody signed in there is no callee.
            callee = me == null || me.isEmpty() ? null : backend.store.user(Integer.parseInt(me));
        }
        if (!kind.equals("voice") && !kind.equals("video")) {
            out.println("error: invite <uid> <voice|video>");
        } else if (caller == null) {
            out.println("error: no user " + uid);
        } else if (signal.isOnline() != 1 || callee == null) {
            out.println("error: the app is not signed in to the signalling service");
        } else {
            VoipBean bean = new VoipBean();
            // Each call takes a new id from the store; id 12 gives channel "ch12".
            int id = backend.store.nextId();
            bean.setUid(caller.optInt("uid"));
            bean.setChannel_id(id);
            // Whole seconds of real time.
            bean.setChannel_time((int) (real() / 1000));
            bean.setChannel_name("ch" + id);
            bean.setChat_type(kind.equals("video") ? CallType.VIDEO.getValue() : CallType.AUDIO.getValue());
            bean.setSource(CallSource.IM_LOOK_HER.getValue());
            bean.setNickname(callee.optString("nickname"));
            bean.setHeader(Backend.url(callee.optString("avatar")));
            bean.setTarget_nickname(caller.optString("nickname"));
            bean.setTarget_header(Backend.url(caller.optString("avatar")));
            // The target uid is the signed-in user, the one called.
            bean.setTarget_uid(me);
            signal.receiveInvite(bean.getChannel_name(), uid, new Gson().toJson(bean));
        }
    }

    /** The head of an exception's stack trace (the app's, not the reflection wrapping it). */
    private void report(Throwable t) {
        // Unwraps only wrappers whose class name contains "Invocation". A cause equal to itself
        // ends the loop.
        while (t.getCause() != null && t.getCause() != t && t.getClass().getName().contains("Invocation")) {
            t = t.getCause();
        }
        out.println("error: " + t);
        StackTraceElement[] trace = t.getStackTrace();
        // At most the first six frames.
        for (int i = 0; i < Math.min(6, trace.length); i++) {
            out.println("    at " + trace[i]);
        }
        if (t.getCause() != null) {
            out.println("  caused by: " + t.getCause());
        }
    }
}
