package com.ixdaria.afc.microsoft.pst.ltp.hn;

import com.ixdaria.sharepoint.NidType;
import com.ixdaria.afc.microsoft.pst.PstVariableByteArray;
import com.ixdaria.sharepoint.VariableByteArray;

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

  /**
   * The same 4-byte encoded id into the PST writer's buffer (the 007 heap id records call this).
   */
  public void write(PstVariableByteArray wb)
  {
    wb.write(encode());
  }
}
