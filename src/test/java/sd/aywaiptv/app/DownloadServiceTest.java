/*
 * End-to-end tests of the download service through AppHarness and a local FileServer. Start,
 * pause, resume, cancel, retry and failure are driven over the download channel. Results are
 * checked through the streamed events, the foreground notification, the written file and the Range
 * headers the server received. Each test launches a fresh activity and subscribes before making
 * any call.
 */
package sd.aywaiptv.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DownloadServiceTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private AppHarness harness;

    @Before
    public void launch() {
        // A new harness for each test, with listen called first so no early event is missed.
        harness = new AppHarness();
        harness.listen();
    }

    private String path(String name) {
        return new File(folder.getRoot(), name).getPath();
    }

    private byte[] read(String name) throws Exception {
        return Files.readAllBytes(new File(path(name)).toPath());
    }

    private boolean stoppedBySelf() {
        return shadowOf(harness.service.get()).isStoppedBySelf();
    }

    @Test
    public void startDownloadsTheFileReportsProgressAndStopsTheService() throws Exception {
        // At 100 ms per 16 KB chunk, the 256 KB body takes about 1.6 s, long enough to observe the
        // running state.
        try (FileServer server = new FileServer(100)) {
            assertEquals(true, harness.download("start", "a", server.url(), path("a.bin")));
            Map<?, ?> running = harness.await("a", "running");
            // Progress is a fraction truncated to a whole percent, so 0.25 must show
            // "Downloading... 25%".
            int percent = (int) ((Double) running.get("progress") * 100);
            assertEquals("Downloading... " + percent + "%", AppHarness.text(harness.notification(), Notification.EXTRA_TEXT));
            // A second start of a running task must open no new request, which the single recorded
            // range confirms.
            harness.download("start", "a", server.url(), path("a.bin"));

            Map<?, ?> completed = harness.await("a", "completed");
            assertEquals(1.0, completed.get("progress"));
            assertEquals(path("a.bin"), completed.get("filePath"));
            assertArrayEquals(server.body, read("a.bin"));
            assertEquals(1, server.ranges.size());
            assertTrue(harness.service.get().getTasks().isEmpty());
            assertTrue(stoppedBySelf());
            harness.service.destroy();
            // Destroying the service must shut down its executor.
            assertTrue(harness.service.get().getExecutor().isShutdown());
        }
    }

    @Test
    public void pauseStopsTheTaskAndResumeAsksForTheRest() throws Exception {
        try (FileServer server = new FileServer(100)) {
            harness.download("start", "a", server.url(), path("a.bin"));
            harness.await("a", "running");
            // The notification must change as soon as the pause is handled, before the paused
            // event is awaited.
            harness.download("pause", "a", null, null);
            Notification paused = harness.notification();
            assertEquals("Paused", AppHarness.text(paused, Notification.EXTRA_TEXT));
            assertEquals("Resume", paused.actions[0].title);
            harness.await("a", "paused");
            assertFalse(harness.service.get().getWakeLock().isHeld());

            harness.download("resume", "a", null, null);
            harness.await("a", "completed");
            // The resumed request carries a Range header, so only the rest is fetched, and the
            // file must still equal the body.
            assertTrue(server.ranges.get(1).startsWith("bytes="));
            assertArrayEquals(server.body, read("a.bin"));
        }
    }

    @Test
    public void pauseAndResumeOfATaskNotInMemory() throws Exception {
        // No delay here, so each download finishes quickly.
        try (FileServer server = new FileServer(0)) {
            harness.download("pause", "gone", null, null);
            // A pause for an unknown task still answers with a paused event rather than an error.
            assertEquals("Task not in memory, assuming paused", harness.await("gone", "paused").get("message"));
            harness.download("resume", "gone", null, null);
            // Without a url and filePath the resume fails; the same call with them succeeds below.
            assertEquals("Resume failed: Missing metadata", harness.await("gone", "failed").get("error"));

            // The rebuilt task asks for the rest of the stale file; a 200 answer restarts it.
            Files.write(new File(path("gone.bin")).toPath(), new byte[1000]);
            server.ignoreRange = true;
            harness.download("resume", "gone", server.url(), path("gone.bin"));
            harness.await("gone", "completed");
            // The request starts at the 1000 bytes already on disk, yet the file ends as exactly
            // the 256 KB body, so the 200 answer replaced the stale bytes instead of extending
            // them.
            assertEquals("bytes=1000-", server.ranges.get(0));
            assertArrayEquals(server.body, read("gone.bin"));
        }
    }

    @Test
    public void cancelSwitchesTheNotificationToTheRemainingTaskThenStops() throws Exception {
        try (FileServer server = new FileServer(100)) {
            harness.download("start", "a", server.url(), path("a.bin"));
            // Both tasks run at once, each served on its own server thread.
            harness.download("start", "b", server.url(), path("b.bin"));
            harness.await("a", "running");
            harness.await("b", "running");

            harness.download("cancel", "a", null, null);
            // After a is cancelled, the notification must show b's title and the service must keep
            // running.
            assertEquals("Title b", AppHarness.text(harness.notification(), Notification.EXTRA_TITLE));
            assertFalse(stoppedBySelf());
            harness.download("cancel", "b", null, null);
            assertTrue(harness.service.get().getTasks().isEmpty());
            assertTrue(stoppedBySelf());
        }
    }

    @Test
    public void serverErrorIsRetriedAndOtherErrorsFailAtOnce() throws Exception {
        try (FileServer server = new FileServer(0)) {
            // The first request gets a 500 answer and later ones are served normally, so the task
            // is retried once, reported as attempt 1 of 5, and completes.
            server.failures = 1;
            harness.download("start", "a", server.url(), path("a.bin"));
            assertEquals("Recovering from network jitter... (1/5)", harness.await("a", "retrying").get("message"));
            harness.await("a", "completed");
            assertArrayEquals(server.body, read("a.bin"));

            // A file URL pointing at the finished download must end in failure, with the task
            // removed from the map.
            harness.download("start", "f", new File(path("a.bin")).toURI().toString(), path("f.bin"));
            harness.await("f", "failed");
            assertFalse(harness.service.get().getTasks().containsKey("f"));
        }
    }

    @Test
    public void notificationButtonsReachTheServiceThroughTheReceiver() throws Exception {
        try (FileServer server = new FileServer(100)) {
            harness.download("start", "a", server.url(), path("a.bin"));
            harness.await("a", "running");
            assertEquals("Pause", harness.notification().actions[0].title);
            // Sending the button's PendingIntent goes through DownloadActionReceiver, and await
            // delivers the service start it makes.
            harness.notification().actions[0].actionIntent.send();
            harness.await("a", "paused");

            Notification.Action cancel = harness.notification().actions[1];
            assertEquals("Cancel", cancel.title);
            cancel.actionIntent.send();
            // Idling delivers the broadcast to the receiver, then deliver passes on the service
            // start it made.
            shadowOf(android.os.Looper.getMainLooper()).idle();
            harness.deliver();
            assertTrue(stoppedBySelf());
        }
    }

    @Test
    public void updateUiRedrawsTheNotification() {
        // Starts the service directly with UPDATE_UI and the values the redrawn notification must
        // show.
        harness.app.startService(new Intent(harness.app, DownloadService.class).setAction("UPDATE_UI")
                .putExtra("taskId", "a").putExtra("title", "Film").putExtra("progress", 42).putExtra("isPaused", true));
        harness.deliver();
        Notification notification = harness.notification();
        assertEquals("Film", AppHarness.text(notification, Notification.EXTRA_TITLE));
        assertEquals("Paused", AppHarness.text(notification, Notification.EXTRA_TEXT));
        assertEquals(42, notification.extras.getInt(Notification.EXTRA_PROGRESS));
        assertEquals("Resume", notification.actions[0].title);
    }

    @Test
    public void unknownOrMissingMethodStartsNoService() {
        // Both an unknown method and a null method are rejected, and neither starts the service.
        assertEquals("notImplemented", harness.download("delete", "a", null, null));
        assertEquals("notImplemented", harness.download(null, "a", null, null));
        assertNull(harness.service);
    }

    @Test
    public void eventsGoToTheLatestListenerAndAreDroppedAfterCancel() throws Exception {
        // A second launch creates a second engine; events must go to whichever listener subscribed
        // last.
        AppHarness second = new AppHarness();
        second.listen();
        harness.download("pause", "x", null, null);
        second.await("x", "paused");
        assertTrue(harness.events.isEmpty());

        // Cancelling from the first engine must stop delivery to the second listener too, so y's
        // event reaches no one and second keeps only x's.
        harness.dart.cancel(AppHarness.EVENTS, null);
        harness.download("pause", "y", null, null);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(1, second.events.size());
    }
}
