// Stand-in for a shrunk library class that no registry serves under this name: only what TaskRunnable touches.
package z0;

import java.util.ArrayList;

public final class s_2 {
    public final ArrayList<Object> a = new ArrayList<>();
    public int c;
    public int d;
    public int e;
}
