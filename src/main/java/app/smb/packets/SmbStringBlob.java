/*
 * Request that carries a text string after an eight-byte fixed part and is answered by
 * SmbNegotiateResponse.
 */
package app.smb.packets;

import java.nio.charset.StandardCharsets;

import r5.d_2;

public final class SmbStringBlob extends r5.c_2 {
    public String text;

    @Override
    public final boolean k0(r5.b_2 message) {
        // r0 is called with -1 on the message before the base check runs.
        message.r0(-1);
        return super.k0(message);
    }

    @Override
    public final int p0(int offset, byte[] buffer) {
        return 0;
    }

    @Override
    public final int size() {
        // Two bytes per char matches the UTF-16LE encoding written by t0 for well-formed text.
        return r5.b_2.s0((this.text.length() * 2) + 64 + 8, 0);
    }

    @Override
    public final int t0(int offset, byte[] buffer) {
        // Fixed part: structure size, reserved, string offset and length; then the UTF-16LE string
        A5.a_2.e(9L, offset, buffer);
        A5.a_2.e(0, offset + 2, buffer);
        byte[] bytes = this.text.getBytes(StandardCharsets.UTF_16LE);
        A5.a_2.e(bytes.length, offset + 6, buffer);
        int dataOffset = offset + 8;
        int headerStart = this.d;
        // The stored offset is relative to d. Example: offset 64, d 0 and text "ab" store length 4
        // and offset 72, copy the bytes to 72..75 and return 12.
        A5.a_2.e(dataOffset - headerStart, offset + 4, buffer);
        System.arraycopy(bytes, 0, buffer, dataOffset, bytes.length);
        return (dataOffset + bytes.length) - offset;
    }

    @Override
    public final d_2 u0(g5.b_2 context) {
        return new SmbNegotiateResponse(context.k());
    }

    public SmbStringBlob(g5.d_2 config, int command) {
        super(config, command);
    }
}
