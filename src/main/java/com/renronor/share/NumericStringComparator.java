/*
 * Parses both strings as ints, so "10" and "9" are compared as 10 and 9 rather than character by
 * character. Non-String arguments throw ClassCastException. Text that is not an int, including
 * out-of-range numbers, throws NumberFormatException.
 */
package com.renronor.share;

import java.io.Serializable;
import java.util.Comparator;

import com.ixdaria.afc.util.NumberUtil;

class NumericStringComparator implements Serializable, Comparator {

  // compare the strings by their integer values
  public int compareNumeric(String objectA, String objectB) {
    int n1 = Integer.parseInt(objectA);
    int n2 = Integer.parseInt(objectB);

    return NumberUtil.compare(n1, n2);
  }

  @Override
  public int compare(Object objectA, Object objectB) {
    return compareNumeric((String)objectA, (String)objectB);
  }
}
