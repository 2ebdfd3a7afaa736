// Stand-in for a shrunk library class that no registry serves under this name: only what TaskRunnable touches.
package a2;

public final class m_2 {
    public Object f;
    public Object g;
}
