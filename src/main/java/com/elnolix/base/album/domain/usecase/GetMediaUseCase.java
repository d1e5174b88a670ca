/*
 * Holds no state and defines no methods beyond the implicit constructor.
 */
package com.elnolix.base.album.domain.usecase;

public final class GetMediaUseCase {

}
