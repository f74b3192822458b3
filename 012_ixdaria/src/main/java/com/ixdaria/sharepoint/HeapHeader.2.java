package com.ixdaria.sharepoint;

/**
 * Page header of the first heap page: one signature byte, one fill-level byte and a four-byte heap
 * id, added to the base block header.
 */
public class HeapHeader
  extends BlockHeader
{
  private byte signature = -20;
  
  private byte fillLevel;
  
  private HeapId header;
  
  public HeapHeader(byte fillLevel)
  {
    super((byte)8);
    this.fillLevel = fillLevel;
    
    // The heap id stays null until init() has allocated the first block, and write() puts four
    // zero bytes in its place meanwhile.
    setHeader((HeapId)null);
  }
  
  protected void setHeader(HeapId header)
  {
    this.header = header;
  }
  
  @Override
  protected void write(VariableByteArray wb)
  {
    wb.write(this.signature);
    wb.write(this.fillLevel);
    if (this.header != null) {
      wb.write(this.header.encode());
    } else {
      wb.fillZeros(4);
    }
  }
  
  @Override
  public int size()
  {
    // 6 bytes are the signature, the fill level and the four-byte encoded heap id.
    return super.size() + 6;
  }
}
