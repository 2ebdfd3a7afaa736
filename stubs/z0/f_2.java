// Stand-in for a shrunk library class that no registry serves under this name: only what TaskRunnable touches.
package z0;

public final class f_2 {
    public g_2 a;
}
