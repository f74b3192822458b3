package com.ixdaria.sharepoint;

public class HeapId
{
  private final NidType type = NidType.NID_TYPE_HID;
  private short offset;
  private short blockIndex;
  
  protected HeapId(short index, short blockIndex)
  {
    // Stores index + 1, so block 0 gets offset 1.
    this.offset = ((short)(index + 1));
    this.blockIndex = blockIndex;
  }
  
  public int encode()
  {
    // Page number in the high 16 bits, offset shifted by 5, and the type code in the low bits.
    return this.blockIndex << 16 | this.offset << 5 | this.type.getCode();
  }
  
  public void write(VariableByteArray wb)
  {
    wb.write(encode());
  }
}
