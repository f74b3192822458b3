/*
 * Wraps a ClientObjectTypeKind, or an UNKNOWN kind holding the raw name when a name is not
 * recognised, and compares and hashes instances by name alone.
 */
package com.ixdaria.sharepoint;

import java.io.Serializable;

public class ClientObjectType implements Serializable{

  private ClientObjectTypeKind type;
  private String customName;

  public ClientObjectType() {}

  private ClientObjectType(final ClientObjectTypeKind otype) {
    this(otype, null);
  }

  private ClientObjectType(final ClientObjectTypeKind otype, final String ocustom_name) {
    type = otype;
    customName = ocustom_name;
  }

  public String getName() {
    if (customName != null) return customName;
    return type.label;
  }

  @Override
  public boolean equals(final Object oobj) {
    if (oobj instanceof ClientObjectType) {
      return getName().equals(((ClientObjectType) oobj).getName());
    }
    return false;
  }

  @Override
  public int hashCode() {
    return getName().hashCode();
  }

  public static ClientObjectType of(final ClientObjectTypeKind otype) {
    return new ClientObjectType(otype);
  }

  /**
   * Matches oo_name against every kind label except UNKNOWN's; no match, including null, gives
   * UNKNOWN carrying oo_name. Parsing the UNKNOWN label itself therefore keeps it as a custom
   * name, yet the result equals of(UNKNOWN) because equality uses getName.
   */
  public static ClientObjectType parse(String oo_name) {
    for (ClientObjectTypeKind t : ClientObjectTypeKind.getAll()) {
      if (!(t.ordinal() == ClientObjectTypeKind.UNKNOWN.ordinal()) && t.label.equals(oo_name)) {
        return new ClientObjectType(t);
      }
    }
    return new ClientObjectType(ClientObjectTypeKind.UNKNOWN, oo_name);
  }
}
