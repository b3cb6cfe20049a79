/*
 * Exercises the adapter that the reflective factory i builds for a plain class. It covers field
 * order and naming on write, reading back, nulls, unknown names, transient fields and malformed
 * input. The fixture classes supply inheritance, a renamed field, a transient field and two fields
 * that end up with one JSON name.
 */
package com.networkbench.com.google.gson.internal.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import com.networkbench.com.google.gson.Gson;
import com.networkbench.com.google.gson.JsonSyntaxException;
import com.networkbench.com.google.gson.TypeAdapter;
import com.networkbench.com.google.gson.annotations.SerializedName;
import com.networkbench.com.google.gson.internal.ConstructorConstructor;
import com.networkbench.com.google.gson.internal.Excluder;
import com.networkbench.com.google.gson.reflect.TypeToken;
import com.networkbench.com.google.gson.stream.JsonReader;
import com.networkbench.com.google.gson.stream.JsonWriter;

import org.junit.Test;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.lang.reflect.Field;

/**
 * Objects written and read by the adapters that the reflective factory {@link i} makes.
 */
public class ReflectiveFactoryTest {
    static class Base {
        int id;
    }

    static class Item extends Base {
        String name;
        /**
         * This field is written and read under the JSON name n instead of count.
         */
        @SerializedName("n")
        int count;
        transient String cache;
    }

    /**
     * Field b is renamed to a and collides with field a, so no adapter can be built for this
     * class.
     */
    static class Twice {
        String a;
        @SerializedName("a")
        String b;
    }

    @SuppressWarnings("unchecked")
    private static <T> TypeAdapter<T> adapterFor(Class<T> type) {
        // Field::getName names each field by its Java name unless @SerializedName overrides it.
        // The Gson passed to create supplies the adapters for field types such as String and int.
        return (TypeAdapter<T>) new i(new ConstructorConstructor(), Field::getName, Excluder.DEFAULT)
                .create(new Gson(), TypeToken.get(type));
    }

    private static JsonReader reader(String json) {
        return new JsonReader(new StringReader(json));
    }

    @Test
    public void writesSubclassFieldsFirstWithoutTransientAndReadsThemBack() throws IOException {
        Item item = new Item();
        item.id = 7;
        item.name = "camera";
        item.count = 3;
        item.cache = "x";
        StringWriter json = new StringWriter();
        adapterFor(Item.class).write(new JsonWriter(json), item);
        // Item's own fields come before those inherited from Base, in declaration order, and the
        // transient cache is left out.
        assertEquals("{\"name\":\"camera\",\"n\":3,\"id\":7}", json.toString());

        Item read = adapterFor(Item.class).read(reader(json.toString()));
        assertEquals(7, read.id);
        assertEquals("camera", read.name);
        assertEquals(3, read.count);
    }

    @Test
    public void readsNullsAndSkipsUnknownAndExcludedNames() throws IOException {
        TypeAdapter<Item> adapter = adapterFor(Item.class);
        assertNull(adapter.read(reader("null")));

        // The whole unknown extra value is skipped, nested object and array included. cache is
        // ignored because it is transient, and a null for the primitive id leaves it at 0.
        Item item = adapter.read(reader("{\"extra\":{\"x\":[1,2]},\"cache\":\"y\",\"n\":5,\"id\":null}"));
        assertEquals(5, item.count);
        assertEquals(0, item.id);
        assertNull(item.cache);
    }

    @Test
    public void refusesRepeatedJsonNameAndNonObjectJson() {
        assertThrows(IllegalArgumentException.class, () -> adapterFor(Twice.class));
        assertThrows(JsonSyntaxException.class, () -> adapterFor(Item.class).read(reader("[1]")));
    }
}
