package com.ixdaria.sharepoint;

/**
 * RowSource is a HeapStore for property contexts (PCs), using 4-byte values.
 */
public class RowSource extends HeapStore {
  /** Constructor creating a row source with a 32-bit heap header. */
  public RowSource() {
    super(new Int32HeapHeader());
  }

  @Override
  public NodeEntry createEntry(final HeapId hidValue, final PendingValue pendingValue) {
    return new ShortIdEntry(hidValue, (short) pendingValue.getIndex());
  }

  public int valueSize() {
    return 4;
  }

  /**
   * Gets the 4-byte value stored for the given heap item.
   *
   * @param item the heap item to read the value from
   * @return the 32-bit integer value of the property
   * @throws EntryFullException if the value does not fit in 4 bytes
   */
  public int getEntryValue(final HeapItem item) throws EntryFullException {
    if (item instanceof LtpHeapItem) {
      return ((LtpHeapItem) item).getLtp().getLength();
    }
    if (item instanceof DataHeapItem) {
      PropertyTag2 prop = item.getOwner();
      ByteSlice data = item.getData();
      // Variable-length or wider-than-4-byte types cannot be stored inline: empty data gives 0,
      // anything else throws EntryFullException. Fixed data must be exactly 4 bytes, otherwise
      // this throws.
      if (prop.getType().isVariableLength() || prop.getType().getSize() > 4) {
        if (data.getLength() == 0) {
          return 0;
        }
        throw new EntryFullException();
      }
      if (data.getLength() == 4) {
        return this.context.readInt(data.getData(), data.getOffset());
      }
    }
    throw new RuntimeException("[BTreeOnHeap.PC.getEntryValue] Unexpected data length. ");
  }

  @Override
  public byte[] encode(final ByteValue iv) {
    Integer value = null;
    if (iv instanceof BooleanProperty) {
      value = ((BooleanProperty) iv).getValue() ? Integer.valueOf(1) : Integer.valueOf(0);
    }
    else if (iv instanceof Integer16Property) {
      value = Integer.valueOf(((Integer16Property) iv).getValue());
    }
    else if (iv instanceof Integer32Property) {
      value = Integer.valueOf(((Integer32Property) iv).getValue());
    }
    else if (iv instanceof FloatProperty) {
      // Float values are stored as their bit pattern, so the fraction is kept.
      value = Integer.valueOf(Float.floatToRawIntBits(((FloatProperty) iv).getValue()));
    }
    if (value != null) {
      return this.context.toBytes(value.intValue());
    }
    return iv.getBytes();
  }
}
