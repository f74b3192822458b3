/*
 * Pairs a boolean flag with a string value, both fixed at construction; the no-argument form gives
 * false and an empty string.
 */
package com.ixdaria.cbs;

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

  // The v6 profile name (obs.obc6.XmlProfile6 FAST_BACKUP ENABLED): the flag.
  public boolean isEnabled() {
    return this.flag;
  }
}
