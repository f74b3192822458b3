/*
 * Childless node that buildPropertyNode writes as a Property element. Null text makes it
 * self-closing, and the short constructor uses Type as the attribute name.
 */
package com.renronor.share;

public class LeafProperty extends ParameterNode {

  String text;

  public LeafProperty(String name, String value, String text) {
    this(name, "Type", value, text);
  }

  public LeafProperty(String name, String attributeName, String value, String text) {
    super(name, attributeName, value);
    this.text = text;
  }
}
