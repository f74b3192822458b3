package com.renronor.share;

import java.io.Serializable;

/**
 * Wraps a join type string; unrecognised strings are kept verbatim under UNKNOWN. No public
 * constructor, so instances come only from the of factories.
 */
public class ListJoinType implements Serializable {

  public enum Defines {
    /**
     * The codes are the upper-case words themselves, and matching in of(String) is case-sensitive,
     * so "left" becomes an UNKNOWN custom value.
     */
    LEFT ("LEFT"),
    INNER ("INNER"),
    UNKNOWN("Unknown");

    final String value;

    Defines(String value) {
      this.value = value;
    }
  }

  private Defines type;
  private String customValue;

  private ListJoinType(Defines type) {
    this(type, null);
  }

  private ListJoinType(Defines type, String customValue) {
    this.type = type;
    this.customValue = customValue;
  }

  public String getValue() {
    if (customValue != null) {
      return customValue;
    } else {
      return type.value;
    }
  }

  @Override
  public int hashCode() {
    return getValue().hashCode();
  }

  @Override
  public boolean equals(Object other) {
    // Equality compares only the string values; hashCode is derived from the same value.
    if (other instanceof ListJoinType) {
      return getValue().equals(((ListJoinType) other).getValue());
    } else {
      return false;
    }
  }

  /**
   * Creates a ListJoinType with the specified value.<br>
   * <br><i>Creates a known ListJoinType from the specified values</i>
   *
   * @param joinType the the join join type.<br>
   *             for a list of known values, refer to the <code>ListJoinType.Defines</code> class.
   * @return an instance of this class
   */
  public static ListJoinType of(Defines joinType) {
    return new ListJoinType(joinType);
  }

  /**
   * Creates a ListJoinType with the specified value.<br>
   * <br><i>Creates a ListJoinType with any specified value</i>
   *
   * @param type the join join type.<br>
   *             for a list of known values, refer to the <code>ListJoinType.Defines</code> class.<br>
   *             custom values can be bypassed to represent an undocumented list join type
   *             providing that, in this case, it is not a know value.
   * @return an instance of this class
   */
  public static ListJoinType of(String type) {
    // UNKNOWN is excluded so the input "Unknown" is stored as a custom value. A null input is
    // stored as a null custom value, and getValue then returns "Unknown".
    for (Defines known : Defines.values()) {
      if (known.ordinal() != Defines.UNKNOWN.ordinal() && known.value.equals(type)) {
        return new ListJoinType(known);
      }
    }
    return new ListJoinType(Defines.UNKNOWN, type);
  }
}
