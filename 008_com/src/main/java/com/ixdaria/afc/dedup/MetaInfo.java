/*
 * Abstract tree key made of a size and an optional byte signature. Keys order by size first, then
 * by signature. A shared marker array sorts before every other signature of the same size, and
 * null sorts before any non-null array. Other arrays compare byte by byte as signed values, with a
 * shorter prefix sorting first.
 */
package com.ixdaria.afc.dedup;

import com.ixdaria.afc.adt.ByteStream;
import com.ixdaria.afc.db.bdb.IBptree$IKey;
import com.ixdaria.afc.util.ByteUtil;

public abstract class MetaInfo implements IBptree$IKey, WorkspaceHelper
{
   /**
    * Identity matters: compareTo recognizes the marker only by reference, so an equal {-1} array
    * parsed from bytes compares as an ordinary signature.
    */
   public static final byte[] MARKER_SIGNATURE = { -1 };

   protected long size;

   protected byte[] signature;

   public MetaInfo() {}

   public MetaInfo(long size, byte[] signature)
   {
      this.size = size;
      // The array is stored as given, not copied.
      this.signature = signature;
   }

   @Override
   public ByteStream getBytes()
   {
      ByteStream bs = new ByteStream();
      bs.write(size);

      bs.write(this.signature);

      return bs;
   }

   @Override
   public int parseBytes(byte[] buf, int offset, int length)
   {
      this.size = ByteUtil.readLong(buf, offset, true);
      offset += 8;

      // need to calculate the end offset of processing byte[]
      int iByteSize = ByteUtil.readLength(buf, offset, true);
      this.signature = new byte[iByteSize];

      int iEnd = ByteUtil.readBytes(buf, offset, this.signature);
      return iEnd;
   }

   @Override
   public int compareTo(IBptree$IKey o)
   {
      if (!(o instanceof MetaInfo))
      {
         // A key of any other type makes this one report greater.
         return 1;
      }

      MetaInfo nMetaInfo = (MetaInfo) o;
      if (this.size < nMetaInfo.size)
      {
         return -1;
      }
      else if (this.size > nMetaInfo.size)
      {
         return 1;
      }
      else
      {
         // equals size

         // the marker is compared by reference, before any byte-wise comparison
         if (signature == MetaInfo.MARKER_SIGNATURE)
         {
            if (nMetaInfo.signature == MetaInfo.MARKER_SIGNATURE)
            {
               return 0;
            }
            else
            {
               return -1;
            }
         }
         else
         {
            if (nMetaInfo.signature == MetaInfo.MARKER_SIGNATURE)
            {
               return 1;
            }
            else
            {
               if (this.signature == null)
               {
                  return nMetaInfo.signature == null ? 0 : -1;
               }
               else
               {
                  if (nMetaInfo.signature == null)
                  {
                     return 1;
                  }

                  // Java bytes are signed, so a byte of -128 sorts before 1.
                  for (int i = 0; i < this.signature.length; i++)
                  {
                     // This signature is longer and matched all of the other's bytes: {1,2,3}
                     // against {1,2} returns 1.
                     if (i == nMetaInfo.signature.length)
                     {
                        return 1;
                     }

                     if (this.signature[i] < nMetaInfo.signature[i])
                     {
                        return -1;
                     }
                     else if (this.signature[i] > nMetaInfo.signature[i])
                     {
                        return 1;
                     }
                     else
                     {
                        // not yet comparing on last item
                        // continue next comparison
                        continue;
                     }
                  }

                  // The loop ended with all bytes equal; equal lengths give 0, otherwise this one
                  // is the shorter prefix, so {1,2} against {1,2,3} returns -1.
                  if (this.signature.length == nMetaInfo.signature.length)
                  {
                     return 0;
                  }
                  else
                  {
                     return -1;
                  }
               }
            }
         }
      }
   }

   public long getSize()
   {
      return size;
   }

   public void setSize(long size)
   {
      this.size = size;
   }

   public byte[] getSignature()
   {
      return signature;
   }

   public void setSignature(byte[] signature)
   {
      this.signature = signature;
   }
}
