package app.metadata;

import com.google.android.exoplayer2.metadata.Metadata;

/**
 * Callback that is handed each Metadata object as it becomes available.
 */
public interface MetadataOutput {
    void onMetadata(Metadata metadata);
}
