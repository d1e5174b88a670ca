/*
 * Serves an Android proxy file descriptor from a FileChannelWrapper, mapping read, write, size,
 * sync and release callbacks onto its channel. Each channel IOException is rethrown as an
 * ErrnoException through toErrno. The wrapper's position field mirrors the channel position so
 * writes can skip redundant seeks, and its closed flag makes release run only once.
 */
package app.files.proxy;

import android.os.ProxyFileDescriptorCallback;
import android.system.ErrnoException;

import com.elnolix.android.files.coil.SharedUtils;
import com.elnolix.android.files.file.FileChannelWrapper;
import com.elnolix.android.files.provider.common.ForceableChannel;

import channels.SeekableChannel;

import L5.a_2;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

public final class ProxyFileCallback extends ProxyFileDescriptorCallback {
    /**
     * The channel it holds is closed by onRelease.
     */
    public final FileChannelWrapper fileHandle;

    public ProxyFileCallback(FileChannelWrapper fileChannelWrapper) {
        this.fileHandle = fileChannelWrapper;
    }

    @Override
    public final void onFsync() throws ErrnoException {
        FileChannelWrapper fileChannelWrapper = this.fileHandle;
        fileChannelWrapper.ensureOpen();
        SeekableChannel channel = fileChannelWrapper.channel;
        a_2.k(channel, "<this>");
        // Only channels that support forcing are synced
        if (channel instanceof FileChannel || channel instanceof ForceableChannel) {
            try {
                SharedUtils.force(channel, true);
            } catch (IOException e) {
                throw FileChannelWrapper.toErrno(e);
            }
        }
    }

    @Override
    public final long onGetSize() throws ErrnoException {
        FileChannelWrapper fileChannelWrapper = this.fileHandle;
        fileChannelWrapper.ensureOpen();
        try {
            return fileChannelWrapper.channel.size();
        } catch (IOException e) {
            throw FileChannelWrapper.toErrno(e);
        }
    }

    @Override
    public final int onRead(long offset, int size, byte[] data) throws ErrnoException {
        a_2.k(data, "data");
        // Reading, positioning and error conversion are left to readAt.
        return this.fileHandle.readAt(offset, size, data);
    }

    @Override
    public final void onRelease() {
        FileChannelWrapper fileChannelWrapper = this.fileHandle;
        // A second release does nothing; a close failure is only printed, and the wrapper is still
        // marked closed.
        if (fileChannelWrapper.closed) {
            return;
        }
        try {
            fileChannelWrapper.channel.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        fileChannelWrapper.closed = true;
    }

    @Override
    public final int onWrite(long offset, int size, byte[] data) throws ErrnoException {
        a_2.k(data, "data");
        FileChannelWrapper fileChannelWrapper = this.fileHandle;
        fileChannelWrapper.ensureOpen();
        // Example: with a tracked position of 100, a 50-byte write at 100 skips the seek and
        // leaves position 150; a write at 0 seeks first.
        long currentPosition = fileChannelWrapper.position;
        SeekableChannel channel = fileChannelWrapper.channel;
        // Seek only when the requested offset differs from the tracked position
        if (currentPosition != offset) {
            try {
                channel.position(offset);
            } catch (IOException e) {
                throw FileChannelWrapper.toErrno(e);
            }
            // Updated only after the seek succeeds, so a failed seek leaves the old tracked
            // position.
            fileChannelWrapper.position = offset;
        }
        ByteBuffer buffer = ByteBuffer.wrap(data, 0, size);
        int written;
        try {
            // The channel may take fewer than size bytes; that count is returned, so the caller
            // sees a short write.
            written = channel.write(buffer);
        } catch (IOException e) {
            throw FileChannelWrapper.toErrno(e);
        }
        fileChannelWrapper.position += (long) written;
        return written;
    }
}
