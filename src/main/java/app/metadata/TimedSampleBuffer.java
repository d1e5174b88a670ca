package app.metadata;

import com.google.android.exoplayer2.decoder.DecoderInputBuffer;

public final class TimedSampleBuffer extends DecoderInputBuffer {
    /**
     * The constructor does not set this, so it starts at 0 until assigned.
     */
    public long timeUs;

    public TimedSampleBuffer(int bufferReplacementMode) {
        super(bufferReplacementMode);
    }
}
