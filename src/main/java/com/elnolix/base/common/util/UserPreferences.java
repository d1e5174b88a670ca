/*
 * Reads and writes long and boolean values by key in the default MMKV store held by
 * CoreMmkvHolder. Each method first resolves the lazy user-center service and builds the storage
 * key by appending an empty string to the given key. It fails if that store has not been assigned
 * yet. Keys never written read back as 0 or false.
 */
package com.elnolix.base.common.util;

import com.elnolix.base.router.service.IUserCenterService;
import com.elnolix.sdk.core.util.CoreMmkvHolder;
import com.tencent.mmkv.MMKV;

public abstract class UserPreferences {
    /**
     * Resolved through UserCenterServiceProvider.INSTANCE on the first getValue call; later calls
     * return that same instance.
     */
    public static final kotlin.Lazy userCenterService = kotlin.LazyKt.lazy(UserCenterServiceProvider.INSTANCE);

    public static final long getLong(String key) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(key, "key");
        ((IUserCenterService) userCenterService.getValue()).getClass();
        // Appending the empty string leaves the key unchanged, so "count" is stored under "count".
        String userKey = key.concat("");
        MMKV mmkv = CoreMmkvHolder.defaultMMKV;
        // CoreMmkvHolder.defaultMMKV must be set before any call here, or an
        // UninitializedPropertyAccessException is thrown and the following throw is never reached.
        if (mmkv == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("defaultMMKV");
            throw null;
        }
        return mmkv.decodeLong(userKey, 0L);
    }

    /**
     * There is no explicit null check on key here, so a null key fails at concat with a
     * NullPointerException.
     */
    public static final boolean getBoolean(String key) {
        ((IUserCenterService) userCenterService.getValue()).getClass();
        String userKey = key.concat("");
        MMKV mmkv = CoreMmkvHolder.defaultMMKV;
        if (mmkv == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("defaultMMKV");
            throw null;
        }
        return mmkv.decodeBool(userKey, false);
    }

    public static final void putLong(String key, long value) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(key, "key");
        ((IUserCenterService) userCenterService.getValue()).getClass();
        String userKey = key.concat("");
        MMKV mmkv = CoreMmkvHolder.defaultMMKV;
        if (mmkv == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("defaultMMKV");
            throw null;
        }
        mmkv.encode(userKey, value);
    }

    public static final void putBoolean(String key, boolean value) {
        ((IUserCenterService) userCenterService.getValue()).getClass();
        String userKey = key.concat("");
        MMKV mmkv = CoreMmkvHolder.defaultMMKV;
        if (mmkv == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("defaultMMKV");
            throw null;
        }
        mmkv.encode(userKey, value);
    }
}
