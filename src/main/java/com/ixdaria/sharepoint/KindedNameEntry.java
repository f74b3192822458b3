/*
 * Immutable pair of a kind byte and a label; BY_KIND orders entries by kind alone and ignores the
 * label.
 */
package com.ixdaria.sharepoint;

import java.util.Comparator;

public class KindedNameEntry {
  private byte kind;

  private String label;

  public static final Comparator BY_KIND = new KindedNameEntryComparator();

  public KindedNameEntry(byte kind, String label) {
    this.kind = kind;
    this.label = label;
  }

  public byte getKind() {
    return this.kind;
  }

  public String getLabel() {
    return this.label;
  }
}
