/*
 * Static wrappers over newer Android view and media APIs: a route discovery builder with active
 * scan off, clearing the insets animation callback, setting insets by type mask, and light status
 * bars.
 */
package app.compat;

import android.graphics.Insets;
import android.media.RouteDiscoveryPreference;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowInsetsController;

import j3.x0_2;

public abstract class PlatformCompat {
    public static void noOp() {
    }

    public static RouteDiscoveryPreference.Builder createRouteDiscoveryBuilder(x0_2 features) {
        // The false argument turns active scanning off for this discovery preference.
        return new RouteDiscoveryPreference.Builder(features, false);
    }

    public static void clearInsetsAnimationCallback(View view) {
        view.setWindowInsetsAnimationCallback(null);
    }

    public static void setBuilderInsets(WindowInsets.Builder builder, int typeMask, Insets insets) {
        builder.setInsets(typeMask, insets);
    }

    public static void setLightSystemBars(WindowInsetsController controller) {
        // The mask and the value are the same flag, so only the light-status-bar bit is switched
        // on and the other appearance bits stay unchanged.
        controller.setSystemBarsAppearance(
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
    }
}
