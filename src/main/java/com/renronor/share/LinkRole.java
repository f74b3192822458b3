package com.renronor.share;

import java.io.Serializable;

/**
 * Wraps a link role code; a custom value, when set, takes precedence over the enum's code for
 * value and equality.
 */
public class LinkRole implements Serializable {

  public enum Defines {
    None("0"),
    View("1"),
    Edit("2"),
    Owner("3"),
    LimitedView("4"),
    LimitedEdit("5"),
    Review("6"),
    RestrictedView("7"),
    UNKNOWN("Unknown");

    final String value;

    Defines(String value) {
      this.value = value;
    }
  }

  private Defines role;
  private String customValue;

  public LinkRole() {
  }

  private LinkRole(Defines role) {
    this(role, null);
  }

  private LinkRole(Defines role, String customValue) {
    this.role = role;
    this.customValue = customValue;
  }

  /**
   * Throws NullPointerException when built by the public no-argument constructor, since role is
   * then null.
   */
  public String getValue() {
    if (customValue != null) {
      return customValue;
    } else {
      return role.value;
    }
  }

  @Override
  public boolean equals(Object other) {
    if (other instanceof LinkRole) {
      // Equality compares only the string codes, so two roles with equal values are equal whatever
      // enum they hold; hashCode is not overridden to match.
      return getValue().equals(((LinkRole) other).getValue());
    } else {
      return false;
    }
  }

  /**
   * Checks if this LinkRole matches the specified defined value.<br>
   * <br><i>match a LinkRole to a defined value, return true if the LinkRole represents such value.</i>
   *
   * @param value the value to compare. For a list of known values,
   *              refer to the class <code>LinkRole.Defines</code>.
   * @return comparison result
   */
  public boolean matches(Defines value) {
    // Both the ordinal and the code must agree, so a custom value never matches even when its role
    // is set.
    return role.ordinal() == value.ordinal() && getValue().equals(value.value);
  }

  public static LinkRole of(Defines value) {
    return new LinkRole(value);
  }
}
