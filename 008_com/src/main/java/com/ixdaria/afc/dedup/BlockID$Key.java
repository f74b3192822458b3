/*
 * Key form of BlockID for the IBptree key interface; it serializes only the long id and delegates
 * ordering to BlockID.
 */
package com.ixdaria.afc.dedup;

import com.ixdaria.afc.adt.ByteStream;
import com.ixdaria.afc.util.ByteUtil;

public class BlockID$Key extends BlockID implements com.ixdaria.afc.db.bdb.IBptree$IKey
{
   public BlockID$Key(BlockID$Value bv)
   {
      super(bv.getID());
   }

   public BlockID$Key() {}

   public BlockID$Key(long l)
   {
      super(l);
   }

   @Override
   public ByteStream getBytes()
   {
      ByteStream bs = new ByteStream();
      bs.write(id);

      return bs;
   }

   @Override
   public int parseBytes(byte[] buf, int offset, int length)
   {
      id = ByteUtil.readLong(buf, offset, true);
      // The returned offset points just past the 8-byte id; length is not used.
      offset += 8;

      return offset;
   }

   @Override
   public BlockID$Key copy()
   {
      return new BlockID$Key(id);
   }

   @Override
   public int compareTo(com.ixdaria.afc.db.bdb.IBptree$IKey o)
   {
      // A key of any other type makes this one report greater.
      if (!(o instanceof BlockID$Key))
      {
         return 1;
      }
      else
      {
         return super.compareTo((BlockID$Key) o);
      }
   }
}
