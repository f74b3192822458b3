/*
 * A B+tree key pairing a destination id with a file name. getBytes writes the id, then the name's
 * UTF-8 bytes, and parseBytes reads them back in that order. Keys sort by file name first and by
 * id second, so all destinations of one name sit next to each other.
 */
package com.ixdaria.obx.util.integritycheck;

import com.ixdaria.afc.adt.ByteStream;
import com.ixdaria.afc.db.bdb.IBptree$IKey;
import com.ixdaria.afc.db.bdb.IBptree$SimpleKey;
import com.ixdaria.afc.util.NumberUtil;
import com.ixdaria.afc.util.StringUtil;

import java.io.UnsupportedEncodingException;

public class IntegrityCheck$FileKey extends IBptree$SimpleKey {
   private long destId;
   private String fileName;

   /**
    * Leaves fileName null, so getBytes, compareTo and hashCode throw NullPointerException until
    * parseBytes fills the fields.
    */
   public IntegrityCheck$FileKey() {
   }

   public IntegrityCheck$FileKey(long destId, String fileName) {
      this.destId = destId;
      this.fileName = fileName;
   }

   @Override
   public ByteStream getBytes() {
      try {
         ByteStream n = new ByteStream();
         n.write(this.destId);
         // No length or terminator follows the name, so nothing can come after it in the same key.
         n.write(this.fileName.getBytes("UTF8"));
         return n;
      } catch (UnsupportedEncodingException e) {
         // UTF8 is a charset every Java runtime supports, so this only turns the checked exception
         // into an unchecked one.
         throw new RuntimeException("[IntegrityCheck$FileKey.getBytes] Error=[UnsupportedEncodingException]" + e.getMessage());
      }
   }

   @Override
   public int parseBytes(byte[] data, int iOffset, int iLength) {
      int iIdx = iOffset;
      int idx;
      try {
         // 8-byte destination id followed by the UTF-8 file name
         this.destId = NumberUtil.readLong(data, iIdx, true);
         // With iOffset 4 and iLength 13, the id takes bytes 4 to 11 and the name is the 5 bytes
         // from index 12.
         iIdx += 8;
         // the name is the rest of the key, as raw UTF-8 bytes the way getBytes writes it
         this.fileName = new String(data, iIdx, iOffset + iLength - iIdx, "UTF8");
         idx = iOffset + iLength;
      } catch (Exception e) {
         // Any decoding failure is rethrown unchecked, with the exception's class name in the
         // message and the cause kept.
         throw new RuntimeException("[IntegrityCheck$FileKey.parseBytes] Error=[" + e.getClass().getSimpleName() + "]" + e.getMessage(), e);
      }

      // the returned index is the offset just past this key.
      if (idx > iLength + iOffset) {
         String sMsg = "[IntegrityCheck$FileKey.parseBytes] iIdx=" + idx + " > iLength+iOffset=" + (iLength + iOffset);
         throw new RuntimeException(sMsg);
      } else {
         return idx;
      }
   }

   @Override
   public boolean equals(Object obj) {
      return super.equals(obj);
   }

   @Override
   public int compareTo(IBptree$IKey keyNew) {
      if (!(keyNew instanceof IntegrityCheck$FileKey)) {
         // Keys of another type fall back to the superclass ordering.
         return super.compareTo(keyNew);
      } else {
         IntegrityCheck$FileKey key = (IntegrityCheck$FileKey)keyNew;
         // ("a.txt", 9) sorts before ("b.txt", 1) because the name decides first; the ids matter
         // only when the names are equal.
         int ret = this.fileName.compareTo(key.fileName);
         if (ret != 0) {
            return ret;
         } else if (this.destId < key.destId) {
            return -1;
         } else {
            return this.destId > key.destId ? 1 : 0;
         }
      }
   }

   @Override
   public IntegrityCheck$FileKey copy() {
      return new IntegrityCheck$FileKey(this.destId, this.fileName);
   }

   @Override
   public int hashCode() {
      // The cast keeps only the id's low 32 bits, so ids 1 and 4294967297 add the same value to
      // the hash.
      return this.fileName.hashCode() ^ (int)this.destId;
   }

   @Override
   public String toString() {
      return "FileKey{lDestID=" + this.destId + ", sFileName='" + this.fileName + '\'' + '}';
   }
}
