/*
 * Persists HeapItem properties in a table named "PC_" plus the caller's suffix, so suffix "x"
 * gives PC_x and different suffixes keep separate sets. insert writes the tag id, the type code,
 * the raw bytes and whether the item is an LtpHeapItem; PropertyCursor reads them back. Statements
 * are built lazily, and reset drops them along with the table.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyType;

import com.ixdaria.afc.util.StringUtil;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import lombok.SneakyThrows;

public class PropertyTable extends TableBase
{
	private volatile SqlStatement insertMh=null;
	
	private volatile SqlStatement spareMh=null;
	
	private volatile SqlStatement selectAllMh=null;
	
	@Override
	protected void createTable() throws SQLException
	{
		// The unique pair lets each property id and type appear once per table; inserting the same
		// pair again makes executeUpdate throw.
		String s1=PropertyColumn.ID
			+" INTEGER PRIMARY KEY AUTOINCREMENT"
			+", "+PropertyColumn.PROP_ID+" SMAILLINT NOT NULL"
			+", "+PropertyColumn.PROP_TYPE+" SMAILLINT NOT NULL"
			+", "+PropertyColumn.VALUE+" VARBINARY NOT NULL"
			+", "+PropertyColumn.IS_NID+" BOOLEAN NOT NULL"
			+", CONSTRAINT unique_identifier UNIQUE("+PropertyColumn.PROP_ID+", "+PropertyColumn.PROP_TYPE+")"
		;
		database.createTable(tableName, s1);
	}
	
	public void insert(HeapItem hpo) throws SQLException
	{
		if(insertMh==null)
		{
			StringBuilder sb=new StringBuilder(256);
			sb.append("INSERT INTO ").append(tableName).append(" (");
			sb.append(PropertyColumn.PROP_ID);
			sb.append(", ").append(PropertyColumn.PROP_TYPE);
			sb.append(", ").append(PropertyColumn.VALUE);
			sb.append(", ").append(PropertyColumn.IS_NID);
			sb.append(") VALUES(?,?,?,?)");
			
			String sql=sb.toString();
			insertMh=new SqlStatement(sql);
		}

		SqlStatement sm=insertMh;
		PreparedStatement ps=sm.prepare(database.getConnection());
		try {
			int pi=1;
			PropertyTag2 ptag=hpo.getTag();
			ps.setShort(pi++, ptag.getId());
			PropertyType pt=ptag.getType();
			ps.setShort(pi++, pt.getCode());
			ByteSlice bs=hpo.getData();
			ps.setBytes(pi++, bs.getBytes());
			// This flag tells PropertyCursor to decode the bytes as a node id instead of keeping
			// them as data.
			ps.setBoolean(pi++, hpo instanceof LtpHeapItem);
			ps.executeUpdate();
		}finally {
			sm.release(ps);
		}
		
		// Each property is committed individually, and a failed update never reaches the commit.
		database.commit();
	}
	
	@SneakyThrows
	public PropertyCursor openAll()
	{
		if(selectAllMh==null)
		{
			StringBuilder sb=new StringBuilder(256);
			// PropertyCursor reads by enum ordinal, so the columns must be selected in declaration
			// order after NONE. With no ORDER BY, the database chooses the row order.
			sb.append("SELECT ").append(StringUtil.join(PropertyColumn.columns(), ",", 1, PropertyColumn.columns().length-1));
			sb.append(" FROM ").append(tableName);
			
			String sql=sb.toString();
			selectAllMh=new SqlStatement(sql);
		}
		
		SqlStatement sm=selectAllMh;
		PreparedStatement ps=sm.prepare(database.getConnection());
		try {
			ResultSet rs=ps.executeQuery();
			PropertyCursor cs=new PropertyCursor(rs, ps, sm);

			return(cs);
		}catch(Throwable e) {
			sm.release(ps);
			throw(new Exception(e));
		}
	}
	
	public PropertyTable(DbSession database, String suffix) throws SQLException
	{
		super(database, "PC_"+suffix);
	}

	@Override
	protected void reset() throws SQLException
	{
		database.dropTable(tableName);
		if(insertMh!=null) {
			insertMh.close();
			insertMh=null;
		}
		if(spareMh!=null) {
			spareMh.close();
			spareMh=null;
		}
		if(selectAllMh!=null) {
			selectAllMh.close();
			selectAllMh=null;
		}
	}

}
