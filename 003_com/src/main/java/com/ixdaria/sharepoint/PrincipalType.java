/*
 * Wraps a PrincipalKind, or an UNKNOWN kind holding the raw name when a name is not recognised,
 * with equals and hashCode based only on getName.
 */
package com.ixdaria.sharepoint;

import java.io.Serializable;

public class PrincipalType implements Serializable {

  private PrincipalKind kind;
  private String customName;

  private PrincipalType(final PrincipalKind okind) {
    this(okind, null);
  }

  private PrincipalType(final PrincipalKind okind, final String ocustom_name) {
    kind = okind;
    customName = ocustom_name;
  }

  public String getName() {
    if (customName != null) return customName;
    return kind.label;
  }

  @Override
  public boolean equals(final Object oobj) {
    if (oobj instanceof PrincipalType) {
      return getName().equals(((PrincipalType) oobj).getName());
    }
    return false;
  }

  @Override
  public int hashCode() {
    return getName().hashCode();
  }

  public static PrincipalType of(final PrincipalKind okind) {
    return new PrincipalType(okind);
  }

  /**
   * Skips UNKNOWN so its label never matches as a kind; an unmatched name is kept verbatim, and a
   * null name yields UNKNOWN whose getName falls back to the UNKNOWN label.
   */
  public static PrincipalType parse(String oo_name) {
    for (PrincipalKind k : PrincipalKind.getAll()) {
      if (!(k.ordinal() == PrincipalKind.UNKNOWN.ordinal()) && k.label.equals(oo_name)) {
        return new PrincipalType(k);
      }
    }
    return new PrincipalType(PrincipalKind.UNKNOWN, oo_name);
  }
}
