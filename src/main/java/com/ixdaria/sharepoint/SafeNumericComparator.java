/*
 * Orders strings by their parsed int values, leaving the sign to IntegerUtil.compare; "10" sorts
 * after "9", and non-numeric text throws NumberFormatException.
 */
package com.ixdaria.sharepoint;

import java.io.Serializable;
import java.util.Comparator;

class SafeNumericComparator implements Serializable, Comparator {

  SafeNumericComparator() {
  }

  public int compareNumerically(final String s1, final String s2) {
    return com.ixdaria.afc.util.IntegerUtil.compare(Integer.parseInt(s1), Integer.parseInt(s2));
  }

  @Override
  public int compare(final Object a, final Object b) {
    return compareNumerically((String) a, (String) b);
  }
}
