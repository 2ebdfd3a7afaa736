// Stand-in for a shrunk library class that no registry serves under this name: only what TaskRunnable and EventRunnable touches; x records its arguments.
package f0;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class c0_2 {
    public b0.c_2 C;
    public Context e;
    public final List<Object> calls = new ArrayList<>();

    public void x(int reason, boolean playWhenReady) {
        calls.add(reason);
        calls.add(playWhenReady);
    }
}
