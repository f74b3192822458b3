package com.ixdaria.afc.microsoft.pst;

import com.ixdaria.ani.util.BitMap;

/**
 * BitMap with the bit order reversed inside every byte; load and toByteArray convert in both
 * directions.
 */
public class ReversedBitMap
    extends BitMap
{

  public ReversedBitMap( int size, boolean full )
  {
    super( size );
    if ( full )
    {
      set();
    }
    else
    {
      clear();
    }
  }

  @Override
  public void load( byte[] bitmapData )
  {
    super.load( reverseBytes( bitmapData ) );
  }

  @Override
  public byte[] toByteArray()
  {
    return reverseBytes( super.toByteArray() );
  }

  private byte[] reverseBytes( byte[] buffer )
  {
    byte[] rev = new byte[buffer.length];
    for ( int i = 0; i < buffer.length; i++ )
    {
      // All-clear and all-set bytes are copied as they are.
      byte value = buffer[ i ];
      // 0x00 and 0xFF are their own reversal, so they are copied unchanged.
      if ( value == 0 || ( value & 0xFF ) == 0xFF )
      {
        rev[ i ] = value;
      }
      else
      {
        rev[ i ] = reverseBits( value );
      }
    }
    return rev;
  }

  private byte reverseBits( byte b )
  {
    // Only support 8-bits numbers
    int bitSize = 8;
    byte result = 0;
    // Moves bit 0 to bit 7, bit 1 to bit 6, and so on; 0x01 becomes 0x80 and 0x03 becomes 0xC0.
    for ( int offset = bitSize - 1; offset > 0; offset-- )
    {
      result += ( b & 1 ) << offset;
      b = (byte) ( b >> 1 );
    }
    result += b & 1;
    return result;
  }
}
