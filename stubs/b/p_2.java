// Stand-in for a shrunk library class that no registry serves under this name: only what EventRunnable touches.
package b;

import b0.c_2;

import f0.t_2;

public final class p_2 {
    public final c_2 listeners;
    public final int kind;
    public final t_2 event;

    public p_2(c_2 listeners, int kind, t_2 event) {
        this.listeners = listeners;
        this.kind = kind;
        this.event = event;
    }
}
