// Stand-in for the Gson repackaged under com.networkbench.com.google.gson, which no registry
// serves: only the members internal/a/i.java calls, handing the work to com.google.code.gson:gson.
package com.networkbench.com.google.gson.internal;

import java.lang.reflect.Type;

/**
 * Primitive type checks, done by Gson's own Primitives.
 */
public final class Primitives {
    private Primitives() {
    }

    /**
     * True for int.class and the other primitive classes, false for their wrappers.
     */
    public static boolean isPrimitive(Type type) {
        return com.google.gson.internal.Primitives.isPrimitive(type);
    }
}
