/*
 * Binder stub that keeps the backport service and attaches itself as the local interface under the
 * backport descriptor, so queries in the same process get this object back.
 */
package compat;

import androidx.core.content.UnusedAppRestrictionsBackportService;

import restrictions.BackportServiceDescriptor;
import restrictions.BackportServiceStub;

public final class UnusedAppRestrictionsBinder extends BackportServiceStub {
    public final UnusedAppRestrictionsBackportService service;

    public UnusedAppRestrictionsBinder(UnusedAppRestrictionsBackportService service) {
        super();
        this.service = service;
        attachInterface(this, BackportServiceDescriptor.DESCRIPTOR);
    }
}
