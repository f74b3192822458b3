/*
 * MetaInfo key that adds a file name and a modification time. Ordering compares lastModified
 * first, then the file name, and falls back to MetaInfo's size and signature comparison. The
 * serialized form holds size, lastModified and the file name, but no signature.
 */
package com.ixdaria.afc.dedup;

import com.ixdaria.afc.adt.ByteStream;
import com.ixdaria.afc.db.bdb.IBptree$IKey;
import com.ixdaria.afc.util.ByteUtil;

public class MetaInfo$QuickFile extends MetaInfo
{
   private String filename;

   private long lastModified;

   public MetaInfo$QuickFile(long size, String filename, long lastModified)
   {
      this(size, null, filename, lastModified);
   }

   public MetaInfo$QuickFile() {}

   public MetaInfo$QuickFile(MetaInfo$QuickFile metaInfoFile)
   {
      // The signature array is shared with the source, not duplicated.
      this(metaInfoFile.size, metaInfoFile.signature, metaInfoFile.filename, metaInfoFile.lastModified);
   }

   public MetaInfo$QuickFile(long size, byte[] signature, String filename, long lastModified)
   {
      super(size, signature);

      this.filename = filename;
      this.lastModified = lastModified;
   }

   @Override
   public MetaInfo$QuickFile copy()
   {
      // getSignature returns the field itself, so the copy shares the signature array.
      return new MetaInfo$QuickFile(this.getSize(), this.getSignature(), filename, lastModified);
   }

   @Override
   public int compareTo(IBptree$IKey o)
   {
      // Unlike MetaInfo.compareTo, a key of another type throws instead of sorting.
      if (!(o instanceof MetaInfo$QuickFile))
      {
         throw new RuntimeException("[MetaInfo.QuickFile.compareTo] o is not an instance of MetaInfo.QuickFile");
      }
      else
      {
         MetaInfo$QuickFile nQuickFile = (MetaInfo$QuickFile) o;

         if (this.lastModified < nQuickFile.lastModified)
         {
            return -1;
         }
         else if (this.lastModified > nQuickFile.lastModified)
         {
            return 1;
         }
         else
         {
            int iResult;
            // String.compareTo orders file names by UTF-16 code unit.
            iResult = this.filename.compareTo(nQuickFile.filename);

            if (iResult != 0)
            {
               return iResult;
            }
         }

         // Equal time and name fall through to size, then signature.
         return super.compareTo(o);
      }
   }

   @Override
   public ByteStream getBytes()
   {
      ByteStream bs = new ByteStream();
      bs.write(this.size);
      bs.write(this.lastModified);

      bs.write(this.filename.getBytes(MetaInfo.CHARSET));

      return bs;
   }

   @Override
   public int parseBytes(byte[] buf, int offset, int length)
   {
      // Fields are read in getBytes order: size, lastModified, then the length-prefixed file name;
      // the signature field is left unchanged.
      this.size = ByteUtil.readLong(buf, offset, true);
      offset += 8;

      this.lastModified = ByteUtil.readLong(buf, offset, true);
      offset += 8;

      byte[] filenameBytes = null;

      int iFilenameByteLength = ByteUtil.readLength(buf, offset, true);
      filenameBytes = new byte[iFilenameByteLength];

      // readLength and readBytes both start at the same offset; the result of readBytes is
      // returned as the end position.
      int iEnd = ByteUtil.readBytes(buf, offset, filenameBytes);

      this.filename = new String(filenameBytes, MetaInfo.CHARSET);

      return iEnd;
   }

   public String getFilename()
   {
      return this.filename;
   }

   public void setFilename(String filename)
   {
      this.filename = filename;
   }

   public long getLastModified()
   {
      return this.lastModified;
   }

   public void setLastModified(long lastModified)
   {
      this.lastModified = lastModified;
   }
}
