/*
 * Pairs each name with the name it is stored under: a name whose last component matches
 * chunkFilePattern is kept as is unless force_hashing is set, and every other name gets "." plus
 * the hex CRC of its last component appended. An offset travels with the list and can be set or
 * advanced.
 */
package com.ixdaria.afc.cloud.obs.rws;

import com.ixdaria.afc.bfs.cloud.IConstant;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;

public class HashedNameList {
   private String[] hashed_names;
   private boolean[] hashed;
   private String[] names;
   private long offset;

   public HashedNameList(String[] names, boolean force_hashing) {
      // Without an offset the list starts at -1.
      this(names, -1, force_hashing);
   }

   public HashedNameList(String[] names, long offset, boolean force_hashing) {
      this.names = names;
      this.offset = offset;
      // Both arrays follow names index for index; the getters return these arrays and names
      // itself, not copies.
      hashed_names = new String[names.length];
      hashed = new boolean[names.length];

      for (int i = 0; i < names.length; i++) {
         String dst_name = names[i];
         dst_name = FileUtil.getName(dst_name);
         if (!force_hashing && IConstant.chunkFilePattern.matcher(dst_name).matches()) {
            hashed_names[i] = names[i];
            hashed[i] = false;
         } else {
            String crc = Long.toHexString(StringUtil.getCRC(dst_name));
            // The CRC comes from the last component but is appended to the whole name: if getCRC
            // gave 0x1f for b.txt, "a/b.txt" becomes "a/b.txt.1f"; Long.toHexString gives 16
            // digits for a negative value.
            hashed_names[i] = names[i] + "." + crc;
            hashed[i] = true;
         }
      }
   }

   public String[] getNames() {
      return names;
   }

   public String getName(int i) {
      return names[i];
   }

   public String[] getHashedNames() {
      return hashed_names;
   }

   public String getHashedName(int i) {
      return hashed_names[i];
   }

   public boolean isHashed(int i) {
      return hashed[i];
   }

   public long getOffset() {
      return offset;
   }

   public void addOffset(long delta) {
      offset += delta;
   }

   public void setOffset(long offset) {
      this.offset = offset;
   }
}
