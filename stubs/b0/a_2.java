// Stand-in for a shrunk library class that no registry serves under this name: only what TaskRunnable and EventRunnable touches; i checks a state, n logs.
package b0;

import android.util.Log;

public final class a_2 {
    public static void i(boolean state) {
        if (!state) {
            throw new IllegalStateException();
        }
    }

    public static void n(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }
}
