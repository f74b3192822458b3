/*
 * Static Jackson helpers that parse JSON into a class or into a List of elements, read one nested
 * text value, and write a map as UTF-8 JSON. Each call creates its own ObjectMapper. The parsing
 * helpers ignore unknown properties, so extra fields in a response do not make the read fail.
 */
package com.ixdaria.sharepoint;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.type.CollectionType;
import com.fasterxml.jackson.databind.type.TypeFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Map;

public class JsonUtils
{
  public static Object parseJson(String json, Class objClass)
    throws IOException
  {
    ObjectMapper objectMapper = new ObjectMapper();
    objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
    return objectMapper.readValue(json, objClass);
  }

  public static Object parseJsonList(String json, Class collectionClass, Class elementClass)
    throws IOException
  {
    // Only List is accepted as the collection type; anything else throws IllegalArgumentException
    // before any parsing is done.
    if (collectionClass != List.class)
    {
      throw new IllegalArgumentException("[JsonUtils.parseJsonResponseDataAsList] List is the only supporting Collection type! " + collectionClass.toString() + " is not supported.");
    }

    ObjectMapper objectMapper = new ObjectMapper();
    objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    TypeFactory factory = TypeFactory.defaultInstance();
    CollectionType colType = factory.constructCollectionType(List.class, elementClass);
    return objectMapper.readValue(json, colType);
  }

  public static String findJsonValue(String json, String level1, String level2)
    throws IOException
  {
    ObjectMapper objectMapper = new ObjectMapper();
    JsonNode node1 = objectMapper.readTree(json);
    // findValue searches the whole subtree, so keys can match at any depth and the first match
    // wins; for {"a":{"b":"x"}} with "a" and "b" the result is "x".
    JsonNode node2 = node1.findValue(level1);
    if (node2 == null)
    {
      return null;
    }
    JsonNode node3 = null;
    JsonNode node4 = node2.findValue(level2);
    if (node4 == null)
    {
      return null;
    }
    // A missing key gives null, and so does a non-text node, since textValue returns null for it.
    return node4.textValue();
  }

  public static String toJson(Map parameters)
  {
    try
    {
      ObjectMapper objectMapper = new ObjectMapper();
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      objectMapper.writeValue(out, parameters);
      return out.toString("UTF-8");
    }
    catch (Throwable e)
    {
      // Serialisation errors are rethrown unchanged as undeclared exceptions, so the method
      // declares none.
      throw sneakyThrow(e);
    }
  }

  // Rethrows a checked exception without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
  {
    throw (T) thrown;
  }
}
