// Stand-in for a shrunk library class that no registry serves under this name: only what TaskRunnable touches; b records each report.
package z0;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class g_2 {
    public Context a;
    public final Object d = new Object();
    public boolean e;
    public final s_2 f = new s_2();
    public int g;
    public long h;
    public long i;
    public long j;
    public long k;
    public long l;
    public int n;
    public String o;
    public final List<long[]> reports = new ArrayList<>();

    // The initial estimate for a network type.
    public long a(int networkType) {
        return networkType * 1000L;
    }

    public void b(int elapsedMs, long bytes, long bitrate) {
        reports.add(new long[] {elapsedMs, bytes, bitrate});
    }
}
