/*
 * Buffers input bytes into fixed blocks for a block cipher keyed by the engine's chain and tweaked
 * by the state's words, whose first word counts bytes taken in. update fills buffer and, only once
 * it is full and more input arrives, runs generateKeystream on it, calls setFirst(false) and
 * restarts; finish zero-pads the last block, sets the top bit of the second tweak word and
 * processes it. processBlock and reset2 instead use buffer as a shifting feedback register. Each
 * method casts the Object fields to its own types, so callers must fill them to match.
 */
package icon.render;

import bytes.ByteConversion;

import engine.HashEngine;

import org.bouncycastle.crypto.DataLengthException;
import org.bouncycastle.crypto.OutputLengthException;
import org.bouncycastle.crypto.d_2;

import tweak.TweakState;

public final class StreamCipherBuffer {
    /**
     * Count of bytes filled in buffer; processBlock also uses it as its block length.
     */
    public int offset;

    public Object buffer;
    public Object state;
    public Object work;

    public Object engine;

    public final void finish(long[] output) {
        int i = this.offset;
        while (true) {
            Object currentBuffer = this.buffer;
            if (i >= ((byte[]) currentBuffer).length) {
                break;
            }
            ((byte[]) currentBuffer)[i] = 0;
            i++;
        }
        ((long[]) ((TweakState) this.state).words)[1] |= Long.MIN_VALUE;
        generateKeystream(output);
    }

    public final void processBlock(int inOff, byte[] input, byte[] output) {
        int blockSize = this.offset;
        if (inOff + blockSize > input.length) {
            throw new DataLengthException("input buffer too short");
        } else if (blockSize <= output.length) {
            ((d_2) this.engine).d(0, 0, (byte[]) this.buffer, (byte[]) this.work);
            for (int i = 0; i < this.offset; i++) {
                output[i] = (byte) (input[inOff + i] ^ ((byte[]) this.work)[i]);
            }
            Object currentBuffer = this.buffer;
            System.arraycopy(currentBuffer, this.offset, currentBuffer, 0, ((byte[]) currentBuffer).length - this.offset);
            byte[] shiftedBuffer = (byte[]) this.buffer;
            System.arraycopy(output, 0, shiftedBuffer, shiftedBuffer.length - this.offset, this.offset);
        } else {
            throw new OutputLengthException("output buffer too short");
        }
    }

    public final void reset2() {
        byte[] initial = (byte[]) this.state;
        System.arraycopy(initial, 0, (byte[]) this.buffer, 0, initial.length);
        ((d_2) this.engine).reset();
    }

    public final void update(byte[] input, int inOff, int len, long[] output) {
        int processed = 0;
        while (len > processed) {
            // Checked before copying, so the last full block stays buffered for finish.
            if (this.offset == ((byte[]) this.buffer).length) {
                generateKeystream(output);
                ((TweakState) this.state).setFirst(false);
                this.offset = 0;
            }
            int remaining = len - processed;
            int min = Math.min(remaining, ((byte[]) this.buffer).length - this.offset);
            System.arraycopy(input, inOff + processed, (byte[]) this.buffer, this.offset, min);
            processed += min;
            this.offset += min;
            TweakState tweakState = (TweakState) this.state;
            if (tweakState.extended) {
                // The position no longer fits in a signed long: add to it as three 32-bit limbs.
                long[] words = (long[]) tweakState.words;
                // E.g. words[0] all ones plus 1 carries through both low limbs, leaving words[0]
                // zero and adding 1 to the low half of words[1]; its high half is kept.
                long low = words[0];
                long[] limbs = {low & 4294967295L, (low >>> 32) & 4294967295L, words[1] & 4294967295L};
                long carry = (long) min;
                for (int i = 0; i < 3; i++) {
                    long sum = limbs[i] + carry;
                    limbs[i] = sum;
                    carry = sum >>> 32;
                }
                long[] updated = (long[]) ((TweakState) this.state).words;
                updated[0] = (limbs[0] & 4294967295L) | ((limbs[1] & 4294967295L) << 32);
                updated[1] = updated[1] & -4294967296L;
                updated[1] = (limbs[2] & 4294967295L) | updated[1];
            } else {
                long[] counter = (long[]) tweakState.words;
                long position = counter[0] + ((long) min);
                counter[0] = position;
                if (position > 9223372034707292160L) {
                    ((TweakState) this.state).extended = true;
                }
            }
        }
    }

    public final void generateKeystream(long[] out) {

        HashEngine hashEngine = (HashEngine) this.engine;

        // The result is the cipher output of the block XORed with the block itself, written into
        // out, which every later block overwrites.
        hashEngine.cipher.init(true, hashEngine.chain, (long[]) ((TweakState) state).words);
        ByteConversion.bytesToLongs(0, (byte[]) buffer, (long[]) work);

        int len = out.length;
        hashEngine.cipher.processBlock((long[]) work, out);

        for (int i = 0; i < len; i++) {
            out[i] ^= ((long[]) work)[i];
        }
    }
}
