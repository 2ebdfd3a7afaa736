// Stand-in for a shrunk library class that no registry serves under this name: only what TaskRunnable touches.
package f0;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class a_2 extends BroadcastReceiver {
    public z_2 a;
    public final C c = new C();

    @Override
    public void onReceive(Context context, Intent intent) {
    }

    public static final class C {
        public boolean e;
    }
}
