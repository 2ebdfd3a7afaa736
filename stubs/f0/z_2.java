// Stand-in for a shrunk library class that no registry serves under this name: only what TaskRunnable and EventRunnable touches.
package f0;

public final class z_2 {
    public c0_2 a;
}
