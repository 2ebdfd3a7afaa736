// Stand-in for a shrunk library class that no registry serves under this name: only what EventRunnable touches.
package f0;

public final class j0_2 {
    public g0.e_2 A;
    public Renderer[] e;

    public static final class Renderer {
        public final Info a = new Info();
    }

    public static final class Info {
        public int f;
    }
}
