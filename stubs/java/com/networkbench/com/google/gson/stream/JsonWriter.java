// Stand-in for the Gson repackaged under com.networkbench.com.google.gson, which no registry
// serves: only the members internal/a/i.java calls, handing the work to com.google.code.gson:gson.
package com.networkbench.com.google.gson.stream;

import java.io.Writer;

/**
 * Writes JSON tokens to a Writer; the writing is Gson's own JsonWriter.
 */
public class JsonWriter extends com.google.gson.stream.JsonWriter {
    public JsonWriter(Writer out) {
        super(out);
    }
}
