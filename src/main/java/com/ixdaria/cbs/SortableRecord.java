/*
 * The base class for B-tree records that sort by an int key and write themselves to a byte buffer.
 * BTreePage sorts them through compareTo before writing.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.microsoft.pst.PstVariableByteArray;
import com.ixdaria.afc.microsoft.pst.ndb.SizeProvider;

public abstract class SortableRecord extends SizeProvider implements Comparable {

   protected abstract int getSortKey();

   public abstract void write(PstVariableByteArray pvba);

   public int compareByKey(SortableRecord otherRec) {
      int thisKey = getSortKey();
      int otherKey = otherRec.getSortKey();

      // The keys are compared, not subtracted, so keys far apart still sort correctly:
      // Integer.MIN_VALUE against 1 gives -1 where a subtraction would overflow.
      return (thisKey < otherKey) ? -1 :
             (thisKey == otherKey) ? 0 :
             1;
   }

   @Override
   public int compareTo(Object o) { return compareByKey((SortableRecord)o); }
}
