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
    private final Gson a;
    private final TypeAdapter<T> b;
    private final Type c;

    l(Gson gson, TypeAdapter<T> delegate, Type type) {
        this.a = gson;
        this.b = delegate;
        this.c = type;
    }

    @Override
    public T read(JsonReader in) throws IOException {
        return b.read(in);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void write(JsonWriter out, T value) throws IOException {
        TypeAdapter<T> chosen = b;
        if (value != null && (c instanceof Class || c instanceof TypeVariable) && value.getClass() != c) {
            TypeAdapter<T> runtime = (TypeAdapter<T>) a.getAdapter(TypeToken.get(value.getClass()));
            if (Gson.Internal.isGeneratedTypeAdapter(a, runtime) && !Gson.Internal.isGeneratedTypeAdapter(a, b)) {
                chosen = b;
            } else {
                chosen = runtime;
            }
        }
        chosen.write(out, value);
    }
}
