// Stand-in for a shrunk library class that no registry serves under this name: only what TaskRunnable touches.
package r3;

import a2.m_2;

import io.flutter.plugin.common.EventChannel;

public final class b_2 {
    public m_2 a;
    public EventChannel.EventSink b;
}
