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
 * FieldRefTypeValue val = FieldRefTypeValue.ofType(SomeType.SomeName);
 * </pre>
 * <p>
 * For other values, use the following:
 * </p>
 * <pre>
 * FieldRefTypeValue val = FieldRefTypeValue.fromValue(<i>someStringValue</i>);
 * </pre>
 */
public class FieldRefTypeValue implements Serializable
{
  private FieldRefType type;
  private String value;

  private FieldRefTypeValue(FieldRefType theType)
  {
    this(theType, null);
  }

  private FieldRefTypeValue(FieldRefType theType, final String theValue)
  {
    type = theType;
    value = theValue;
  }

  public String getValue()
  {
    // ofType leaves the raw string null, so the enum constant's string is used. fromValue with no
    // match stores the caller's string instead.
    return (value != null) ? value : type.value;
  }

  @Override
  public boolean equals(Object theOther)
  {
    // Two values are equal when their resolved strings match, whatever enum constants they hold.
    if (theOther instanceof FieldRefTypeValue)
      return getValue().equals(((FieldRefTypeValue)theOther).getValue());
    return false;
  }

  /** Creates a standard typed value */
  public static FieldRefTypeValue ofType(FieldRefType theType)
  {
    return new FieldRefTypeValue(theType);
  }

  /**
   * Creates a value from its String value. The value is searched for in the
   * known enumeration values. If not found, an unknown value is returned.
   *
   */
  public static FieldRefTypeValue fromValue(String theValue)
  {
    for (FieldRefType el: FieldRefType.getValues())
    {
      // UNKNOWN is never matched by string. An unmatched input, including null, produces UNKNOWN
      // carrying that input, and a null input then resolves to UNKNOWN's own string.
      if (el.ordinal() != FieldRefType.UNKNOWN.ordinal())
      {
        if (el.value.equals(theValue))
          return new FieldRefTypeValue(el);
      }
    }
    return new FieldRefTypeValue(FieldRefType.UNKNOWN, theValue);
  }//fromValue()
}
