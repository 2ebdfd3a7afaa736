// Stand-in for a shrunk library class that no registry serves under this name: only what TaskRunnable touches.
package h0;

import a2.m_2;

public final class w_2 {
    public long j0;
    public m_2 s;
}
