/*
 * Stores table-context entries in a database table named "TC_" plus the given name, one record per
 * row id and property, and reads them back sorted by row. insert, delete and list each build their
 * SQL on first use and keep it in a PreparedStatementPool. Each call takes a statement from its
 * pool and returns it in a finally block, except that list hands the statement to the iterator it
 * returns. insert and delete commit after every statement. dropTable removes the table and closes
 * and clears all three pools, so a later call builds them again.
 */
package com.ixdaria.afc.microsoft.pst.db;

import com.ixdaria.afc.microsoft.exchange.protocol.property.StandardPropertyTag;
import com.ixdaria.afc.microsoft.pst.ltp.ContextProperty;
import com.ixdaria.afc.microsoft.pst.ltp.ContextPropertyWithNid;
import com.ixdaria.afc.microsoft.pst.ltp.TableContext$Entry;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.backup.cmd.PreparedStatementPool;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class TableContextDB extends AbstractDB
{
	public TableContextDB(Database db, String sTableName) throws SQLException
	{
		super(db, "TC_" + sTableName);
	}

	@Override
	protected void createTable() throws SQLException
	{
		// ID is filled by AUTOINCREMENT and is absent from the insert column list. The UNIQUE pair
		// makes a second insert of the same property id for the same row id fail with
		// SQLException.
		String sCmd = TableContextDB$COLUMNS.ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
			TableContextDB$COLUMNS.ROW_ID + " INTEGER NOT NULL, " +
			TableContextDB$COLUMNS.PROP_ID + " SMAILLINT NOT NULL, " +
			TableContextDB$COLUMNS.PROP_TYPE + " SMAILLINT NOT NULL, " +
			TableContextDB$COLUMNS.VALUE + " VARBINARY NOT NULL, " +
			TableContextDB$COLUMNS.IS_NID + " BOOLEAN NOT NULL, " +
			"CONSTRAINT unique_identifier UNIQUE(" + TableContextDB$COLUMNS.ROW_ID + ", " + TableContextDB$COLUMNS.PROP_ID + ")";
		database.createTable(tableName, sCmd);
	}

	public void insert(TableContext$Entry e) throws SQLException
	{
		// The pool is built once and reused until dropTable sets the field back to null.
		if (insertStatement == null)
		{
			StringBuilder sbCmd = new StringBuilder(256).append("INSERT INTO ").append(tableName).append(" (").append(TableContextDB$COLUMNS.ROW_ID)
					.append(", ").append(TableContextDB$COLUMNS.PROP_ID).append(", ").append(TableContextDB$COLUMNS.PROP_TYPE).append(", ").append(TableContextDB$COLUMNS.VALUE)
					.append(", ").append(TableContextDB$COLUMNS.IS_NID).append(") VALUES(?,?,?,?,?)");
			insertStatement = new PreparedStatementPool(sbCmd.toString());
		}

		PreparedStatementPool psPool = insertStatement;
		PreparedStatement ps = psPool.get(database.getConnection());
		try
		{
			int i = 1;
			// Parameter order must follow the column list above: ROW_ID, PROP_ID, PROP_TYPE,
			// VALUE, IS_NID.
			ps.setInt(i++, e.getRowId());
			ContextProperty prop = e.getProp();
			StandardPropertyTag propTag = prop.getPropertyTag();
			ps.setShort(i++, propTag.getId());
			ps.setShort(i++, propTag.getType().getId());
			ps.setBytes(i++, prop.getPropertyValue().getBytes());
			// True only for node-id properties; TableContextDB$Iterator.readEntry relies on this
			// flag to decode VALUE.
			ps.setBoolean(i++, prop instanceof ContextPropertyWithNid);

			ps.executeUpdate();
		}
		finally
		{
			// The statement goes back to the pool even when executeUpdate throws; the commit below
			// is then skipped.
			psPool.release(ps);
		}
		database.commit();
	}

	/**
	 * A record is removed only when all four values match, including a byte-for-byte equal value;
	 * if nothing matches, nothing changes.
	 */
	public void delete(short iPropId, short iPropType, byte[] byteValue, int iRowId) throws SQLException
	{
		int i = 1;
		if (deleteStatement == null)
		{
			StringBuilder sbCmd = new StringBuilder(256).append("DELETE FROM ")
					.append("\"" + tableName + "\"").append(" WHERE ").append(TableContextDB$COLUMNS.PROP_ID)
					.append(" = ?").append(" AND " + TableContextDB$COLUMNS.PROP_TYPE)
					.append(" = ?").append(" AND " + TableContextDB$COLUMNS.VALUE)
					.append(" = ?").append(" AND " + TableContextDB$COLUMNS.ROW_ID)
					.append(" = ?");
			deleteStatement = new PreparedStatementPool(sbCmd.toString());
		}

		PreparedStatementPool psPool = deleteStatement;
		PreparedStatement ps = psPool.get(database.getConnection());
		try
		{
			ps.setShort(i++, iPropId);
			ps.setShort(i++, iPropType);
			ps.setBytes(i++, byteValue);
			ps.setInt(i++, iRowId);
			ps.executeUpdate();
		}
		finally
		{
			psPool.release(ps);
		}
		database.commit();
	}

	/**
	 * On success the statement stays out of the pool and travels with its pool inside the returned
	 * iterator.
	 */
	public TableContextDB$Iterator list() throws Exception
	{
		if (listStatement == null)
		{
			// Sorting is on ROW_ID only, so all properties of a row come out together, but their
			// order within the row is not fixed by the query.
			StringBuilder sbCmd = new StringBuilder(256).append("SELECT ")
					.append(StringUtil.merge(TableContextDB$COLUMNS.values(), ",", 1, TableContextDB$COLUMNS.values().length - 1)).append(" FROM ")
					.append(tableName).append(" ORDER BY ").append(TableContextDB$COLUMNS.ROW_ID).append(" ASC");
			listStatement = new PreparedStatementPool(sbCmd.toString());
		}

		PreparedStatementPool psPool = listStatement;
		PreparedStatement ps = psPool.get(database.getConnection());
		try
		{
			ResultSet rs = ps.executeQuery();
			return new TableContextDB$Iterator(rs, ps, psPool);
		}
		catch (Throwable t)
		{
			// On failure the statement is returned to the pool here, because no iterator exists to
			// take it, and the cause is wrapped in a plain Exception.
			psPool.release(ps);
			throw new Exception(t);
		}
	}

	@Override
	protected void dropTable() throws SQLException
	{
		// Each pool is closed and nulled after the drop, so insert, delete and list rebuild their
		// SQL on their next call.
		database.dropTable(tableName);
		if (insertStatement != null)
		{
			insertStatement.close();
			insertStatement = null;
		}
		if (deleteStatement != null)
		{
			deleteStatement.close();
			deleteStatement = null;
		}
		if (listStatement != null)
		{
			listStatement.close();
			listStatement = null;
		}
	}

	private volatile PreparedStatementPool insertStatement = null;

	private volatile PreparedStatementPool deleteStatement = null;

	private volatile PreparedStatementPool listStatement = null;
}
