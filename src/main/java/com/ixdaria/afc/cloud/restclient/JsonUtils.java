/*
 * Jackson helpers that parse JSON text into a class or into a list of elements, pull one text
 * value out of a tree, and serialise a map to a JSON string. Each call builds its own
 * ObjectMapper, and both parse methods ignore unknown properties.
 */
package com.ixdaria.afc.cloud.restclient;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.type.TypeFactory;

import lombok.SneakyThrows;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Map;

public class JsonUtils {

    public static <T> T parseJson(String json, Class<T> clazz) throws IOException {
        ObjectMapper mapper = new ObjectMapper();
        mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        return mapper.readValue(json, clazz);
    }

    public static <T> T parseJsonList(String json, Class<T> outerType, Class<?> elementType) throws IOException {
        // Only List.class itself is accepted; subtypes such as ArrayList.class are rejected with
        // IllegalArgumentException.
        if (outerType != List.class) {
            throw new IllegalArgumentException("[JsonUtils.parseJsonResponseDataAsList] List is the only supporting Collection type! " + outerType.toString() + " is not supported." );
        }

        ObjectMapper mapper = new ObjectMapper(); 
        mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        return mapper.readValue(json, TypeFactory.defaultInstance().constructCollectionType(List.class, elementType));
    }

    public static String findJsonValue(String json, String parentKey, String key) throws IOException {
        ObjectMapper objectMapper = new ObjectMapper();
        // findValue searches the whole tree for the first field named parentKey, and key is then
        // looked up anywhere beneath that node. textValue gives null when the value found is not a
        // JSON string, for example a number.
        JsonNode parent = objectMapper.readTree(json).findValue(parentKey);
        if (parent == null) return null;
        JsonNode value = null;
        value = parent.findValue(key);
        if (value == null) return null;
        
        return value.textValue();        
    }

    @SneakyThrows
    public static String toJson(Map<String,Object> map) {
        String body = null;
        // Create object mapper
        ObjectMapper mapper = new ObjectMapper();
        // Buffer for the serialized payload
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Write map into ByteArrayOutputStream
        mapper.writeValue(out, map);
        // Return UTF-8 string
        body = out.toString("UTF-8");

        return body;
    }
    
}
