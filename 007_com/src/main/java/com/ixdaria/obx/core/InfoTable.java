package com.ixdaria.obx.core;

import com.ixdaria.afc.cloud.IEntity;
import com.ixdaria.afc.db.sqlite.DBConstant;
import com.ixdaria.afc.db.sqlite.SqliteDatabase;
import com.ixdaria.afc.db.sqlite.Table;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.PreparedStatementPool;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

@Table(name = "info", keyColumns = "(key)")
public class InfoTable implements IEntity, DBConstant
{
	private final Connection conn;

	private static final String[] INSERT_INFO_COLUMNS = { DBConstant.INFO_COLUMNS.KEY.toString(), DBConstant.INFO_COLUMNS.VALUE.toString() };

	private static final String GET_INFO_FROM_DB_SQL = "SELECT " + DBConstant.INFO_COLUMNS.VALUE + " FROM info WHERE " + DBConstant.INFO_COLUMNS.KEY + " = ?;";

	private static final String INSERT_INFO_SQL = "INSERT INTO info (" + StringUtil.merge(INSERT_INFO_COLUMNS, ",") + ") VALUES(" + SqliteDatabase.buildPlaceholders(INSERT_INFO_COLUMNS.length) + ");";

	public static final String INITIAL_VERSION = "1000";

	public static final String LATEST_VERSION = "1000";

	/**
	 * Creates the info table on the given connection and commits.
	 *
	 * @param conn
	 *
	 * @throws SQLException
	 */
	public InfoTable(Connection conn) throws SQLException
	{
		this.conn = conn;

		createInfoTable();
		// Commits so the new table is persisted before any insert. JDBC commit fails when
		// auto-commit is on, so the connection must have auto-commit off.
		this.conn.commit();
	}

	/**
	 * Create the info table.
	 */
	private void createInfoTable() throws SQLException
	{
		executeSql(getCreateInfoTableSql());
	}

	/**
	 * Get SQL Statement for creating the info table.
	 *
	 * @return The SQL statement for creating the info table.
	 */
	private String getCreateInfoTableSql()
	{
		return DBConstant.INFO_COLUMNS_ORDER_IN_DB.getCreateInfoTableSQL();
	}

	/**
	 * Insert information into the table.
	 *
	 * @param key The name of the information to be inserted.
	 * @param value The information itself.
	 *
	 * @throws SQLException
	 */
	public void insertInfo(String key, String value) throws SQLException
	{
		PreparedStatementPool pepsTable = new PreparedStatementPool(INSERT_INFO_SQL);

		PreparedStatement pep = pepsTable.getStatement(conn);

		try
		{
			pep.setString(1, key);
			pep.setString(2, value);

			pep.executeUpdate();
		}
		finally
		{
			pepsTable.returnStatement(pep);
		}

		// Each insert is committed on its own. This line is reached only if executeUpdate
		// succeeded, and the statement has already gone back to the pool.
		conn.commit();
	}

	/**
	 * Get information by its name.
	 *
	 * @param key The name of the information to be searched for.
	 *
	 * @return The information.
	 *
	 * @throws SQLException
	 */
	public String getValue(String key) throws SQLException
	{
		PreparedStatementPool pepsTable = new PreparedStatementPool(GET_INFO_FROM_DB_SQL);

		PreparedStatement stm = pepsTable.getStatement(conn);

		ResultSet rs = null;

		try
		{
			stm.setString(1, key);

			rs = stm.executeQuery();

			// Only the first matching row is read. No match gives null.
			if (rs.next())
			{
				return rs.getString(DBConstant.INFO_COLUMNS.VALUE.toString());
			}
			else
			{
				return null;
			}
		}
		catch (Exception e)
		{
			throw e;
		}
		finally
		{
			try
			{
				if (rs != null)
				{
					rs.close();
				}
			}
			finally
			{
				pepsTable.returnStatement(stm);
			}
		}
	}

	protected void executeSql(String sql, String... params) throws SQLException
	{
		PreparedStatement stm = conn.prepareStatement(sql);

		try
		{
			// A null params array means no parameters. Values are bound as strings at 1-based
			// positions.
			for (int i = 0; params != null && i < params.length; i++)
			{
				stm.setString(i + 1, params[i]);
			}
			stm.execute();
		}
		finally
		{
			stm.close();
		}
	}
}
