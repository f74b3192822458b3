/*
 * Wraps one path string as a sortable temporary-table row, and equality, ordering and hashing all
 * depend on that path alone, so table rows and in-memory collections agree.
 */
package com.ixdaria.obx.util.integritycheck;

import com.ixdaria.afc.db.tmp.Row2;
import com.ixdaria.afc.db.tmp.SortKeys;
import com.ixdaria.afc.db.tmp.TemporaryTable$SortOrder;
import com.ixdaria.ani.db.tmp.Column;

/**
 * Ascending sPath matches compareTo, so table order and in-memory order agree.
 */
@SortKeys(
   column = "sPath",
   order = TemporaryTable$SortOrder.ASCEND
)
public class IntegrityCheck$PathInfo implements Row2 {
   @Column
   private String sPath;

   /**
    * Leaves sPath null, so comparing such a row with any other row throws NullPointerException.
    */
   public IntegrityCheck$PathInfo() {
   }

   public IntegrityCheck$PathInfo(String sPath) {
      this.sPath = sPath;
   }

   public IntegrityCheck$PathInfo(IntegrityCheck$PathInfo pathInfo) {
      this(pathInfo.sPath);
   }

   public String getSPath() {
      return this.sPath;
   }

   @Override
   public int compareTo(Object other) {
      if (this == other) {
         return 0;
      } else if (!(other instanceof IntegrityCheck$PathInfo)) {
         throw new RuntimeException("[PathInfo.compareTo] other is not of PathInfo type!");
      } else {
         IntegrityCheck$PathInfo pathInfo = (IntegrityCheck$PathInfo)other;
         return this.sPath.compareTo(pathInfo.sPath);
      }
   }

   @Override
   public boolean equals(Object other) {
      // Checks the type first so a foreign object yields false instead of the exception compareTo
      // would throw.
      if (!(other instanceof IntegrityCheck$PathInfo)) {
         return false;
      }
      return this.compareTo(other) == 0;
   }

   @Override
   public int hashCode() {
      // A null path hashes to 0, though equals on a null path still throws unless both sides are
      // the same object.
      return this.sPath == null ? 0 : this.sPath.hashCode();
   }

   @Override
   public Object clone() {
      // The copy shares the immutable path String.
      return new IntegrityCheck$PathInfo(this);
   }

   @Override
   public String toString() {
      return "[PathInfo][sPath=" + this.sPath + "]";
   }
}
