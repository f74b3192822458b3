/*
 * Orders strings by their parsed int values, so "9" sorts before "10"; non-numeric text throws
 * NumberFormatException.
 */
package com.ixdaria.sharepoint;

import java.util.Comparator;

class NumericStringComparator implements Comparator {

  NumericStringComparator(SharePointListItem sharepoint_list_item) {
  }

  public int compareAsInts(final String s1, final String s2) {
    return Integer.parseInt(s1) - Integer.parseInt(s2);
  }

  @Override
  public int compare(Object a, Object b) {
    return compareAsInts((String) a, (String) b);
  }
}
