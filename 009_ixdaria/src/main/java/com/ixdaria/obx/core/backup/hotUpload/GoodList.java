/*
 * Keeps an ordered record of item paths for a backup in a temporary SQL table, one row per added
 * path with an auto-increment id, an exist flag and a remark. Callers append rows with addPath,
 * then walk them in insertion order through hasNext and nextSource, which read ids 1, 2, 3 and so
 * on. Lookups by exact path, by path plus descendants, or up the parent chain can be limited to
 * rows added before a given id. All queries run on one connection taken in the constructor,
 * through prepared statement pools built on first use; dropAndClose drops the table, closes the
 * pools and releases the connection, so it must be the last call.
 */
package com.ixdaria.obx.core.backup.hotUpload;

import com.ixdaria.afc.db.tmp.TempDbUtil;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.PreparedStatementPool;
import com.ixdaria.obx.cxp.cloud.SelectedSource;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Keep track of uploaded item path <br>
 * When backing up, it needs to check if the parent path of an item that should be backed up
 * exists. If the parent does not exist, it needs to be uploaded first before the item.
 * 1. Use a temporary table to check existence of parent path
 * 2. Use [Id ASC] to traverse the table. Please refer to the [hasNext()] and [nextSource()] function
 * 3. All parents must have an id smaller than their children paths
 */
public class GoodList
{
	/**
	 * Column names of the table; every SELECT list here is built from values() in declaration
	 * order, so a column's ordinal plus one is its position in each result read by this class.
	 */
	enum ITEM_COLUMNS
	{
		ID,
		PATH,
		EXIST,
		REMARK;
	}

	/**
	 * Shared by all instances so each create call gets a distinct table name: item_0, item_1 and
	 * so on.
	 */
	static final AtomicInteger tableSequence = new AtomicInteger(0);

	private TempDbUtil tmpDb;
	private Connection connection;
	private String tableName;
	/**
	 * When set, findSource tries the root path "" once the path and all of its parents have failed
	 * to match.
	 */
	protected boolean rootFallback;
	/**
	 * Counts unforced commit calls; only its low twelve bits decide when a commit happens.
	 */
	private volatile int commitCounter = 0;

	// modification
	private volatile PreparedStatementPool insertStatement = null;
	private volatile PreparedStatementPool updateExistStatement = null;
	private volatile PreparedStatementPool spareStatementA = null;

	// query
	private volatile PreparedStatementPool selectByIdStatement = null;
	private volatile PreparedStatementPool countByIdRangeStatement = null;
	private volatile PreparedStatementPool countByPathRangeStatement = null;
	private volatile PreparedStatementPool spareStatementB = null;
	private volatile PreparedStatementPool spareStatementC = null;
	private volatile PreparedStatementPool selectBeforeIdStatement = null;
	private volatile PreparedStatementPool selectByPathStatement = null;
	private volatile PreparedStatementPool spareStatementD = null;

	// read methods
	private static final ITEM_COLUMNS[] itemColumns = ITEM_COLUMNS.values();
	/**
	 * Number of rows handed out by nextSource, which is also the id of the last row returned,
	 * since ids are read in order starting at 1.
	 */
	private int readIndex = 0;
	/**
	 * Rows inserted successfully; hasNext compares readIndex against it.
	 */
	private int addedCount = 0;

	/**
	 * Takes a connection from the temporary database, then creates the table and its path index;
	 * if any step throws, the connection is released before the exception is rethrown, so a failed
	 * construction holds nothing.
	 */
	public GoodList(TempDbUtil tempDb, String tableName, boolean rootFallback) throws SQLException
	{
		try
		{
			tmpDb = tempDb;
			connection = tmpDb.getConnection();
			this.tableName = tableName;
			this.rootFallback = rootFallback;
			setupTable();
			setupIndex();
		}
		catch (Exception e)
		{
			e.printStackTrace();
			if (connection != null)
				tmpDb.release(connection);
			throw e;
		}
	}

	/**
	 * Called from the constructor, so an override in a subclass runs before that subclass's field
	 * initializers.
	 */
	protected void setupTable() throws SQLException
	{
		createTable();
	}

	private void createTable() throws SQLException
	{
		StringBuilder sb = new StringBuilder(512);
		sb.append("CREATE TEMPORARY TABLE ");
		sb.append(tableName);
		sb.append(" (");
		// The autoincrement id gives rows increasing ids in insertion order, which the id-limited
		// queries and the in-order walk rely on.
		sb.append(ITEM_COLUMNS.ID + " INTEGER PRIMARY KEY AUTOINCREMENT, ");
		sb.append(ITEM_COLUMNS.PATH + " TEXT NOT NULL");
		sb.append("" + ", ");
		sb.append(ITEM_COLUMNS.EXIST + " INTEGER NOT NULL, ");
		sb.append(ITEM_COLUMNS.REMARK + " TEXT NOT NULL, ");
		// Because ID is unique on its own, this constraint never rejects a row; the same path and
		// remark can be added twice and get two ids.
		sb.append("CONSTRAINT unique_identifier UNIQUE(");
		sb.append(ITEM_COLUMNS.ID + ", ");
		sb.append(ITEM_COLUMNS.PATH.toString() + ", ");
		sb.append(ITEM_COLUMNS.REMARK.toString());
		sb.append("));");

		Statement stmt = connection.createStatement();

		try
		{
			stmt.executeUpdate(sb.toString());
		}
		finally
		{
			stmt.close();
		}
	}

	private void dropTable() throws SQLException
	{
		StringBuilder sb = new StringBuilder(512);
		sb.append("DROP TABLE ");
		sb.append(tableName);
		sb.append(" ;");

		Statement stmt = connection.createStatement();
		try
		{
			stmt.executeUpdate(sb.toString());
		}
		finally
		{
			stmt.close();
		}
	}

	protected void setupIndex() throws SQLException
	{
		createPathIndex();
	}

	/**
	 * Index on path column, so we can execute select statement efficiently
	 */
	private void createPathIndex() throws SQLException
	{
		StringBuilder sb = new StringBuilder(128);
		// Serves the PATH equality and range conditions used by the count, select and update
		// statements.
		sb.append("CREATE INDEX pathIndex ON ");
		sb.append(tableName);
		sb.append(" (");
		sb.append(ITEM_COLUMNS.PATH);
		sb.append(");");

		Statement stmt = connection.createStatement();
		try
		{
			stmt.executeUpdate(sb.toString());
		}
		finally
		{
			stmt.close();
		}
	}

	public void cleanup() throws SQLException
	{
		dropAndClose();
	}

	/**
	 * @return The current read position starting from 0
	 */
	public int getReadCount()
	{
		return readIndex; 
	}

	public int getAddedCount()
	{
		return addedCount;
	}

	public void addPath(String path)
	{
		addPath(path, true);
	}

	public void addPath(String path, boolean exist)
	{
		addPath(path, exist, "");
	}

	public void addPath(String path, boolean exist, String remark)
	{
		insertRow(path, exist, remark);
	}

	/**
	 * addedCount rises only after executeUpdate succeeds, so a failed insert leaves the count
	 * unchanged; any error is rethrown unchecked carrying only its message.
	 */
	private void insertRow(String path, boolean exist, String remark)
	{
		try
		{
			PreparedStatementPool statementPool = getInsertStatement();
			PreparedStatement stmt = statementPool.borrow(connection);
			try
			{
				int paramIndex = 1;
				stmt.setString(paramIndex++, path);
				stmt.setBoolean(paramIndex++, exist);
				stmt.setString(paramIndex++, remark);
				stmt.executeUpdate();
			}
			finally
			{
				statementPool.release(stmt);
			}
			++addedCount;
			commitIfDue();
		} 
		catch (Exception e)
		{
			throw new RuntimeException(e.getMessage());
		}
	}

	/**
	 * Built once on first use and cached until dropAndClose; ID is left out so the table assigns
	 * it.
	 */
	private PreparedStatementPool getInsertStatement()
	{
		if (insertStatement != null)
			return insertStatement;

		StringBuilder formatA = new StringBuilder(256);
		formatA.append("INSERT INTO ");
		formatA.append(tableName);
		formatA.append(" (");
		formatA.append(ITEM_COLUMNS.PATH);
		formatA.append(", ");
		formatA.append(ITEM_COLUMNS.EXIST);
		formatA.append(", ");
		formatA.append(ITEM_COLUMNS.REMARK);
		formatA.append(") VALUES(?,?,?)");
		String formatString = formatA.toString();

		insertStatement = new PreparedStatementPool(formatString);
		return insertStatement;
	}

	public void commitIfDue() throws SQLException
	{
		commit(false);		
	}

	/**
	 * Commits immediately when flush is set, otherwise once every 4096 calls
	 */
	public synchronized void commit(boolean flush) throws SQLException
	{
		// Worked example: commitCounter starts at 0, so the first unforced call commits, then the
		// 4097th, the 8193rd and so on, because only multiples of 4096 have their low twelve bits
		// all zero.
		if (flush)
			connection.commit(); 
		else if ((commitCounter++ & 0xFFF) == 0)
			connection.commit();
	}

	/**
	 * True while fewer rows have been read than added; this relies on ids running from 1 to
	 * addedCount without gaps.
	 */
	public boolean hasNext()
	{
		return readIndex < getAddedCount();
	}

	/**
	 * Pre-increments, so the first call reads id 1 and the n-th reads id n; if no row has that id,
	 * the result is null.
	 */
	public SelectedSource nextSource()
	{
		return getSourceById(++readIndex); 
	}

	/**
	 * Looks up one row by primary key and returns null when none exists.
	 */
	public SelectedSource getSourceById(int id)
	{
		try
		{
			int paramIndex = 1;
			PreparedStatementPool pool = getSelectByIdStatement();
			PreparedStatement stmt = pool.borrow(connection);
			try
			{
				stmt.setInt(paramIndex++, id);
				
				ResultSet rs = stmt.executeQuery();
				
				try
				{
					return rs.next() ? new GoodListSource(
							rs.getInt(ITEM_COLUMNS.ID.ordinal() + 1), 
							rs.getString(ITEM_COLUMNS.PATH.ordinal() + 1),   
							rs.getBoolean(ITEM_COLUMNS.EXIST.ordinal() + 1),   
							rs.getString(ITEM_COLUMNS.REMARK.ordinal() + 1))  : null;
				}
				finally
				{
					rs.close();
				}
			}
			finally
			{
				pool.release(stmt);
			}
		}
		catch (Exception e)
		{ 
			throw new RuntimeException(e.getMessage());
		}
	}

	private PreparedStatementPool getSelectByIdStatement()
	{
		if (selectByIdStatement != null)
		{
			return selectByIdStatement;
		}
		else
		{
			StringBuilder sb = new StringBuilder(256);
			sb.append("SELECT ");
			sb.append(StringUtil.merge(itemColumns, ",", 0, itemColumns.length));
			sb.append(" FROM ");
			sb.append(tableName);
			sb.append(" WHERE ");
			sb.append(ITEM_COLUMNS.ID);
			sb.append(" = ?");
			String formatA = sb.toString();
			selectByIdStatement = new PreparedStatementPool(formatA);
		}
		
		return selectByIdStatement;
	}

	/**
	 * A negative id turns off the id limit, so every row is searched.
	 */
	public boolean containsPath(String path)
	{
		return containsPathBeforeId(path, -1);
	}

	/**
	 * Check for existence of the path or any of its children
	 * <br> This method does not fall back to parents or root
	 * 
	 * @param id Only id before this number is included in search; negative for no limit
	 */
	public boolean containsPathBeforeId(String path, int id)
	{
		// Any id of 0 or more adds the strict ID < ? condition, so an id of 0 matches nothing.
		boolean hasId = id >= 0;

		// The prefix is the path with one trailing separator, as FileUtil reports it for this
		// path, so the range reaches only entries below the path and not siblings that merely
		// share its start.
		String delimiter = FileUtil.getFileSeparatorString(path);
		String prefix = path;
		if (!path.endsWith(delimiter))
			prefix += delimiter;

		try
		{
			int paramIndex = 1;
			PreparedStatementPool pool = getCountStatement(hasId);
			PreparedStatement stmt = pool.borrow(connection);
			try
			{
				if (hasId)
					stmt.setInt(paramIndex++, id);

				stmt.setString(paramIndex++, path);

				stmt.setString(paramIndex++, prefix + '\0');
				stmt.setString(paramIndex++, prefix + '\uFFFF');

				ResultSet rs = stmt.executeQuery();

				try
				{
					// COUNT(*) yields a row even on an empty table, so a missing row is treated as
					// an error.
					if (!rs.next())
						throw new SQLException("Cannot count(*)");
					else
						return rs.getInt(1) > 0;
				}
				finally
				{
					rs.close();
				}
			}
			finally
			{
				pool.release(stmt);
			}
		}
		catch (Exception e)
		{
			throw new RuntimeException(e.getMessage());
		}
	}

	/**
	 * The two variants differ only in the leading ID < ? condition, which is why callers bind the
	 * id first and then the path and the two bounds; in the id variant the OR is bracketed so the
	 * id limit covers both the exact and the range match.
	 */
	private PreparedStatementPool getCountStatement(boolean byId)
	{
		if (byId)
		{
			if (countByIdRangeStatement != null)
				return countByIdRangeStatement;

			StringBuilder sb = new StringBuilder(256);
			sb.append("SELECT COUNT(*)");
			sb.append(" FROM ");
			sb.append(tableName);
			sb.append(" WHERE ");
			sb.append(ITEM_COLUMNS.ID);
			sb.append(" < ?");
			sb.append(" AND (");
			sb.append(ITEM_COLUMNS.PATH);
			sb.append(" = ?");
			sb.append(" OR (");
			sb.append(ITEM_COLUMNS.PATH);
			sb.append(" >= ?");
			sb.append(" AND ");
			sb.append(ITEM_COLUMNS.PATH);
			sb.append(" < ?)");
			sb.append(")");
			String formatA = sb.toString();
			countByIdRangeStatement = new PreparedStatementPool(formatA);
			return countByIdRangeStatement;
		}
		else
		{
			if (countByPathRangeStatement != null)
				return countByPathRangeStatement;

			StringBuilder sb = new StringBuilder(256);
			sb.append("SELECT COUNT(*)");
			sb.append(" FROM ");
			sb.append(tableName);
			sb.append(" WHERE ");
			sb.append(ITEM_COLUMNS.PATH);
			sb.append(" = ?");
			sb.append(" OR (");
			sb.append(ITEM_COLUMNS.PATH);
			sb.append(" >= ?");
			sb.append(" AND ");
			sb.append(ITEM_COLUMNS.PATH);
			sb.append(" < ?)");
			String formatA = sb.toString();
			countByPathRangeStatement = new PreparedStatementPool(formatA);
			return countByPathRangeStatement;
		}
	}


	/**
	 * If the path cannot be found, continue to search its parents,
	 * then the root if root fallback is enabled
	 * 
	 * @param id Only id before this number is included in search; negative for no limit
	 */
	public SelectedSource findSource(String path, int id)
	{
		// First check if exact path exists
		SelectedSource ret = findSourceBeforeId(path, id);
		if (ret != null)
			return ret;

		// Then check if any parent exists
		String parentPath = FileUtil.getParent(path);
		// Each step tries the parent FileUtil.getParent gives, so a/b/c leads to a/b and then a;
		// when no parent is left, a path other than "" falls back to the root once if rootFallback
		// is set, and "" itself ends the search.
		if (parentPath != null)
			return findSource(parentPath, id);
		else if ("".equals(path)) 
			return null;
		else if (rootFallback)
			return findSource("", id);

		return null;
	}

	/**
	 * Exact match only, with no parent or descendant search; if several rows share the path, only
	 * the first result row is read.
	 */
	public SelectedSource findSourceBeforeId(String path, int id)
	{
		boolean hasId = id >= 0;
		try
		{
			int paramIndex = 1;
			PreparedStatementPool pool = getSelectStatement(hasId);
			PreparedStatement stmt = pool.borrow(connection);
			try
			{
				if (hasId)
					stmt.setInt(paramIndex++, id);
				stmt.setString(paramIndex++, path);
				
				ResultSet rs = stmt.executeQuery();
				
				try
				{
					return rs.next() ? new GoodListSource(
							rs.getInt(ITEM_COLUMNS.ID.ordinal() + 1),
							rs.getString(ITEM_COLUMNS.PATH.ordinal() + 1), 
							rs.getBoolean(ITEM_COLUMNS.EXIST.ordinal() + 1), 
							rs.getString(ITEM_COLUMNS.REMARK.ordinal() + 1)) : null;
				
				}
				finally
				{
					rs.close();
				}
			}
			finally
			{
				pool.release(stmt);
			}
		}
		catch (Exception e)
		{
			throw new RuntimeException(e.getMessage());
		}
	}
	
	/**
	 * Same caching pattern as the count statements; the id variant binds the id before the path.
	 */
	private PreparedStatementPool getSelectStatement(boolean byId)
	{
		if (byId)
		{
			if (selectBeforeIdStatement != null)
				return selectBeforeIdStatement;
			
			StringBuilder sb = new StringBuilder(256);
			sb.append("SELECT ");
			sb.append(StringUtil.merge(ITEM_COLUMNS.values(), ",", 0, ITEM_COLUMNS.values().length));
			sb.append(" FROM ");
			sb.append(tableName);
			sb.append(" WHERE ");
			sb.append(ITEM_COLUMNS.ID);
			sb.append(" < ?");
			sb.append(" AND ");
			sb.append(ITEM_COLUMNS.PATH);
			sb.append(" = ?");
			String formatA = sb.toString();
			selectBeforeIdStatement = new PreparedStatementPool(formatA);
			return selectBeforeIdStatement;
		}
		else
		{
			if (selectByPathStatement != null)
				return selectByPathStatement;
			
			StringBuilder sb = new StringBuilder(256);
			sb.append("SELECT ");
			sb.append(StringUtil.merge(ITEM_COLUMNS.values(), ",", 0, ITEM_COLUMNS.values().length));
			sb.append(" FROM ");
			sb.append(tableName);
			sb.append(" WHERE ");
			sb.append(ITEM_COLUMNS.PATH);
			sb.append(" = ?");
			String formatA = sb.toString();
			selectByPathStatement = new PreparedStatementPool(formatA);
			return selectByPathStatement;
		}
	}
	
	/**
	 * The table is dropped while the connection is still held, and the connection is released
	 * last; the cached pools are cleared, but the table is gone, so the instance must not be used
	 * afterwards.
	 */
	public void dropAndClose() throws SQLException
	{
		dropTable();

		if (insertStatement != null)
		{
			insertStatement.close();
			insertStatement = null;
		}

		if (updateExistStatement != null)
		{
			updateExistStatement.close();
			updateExistStatement = null;
		}

		if (spareStatementA != null)
		{
			spareStatementA.close();
			spareStatementA = null;
		}

		if (selectByIdStatement != null)
		{
			selectByIdStatement.close();
			selectByIdStatement = null;
		}

		if (spareStatementC != null)
		{
			spareStatementC.close();
			spareStatementC = null;
		}

		if (spareStatementB != null)
		{
			spareStatementB.close();
			spareStatementB = null;
		}

		if (countByPathRangeStatement != null)
		{
			countByPathRangeStatement.close();
			countByPathRangeStatement = null;
		}

		if (countByIdRangeStatement != null)
		{
			countByIdRangeStatement.close();
			countByIdRangeStatement = null;
		}

		if (selectByPathStatement != null)
		{
			selectByPathStatement.close();
			selectByPathStatement = null;
		}

		if (selectBeforeIdStatement != null)
		{
			selectBeforeIdStatement.close();
			selectBeforeIdStatement = null;
		}

		if (spareStatementD != null)
		{
			spareStatementD.close();
			spareStatementD = null;
		}

		tmpDb.release(connection);
	}

	/**
	 * Gives each list its own table name from the shared sequence, so several lists can exist at
	 * once.
	 */
	public static GoodList create(TempDbUtil tempDb, boolean rootFallback) throws SQLException
	{
		return new GoodList(tempDb, "item_" + tableSequence.getAndIncrement(), rootFallback);
	}

	/**
	 * Sets EXIST to false on every row with exactly this path, duplicates included; unlike
	 * insertRow it does not go through commitIfDue.
	 */
	public void markNotExist(String path)
	{
		try
		{
			PreparedStatementPool pool = getUpdateStatement(path);
			PreparedStatement stmt = pool.borrow(connection);
			try
			{
				int paramIndex = 1;
				stmt.setBoolean(paramIndex++, false);
				stmt.setString(paramIndex++, path);
				stmt.executeUpdate();
			}
			finally
			{
				pool.release(stmt);
			}
		}
		catch (Exception e)
		{
			throw new RuntimeException(e.getMessage());
		}
	}

	/**
	 * Built once and cached; the statement binds the flag first and the path second.
	 */
	private PreparedStatementPool getUpdateStatement(String path)
	{
		if (updateExistStatement != null)
		{
			return updateExistStatement;
		}
		else
		{
			StringBuilder sb = new StringBuilder(256);
			sb.append("UPDATE ");
			sb.append(tableName);
			sb.append(" SET ");
			sb.append(ITEM_COLUMNS.EXIST.toString());
			sb.append(" = ?");
			sb.append(" WHERE ");
			sb.append(ITEM_COLUMNS.PATH);
			sb.append(" = ?");
			String formatA = sb.toString();
			updateExistStatement = new PreparedStatementPool(formatA);
			return updateExistStatement;
		}
	}

	/**
	 * Looks up the path, then each of its parents, until there is a match.
	 * If none of the path and its parents is found and root fallback is enabled
	 * for this good list, the root "" is looked up as well.
	 * 
	 * @return the matching path, or null if nothing matched
	 */
	public String findPath(String path, int id)
	{
		if (path == null)
			return null;
		
		// Without root fallback the root "" can never match through findPath, so null is returned
		// without a query.
		if (!rootFallback && "".equals(path))
			return null;
		
		SelectedSource source = findSource(path, id);
		return source == null ? null : source.getPath(); 
	}
	
	/**
	 * Returns 16 * 0x100000, that is 16777216.
	 */
	public static long getLimit()
	{
		return 16 * 0x100000L;
	}
}
