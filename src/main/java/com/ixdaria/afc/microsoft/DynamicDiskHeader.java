/*
 * Decodes a fixed 1024-byte dynamic disk header into its fields, reading each in order and
 * advancing a running offset. The eight 24-byte parent locators come from an overridable factory
 * and are parsed in turn. fromBytes is the entry point: it parses from offset 0 and returns the
 * filled header. getTableSize derives the block table's byte size from the entry count.
 */
package com.ixdaria.afc.microsoft;

import com.ixdaria.afc.util.ByteConverter;

import java.io.IOException;

public class DynamicDiskHeader
{
   protected static int parentLocatorCount = 8;
   protected static String markerFirst = "W2ru";
   protected static String markerSecond = "W2ku";
   
   protected String signature;
   protected long dataOffset;
   protected long tableOffset;
   protected int headerSize;
   protected int maxTableEntries;
   protected int blockSize;
   protected int checksum;
   protected byte[] parentUniqueId = new byte[16];
   protected int parentTimeStamp;
   protected byte[] reserved = new byte[4];
   protected String parentName;
   protected ParentLocator[] parentLocators = new ParentLocator[parentLocatorCount];
   protected byte[] padding = new byte[256];
   
   protected String parentPath;
   
   protected int parse(byte[] aBuf, int aOffset)
      throws IOException
   {
      // The layout adds up to exactly 1024 bytes: 8 signature, 8+8 offsets, four 4-byte ints (40),
      // 16-byte id (56), timestamp (60), reserved (64), 512-byte name (576), 8 x 24 locators
      // (768), 256 padding (1024).
      if (aBuf.length != 1024)
         throw new IOException("Invalid Dynamic Disk Header");
      
      int j = aOffset;
      try
      {
         byte[] b = new byte[8];
         System.arraycopy(aBuf, j, b, 0, b.length);
         j += b.length;
         signature = new String(b, "UTF-8");
         
         dataOffset = ByteConverter.readLong8(aBuf, j, true);
         j += 8;
         tableOffset = ByteConverter.readLong8(aBuf, j, true);
         j += 8;
         headerSize = ByteConverter.readInt(aBuf, j, true);
         j += 4;
         maxTableEntries = ByteConverter.readInt(aBuf, j, true);
         j += 4;
         blockSize = ByteConverter.readInt(aBuf, j, true);
         j += 4;
         checksum = ByteConverter.readInt(aBuf, j, true);
         j += 4;
         System.arraycopy(aBuf, j, parentUniqueId, 0, parentUniqueId.length);
         j += parentUniqueId.length;
         parentTimeStamp = ByteConverter.readInt(aBuf, j, true);
         j += 4;
         System.arraycopy(aBuf, j, reserved, 0, reserved.length);
         j += reserved.length;
         
         byte[] b2 = new byte[512];
         System.arraycopy(aBuf, j, b2, 0, b2.length);
         // 512 bytes of UTF-16 big-endian text give 256 characters, with any trailing zero bytes
         // included.
         parentName = new String(b2, "UTF-16BE");
         j += 512;
         
         for (int i = 0; i < parentLocators.length; i++)
         {
            ParentLocator l = createParentLocator();
            byte[] lb = new byte[24];
            System.arraycopy(aBuf, j, lb, 0, lb.length);
            // Each locator gets its own 24-byte copy parsed from 0, so its return value is the
            // count of bytes consumed and moves j to the next locator.
            j += l.parse(lb, 0, 24);
            parentLocators[i] = l;
         }
         parentPath = parentLocators[0].platformCode;
         
         System.arraycopy(aBuf, j, padding, 0, padding.length);
         j += padding.length;
      }
      catch (Exception e)
      {
         // A failure part way through is only printed, and parse still returns the offset it
         // reached, so later fields keep their defaults.
         e.printStackTrace();
      }
      
      return j;
   }
   
   /**
    * Subclasses can override this to supply a different ParentLocator type to parse.
    */
   protected ParentLocator createParentLocator()
   {
      return new ParentLocator();
   }
   
   public int getTableSize()
   {
      // Four bytes per entry, so 512 entries give a 2048-byte table.
      return maxTableEntries * 4;
   }
   
   public static DynamicDiskHeader fromBytes(byte[] aBuf)
      throws IOException
   {
      DynamicDiskHeader header = new DynamicDiskHeader();
      header.parse(aBuf, 0);
      return header;
   }
}
