/*
 * Parameter whose ParameterNode children buildPropertyNode writes inside its Parameter element, in
 * insertion order.
 */
package com.renronor.share;

import java.util.LinkedList;
import java.util.List;

public class QueryParameterGroup extends QueryParameter {

  List<ParameterNode> children = new LinkedList<ParameterNode>();

  public QueryParameterGroup(String name, String value) {
    super(name, value);
  }

  public void addChild(ParameterNode child) {
    children.add(child);
  }
}
