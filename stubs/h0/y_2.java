// Stand-in for a shrunk library class that no registry serves under this name: only what TaskRunnable touches.
package h0;

public final class y_2 {
    public boolean T0;
}
