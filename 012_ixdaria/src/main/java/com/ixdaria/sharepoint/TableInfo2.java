/*
 * Builds the column descriptor header of a table from a list of property tags. The constructor
 * orders the tags, gives each one a byte offset and an index in that order, and adds each column's
 * width to three size totals. toBytes then writes the header fields followed by one descriptor per
 * column. Offsets are assigned before the final sort, so a descriptor keeps its offset wherever it
 * ends up in the written list.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyConstants;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Column layout of a table: a header with the column count and the
 * cumulative column sizes, followed by one descriptor per column.
 */
class TableInfo2
{
    private byte rowMarker = 0x7C;
    /**
     * Stored as a byte; the constructor refuses more than 255 columns, and counts above 127 read
     * back correctly only through & 0xFF, as computeRowSize does.
     */
    private byte columnCount;

    /**
     * Running totals: bytes of the 4- and 8-byte columns, of the columns of 2 bytes or more, and
     * of all sized columns.
     */
    private short largeFieldBytes;
    private short wideFieldBytes;
    private short fixedSize;

    short	rowSize;

	/**
	 * Starts at -1 and is written out as is by write.
	 */
	int    rowIndexNid = -1;
	int    spare1      = 0;
	private int    spare2      = 0;

    List columns = new LinkedList();

    TableInfo2(List columns)
    {
        if (columns.size() > 255)
        {
            throw new RuntimeException("[TableContext.TCInfo] Property tags "
                    + "to be added exceed maximum number of columns.");
        }
	    // Sorts the caller's list in place in descending natural order, and the moves below also
	    // change it, so the caller sees the new order.
	    Collections
			    .sort(columns,
			          Collections.reverseOrder());

	    // PropertyConstants.int32Tag26610 always becomes the first column and PropertyConstants.int32Tag26611 the second
	    for (PropertyTag2 pt : new PropertyTag2[]{PropertyConstants.int32Tag26611,
			    PropertyConstants.int32Tag26610})
	    {
		    // A tag that is missing is not inserted. 26611 moves to the front first and 26610 then
		    // goes in front of it.
		    if (columns.remove(pt))
		    {
			    columns.add(0,
			                pt);
		    }
	    }
	    // o is the running byte offset: for example, sizes 4, 4 and 8 get offsets 0, 4 and 8, and
	    // a next column would start at 16; cols is the column's index in this order.
	    short o = 0;
	    int cols = 0;
        Iterator i = columns.iterator();
        while (i.hasNext())
        {
            PropertyTag2 propertyTag = (PropertyTag2) i.next();
		    int index = propertyTag.getId().getSize();
            addColumn(new RowColumn(propertyTag,
                    o,
					(byte)index,
			        (byte)cols++));
		    o += index;
        }

        // Re-sorts the descriptors by RowColumn's own ordering and keeps the offsets and indices
        // assigned above.
        Collections.sort(this.columns);
        rowSize = computeRowSize();
    }

    private void addColumn(RowColumn c)
    {
        // The totals are cumulative: an 8-byte column counts toward all three, a 1-byte column
        // only toward fixedSize, and a column of any other size toward none, although it is still
        // added and counted.
        switch (c.size)
        {
        case 1:
            fixedSize += c.size;
            break;
        case 2:
            wideFieldBytes += c.size;
            fixedSize += c.size;
            break;
        case 4:
            largeFieldBytes += c.size;
            wideFieldBytes += c.size;
            fixedSize += c.size;
			break;
        case 8:
            largeFieldBytes += c.size;
            wideFieldBytes += c.size;
            fixedSize += c.size;
            break;
        }
        columns.add(c);
        columnCount++;
    }


    private short computeRowSize()
    {
        // Adds one bit per column, rounded up to whole bytes, to the fixed size: 13 columns with
        // fixedSize 40 give 13>>3 = 1, plus 1 for the 5 leftover bits, so 42.
        int len = ((columnCount & 0xFF) >> 3);
        if ((columnCount & 7) > 0) len++;
        return (short) (fixedSize + len);
    }

    /**
     * Fields are written in this fixed order, followed by the descriptors in their sorted order.
     */
    private void write(VariableByteArray wb)
    {
		wb.writeByte(rowMarker);
		wb.writeByte(columnCount);
		wb.writeShort(largeFieldBytes);
		wb.writeShort(wideFieldBytes);
		wb.writeShort(fixedSize);
        wb.writeShort(rowSize);
        wb.writeInt(rowIndexNid);
		wb.writeInt(spare1);
		wb.writeInt(spare2);
        Iterator i = columns.iterator();
        while (i.hasNext()) ((RowColumn) i.next()).write(wb);
    }

	final byte[] toBytes()
	{
		VariableByteArray wb = new VariableByteArray();
		write(wb);
		return wb.toBytes();
	}

}
