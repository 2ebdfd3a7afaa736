// Stand-in for a shrunk library class that no registry serves under this name: only what EventRunnable touches.
package a0;

public final class c_2 {
    public final int kind;

    public c_2(int kind) {
        this.kind = kind;
    }
}
