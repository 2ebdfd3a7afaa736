// Stand-in for a shrunk library class that no registry serves under this name: only what EventRunnable touches.
package b1;

import f0.z_2;

public final class g0_2 {
    public z_2 b;
}
