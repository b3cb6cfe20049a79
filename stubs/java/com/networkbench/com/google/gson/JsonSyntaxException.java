// Stand-in for the Gson repackaged under com.networkbench.com.google.gson, which no registry
// serves: only the members internal/a/i.java calls, handing the work to com.google.code.gson:gson.
package com.networkbench.com.google.gson;

/**
 * Thrown when JSON being read does not have the shape the adapter expects.
 */
public class JsonSyntaxException extends RuntimeException {
    /**
     * In Gson this class extends JsonParseException; here it extends RuntimeException directly.
     */
    public JsonSyntaxException(Throwable cause) {
        super(cause);
    }
}
