// Stand-in for moe.banana:moshi-jsonapi (package moe.banana.jsonapi2), which no registry here serves:
// a Moshi factory that reads JSON:API documents ({"data": [{"id", "type", "attributes", "relationships"}]})
// into the registered Resource classes. Attributes fill the fields by their @Json name (or field name),
// relationships fill the HasOne/HasMany fields with the linkage sent. A type not registered fails the read.
package moe.banana.jsonapi2;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ResourceAdapterFactory implements JsonAdapter.Factory {
    private final Map<String, Class<? extends Resource>> types;

    private ResourceAdapterFactory(Map<String, Class<? extends Resource>> types) {
        this.types = types;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private final Map<String, Class<? extends Resource>> types = new LinkedHashMap<>();

        public Builder add(Class<? extends Resource> type) {
            JsonApi jsonApi = type.getAnnotation(JsonApi.class);
            if (jsonApi == null) {
                throw new IllegalArgumentException(type + " is not annotated with @JsonApi");
            }
            types.put(jsonApi.type(), type);
            return this;
        }

        public ResourceAdapterFactory build() {
            return new ResourceAdapterFactory(new LinkedHashMap<>(types));
        }
    }

    @Override
    public JsonAdapter<?> create(Type type, Set<? extends Annotation> annotations, Moshi moshi) {
        // Only ArrayDocument gets an adapter here; moshi-jsonapi's factory also reads
        // ObjectDocument and single resources.
        if (!annotations.isEmpty() || Types.getRawType(type) != ArrayDocument.class) {
            return null;
        }
        Type element = type instanceof ParameterizedType
                ? ((ParameterizedType) type).getActualTypeArguments()[0] : Resource.class;
        return new DocumentAdapter(Types.getRawType(element), moshi);
    }

    private final class DocumentAdapter extends JsonAdapter<ArrayDocument<Resource>> {
        private final Class<?> elementType;
        private final Moshi moshi;
        private final Map<Class<?>, ResourceAdapter> adapters = new HashMap<>();

        DocumentAdapter(Class<?> elementType, Moshi moshi) {
            this.elementType = elementType;
            this.moshi = moshi;
        }

        @Override
        public ArrayDocument<Resource> fromJson(JsonReader reader) throws IOException {
            if (reader.peek() == JsonReader.Token.NULL) {
                return reader.nextNull();
            }
            ArrayDocument<Resource> document = new ArrayDocument<>();
            reader.beginObject();
            while (reader.hasNext()) {
                // Top-level members other than data, such as included, meta, links and errors, are
                // skipped here, where moshi-jsonapi keeps them in the document.
                if (!reader.nextName().equals("data")) {
                    reader.skipValue();
                } else if (reader.peek() == JsonReader.Token.BEGIN_ARRAY) {
                    reader.beginArray();
                    while (reader.hasNext()) {
                        document.add(readResource(reader));
                    }
                    reader.endArray();
                } else if (reader.peek() == JsonReader.Token.NULL) {
                    reader.nextNull();
                } else {
                    document.add(readResource(reader));
                }
            }
            reader.endObject();
            return document;
        }

        private Resource readResource(JsonReader reader) throws IOException {
            String typeName = null;
            JsonReader ahead = reader.peekJson();
            ahead.beginObject();
            while (ahead.hasNext()) {
                if (ahead.nextName().equals("type")) {
                    typeName = ahead.nextString();
                    break;
                }
                ahead.skipValue();
            }
            Class<? extends Resource> resourceClass = types.get(typeName);
            if (resourceClass == null || !elementType.isAssignableFrom(resourceClass)) {
                throw new JsonDataException("Unknown type of resource: " + typeName + " at " + reader.getPath());
            }
            ResourceAdapter adapter = adapters.get(resourceClass);
            if (adapter == null) {
                adapter = new ResourceAdapter(resourceClass, moshi);
                adapters.put(resourceClass, adapter);
            }
            return adapter.fromJson(reader);
        }

        @Override
        public void toJson(JsonWriter writer, ArrayDocument<Resource> value) {
            // This stub cannot write; moshi-jsonapi's adapters also serialize documents to JSON.
            throw new UnsupportedOperationException("The app only reads JSON:API documents");
        }
    }

    private static final class ResourceAdapter {
        private final Constructor<? extends Resource> constructor;
        private final Map<String, Field> attributes = new LinkedHashMap<>();
        private final Map<String, JsonAdapter<Object>> attributeAdapters = new HashMap<>();
        private final Map<String, Field> relationships = new LinkedHashMap<>();

        ResourceAdapter(Class<? extends Resource> type, Moshi moshi) {
            try {
                constructor = type.getDeclaredConstructor();
                constructor.setAccessible(true);
            } catch (NoSuchMethodException e) {
                throw new IllegalArgumentException(type + " needs a no-argument constructor", e);
            }
            for (Class<?> c = type; c != Resource.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    int modifiers = field.getModifiers();
                    Json json = field.getAnnotation(Json.class);
                    if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()
                            || (json != null && json.ignore())) {
                        continue;
                    }
                    String name = json != null && !json.name().equals(Json.UNSET_NAME) ? json.name() : field.getName();
                    field.setAccessible(true);
                    Class<?> fieldType = field.getType();
                    if (fieldType == HasOne.class || fieldType == HasMany.class) {
                        relationships.putIfAbsent(name, field);
                    } else if (!attributes.containsKey(name)) {
                        attributes.put(name, field);
                        attributeAdapters.put(name, moshi.adapter(field.getGenericType()));
                    }
                }
            }
        }

        Resource fromJson(JsonReader reader) throws IOException {
            Resource resource;
            try {
                resource = constructor.newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot create " + constructor.getDeclaringClass(), e);
            }
            reader.beginObject();
            while (reader.hasNext()) {
                switch (reader.nextName()) {
                    case "id":
                        resource.id = nextNullableString(reader);
                        break;
                    case "type":
                        resource.type = nextNullableString(reader);
                        break;
                    case "attributes":
                        reader.beginObject();
                        while (reader.hasNext()) {
                            String name = reader.nextName();
                            Field field = attributes.get(name);
                            if (field == null) {
                                reader.skipValue();
                            } else {
                                set(field, resource, attributeAdapters.get(name).fromJson(reader));
                            }
                        }
                        reader.endObject();
                        break;
                    case "relationships":
                        reader.beginObject();
                        while (reader.hasNext()) {
                            Field field = relationships.get(reader.nextName());
                            if (field == null) {
                                reader.skipValue();
                            } else {
                                set(field, resource, readRelationship(reader, field.getType() == HasMany.class));
                            }
                        }
                        reader.endObject();
                        break;
                    // A resource's links and meta are dropped here, unlike moshi-jsonapi, which
                    // keeps them on the Resource.
                    default:
                        reader.skipValue();
                }
            }
            reader.endObject();
            return resource;
        }

        private static Object readRelationship(JsonReader reader, boolean toMany) throws IOException {
            ResourceIdentifier one = null;
            List<ResourceIdentifier> many = new ArrayList<>();
            reader.beginObject();
            while (reader.hasNext()) {
                if (!reader.nextName().equals("data")) {
                    reader.skipValue();
                } else if (reader.peek() == JsonReader.Token.NULL) {
                    reader.nextNull();
                } else if (toMany) {
                    reader.beginArray();
                    while (reader.hasNext()) {
                        many.add(readIdentifier(reader));
                    }
                    reader.endArray();
                } else {
                    one = readIdentifier(reader);
                }
            }
            reader.endObject();
            return toMany ? new HasMany<>(many) : new HasOne<>(one);
        }

        private static ResourceIdentifier readIdentifier(JsonReader reader) throws IOException {
            ResourceIdentifier identifier = new ResourceIdentifier();
            reader.beginObject();
            while (reader.hasNext()) {
                switch (reader.nextName()) {
                    case "id":
                        identifier.id = nextNullableString(reader);
                        break;
                    case "type":
                        identifier.type = nextNullableString(reader);
                        break;
                    default:
                        reader.skipValue();
                }
            }
            reader.endObject();
            return identifier;
        }

        private static String nextNullableString(JsonReader reader) throws IOException {
            return reader.peek() == JsonReader.Token.NULL ? reader.<String>nextNull() : reader.nextString();
        }

        private static void set(Field field, Resource resource, Object value) {
            try {
                field.set(resource, value);
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }
    }
}
