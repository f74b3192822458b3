/*
 * Stores SnapshotNode records in a table named "SNT_" plus a suffix, one row per node id, and
 * returns them through a SnapshotCursor. Unlike NodeTable it keeps no row count, and its openAll
 * has no ORDER BY, so the database chooses the row order. Both statements are built on first use
 * and cleared by reset after the table is dropped.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.microsoft.pst.ndb.NodeId;
import com.ixdaria.afc.util.StringUtil;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import lombok.SneakyThrows;

public class SnapshotTable extends TableBase
{
	private volatile SqlStatement insertMh=null;
	
	private volatile SqlStatement selectAllMh=null;
	
	@Override
	protected void createTable() throws SQLException
	{
		// nid is the primary key, so a second snapshot of the same node makes executeUpdate throw
		// and nothing is committed.
		String s1=SnapshotColumn.NID+" INTEGER PRIMARY KEY"
			+", "+SnapshotColumn.BID_DATA+" BIGINT NOT NULL"
			+", "+SnapshotColumn.BID_SUB+" BIGINT NOT NULL"
			+", "+SnapshotColumn.NID_PARENT+" INTEGER NOT NULL"
			+", CONSTRAINT unique_identifier UNIQUE("+SnapshotColumn.NID+")"
		;
		database.createTable(tableName, s1);
	}
	
	public void insert(SnapshotNode me) throws SQLException
	{
		if(insertMh==null)
		{
			StringBuilder sb=new StringBuilder(256);
			sb.append("INSERT INTO ").append(tableName).append(" (");
			sb.append(SnapshotColumn.NID);
			sb.append(", ").append(SnapshotColumn.BID_DATA);
			sb.append(", ").append(SnapshotColumn.BID_SUB);
			sb.append(", ").append(SnapshotColumn.NID_PARENT);
			sb.append(") VALUES(?,?,?,?)");
			
			String sql=sb.toString();
			insertMh=new SqlStatement(sql);
		}

		SqlStatement sm=insertMh;
		PreparedStatement ps=sm.prepare(database.getConnection());
		try {
			int pi=1;
			NodeId nid=me.getNid();
			PstOffsetField fo1=me.getDataBid();
			PstOffsetField fo2=me.getSubBid();
			NodeId nidp=me.getParentNid();
			// Null ids and offsets are stored as 0 to satisfy the NOT NULL columns; SnapshotCursor
			// cannot tell them apart from a real 0.
			ps.setInt(pi++, (nid!=null)?nid.getValue():0);
			ps.setLong(pi++, (fo1!=null)?fo1.getValue():0L);
			ps.setLong(pi++, (fo2!=null)?fo2.getValue():0L);
			ps.setInt(pi++, (nidp!=null)?nidp.getValue():0);
			ps.executeUpdate();
		}finally {
			sm.release(ps);
		}
		
		database.commit();
	}
	
	@SneakyThrows
	public SnapshotCursor openAll()
	{
		if(selectAllMh==null)
		{
			StringBuilder sb=new StringBuilder(256);
			sb.append("SELECT ").append(StringUtil.join(SnapshotColumn.columns(), ",", 1, SnapshotColumn.columns().length-1));
			sb.append(" FROM ").append(tableName);
			
			String sql=sb.toString();
			selectAllMh=new SqlStatement(sql);
		}
		
		// On success the prepared statement is not released but travels with the cursor; only a
		// failure releases it and rethrows it wrapped.
		SqlStatement sm=selectAllMh;
		PreparedStatement ps=sm.prepare(database.getConnection());
		try {
			ResultSet rs=ps.executeQuery();
			SnapshotCursor cs=new SnapshotCursor(rs, ps, sm);

			return(cs);
		}catch(Throwable e) {
			sm.release(ps);
			throw(new Exception(e));
		}
	}
	
	public SnapshotTable(DbSession database, String suffix) throws SQLException
	{
		super(database, "SNT_"+suffix);
	}

	@Override
	protected void reset() throws SQLException
	{
		database.dropTable(tableName);
		if(insertMh!=null) {
			insertMh.close();
			insertMh=null;
		}
		if(selectAllMh!=null) {
			selectAllMh.close();
			selectAllMh=null;
		}
	}

}
