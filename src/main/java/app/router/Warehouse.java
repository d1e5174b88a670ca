package app.router;

import com.alibaba.android.arouter.base.UniqueKeyTreeMap;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * These are shared static registries. The HashMaps and ArrayList do no synchronization of their
 * own.
 */
public abstract class Warehouse {
    public static final HashMap groupsIndex = new HashMap<>();
    public static final HashMap routes = new HashMap<>();
    public static final HashMap providers = new HashMap<>();
    public static final HashMap providersIndex = new HashMap<>();
    public static final UniqueKeyTreeMap interceptorsIndex = new UniqueKeyTreeMap("More than one interceptors use same priority [%s]");
    public static final ArrayList interceptors = new ArrayList();
}
