// Stand-in for the Gson repackaged under com.networkbench.com.google.gson, which no registry
// serves: only the members internal/a/i.java calls, handing the work to com.google.code.gson:gson.
package com.networkbench.com.google.gson.internal;

import com.networkbench.com.google.gson.reflect.TypeToken;

import java.util.Collections;

/**
 * Finds how to make instances of a type (no-args constructor, collection defaults, or an instance
 * without a constructor call), as Gson's own ConstructorConstructor does.
 */
public final class ConstructorConstructor {
    /**
     * No InstanceCreators are passed, and true allows Unsafe allocation for classes without a
     * no-args constructor.
     */
    private final com.google.gson.internal.ConstructorConstructor constructors =
            new com.google.gson.internal.ConstructorConstructor(
                    Collections.emptyMap(), true, Collections.emptyList());

    @SuppressWarnings("unchecked")
    public <T> ObjectConstructor<T> get(TypeToken<T> type) {
        com.google.gson.internal.ObjectConstructor<T> constructor = constructors.get(
                (com.google.gson.reflect.TypeToken<T>) com.google.gson.reflect.TypeToken.get(type.getType()));
        return constructor::construct;
    }
}
