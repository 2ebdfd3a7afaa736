// Stand-in for a shrunk library class that no registry serves under this name: only what TaskRunnable and EventRunnable touches.
package b0;

import android.os.Build;

public final class e0_2 {
    public static final String a_3 = Build.DEVICE + ", " + Build.MODEL;
}
