// Stand-in for a shrunk library class that no registry serves under this name: only what TaskRunnable touches; a counts its calls.
package o0;

public final class g_2 {
    public final Object a = new Object();
    public long l;
    public boolean m;
    public IllegalStateException n;
    public int calls;

    public void a() {
        calls++;
    }
}
