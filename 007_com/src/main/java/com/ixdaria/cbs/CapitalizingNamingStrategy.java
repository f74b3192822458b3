/*
 * Jackson property naming strategy that gives fields, getters and setters the same JSON name: the
 * Java property name with its first letter in upper case.
 */
package com.ixdaria.cbs;

import com.fasterxml.jackson.databind.PropertyNamingStrategy;
import com.fasterxml.jackson.databind.cfg.MapperConfig;
import com.fasterxml.jackson.databind.introspect.AnnotatedField;
import com.fasterxml.jackson.databind.introspect.AnnotatedMethod;

public class CapitalizingNamingStrategy extends PropertyNamingStrategy {
  final JsonConverter owner;
  
  public CapitalizingNamingStrategy(JsonConverter owner) {
	  this.owner = owner;
  }
  
  public String nameForField(MapperConfig config, AnnotatedField field, String name) { return capitalize(name); }

  public String nameForGetterMethod(MapperConfig config, AnnotatedMethod method, String name) { return capitalize(name); }

  public String nameForSetterMethod(MapperConfig config, AnnotatedMethod method, String name) { return capitalize(name); }

  /**
   * Only a lowercase first character changes: "userId" becomes "UserId", while "" and "_id" come
   * back unchanged.
   */
  public String capitalize(String name) {
    char[] chars = name.toCharArray();
    if ((chars.length != 0) && (Character.isLowerCase(chars[0])))
      chars[0] = Character.toUpperCase(chars[0]);
    return new StringBuilder().append(chars).toString();
  }
}
