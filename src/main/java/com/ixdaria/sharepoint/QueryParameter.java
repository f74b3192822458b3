/*
 * Holds a name and value that ProcessQueryXml writes as an attribute name and its value.
 */
package com.ixdaria.sharepoint;

/**
 * Base class of query parameter.
 */
public abstract class QueryParameter {

  protected String name;
  protected String value;

  public QueryParameter(final String oname, final String ovalue) {
    name = oname;
    value = ovalue;
  }
}
