/*
 * Posts data to the main looper, where TaskRunnable type 0 forwards it to the download event sink.
 */
package app.bridge;

import android.os.Handler;
import android.os.Looper;

import java.util.Map;

public abstract class MainThreadPoster {
    public static void postToMainThread(Map extractedData) {
        new Handler(Looper.getMainLooper()).post(new TaskRunnable(0, extractedData));
    }
}
