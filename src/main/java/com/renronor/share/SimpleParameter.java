/*
 * Parameter written as a Parameter element, with non-null text encoded as its content. The
 * two-argument constructor uses Type as the attribute name.
 */
package com.renronor.share;

public class SimpleParameter extends QueryParameter {

  String text;

  public SimpleParameter(String value, String text) {
    this("Type", value, text);
  }

  public SimpleParameter(String name, String value, String text) {
    super(name, value);
    this.text = text;
  }
}
