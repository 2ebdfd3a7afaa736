/*
 * Drives the launched app by hand in a fixed order: it subscribes to the events channel first,
 * then asks the data channel for getData, then starts one download named example, and finally
 * waits in await for that download's final status.
 */
package sd.aywaiptv.app;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start, not a test: MainActivity launched under Robolectric as Android launches it, with this
 * example playing Dart's part. It downloads -Durl=... into -Dfile=... and prints each event and answer.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {
    @Test
    public void run() throws InterruptedException {
        AppHarness harness = new AppHarness();
        // The lambda is the EventSink handed to the stream handler. Each event is cast to Map, so
        // an event of any other kind fails with ClassCastException inside the sink.
        harness.dart.listen(AppHarness.EVENTS, null, event -> {
            System.out.println("event: " + event);
            harness.events.add((Map<?, ?>) event);
        });
        System.out.println("getData: " + harness.call(AppHarness.DATA, "getData", null));
        String url = System.getProperty("url");
        System.out.println("start: " + harness.download("start", "example", url, System.getProperty("file")));
        harness.await("example", "completed|failed");
    }
}
