// Stand-in for the Gson repackaged under com.networkbench.com.google.gson, which no registry
// serves: only the members internal/a/i.java calls, handing the work to com.google.code.gson:gson.
package com.networkbench.com.google.gson.internal;

/**
 * Makes a new instance of one type.
 */
public interface ObjectConstructor<T> {
    T construct();
}
