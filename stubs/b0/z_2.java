// Stand-in for a shrunk library class that no registry serves under this name: only what TaskRunnable and EventRunnable touches; c records each event.
package b0;

import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

public final class z_2 {
    public Handler a;
    public final List<Object> posted = new ArrayList<>();

    public void c(Object event) {
        posted.add(event);
    }
}
