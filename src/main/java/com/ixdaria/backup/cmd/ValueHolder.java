/*
 * Mutable holder for one string, null until set.
 */
package com.ixdaria.backup.cmd;

public class ValueHolder {

  private String value;
  
  public String getValue() { return this.value; }
  public void setValue(String value) { this.value = value; }

}
