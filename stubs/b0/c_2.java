// Stand-in for a shrunk library class that no registry serves under this name: only what TaskRunnable and EventRunnable touches; c records each event, e stores the value.
package b0;

import java.util.ArrayList;
import java.util.List;

public final class c_2 {
    public int a;
    public Object c;
    public Object e;
    public Object f;
    public final List<Object> queued = new ArrayList<>();

    public void c(Object event) {
        queued.add(event);
    }

    public void e(int value) {
        e = value;
    }
}
