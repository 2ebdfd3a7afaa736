/*
 * Checks the launched app under Robolectric: getData answers the unique_key string, and an unknown
 * method on either channel answers notImplemented. It also checks that one event sent through
 * DownloadService's static eventSink after listen lands in the harness's list.
 */
package sd.aywaiptv.app;

import static org.junit.Assert.assertEquals;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void launchRegistersTheChannelsAndGetDataAnswersTheKey() {
        AppHarness harness = new AppHarness();

        assertEquals(harness.app.getString(R.string.unique_key), harness.call(AppHarness.DATA, "getData", null));
        assertEquals("notImplemented", harness.call(AppHarness.DATA, "getOther", null));
        assertEquals("notImplemented", harness.call(AppHarness.DOWNLOADS, "unknown", null));
        harness.listen();
        DownloadService.eventSink.success(Map.of("status", "listening"));
        assertEquals(1, harness.events.size());
    }
}
