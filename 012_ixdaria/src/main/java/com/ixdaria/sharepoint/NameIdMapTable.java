/*
 * Keeps a SQL table that maps a guid plus a prefixed lid-or-name key to a short property index,
 * adding each pair at most once and listing all pairs through a NameIdCursor. insert encodes the
 * item, asks lookup for an existing index, and only then runs the INSERT and commits. Statements
 * are built lazily on first use and kept in fields until reset drops the table and discards them.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.StringUtil;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import lombok.SneakyThrows;

public class NameIdMapTable extends TableBase
{
	private volatile SqlStatement insertMh=null;
	
	private volatile SqlStatement spareMh=null;
	
	private volatile SqlStatement selectAllMh=null;
	
	private volatile SqlStatement selectByNameMh=null;
	
	@Override
	protected void createTable() throws SQLException
	{
		// When case-insensitive mode is on, both text columns use NOCASE collation, so the unique
		// pair and the equality test in lookup ignore letter case.
		String collate=SystemInfo.isCaseInsensitive?" COLLATE NOCASE":"";
		String s1=NameIdColumn.ID
			+" INTEGER PRIMARY KEY AUTOINCREMENT"
			+", "+NameIdColumn.LID_OR_NAMESPACE+" TEXT NOT NULL"+collate
			+", "+NameIdColumn.GUID+" TEXT NOT NULL"+collate
			+", "+NameIdColumn.PROP_IDX+" SMAILLINT NOT NULL"
			+", CONSTRAINT unique_identifier UNIQUE("+NameIdColumn.LID_OR_NAMESPACE+", "+NameIdColumn.GUID+")"
		;
		database.createTable(tableName, s1);
	}
	
	public short insert(IndexedValue iv) throws SQLException
	{
		String lidOrNamespace=null;
		
		NamedItem item=iv.getValue();
		String guid=item.getName();
		// Integer names become "G_" plus the decimal value and string names become "S_" plus the
		// string, so 42 is stored as "G_42"; NameIdCursor strips the same prefixes when reading.
		if(item instanceof NamedIntValue) {
			NamedIntValue nint=(NamedIntValue)item;
			lidOrNamespace="G_"+String.valueOf(nint.getValue());
		}
		else if(item instanceof NamedStringValue) {
			NamedStringValue nsv=(NamedStringValue)item;
			lidOrNamespace="S_"+nsv.getValue();
		}
		
		if(lidOrNamespace==null)
			throw(new RuntimeException("[NameToIdMapDB.insert] Undefined NameToIdMapProp . "));

		// An existing pair wins: its stored index is returned and iv's own index is ignored, which
		// keeps the unique constraint from being hit. Only -1 from lookup means the pair is
		// absent.
		short propIdx=lookup(lidOrNamespace, guid);
		if(propIdx>=0)
			return propIdx;
		
		if(insertMh==null)
		{
			StringBuilder sb=new StringBuilder(256);
			sb.append("INSERT INTO ").append(tableName).append(" (");
			sb.append(NameIdColumn.LID_OR_NAMESPACE);
			sb.append(", ").append(NameIdColumn.GUID);
			sb.append(", ").append(NameIdColumn.PROP_IDX);
			sb.append(") VALUES(?,?,?)");
			
			String sql=sb.toString();
			insertMh=new SqlStatement(sql);
		}

		SqlStatement sm=insertMh;
		PreparedStatement ps=sm.prepare(database.getConnection());
		try {
			int pi=1;
			ps.setString(pi++, lidOrNamespace);
			ps.setString(pi++, guid);
			ps.setShort(pi++, iv.getIndex());
			ps.executeUpdate();
		}finally {
			sm.release(ps);
		}
		
		// Each new pair is committed on its own; if executeUpdate throws, the exception leaves
		// before the commit.
		database.commit();
		return iv.getIndex();
	}
	
	/**
	 * Returns the p_idx of the row matching both keys, or -1 when none exists; the unique
	 * constraint lets at most one row match.
	 */
	private short lookup(String lidOrNamespace, String guid) throws SQLException
	{
		if(selectByNameMh==null)
		{
			StringBuilder sb=new StringBuilder(256);
			sb.append("SELECT ").append(StringUtil.join(NameIdColumn.columns(), ",", 1, NameIdColumn.columns().length-1));
			sb.append(" FROM ").append(tableName);
			sb.append(" WHERE ").append(NameIdColumn.LID_OR_NAMESPACE).append(" = ?");
			sb.append(" AND "+NameIdColumn.GUID).append(" = ?");
			
			String sql=sb.toString();
			selectByNameMh=new SqlStatement(sql);
		}

		short result;
		
		SqlStatement sm=selectByNameMh;
		PreparedStatement ps=sm.prepare(database.getConnection());
		try {
			int pi=1;
			ps.setString(pi++, lidOrNamespace);
			ps.setString(pi++, guid);
			ResultSet rs=ps.executeQuery();
			try {
				if(rs.next()) {
					result=rs.getShort(NameIdColumn.PROP_IDX.ordinal());
				}
				else
					result=-1;
			}finally {
				rs.close();
			}
		}finally {
			sm.release(ps);
		}
		
		return result;
	}

	@SneakyThrows
	public NameIdCursor openAll()
	{
		if(selectAllMh==null)
		{
			StringBuilder sb=new StringBuilder(256);
			sb.append("SELECT ").append(StringUtil.join(NameIdColumn.columns(), ",", 1, NameIdColumn.columns().length-1));
			sb.append(" FROM ").append(tableName);
			
			String sql=sb.toString();
			selectAllMh=new SqlStatement(sql);
		}
		
		SqlStatement sm=selectAllMh;
		PreparedStatement ps=sm.prepare(database.getConnection());
		try {
			ResultSet rs=ps.executeQuery();
			NameIdCursor cs=new NameIdCursor(rs, ps, sm);

			return(cs);
		}catch(Throwable e) {
			sm.release(ps);
			throw(new Exception(e));
		}
	}
	
	public NameIdMapTable(DbSession database) throws SQLException
	{
		super(database, "NM2ID");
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
		if(selectByNameMh!=null) {
			selectByNameMh.close();
			selectByNameMh=null;
		}
	}

}
