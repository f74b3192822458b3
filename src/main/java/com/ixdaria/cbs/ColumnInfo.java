/*
 * Describes one column of a table row: the property tag, the byte offset in the row, the data size
 * and the column number. It writes itself as an 8-byte record. Columns compare by property tag so
 * a list of them can be put in ascending tag order.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.microsoft.exchange.protocol.property.ShortPropertyTag;
import com.ixdaria.afc.microsoft.pst.PstVariableByteArray;

public class ColumnInfo implements Comparable {

   private ShortPropertyTag property;
   private short offset;               // Offset of data within the row
   /**
    * This field is package-visible because TableContextInfo.addColumn reads it directly to sum the
    * offsets.
    */
   byte size;                          // Size of data (bytes)
   private byte index;                 // Column number

   ColumnInfo(ShortPropertyTag property, short offset, byte size, byte index) {
      this.property = property;
      this.offset = offset;
      this.size = size;
      this.index = index;
   }

   public short getOffset() { return offset; }

   public byte getSize() { return size; }

   public byte getIndex() { return index; }

   public int getPropertyId() { return this.property.getPropertyTag(); }

   /**
    * The layout is a 4-byte tag, a 2-byte offset, then a 1-byte size and a 1-byte index, 8 bytes
    * in all.
    */
   public void write(PstVariableByteArray pvba) {
      pvba.writeInt(this.property.getPropertyTag());
      pvba.writeShort(this.offset);
      pvba.writeByte(this.size);
      pvba.writeByte(this.index);
   }

   public int compareByTag(ColumnInfo otherCol) {
      int thisId = this.property.getPropertyTag();
      int otherId = otherCol.property.getPropertyTag();

      // The tags are compared as signed ints, so a tag with the high bit set sorts before smaller
      // positive tags.
      return (thisId < otherId) ? -1 :
             ((thisId == otherId) ? 0 :
             1);
   }

   @Override
   public int compareTo(Object o) { return compareByTag((ColumnInfo)o); }
}
