package com.renronor.share;

import java.io.Serializable;

/**
 * Wraps a list base type code; unrecognised codes are kept verbatim under UNKNOWN.
 */
public class ListBaseType implements Serializable {

  public enum Defines {
    GENERIC_LIST("0"),
    DOCUMENT_LIBRARY("1"),
    /**
     * Codes skip "2", so of("2") yields UNKNOWN carrying "2".
     */
    DISCUSSION_BOARD("3"),
    SURVEY("4"),
    ISSUE("5"),
    UNKNOWN("Unknown");

    final String value;

    Defines(String value) {
      this.value = value;
    }

    /**
     * Compares against the numeric code string, not the enum name: DOCUMENT_LIBRARY matches "1".
     */
    public boolean isEqualsTo(String listName) {
      return value.equals(listName);
    }
  }

  private Defines type;
  private String customValue;

  public ListBaseType() {
  }

  private ListBaseType(Defines type) {
    this(type, null);
  }

  private ListBaseType(Defines type, String customValue) {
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
  public boolean equals(Object other) {
    if (other instanceof ListBaseType) {
      // Equality compares only the string codes; hashCode is not overridden to match.
      return getValue().equals(((ListBaseType) other).getValue());
    } else {
      return false;
    }
  }

  /**
   * Creates a ListBaseType with the specified value.<br>
   * <br><i>Creates a known ListBaseType from the specified values</i>
   *
   * @param type the the known list base type value.<br>
   *             for a list of known values, refer to the <code>ListBaseType.Defines</code> class.
   * @return an instance of this class
   */
  public static ListBaseType of(Defines type) {
    return new ListBaseType(type);
  }

  /**
   * Creates a ListBaseType with the specified value.<br>
   * <br><i>Creates a ListBaseType with any specified value</i>
   *
   * @param type the list base type value..<br>
   *             for a list of known values, refer to the <code>ListBaseType.Defines</code> class.<br>
   *             custom values can be bypassed to represent an undocumented list base type
   *             providing that, in this case, it is not a know value.
   * @return an instance of this class
   */
  public static ListBaseType of(String type) {
    // UNKNOWN is skipped so the literal string "Unknown" becomes a custom value rather than the
    // UNKNOWN constant. A null type matches nothing and is stored as a null custom value, so
    // getValue then returns "Unknown".
    for (Defines known : Defines.values()) {
      if (known.ordinal() != Defines.UNKNOWN.ordinal() && known.value.equals(type)) {
        return new ListBaseType(known);
      }
    }
    return new ListBaseType(Defines.UNKNOWN, type);
  }
}
