// Stand-in for the Gson repackaged under com.networkbench.com.google.gson, which no registry
// serves: only the members internal/a/i.java calls, handing the work to com.google.code.gson:gson.
package com.networkbench.com.google.gson;

import com.google.gson.internal.bind.ReflectiveTypeAdapterFactory;
import com.networkbench.com.google.gson.internal.ConstructorConstructor;
import com.networkbench.com.google.gson.internal.Excluder;
import com.networkbench.com.google.gson.internal.a.i;
import com.networkbench.com.google.gson.reflect.TypeToken;
import com.networkbench.com.google.gson.stream.JsonReader;
import com.networkbench.com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Hands out a TypeAdapter per type. Strings, numbers, collections, maps and the other types Gson
 * has its own adapters for use those adapters; objects that Gson would read by reflection use the
 * reflective factory {@link i} instead, with field names as they are and static and transient
 * fields left out.
 */
public final class Gson {
    private final com.google.gson.Gson gson = new com.google.gson.Gson();
    private final TypeAdapterFactory reflective =
            new i(new ConstructorConstructor(), com.google.gson.FieldNamingPolicy.IDENTITY::translateName, Excluder.DEFAULT);
    private final Map<TypeToken<?>, TypeAdapter<?>> typeTokenCache = new ConcurrentHashMap<>();
    // Adapters still being made on this thread, so a type that refers to itself gets a forward.
    private final ThreadLocal<Map<TypeToken<?>, FutureTypeAdapter<?>>> calls = ThreadLocal.withInitial(HashMap::new);
    private final Set<TypeAdapter<?>> generatedTypeAdapters = ConcurrentHashMap.newKeySet();

    @SuppressWarnings("unchecked")
    public <T> TypeAdapter<T> getAdapter(TypeToken<T> type) {
        TypeAdapter<?> cached = typeTokenCache.get(type);
        if (cached != null) {
            return (TypeAdapter<T>) cached;
        }
        Map<TypeToken<?>, FutureTypeAdapter<?>> ongoing = calls.get();
        FutureTypeAdapter<T> call = (FutureTypeAdapter<T>) ongoing.get(type);
        if (call != null) {
            return call;
        }
        call = new FutureTypeAdapter<>();
        ongoing.put(type, call);
        try {
            // Gson's own adapter is looked up first, and its collection, map and array adapters
            // read their elements through com.google.gson, so element classes are handled by
            // Gson's reflective adapter and never reach i.
            com.google.gson.TypeAdapter<T> own = gson.getAdapter(
                    (com.google.gson.reflect.TypeToken<T>) com.google.gson.reflect.TypeToken.get(type.getType()));
            // Gson asks its registered factories in order; here this single swap decides the
            // adapter.
            TypeAdapter<T> result = own instanceof ReflectiveTypeAdapterFactory.Adapter
                    ? reflective.create(this, type) : new GsonTypeAdapter<>(own);
            call.delegate = result;
            typeTokenCache.put(type, result);
            return result;
        } finally {
            ongoing.remove(type);
        }
    }

    /**
     * Marks adapters made by reflection ("generated") so callers can tell them from specific ones.
     */
    public static final class Internal {
        private Internal() {
        }

        public static void addGeneratedTypeAdapter(Gson gson, TypeAdapter<?> typeAdapter) {
            gson.generatedTypeAdapters.add(typeAdapter);
        }

        public static boolean isGeneratedTypeAdapter(Gson gson, TypeAdapter<?> typeAdapter) {
            return gson.generatedTypeAdapters.contains(typeAdapter);
        }
    }

    /**
     * One of Gson's own adapters; the streams here are Gson's own, so they pass straight through.
     */
    private static final class GsonTypeAdapter<T> extends TypeAdapter<T> {
        private final com.google.gson.TypeAdapter<T> adapter;

        GsonTypeAdapter(com.google.gson.TypeAdapter<T> adapter) {
            this.adapter = adapter;
        }

        @Override
        public void write(JsonWriter out, T value) throws IOException {
            adapter.write(out, value);
        }

        @Override
        public T read(JsonReader in) throws IOException {
            return adapter.read(in);
        }
    }

    /**
     * Forwards to the adapter of a type whose adapter is still being made.
     */
    private static final class FutureTypeAdapter<T> extends TypeAdapter<T> {
        private TypeAdapter<T> delegate;

        @Override
        public void write(JsonWriter out, T value) throws IOException {
            // With no delegate set yet this throws NullPointerException, where Gson's
            // FutureTypeAdapter throws IllegalStateException.
            delegate.write(out, value);
        }

        @Override
        public T read(JsonReader in) throws IOException {
            return delegate.read(in);
        }
    }
}
