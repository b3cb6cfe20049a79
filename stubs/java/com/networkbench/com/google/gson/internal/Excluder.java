// Stand-in for the Gson repackaged under com.networkbench.com.google.gson, which no registry
// serves: only the members internal/a/i.java calls, handing the work to com.google.code.gson:gson.
package com.networkbench.com.google.gson.internal;

import java.lang.reflect.Field;

/**
 * Decides which fields and classes are left out of JSON, as Gson's own Excluder does.
 */
public final class Excluder {
    /** Leaves out static and transient fields, anonymous and local classes. */
    public static final Excluder DEFAULT = new Excluder(com.google.gson.internal.Excluder.DEFAULT);

    private final com.google.gson.internal.Excluder excluder;

    private Excluder(com.google.gson.internal.Excluder excluder) {
        this.excluder = excluder;
    }

    public boolean excludeClass(Class<?> clazz, boolean serialize) {
        return excluder.excludeClass(clazz, serialize);
    }

    public boolean excludeField(Field field, boolean serialize) {
        return excluder.excludeField(field, serialize);
    }
}
