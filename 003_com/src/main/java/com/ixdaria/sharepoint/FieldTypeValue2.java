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
 * FieldTypeValue2 val = FieldTypeValue2.ofType(SomeType.SomeName);
 * </pre>
 * <p>
 * For other values, use the following:
 * </p>
 * <pre>
 * FieldTypeValue2 val = FieldTypeValue2.fromValue(<i>someStringValue</i>);
 * </pre>
 */
public class FieldTypeValue2 implements Serializable
{
  private FieldType type;
  private String value;

  /**
   * This constructor leaves type and value null. getValue, equals and matchesType read type.value
   * or type.ordinal and need a constructed type.
   */
  public FieldTypeValue2()
  {
    super();
  }
  
  private FieldTypeValue2(FieldType theType)
  {
    this(theType, null);
  }

  private FieldTypeValue2(FieldType theType, final String theValue)
  {
    type = theType;
    value = theValue;
  }

  public String getValue()
  {
    // The raw string is set only when fromValue finds no known match. In every other case the
    // constant's string is returned.
    return (value != null) ? value : type.value;
  }

  @Override
  public boolean equals(Object theOther)
  {
    if (theOther instanceof FieldTypeValue2)
      return getValue().equals(((FieldTypeValue2)theOther).getValue());
    return false;
  }

  @Override
  public int hashCode()
  {
    return getValue().hashCode();
  }

  public boolean matchesType(final FieldType theType)
  {
    // Both the constant and the string must agree. For example, fromValue("x") with no match gives
    // UNKNOWN, which matches UNKNOWN only when "x" equals UNKNOWN's string.
    return type.ordinal() == theType.ordinal() && getValue().equals(theType.value);
  }

  /** Creates a standard typed value */
  public static FieldTypeValue2 ofType(FieldType theType)
  {
    return new FieldTypeValue2(theType);
  }

  /**
   * Creates a value from its String value. The value is searched for in the
   * known enumeration values. If not found, an unknown value is returned.
   *
   */
  public static FieldTypeValue2 fromValue(String theValue)
  {
    for (FieldType el: FieldType.getValues())
    {
      // UNKNOWN is skipped, so an unmatched or null input becomes UNKNOWN holding that input.
      if (el.ordinal() != FieldType.UNKNOWN.ordinal())
      {
        if (el.value.equals(theValue))
          return new FieldTypeValue2(el);
      }
    }
    return new FieldTypeValue2(FieldType.UNKNOWN, theValue);
  }//fromValue()

  @Override
  public String toString()
  {
    // This prints the raw value field, which is null for values made by ofType, rather than
    // getValue.
    return "FieldType{" +
           "type=" + type +
           ", value='" + value + '\'' +
           '}';
  }
}
