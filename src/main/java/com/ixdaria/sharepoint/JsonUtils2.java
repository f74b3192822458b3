/*
 * Converts objects to and from JSON using two static Jackson mappers configured once in the static
 * block. Both mappers see fields of any visibility and ignore getters and setters. Both use
 * default typing, so concrete classes are recorded on write and restored on read.
 */
package com.ixdaria.sharepoint;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.PropertyAccessor;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.jsontype.BasicPolymorphicTypeValidator;
import lombok.SneakyThrows;

import java.io.StringWriter;
import java.util.ArrayList;

public class JsonUtils2 {
  private static ObjectMapper writer = new ObjectMapper();
  private static ObjectMapper reader = new ObjectMapper();
  
  static {
    writer.activateDefaultTyping(reader.getPolymorphicTypeValidator());
    writer.setVisibility(PropertyAccessor.ALL, JsonAutoDetect.Visibility.NONE);
    writer.setVisibility(PropertyAccessor.FIELD, JsonAutoDetect.Visibility.ANY);
    // Unknown properties in the input are ignored instead of failing the read.
    reader.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
    // Typed values are the project's own classes and the lists that hold them
    reader.activateDefaultTyping(BasicPolymorphicTypeValidator.builder().allowIfSubType("com.ixdaria.").allowIfSubType(ArrayList.class).build());
    reader.setVisibility(PropertyAccessor.ALL, JsonAutoDetect.Visibility.NONE);
    reader.setVisibility(PropertyAccessor.FIELD, JsonAutoDetect.Visibility.ANY);
  }
  
  public static String toJson(Object obj) {
    try {
      StringWriter sw = new StringWriter();
      writer.writeValue(sw, obj);
      return sw.toString();
    } catch(Exception e) {
      // Only the exception's class name and message reach the caller through this
      // RuntimeException.
      throw new RuntimeException("[JsonUtils.createJsonString] Failed to create JSON string, " + e.getClass().getSimpleName() + ": " + e.getMessage());
    }
  }
  
  @SneakyThrows
  public static Object fromJson(String s, Class c) {
    // Checked Jackson exceptions escape undeclared through @SneakyThrows.
    return reader.readValue(s, c);
  }
  
}
