// Stand-in for a shrunk library class that no registry serves under this name: only what TaskRunnable touches.
package n3;

import java.util.Locale;

public final class b_2 {
    public static String u(String text) {
        return text.toUpperCase(Locale.ROOT);
    }
}
