/*
 * Base of the entries in a Method's parameter list; name and value become the Parameter element's
 * single attribute, written as name="value".
 */
package com.renronor.share;

public abstract class QueryParameter {

  protected String name;
  protected String value;

  public QueryParameter(String name, String value) {
    this.name  = name;
    this.value = value;
  }
}
