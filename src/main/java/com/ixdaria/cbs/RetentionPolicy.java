/*
 * Groups timestamped retention rules under a name, an enabled switch and an overlap-sensitive
 * setting, with setters for each scalar and addRule for growing the list. The no-argument
 * constructor uses the current time, the name Default, disabled, and an empty ArrayList.
 */
package com.ixdaria.cbs;

import java.util.ArrayList;
import java.util.List;

public class RetentionPolicy {
  private long timeStamp;
  private String name;
  private boolean enabled;
  /**
   * Held as the caller's list, not a copy: addRule appends to it and getRules returns it, so an
   * unmodifiable list passed in makes addRule throw UnsupportedOperationException.
   */
  private List<RetentionRule> rules;

  public RetentionPolicy() {
    this(System.currentTimeMillis(), "Default", false, new ArrayList<RetentionRule>());
  }

  public RetentionPolicy(long timeStamp, String name, boolean enabled, List<RetentionRule> rules) {
    this.timeStamp = timeStamp;
    this.name = name;
    this.enabled = enabled;
    this.rules = rules;
  }

  public void setTimeStamp(long timeStamp) {
    this.timeStamp = timeStamp;
  }

  public long getTimeStamp() {
    return this.timeStamp;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getName() {
    return this.name;
  }

  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }

  public boolean getEnabled() {
    return this.enabled;
  }

  public void addRule(RetentionRule rule) {
    this.rules.add(rule);
  }

  public List<RetentionRule> getRules() {
    return this.rules;
  }

  /*
   * Whether the policy's rules are applied with overlap sensitivity (the server's setting-change
   * log compares and prints it as OVER_LAP_SENSITIVE). Off unless set, so policies keep their
   * current behaviour.
   */
  private boolean overlapSensitive = false;

  public boolean isOverlapSensitive() {
    return overlapSensitive;
  }

  public void setOverlapSensitive(boolean overlapSensitive) {
    this.overlapSensitive = overlapSensitive;
  }
}
