/*
 * Holds a kind, level, weight and label, and only the label can change after construction.
 * BY_ORDER sorts by kind, then level, then weight, so relabelling never changes an entry's
 * position.
 */
package com.ixdaria.sharepoint;

import java.util.Comparator;

public class LabelledEntry {
  private byte kind;
  private byte level;
  private int weight;
  private String label;

  public static final Comparator BY_ORDER = new LabelledEntryComparator();

  public LabelledEntry(byte kind, byte level, int weight, String label) {
    this.kind = kind;
    this.level = level;
    this.weight = weight;
    this.label = label;
  }

  public byte getKind() {
    return this.kind;
  }

  public byte getLevel() {
    return this.level;
  }

  public int getWeight() {
    return this.weight;
  }

  public String getLabel() {
    return this.label;
  }

  public void setLabel(String label) {
    this.label = label;
  }
}
