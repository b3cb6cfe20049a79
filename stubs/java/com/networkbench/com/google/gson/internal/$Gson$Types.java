// Stand-in for the Gson repackaged under com.networkbench.com.google.gson, which no registry
// serves: only the members internal/a/i.java calls, handing the work to com.google.code.gson:gson.
package com.networkbench.com.google.gson.internal;

import java.lang.reflect.Type;

/**
 * Type resolution, done by Gson's own $Gson$Types.
 */
public final class $Gson$Types {
    private $Gson$Types() {
    }

    /**
     * Resolves the type variables of toResolve against context, whose raw class is contextRawType.
     */
    public static Type resolve(Type context, Class<?> contextRawType, Type toResolve) {
        return com.google.gson.internal.$Gson$Types.resolve(context, contextRawType, toResolve);
    }
}
