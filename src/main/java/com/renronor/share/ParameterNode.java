package com.renronor.share;

/**
 * Base of the Property nodes of a client query (LeafProperty, NestedProperty): written by
 * ClientQueryXml as Name="name" attributeName="value".
 */
public abstract class ParameterNode {

  protected String name;
  protected String attributeName;
  protected String value;

  public ParameterNode(String name, String attributeName, String value) {
    this.name = name;
    this.attributeName = attributeName;
    this.value = value;
  }
}
