/*
 * Calls each platform wrapper once on a Robolectric activity and checks the Android object it
 * builds or the state it changes. A wrapper that skips or misroutes its framework call fails here.
 * Calls with no assertion only need to complete without throwing.
 */
package app.compat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.NotificationChannel;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.ColorSpace;
import android.graphics.ImageDecoder;
import android.graphics.Insets;
import android.graphics.drawable.Icon;
import android.view.View;
import android.view.WindowInsets;

import app.bridge.PlatformHelpers;

import io.flutter.embedding.android.FlutterView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlatformWrappersTest {
    @Test
    public void eachWrapperReachesItsPlatformCall() {
        // setup takes the activity through create, start and resume, so its window and insets
        // controller exist.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        NotificationChannel channel = PlatformHelpers.createDownloadChannel();
        assertEquals("download_channel_v2", channel.getId());
        assertEquals("Video Downloads", channel.getName());
        assertEquals(2, channel.getImportance());
        ActivityManager.TaskDescription description = GraphicsCompat.createTaskDescription(0xff112233, "Label");
        assertEquals("Label", description.getLabel());
        assertEquals(0xff112233, description.getPrimaryColor());
        WindowInsets insets = WindowInsetsHelper.instance.currentWindowInsets(activity).insets;
        // The helper must hand back exactly the insets from the window manager's current metrics.
        assertEquals(activity.getWindowManager().getCurrentWindowMetrics().getWindowInsets(), insets);
        // assertSame requires the framework's shared sRGB instance itself.
        assertSame(ColorSpace.get(ColorSpace.Named.SRGB), PlatformHelpers.getSrgbColorSpace());

        PendingIntent intent = PendingIntent.getActivity(activity, 0, new Intent(), PendingIntent.FLAG_IMMUTABLE);
        // A 1×1 bitmap is enough for a valid icon; only the title is checked.
        assertEquals("Play", PlatformHelpers.createRemoteAction(Icon.createWithBitmap(
                android.graphics.Bitmap.createBitmap(1, 1, android.graphics.Bitmap.Config.ARGB_8888)), "Play", "d", intent).getTitle());
        PlatformHelpers.buildPictureInPictureParams(PlatformHelpers.createPictureInPictureParamsBuilder());
        j3.x0_2 features = new j3.x0_2();
        features.add("feature");
        // The features passed in must come back as the route preference's preferred features.
        assertEquals(features, PlatformCompat.createRouteDiscoveryBuilder(features).build().getPreferredFeatures());

        FlutterView view = new FlutterView(activity);
        PlatformHelpers.enableAutofill(view);
        assertEquals(View.IMPORTANT_FOR_AUTOFILL_YES, view.getImportantForAutofill());
        WindowInsets.Builder builder = new WindowInsets.Builder();
        PlatformCompat.setBuilderInsets(builder, WindowInsets.Type.statusBars(), Insets.of(0, 24, 0, 0));
        assertEquals(24, builder.build().getInsets(WindowInsets.Type.statusBars()).top);
        PlatformCompat.setLightSystemBars(activity.getWindow().getInsetsController());
        // Only bit 8 of the appearance is checked; other bits may be set or not.
        assertEquals(8, activity.getWindow().getInsetsController().getSystemBarsAppearance() & 8);
        PlatformCompat.clearInsetsAnimationCallback(view);

        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        android.graphics.Bitmap.createBitmap(2, 2, android.graphics.Bitmap.Config.ARGB_8888)
                .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, png);
        // The one-slot array lets the decode listener store its result, and -1 fails the check if
        // the listener never ran.
        int[] allocator = {-1};
        try {
            // The allocator is read inside the header listener, right after the wrapper sets it on
            // the decoder.
            ImageDecoder.decodeBitmap(ImageDecoder.createSource(java.nio.ByteBuffer.wrap(png.toByteArray())), (decoder, info, source) -> {
                GraphicsCompat.useSoftwareAllocator(decoder);
                allocator[0] = decoder.getAllocator();
            });
        } catch (java.io.IOException e) {
            // Decoding a freshly encoded PNG should not throw; an IOException turns into a test
            // failure.
            throw new AssertionError(e);
        }
        assertEquals(ImageDecoder.ALLOCATOR_SOFTWARE, allocator[0]);
    }
}
