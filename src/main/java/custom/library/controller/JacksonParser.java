package custom.library.controller;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.ObjectMapper;

import custom.library.tools.LogPrinter;

import java.io.IOException;
import java.util.Collection;

/**
 * JSON over Jackson, so the beans' @JsonProperty names hold. One shared ObjectMapper; a text that
 * does not parse gives null (callers null-check the result).
 */
public class JacksonParser {

    private static JacksonParser instance;

    private final ObjectMapper mapper;

    private JacksonParser() {
        mapper = new ObjectMapper();
        // Beans are re-read from maps and from other beans' JSON (toJson then fromJson), so a
        // field the target class lacks is skipped rather than failing the whole parse.
        mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
    }

    public static synchronized JacksonParser getInstance() {
        if (instance == null) {
            instance = new JacksonParser();
        }
        return instance;
    }

    /**
     * Object (bean, map, list) to JSON text; null when it cannot be written.
     */
    public String toJson(Object object) {
        try {
            return mapper.writeValueAsString(object);
        } catch (IOException e) {
            LogPrinter.debugError("toJson -- " + e.getMessage());
            return null;
        }
    }

    /**
     * JSON text to an object of the class given; null when the text does not parse into it.
     */
    public <T> T fromJson(String json, Class<T> clazz) {
        if (json == null) {
            return null;
        }
        try {
            return mapper.readValue(json, clazz);
        } catch (IOException e) {
            LogPrinter.debugError("fromJson -- " + e.getMessage());
            return null;
        }
    }

    /**
     * JSON array text to a collection (collectionClass, e.g. ArrayList.class) whose items are
     * elementClass; null when the text does not parse.
     */
    @SuppressWarnings("unchecked")
    public <T> T parseArray(String json, Class<? extends Collection> collectionClass, Class<?> elementClass) {
        if (json == null) {
            return null;
        }
        try {
            JavaType type = mapper.getTypeFactory().constructCollectionType(collectionClass, elementClass);
            return (T) mapper.readValue(json, type);
        } catch (IOException e) {
            LogPrinter.debugError("parseArray -- " + e.getMessage());
            return null;
        }
    }
}
