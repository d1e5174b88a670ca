/*
 * Response that decodes a 16-byte body into securityMode and capabilities and writes nothing when
 * encoding.
 */
package app.smb.packets;

import jcifs.internal.SMBProtocolDecodingException;

import k5.k_2;

import r5.d_2;

public final class SmbNegotiateResponse extends d_2 implements k_2 {
    public int securityMode;
    public int capabilities;

    @Override
    public final boolean K() {
        // True when either of the two low bits of securityMode is set or capabilities has bit 8;
        // for example securityMode 2, or securityMode 0 with capabilities 12.
        return (this.securityMode & 3) != 0 || (this.capabilities & 8) == 8;
    }

    @Override
    public final int U() {
        return this.o;
    }

    @Override
    public final boolean c0() {
        return this.o != -1;
    }

    @Override
    public final String j0() {
        return null;
    }

    @Override
    public final int p0(int bip, byte[] _buffer) throws SMBProtocolDecodingException {
        // A leading value other than 16 from A5.a_2.a rejects the body before any field is stored.
        if (A5.a_2.a(bip, _buffer) != 16) {
            throw new SMBProtocolDecodingException("Structure size is not 16");
        }
        byte typeByte = _buffer[bip + 2];
        this.securityMode = A5.a_2.b(bip + 4, _buffer);
        this.capabilities = A5.a_2.b(bip + 8, _buffer);
        // The value at offset 12 is read and discarded; a valid body always reports 16 consumed
        // bytes.
        A5.a_2.b(bip + 12, _buffer);
        return (bip + 16) - bip;
    }

    @Override
    public final int t0(int offset, byte[] buffer) {
        return 0;
    }

    @Override
    public final void x(k5.c_2 request) {
        // When v is set, o is passed to the request's r0 before the base handling runs.
        if (this.v) {
            ((r5.b_2) request).r0(this.o);
        }
        super.x(request);
    }

    public SmbNegotiateResponse(g5.d_2 config) {
        super(config);
    }
}
