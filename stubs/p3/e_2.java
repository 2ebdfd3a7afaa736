// Stand-in for a shrunk library class that no registry serves under this name: only what TaskRunnable touches.
package p3;

import java.util.ArrayList;

public final class e_2 {
    public final ArrayList<Object> f = new ArrayList<>();
    public Object l;
}
