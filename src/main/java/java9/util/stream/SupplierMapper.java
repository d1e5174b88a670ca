/*
 * Maps one value through a Collectors helper that also receives the stored supplier: helper 0,
 * helper 1, or a third helper for any other kind. The argument is passed uncast, so the helper
 * decides what type it expects.
 */
package java9.util.stream;

import java9.util.function.Function;
import java9.util.function.Supplier;

public final class SupplierMapper implements Function {
    // Selects the operation performed by this instance.
    public final int kind;
    public final Supplier supplier;

    public SupplierMapper(final Supplier supplier, final int kind) {
        this.kind = kind;
        this.supplier = supplier;
    }

    @Override
    public final Object apply(final Object a) {
        switch (this.kind) {
            case 0:
                return Collectors.h0(this.supplier, a);
            case 1:
                return Collectors.r0(this.supplier, a);
            default:
                return Collectors.i0(this.supplier, a);
        }
    }
}
