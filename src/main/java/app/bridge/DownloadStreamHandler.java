/*
 * Connects a Flutter event channel to DownloadService: listening stores the sink in the shared
 * static field, and cancelling resets it to null.
 */
package app.bridge;

import io.flutter.plugin.common.EventChannel;

import sd.aywaiptv.app.DownloadService;

public final class DownloadStreamHandler implements EventChannel.StreamHandler {
    @Override
    public final void onCancel(Object arguments) {
        DownloadService.eventSink = null;
    }

    @Override
    public final void onListen(Object arguments, EventChannel.EventSink events) {
        DownloadService.eventSink = events;
    }
}
