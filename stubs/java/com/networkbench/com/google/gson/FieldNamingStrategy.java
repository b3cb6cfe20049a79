// Stand-in for the Gson repackaged under com.networkbench.com.google.gson, which no registry
// serves: only the members internal/a/i.java calls, handing the work to com.google.code.gson:gson.
package com.networkbench.com.google.gson;

import java.lang.reflect.Field;

/**
 * Gives the JSON name of a field that has no SerializedName.
 */
public interface FieldNamingStrategy {
    String translateName(Field f);
}
