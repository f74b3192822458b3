/*
 * Base for content backed by Attributes2, parsed from a string by setContent and written back by
 * toString.
 */
package com.ixdaria.sharepoint;

import java.io.Serializable;

public abstract class AbstractContent implements Serializable {

  protected Attributes2 attributes = new Attributes2();

  public void setContent(String xml) {
    // Null or empty input resets to empty attributes instead of parsing.
    if (xml == null || "".equals(xml)) {
      attributes = new Attributes2();
    } else {
      attributes = new Attributes2(xml);
    }
  }

  public boolean isIncluded(SearchFilter filter) {
    // Included whenever the filter asks for sub-items; otherwise matchesFilter decides, which
    // defaults to matches.
    return filter.includeSubItems || matchesFilter(filter);
  }

  public boolean matchesFilter(SearchFilter filter) {
    return matches(filter);
  }

  public abstract boolean matches(SearchFilter filter);

  public String getChildPath() {
    return "";
  }

  public long getSizeHint() {
    // -1 means no size hint.
    return -1;
  }

  @Override
  public String toString() {
    return attributes.toString();
  }

  public Attributes2 getAttributes() {
    return attributes;
  }

}
