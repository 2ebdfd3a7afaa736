package app.compat;

import android.content.Context;
import android.view.WindowInsets;
import android.view.WindowManager;

import k4.i_2;

import s.f0_2;

public final class WindowInsetsHelper {

    public static final WindowInsetsHelper instance = new WindowInsetsHelper();

    /**
     * Reads the insets of the current window metrics of {@code context} and wraps them.
     */
    public final f0_2 currentWindowInsets(Context context) {
        i_2.e("context", context);
        // getCurrentWindowMetrics exists only from API 30, so callers must check the SDK level
        // before calling this method.
        WindowInsets windowInsets =
                context.getSystemService(WindowManager.class)
                        .getCurrentWindowMetrics()
                        .getWindowInsets();
        i_2.d("context.getSystemService…indowMetrics.windowInsets", windowInsets);
        return f0_2.a(null, windowInsets);
    }
}
