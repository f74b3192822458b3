package com.ixdaria.sharepoint;

/**
 * Base class of raw query property.
 */
public abstract class QueryProperty {

  /**
   * Written as Name, then attribute="value", without escaping.
   */
  protected String name;
  protected String attribute;
  protected String value;
}
