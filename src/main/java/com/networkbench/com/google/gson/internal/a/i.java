/*
 * Builds reflection-based adapters for class types. create gathers the declared fields of the
 * class and each superclass up to Object into an ordered map from JSON name to BoundField, then
 * pairs it with the type's ObjectConstructor in adapter a. getBoundFields decides through the
 * Excluder whether each field is written and read, names it from SerializedName or the
 * FieldNamingStrategy, and resolves its generic type against the concrete subtype. a.read
 * constructs an instance and fills fields by JSON name; a.write emits the serialized fields in map
 * order.
 */
package com.networkbench.com.google.gson.internal.a;

import com.networkbench.com.google.gson.FieldNamingStrategy;
import com.networkbench.com.google.gson.Gson;
import com.networkbench.com.google.gson.JsonSyntaxException;
import com.networkbench.com.google.gson.TypeAdapter;
import com.networkbench.com.google.gson.TypeAdapterFactory;
import com.networkbench.com.google.gson.annotations.Adapt;
import com.networkbench.com.google.gson.annotations.SerializedName;
import com.networkbench.com.google.gson.internal.$Gson$Types;
import com.networkbench.com.google.gson.internal.ConstructorConstructor;
import com.networkbench.com.google.gson.internal.Excluder;
import com.networkbench.com.google.gson.internal.ObjectConstructor;
import com.networkbench.com.google.gson.internal.Primitives;
import com.networkbench.com.google.gson.reflect.TypeToken;
import com.networkbench.com.google.gson.stream.JsonReader;
import com.networkbench.com.google.gson.stream.JsonToken;
import com.networkbench.com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public final class i implements TypeAdapterFactory {
   private final ConstructorConstructor constructorConstructor;
   private final FieldNamingStrategy fieldNamingStrategy;
   private final Excluder excluder;

   public i(ConstructorConstructor constructorConstructor, FieldNamingStrategy fieldNamingStrategy, Excluder excluder) {
      this.constructorConstructor = constructorConstructor;
      this.fieldNamingStrategy = fieldNamingStrategy;
      this.excluder = excluder;
   }

   /**
    * A field takes part in a direction only if neither its type's class nor the field itself is
    * excluded; getBoundFields calls this once for writing and once for reading per field.
    */
   public boolean a(Field f, boolean serialize) {
      return !this.excluder.excludeClass(f.getType(), serialize) && !this.excluder.excludeField(f, serialize);
   }

   private String getFieldName(Field f) {
      SerializedName serializedName = f.getAnnotation(SerializedName.class);
      // With @SerializedName("user_id") on a field userId, the JSON name is "user_id"; without the
      // annotation, the naming strategy translates the field.
      return serializedName == null?this.fieldNamingStrategy.translateName(f):serializedName.value();
   }

   public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
      Class raw = type.getRawType();
      // Primitive classes such as int.class are not Object subtypes, so they get null here and are
      // left to other factories.
      if(!Object.class.isAssignableFrom(raw)) {
         return null;
      } else {
         ObjectConstructor constructor = this.constructorConstructor.get(type);
         i.a result = new i.a(constructor, this.getBoundFields(gson, type, raw));
         // Marks the result as a generated adapter; getFieldAdapter checks this mark when a field
         // carries @Adapt.
         Gson.Internal.addGeneratedTypeAdapter(gson, result);
         return result;
      }
   }

   private i.BoundField createBoundField(final Gson gson, final Field field, final String name, final TypeToken<?> fieldType, boolean serialize, boolean deserialize) {
      final boolean isPrimitive = Primitives.isPrimitive(fieldType.getRawType());
      return new i.BoundField(name, serialize, deserialize) {
         // The field's adapter is looked up once, when the bound field is created, not on each
         // read or write.
         final TypeAdapter<?> typeAdapter = i.this.getFieldAdapter(gson, field, fieldType);

         void write(JsonWriter writer, Object value) throws IOException, IllegalAccessException {
            Object fieldValue = field.get(value);
            new l(gson, this.typeAdapter, fieldType.getType()).write(writer, fieldValue);
         }

         void read(JsonReader reader, Object value) throws IOException, IllegalAccessException {
            Object fieldValue = this.typeAdapter.read(reader);
            // A JSON null for a primitive field leaves the field at its current value, because
            // Field.set with null on a primitive field throws IllegalArgumentException.
            if(fieldValue != null || !isPrimitive) {
               field.set(value, fieldValue);
            }

         }
      };
   }

   private TypeAdapter<?> getFieldAdapter(Gson gson, Field field, TypeToken<?> fieldType) {
      TypeAdapter typeAdapter = gson.getAdapter(fieldType);
      // The adapter is replaced only when Gson's own adapter for the field type is a generated one
      // and the field carries @Adapt.
      if(Gson.Internal.isGeneratedTypeAdapter(gson, typeAdapter) && field.isAnnotationPresent(Adapt.class)) {
         Adapt adapt = field.getAnnotation(Adapt.class);
         return com.networkbench.com.google.gson.internal.a.a.a(gson, this.constructorConstructor, adapt);
      } else {
         return typeAdapter;
      }
   }

   private Map<String, i.BoundField> getBoundFields(Gson context, TypeToken<?> type, Class<?> raw) {
      LinkedHashMap result = new LinkedHashMap();
      // Interfaces have no instance fields to bind, so they get an empty map.
      if(raw.isInterface()) {
         return result;
      } else {
         Type declaredType = type.getType();
         TypeToken currentType;
         // Walks from the class up through its superclasses and stops at Object. currentType keeps
         // the generic view so type variables resolve: for IntBox extends Box<Integer>, the field
         // T v in Box resolves to Integer.
         for(currentType = type; raw != Object.class; raw = currentType.getRawType()) {
            Field[] fields = raw.getDeclaredFields();
            int count = fields.length;

            for(int index = 0; index < count; ++index) {
               Field field = fields[index];
               boolean serialize = this.a(field, true);
               boolean deserialize = this.a(field, false);
               if(serialize || deserialize) {
                  // Needed so private fields can be read and written during write and read.
                  field.setAccessible(true);
                  Type fieldType = $Gson$Types.resolve(currentType.getType(), raw, field.getGenericType());
                  i.BoundField boundField = this.createBoundField(context, field, this.getFieldName(field), TypeToken.get(fieldType), serialize, deserialize);
                  // Two fields mapping to one JSON name throw, including a subclass field that has
                  // the same name as a superclass field.
                  i.BoundField previous = (i.BoundField)result.put(boundField.name, boundField);
                  if(previous != null) {
                     throw new IllegalArgumentException(declaredType + " declares multiple JSON fields named " + previous.name);
                  }
               }
            }

            // Moves to the superclass, resolved against the current generic type; the loop update
            // then takes raw from this new currentType.
            currentType = TypeToken.get($Gson$Types.resolve(currentType.getType(), raw, raw.getGenericSuperclass()));
         }

         return result;
      }
   }

   public static final class a<T> extends TypeAdapter<T> {
      private final ObjectConstructor<T> constructor;
      private final Map<String, i.BoundField> boundFields;

      private a(ObjectConstructor<T> constructor, Map<String, i.BoundField> boundFields) {
         this.constructor = constructor;
         this.boundFields = boundFields;
      }

      public T read(JsonReader in) throws IOException {
         // A JSON null yields null without constructing an instance.
         if(in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
         } else {
            // The instance exists before any field is read, so fields absent from the JSON keep
            // the values the constructor gave them.
            T instance = this.constructor.construct();
            try {
               in.beginObject();

               while(in.hasNext()) {
                  String name = in.nextName();
                  i.BoundField field = this.boundFields.get(name);
                  // Unknown names and fields excluded from reading are skipped, so extra JSON keys
                  // do not fail the read.
                  if(field != null && field.deserialized) {
                     field.read(in, instance);
                  } else {
                     in.skipValue();
                  }
               }
            } catch (IllegalStateException e) {
               // The reader throws IllegalStateException on an unexpected token, such as an array
               // where an object is expected; it is reported as a syntax error.
               throw new JsonSyntaxException(e);
            } catch (IllegalAccessException e) {
               // Fields were made accessible in getBoundFields, so an access failure here is
               // treated as an internal error.
               throw new AssertionError(e);
            }

            in.endObject();
            return instance;
         }
      }

      public void write(JsonWriter out, T value) throws IOException {
         // A null value is written as JSON null instead of an empty object.
         if(value == null) {
            out.nullValue();
         } else {
            out.beginObject();

            try {
               Iterator iterator = this.boundFields.values().iterator();

               // LinkedHashMap keeps insertion order, so the class's own fields are written before
               // those of its superclasses.
               while(iterator.hasNext()) {
                  i.BoundField boundField = (i.BoundField)iterator.next();
                  if(boundField.serialized) {
                     out.name(boundField.name);
                     boundField.write(out, value);
                  }
               }
            } catch (IllegalAccessException e) {
               throw new AssertionError();
            }

            out.endObject();
         }
      }
   }

   /**
    * Holds the JSON name and whether the field is written (serialized) and read (deserialized).
    */
   abstract static class BoundField {
      final String name;
      final boolean serialized;
      final boolean deserialized;

      protected BoundField(String name, boolean serialized, boolean deserialized) {
         this.name = name;
         this.serialized = serialized;
         this.deserialized = deserialized;
      }

      /**
       * Writes this field of value as the JSON value following the name already emitted by
       * a.write.
       */
      abstract void write(JsonWriter writer, Object value) throws IOException, IllegalAccessException;

      /**
       * Reads the next JSON value and stores it into this field of the instance value.
       */
      abstract void read(JsonReader reader, Object value) throws IOException, IllegalAccessException;
   }
}
