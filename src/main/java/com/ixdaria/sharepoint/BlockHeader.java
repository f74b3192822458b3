package com.ixdaria.sharepoint;

import com.ixdaria.afc.microsoft.pst.PSTFileBase;
import com.ixdaria.afc.microsoft.pst.PstVariableByteArray;
import com.ixdaria.cbs.DataBlockWriter;
import java.io.IOException;
import java.util.List;

/**
 * BlockHeader is a PageHeader variant that writes an additional trailer followed by a value registered as a page modifier.
 */
public class BlockHeader extends PageHeader {
  public BlockHeader() {
    this(128);
  }

  /**
   * Protected constructor with custom data size.
   */
  protected BlockHeader(final int dataSize) {
    super(new byte[dataSize], 0, null);
  }

  /**
   * After the base header and the trailer, records the position of the packed fill levels so that
   * they can be updated after the page is written.
   */
  @Override
  public void write(final PstVariableByteArray wb, final short blockType, final int cRef, final List pageModifierList, final boolean diff) throws IOException {
    super.write(wb, blockType, cRef, pageModifierList, diff);

    writeTrailer(wb);

    this.modifier = new DataBlockWriter(wb.getPosition());
    pageModifierList.add(this.modifier);
    wb.write(packFillLevels());
  }

  /**
   * Writes the trailer section (can be overridden by subclasses).
   *
   * @param wb the byte array to write into
   */
  protected void writeTrailer(final PstVariableByteArray wb) {
  }

  @Override
  public int size() {
    // Adds half the data length, for example 64 bytes for the default 128.
    return super.size() + (this.data.length >> 1);
  }
}
