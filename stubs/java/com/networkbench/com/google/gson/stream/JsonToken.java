// Stand-in for the Gson repackaged under com.networkbench.com.google.gson, which no registry
// serves: only the members internal/a/i.java calls, handing the work to com.google.code.gson:gson.
package com.networkbench.com.google.gson.stream;

/**
 * The token kinds JsonReader.peek() reports. The reader is Gson's own, so these are Gson's own
 * JsonToken values under this name.
 */
public final class JsonToken {
    /**
     * Gson's JsonToken is an enum of every token kind; only NULL is here.
     */
    public static final com.google.gson.stream.JsonToken NULL = com.google.gson.stream.JsonToken.NULL;

    private JsonToken() {
    }
}
