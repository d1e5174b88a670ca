/*
 * Final subclass of BaseHelper that adds no members of its own.
 */
package unnamed;

import snackbar.BaseHelper;

public final class ExtendedHelper extends BaseHelper {}
