/*
 * MONTH gets 1 and YEAR gets 2. Every other constant, DAY included, keeps the array's default 0.
 */
package com.elnolix.app.album.fragment;

import com.elnolix.base.enums.GroupByType;

// Maps GroupByType ordinals to the case numbers used by switch statements.
public abstract class GroupByTypeSwitchMap {
    public static final int[] $SwitchMap$com$elnolix$base$enums$GroupByType;

    static {
        int[] map = new int[GroupByType.values().length];
        try {
            map[GroupByType.MONTH.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[GroupByType.YEAR.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$elnolix$base$enums$GroupByType = map;
    }
}
