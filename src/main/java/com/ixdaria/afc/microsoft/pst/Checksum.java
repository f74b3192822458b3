package com.ixdaria.afc.microsoft.pst;

/**
 * Checksum
 * <p>
 * The 32-bit CRC of the PST format (MS-PST 5.3): the reflected CRC-32 polynomial 0xEDB88320,
 * started at 0 and with no final inversion. It fills the dwCRC field of block trailers and of the
 * header; PSTFile.relocateBlock computes it over a written block. The table is built from the
 * polynomial when the class loads.
 */
public final class Checksum
{

  private static final int[] TABLE = new int[256];

  static
  {
    for ( int n = 0; n < 256; n++ )
    {
      int c = n;
      for ( int k = 0; k < 8; k++ )
      {
        c = ( c & 1 ) != 0 ? 0xEDB88320 ^ ( c >>> 1 ) : c >>> 1;
      }
      TABLE[ n ] = c;
    }
  }

  private Checksum()
  {
  }

  /**
   * CRC of the first length bytes of data, as an unsigned 32-bit value.
   */
  public static long compute( byte[] data, int length )
  {
    return compute( 0, data, 0, length );
  }

  /**
   * Continues crc over length bytes of data from offset (crc 0 starts a new computation).
   */
  public static long compute( long crc, byte[] data, int offset, int length )
  {
    int c = (int) crc;
    for ( int i = offset; i < offset + length; i++ )
    {
      c = TABLE[ ( c ^ data[ i ] ) & 0xFF ] ^ ( c >>> 8 );
    }
    return c & 0xFFFFFFFFL;
  }
}
