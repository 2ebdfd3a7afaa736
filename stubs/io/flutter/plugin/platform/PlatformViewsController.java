// Stand-in for Flutter's PlatformViewsController: b is the static entry that TaskRunnable type 12
// calls; each call is counted.
package io.flutter.plugin.platform;

public class PlatformViewsController {
    public int calls;

    public static void b(PlatformViewsController controller) {
        controller.calls++;
    }
}
