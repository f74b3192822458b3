package com.ixdaria.sharepoint;

import java.util.List;

/**
 * A query parameter whose content is a list of child properties.
 */
public class ListParameter extends QueryParameter {

  /**
   * Must be a non-null list of QueryProperty before the XML is built.
   */
  List children;

  public ListParameter(final String oname, final String ovalue) {
    super(oname, ovalue);
  }
}
