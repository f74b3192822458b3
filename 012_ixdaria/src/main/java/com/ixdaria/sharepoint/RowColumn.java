/*
 * Describes one table column: its property tag, byte offset in the row, type and flags. It is
 * written as key, offset, type and flags, and ordered by tag key so a sorted list ascends by key.
 */
package com.ixdaria.sharepoint;

public class RowColumn implements Comparable {

  private PropertyTag2 tag;

  private short offset;

  byte type;

  private byte flags;

  RowColumn(final PropertyTag2 tag, final short offset, final byte type, byte flags) {
    this.tag = tag;
    this.offset = offset;
    this.type = type;
    this.flags = flags;
  }

  public short getOffset() {
    return this.offset;
  }

  public byte getType() {
    return this.type;
  }

  public byte getFlags() {
    return this.flags;
  }

  public int getKey() {
    return this.tag.getKey();
  }

  public void write(final VariableByteArray wb) {
    wb.write(this.tag.getKey());
    wb.write(this.offset);
    wb.write(this.type);
    wb.write(this.flags);
  }

  public int compareColumn(final RowColumn rc) {
    int key0 = this.tag.getKey();
    int key1 = rc.tag.getKey();

    // Comparing explicitly avoids the overflow a subtraction of the two keys could cause.
    return (key0 < key1) ? -1 : ((key0 == key1) ? 0 : 1);
  }

  @Override
  public int compareTo(final Object obj) {
    return compareColumn((RowColumn) obj);
  }
}
