/*
 * Turns table cell rows back into RowCell objects, each pairing a rebuilt HeapItem with the id of
 * the row it belongs to.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.microsoft.pst.ndb.NodeId;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyType;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class TableCellCursor extends RowIterator
{
	protected TableCellCursor(ResultSet rs, PreparedStatement stm, SqlStatement sm)
	{
		super(rs, stm, sm);
	}
	
	protected RowCell readRow6(ResultSet rs) throws SQLException
	{
		int row=rs.getInt(TableCellColumn.ROW_ID.ordinal());
		short pid=rs.getShort(TableCellColumn.PROP_ID.ordinal());
		short ptyp=rs.getShort(TableCellColumn.PROP_TYPE.ordinal());
		byte[] bs=rs.getBytes(TableCellColumn.VALUE.ordinal());
		boolean isnid=rs.getBoolean(TableCellColumn.IS_NID.ordinal());

		PropertyType pt=PropertyType.fromCode(ptyp);
		PropertyTag2 ptag=new PropertyTag2(pid, pt);
		
		// When is_nid is set, the value bytes are read as a node id int from offset 0 and wrapped
		// in an LtpHeapItem. Otherwise the bytes become a DataHeapItem.
		if(isnid) {
			int nid=Formats.codec.readInt(bs, 0);
			return(new RowCell(new LtpHeapItem(ptag, new NodeId(nid)), row));
		}
		else {
			return(new RowCell(new DataHeapItem(ptag, new ByteSlice(bs)), row));
		}
	}

	@Override
	protected Object readRow(ResultSet rs) throws SQLException
	{
		return(readRow6(rs));
	}
}
