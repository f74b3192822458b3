package com.ixdaria.sharepoint;

import java.io.Serializable;

/**
 * An identifier of a given identifier type, optionally with its own name.
 */
public class Identifier implements Serializable {

  private IdentifierType type = null;
  private String value = null;

  /**
   * Constructor for a identifier of a given identifier type.
   *
   * @param o_type the identifier type
   */
  private Identifier(IdentifierType o_type) {
    // ofType is the only way in, so every identifier it makes has no name of its own.
    this(o_type, null);
  }

  /**
   * Constructor for a identifier of a given identifier type and name.
   *
   * @param o_type the identifier type
   * @param o_value the name, which may be <code>null</code>
   */
  private Identifier(IdentifierType o_type, String o_value) {
    type = o_type;
    value = o_value;
  }

  /**
   * Returns the identifier name, or the identifier type name if there is none.
   *
   * @return the identifier name
   */
  public String getName() {
    // With no name of its own, the identifier answers with its type's label, for example
    // "ItemIds".
    if (value != null) return value;
    return type.label;
  }

  /**
   * Return <code>true</code> if this identifier is equivalent to the given identifier,
   * otherwise return <code>false</code>.
   *
   * @param o_identifier the given identifier
   * @return <code>true</code> if this identifier is equivalent to the given identifier,
   * otherwise return <code>false</code>
   */
  @Override
  public boolean equals(Object o_identifier) {
    // Equality goes by name only, so two identifiers of different types with the same name are
    // equal.
    if (o_identifier instanceof Identifier) return getName().equals(((Identifier) o_identifier).getName());
    return false;
  }

  @Override
  public int hashCode() {
    return getName().hashCode();
  }

  /**
   * Return <code>true</code> if this identifier has the given type and its type name,
   * otherwise <code>false</code>.
   *
   * @param otype the given identifier type
   * @return <code>true</code> if this identifier is equivalent to the given identifier type,
   * otherwise <code>false</code>
   */
  public boolean matchesType(IdentifierType otype) {
    // The ordinal check requires the same constant. The name check rejects an identifier whose own
    // name differs from the type's label.
    return type.ordinal() == otype.ordinal() && getName().equals(otype.label);
  }

  /**
   * Returns a new Identifier of a given identifier type.
   *
   * @param otype the identifier type
   * @return a new Identifier of a given identifier type
   */
  public static Identifier ofType(final IdentifierType otype) {
    return new Identifier(otype);
  }
}
