// Stand-in for a shrunk library class that no registry serves under this name: only what TaskRunnable touches; a stores whether the message was delivered.
package f0;

import androidx.media3.exoplayer.ExoPlaybackException;

public final class f1_2 {
    public Target a;
    public int c;
    public Object d;
    public boolean delivered;

    public void a(boolean isDelivered) {
        delivered = isDelivered;
    }

    public interface Target {
        void b(int type, Object payload) throws ExoPlaybackException;
    }
}
