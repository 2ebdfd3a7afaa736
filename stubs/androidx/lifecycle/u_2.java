// Stand-in for a shrunk library class that no registry serves under this name: only what TaskRunnable touches; N counts its calls.
package androidx.lifecycle;

import android.net.NetworkCapabilities;

import java.util.ArrayList;
import java.util.List;

public final class u_2 {
    public int calls;

    public void N() {
        calls++;
    }

    // The network's transports as names; "none" without a network.
    public static List<String> E(NetworkCapabilities capabilities) {
        List<String> types = new ArrayList<>();
        if (capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            types.add("wifi");
        }
        if (capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
            types.add("mobile");
        }
        if (types.isEmpty()) {
            types.add("none");
        }
        return types;
    }
}
