/*
 * Rebuilds HeapItem values from property table rows. The stored type code is turned back into a
 * PropertyType and paired with the id as a tag.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.microsoft.pst.ndb.NodeId;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyType;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class PropertyCursor extends RowIterator
{
	protected PropertyCursor(ResultSet rs, PreparedStatement stm, SqlStatement sm)
	{
		super(rs, stm, sm);
	}
	
	protected HeapItem readRow4(ResultSet rs) throws SQLException
	{
		short pid=rs.getShort(PropertyColumn.PROP_ID.ordinal());
		short ptyp=rs.getShort(PropertyColumn.PROP_TYPE.ordinal());
		byte[] bs=rs.getBytes(PropertyColumn.VALUE.ordinal());
		boolean isnid=rs.getBoolean(PropertyColumn.IS_NID.ordinal());

		PropertyType pt=PropertyType.fromCode(ptyp);
		PropertyTag2 ptag=new PropertyTag2(pid, pt);
		
		// Rows flagged is_nid hold a node reference, read with Formats.codec as an int from the
		// first bytes of the value. Other rows keep their raw bytes as a DataHeapItem.
		if(isnid) {
			int nid=Formats.codec.readInt(bs, 0);
			HeapItem hpo=new LtpHeapItem(ptag, new NodeId(nid));
			return(hpo);
		}
		else {
			HeapItem hpo=new DataHeapItem(ptag, new ByteSlice(bs));
			return(hpo);
		}
	}

	@Override
	protected Object readRow(ResultSet rs) throws SQLException
	{
		return(readRow4(rs));
	}
}
