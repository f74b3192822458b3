/*
 * Builds the trailer placed after a page. It contains the subclass's contents, a signature for the
 * page's position, a checksum of the page bytes and the page's block id. computeSig holds the
 * signature rule for each page type.
 */
package com.ixdaria.afc.microsoft.pst.ndb;

import com.ixdaria.afc.microsoft.pst.PstBytes;
import com.ixdaria.afc.microsoft.pst.PstVariableByteArray;

import java.io.IOException;

public abstract class PageTrailer {
  protected BlockId blockId; // The bid of the page.

  protected PageTrailer(BlockId blockId) {
    this.blockId = blockId;
  }

  public BlockId getBlockId() {
    return blockId;
  }

  protected abstract short getSignature(long position) throws IOException;

  protected abstract void writeContents(PstVariableByteArray trailer);


  /**
   * Write order is fixed: subclass contents, then signature, checksum and block id. A total other
   * than 16 bytes throws RuntimeException.
   */
  public byte[] getDataBytes(long position, byte[] pageContents, int pageTypeOffset) throws IOException {
    PstVariableByteArray trailer = new PstVariableByteArray();
    writeContents(trailer);
    trailer.write(getSignature(position));
    // The int cast writes only the low 32 bits of the checksum.
    trailer.write((int) PstBytes.checksum(pageContents, pageTypeOffset));
    blockId.writeTo(trailer);

    if (trailer.size() != 16) {
      throw new RuntimeException("[Trailer.getDataBytes] Un-expected data len: " + trailer.size());
    }

    return trailer.toByteArray();
  }

  public static short computeSig(int pageType, BlockOffset offset, BlockId value) throws IOException {
    short sig = 0;
    // Page types arrive as signed bytes, so type 0x80 must be passed as -128. An unsigned 128
    // lands in default and throws IOException.
    switch (pageType) {
      case -128: // BBT (0x80)
      case -127: // NBT (0x81)
      case -122: // Data (0x86)
        long value1 = value.getValue();
        long value2 = offset.getValue();
        // Example: id 0x10004 at offset 0 gives d = 0x10004, then (short) 1 ^ (short) 4 = 5. Bits
        // of d above bit 31 are dropped.
        long d = value1 ^ value2;
        sig = (short) ((short) (d >> 16) ^ (short) d);
        break;
      case -126: // FMAP (0x82)
      case -125: // FPMB (0x83)
      case -124: // AMAP (0x84)
      case -123: // DMP (0x85)
        // Map-type pages always carry a zero signature.
        sig = 0x0;
        break;
      default:
        throw new IOException("[Trailer.computeSig] Invalid page type.");
    }
    return sig;
  }
}
