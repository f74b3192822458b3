package com.ixdaria.sharepoint;

/**
 * Entry keyed by an offset pair with a reference and a slot count starting at 2.
 */
public class RefEntry extends PageEntry
{
  private OffsetPair key;
  private short ref;
  private short slotCount = 2;
  private int flags = 0;

  public RefEntry(OffsetPair paramOffsetPair, short paramShort) {
    this.key = paramOffsetPair;
    this.ref = paramShort;
  }

  public OffsetPair getKey()
  {
    return this.key;
  }

  public short getRef() {
    return this.ref;
  }

  public void addSlots(int paramInt) {
    // Stored as a short, so large totals wrap.
    this.slotCount = ((short)(this.slotCount + paramInt));
  }

  public byte[] toBytes() {
    VariableByteArray localVariableByteArray = new VariableByteArray();

    this.key.write(localVariableByteArray);
    localVariableByteArray.write(this.ref);
    localVariableByteArray.write(this.slotCount);
    localVariableByteArray.write(this.flags);

    return localVariableByteArray.toByteArray();
  }

  public long getOffset() {
    return this.key.getOffsetField().getOffset();
  }
}
