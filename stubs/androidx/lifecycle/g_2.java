// Stand-in for a shrunk library class that no registry serves under this name: only what TaskRunnable touches.
package androidx.lifecycle;

public enum g_2 {
    ON_PAUSE,
    ON_STOP
}
