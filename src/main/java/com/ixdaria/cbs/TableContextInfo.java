/*
 * Builds the table-info block of a table context from a list of property tags. The constructor
 * orders the tags, gives each column a running offset and an index, then re-sorts the columns by
 * tag for output. It also totals the row size and derives the row length. heapId and nodeId are
 * filled in later by PropertyTable, and toBytes then serialises the header followed by the
 * columns.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyConstants;
import com.ixdaria.afc.microsoft.exchange.protocol.property.ShortPropertyTag;
import com.ixdaria.afc.microsoft.pst.PstVariableByteArray;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

class TableContextInfo {

   private byte marker = 0x7C;
   private byte columnCount;
   private short fixedOffset8;
   private short fixedOffset4;
   private short rowSize;
   short rowLength;
   /**
    * The value stays -1 until PropertyTable.allocateDefault stores the default heap id, and nodeId
    * stays 0 until updateNodeId sets it.
    */
   int heapId = -1;
   int nodeId = 0;
   private int reserved = 0;

   List<ColumnInfo> columns = new LinkedList<>();

   TableContextInfo(List<ShortPropertyTag> tagList) {
      // More than 255 tags would not fit the one-byte column count.
      if (tagList.size() > 0xFF) {
         throw new RuntimeException("[TableContext.TCInfo] Property tags to be added exceed maximum number of columns.");
      }

      // This sorts the caller's list in place, in descending order.
      Collections.sort(tagList, Collections.reverseOrder());

      // Move these two tags to the head of the sorted list so they become the first columns.
      for (ShortPropertyTag tag : new ShortPropertyTag[] {PropertyConstants.int32Tag26611,
                                                          PropertyConstants.int32Tag26610}) {
         // Each tag found is moved to index 0 in turn, so 26610 ends up first and 26611 second. A
         // tag that is absent is skipped.
         if (tagList.remove(tag)) {
            tagList.add(0, tag);
         }
      }

      // Offsets and indexes follow the reordered tag list, not the ascending tag order used for
      // output.
      short offset = 0; // Data offset within the row
      int index = 0;
      for (ShortPropertyTag tag : tagList) {
         int dataSize = tag.getType().getDataSize();

         addColumn(new ColumnInfo(tag, offset, (byte)dataSize, (byte)index));

         offset += dataSize;
         index++;
      }
      // Only the output order changes here; each column keeps the offset and index it was given in
      // layout order.
      Collections.sort(this.columns);

      this.rowLength = computeRowLength();
   }

   private void addColumn(ColumnInfo columnInfo) {
      // Sizes 8 and 4 count toward all three offsets, size 2 toward the last two, size 1 only toward the row size.
      switch (columnInfo.size) {
         case 1:
            this.rowSize += columnInfo.size;
            break;
         case 2:
            fixedOffset4 += columnInfo.size;
            this.rowSize += columnInfo.size;
            break;
         case 4:
            fixedOffset8 += columnInfo.size;
            fixedOffset4 += columnInfo.size;
            this.rowSize += columnInfo.size;
            break;
         case 8:
            fixedOffset8 += columnInfo.size;
            fixedOffset4 += columnInfo.size;
            this.rowSize += columnInfo.size;
            break;
         default:
            break;
      }

      this.columns.add(columnInfo);
      this.columnCount++;
   }

   private short computeRowLength() {
      // One extra byte is added for each started group of 8 columns. With 10 columns, 10 >> 3 is 1
      // and 10 & 7 is 2, so 2 bytes are added, and a row size of 24 gives a row length of 26.
      int mod = (this.columnCount & 0xFF) >> 3;
      if ((this.columnCount & 7) > 0) { mod++; }
      return (short)(this.rowSize + mod);
   }

   /**
    * The header is 22 bytes: two single bytes, four shorts and three ints. It is followed by 8
    * bytes for each column, in tag order.
    */
   private void writeHeader(PstVariableByteArray pvba) {
      pvba.writeByte(this.marker);
      pvba.writeByte(this.columnCount);
      pvba.writeShort(this.fixedOffset8);
      pvba.writeShort(this.fixedOffset4);
      pvba.writeShort(this.rowSize);
      pvba.writeShort(this.rowLength);
      pvba.writeInt(this.heapId);
      pvba.writeInt(this.nodeId);
      pvba.writeInt(this.reserved);

      for (ColumnInfo c : this.columns) {
         c.write(pvba);
      }
   }

   final byte[] toBytes() {
      PstVariableByteArray pvba = new PstVariableByteArray();
      writeHeader(pvba);
      return pvba.toByteArray();
   }
}
