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
 * ExtensibleKindValue val = ExtensibleKindValue.ofKind(SomeType.SomeName);
 * </pre>
 * <p>
 * For other values, use the following:
 * </p>
 * <pre>
 * ExtensibleKindValue val = ExtensibleKindValue.fromValue(<i>someStringValue</i>);
 * </pre>
 */
public class ExtensibleKindValue implements Serializable
{
  private ValueKind kind;
  private String value;

  /**
   * This constructor leaves kind and value null. getValue, equals and matchesKind need kind to be
   * set first.
   */
  public ExtensibleKindValue()
  {
    super();
  }

  private ExtensibleKindValue(ValueKind theKind)
  {
    this(theKind, null);
  }

  private ExtensibleKindValue(ValueKind theKind, final String theValue)
  {
    kind = theKind;
    value = theValue;
  }

  public String getValue()
  {
    // The raw string is set only by fromValue when no known kind matches. Otherwise the kind's own
    // string is used.
    return (value != null) ? value : kind.value;
  }

  @Override
  public boolean equals(Object theOther)
  {
    if (theOther instanceof ExtensibleKindValue)
      return getValue().equals(((ExtensibleKindValue)theOther).getValue());
    return false;
  }

  @Override
  public int hashCode()
  {
    return Objects.hashCode(getValue());
  }

  public boolean matchesKind(final ValueKind theKind)
  {
    // The kind and the resolved string must both match. For example, an UNKNOWN holding "x"
    // matches UNKNOWN only when "x" equals UNKNOWN's string.
    return kind.ordinal() == theKind.ordinal() && getValue().equals(theKind.value);
  }

  /** Creates a standard typed value */
  public static ExtensibleKindValue ofKind(ValueKind theKind)
  {
    return new ExtensibleKindValue(theKind);
  }

  /**
   * Creates a value from its String value. The value is searched for in the
   * known enumeration values. If not found, an unknown value is returned.
   *
   */
  public static ExtensibleKindValue fromValue(String theValue)
  {
    for (ValueKind el: ValueKind.getValues())
    {
      // UNKNOWN is skipped, so an unmatched or null input is kept as UNKNOWN holding that input.
      if (el.ordinal() != ValueKind.UNKNOWN.ordinal())
      {
        if (el.value.equals(theValue))
          return new ExtensibleKindValue(el);
      }
    }
    return new ExtensibleKindValue(ValueKind.UNKNOWN, theValue);
  }//fromValue()
}
