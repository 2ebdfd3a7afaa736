// Stand-in for a shrunk library class that no registry serves under this name: only what EventRunnable touches.
package f0;

public final class t_2 {
    public final int value;
    public final int kind;

    public t_2(int value, int kind) {
        this.value = value;
        this.kind = kind;
    }
}
