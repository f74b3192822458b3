/*
 * Maps a 512-byte block to typed fields and back. parse reads cookie 8, features,
 * fileFormatVersion, dataOffset 8, timeStamp, creatorApp, creatorVersion, creatorHostOs,
 * originalSize 8, currentSize 8, diskGeometry, diskType, checksum, uniqueId 16, savedState 1 and
 * reserved 427, with the unmarked fields 4 bytes each. serialize writes the same fields in the
 * same order.
 */
package com.ixdaria.afc.microsoft;

import com.ixdaria.afc.util.ByteConverter;
import lombok.SneakyThrows;

import java.io.IOException;

public class VhdFooter
{
   protected String cookie;
   protected int features;
   protected int fileFormatVersion;
   protected long dataOffset;
   protected int timeStamp;
   protected int creatorApp;
   protected int creatorVersion;
   protected String creatorHostOs;
   protected long originalSize;
   protected long currentSize;
   protected int diskGeometry;
   protected int diskType;
   protected int checksum;
   /**
    * The lengths of uniqueId and reserved drive the copy sizes in parse and serialize.
    */
   protected byte[] uniqueId = new byte[16];
   protected boolean savedState;
   protected byte[] reserved = new byte[427];
   
   /**
    * Always parses from offset 0, the only start at which the 512 bytes fit.
    */
   public static VhdFooter fromBytes(byte[] aBuf)
   throws IOException
   {
      VhdFooter footer = new VhdFooter();
      footer.parse(aBuf, 0);
      return footer;
   }
   
   /**
    * aBuf must be exactly 512 bytes long. From offset 0 the fields end at 85, and the 427 reserved
    * bytes fill the rest to 512. A read failure throws IOException; otherwise the offset reached is
    * returned.
    */
   public int parse(byte[] aBuf, int aOffset)
   throws IOException
   {
      if (aBuf.length != 512)
         throw new IOException("Invalid VHD footer");
      
      // Running offset into aBuf, returned as aOffset + 512 on success.
      int j = aOffset;
      try
      {
         byte[] b = new byte[8];
         System.arraycopy(aBuf, j, b, 0, b.length);
         j += b.length;
         // Malformed UTF-8 is replaced during decoding, so serialize may not reproduce the
         // original cookie bytes.
         cookie = new String(b, "UTF-8");
         
         features = ByteConverter.readInt(aBuf, j, true);
         j += 4;
         fileFormatVersion = ByteConverter.readInt(aBuf, j, true);
         j += 4;
         dataOffset = ByteConverter.readLong8(aBuf, j, true);
         j += 8;
         timeStamp = ByteConverter.readInt(aBuf, j, true);
         j += 4;
         creatorApp = ByteConverter.readInt(aBuf, j, true);
         j += 4;
         creatorVersion = ByteConverter.readInt(aBuf, j, true);
         j += 4;
         byte[] b4 = new byte[4];
         System.arraycopy(aBuf, j, b4, 0, b4.length);
         creatorHostOs = new String(b4, "UTF-8");
         j += b4.length;
         originalSize = ByteConverter.readLong8(aBuf, j, true);
         j += 8;
         currentSize = ByteConverter.readLong8(aBuf, j, true);
         j += 8;
         diskGeometry = ByteConverter.readInt(aBuf, j, true);
         j += 4;
         diskType = ByteConverter.readInt(aBuf, j, true);
         j += 4;
         checksum = ByteConverter.readInt(aBuf, j, true);
         j += 4;
         System.arraycopy(aBuf, j, uniqueId, 0, uniqueId.length);
         j += uniqueId.length;
         savedState = ByteConverter.readBoolean(aBuf, j);
         j++;
         System.arraycopy(aBuf, j, reserved, 0, reserved.length);
         j += reserved.length;
      }
      catch (Exception e)
      {
         // Any failure in the block, such as a copy past the end when aOffset is above 0, becomes
         // this IOException, with the cause kept.
         throw new IOException("Invalid VHD footer", e);
      }
      
      return j;
   }
   
   public int getDiskType()
   {
      return diskType;
   }
   
   public long getCurrentSize()
   {
      return currentSize;
   }
   
   /**
    * SneakyThrows lets the checked UnsupportedEncodingException from getBytes propagate without a
    * throws clause.
    */
   @SneakyThrows
   public int serialize(byte[] aBuf, int aOffset)
   {
      // Each ByteConverter writer returns the next offset. The buffer size is not checked. The
      // strings are written at their UTF-8 length, so the layout matches parse only when cookie is
      // 8 bytes and creatorHostOs is 4.
      int s = ByteConverter.writeBytes(cookie.getBytes("UTF-8"), aBuf, aOffset);
      s = ByteConverter.writeInt(features, aBuf, s, true);
      s = ByteConverter.writeInt(fileFormatVersion, aBuf, s, true);
      s = ByteConverter.writeLong8(dataOffset, aBuf, s, true);
      s = ByteConverter.writeInt(timeStamp, aBuf, s, true);
      s = ByteConverter.writeInt(creatorApp, aBuf, s, true);
      s = ByteConverter.writeInt(creatorVersion, aBuf, s, true);
      s = ByteConverter.writeBytes(creatorHostOs.getBytes("UTF-8"), aBuf, s);
      s = ByteConverter.writeLong8(originalSize, aBuf, s, true);
      s = ByteConverter.writeLong8(currentSize, aBuf, s, true);
      s = ByteConverter.writeInt(diskGeometry, aBuf, s, true);
      s = ByteConverter.writeInt(diskType, aBuf, s, true);
      s = ByteConverter.writeInt(checksum, aBuf, s, true);
      s = ByteConverter.writeBytes(uniqueId, aBuf, s);
      s = ByteConverter.writeBoolean(savedState, aBuf, s);
      s = ByteConverter.writeBytes(reserved, aBuf, s);
      return s;
   }
}
