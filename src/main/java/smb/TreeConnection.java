package smb;

import session.SmbContext;

public final class TreeConnection extends BaseTreeConnection {
    public TreeConnection(SmbContext context) {
        super(context);
    }

    /** Warns when a connection that is still in use gets garbage-collected. */
    @Override
    public final void finalize() {
        // Only a connected tree with outstanding usage is reported. This override releases nothing
        // itself.
        if (isConnected() && usageCount.get() != 0L) {
            BaseTreeConnection.log.warn("Tree connection was not properly released " + this);
        }
    }
}
