package com.ixdaria.sharepoint;

import java.io.Serializable;
import java.util.Objects;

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
 * ScopedEnumValue val = ScopedEnumValue.ofType(SomeType.SomeName);
 * </pre>
 * <p>
 * For other values, use the following:
 * </p>
 * <pre>
 * ScopedEnumValue val = ScopedEnumValue.fromValue(<i>someStringValue</i>);
 * </pre>
 */
public class ScopedEnumValue implements Serializable
{
  private ScopeType type;
  private String value;

  private ScopedEnumValue(ScopeType theType)
  {
    this(theType, null);
  }

  private ScopedEnumValue(ScopeType theType, final String theValue)
  {
    type = theType;
    value = theValue;
  }

  public String getValue()
  {
    // The raw string exists only for UNKNOWN values built by fromValue. Every other value uses the
    // constant's string.
    return (value != null) ? value : type.value;
  }

  @Override
  public boolean equals(Object theOther)
  {
    // Equality is decided by the resolved strings alone.
    if (theOther instanceof ScopedEnumValue)
      return getValue().equals(((ScopedEnumValue)theOther).getValue());
    return false;
  }

  @Override
  public int hashCode()
  {
    return Objects.hashCode(getValue());
  }

  public boolean matchesType(final ScopeType theType)
  {
    // The constant and the string must both agree. For example, an UNKNOWN built from "x" matches
    // UNKNOWN only if "x" equals UNKNOWN's string.
    return type.ordinal() == theType.ordinal() && getValue().equals(theType.value);
  }

  /** Creates a standard typed value */
  public static ScopedEnumValue ofType(ScopeType theType)
  {
    return new ScopedEnumValue(theType);
  }

  /**
   * Creates a value from its String value. The value is searched for in the
   * known enumeration values. If not found, an unknown value is returned.
   *
   */
  public static ScopedEnumValue fromValue(String theValue)
  {
    for (ScopeType el: ScopeType.getValues())
    {
      // UNKNOWN is skipped, so an unmatched or null input is kept as UNKNOWN with that input.
      if (el.ordinal() != ScopeType.UNKNOWN.ordinal())
      {
        if (el.value.equals(theValue))
          return new ScopedEnumValue(el);
      }
    }
    return new ScopedEnumValue(ScopeType.UNKNOWN, theValue);
  }//fromValue()
}
