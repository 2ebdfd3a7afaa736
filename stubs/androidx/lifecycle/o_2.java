// Stand-in for a shrunk library class that no registry serves under this name: only what TaskRunnable touches; e records each event.
package androidx.lifecycle;

import java.util.ArrayList;
import java.util.List;

public final class o_2 {
    public final List<Lifecycle.Event> events = new ArrayList<>();

    public void e(Lifecycle.Event event) {
        events.add(event);
    }
}
