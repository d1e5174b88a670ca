package com.elnolix.base.db.database;

import android.content.Context;

import androidx.room.A_2;
import androidx.room.o_2;

import app.database2.SchemaDelegate;

import c0.c_2;
import c0.e_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
    @Override
    public o_2 d() {
        HashMap shadowTables = new HashMap(0);
        HashMap viewTables = new HashMap(0);
        // The invalidation tracker watches only the albumitem table, with no shadow or view
        // tables.
        o_2 tracker = new o_2(this, shadowTables, viewTables, "albumitem");
        return tracker;
    }

    @Override
    public e_2 e(androidx.room.e_2 config) {
        // The schema delegate and both identity hashes go to the open helper. The hashes must
        // change together with the table definitions.
        A_2 openHelper = new A_2(config, new SchemaDelegate(this, 1, 0), "a30672a2d0d88d2e3eb0028f5af50633", "e5fd2d7b9e2d3b5d1cf30ded34d5df21");
        Context context = config.a;
        L5.a_2.k(context, "context");
        c_2 configuration = new c_2(context, config.b, openHelper);
        return config.c.a(configuration);
    }

    @Override
    public List f(LinkedHashMap specs) {
        return new ArrayList();
    }

    @Override
    public Set h() {
        return new HashSet();
    }

    @Override
    public Map i() {
        return new HashMap();
    }
}
