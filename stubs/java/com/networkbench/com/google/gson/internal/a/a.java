// Stand-in for the Gson repackaged under com.networkbench.com.google.gson, which no registry
// serves: only the members internal/a/i.java calls, handing the work to com.google.code.gson:gson.
package com.networkbench.com.google.gson.internal.a;

import com.networkbench.com.google.gson.Gson;
import com.networkbench.com.google.gson.TypeAdapter;
import com.networkbench.com.google.gson.annotations.Adapt;
import com.networkbench.com.google.gson.internal.ConstructorConstructor;
import com.networkbench.com.google.gson.reflect.TypeToken;

/**
 * Makes the adapter an {@link Adapt} annotation names.
 */
final class a {
    private a() {
    }

    /**
     * A new instance of the named TypeAdapter class, made the way Gson makes any object.
     */
    static TypeAdapter<?> a(Gson gson, ConstructorConstructor constructorConstructor, Adapt adapt) {
        // The gson argument is not used here; the named class is only constructed.
        return (TypeAdapter<?>) constructorConstructor.get(TypeToken.get(adapt.value())).construct();
    }
}
