/*
 * Request whose body is four bytes written by t0, with nothing read back by p0; u0 pairs it with a
 * t5.d_2 response.
 */
package app.smb.packets;

import r5.d_2;

public final class SmbEchoPacket extends r5.c_2 {
    @Override
    public final int p0(int offset, byte[] buffer) {
        return 0;
    }

    @Override
    public final int size() {
        return r5.b_2.s0(64 + 4, 0);
    }

    @Override
    public final int t0(int offset, byte[] buffer) {
        // Writes 4 at offset and 0 at offset + 2, then reports four bytes written.
        A5.a_2.e(4L, offset, buffer);
        A5.a_2.e(0L, offset + 2, buffer);
        return 4;
    }

    @Override
    public final d_2 u0(g5.b_2 context) {
        return new t5.d_2(context.k(), 2);
    }

    public SmbEchoPacket(g5.d_2 config, int command) {
        super(config, command);
    }
}
