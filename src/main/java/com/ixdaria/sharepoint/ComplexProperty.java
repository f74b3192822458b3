package com.ixdaria.sharepoint;

import java.util.List;

/**
 * A query property whose content is a list of child properties.
 */
public class ComplexProperty extends QueryProperty {

  /**
   * Must be a non-null list of QueryProperty before the XML is built.
   */
  List children;
}
