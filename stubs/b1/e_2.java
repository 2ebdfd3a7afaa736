// Stand-in for a shrunk library class that no registry serves under this name: only what TaskRunnable touches; g.c counts its calls.
package b1;

public final class e_2 {
    public final G g = new G();

    public static final class G {
        public int calls;

        public void c() {
            calls++;
        }
    }
}
