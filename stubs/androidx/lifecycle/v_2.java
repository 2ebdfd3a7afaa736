// Stand-in for a shrunk library class that no registry serves under this name: only what TaskRunnable touches.
package androidx.lifecycle;

public final class v_2 {
    public int a;
    public int b;
    public boolean c;
    public boolean d;
    public final o_2 f = new o_2();
}
