/*
 * Two-part key made of a FileID id followed by a sequence number, written as two longs and ordered
 * first by id, then by seq.
 */
package com.ixdaria.afc.dedup;

import com.ixdaria.afc.adt.ByteStream;
import com.ixdaria.afc.util.ByteUtil;

public class FileID$Key extends FileID implements com.ixdaria.afc.db.bdb.IBptree$IKey
{
   private long seq;

   public FileID$Key(FileID$Value fidv)
   {
      // When built from a value, the sequence starts at 0.
      this(fidv.getID(), 0);
   }

   public FileID$Key() {}

   public FileID$Key(long l, long seq)
   {
      super(l);

      this.seq = seq;
   }

   @Override
   public ByteStream getBytes()
   {
      ByteStream bs = new ByteStream();
      bs.write(id);
      bs.write(this.seq);

      return bs;
   }

   @Override
   public int parseBytes(byte[] buf, int offset, int length)
   {
      // Reads the two longs in the order getBytes writes them and returns the offset 16 bytes past
      // the start; length is not used.
      id = ByteUtil.readLong(buf, offset, true);
      offset += 8;

      this.seq = ByteUtil.readLong(buf, offset, true);
      offset += 8;

      return offset;
   }

   @Override
   public FileID$Key copy()
   {
      return new FileID$Key(id, this.seq);
   }

   @Override
   public int compareTo(com.ixdaria.afc.db.bdb.IBptree$IKey o)
   {
      // Keys of other types make this one report greater. For equal ids, the smaller seq sorts
      // first: (5, 2) against (5, 7) returns -1, and (5, 7) against itself returns 0.
      if (!(o instanceof FileID$Key))
      {
         return 1;
      }
      else
      {
         FileID$Key nKey = (FileID$Key) o;

         int iResult;
         iResult = super.compareTo(nKey);
         if (iResult != 0)
         {
            return iResult;
         }
         else
         {
            if (this.seq < nKey.seq)
            {
               return -1;
            }
            else if (this.seq > nKey.seq)
            {
               return 1;
            }
         }

         return 0; // default
      }
   }

   public long getSeq()
   {
      return seq;
   }

   public void setSeq(long seq)
   {
      this.seq = seq;
   }
}
