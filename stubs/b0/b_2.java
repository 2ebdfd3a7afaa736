// Stand-in for a shrunk library class that no registry serves under this name: only what TaskRunnable touches.
package b0;

public final class b_2 {
    public final c_2 listeners;
    public final Integer sessionId;
    public final int kind;

    public b_2(c_2 listeners, Integer sessionId, int kind) {
        this.listeners = listeners;
        this.sessionId = sessionId;
        this.kind = kind;
    }
}
