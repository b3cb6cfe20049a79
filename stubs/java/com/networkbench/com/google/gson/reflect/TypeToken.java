// Stand-in for the Gson repackaged under com.networkbench.com.google.gson, which no registry
// serves: only the members internal/a/i.java calls, handing the work to com.google.code.gson:gson.
package com.networkbench.com.google.gson.reflect;

import java.lang.reflect.Type;

/**
 * A type with its raw class; canonical and compared as Gson's own TypeToken does.
 */
public class TypeToken<T> {
    private final com.google.gson.reflect.TypeToken<?> token;

    /**
     * Private, so no anonymous subclass can capture a generic type, unlike Gson's protected
     * constructor.
     */
    private TypeToken(Type type) {
        this.token = com.google.gson.reflect.TypeToken.get(type);
    }

    @SuppressWarnings("unchecked")
    public final Class<? super T> getRawType() {
        return (Class<? super T>) token.getRawType();
    }

    public final Type getType() {
        return token.getType();
    }

    @Override
    public final int hashCode() {
        return token.hashCode();
    }

    @Override
    public final boolean equals(Object o) {
        return o instanceof TypeToken && token.equals(((TypeToken<?>) o).token);
    }

    public static TypeToken<?> get(Type type) {
        return new TypeToken<Object>(type);
    }
}
