/*
 * Tree value holding a type byte and a byte array, plus an in-memory key and RowID that are not
 * serialized. The record layout is one type byte, fifteen zero padding bytes, a four-byte length,
 * then the data, so the data starts 20 bytes after the record's start.
 */
package com.ixdaria.afc.dedup;

import com.ixdaria.afc.adt.ByteStream;
import com.ixdaria.afc.util.ByteUtil;

public class Data implements com.ixdaria.afc.db.bdb2.IBptree$IValue, Copyable
{
   /**
    * Fifteen bytes, so that the type plus padding fill 16 bytes before the length field.
    */
   private static final byte[] PADDING = new byte[] { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };

   private byte type;

   private byte[] data;

   private com.ixdaria.afc.db.bdb.IBptree$IKey key;

   private com.ixdaria.afc.db.bdb.RowID rowID;

   public Data() {}

   public Data(byte type, byte[] data)
   {
      this(type, data, null, null);
   }

   public Data(byte type, byte[] data, com.ixdaria.afc.db.bdb.IBptree$IKey key, com.ixdaria.afc.db.bdb.RowID rowID)
   {
      this.type = type;
      this.data = data;

      this.key = key;
      this.rowID = rowID;
   }

   @Override
   public int parseBytes(byte[] buf, int offset, int length)
   {
      this.type = buf[offset];
      offset += 1;

      // The padding is skipped, not checked.
      offset += PADDING.length;

      // Starting at offset 0: type at 0, padding at 1 to 15, length at 16 to 19, data from 20; a
      // length of 5 returns 25.
      int iDataSize = ByteUtil.readInt(buf, offset, true);
      offset += 4;

      data = new byte[iDataSize];
      offset = parseBytesForData(buf, offset, data, iDataSize);

      return offset;
   }

   public int parseBytesForData(byte[] source, int sourceOffset, byte[] dest, int iDataSize)
   {
      // With a null source, only the end offset is computed and dest is left untouched.
      if (source == null)
      {
         return sourceOffset + iDataSize;
      }
      else
      {
         System.arraycopy(source, sourceOffset, dest, 0, iDataSize);

         return sourceOffset + iDataSize;
      }
   }

   @Override
   public int write(ByteStream bsContent)
   {
      bsContent.write(type);

      bsContent.write(PADDING, 0, PADDING.length);

      // parseBytes reads this length back as a 4-byte int.
      bsContent.write(data.length);
      bsContent.write(data, 0, data.length);

      // Returns the stream's total data size, including anything written before this call.
      return bsContent.getDataSize();
   }

   public int writeBytesForData(byte[] source, byte[] dest, int offset, int length)
   {
      // With a null dest, nothing is copied and only offset + length is returned.
      if (dest == null)
      {
         return offset + length;
      }
      else
      {
         System.arraycopy(source, 0, dest, offset, length);

         return offset + length;
      }
   }

   @Override
   public com.ixdaria.afc.db.bdb.RowID getRowID()
   {
      return this.rowID;
   }

   @Override
   public void setRowID(com.ixdaria.afc.db.bdb.RowID rowID)
   {
      this.rowID = rowID;
   }

   @Override
   public com.ixdaria.afc.db.bdb.IBptree$IKey getKey()
   {
      return this.key;
   }

   @Override
   public void setKey(com.ixdaria.afc.db.bdb.IBptree$IKey key)
   {
      this.key = key;
   }

   @Override
   public Data copy()
   {
      if (data != null)
      {
         byte[] dataNew = new byte[data.length];
         System.arraycopy(data, 0, dataNew, 0, dataNew.length);

         // Deep copy of the bytes and key; a null key stays null.
         return new Data(type, dataNew, key == null ? null : key.copy(), new com.ixdaria.afc.db.bdb.RowID(this.rowID));
      }
      else
      {
         // With null data, the copy is a fresh empty Data without the type, key or RowID.
         return new Data();
      }
   }

   public byte getType()
   {
      return type;
   }

   public void setType(byte bType)
   {
      this.type = bType;
   }

   public byte[] getData()
   {
      return data;
   }

   public void setData(byte[] data)
   {
      this.data = data;
   }
}
