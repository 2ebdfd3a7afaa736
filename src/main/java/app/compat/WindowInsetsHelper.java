/*
 * Stateless singleton that offers a single query for the current window insets.
 */
package app.compat;

import android.content.Context;
import android.view.WindowInsets;
import android.view.WindowManager;

import kotlin.jvm.internal.Intrinsics;

import s.f0_2;

public final class WindowInsetsHelper {

    public static final WindowInsetsHelper instance = new WindowInsetsHelper();

    /**
     * Reads the insets of the current window metrics of {@code context} and wraps them.
     */
    public final f0_2 currentWindowInsets(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // getCurrentWindowMetrics needs API 30, and the WindowManager comes from the given
        // context, so the insets are those of the window tied to that context.
        WindowInsets windowInsets =
                context.getSystemService(WindowManager.class)
                        .getCurrentWindowMetrics()
                        .getWindowInsets();
        Intrinsics.checkNotNullExpressionValue(windowInsets, "context.getSystemService…indowMetrics.windowInsets");
        // The null first argument is passed to f0_2.a unchanged.
        return f0_2.a(null, windowInsets);
    }
}
