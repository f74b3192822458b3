package com.ixdaria.sharepoint;

import java.io.Serializable;

/**
 * <p>
 * This class represents an <i>Enumeration</i> type, but allows values outside those defined.
 * </p>
 * <p>
 * Recommended usage is as follows, for an enumeration value '<i>someName</i>'.
 * </p>
 * <pre>
 * enum SomeType { ..., SomeName, ... }
 *
 * ExtensibleEnumValue val = ExtensibleEnumValue.ofType(SomeType.SomeName);
 * </pre>
 * <p>
 * For other values, use the following:
 * </p>
 * <pre>
 * ExtensibleEnumValue val = ExtensibleEnumValue.fromValue(<i>someStringValue</i>);
 * </pre>
 */
public class ExtensibleEnumValue implements Serializable
{
  private ValueType type;
  private String value;

  private ExtensibleEnumValue(ValueType theType)
  {
    this(theType, null);
  }

  private ExtensibleEnumValue(ValueType theType, final String theValue)
  {
    type = theType;
    value = theValue;
  }

  public String getValue()
  {
    // The raw string is non-null only for a value built by fromValue with no known match.
    // Otherwise the string comes from the enum constant.
    return (value != null) ? value : type.value;
  }

  @Override
  public boolean equals(Object theOther)
  {
    // Equality compares only the resolved strings, not the enum constants.
    if (theOther instanceof ExtensibleEnumValue)
      return getValue().equals(((ExtensibleEnumValue)theOther).getValue());
    return false;
  }

  @Override
  public int hashCode()
  {
    return getValue().hashCode();
  }

  /** Creates a standard typed value */
  public static ExtensibleEnumValue ofType(ValueType theType)
  {
    return new ExtensibleEnumValue(theType);
  }

  /**
   * Creates a value from its String value. The value is searched for in the
   * known enumeration values. If not found, an unknown value is returned.
   *
   */
  public static ExtensibleEnumValue fromValue(String theValue)
  {
    for (ValueType el: ValueType.getValues())
    {
      // UNKNOWN is skipped, so an unmatched or null input becomes UNKNOWN carrying that input. For
      // null input, getValue then falls back to UNKNOWN's own string.
      if (el.ordinal() != ValueType.UNKNOWN.ordinal())
      {
        if (el.value.equals(theValue))
          return new ExtensibleEnumValue(el);
      }
    }
    return new ExtensibleEnumValue(ValueType.UNKNOWN, theValue);
  }//fromValue()
}
