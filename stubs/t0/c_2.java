// Stand-in for a shrunk library class that no registry serves under this name: only what TaskRunnable touches; y counts its calls.
package t0;

public final class c_2 {
    public int calls;

    public void y() {
        calls++;
    }
}
