/*
 * Value form of BlockID for the bdb2 IBptree$IValue interface. Only the long id is written and
 * read; the associated key and RowID are held in memory and are not serialized.
 */
package com.ixdaria.afc.dedup;

import com.ixdaria.afc.adt.ByteStream;
import com.ixdaria.afc.util.ByteUtil;

public class BlockID$Value extends BlockID implements com.ixdaria.afc.db.bdb2.IBptree$IValue
{
   private com.ixdaria.afc.db.bdb.IBptree$IKey key;

   private com.ixdaria.afc.db.bdb.RowID rowID;

   public BlockID$Value() {}

   public BlockID$Value(long l)
   {
      this(l, null, null);
   }

   public BlockID$Value(long l, com.ixdaria.afc.db.bdb.IBptree$IKey key, com.ixdaria.afc.db.bdb.RowID rowID)
   {
      super(l);

      this.key = key;
      this.rowID = rowID;
   }

   @Override
   public int parseBytes(byte[] buf, int offset, int length)
   {
      id = ByteUtil.readLong(buf, offset, true);
      // The returned offset is 8 past the start; length is not used.
      offset += 8;

      return offset;
   }

   @Override
   public int write(ByteStream bs)
   {
      bs.write(id);

      // Returns the stream's total data size, which includes anything written to bs before this
      // call.
      return bs.getDataSize();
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
   public BlockID$Value copy()
   {
      // The copy shares the same key and RowID objects as the original.
      return new BlockID$Value(id, this.key, this.rowID);
   }
}
