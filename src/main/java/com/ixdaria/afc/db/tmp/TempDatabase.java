/*
 * Keeps temporary tables in a single SQLite file whose rows are plain Java objects: each field of
 * a row class becomes one column, and reflection moves values between fields and statement
 * parameters. openFile hands out one shared instance per absolute path and counts references.
 * setDebug releases a reference and, on the last one, waits for the operation counter to reach
 * zero before closing the connection pool. setCacheEnabled builds the CREATE statement from the
 * TableSpec annotation and truncateTable adds the unique and secondary indexes. The row methods
 * write values through bindParameters and read them back through setFieldParameter, which decodes
 * each type the way it was encoded.
 */
package com.ixdaria.afc.db.tmp;

import com.ixdaria.afc.adt.IdEntry;
import com.ixdaria.afc.db.sqlite.SQLiteConnectionPool;
import com.ixdaria.afc.db.sqlite.SqliteDatabase;
import com.ixdaria.afc.db.sqlite.SqliteErrorCodes;
import com.ixdaria.afc.io.BufferPool;
import com.ixdaria.afc.io.CachedInputStream;
import com.ixdaria.afc.util.ByteArrayUtil;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.IdleTask;
import com.ixdaria.afc.util.ReplicateScheduler;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.BinarySerializable;
import com.ixdaria.cbs.PreparedStatementPool;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.PrintStream;
import java.io.Serializable;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.Lock;

import lombok.SneakyThrows;

import org.sqlite.SQLiteConfig;
import org.sqlite.SQLiteException;

/**
 * Store of temporary tables kept in a SQLite database file. Row classes are described by the {@link TableSpec}
 * annotation; each field of a row class is stored as one column.
 * <p>
 * One instance is shared per absolute file path and is reference counted; the last close releases the connection
 * pool.
 */
public class TempDatabase implements TemporaryTableManager
{
	/**
	 * Set to true once setDebug has closed the connection pool, and reported by describe; volatile
	 * so threads that did not run the close see the change.
	 */
	public volatile boolean closed = false;

	/**
	 * Cache size in kb from a system property.
	 */
	private static final String cacheSizeProperty = System.getProperty("afc.db.tmp.SQLiteStore.cacheSize");

	/**
	 * Value passed to SQLiteConfig.setCacheSize: the property value times 1024, or 8192 when the
	 * property is absent, unparsable or not positive.
	 */
	private static final int cacheSize;

	/**
	 * Page size in kb from the system property afc.db.tmp.SQLiteStore.pageSize.
	 */
	private static final String pageSizeProperty = System.getProperty("afc.db.tmp.SQLiteStore.pageSize");

	/**
	 * The page size derived from {@link #pageSizeProperty}, 8192 by default.
	 */
	private static final int pageSize;

	/**
	 * Mapping from an absolute file path to SQLite instance used.
	 */
	private static final ConcurrentHashMap<String, TempDatabase> instances =
		new ConcurrentHashMap<String, TempDatabase>();

	/**
	 * Reads both properties once at class load. A value that fails to parse is swallowed and left
	 * at 0, which, like a zero or negative value, selects 8 * 1024; for example a page size
	 * property of 4 gives 4096, while -4 or abc gives 8192.
	 */
	static
	{
		int tmpCacheSize = 0;
		int tmpPageSize = 0;
		if (cacheSizeProperty != null)
			try
			{
				tmpCacheSize = Integer.parseInt(cacheSizeProperty);
			}
			catch (NumberFormatException e)
			{
			}
		if (pageSizeProperty != null)
			try
			{
				tmpPageSize = Integer.parseInt(pageSizeProperty);
			}
			catch (NumberFormatException e)
			{
			}
		cacheSize = tmpCacheSize > 0 ? tmpCacheSize * 1024 : 8 * 1024;
		pageSize = tmpPageSize > 0 ? tmpPageSize * 1024 : 8 * 1024;

		SqliteDatabase.isDebug();
	}

	/**
	 * Opens or shares the store for the file in read-write mode; each call adds one reference that
	 * a later close or closeAll must release.
	 */
	public static TempDatabase open(File file)
	{
		return openFile(file, true);
	}

	/**
	 * The database file itself; getTempDirectory returns it and a final close with deletion
	 * removes it.
	 */
	private final File file;

	/**
	 * Built in the constructor for this file; every table operation takes its connection from it
	 * through the table, and it is closed once the last reference is released.
	 */
	private final SQLiteConnectionPool connectionPool;

	/**
	 * Reference counter for closing.
	 */
	private volatile int refCount = 1;

	/**
	 * ID generator for temporary table names.
	 */
	private static final AtomicInteger tableSequence = new AtomicInteger(1);

	/**
	 * To track if table is being accessed.
	 */
	private final ReplicateScheduler operationCounter = new ReplicateScheduler(16);

	/**
	 * Private, so only openFile creates instances, under the class lock; the constructor registers
	 * the new store in instances itself so the next openFile for the same path finds it.
	 */
	private TempDatabase(File file, boolean readWrite)
	{
		this.file = file;

		// Setup SQLite connection
		SQLiteConfig config = SqliteDatabase.createConfig(file.getAbsolutePath(), readWrite, false, false);
		// The file keeps temporary objects on disk, holds its lock exclusively, skips syncing and
		// keeps no rollback journal, settings that favour speed over durability for data that
		// lives only as long as the store.
		config.setCacheSize(cacheSize);
		config.setPageSize(pageSize);
		config.setTempStore(SQLiteConfig.TempStore.FILE);
		config.setLockingMode(SQLiteConfig.LockingMode.EXCLUSIVE);
		config.setSynchronous(SQLiteConfig.SynchronousMode.OFF);
		config.setJournalMode(SQLiteConfig.JournalMode.OFF);
		// The temp store directory is applied only when the database path has a non-empty parent,
		// and only by the first store that finds it unapplied; after that SqliteDatabase reports
		// it as applied and later stores skip it.
		String parent = FileUtil.getParent(file.getAbsolutePath());
		if (parent != null && !"".equals(parent))
		{
			String sTempDir = SqliteDatabase.getTempStoreDirectory();
			if (sTempDir != null && !SqliteDatabase.isTempStoreDirectoryApplied())
			{
				config.setTempStoreDirectory(sTempDir);
				SqliteDatabase.markTempStoreDirectoryApplied();
			}
		}

		String absPath = file.getAbsolutePath();
		connectionPool = new SQLiteConnectionPool(absPath, readWrite, config);
		// Keyed by absolute path, the same key openFile looks up and setDebug removes through the
		// pool's path.
		instances.put(absPath, this);
	}

	/**
	 * Same as openTemporary(true): the file sqlite.tmp in the current directory, opened
	 * read-write.
	 */
	public static TempDatabase openDefault()
	{
		return openTemporary(true);
	}

	/**
	 * Opens the store file "sqlite.tmp" in the current directory.
	 * 
	 * @param append If true, open in read-write mode, otherwise read-only.
	 */
	public static TempDatabase openTemporary(boolean append)
	{
		return openFile(new File("sqlite.tmp"), append);
	}

	/**
	 * Retain a reference to the SQLite used by file.
	 * 
	 * @param file
	 * @param readWrite
	 * 
	 * @return the store shared for the file, created when there is none yet.
	 */
	public static synchronized TempDatabase openFile(File file, boolean readWrite)
	{
		// The absolute path is the key, so a relative and an absolute name of the same file share
		// one instance.
		String key = file.getAbsolutePath();
		TempDatabase ret = instances.get(key);
		// A new store starts with refCount 1. An existing one gains one reference and keeps the
		// mode it was first opened with, so readWrite is ignored for it. Being static
		// synchronized, this holds the same class lock that setDebug takes while decrementing.
		if (ret == null)
		{
			ret = new TempDatabase(file, readWrite);
			ret.closed = false;
		}
		else
			ret.refCount++;

		return ret;
	}

	@Override
	public ReplicateScheduler getHelper()
	{
		// setDebug polls this counter and does not close the pool while its count is nonzero.
		return operationCounter;
	}

	@Override
	public File getTempDirectory()
	{
		// Returns the database file itself, not its parent directory.
		return file;
	}

	@Override
	public <T extends TableRow> TemporaryTable<T> createTable(Class<T> clazz)
	{
		// Defaults to a writable table; the overloads below fill in a buffer size of 1024 and an
		// enabled cache.
		return createTable(clazz, true);
	}

	@Override
	public <T extends TableRow> TemporaryTable<T> createTable(Class<T> clazz, int bufferSize)
	{
		return createTable(clazz, true, bufferSize);
	}

	@Override
	public <T extends TableRow> TemporaryTable<T> createTable(Class<T> clazz, boolean writable)
	{
		return createTable(clazz, writable, 1024);
	}

	@Override
	public <T extends TableRow> TemporaryTable<T> createTable(Class<T> clazz, boolean writable, int bufferSize)
	{
		return createTable(clazz, writable, bufferSize, true);
	}

	/**
	 * Validates the row class before building the table object. It must carry TableSpec, list as
	 * many sort orders as primary keys and declare a field for each primary key; each failure
	 * throws a RuntimeException naming the class. This method itself runs no SQL.
	 */
	@Override
	public <T extends TableRow> TemporaryTable<T> createTable(Class<T> clazz, boolean writable, int bufferSize,
		boolean cacheEnabled)
	{
		String cName = clazz.getName();
		final TableSpec annot = TableSpec.Util.of(clazz);
		if (annot == null)
			throw new RuntimeException("[TemporaryTable.init] Class " + cName + " is not annotated by " +
				TableSpec.class.getCanonicalName());
		// setCacheEnabled sizes its key-type array by the sort orders and indexes it by primary
		// key position, so the two counts must agree.
		if (TableSpec.Util.primaryKeys(annot).length != TableSpec.Util.sortOrders(annot).length)
			throw new RuntimeException("[TemporaryTable.init] Class " + cName +
				" must have the same number of primary keys and sort orders");
		for (String pk : TableSpec.Util.primaryKeys(annot))
			if (TemporaryTable.findField(clazz, pk) == null)
				throw new RuntimeException("[TemporaryTable.init] Primary Key '" + pk +
					"' must be defined as an attribute of class " + cName);

		return new TemporaryTable<T>(this, clazz, writable, bufferSize, cacheEnabled);
	}

	@Override
	public <T extends TableRow> String getTableName(TemporaryTable<T> table)
	{
		// Each call draws a fresh number, so asking twice for the same table gives two different
		// names.
		return generateTableName(table.getRowClass());
	}

	@Override
	public <T extends TableRow> String getTableNameOf(Class<T> valClazz)
	{
		// Appends the file name to a fresh generated name; for a class Order with the sequence at
		// 8 the result is Order8sqlite.tmp.
		return generateTableName(valClazz) + "sqlite.tmp";
	}

	private <T extends TableRow> String generateTableName(Class<T> valClazz)
	{
		// The counter is static, so numbers are unique across all stores of this class, e.g.
		// Order7 then Order8 even for different files.
		return valClazz.getSimpleName() + tableSequence.getAndIncrement();
	}

	/**
	 * Creates the table on disk from the {@link TableSpec} annotation of its row class. Each field becomes one
	 * column; primary key columns are NOT NULL.
	 * 
	 * @param unique if true, the table gets a primary key and the secondary indexes of the annotation are created.
	 */
	@Override
	@SneakyThrows
	public <T extends TableRow> void setCacheEnabled(TemporaryTable<T> table, boolean unique)
	{
		// Builds one CREATE statement from the row class's columns, runs it on the table's
		// connection and marks the table initialized; with unique set, secondary indexes follow at
		// once.
		Class<T> clazz = table.getRowClass();
		String cName = clazz.getSimpleName();
		final TableSpec annot = TableSpec.Util.of(clazz);
		if (annot == null)
			throw new SQLException("[SQLiteStore.createDiskTable] Class " + cName + " is not annotated by " +
				TableSpec.class.getCanonicalName());

		StringBuilder sql = new StringBuilder(512);
		// A SQLite temporary table is visible only on the connection that created it, so later
		// statements must use that same connection.
		if (table.isTemporary())
			sql.append("CREATE TEMPORARY TABLE ");
		else
			sql.append("CREATE TABLE ");
		String tableName = table.getName();
		sql.append(tableName);
		sql.append(" ( ");

		// Column order follows getColumns, which is also the binding order addRow uses when the
		// insert pool is not a TableDefinition.
		List<Field> attributes = table.getColumns();
		if (attributes.size() == 0)
			throw new SQLException("[SQLiteStore.createDiskTable] Class " + cName + " doesn't contain any fields");

		String[] pks = TableSpec.Util.primaryKeys(annot);
		// Slot j records the Java type of primary key j; a slot still null after the loop means
		// that key named no column.
		Class<?>[] keyClasses = new Class<?>[TableSpec.Util.sortOrders(annot).length];
		boolean first = true;
		for (int i = 0; i < attributes.size(); i++)
		{
			boolean isKey = false;
			Field c = attributes.get(i);
			Class<?> type = c.getType();
			if (!first)
				sql.append(" , ");
			first = false;

			// Write column name
			String name = c.getName();
			// Primary keys are matched by exact field name; the first match wins.
			for (int j = 0; j < pks.length; j++)
				if (pks[j].equals(name))
				{
					keyClasses[j] = type;
					isKey = true;
					break;
				}
			// The type checks below depend on their order: String, enums, byte arrays and lists
			// are all Serializable, so they are tested before the Serializable branch.
			// bindParameters and setFieldParameter must map each type to the same column kind.
			sql.append(name);

			// Find column mapping
			// Walk through basic types, the Serializable interface(s), lists, and finally fail if
			// no type can be found.
			if (String.class.equals(type))
				sql.append(" TEXT ");
			else if (InputStream.class.equals(type) || CachedInputStream.class.equals(type))
				sql.append(" BLOB ");
			else if (Enum.class.isAssignableFrom(type))
				sql.append(" INTEGER ");
			else if (boolean.class.equals(type) || byte.class.equals(type) || short.class.equals(type) ||
				int.class.equals(type) || long.class.equals(type))
				sql.append(" INTEGER ");
			else if (TemporaryTable.BYTE_ARRAY_CLASS.isAssignableFrom(type))
				sql.append(" BLOB ");
			else if (List.class.isAssignableFrom(type))
				sql.append(" BLOB ");
			else if (BinarySerializable.class.isAssignableFrom(type))
				sql.append(" BLOB ");
			else if (Serializable.class.isAssignableFrom(type))
			{
				// Any other Serializable type is stored as a BLOB, which bindParameters fills with
				// ObjectOutputStream output.
				sql.append(" BLOB ");
			}
			else
				throw new SQLException("[SQLiteStore.createDiskTable] Unsupported column class '" +
					type.getCanonicalName() + "'");

			// Key columns get the not-null constraint; other columns accept NULL for object
			// values.
			if (isKey)
				sql.append(TemporaryTable.NotNull.YES);
		}

		// For fields id (long, the key) and name (String) in table Order7 this yields CREATE TABLE
		// Order7 ( id INTEGER plus the not-null marker , name TEXT , then the key clause over (id)
		// and a closing parenthesis. Without unique, the key clause is left out.
		if (unique)
			appendPrimaryKey(sql, TemporaryTable.PrimaryKey.YES.toString(), pks);
		sql.append(" ); ");

		// Validate primary keys
		for (int i = 0; i < keyClasses.length; i++)
			if (keyClasses[i] == null)
				throw new SQLException("[SQLiteStore.createDiskTable] Primary key " + pks[i] +
					" not found among table columns'");

		// Reached only when every primary key matched a column, so a bad key fails before any SQL
		// runs.
		Logger2 logh = table.getLogger();
		if (logh.isSqlStatementDebug())
			logh.log("[" + tableName + ".createDiskTable] " + sql.toString());
		// executeUpdate also marks the table modified; setInitialized runs only when the CREATE
		// succeeds.
		executeUpdate(table, sql.toString());
		table.setInitialized(true);

		if (unique)
		{
			// Each index entry is a comma-separated column list, e.g. "name,id" becomes a
			// non-unique index Order7_name_id_IDX on (name, id); createIndex skips an empty entry.
			String[] idxKeys = TableSpec.Util.indexes(annot);
			for (int i = 0; i < idxKeys.length; i++)
			{
				String ikey = idxKeys[i];
				String[] sortPk = StringUtil.split(ikey, ",");
				createIndex(table, sortPk, false);
			}
		}
	}

	/**
	 * Creates the unique index on the primary keys and the secondary indexes of the table. When the unique index
	 * cannot be created because of duplicated rows, these rows are printed and deleted and the index is created again.
	 */
	@Override
	@SneakyThrows
	public <T extends TableRow> void truncateTable(TemporaryTable<T> table)
	{
		// Returns at once for a table that reports itself indexed, so repeated calls build nothing
		// twice.
		if (table.isIndexed())
			return;

		TableSpec header = table.getSpec();
		String[] pks = TableSpec.Util.primaryKeys(header);
		try
		{
			// The unique index on the primary keys comes first, so duplicate keys are found before
			// any secondary index is built.
			createIndex(table, pks, true);
		}
		catch (SQLiteException e)
		{
			// On a unique-key violation, the duplicated rows are printed to System.out and
			// deleted, and the unique index is built once more. If that second attempt fails, its
			// exception propagates; otherwise the secondary indexes follow as usual.
			if (SqliteErrorCodes.isUniqueConstraintError(e.getResultCode()))
			{
				printDuplicatedRows(table, System.out);
				deleteDuplicatedRows(table, System.out);
				createIndex(table, pks, true);
			}
			else
				throw e;
		}

		// Secondary indexes are non-unique and created in annotation order, whether or not
		// duplicates had to be removed first.
		String[] idxKeys = TableSpec.Util.indexes(header);
		for (int i = 0; i < idxKeys.length; i++)
		{
			String ikey = idxKeys[i];
			String[] sortPk = StringUtil.split(ikey, ",");
			createIndex(table, sortPk, false);
		}
	}

	@Override
	@SneakyThrows
	public <T extends TableRow> int addRow(final TemporaryTable<T> table, T obj)
	{
		// At most three attempts for retryable SQLite errors: attempts 1 and 2 each log and pause
		// one minute, and attempt 3 logs and throws. The loop also stops when the table closes,
		// ending with 0.
		int maxRetry = 3;
		IdleTask idle = new IdleTask();
		for (int retry = 1; !table.isClosed(); retry++)
		{
			try
			{
				// The cache is updated before the database write, and only when it already holds
				// rows.
				// (built TemporaryTable keeps no row cache besides its insert buffer, which it writes itself) if (!table.getCachedRows().isEmpty())
				//	table.updateCache(obj);

				Connection conn = table.getConnection(connectionPool);
				// The statement comes from the table's insert pool and is released in the finally
				// below so the pool can reuse it.
				PreparedStatementPool statementPool = table.getInsertStatements();
				PreparedStatement ins = statementPool.acquire(conn);
				try
				{
					int i = 1;
					// A TableDefinition pool supplies its own list of fields to bind; otherwise
					// every column is bound in getColumns order, matching the CREATE statement.
					// Parameter numbers start at 1.
					if (statementPool instanceof TableDefinition)
					{
						TableDefinition table2 = (TableDefinition)statementPool;
						for (Field c : table2.getBoundFields())
							bindParameters(ins, i++, c, obj);
					}
					else
					{
						for (Field c : table.getColumns())
							bindParameters(ins, i++, c, obj);
					}

					// Reports 1 after a successful insert without checking the update count.
					ins.executeUpdate();
					table.markModified();
					return 1;
				}
				finally
				{
					statementPool.release(ins);
				}
			}
			catch (SQLiteException e)
			{
				Logger2 logh = table.getLogger();
				// On a key clash, the stored row with the same primary key is deleted and the
				// insert runs again through a recursive call. This path returns 0 whatever that
				// call returns, and a retryable error inside it gets its own three attempts.
				if (SqliteErrorCodes.isUniqueConstraintError(e.getResultCode()))
				{
					String msg = "[" + Thread.currentThread().getName() + "][" + table.getName() +
						"] Unique constraint failed during inserting this row. " + obj.toString();
					if (logh != null)
						logh.log(msg);
					deleteOne(table, obj);
					addRow(table, obj);
					return 0;
				}
				// Errors that SqliteErrorCodes classes as retryable are retried; any other
				// SQLiteException propagates unchanged.
				if (SqliteErrorCodes.isRetryableError(e.getResultCode()))
				{
					String msg = "[" + Thread.currentThread().getName() + "][" + table.getName() +
						"] Failed to insert this row. " + obj.toString() + ". Retry#" + retry + ". Error=" +
						e.getMessage();
					if (logh != null)
						logh.log(msg);

					if (retry >= maxRetry)
						throw new SQLException(msg, e);

					idle.sleep(60000L); // One min
				}
				else
					throw e;
			}
		}
		// Reached only when the table was closed before the first attempt or during a retry pause.
		return 0;
	}

	@Override
	public <T extends TableRow> long updateRows(final TemporaryTable<T> table, T unlistValue, T listKey,
		PreparedStatementPool statementPool) throws SQLException
	{
		// Binds the new values first and the key last: parameters 1..n come from listKey, then
		// each primary key value from unlistValue. For columns (id, name, qty) keyed on id with no
		// TableDefinition pool, 1 to 3 are listKey's id, name and qty and 4 is unlistValue's id.
		int i = 1;
		Connection conn = table.getConnection(connectionPool);
		// A null pool selects the table's default update statement.
		if (statementPool == null)
			statementPool = table.getUpdateStatements();
		PreparedStatement stmt = statementPool.acquire(conn);

		try
		{
			if (statementPool instanceof TableDefinition)
			{
				TableDefinition table2 = (TableDefinition)statementPool;
				for (Field c : table2.getBoundFields())
					bindParameters(stmt, i++, c, listKey);
			}
			else
			{
				for (Field c : table.getColumns())
					bindParameters(stmt, i++, c, listKey);
			}

			String[] keys = TableSpec.Util.primaryKeys(table.getSpec());
			for (int j = 0; j < keys.length; j++)
			{
				Field sortC = table.getColumn(keys[j]);
				bindParameters(stmt, i++, sortC, unlistValue);
			}

			// The count is 0 when no row has the key, and the table is marked modified even then.
			long ret = stmt.executeLargeUpdate();
			table.markModified();
			return ret;
		}
		finally
		{
			statementPool.release(stmt);
		}
	}

	/**
	 * Narrows deleteRow's long count to int, for callers such as addRow's key-clash path.
	 */
	public <T extends TableRow> int deleteOne(TemporaryTable<T> table, T obj) throws SQLException
	{
		return (int)deleteRow(table, obj);
	}

	/**
	 * Deletes the rows whose primary key values match those of the given row.
	 * 
	 * @param v the row holding the primary key values.
	 */
	@Override
	public <T extends TableRow> long deleteRow(final TemporaryTable<T> table, T v) throws SQLException
	{
		String[] pks = TableSpec.Util.primaryKeys(table.getSpec());
		Connection conn = table.getConnection(connectionPool);
		PreparedStatementPool statementPool = table.getDeleteStatements();
		PreparedStatement del = statementPool.acquire(conn);
		try
		{
			int i = 1;
			// Key values are bound in annotation order, so the delete statement's placeholders
			// must follow the same order.
			for (int j = 0; j < pks.length; j++)
			{
				Field sortC = table.getColumn(pks[j]);
				bindParameters(del, i++, sortC, v);
			}

			long ret = del.executeLargeUpdate();
			table.markModified();
			return ret;
		}
		finally
		{
			statementPool.release(del);
		}
	}

	/**
	 * Binds the primary key values of v, runs the pool's query and returns the first row it yields
	 * as retClazz, or null when there is none; the query text comes entirely from the caller's
	 * pool.
	 */
	@Override
	public <T extends TableRow> T findRow(TemporaryTable<T> table, PreparedStatementPool statementPool,
		Class<T> retClazz, T v) throws SQLException
	{
		// A null pool is rejected, since unlike updateRows there is no default statement to fall
		// back on.
		if (statementPool == null)
			throw new RuntimeException("[SQLiteStore.deleteWithReturn] PreparedStatementPool is NULL");

		String[] pks = TableSpec.Util.primaryKeys(table.getSpec());
		PreparedStatement delWithRet = statementPool.acquire(table.getConnection(connectionPool));
		ResultIterator<T> it;
		try
		{
			int i = 1;
			for (int j = 0; j < pks.length; j++)
			{
				Field sortC = table.getColumn(pks[j]);
				bindParameters(delWithRet, i++, sortC, v);
			}

			ResultSet rs = delWithRet.executeQuery();
			// From here the iterator holds the statement, the result set and the pool. Before it
			// exists, a failure releases the statement in the catch below and wraps the error in a
			// SQLException.
			it = new ResultIterator<T>(this, table, delWithRet, rs, retClazz, null, true, null, statementPool);
		}
		catch (Throwable e)
		{
			statementPool.release(delWithRet);
			throw new SQLException("[SQLiteStore.deleteWithReturn] Unexpected Exception for table=" + table.getName(),
				e);
		}

		T ret;
		try
		{
			// A null return still passes through the finally, so the iterator is refreshed in both
			// outcomes, but markModified is skipped when no row came back.
			if (!it.hasNext())
				return null;
			ret = it.nextRow();
		}
		finally
		{
			it.refresh();
		}
		table.markModified();
		return ret;
	}

	/**
	 * Lists the rows between the start and the end key rows. When both key rows are the same object, only the rows
	 * matching that key are listed. A missing start or end key is replaced by the lowest or highest value for the sort
	 * order of each primary key.
	 */
	@Override
	public <T extends TableRow> RowIterator<T> openIterator(TemporaryTable<T> table, Class<T> rowClass, T startIdxKey,
		T endIdxKey, Lock lock, String exactMatch, int maxCount, int skipCount, IndexSpec sqlBuilder)
		throws SQLException
	{
		// pk holds the key currently being bound, so the error message can say where binding
		// failed.
		String[] pks = TableSpec.Util.primaryKeys(table.getSpec());
		String pk = null;

		// Exact-match mode needs the very same object as both bounds, not merely equal keys;
		// scanAll means neither bound was given.
		boolean allowStart = startIdxKey != null;
		boolean allowEnd = endIdxKey != null;
		boolean exactMatchMode = startIdxKey != null && startIdxKey == endIdxKey;
		boolean scanAll = startIdxKey == null && endIdxKey == null;

		Connection dbconn = table.getConnection(connectionPool);
		// Without a builder, exact mode uses the table's exact-match query and any other case uses
		// the range query for scanAll and exactMatch.
		if (sqlBuilder == null)
			if (exactMatchMode)
				sqlBuilder = table.getExactMatchQuery();
			else
				sqlBuilder = table.getRangeQuery(scanAll, exactMatch);

		// Highest parameter position bound for the key ranges; the limit and offset are placed
		// right after it.
		int lastBoundIdx = 0;
		// The builder's sortOrder field is the statement pool; keys, startKeys and endKeys list,
		// for each primary key, every parameter position where that key's value appears.
		PreparedStatement pst = sqlBuilder.sortOrder.acquire(dbconn);
		try
		{
			// Sort orders line up with the primary keys by index, as createTable checked.
			TemporaryTable$SortOrder[] sort = TableSpec.Util.sortOrders(table.getSpec());
			for (int j = 0; j < pks.length; j++)
			{
				pk = pks[j];

				Field sortC = table.getColumn(pk);
				// In exact mode the start row's value fills every position listed for the key, and
				// lastBoundIdx stays 0 because no limit is bound.
				if (exactMatchMode)
				{
					for (int i = 0; i < sqlBuilder.keys[j].length; i++)
						bindParameters(pst, sqlBuilder.keys[j][i], sortC, startIdxKey);
				}
				else
				{
					for (int i = 0; i < sqlBuilder.startKeys[j].length; i++)
					{
						int position = sqlBuilder.startKeys[j][i];
						// A missing start bound becomes the lowest value in the scan direction:
						// the empty string or Long.MIN_VALUE for an ascending key, MAX_STRING or
						// Long.MAX_VALUE for a descending one.
						if (allowStart)
						{
							bindParameters(pst, position, sortC, startIdxKey);
							if (position > lastBoundIdx)
								lastBoundIdx = position;
						}
						else if (String.class.equals(sortC.getType()))
						{
							// String keys get string sentinels; every other key type is bound as a
							// long, covering the full long range.
							if (sort[j] == TemporaryTable$SortOrder.ASCEND)
							{
								bindString(pst, position, "");
								if (position > lastBoundIdx)
									lastBoundIdx = position;
							}
							else
							{
								bindString(pst, position, MAX_STRING);
								if (position > lastBoundIdx)
									lastBoundIdx = position;
							}
						}
						else
						{
							if (sort[j] == TemporaryTable$SortOrder.ASCEND)
							{
								bindLong(pst, position, Long.MIN_VALUE);
								if (position > lastBoundIdx)
									lastBoundIdx = position;
							}
							else
							{
								bindLong(pst, position, Long.MAX_VALUE);
								if (position > lastBoundIdx)
									lastBoundIdx = position;
							}
						}
					}

					// End bounds mirror the start: a missing end becomes MAX_STRING or
					// Long.MAX_VALUE for ascending keys, and the empty string or Long.MIN_VALUE
					// for descending ones.
					for (int i = 0; i < sqlBuilder.endKeys[j].length; i++)
					{
						int position = sqlBuilder.endKeys[j][i];
						if (allowEnd)
						{
							bindParameters(pst, position, sortC, endIdxKey);
							if (position > lastBoundIdx)
								lastBoundIdx = position;
						}
						else if (String.class.equals(sortC.getType()))
						{
							if (sort[j] == TemporaryTable$SortOrder.ASCEND)
							{
								bindString(pst, position, MAX_STRING);
								if (position > lastBoundIdx)
									lastBoundIdx = position;
							}
							else
							{
								bindString(pst, position, "");
								if (position > lastBoundIdx)
									lastBoundIdx = position;
							}
						}
						else
						{
							if (sort[j] == TemporaryTable$SortOrder.ASCEND)
							{
								bindLong(pst, position, Long.MAX_VALUE);
								if (position > lastBoundIdx)
									lastBoundIdx = position;
							}
							else
							{
								bindLong(pst, position, Long.MIN_VALUE);
								if (position > lastBoundIdx)
									lastBoundIdx = position;
							}
						}
					}

				}
			}

			// Bind the row limit and the number of rows to skip after the key parameters.
			if (!exactMatchMode)
			{
				// With two keys bound at positions 1 to 4, the limit goes to 5 and the offset to
				// 6. A negative maxCount is bound as -1, which SQLite treats as no limit; a
				// maxCount of 0 is bound as is and yields no rows.
				if (maxCount > -1)
					bindLong(pst, ++lastBoundIdx, maxCount);
				else
					bindLong(pst, ++lastBoundIdx, -1L);
				// A skip count of zero or less is bound as 0, so no rows are skipped.
				if (skipCount > 0)
					bindLong(pst, ++lastBoundIdx, skipCount);
				else
					bindLong(pst, ++lastBoundIdx, 0L);
			}

			// On success the returned iterator keeps the statement, result set, end key, mode,
			// lock and pool.
			ResultSet rs = pst.executeQuery();
			return new ResultIterator<T>(this, table, pst, rs, rowClass, endIdxKey, exactMatchMode, lock,
				sqlBuilder.sortOrder);
		}
		catch (Exception e)
		{
			// Any failure while binding or executing returns the statement to the pool, then
			// rethrows as SQLException naming the table and the current key.
			sqlBuilder.sortOrder.release(pst);
			throw new SQLException("[SQLiteStore.list] Unexpected Exception for table=" + table.getName() +
				" sPrimaryKey=" + pk, e);
		}
	}

	@Override
	@SneakyThrows
	public void dropTable(TemporaryTable table)
	{
		// Drops the table on its own connection, then returns that connection to the pool in the
		// finally, so this happens even when DROP fails.
		String tableName = table.getName();
		String drop = "DROP TABLE " + tableName + " ;";
		Connection dbconn = table.getConnection(connectionPool);
		try
		{
			if (debug)
				System.out.println(DateUtil.getLogTime() + "[SQLiteStore.dropTable][" + tableName +
					"] Start dropping table");
			// executeStatement marks the table modified once the DROP succeeds.
			executeStatement(dbconn, table, drop);
			if (debug)
				System.out.println(DateUtil.getLogTime() + "[SQLiteStore.dropTable][" + tableName +
					"] End dropping table");
		}
		finally
		{
			if (debug)
				System.out.println(DateUtil.getLogTime() + "[SQLiteStore.dropTable][" + tableName +
					"] Start returnConnection");
			connectionPool.returnConnection(dbconn, true);
		}
		if (debug)
			System.out.println(DateUtil.getLogTime() + "[SQLiteStore.dropTable]" + tableName +
				"] End returnConnection");

	}

	@Override
	@SneakyThrows
	public long countRows(TemporaryTable table)
	{
		// Deletes every row of the table and returns how many the DELETE removed; a table with 5
		// rows returns 5 and is empty afterwards.
		String tableName = table.getName();
		long ret = executeUpdateLong(table, "DELETE FROM " + tableName + " ;");
		try
		{
			// Also removes the table's sqlite_sequence entry so an AUTOINCREMENT counter restarts.
			// SQLite only creates that table once some table uses AUTOINCREMENT, hence the catch.
			executeUpdateLong(table, "DELETE FROM sqlite_sequence WHERE name = ? ;", tableName);
		}
		catch (SQLiteException e)
		{
			// Ignored: there may be no sequence entry to reset
		}
		table.markModified();
		return ret;
	}

	/**
	 * Prints the duplicated rows of the table, one line per row.
	 * 
	 * @param table
	 * @param logger
	 */
	@SneakyThrows
	private <T extends TableRow> void printDuplicatedRows(TemporaryTable<T> table, PrintStream logger)
	{
		// Runs the table's duplicates query and prints each returned row as a thread tag, a
		// running number and the column values separated by commas. Result column i+1 is decoded
		// with field i of getColumns, so the query must return every column in that order.
		Connection conn = table.getConnection(connectionPool);
		PreparedStatementPool statementPool = table.getDuplicatesQueryStatements();
		PreparedStatement sm = statementPool.acquire(conn);
		try
		{
			ResultSet rs = sm.executeQuery();
			try
			{
				String cowdLog = "[" + Thread.currentThread().getName() + "] ";
				logger.println(cowdLog + "************ [Start] Found Duplicated Rows " + "************");

				ArrayList<Field> attributes = table.getColumns();
				StringBuilder cowdId = new StringBuilder(2048);
				int rowCount = 1;
				while (rs.next())
				{
					cowdId.setLength(0);
					// Row numbers start at 1; the builder is cleared for each row and reused.
					cowdId.append(cowdLog + (rowCount++) + ":");
					for (int i = 0; i < attributes.size(); i++)
					{
						if (i != 0)
							cowdId.append(",");
						Field c = attributes.get(i);
						appendResultSetColumn(rs, i + 1, c, cowdId);
					}
					logger.println(cowdId.toString());
				}
				logger.println(cowdLog + "************ [End] Found Duplicated Rows " + "************");
			}
			finally
			{
				rs.close();
			}
			logger.println();
		}
		finally
		{
			statementPool.release(sm);
		}
	}

	@SneakyThrows
	private <T extends TableRow> long deleteDuplicatedRows(TemporaryTable<T> table, PrintStream logger)
	{
		// Runs the table's delete-duplicates statement, logs the count when a logger is given, and
		// lowers the table's row count by the rows removed; 3 deleted rows give
		// adjustRowCount(-3).
		Connection conn = table.getConnection(connectionPool);
		PreparedStatementPool statementPool = table.getDeleteDuplicatesStatements();
		PreparedStatement sm = statementPool.acquire(conn);
		try
		{
			long ret = sm.executeLargeUpdate();
			if (logger != null)
			{
				logger.println("[" + Thread.currentThread().getName() + "] Delete " + ret + " duplicated row(s)");
				logger.println();
			}

			table.adjustRowCount(-ret);
			return ret;
		}
		finally
		{
			statementPool.release(sm);
		}
	}

	/**
	 * Releases one reference with file deletion: if it was the last, the pool closes and the
	 * database file is removed.
	 */
	@Override
	public synchronized void closeAll()
	{
		setDebug(true);
	}

	/**
	 * Closes this store once its last reference is released (setDebug does the close), deleting
	 * its file when deleteFile is set; the integrity check's shrink closes its temp store so.
	 */
	public void close(boolean deleteFile) throws SQLException
	{
		setDebug(deleteFile);
	}

	@Override
	@SneakyThrows
	public synchronized void setDebug(boolean debug)
	{
		// The decrement and the map removal happen under the class lock that openFile also holds,
		// so openFile cannot hand out this instance once its count has reached zero.
		synchronized (TempDatabase.class)
		{
			// While other holders remain, only the count drops and the pool stays open.
			if (--refCount != 0)
				return;

			instances.remove(connectionPool.getPath());
		}
		try
		{
			// Waits for operations counted by operationCounter, polling every 500 ms; wait
			// releases this object's monitor, held by the synchronized method, during each pause.
			while (operationCounter.getCount() != 0)
				wait(500L);
		}
		catch (InterruptedException e)
		{
			// The store has already left the instances map, so its pool is closed here.
			connectionPool.close();
			closed = true;
			throw new SQLException("[SQLiteStore.close][Unexpected InterruptedException] " + e.getMessage(), e);
		}
		// The file is deleted only when the argument is true; close(false) keeps it.
		connectionPool.close();
		closed = true;
		if (debug)
			FileUtil.delete(file);
	}

	/**
	 * Bound used for string keys when no start or end key row is given.
	 */
	private static final String MAX_STRING = "\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff";

	private void bindLong(PreparedStatement insertQuery, int column, long iColVal) throws SQLException
	{
		insertQuery.setLong(column, iColVal);
	}

	private void bindString(PreparedStatement stmt, int position, String sColVal) throws SQLException
	{
		stmt.setString(position, sColVal);
	}

	/**
	 * Reads field c of rowData by reflection and binds it at position with a setter chosen by the
	 * field's declared type. setFieldParameter decodes what is written here and must stay in step
	 * with it. IOException and IllegalAccessException are rethrown as SQLException.
	 */
	@SneakyThrows
	private <T extends TableRow> void bindParameters(PreparedStatement stmt, int position, Field c, T rowData)
	{
		Class<?> type = c.getType();
		try
		{
			// Allows private fields of the row class to be read.
			c.setAccessible(true);

			// Primitive fields are bound directly; object fields may be bound as NULL.
			if (boolean.class.equals(type))
				stmt.setInt(position, c.getBoolean(rowData) ? 1 : 0);
			else if (byte.class.equals(type))
				stmt.setByte(position, c.getByte(rowData));
			else if (short.class.equals(type))
				stmt.setShort(position, c.getShort(rowData));
			else if (int.class.equals(type))
				stmt.setInt(position, c.getInt(rowData));
			else if (long.class.equals(type))
				stmt.setLong(position, c.getLong(rowData));
			else if (String.class.equals(type))
			{
				// Object-typed fields bind NULL with a matching SQL type when the value is null;
				// the primitive branches above never see null.
				String sVal = (String)c.get(rowData);
				if (sVal == null)
					stmt.setNull(position, java.sql.Types.VARCHAR);
				else
					stmt.setString(position, sVal);
			}
			else if (TemporaryTable.BYTE_ARRAY_CLASS.isAssignableFrom(type))
			{
				byte[] bufp = (byte[])c.get(rowData);
				if (bufp == null)
					stmt.setNull(position, java.sql.Types.BLOB);
				else
					stmt.setBytes(position, bufp);
			}
			else if (InputStream.class.equals(type) || CachedInputStream.class.equals(type))
			{
				// The whole stream is copied into memory in 8192-byte chunks and bound as one byte
				// array; the row's stream is closed afterwards whether or not binding succeeded.
				InputStream in = (InputStream)c.get(rowData);
				if (in == null)
					stmt.setNull(position, java.sql.Types.BLOB);
				else
					try
					{
						ByteArrayOutputStream out = new ByteArrayOutputStream();
						try
						{
							// Borrowed from the shared buffer pool and handed back in the finally,
							// even when reading fails.
							byte[] bufp = BufferPool.SINGLETON.allocByteArray(8192);
							try
							{
								int len;
								while ((len = in.read(bufp)) != -1)
									out.write(bufp, 0, len);
								stmt.setBytes(position, out.toByteArray());
							}
							finally
							{
								BufferPool.SINGLETON.recycle(bufp);
							}
						}
						finally
						{
							out.close();
						}
					}
					finally
					{
						in.close();
					}
			}
			else if (Enum.class.isAssignableFrom(type))
			{
				// Enums are stored by ordinal, so reordering or inserting constants changes what
				// stored values decode to.
				Enum<?> sVal = (Enum<?>)c.get(rowData);
				if (sVal == null)
					stmt.setNull(position, java.sql.Types.INTEGER);
				else
					stmt.setInt(position, sVal.ordinal());
			}
			else if (List.class.isAssignableFrom(type))
			{
				// The field must be declared with a type argument, such as List<Integer>; only
				// typeArgs[0] chooses the encoding.
				ParameterizedType pt = (ParameterizedType)c.getGenericType();
				Type[] typeArgs = pt.getActualTypeArguments();
				if (typeArgs == null)
					throw new SQLException("[SQLiteStore.bindParameters] List field " + c.getName() +
						" does not supply child element type");

				try
				{
					// toArray is looked up on the declared field type. A null list is bound as
					// NULL, while an empty list becomes an empty byte array.
					Method mcp = type.getMethod("toArray");
					List<?> candidates = (List<?>)c.get(rowData);
					Object[] arr = candidates != null ? (Object[])mcp.invoke(candidates) : null;

					if (arr != null)
					{
						// Elements are packed back to back; strings and serialized objects carry a 4-byte length.
						int dest = 0;
						// Fixed-width elements take 1, 1, 2, 4 or 8 bytes each through
						// ByteArrayUtil, so each array is sized exactly; three Integers give a
						// 12-byte BLOB.
						int size = arr.length;
						if (Boolean.class.equals(typeArgs[0]))
						{
							byte[] out = new byte[size];
							for (int sp = 0; sp < arr.length; sp++)
							{
								dest = ByteArrayUtil.writeBoolean(((Boolean)arr[sp]).booleanValue(), out, dest);
							}
							stmt.setBytes(position, out);
						}
						else if (Byte.class.equals(typeArgs[0]))
						{
							byte[] out = new byte[size];
							for (int sp = 0; sp < arr.length; sp++)
							{
								dest = ByteArrayUtil.writeByte(((Byte)arr[sp]).byteValue(), out, dest);
							}
							stmt.setBytes(position, out);
						}
						else if (Short.class.equals(typeArgs[0]))
						{
							byte[] out = new byte[2 * size];
							for (int sp = 0; sp < arr.length; sp++)
							{
								dest = ByteArrayUtil.writeShort(((Short)arr[sp]).shortValue(), out, dest);
							}
							stmt.setBytes(position, out);
						}
						else if (Integer.class.equals(typeArgs[0]))
						{
							byte[] out = new byte[4 * size];
							for (int sp = 0; sp < arr.length; sp++)
							{
								dest = ByteArrayUtil.writeInt(((Integer)arr[sp]).intValue(), out, dest);
							}
							stmt.setBytes(position, out);
						}
						else if (Long.class.equals(typeArgs[0]))
						{
							byte[] out = new byte[8 * size];
							for (int sp = 0; sp < arr.length; sp++)
							{
								dest = ByteArrayUtil.writeLong(((Long)arr[sp]).longValue(), out, dest);
							}
							stmt.setBytes(position, out);
						}
						else if (String.class.equals(typeArgs[0]))
						{
							// Each string is written as a 4-byte length followed by its UTF-16BE
							// bytes; "ab" gives a length of 4 plus 4 bytes, 8 bytes in all.
							ByteArrayOutputStream out = new ByteArrayOutputStream(1024);
							try
							{
								for (int sp = 0; sp < arr.length; sp++)
								{
									String str = (String)arr[sp];
									byte[] b = str.getBytes("UTF-16BE");

									byte[] bLen = new byte[4];
									ByteArrayUtil.writeInt(b.length, bLen, 0);
									out.write(bLen);
									out.write(b);
								}
							}
							finally
							{
								out.close();
							}
							stmt.setBytes(position, out.toByteArray());
						}
						else if (java.io.Serializable.class.isAssignableFrom((Class<?>)typeArgs[0]))
						{
							// Each element is serialized on its own stream so its length is known
							// and can be written as the 4-byte prefix that setFieldParameter reads
							// back.
							ByteArrayOutputStream out = new ByteArrayOutputStream(1024);
							try
							{
								for (int sp = 0; sp < arr.length; sp++)
								{
									Serializable sObj = (Serializable)arr[sp];
									ByteArrayOutputStream bos = new ByteArrayOutputStream(1024);
									ObjectOutputStream oos = new ObjectOutputStream(bos);
									try
									{
										oos.writeObject(sObj);
									}
									finally
									{
										oos.close();
									}
									byte[] b = bos.toByteArray();

									byte[] bLen = new byte[4];
									ByteArrayUtil.writeInt(b.length, bLen, 0);
									out.write(bLen);
									out.write(b);
								}
							}
							finally
							{
								out.close();
							}
							stmt.setBytes(position, out.toByteArray());
						}
						else
							throw new SQLException("[SQLiteStore.bindParameters] List field " + c.getName() +
								" contains not supported child type " + typeArgs[0]);
					}
					else
						stmt.setNull(position, java.sql.Types.BLOB);
				}
				catch (NoSuchMethodException e)
				{
					throw new SQLException("[SQLiteStore.bindParameters] NoSuchMethodException for List field " +
						c.getName(), e);
				}
				catch (InvocationTargetException e)
				{
					throw new SQLException("[SQLiteStore.bindParameters] InvocationTargetException for List field " +
						c.getName(), e);
				}
			}
			else if (Serializable.class.isAssignableFrom(type))
			{
				// Whole-object Java serialization; tested before BinarySerializable, so a type
				// that is both is stored in serialized form.
				Serializable aboutToBeKilled = (Serializable)c.get(rowData);
				if (aboutToBeKilled == null)
				{
					stmt.setNull(position, java.sql.Types.BLOB);
					return;
				}
				ByteArrayOutputStream bos = new ByteArrayOutputStream(1024);
				ObjectOutputStream oos = new ObjectOutputStream(bos);
				try
				{
					oos.writeObject(aboutToBeKilled);
				}
				finally
				{
					oos.close();
				}
				stmt.setBytes(position, bos.toByteArray());
			}
			else if (BinarySerializable.class.isAssignableFrom(type))
			{
				// Stores the object's toBytes output; setFieldParameter reads it back by calling
				// read on a fresh instance.
				BinarySerializable rowObj = (BinarySerializable)c.get(rowData);
				if (rowObj == null)
					stmt.setNull(position, java.sql.Types.BLOB);
				else
					stmt.setBytes(position, rowObj.toBytes());
			}
			else
				throw new SQLException("[SQLiteStore.bindParameters] Class " + type.getCanonicalName() +
					" not supported");
		}
		catch (IOException e)
		{
			throw new SQLException("[SQLiteStore.bindParameters] Unexpected IOException", e);
		}
		catch (IllegalAccessException e)
		{
			throw new SQLException("[SQLiteStore.bindParameters] Unexpected IllegalAccessException", e);
		}
	}

	<T extends TableRow> void setFieldParameter(ResultSet rs, int position, Field c, T row) throws SQLException
	{
		// Reads column position of rs into field c of row, picking the decoder by the field's
		// declared type in the same order bindParameters uses. Checked reflection and I/O
		// exceptions, plus IllegalArgumentException, are rethrown as SQLException.
		Class<?> type = c.getType();
		try
		{
			c.setAccessible(true);

			// Booleans were written as 1 or 0, and only 1 reads back as true. For primitive fields
			// a NULL column reads as 0 or false, as JDBC getters return for NULL.
			if (boolean.class.equals(type))
				c.setBoolean(row, rs.getInt(position) == 1);
			else if (byte.class.equals(type))
				c.setByte(row, rs.getByte(position));
			else if (short.class.equals(type))
				c.setShort(row, rs.getShort(position));
			else if (int.class.equals(type))
				c.setInt(row, rs.getInt(position));
			else if (long.class.equals(type))
				c.setLong(row, rs.getLong(position));
			else if (String.class.equals(type))
			{
				String sVal = rs.getString(position);
				// wasNull must follow the get, as JDBC requires, to tell a stored NULL from a real
				// value.
				if (rs.wasNull())
					c.set(row, null);
				else
					c.set(row, sVal);
			}
			else if (TemporaryTable.BYTE_ARRAY_CLASS.isAssignableFrom(type))
			{
				byte[] bufp = rs.getBytes(position);
				if (rs.wasNull())
					c.set(row, null);
				else
					c.set(row, bufp);
			}
			else if (InputStream.class.equals(type) || CachedInputStream.class.equals(type))
			{
				byte[] bufp = rs.getBytes(position);
				if (rs.wasNull())
					c.set(row, null);
				else
				{
					// A stored stream comes back as a CachedInputStream, built with this store as
					// its argument and filled from the BLOB bytes.
					CachedInputStream in = new CachedInputStream(this);
					ByteArrayInputStream out = new ByteArrayInputStream(bufp);
					try
					{
						in.cacheStream(out);
					}
					finally
					{
						out.close();
					}
					c.set(row, in);
				}
			}
			else if (Enum.class.isAssignableFrom(type))
			{
				int bVal = rs.getInt(position);
				if (rs.wasNull())
					c.set(row, null);
				else
				{
					// The ordinal indexes values(), so the stored number must still fall within
					// the enum's constants.
					Object[] vals = (Object[])type.getMethod("values").invoke(null);
					c.set(row, vals[bVal]);
				}
			}
			else if (List.class.isAssignableFrom(type))
			{
				byte[] bufp = rs.getBytes(position);
				if (rs.wasNull())
				{
					c.set(row, null);
					return;
				}

				ParameterizedType pt = (ParameterizedType)c.getGenericType();
				Type[] typeArgs = pt.getActualTypeArguments();
				if (typeArgs == null)
					throw new SQLException("[SQLiteStore.setFieldParameter] List field " + c.getName() +
						" does not supply child element type");

				List<Object> objs;
				// A field declared as the List interface gets a LinkedList; a concrete list type
				// is created through its no-argument constructor via newInstance.
				if (List.class.equals(type))
					objs = new LinkedList<Object>();
				else
					objs = (List<Object>)newInstance(type);

				// i advances by each element's encoded size, so the BLOB must be an exact run of
				// whole elements; an empty BLOB yields an empty list.
				for (int i = 0; i < bufp.length;)
				{
					if (Boolean.class.equals(typeArgs[0]))
					{
						objs.add(bufp[i++] == (byte)1);
					}
					else if (Byte.class.equals(typeArgs[0]))
						objs.add(bufp[i++]);
					else if (Short.class.equals(typeArgs[0]))
					{
						objs.add(ByteArrayUtil.readShort(bufp, i));
						i += 2;
					}
					else if (Integer.class.equals(typeArgs[0]))
					{
						objs.add(ByteArrayUtil.readInt(bufp, i));
						i += 4;
					}
					else if (Long.class.equals(typeArgs[0]))
					{
						objs.add(ByteArrayUtil.readLong(bufp, i));
						i += 8;
					}
					else if (String.class.equals(typeArgs[0]))
					{
						// Reads the 4-byte length, then that many bytes as UTF-16BE, mirroring the
						// writer; a length of 4 decodes two characters.
						int len = ByteArrayUtil.readInt(bufp, i);
						i += 4;
						String sVal = new String(bufp, i, len, "UTF-16BE");
						i += len;
						objs.add(sVal);
					}
					else if (java.io.Serializable.class.isAssignableFrom((Class<?>)typeArgs[0]))
					{
						int len = ByteArrayUtil.readInt(bufp, i);
						i += 4;
						Serializable sObj = null;
						// Each element is deserialized from its own slice of the buffer, bounded
						// by its length prefix.
						ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(bufp, i, len));
						try
						{
							sObj = (Serializable)ois.readObject();
						}
						finally
						{
							ois.close();
						}
						i += len;
						objs.add(sObj);
					}
					else
						throw new SQLException("[SQLiteStore.setFieldParameter] List field " + c.getName() +
							" contains not supported child type " + typeArgs[0]);
				}

				c.set(row, objs);
			}
			else if (Serializable.class.isAssignableFrom(type))
			{
				byte[] bufp = rs.getBytes(position);
				if (rs.wasNull())
					c.set(row, null);
				else
				{
					ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(bufp));
					try
					{
						c.set(row, (Serializable)ois.readObject());
					}
					finally
					{
						ois.close();
					}
				}
			}
			else if (BinarySerializable.class.isAssignableFrom(type))
			{
				byte[] bufp = rs.getBytes(position);
				if (rs.wasNull())
					c.set(row, null);
				else
				{
					// The declared field type needs a no-argument constructor, which may be
					// non-public, for read to fill in.
					BinarySerializable rowObj = (BinarySerializable)newInstance(type);
					DataInputStream dis = new DataInputStream(new ByteArrayInputStream(bufp));
					try
					{
						rowObj.read(dis);
					}
					finally
					{
						dis.close();
					}
					c.set(row, rowObj);
				}
			}
			else
				throw new SQLException("[SQLiteStore.setFieldParameter] Class " + type.getCanonicalName() +
					" not supported");
		}
		catch (IOException e)
		{
			throw new SQLException("[SQLiteStore.setFieldParameter] Unexpected IOException", e);
		}
		catch (ClassNotFoundException e)
		{
			throw new SQLException("[SQLiteStore.setFieldParameter] Unexpected ClassNotFoundException", e);
		}
		catch (InvocationTargetException e)
		{
			throw new SQLException("[SQLiteStore.setFieldParameter] Unexpected InvocationTargetExceptionv", e);
		}
		catch (NoSuchMethodException e)
		{
			throw new SQLException("[SQLiteStore.setFieldParameter] Unexpected NoSuchMethodException", e);
		}
		catch (InstantiationException e)
		{
			throw new SQLException("[SQLiteStore.setFieldParameter] Unexpected InstantiationException", e);
		}
		catch (IllegalArgumentException e)
		{
			throw new SQLException("[SQLiteStore.setFieldParameter] Unexpected IllegalArgumentException", e);
		}
		catch (IllegalAccessException e)
		{
			throw new SQLException("[SQLiteStore.setFieldParameter] Unexpected IllegalAccessException", e);
		}
	}

	/**
	 * Renders one column as text for printDuplicatedRows, decoding each type as setFieldParameter
	 * does but appending to cowdId instead of setting a field; NULL values print as null.
	 */
	private void appendResultSetColumn(ResultSet rs, int position, Field c, StringBuilder cowdId) throws SQLException
	{
		Class<?> type = c.getType();
		try
		{
			// Booleans print as their stored 1 or 0, not as true or false.
			if (boolean.class.equals(type))
				cowdId.append(rs.getInt(position));
			else if (byte.class.equals(type))
				cowdId.append(rs.getByte(position));
			else if (short.class.equals(type))
				cowdId.append(rs.getShort(position));
			else if (int.class.equals(type))
				cowdId.append(rs.getInt(position));
			else if (long.class.equals(type))
				cowdId.append(rs.getLong(position));
			else if (String.class.equals(type))
			{
				String sVal = rs.getString(position);
				if (rs.wasNull())
					cowdId.append("null");
				else
					cowdId.append(sVal);
			}
			else if (TemporaryTable.BYTE_ARRAY_CLASS.isAssignableFrom(type))
			{
				// Bytes print as decimal values with no separator, so {1, -2} prints as 1-2.
				byte[] bufp = rs.getBytes(position);
				if (rs.wasNull())
					cowdId.append("null");
				else
					for (byte row : bufp)
						cowdId.append(row);
			}
			else if (InputStream.class.equals(type) || CachedInputStream.class.equals(type))
			{
				byte[] bufp = rs.getBytes(position);
				if (rs.wasNull())
					cowdId.append("null");
				else
					for (byte row : bufp)
						cowdId.append(row);
			}
			else if (Enum.class.isAssignableFrom(type))
			{
				int bVal = rs.getInt(position);
				if (rs.wasNull())
					cowdId.append("null");
				else
				{
					Object[] vals = (Object[])type.getMethod("values").invoke(null);
					cowdId.append(vals[bVal]);
				}
			}
			else if (List.class.isAssignableFrom(type))
			{
				byte[] bufp = rs.getBytes(position);
				if (rs.wasNull())
				{
					cowdId.append("null");
					return;
				}

				ParameterizedType pt = (ParameterizedType)c.getGenericType();
				Type[] typeArgs = pt.getActualTypeArguments();
				if (typeArgs == null)
					throw new SQLException("[SQLiteStore.appendResultSetColumn] List field " + c.getName() +
						" does not supply child element type");

				// Every element is followed by a comma, so a list of 1 and 2 prints as [1,2,] and
				// an empty BLOB prints as [].
				cowdId.append("[");
				for (int i = 0; i < bufp.length;)
				{
					if (Boolean.class.equals(typeArgs[0]))
						cowdId.append(bufp[i++] == (byte)1);
					else if (Byte.class.equals(typeArgs[0]))
						cowdId.append(bufp[i++]);
					else if (Short.class.equals(typeArgs[0]))
					{
						cowdId.append(ByteArrayUtil.readShort(bufp, i));
						i += 2;
					}
					else if (Integer.class.equals(typeArgs[0]))
					{
						cowdId.append(ByteArrayUtil.readInt(bufp, i));
						i += 4;
					}
					else if (Long.class.equals(typeArgs[0]))
					{
						cowdId.append(ByteArrayUtil.readLong(bufp, i));
						i += 8;
					}
					else if (String.class.equals(typeArgs[0]))
					{
						int len = ByteArrayUtil.readInt(bufp, i);
						i += 4;
						String sVal = new String(bufp, i, len, "UTF-16BE");
						i += len;
						cowdId.append(sVal);
					}
					else if (java.io.Serializable.class.isAssignableFrom((Class<?>)typeArgs[0]))
					{
						int len = ByteArrayUtil.readInt(bufp, i);
						i += 4;
						Serializable sObj = null;
						ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(bufp, i, len));
						try
						{
							sObj = (Serializable)ois.readObject();
						}
						finally
						{
							ois.close();
						}
						i += len;
						cowdId.append(sObj);
					}
					else
						throw new SQLException("[SQLiteStore.appendResultSetColumn] List field " + c.getName() +
							" contains not supported child type " + typeArgs[0]);
					cowdId.append(",");
				}
				cowdId.append("]");
			}
			else if (Serializable.class.isAssignableFrom(type))
			{
				byte[] bufp = rs.getBytes(position);
				if (rs.wasNull())
					cowdId.append("null");
				else
				{
					ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(bufp));
					try
					{
						cowdId.append((Serializable)ois.readObject());
					}
					finally
					{
						ois.close();
					}
				}
			}
			else if (BinarySerializable.class.isAssignableFrom(type))
			{
				byte[] bufp = rs.getBytes(position);
				if (rs.wasNull())
					cowdId.append("null");
				else
				{
					BinarySerializable rowObj = (BinarySerializable)newInstance(type);
					DataInputStream dis = new DataInputStream(new ByteArrayInputStream(bufp));
					try
					{
						rowObj.read(dis);
					}
					finally
					{
						dis.close();
					}
					cowdId.append(rowObj);
				}
			}
			else
				throw new SQLException("[SQLiteStore.appendResultSetColumn] Class " + type.getCanonicalName() +
					" not supported");
		}
		catch (IOException e)
		{
			throw new SQLException("[SQLiteStore.appendResultSetColumn] Unexpected IOException", e);
		}
		catch (ClassNotFoundException e)
		{
			throw new SQLException("[SQLiteStore.appendResultSetColumn] Unexpected ClassNotFoundException", e);
		}
		catch (InvocationTargetException e)
		{
			throw new SQLException("[SQLiteStore.appendResultSetColumn] Unexpected InvocationTargetExceptionv", e);
		}
		catch (NoSuchMethodException e)
		{
			throw new SQLException("[SQLiteStore.appendResultSetColumn] Unexpected NoSuchMethodException", e);
		}
		catch (InstantiationException e)
		{
			throw new SQLException("[SQLiteStore.appendResultSetColumn] Unexpected InstantiationException", e);
		}
		catch (IllegalArgumentException e)
		{
			throw new SQLException("[SQLiteStore.appendResultSetColumn] Unexpected IllegalArgumentException", e);
		}
		catch (IllegalAccessException e)
		{
			throw new SQLException("[SQLiteStore.appendResultSetColumn] Unexpected IllegalAccessException", e);
		}
	}

	/**
	 * Appends ", ", then ddl, then the keys in parentheses, so keys {id, seq} add , <ddl> (id,
	 * seq). A first key equal to the empty string means no key and adds nothing; pks must have at
	 * least one entry.
	 */
	private void appendPrimaryKey(StringBuilder sql, String ddl, String[] pks)
	{
		if ("".equals(pks[0]))
			return;

		sql.append(", ");
		sql.append(ddl);
		sql.append(" (");
		for (int i = 0; i < pks.length; i++)
		{
			String pk = pks[i];
			if (i != 0)
				sql.append(", ");
			sql.append(pk);
		}
		sql.append(") ");
	}

	/**
	 * Names the index after the table, its columns and a suffix: table Order7 with {id, seq} and
	 * dbIdxEnabled true gives CREATE  UNIQUE  INDEX Order7_id_seq_UQE ON Order7 ( id, seq ); with
	 * false, UNIQUE is left out and the suffix is _IDX.
	 */
	private void createIndex(TemporaryTable table, String[] sortPk, boolean dbIdxEnabled) throws SQLException
	{
		// An empty array, or one whose first name is empty as happens for an empty key or index
		// entry, creates nothing.
		if (sortPk.length == 0 || "".equals(sortPk[0]))
			return;

		StringBuilder sql = new StringBuilder(512);
		sql.append("CREATE ");
		if (dbIdxEnabled)
			sql.append(" UNIQUE ");
		sql.append(" INDEX ");
		String tableName = table.getName();
		sql.append(tableName);
		for (int i = 0; i < sortPk.length; i++)
		{
			String pk = sortPk[i];
			sql.append("_");
			sql.append(pk);
		}
		if (dbIdxEnabled)
			sql.append("_UQE");
		else
			sql.append("_IDX");
		sql.append(" ON ");
		sql.append(tableName);
		sql.append(" ( ");
		for (int i = 0; i < sortPk.length; i++)
		{
			String pk = sortPk[i];
			if (i != 0)
				sql.append(", ");
			sql.append(pk);
		}
		sql.append(" ); ");

		// Errors propagate unchanged; truncateTable relies on a unique violation arriving here as
		// SQLiteException.
		executeUpdate(table, sql.toString());
		table.setInitialized(true);
	}

	private int executeUpdate(TemporaryTable table, String sql, String... params) throws SQLException
	{
		return (int)executeUpdateLong(table, sql, params);
	}

	/**
	 * Runs on the table's connection from this store's pool; the connection is not returned here.
	 */
	private long executeUpdateLong(TemporaryTable table, String sql, String... params) throws SQLException
	{
		Connection conn = table.getConnection(connectionPool);
		return executeStatement(conn, table, sql, params);
	}

	/**
	 * Prepares a one-off statement, binds each param as a string at positions 1 upward, executes
	 * it, marks the table modified on success and closes the statement in every case.
	 */
	private long executeStatement(Connection conn, TemporaryTable table, String sql, String... params)
		throws SQLException
	{
		PreparedStatement stm = conn.prepareStatement(sql);
		try
		{
			for (int i = 0; params != null && i < params.length; i++)
				stm.setString(i + 1, params[i]);
			long ret = stm.executeLargeUpdate();
			table.markModified();
			return ret;
		}
		finally
		{
			stm.close();
		}
	}

	/**
	 * @return the cache size multiplied by the page size.
	 */
	public static long getCacheBytes()
	{
		// The cast to long comes before the multiplication, so large settings cannot overflow int:
		// the defaults give 8192 * 8192 = 67108864, and 64 KB for both would give 4294967296,
		// beyond int range.
		return (long)cacheSize * pageSize;
	}

	/**
	 * Yields [path][exist=true|false][close=true|false] for log output.
	 */
	public String describe()
	{
		return "[" + file.getAbsolutePath() + "]" + "[exist=" + FileUtil.exists(file) + "]" + "[close=" + closed + "]";
	}

	/**
	 * Direct access to the pool; each connection taken here must be handed back through
	 * returnConnection.
	 */
	public Connection getConnection()
	{
		return connectionPool.getConnection();
	}

	public void returnConnection(Connection conn)
	{
		// Always passes true to the pool, as dropTable does.
		connectionPool.returnConnection(conn, true);
	}

	/**
	 * Creates an instance through the declared no-argument constructor, which may be non-public.
	 * 
	 * @see Class#newInstance()
	 */
	static <T> T newInstance(Class<T> cls) throws IllegalAccessException, InstantiationException,
		NoSuchMethodException, InvocationTargetException
	{
		// Rejects null before any reflection. setAccessible lets a class with a private
		// no-argument constructor be built, and a class without one fails with
		// NoSuchMethodException.
		if (cls == null)
			throw new IllegalArgumentException("[SQLiteStore.newInstance] Class is null");
		Constructor<T> cons = cls.getDeclaredConstructor();
		cons.setAccessible(true);
		return cons.newInstance();
	}

	/**
	 * Binds the id of each entry as a long at positions 1 upward in list order, into the statement
	 * the table builds for these entries, op and matches, and returns the update count.
	 */
	@Override
	public <T extends TableRow> int deleteByIds(final TemporaryTable<T> table, final List<IdEntry> pathSegments,
		final String op, final int matches) throws SQLException
	{
		Connection dbconn = table.getConnection(connectionPool);
		PreparedStatementPool statementPool = table.getBatchStatements(pathSegments, op, matches);
		PreparedStatement ls = statementPool.acquire(dbconn);
		try
		{
			int i = 1;
			for (IdEntry f : pathSegments)
			{
				this.bindLong(ls, i++, f.getId());
			}

			int numRowsUpdated = ls.executeUpdate();
			table.markModified();
			return numRowsUpdated;
		}
		finally
		{
			statementPool.release(ls);
			// After the statement is released, a pool whose matches differs from the entry count
			// is cleared, so none of its statements are kept for later calls.
			if (matches != pathSegments.size())
				statementPool.clear();
		}
	}

	/**
	 * Returns the table names found by the query of the table; the argument, when not null, is bound as its parameter.
	 * 
	 * @param likeStr
	 */
	@Override
	public Collection<String> listColumns(final TemporaryTable<? extends TableRow> table, String likeStr)
		throws SQLException
	{
		// Collects the first column of every row from the table's table-names query, binding
		// likeStr as parameter 1 when it is not null. Any failure is wrapped in a new SQLException
		// naming the target, and the statement is released in every case.
		ArrayList<String> ret = new ArrayList<String>();

		Connection conn = table.getConnection(connectionPool);
		PreparedStatementPool stmtList = table.getTableNamesStatements(likeStr);
		PreparedStatement deep = stmtList.acquire(conn);
		int i = 1;
		try
		{
			if (likeStr != null)
				deep.setString(i++, likeStr);

			ResultSet rs = deep.executeQuery();
			try
			{
				while (rs.next())
					ret.add(rs.getString(1));
			}
			finally
			{
				rs.close();
			}

			return ret;
		}
		catch (Exception e)
		{
			throw new SQLException("[SQLiteStore.getTableNames] Unexpected Exception to get table names" +
				(likeStr != null ? ". Target=" + likeStr : ""), e);
		}
		finally
		{
			stmtList.release(deep);
		}
	}

	// The 008 callers' names (TempDatabase is the 008 name of this store).
	public static TempDatabase create(File file) throws SQLException { return open(file); }
	/**
	 * Alias of openDefault: shares the read-write store on sqlite.tmp in the current directory.
	 */
	public static TempDatabase getDefault() { return openDefault(); }
	/**
	 * Alias of getCacheBytes, as is getReservedMemory below.
	 */
	public static long getMaxMemorySize() { return getCacheBytes(); }
	// The 007 callers' name (SQLiteStore was the 007 name of this store).
	public static long getReservedMemory() { return getCacheBytes(); }
}
