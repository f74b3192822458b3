/*
 * Mutable name holder whose setter returns the stored value, so it can be assigned within an
 * expression.
 */
package com.ixdaria.sharepoint;

public class NameHolder3 {
  public String name;
  
  public String setName(final String name) {
    return (this.name  = name);
  }
}
