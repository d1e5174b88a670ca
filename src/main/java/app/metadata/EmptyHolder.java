package app.metadata;

import app.service.ServiceRouter;

public interface EmptyHolder {
    /**
     * One instance is created when the interface initializes, and every user shares it.
     */
    public static final ServiceRouter EMPTY = new ServiceRouter(0);
}
