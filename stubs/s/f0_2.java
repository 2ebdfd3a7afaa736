// Stand-in for a shrunk library class that no registry serves under this name: only what WindowInsetsHelper touches (a wrapper of window insets).
package s;

import android.view.View;
import android.view.WindowInsets;

public final class f0_2 {
    public final WindowInsets insets;

    private f0_2(WindowInsets insets) {
        this.insets = insets;
    }

    public static f0_2 a(View view, WindowInsets insets) {
        return new f0_2(insets);
    }
}
