/*
 * Orders strings by parsed integer value through a raw Comparator, so "9" sorts before "10";
 * non-numeric text throws NumberFormatException.
 */
package com.renronor.share;

import java.util.Comparator;

class ListItemClosure implements Comparator {
  ListItemClosure(ListItem item) {
  }

  // Orders numeric strings by their integer value.
  public int compareNumeric(String str1, String str2) {
    return Integer.parseInt(str1) - Integer.parseInt(str2);
  }

  @Override
  public int compare(Object first, Object second) {
    return this.compareNumeric((String) first, (String) second);
  }
}
