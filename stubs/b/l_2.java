// Stand-in for a shrunk library class that no registry serves under this name: only what TaskRunnable touches.
package b;

public final class l_2 {
    public Runnable f;
}
