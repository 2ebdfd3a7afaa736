// Stand-in for a shrunk library class that no registry serves under this name: only what PlatformCompat touches (a list of route features).
package j3;

import java.util.ArrayList;

public final class x0_2 extends ArrayList<String> {
}
