/*
 * Node whose children buildPropertyNode writes inside its Property element, to any depth, in the
 * order addChild received them. The short constructor uses Type as the attribute name.
 */
package com.renronor.share;

import java.util.LinkedList;
import java.util.List;

public class NestedProperty extends ParameterNode {

  List<ParameterNode> children = new LinkedList<ParameterNode>();

  public NestedProperty(String name, String value) {
    this(name, "Type", value);
  }

  public NestedProperty(String name, String attributeName, String value) {
    super(name, attributeName, value);
  }

  public void addChild(ParameterNode child) {
    children.add(child);
  }
}
