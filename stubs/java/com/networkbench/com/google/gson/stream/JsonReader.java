// Stand-in for the Gson repackaged under com.networkbench.com.google.gson, which no registry
// serves: only the members internal/a/i.java calls, handing the work to com.google.code.gson:gson.
package com.networkbench.com.google.gson.stream;

import java.io.Reader;

/**
 * Reads JSON tokens from a Reader; the reading is Gson's own JsonReader.
 */
public class JsonReader extends com.google.gson.stream.JsonReader {
    public JsonReader(Reader in) {
        super(in);
    }
}
