package app.metadata;

import app.decoder.InputBuffer;

public final class TimedSampleBuffer extends InputBuffer {
    /**
     * The constructor does not set this, so it starts at 0 until assigned.
     */
    public long timeUs;

    public TimedSampleBuffer(int bufferReplacementMode) {
        super(bufferReplacementMode);
    }
}
