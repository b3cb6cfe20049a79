// Stand-in for the Gson repackaged under com.networkbench.com.google.gson, which no registry
// serves: only the members internal/a/i.java calls, handing the work to com.google.code.gson:gson.
package com.networkbench.com.google.gson;

import com.networkbench.com.google.gson.stream.JsonReader;
import com.networkbench.com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Writes values of one type to JSON and reads them back.
 */
public abstract class TypeAdapter<T> {
    /**
     * Only the two abstract methods are here; Gson's TypeAdapter also has nullSafe, toJson and
     * fromJson.
     */
    public abstract void write(JsonWriter out, T value) throws IOException;

    public abstract T read(JsonReader in) throws IOException;
}
