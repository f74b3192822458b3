/*
 * A heap store whose values are 8 bytes wide, built on a type 4, level 4 header. It reads an
 * item's 8-byte value in getEntryValue and widens numeric properties to 8 bytes in encode.
 */
package com.ixdaria.sharepoint;

public class LongRowSource extends HeapStore {
  public LongRowSource() {
    super(new Int64HeapHeader());
  }

  @Override
  public NodeEntry createEntry(final HeapId hidValue, final PendingValue pendingValue) {
    // The entry is keyed by the first index added to the pending value.
    return new IntIdEntry(hidValue, pendingValue.getIndex());
  }

  public int valueSize() {
    return 8;
  }

  /**
   * An LTP item yields its length. A data item of a variable-length type or a type wider than 8
   * bytes yields 0 when empty and otherwise throws EntryFullException, which TableRowBlock catches
   * to store the data in the heap. Data of exactly 8 bytes is read as a long, and any other length
   * throws a runtime exception.
   */
  public long getEntryValue(final HeapItem item) throws EntryFullException {
    if (item instanceof LtpHeapItem) {
      return ((LtpHeapItem) item).getLtp().getLength();
    }
    if (item instanceof DataHeapItem) {
      PropertyTag2 prop = item.getOwner();
      ByteSlice data = item.getData();
      if (prop.getType().isVariableLength() || prop.getType().getSize() > 8) {
        if (data.getLength() == 0) {
          return 0L;
        }
        throw new EntryFullException();
      }
      if (data.getLength() == 8) {
        return this.context.readLong(data.getData(), data.getOffset());
      }
    }
    throw new RuntimeException("[BTreeOnHeap.TC.getEntryValue] Unexpected data length. ");
  }

  @Override
  public byte[] encode(final ByteValue property) {
    Long value = null;

    if (property instanceof BooleanProperty) {
      // true becomes 1 and false becomes 0.
      value = (((BooleanProperty) property).getValue()) ? Long.valueOf(1) : Long.valueOf(0);
    }
    else if (property instanceof Integer16Property) {
      value = Long.valueOf(((Integer16Property) property).getValue());
    }
    else if (property instanceof Integer32Property) {
      value = Long.valueOf(((Integer32Property) property).getValue());
    }
    else if (property instanceof FloatProperty) {
      // The int bit pattern is widened with sign extension, so for -1.0f (bits 0xBF800000) the
      // upper four bytes are all ones.
      value = Long.valueOf(Float.floatToIntBits(((FloatProperty) property).getValue()));
    }
    else if (property instanceof Integer64Property) {
      value = Long.valueOf(((Integer64Property) property).getValue());
    }
    else if (property instanceof DoubleProperty) {
      // Double values are stored as their IEEE 754 bit pattern.
      value = Long.valueOf(Double.doubleToLongBits(((DoubleProperty) property).getValue()));
    }
    if (value != null) {
      return this.context.toBytes(value.longValue());
    }

    // Types not listed keep their own bytes, with no widening.
    return property.getBytes();
  }
}
