// Stand-in for a shrunk library class that no registry serves under this name: only what TaskRunnable and EventRunnable touches; l records each event, f.d counts its calls.
package g0;

import java.util.ArrayList;
import java.util.List;

public final class e_2 {
    public final F f = new F();
    public final List<Object> events = new ArrayList<>();

    public Object g() {
        return null;
    }

    public Object k() {
        return null;
    }

    public void l(Object eventTime, int eventFlag, Object event) {
        events.add(eventFlag);
        events.add(event);
    }

    public static final class F {
        public int calls;

        public void d() {
            calls++;
        }
    }
}
