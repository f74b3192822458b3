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
 * FieldTypeString val = FieldTypeString.ofType(SomeType.SomeName);
 * </pre>
 * <p>
 * For other values, use the following:
 * </p>
 * <pre>
 * FieldTypeString val = FieldTypeString.fromValue(<i>someStringValue</i>);
 * </pre>
 */
public class FieldTypeString implements Serializable
{
  private FieldTypeName type;
  private String value;

  /**
   * This constructor leaves type and value null. getTypeName, getValue and matchesType then
   * dereference a null type.
   */
  public FieldTypeString()
  {
    super();
  }
  
  private FieldTypeString(FieldTypeName theType)
  {
    this(theType, null);
  }

  private FieldTypeString(FieldTypeName theType, final String theValue)
  {
    type = theType;
    value = theValue;
  }

  public String getTypeName()
  {
    // This returns the Java constant name, not its string value. An unmatched input read by
    // fromValue reports UNKNOWN here.
    return type.name();
  }
  
  public String getValue()
  {
    // The raw string is set only when fromValue finds no known match. Otherwise the constant's
    // string is used.
    return (value != null) ? value : type.value;
  }

  @Override
  public boolean equals(Object theOther)
  {
    if (theOther instanceof FieldTypeString)
      return getValue().equals(((FieldTypeString)theOther).getValue());
    return false;
  }

  public boolean matchesType(final FieldTypeName theType)
  {
    // The constant and the resolved string must both match. An UNKNOWN holding an arbitrary string
    // therefore matches no type unless that string equals UNKNOWN's own.
    return type.ordinal() == theType.ordinal() && getValue().equals(theType.value);
  }

  /** Creates a standard typed value */
  public static FieldTypeString ofType(FieldTypeName theType)
  {
    return new FieldTypeString(theType);
  }

  /**
   * Creates a value from its String value. The value is searched for in the
   * known enumeration values. If not found, an unknown value is returned.
   *
   */
  public static FieldTypeString fromValue(String theValue)
  {
    for (FieldTypeName el: FieldTypeName.getValues())
    {
      // UNKNOWN is excluded from matching, so an unmatched or null input yields UNKNOWN with that
      // input kept.
      if (el.ordinal() != FieldTypeName.UNKNOWN.ordinal())
      {
        if (el.value.equals(theValue))
          return new FieldTypeString(el);
      }
    }
    return new FieldTypeString(FieldTypeName.UNKNOWN, theValue);
  }//fromValue()

  @Override
  public String toString()
  {
    // The label differs from the class name. The raw value field is printed, which is null for
    // ofType values.
    return "FieldTypeAsString{" +
           "type=" + type +
           ", value='" + value + '\'' +
           '}';
  }//toString()
}
