// Stand-in for a shrunk library class that no registry serves under this name: only what TaskRunnable touches.
package b0;

import java.lang.ref.WeakReference;

import z0.f_2;

public final class r_2 {
    public WeakReference<f_2> a;
    public NetworkType c;

    public interface NetworkType {
        int b();
    }
}
