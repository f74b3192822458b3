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
 * ExtensibleTypeValue val = ExtensibleTypeValue.ofType(SomeType.SomeName);
 * </pre>
 * <p>
 * For other values, use the following:
 * </p>
 * <pre>
 * ExtensibleTypeValue val = ExtensibleTypeValue.fromValue(<i>someStringValue</i>);
 * </pre>
 */
public class ExtensibleTypeValue implements Serializable
{
  private ChangeFilterType type;
  private String value;

  /**
   * This constructor leaves type and value null. getType then returns null, while getTypeName and
   * getValue dereference the null type.
   */
  public ExtensibleTypeValue()
  {
    super();
  }

  private ExtensibleTypeValue(ChangeFilterType theType)
  {
    this(theType, null);
  }

  private ExtensibleTypeValue(ChangeFilterType theType, final String theValue)
  {
    type = theType;
    value = theValue;
  }

  public ChangeFilterType getType()
  {
    return type;
  }

  public String getTypeName()
  {
    // This returns the Java constant name, not its string value. An unmatched input reports
    // UNKNOWN here.
    return type.name();
  }

  public String getValue()
  {
    // The raw string is used only for UNKNOWN values created by fromValue. Otherwise the
    // constant's string is returned.
    return (value != null) ? value : type.value;
  }

  @Override
  public boolean equals(Object theOther)
  {
    // Two values are equal when their resolved strings match, even if they hold different
    // constants.
    if (theOther instanceof ExtensibleTypeValue)
      return getValue().equals(((ExtensibleTypeValue)theOther).getValue());
    return false;
  }

  @Override
  public int hashCode()
  {
    return getValue().hashCode();
  }

  /** Creates a standard typed value */
  public static ExtensibleTypeValue ofType(ChangeFilterType theKind)
  {
    return new ExtensibleTypeValue(theKind);
  }

  /**
   * Creates a value from its String value. The value is searched for in the
   * known enumeration values. If not found, an unknown value is returned.
   *
   */
  public static ExtensibleTypeValue fromValue(String theValue)
  {
    for (ChangeFilterType el: ChangeFilterType.getValues())
    {
      // UNKNOWN is never a match target. Unmatched or null input becomes UNKNOWN carrying that
      // input, and a null input resolves to UNKNOWN's string.
      if (el.ordinal() != ChangeFilterType.UNKNOWN.ordinal())
      {
        if (el.value.equals(theValue))
          return new ExtensibleTypeValue(el);
      }
    }
    return new ExtensibleTypeValue(ChangeFilterType.UNKNOWN, theValue);
  }//fromValue()
}
