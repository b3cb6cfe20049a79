// Stand-in for the Gson repackaged under com.networkbench.com.google.gson, which no registry
// serves: only the members internal/a/i.java calls, handing the work to com.google.code.gson:gson.
package com.networkbench.com.google.gson.internal.a;

import com.networkbench.com.google.gson.Gson;
import com.networkbench.com.google.gson.TypeAdapter;
import com.networkbench.com.google.gson.reflect.TypeToken;
import com.networkbench.com.google.gson.stream.JsonReader;
import com.networkbench.com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

/**
 * Writes a value with the adapter for its runtime class when the declared type is a class or a
 * type variable: a specific (not generated) runtime adapter wins, then a specific declared one,
 * else the generated runtime one. Reads with the declared adapter.
 */
final class l<T> extends TypeAdapter<T> {
    private final Gson gson;
    private final TypeAdapter<T> delegate;
    private final Type type;

    l(Gson gson, TypeAdapter<T> delegate, Type type) {
        this.gson = gson;
        this.delegate = delegate;
        this.type = type;
    }

    @Override
    public T read(JsonReader in) throws IOException {
        return delegate.read(in);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void write(JsonWriter out, T value) throws IOException {
        TypeAdapter<T> chosen = delegate;
        if (value != null && (type instanceof Class || type instanceof TypeVariable) && value.getClass() != type) {
            TypeAdapter<T> runtime = (TypeAdapter<T>) gson.getAdapter(TypeToken.get(value.getClass()));
            if (Gson.Internal.isGeneratedTypeAdapter(gson, runtime) && !Gson.Internal.isGeneratedTypeAdapter(gson, delegate)) {
                chosen = delegate;
            } else {
                chosen = runtime;
            }
        }
        chosen.write(out, value);
    }
}
