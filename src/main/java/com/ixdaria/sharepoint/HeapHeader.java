package com.ixdaria.sharepoint;

import com.ixdaria.afc.microsoft.pst.ltp.hn.HeapId;

/**
 * HeapHeader is the base class for the header of a heap structure, including a signature, two type bytes, an entry count and a heap id.
 */
public abstract class HeapHeader extends HeapItemBase {
  /**
   * Every heap header starts with the signature byte 0xB5.
   */
  private byte signature = (byte) 0xB5;

  private byte typeCode;

  private byte levelCode;

  private int count = 0;

  private int idValue = 0;

  /**
   * Constructor.
   *
   * @param typeCode the type code for this heap structure
   * @param levelCode the level code for this heap structure
   */
  protected HeapHeader(final byte typeCode, final byte levelCode) {
    this.typeCode = typeCode;
    this.levelCode = levelCode;
  }

  /**
   * Updates the bookkeeping fields. Returns true if changed.
   *
   * @param count the new count
   * @param id the new HeapId (or null)
   * @return true if a field changed
   */
  protected boolean update(final int count, final HeapId id) {
    boolean changed = false;

    if (this.count != count) {
      this.count = count;
      changed = true;
    }

    // A null id is stored as 0.
    int idvalue = (id != null) ? id.encode() : 0;
    if (this.idValue != idvalue) {
      this.idValue = idvalue;
      changed = true;
    }

    return changed;
  }

  /**
   * The count is written as one byte, so values above 255 wrap; together with the 4-byte id the
   * header is 8 bytes, matching size().
   */
  public void write(final VariableByteArray wb) {
    wb.write(this.signature);
    wb.write(this.typeCode);
    wb.write(this.levelCode);
    wb.write((byte) this.count);
    wb.write(this.idValue);
  }

  /**
   * Serializes this header to a byte array.
   *
   * @return the byte representation
   */
  public byte[] toBytes() {
    final VariableByteArray wb = new VariableByteArray();
    write(wb);
    return wb.toByteArray();
  }

  @Override
  public long size() {
    return 8;
  }
}
