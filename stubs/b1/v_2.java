// Stand-in for a shrunk library class that no registry serves under this name: only what TaskRunnable touches.
package b1;

public final class v_2 {
    public int k;
}
