package com.ixdaria.sharepoint;

/**
 * A mutable holder for three public values: an active flag, a verbose flag and a label.
 */
public class ExecutionFlags {
  public boolean active;
  public boolean verbose;
  public String label;

  public ExecutionFlags(boolean active, boolean verbose, String label) {
    this.active = active;
    this.verbose = verbose;
    this.label = label;
  }

  /**
   * The copy has its own fields; the label string is shared, which is harmless because strings are
   * immutable.
   */
  public ExecutionFlags copy() {
    return new ExecutionFlags(active, verbose, label);
  }

  @Override
  public Object clone() {
    return copy();
  }
}
