/*
 * Stores ExtentEntry records in the NBT table keyed by node id, counting successful inserts in the
 * inherited count and returning the records through a NodeCursor sorted by nid. insert and openAll
 * each build their SQL once, on first use. reset drops the table, discards those statements and
 * zeroes the count.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.microsoft.pst.ndb.NodeId;
import com.ixdaria.afc.util.StringUtil;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import lombok.SneakyThrows;

public class NodeTable extends CountedTable
{
	private volatile SqlStatement insertMh=null;
	
	private volatile SqlStatement selectAllMh=null;
	
	@Override
	protected void createTable() throws SQLException
	{
		String s1=NodeColumn.NID+" INTEGER PRIMARY KEY"
			+", "+NodeColumn.BID_DATA+" BIGINT NOT NULL"
			+", "+NodeColumn.BID_SUB+" BIGINT NOT NULL"
			+", "+NodeColumn.NID_PARENT+" INTEGER NOT NULL"
			+", CONSTRAINT unique_identifier UNIQUE("+NodeColumn.NID+")"
		;
		database.createTable(tableName, s1);
	}
	
	public void insert(ExtentEntry me) throws SQLException
	{
		if(insertMh==null)
		{
			StringBuilder sb=new StringBuilder(256);
			sb.append("INSERT INTO ").append(tableName).append(" (");
			sb.append(NodeColumn.NID);
			sb.append(", ").append(NodeColumn.BID_DATA);
			sb.append(", ").append(NodeColumn.BID_SUB);
			sb.append(", ").append(NodeColumn.NID_PARENT);
			sb.append(") VALUES(?,?,?,?)");
			
			String sql=sb.toString();
			insertMh=new SqlStatement(sql);
		}

		SqlStatement sm=insertMh;
		PreparedStatement ps=sm.prepare(database.getConnection());
		try {
			int pi=1;
			NodeId nid=me.getNid();
			FileOffsetField fo1=me.getDataBid();
			FileOffsetField fo2=me.getSubBid();
			NodeId nidp=me.getParentNid();
			// Missing ids or offsets are written as 0 because every column is NOT NULL; the cursor
			// turns them back into NodeId(0) and a 0 offset rather than null.
			ps.setInt(pi++, (nid!=null)?nid.getValue():0);
			ps.setLong(pi++, (fo1!=null)?fo1.getValue():0L);
			ps.setLong(pi++, (fo2!=null)?fo2.getValue():0L);
			ps.setInt(pi++, (nidp!=null)?nidp.getValue():0);
			ps.executeUpdate();
		}finally {
			sm.release(ps);
		}
		
		database.commit();
		// The count only rises after the commit, so an insert that throws leaves count unchanged;
		// a duplicate nid hitting the primary key is one such case.
		++count;
	}
	
	@SneakyThrows
	public NodeCursor openAll()
	{
		if(selectAllMh==null)
		{
			StringBuilder sb=new StringBuilder(256);
			sb.append("SELECT ").append(StringUtil.join(NodeColumn.columns(), ",", 1, NodeColumn.columns().length-1));
			sb.append(" FROM ").append(tableName);
			// This ascending nid order is what openIterator callers receive.
			sb.append(" ORDER BY ").append(NodeColumn.NID).append(" ASC");
			
			String sql=sb.toString();
			selectAllMh=new SqlStatement(sql);
		}
		
		SqlStatement sm=selectAllMh;
		PreparedStatement ps=sm.prepare(database.getConnection());
		try {
			ResultSet rs=ps.executeQuery();
			NodeCursor cs=new NodeCursor(rs, ps, sm);

			return(cs);
		}catch(Throwable e) {
			sm.release(ps);
			throw(new Exception(e));
		}
	}
	
	public NodeTable(DbSession database) throws SQLException
	{
		super(database, "NBT");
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
		count=0L;
	}

	@Override
	public TypedRowIterator openIterator()
	{
		return openAll();
	}
}
