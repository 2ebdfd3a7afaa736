/*
 * Drives the app's whole path from Flutter to the service. call sends a method call into the
 * engine and returns its synchronous answer. download fills in the usual arguments and then
 * deliver hands every recorded service start to one DownloadService controller. await polls the
 * streamed events until a task reaches a status. listen must run before events are expected, and
 * service stays null until the first start is delivered.
 */
package sd.aywaiptv.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/**
 * Launches MainActivity as Android does, then plays Dart's part (calls over the channels that it
 * registered, a listener on the event channel) and Android's part (each recorded service intent
 * handed to one DownloadService).
 */
public final class AppHarness {
    public static final String DOWNLOADS = "download_channel";
    public static final String DATA = "data_channel";
    public static final String EVENTS = "download_events";

    public final Application app = RuntimeEnvironment.getApplication();
    public final DartExecutor dart;
    public final List<Map<?, ?>> events = new ArrayList<>();
    public ServiceController<DownloadService> service;
    private int startId;

    public AppHarness() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // setup runs create, start and resume, during which MainActivity registers its channels on
        // this engine.
        dart = Robolectric.buildActivity(MainActivity.class, launch).setup().get().getFlutterEngine().getDartExecutor();
    }

    public void listen() {
        // Each event is cast to a map and kept in arrival order; an event that is not a map throws
        // here.
        dart.listen(EVENTS, null, event -> events.add((Map<?, ?>) event));
    }

    /** Returns the answer: the value, "notImplemented" or "error CODE". */
    public Object call(String channel, String method, Map<String, Object> arguments) {
        // The answer is read as soon as invokeMethod returns, so a handler that answers later
        // leaves null.
        Object[] answer = new Object[1];
        dart.invokeMethod(channel, new MethodCall(method, arguments), new MethodChannel.Result() {
            public void success(Object result) {
                answer[0] = result;
            }

            public void error(String code, String message, Object details) {
                answer[0] = "error " + code;
            }

            public void notImplemented() {
                answer[0] = "notImplemented";
            }
        });
        return answer[0];
    }

    /** A call on the download channel, then Android starts the service that it asked for. */
    public Object download(String method, String taskId, String url, String filePath) {
        Map<String, Object> arguments = new HashMap<>();
        arguments.put("taskId", taskId);
        arguments.put("url", url);
        // A title is sent only with a URL, so pause, resume and cancel carry none, and task b gets
        // "Title b".
        arguments.put("title", url == null ? null : "Title " + taskId);
        arguments.put("filePath", filePath);
        Object answer = call(DOWNLOADS, method, arguments);
        deliver();
        return answer;
    }

    public void deliver() {
        Intent intent;
        // Drains, in order, every intent the app has started since the last drain.
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            if (service == null) {
                // The service is created only once and then reused, so every command reaches the
                // same instance.
                service = Robolectric.buildService(DownloadService.class, intent).create();
            }
            // Each command gets the next start id, beginning at 1.
            service.withIntent(intent).startCommand(0, ++startId);
        }
    }

    /** Idles the main looper while the download threads run, until taskId reports a status that matches. */
    public Map<?, ?> await(String taskId, String status) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 30_000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            deliver();
            // Idling runs queued main-looper work, such as event deliveries that were posted
            // there.
            shadowOf(Looper.getMainLooper()).idle();
            // Scans newest first so the latest matching event wins; status is matched as a regular
            // expression.
            for (int i = events.size() - 1; i >= 0; i--) {
                Map<?, ?> event = events.get(i);
                if (taskId.equals(event.get("taskId")) && String.valueOf(event.get("status")).matches(status)) {
                    return event;
                }
            }
        }
        throw new AssertionError("no " + status + " event for " + taskId + " in " + events);
    }

    public Notification notification() {
        return shadowOf(app.getSystemService(NotificationManager.class)).getNotification(888);
    }

    public static String text(Notification notification, String key) {
        // String.valueOf turns a missing extra into "null".
        return String.valueOf(notification.extras.getCharSequence(key));
    }
}
