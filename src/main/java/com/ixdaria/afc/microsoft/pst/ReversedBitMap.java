package com.ixdaria.afc.microsoft.pst;

import com.ixdaria.ani.util.BitMap;

import java.io.IOException;
import java.io.UncheckedIOException;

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

  /**
   * The ani BitMap throws IOException only for a bitmap that was never allocated, and the
   * constructor here always allocates one; set and clear therefore declare no checked exception
   * and pass such a failure on unchecked.
   */
  @Override
  public void set()
  {
    try
    {
      super.set();
    }
    catch ( IOException e )
    {
      throw new UncheckedIOException( e );
    }
  }

  @Override
  public void set( int pos )
  {
    try
    {
      super.set( pos );
    }
    catch ( IOException e )
    {
      throw new UncheckedIOException( e );
    }
  }

  @Override
  public void clear()
  {
    try
    {
      super.clear();
    }
    catch ( IOException e )
    {
      throw new UncheckedIOException( e );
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
