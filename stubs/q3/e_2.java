// Stand-in for a shrunk library class that no registry serves under this name: only what TaskRunnable touches.
package q3;

public final class e_2 {
    public Runnable a;
}
