/*
 * Entry referencing a key, with a ref number and a slot count that starts at 2, grows through
 * addSlots and is truncated to a short. Its bytes are the key, ref, slot count and flags, and its
 * offset is the key's offset field.
 */
package com.ixdaria.sharepoint;

public class RefEntry extends PageEntry
{
  private OffsetPair key;
  private short ref;
  private short slotCount = 2;
  private int flags = 0;

  public RefEntry(OffsetPair key, short ref) {
    this.key = key;
    this.ref = ref;
  }

  public OffsetPair getKey()
  {
    return this.key;
  }

  public short getRef() {
    return this.ref;
  }

  public void addSlots(int count) {
    this.slotCount = ((short)(this.slotCount + count));
  }

  public byte[] toBytes() {
    VariableByteArray out = new VariableByteArray();

    this.key.write(out);
    out.write(this.ref);
    out.write(this.slotCount);
    out.write(this.flags);

    return out.toByteArray();
  }

  public long getOffset() {
    return this.key.getOffsetField().getOffset();
  }
}
