/*
 * Hosts the Flutter UI and wires its native side. Two method channels share MethodCallRouter,
 * built with 0 for downloads and 1 for data, and one event channel streams download updates to
 * Dart.
 */
package sd.aywaiptv.app

import app.bridge.DownloadStreamHandler
import app.bridge.MethodCallRouter

import io.flutter.embedding.android.FlutterActivity
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.EventChannel
import io.flutter.plugin.common.MethodChannel

class MainActivity : FlutterActivity() {
    // Download commands, the data call and the download event stream each get their own channel.
    override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
        // The base setup runs first so the engine is ready before any channel is attached to its
        // messenger.
        super.configureFlutterEngine(flutterEngine)
        val messenger = flutterEngine.dartExecutor.binaryMessenger
        MethodChannel(messenger, "download_channel").setMethodCallHandler(MethodCallRouter(this, 0))
        MethodChannel(messenger, "data_channel").setMethodCallHandler(MethodCallRouter(this, 1))
        EventChannel(messenger, "download_events").setStreamHandler(DownloadStreamHandler())
    }
}
