/*
 * Immutable record of a kind, a start and end sequence and a flags byte. BY_KIND orders by kind
 * only, so the sequence range and flags never affect sorting.
 */
package com.ixdaria.sharepoint;

import java.util.Comparator;

public class SeqRangeEntry {
  private byte kind;
  private long startSeq;
  private long endSeq;
  private byte flags;

  public static final Comparator BY_KIND = new SeqRangeEntryComparator();

  public SeqRangeEntry(byte kind, long startSeq, long endSeq, byte flags) {
    this.kind = kind;
    this.startSeq = startSeq;
    this.endSeq = endSeq;
    this.flags = flags;
  }

  public byte getKind() {
    return this.kind;
  }

  public long getStartSeq() {
    return this.startSeq;
  }

  public long getEndSeq() {
    return this.endSeq;
  }

  public byte getFlags() {
    return this.flags;
  }
}
