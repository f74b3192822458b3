/*
 * Reads snapshot table rows, one per node id, into SnapshotNode objects whose two offsets are
 * rebuilt from the stored longs with PstOffsetField.create.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.microsoft.pst.ndb.NodeId;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Rebuilds SnapshotNode rows; ids stored as 0 for a missing value come back as NodeId(0).
 */
public class SnapshotCursor extends RowIterator
{
	protected SnapshotCursor(ResultSet rs, PreparedStatement stm, SqlStatement sm)
	{
		super(rs, stm, sm);
	}
	
	protected SnapshotNode readRow5(ResultSet rs) throws SQLException
	{
		// Ordinal lookups assume the select lists the columns in declaration order after NONE, so
		// NID is column 1 and NID_PARENT is column 4.
		int nid=rs.getInt(SnapshotColumn.NID.ordinal());
		long ofs1=rs.getLong(SnapshotColumn.BID_DATA.ordinal());
		long ofs2=rs.getLong(SnapshotColumn.BID_SUB.ordinal());
		int nidp=rs.getInt(SnapshotColumn.NID_PARENT.ordinal());
		
		SnapshotNode me=new SnapshotNode(new NodeId(nid), PstOffsetField.create(ofs1), PstOffsetField.create(ofs2), new NodeId(nidp));
		return me;
	}

	@Override
	protected Object readRow(ResultSet rs) throws SQLException
	{
		return(readRow5(rs));
	}
}
