/*
 * Static one-call wrappers around Android APIs that need API 26 or later: a download notification
 * channel, picture-in-picture parameter builders, remote actions, foreground-service starts,
 * autofill opt-in and the sRGB color space. Callers must check the SDK level first, as
 * MethodCallRouter does before it calls startMainForegroundService.
 */
package app.bridge;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.PictureInPictureParams;
import android.app.RemoteAction;
import android.content.Context;
import android.content.Intent;
import android.graphics.ColorSpace;
import android.graphics.drawable.Icon;

import io.flutter.embedding.android.FlutterView;

import sd.aywaiptv.app.MainActivity;

public abstract class PlatformHelpers {
    public static void noOp() {
    }

    public static void noOpStub() {
    }

    public static NotificationChannel createDownloadChannel() {
        // IMPORTANCE_LOW lets notifications in this channel appear without making a sound.
        return new NotificationChannel("download_channel_v2", "Video Downloads", NotificationManager.IMPORTANCE_LOW);
    }

    public static PictureInPictureParams.Builder createPictureInPictureParamsBuilder() {
        return new PictureInPictureParams.Builder();
    }

    public static void buildPictureInPictureParams(PictureInPictureParams.Builder builder) {
        builder.build();
    }

    public static RemoteAction createRemoteAction(Icon icon, String title, String contentDescription, PendingIntent intent) {
        // The icon, title, content description and pending intent are passed to RemoteAction in
        // that order, unchanged.
        return new RemoteAction(icon, title, contentDescription, intent);
    }

    public static void startForegroundServiceCompat(Context context, Intent intent) {
        // Needs API 26; the started service must then call startForeground within the system's
        // time limit.
        context.startForegroundService(intent);
    }

    public static void enableAutofill(FlutterView view) {
        view.setImportantForAutofill(FlutterView.IMPORTANT_FOR_AUTOFILL_YES);
    }

    public static ColorSpace getSrgbColorSpace() {
        return ColorSpace.get(ColorSpace.Named.SRGB);
    }

    public static void startMainForegroundService(MainActivity activity, Intent intent) {
        // Does the same as startForegroundServiceCompat but takes MainActivity directly;
        // MethodCallRouter calls it only when SDK_INT is at least O.
        activity.startForegroundService(intent);
    }
}
