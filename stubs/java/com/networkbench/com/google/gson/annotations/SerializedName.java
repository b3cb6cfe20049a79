// Stand-in for the Gson repackaged under com.networkbench.com.google.gson, which no registry
// serves: only the members internal/a/i.java calls, handing the work to com.google.code.gson:gson.
package com.networkbench.com.google.gson.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The JSON name of a field, used instead of the naming strategy's.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface SerializedName {
    String value();
}
