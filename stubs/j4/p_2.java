// Stand-in for the shrunk name of Kotlin's two-argument function type.
package j4;

public interface p_2 {
    Object e(Object first, Object second);
}
