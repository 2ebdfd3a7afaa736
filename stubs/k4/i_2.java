// Stand-in for the shrunk name of Kotlin's Intrinsics: hands on to kotlin.jvm.internal.Intrinsics.
package k4;

import kotlin.jvm.internal.Intrinsics;

public final class i_2 {
    public static void e(String paramName, Object value) {
        Intrinsics.checkNotNullParameter(value, paramName);
    }

    public static void d(String expression, Object value) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static boolean a(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }
}
