/*
 * Reads rows of the node table, sorted by nid when opened through NodeTable.openAll, into
 * ExtentEntry objects made of a node id, data and sub offsets, and a parent node id.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.microsoft.pst.ndb.NodeId;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class NodeCursor extends TypedRowIterator
{
	protected NodeCursor(ResultSet rs, PreparedStatement stm, SqlStatement sm)
	{
		super(rs, stm, sm);
	}
	
	protected ExtentEntry readRow3(ResultSet rs) throws SQLException
	{
		int nid=rs.getInt(NodeColumn.NID.ordinal());
		long ofs1=rs.getLong(NodeColumn.BID_DATA.ordinal());
		long ofs2=rs.getLong(NodeColumn.BID_SUB.ordinal());
		int nidp=rs.getInt(NodeColumn.NID_PARENT.ordinal());
		
		ExtentEntry me=new ExtentEntry(new NodeId(nid), PstOffsetField.create(ofs1), PstOffsetField.create(ofs2), new NodeId(nidp));
		return me;
	}

	/**
	 * readEntry and readRow both delegate to readRow3, so the typed and untyped iterator paths
	 * yield the same entry; ids stored as 0 come back as NodeId(0).
	 */
	@Override
	protected PageEntry readEntry(ResultSet rs) throws SQLException
	{
		return(readRow3(rs));
	}

	@Override
	protected Object readRow(ResultSet rs) throws SQLException
	{
		return(readRow3(rs));
	}
}
