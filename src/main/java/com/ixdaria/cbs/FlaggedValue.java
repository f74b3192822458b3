package com.ixdaria.cbs;

/**
 * A flag paired with a string. There are no setters, and the defaults are false and "".
 */
public class FlaggedValue {
  private boolean flag;
  private String value;

  public FlaggedValue() {
    this(false, "");
  }

  public FlaggedValue(boolean flag, String value) {
    this.flag = flag;
    this.value = value;
  }

  public boolean getFlag() {
    return this.flag;
  }

  public String getValue() {
    return this.value;
  }
}
