/*
 * Keeps a list of paths, each with an exist flag and a remark, in a temporary table on one
 * connection borrowed from a TempDatabase, and answers lookups against it. Rows come in through
 * add, which inserts and then commits on every 4096th call. next walks the rows by id from 1
 * upward, while findSource, findNearestSource, hasEntryUnder and getPath query by path, optionally
 * limited to rows with an id below a given one. Every query runs through a PreparedStatementPool
 * that is built on first use and kept in a field. closeStatements (also reached through close)
 * drops the table, closes the pools and returns the connection, after which the list must not be
 * used.
 */
package com.ixdaria.obx.core.backup.hotUpload;

import com.ixdaria.afc.db.tmp.TempDatabase;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.backup.cmd.PreparedStatementPool;
import com.ixdaria.obx.cxp.cloud.SelectedSource;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.concurrent.atomic.AtomicInteger;

public class GoodList
{
	/**
	 * Counts only the unforced commit calls; see commit for how the count picks when to commit.
	 */
	private volatile int commitCounter = 0;

	public static long getMaxSize()
	{
		// 16 * 1024 * 1024 = 16,777,216.
		return 16 * 1024 * 1024;
	}

	/**
	 * Declaration order matters: ordinals are used as ResultSet column indexes, which start at 1,
	 * so the select lists skip the first constant (ALL, no column) and ID comes back as column 1.
	 */
	enum ITEM_COLUMNS
	{
		ALL, ID, PATH, EXIST, REMARK,
		}

	/**
	 * Shared by all instances, so create gives each list its own table name: item_0, item_1 and so
	 * on.
	 */
	static final AtomicInteger tableSequence = new AtomicInteger(0);

	private TempDatabase database;
	private Connection   c;
	private String       tableName;

	/**
	 * When true, the empty path "" counts as a root entry: findNearestSource falls back to it and
	 * getPath accepts it.
	 */
	protected boolean includeRoot;

	/**
	 * On failure the trace is printed, the connection returned to the pool and the original
	 * exception rethrown, so a half-built list is never returned.
	 */
	public GoodList(TempDatabase database, String tableName, boolean includeRoot) throws SQLException
	{
		try
		{
			this.database = database;
			// This one connection is held for the life of the object, and every statement and
			// commit runs on it.
			c = this.database.getConnection();
			this.tableName = tableName;
			this.includeRoot = includeRoot;
			initTable();
			initIndex();
		}
		catch (Exception e)
		{
			e.printStackTrace();
			if (c != null)
				database.returnConnection(c);
			throw e;
		}
	}

	protected void initTable() throws SQLException
	{
		createTable();
	}

	private void createTable() throws SQLException
	{
		// ID alone is already unique, so this constraint can never reject a row, and the same PATH
		// may be added more than once; path lookups may therefore meet several rows.
		String sql = "CREATE TEMPORARY TABLE " + tableName + " (" + ITEM_COLUMNS.ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " + ITEM_COLUMNS.PATH + " TEXT NOT NULL" + ""
				+ ", " + ITEM_COLUMNS.EXIST + " INTEGER NOT NULL" + ", " + ITEM_COLUMNS.REMARK + " TEXT NOT NULL" +
				", CONSTRAINT unique_identifier UNIQUE(" + ITEM_COLUMNS.ID + ", " + ITEM_COLUMNS.PATH.toString() + ", " + ITEM_COLUMNS.REMARK.toString() + ")" + ");";
		Statement stat = c.createStatement();
		try
		{
			stat.executeUpdate(sql);
		}
		finally
		{
			stat.close();
		}
	}

	private void dropTable() throws SQLException
	{
		String sql = "DROP TABLE " + tableName + " ;";
		Statement stat = c.createStatement();
		try
		{
			stat.executeUpdate(sql);
		}
		finally
		{
			stat.close();
		}
	}

	protected void initIndex() throws SQLException
	{
		createIndex();
	}

	private void createIndex() throws SQLException
	{
		// The index on PATH serves the equality and range comparisons used by findSource,
		// hasEntryUnder and markMissing.
		String sql = "CREATE INDEX pathIndex ON " + tableName + " (" + ITEM_COLUMNS.PATH + ");";
		Statement stat = c.createStatement();
		try
		{
			stat.executeUpdate(sql);
		}
		finally
		{
			stat.close();
		}
	}

	public void close() throws SQLException
	{
		closeStatements();
	}

	/**
	 * readIndex is the id of the last row returned by next; insertCount counts inserts that
	 * succeeded on this instance, not rows read back from the table.
	 */
	private int readIndex   = 0;
	private int insertCount = 0;

	public int getPosition()
	{
		return readIndex;
	}

	public int getSize()
	{
		return insertCount;
	}

	public void add(String path)
	{
		add(path, true);
	}

	public void add(String path, boolean exist)
	{
		add(path, exist, "");
	}

	public void add(String path, boolean exist, String remark)
	{
		insert(path, exist, remark);
	}

	private void insert(String path, boolean exist, String remark)
	{
		int index;
		try
		{
			PreparedStatementPool pool = getInsertQuery();
			PreparedStatement ps = pool.get(c);
			try
			{
				index = 1;
				ps.setString(index++, path);
				ps.setBoolean(index++, exist);
				ps.setString(index++, remark);
				ps.executeUpdate();
			}
			finally
			{
				pool.release(ps);
			}
			// Counted only after executeUpdate returns, so a failed insert leaves getSize
			// unchanged; any failure, including one from the commit, reaches the caller as a
			// RuntimeException that carries only the message.
			insertCount++;
			autoCommit();
		}
		catch (Exception e)
		{
			throw new RuntimeException(e.getMessage());
		}
	}

	private volatile PreparedStatementPool insertQuery = null;

	private PreparedStatementPool getInsertQuery()
	{
		// Built on first use and reused until closeStatements clears it; the other query getters
		// follow the same pattern.
		if (insertQuery == null)
		{
			StringBuilder builder = new StringBuilder(256);
			builder.append("INSERT INTO ");
			builder.append(tableName);
			builder.append(" (");
			builder.append(ITEM_COLUMNS.PATH);
			builder.append(", ");
			builder.append(ITEM_COLUMNS.EXIST);
			builder.append(", ");
			builder.append(ITEM_COLUMNS.REMARK);
			builder.append(") VALUES(?,?,?)");

			String sql = builder.toString();
			insertQuery = new PreparedStatementPool(sql);
		}
		return insertQuery;
	}

	public void autoCommit() throws SQLException
	{
		commit(false);
	}

	// Commits when forced, otherwise once every 4096 calls
	public synchronized void commit(boolean commit) throws SQLException
	{
		// A forced commit short-circuits and leaves the counter alone. Otherwise the counter is
		// tested and then incremented, so the first autoCommit commits at count 0, then the 4097th
		// at count 4096, then the 8193rd, and so on.
		if (commit || (commitCounter++ & 0xFFF) == 0) c.commit();
	}

	public boolean hasNext()
	{
		// Compares against the insert count, so iteration depends on ids running from 1 to
		// getSize() in insertion order.
		return readIndex < getSize();
	}

	public SelectedSource next()
	{
		// The pre-increment makes the first call read id 1 and leave readIndex at 1, which
		// getPosition then reports.
		return getSource(++readIndex);
	}

	public SelectedSource getSource(int id)
	{
		try
		{
			int index = 1;
			PreparedStatementPool pool = getSelectByIdQuery();
			PreparedStatement ps = pool.get(c);
			SelectedSource source;
			try
			{
				ps.setInt(index++, id);
				ResultSet rs = ps.executeQuery();
				try
				{

					// With the ordinals, ID is read from column 1, PATH from 2, EXIST from 3 and
					// REMARK from 4; an id with no row gives null rather than an exception.
					source = rs.next() ? new GoodListSource(rs.getInt(ITEM_COLUMNS.ID.ordinal()), rs.getString(ITEM_COLUMNS.PATH.ordinal()),
							rs.getBoolean(ITEM_COLUMNS.EXIST.ordinal()), rs.getString(ITEM_COLUMNS.REMARK.ordinal()))
							: null;
				}
				finally
				{
					rs.close();
				}
			}
			finally
			{
				pool.release(ps);
			}
			return source;

		}
		catch (Exception e)
		{
			throw new RuntimeException(e.getMessage());
		}
	}

	private volatile PreparedStatementPool selectByIdQuery = null;

	private PreparedStatementPool getSelectByIdQuery()
	{
		if (selectByIdQuery == null)
		{
			StringBuilder builder = new StringBuilder(256);
			builder.append("SELECT ");
			// ALL is left out, so ID, PATH, EXIST and REMARK come back as columns 1 to 4, matching
			// their ordinals.
			builder.append(StringUtil.merge(itemColumns, ",", 1, itemColumns.length - 1));
			builder.append(" FROM ");
			builder.append(tableName);
			builder.append(" WHERE ");
			builder.append(ITEM_COLUMNS.ID);
			builder.append(" = ?");

			String sql = builder.toString();
			selectByIdQuery = new PreparedStatementPool(sql);
		}
		return selectByIdQuery;
	}

	public boolean containsPath(String path)
	{
		return hasEntryUnder(path, -1);
	}

	public boolean hasEntryUnder(String path, int id)
	{
		// A negative id means no id filter; an id of 0 or more limits the count to rows with a
		// smaller id, that is, rows added before that one.
		boolean has_id = id >= 0;
		String separator = FileUtil.getFileSeparatorString(path);
		String childPath = path;
		if (!path.endsWith(separator)) childPath = path + separator;

		try
		{
			int index = 1;
			PreparedStatementPool pool = getCountQuery(has_id);
			PreparedStatement ps = pool.get(c);
			boolean result;
			try
			{
				if (has_id) ps.setInt(index++, id);
				ps.setString(index++, path);
				// bounds of the range holding every path below childPath
				ps.setString(index++, childPath + '\0');
				ps.setString(index++, childPath + Character.MAX_VALUE);
				ResultSet rs = ps.executeQuery();
				try
				{
					if (rs.next())
					{
						// True when the path itself or anything below it is present.
						result = rs.getInt(1) > 0;
					}
					else
					{
						throw new SQLException("Cannot count(*)");
					}
				}
				finally
				{
					rs.close();
				}
			}
			finally
			{
				pool.release(ps);
			}
			return result;

		}
		catch (Exception e)
		{
			throw new RuntimeException(e.getMessage());
		}
	}

	private volatile PreparedStatementPool countByIdRangeQuery     = null;
	private volatile PreparedStatementPool countByPathRangeQuery   = null;

	/**
	 * The id variant adds a leading ID < ? test, which is why hasEntryUnder binds the id before
	 * the three path values.
	 */
	private PreparedStatementPool getCountQuery(boolean has_id)
	{
		if (has_id)
		{
			if (countByIdRangeQuery == null)
			{
				StringBuilder builder = new StringBuilder(256);
				builder.append("SELECT ");
				builder.append("COUNT(*)");
				builder.append(" FROM ");
				builder.append(tableName);
				builder.append(" WHERE ");
				builder.append(ITEM_COLUMNS.ID);
				builder.append(" < ?");
				builder.append(" AND (");
				builder.append(ITEM_COLUMNS.PATH);
				builder.append(" = ?");
				builder.append(" OR (");
				builder.append(ITEM_COLUMNS.PATH);
				builder.append(" >= ?");
				builder.append(" AND ");
				builder.append(ITEM_COLUMNS.PATH);
				builder.append(" < ?)");
				builder.append(")");

				String sql = builder.toString();
				countByIdRangeQuery = new PreparedStatementPool(sql);
			}
			return countByIdRangeQuery;
		}
		else
		{
			if (countByPathRangeQuery == null)
			{
				StringBuilder builder = new StringBuilder(256);
				builder.append("SELECT ");
				builder.append("COUNT(*)");
				builder.append(" FROM ");
				builder.append(tableName);
				builder.append(" WHERE ");
				builder.append(ITEM_COLUMNS.PATH);
				builder.append(" = ?");
				builder.append(" OR (");
				builder.append(ITEM_COLUMNS.PATH);
				builder.append(" >= ?");
				builder.append(" AND ");
				builder.append(ITEM_COLUMNS.PATH);
				builder.append(" < ?)");

				String sql = builder.toString();
				countByPathRangeQuery = new PreparedStatementPool(sql);
			}
			return countByPathRangeQuery;
		}
	}

	public SelectedSource findNearestSource(String path, int id)
	{
		// Tries the exact path, then each ancestor from FileUtil.getParent in turn, recursing
		// until one has a row. Once getParent yields null, the empty root path gets one last try
		// if includeRoot is set, and the non-empty check stops that try from repeating.
		SelectedSource source = findSource(path, id);
		if (source != null) return source;
		String parent = FileUtil.getParent(path);
		if (parent != null) return findNearestSource(parent, id);
		if (!"".equals(path) && includeRoot) return findNearestSource("", id);
		return null;

	}

	public SelectedSource findSource(String path, int id)
	{
		// Same id rule as hasEntryUnder: a negative id accepts any row with this path, otherwise
		// only rows with a smaller id count; when several rows match, the first row the query
		// returns is used.
		boolean has_id = id >= 0;
		try
		{
			int index = 1;
			PreparedStatementPool pool = getFindQuery(has_id);
			PreparedStatement ps = pool.get(c);
			try
			{
				if (has_id) ps.setInt(index++, id);
				ps.setString(index++, path);
				ResultSet rs = ps.executeQuery();
				try
				{
					if (rs.next())
					{
						return new GoodListSource(rs.getInt(ITEM_COLUMNS.ID.ordinal()), rs.getString(ITEM_COLUMNS.PATH.ordinal()), rs.getBoolean(ITEM_COLUMNS.EXIST.ordinal()),
								rs.getString(ITEM_COLUMNS.REMARK.ordinal()));
					}
					else
					{
						return null;
					}
				}
				finally
				{
					rs.close();
				}
			}
			finally
			{
				pool.release(ps);
			}

		}
		catch (Exception e)
		{
			throw new RuntimeException(e.getMessage());
		}
	}

	/**
	 * Cached once, because values() returns a new array on each call.
	 */
	private static final ITEM_COLUMNS[] itemColumns = ITEM_COLUMNS.values();

	private volatile PreparedStatementPool selectRangeQuery  = null;
	private volatile PreparedStatementPool selectByPathQuery = null;

	private PreparedStatementPool getFindQuery(boolean has_id)
	{
		if (has_id)
		{
			if (selectRangeQuery == null)
			{
				StringBuilder builder = new StringBuilder(256);
				builder.append("SELECT ");
				builder.append(StringUtil.merge(itemColumns, ",", 1, itemColumns.length - 1));
				builder.append(" FROM ");
				builder.append(tableName);
				builder.append(" WHERE ");
				builder.append(ITEM_COLUMNS.ID);
				builder.append(" < ?");
				builder.append(" AND ");
				builder.append(ITEM_COLUMNS.PATH);
				builder.append(" = ?");

				String sql = builder.toString();
				selectRangeQuery = new PreparedStatementPool(sql);
			}
			return selectRangeQuery;
		}
		else
		{
			if (selectByPathQuery == null)
			{
				StringBuilder builder = new StringBuilder(256);
				builder.append("SELECT ");
				builder.append(StringUtil.merge(itemColumns, ",", 1, itemColumns.length - 1));
				builder.append(" FROM ");
				builder.append(tableName);
				builder.append(" WHERE ");
				builder.append(ITEM_COLUMNS.PATH);
				builder.append(" = ?");

				String sql = builder.toString();
				selectByPathQuery = new PreparedStatementPool(sql);
			}
			return selectByPathQuery;
		}

	}

	private volatile PreparedStatementPool spareQuery1       = null;
	private volatile PreparedStatementPool spareQuery2       = null;
	private volatile PreparedStatementPool spareQuery3       = null;
	private volatile PreparedStatementPool spareQuery4       = null;

	public void closeStatements() throws SQLException
	{
		// The table is dropped first, while c is still held; the connection goes back to the
		// database only at the end, after which no method of this list may run.
		dropTable();
		if (insertQuery != null)
		{
			insertQuery.close();
			insertQuery = null;
		}
		if (updateExistQuery != null)
		{
			updateExistQuery.close();
			updateExistQuery = null;
		}
		if (spareQuery1 != null)
		{
			spareQuery1.close();
			spareQuery1 = null;
		}
		if (selectByIdQuery != null)
		{
			selectByIdQuery.close();
			selectByIdQuery = null;
		}
		if (spareQuery3 != null)
		{
			spareQuery3.close();
			spareQuery3 = null;
		}
		if (spareQuery2 != null)
		{
			spareQuery2.close();
			spareQuery2 = null;
		}
		if (countByPathRangeQuery != null)
		{
			countByPathRangeQuery.close();
			countByPathRangeQuery = null;
		}
		if (countByIdRangeQuery != null)
		{
			countByIdRangeQuery.close();
			countByIdRangeQuery = null;
		}
		if (selectByPathQuery != null)
		{
			selectByPathQuery.close();
			selectByPathQuery = null;
		}
		if (selectRangeQuery != null)
		{
			selectRangeQuery.close();
			selectRangeQuery = null;
		}
		if (spareQuery4 != null)
		{
			spareQuery4.close();
			spareQuery4 = null;
		}
		database.returnConnection(c);
	}

	public static GoodList create(TempDatabase database, boolean includeRoot) throws SQLException
	{
		// getAndIncrement gives each call a distinct suffix, even across threads.
		final String tableName = "item_" + tableSequence.getAndIncrement();
		return new GoodList(database, tableName, includeRoot);
	}

	/**
	 * Sets EXIST to false on every row whose PATH matches exactly; rows below that path are
	 * untouched, and a path with no row is not an error. No commit is issued here.
	 */
	public void markMissing(String path)
	{
		try
		{
			PreparedStatementPool pool = getUpdateQuery(path);
			PreparedStatement ps = pool.get(c);
			try
			{
				int index = 1;
				ps.setBoolean(index++, false);
				ps.setString(index++, path);
				ps.executeUpdate();
			}
			finally
			{
				pool.release(ps);
			}
		}
		catch (Exception e)
		{
			throw new RuntimeException(e.getMessage());
		}
	}

	private volatile PreparedStatementPool updateExistQuery = null;

	private PreparedStatementPool getUpdateQuery(String path)
	{
		if (updateExistQuery != null) return updateExistQuery;

		StringBuilder builder = new StringBuilder(256);
		builder.append("UPDATE ");
		builder.append(tableName);
		builder.append(" SET ");
		builder.append(ITEM_COLUMNS.EXIST.toString());
		builder.append(" = ?");
		builder.append(" WHERE ");
		builder.append(ITEM_COLUMNS.PATH);
		builder.append(" = ?");

		String sql = builder.toString();
		updateExistQuery = new PreparedStatementPool(sql);
		return updateExistQuery;
	}

	public String getPath(String path, int id)
	{
		// A null path, or the empty path when includeRoot is false, gives null without any query.
		// Otherwise the result is the path of the nearest row at or above this path, using the
		// same id rule as findSource.
		if (path != null && (includeRoot || !"".equals(path)))
		{
			SelectedSource source = findNearestSource(path, id);
			if (source == null) return null;
			return source.getPath();
		}
		return null;
	}

}
