/*
 * Routes Flutter method-channel calls for MainActivity in one of two modes fixed at construction.
 * Kind 0 turns a download command into an Intent for DownloadService that carries the task fields,
 * starts the service and replies true. Any other kind answers getData with a string resource
 * looked up by name. In both modes an unrecognised method gets notImplemented.
 */
package app.bridge;

import android.content.Intent;
import android.os.Build;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import kotlin.jvm.internal.Intrinsics;

import sd.aywaiptv.app.DownloadService;
import sd.aywaiptv.app.MainActivity;

public final class MethodCallRouter implements MethodChannel.MethodCallHandler {
    public final int kind;
    public final MainActivity activity;

    public MethodCallRouter(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onMethodCall(MethodCall call, MethodChannel.Result result) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(result, "result");
        switch (kind) {
            case 0:
                String taskId = call.argument("taskId");
                // A missing taskId falls back to the literal "unknown", so the intent always
                // carries a non-null taskId extra.
                if (taskId == null) {
                    taskId = "unknown";
                }
                Intent intent = new Intent(activity, DownloadService.class);
                String method = call.method;
                // Maps channel method names to service actions, so "pause" becomes PAUSE; a null
                // method or any other name leaves the action null, and that null is checked below.
                intent.setAction(method == null ? null : switch (method) {
                    case "start": {
                        yield "START";
                    }
                    case "pause": {
                        yield "PAUSE";
                    }
                    case "resume": {
                        yield "RESUME";
                    }
                    case "cancel": {
                        yield "CANCEL";
                    }
                    default: {
                        yield null;
                    }
                });
                intent.putExtra("taskId", taskId);
                // url, title and filePath are copied as given and are null when the caller omits
                // them.
                intent.putExtra("url", (String) call.argument("url"));
                intent.putExtra("title", (String) call.argument("title"));
                intent.putExtra("filePath", (String) call.argument("filePath"));
                // Only a recognised action starts the service: API 26 (O) and above use a
                // foreground-service start, and older versions use a plain startService.
                if (intent.getAction() != null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        PlatformHelpers.startMainForegroundService(activity, intent);
                    } else {
                        activity.startService(intent);
                    }
                    result.success(true);
                } else {
                    // An unknown method never starts the service and replies notImplemented
                    // instead of true.
                    result.notImplemented();
                }
                return;
            default:
                if (!Intrinsics.areEqual(call.method, "getData")) {
                    result.notImplemented();
                    return;
                } else {
                    try {
                        // getIdentifier returns 0 when this package has no string resource named
                        // unique_key, and that case is answered with an UNAVAILABLE error.
                        int identifier = activity.getResources().getIdentifier("unique_key", "string", activity.getPackageName());
                        if (identifier != 0) {
                            result.success(activity.getResources().getString(identifier));
                        } else {
                            result.error("UNAVAILABLE", "Resource not found", null);
                        }
                    } catch (Exception e) {
                        result.error("ERROR", e.getMessage(), null);
                    }
                }
        }
    }
}
