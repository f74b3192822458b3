/*
 * Pairs an int id, exposed as getOrder, with a mutable name; BY_ORDER sorts by that id alone.
 */
package com.ixdaria.sharepoint;

import java.util.Comparator;

public class OrderedName {
  private int id;
  private String name;
  public static final Comparator BY_ORDER = new OrderedNameComparator();

  public OrderedName(int id, String name) {
    this.id = id;
    this.name = name;
  }

  public int getOrder() {
    return this.id;
  }

  public String getName() {
    return this.name;
  }

  public void setName(String name) {
    this.name = name;
  }
}
