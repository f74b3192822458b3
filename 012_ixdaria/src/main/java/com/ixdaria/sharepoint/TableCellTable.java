/*
 * Persists RowCell values in a table named "TC_" plus a suffix. Each row records a row id, the
 * cell's property id and type code, its raw bytes and whether it is an LtpHeapItem. openAll
 * returns the cells through a TableCellCursor sorted by row id. Statements are built lazily and
 * discarded by reset once the table is dropped.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyType;

import com.ixdaria.afc.util.StringUtil;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import lombok.SneakyThrows;

public class TableCellTable extends TableBase
{
	private volatile SqlStatement insertMh=null;
	
	private volatile SqlStatement spareMh=null;
	
	private volatile SqlStatement selectAllMh=null;
	
	@Override
	protected void createTable() throws SQLException
	{
		// The unique pair allows one cell per property id in each row, whatever its type; a repeat
		// makes executeUpdate throw before the commit.
		String s1=TableCellColumn.ID
			+" INTEGER PRIMARY KEY AUTOINCREMENT"
			+", "+TableCellColumn.ROW_ID+" INTEGER NOT NULL"
			+", "+TableCellColumn.PROP_ID+" SMAILLINT NOT NULL"
			+", "+TableCellColumn.PROP_TYPE+" SMAILLINT NOT NULL"
			+", "+TableCellColumn.VALUE+" VARBINARY NOT NULL"
			+", "+TableCellColumn.IS_NID+" BOOLEAN NOT NULL"
			+", CONSTRAINT unique_identifier UNIQUE("+TableCellColumn.ROW_ID+", "+TableCellColumn.PROP_ID+")"
		;
		database.createTable(tableName, s1);
	}
	
	public void insert(RowCell rc) throws SQLException
	{
		if(insertMh==null)
		{
			StringBuilder sb=new StringBuilder(256);
			sb.append("INSERT INTO ").append(tableName).append(" (");
			sb.append(TableCellColumn.ROW_ID);
			sb.append(", ").append(TableCellColumn.PROP_ID);
			sb.append(", ").append(TableCellColumn.PROP_TYPE);
			sb.append(", ").append(TableCellColumn.VALUE);
			sb.append(", ").append(TableCellColumn.IS_NID);
			sb.append(") VALUES(?,?,?,?,?)");
			
			String sql=sb.toString();
			insertMh=new SqlStatement(sql);
		}

		SqlStatement sm=insertMh;
		PreparedStatement ps=sm.prepare(database.getConnection());
		try {
			int pi=1;
			// Parameters are bound in the order of the column list above: row id, property id,
			// type code, bytes, flag.
			ps.setInt(pi++, rc.getRowId());
			
			HeapItem hpo=rc.getItem();
			PropertyTag2 ptag=hpo.getTag();
			ps.setShort(pi++, ptag.getId());
			PropertyType pt=ptag.getType();
			ps.setShort(pi++, pt.getCode());
			ByteSlice bs=hpo.getData();
			ps.setBytes(pi++, bs.getBytes());
			// This flag lets TableCellCursor decide whether to decode the bytes as a node id.
			ps.setBoolean(pi++, hpo instanceof LtpHeapItem);
			ps.executeUpdate();
		}finally {
			sm.release(ps);
		}
		
		database.commit();
	}
	
	@SneakyThrows
	public TableCellCursor openAll()
	{
		if(selectAllMh==null)
		{
			StringBuilder sb=new StringBuilder(256);
			sb.append("SELECT ").append(StringUtil.join(TableCellColumn.columns(), ",", 1, TableCellColumn.columns().length-1));
			sb.append(" FROM ").append(tableName);
			// Sorting by row id keeps all cells of one row together; the query leaves the order
			// among cells of the same row unspecified.
			sb.append(" ORDER BY ").append(TableCellColumn.ROW_ID).append(" ASC");
			
			String sql=sb.toString();
			selectAllMh=new SqlStatement(sql);
		}
		
		SqlStatement sm=selectAllMh;
		PreparedStatement ps=sm.prepare(database.getConnection());
		try {
			ResultSet rs=ps.executeQuery();
			TableCellCursor cs=new TableCellCursor(rs, ps, sm);

			return(cs);
		}catch(Throwable e) {
			// A failure releases the statement and rethrows it wrapped; on success the statement
			// stays with the cursor.
			sm.release(ps);
			throw(new Exception(e));
		}
	}
	
	public TableCellTable(DbSession database, String suffix) throws SQLException
	{
		super(database, "TC_"+suffix);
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
