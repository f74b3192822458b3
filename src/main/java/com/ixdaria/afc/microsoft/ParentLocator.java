/*
 * Decodes one 24-byte parent locator record: a 4-byte platform code read as UTF-8 text, key and
 * value offsets, 4 reserved bytes and an 8-byte value length.
 */
package com.ixdaria.afc.microsoft;

import com.ixdaria.afc.util.ByteConverter;

import java.io.IOException;

public class ParentLocator
{
   protected String platformCode;
   protected int keyOffset;
   protected int valueOffset;
   protected byte[] reserved = new byte[4];
   protected long valueLength;
   
   public int parse(byte[] aBuf, int aOffset, int aSize)
      throws IOException
   {
      // Only a 24-byte buffer is accepted. On success the return value is aOffset + 24
      // (4+4+4+4+8); on a failure the exception is printed and the offset reached is returned.
      if (aBuf.length != 24)
         throw new IOException("Invalid ParentLocator");
      
      int j = aOffset;
      try
      {
         byte[] b = new byte[4];
         System.arraycopy(aBuf, j, b, 0, b.length);
         j += b.length;
         platformCode = new String(b, "UTF-8");
         
         keyOffset = ByteConverter.readInt(aBuf, j, true);
         j += 4;
         valueOffset = ByteConverter.readInt(aBuf, j, true);
         j += 4;
         System.arraycopy(aBuf, j, reserved, 0, reserved.length);
         j += reserved.length;
         valueLength = ByteConverter.readLong8(aBuf, j, true);
         j += 8;
      }
      catch (Exception e)
      {
         e.printStackTrace();
      }
      
      return j;
   }
}
