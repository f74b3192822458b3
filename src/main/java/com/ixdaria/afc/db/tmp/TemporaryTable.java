/*
 * Holds rows of one class T for a TemporaryTableManager. Rows are kept first in an in-memory list
 * of up to maxBufferSize rows; after that the SQL table is created and every buffered row is moved
 * into it. Each operation holds readLock for its whole run, and listing iterators keep it until
 * refresh. Buffer and rowCount changes go through the rows lock pair. While rows are buffered,
 * lookups sort the buffer once into an EntryList and binary-search it; once the buffer is gone,
 * calls go to the engine. The engine uses SQL text and IndexSpecs built here on first use from the
 * row class's @Column fields and the TableSpec primary keys. addReference and drop keep a
 * reference count, and only the drop that brings it to zero starts a background task that takes
 * writeLock and drops the table.
 */
package com.ixdaria.afc.db.tmp;

import com.ixdaria.afc.MessageUtil;
import com.ixdaria.afc.adt.EntryList;
import com.ixdaria.afc.adt.IdEntry;
import com.ixdaria.ani.db.tmp.Column;
import com.ixdaria.ani.db.tmp.ReadOnly;
import com.ixdaria.cbs.ConnectionPool;
import com.ixdaria.cbs.DataObject;
import com.ixdaria.cbs.PreparedStatementPool;

import java.io.File;
import java.io.Serializable;
import java.lang.reflect.Field;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import lombok.SneakyThrows;

import org.sqlite.SQLiteConnection;
import org.sqlite.core.DB;

/**
 * We shall handle the following usages scenario
 * 
 * Require a temporary table with primary key. It should be able to sort according to the ordered of primary key and
 * return the sorted list using the lexicographical order of the primary key.
 * 
 * After the table is processed, we shall be able to drop the table to save space
 */
public class TemporaryTable<T extends TableRow>
{
	/**
	 * Shared by all tables; only gives each drop thread a distinct name suffix.
	 */
	private static final AtomicInteger dropCounter = new AtomicInteger(1);

	/**
	 * Table-level lock. Operations hold the read side, and the drop task takes the write side, so
	 * a drop waits until every running call and open iterator has released readLock.
	 */
	private final ReentrantReadWriteLock rwLock = new ReentrantReadWriteLock();

	private final Lock readLock = rwLock.readLock();

	final Lock writeLock = rwLock.writeLock();

	/**
	 * Guards buffer and rowCount. Inserts, deletes and buffer sorting take the write side; count
	 * and buffer slicing take the read side. In the methods here it is always taken while readLock
	 * is already held.
	 */
	private final ReentrantReadWriteLock rowsRwLock = new ReentrantReadWriteLock();

	private final Lock rowsReadLock = rowsRwLock.readLock();

	final Lock rowsWriteLock = rowsRwLock.writeLock();

	/**
	 * The runtime class of ArrayList, handed to EntryList when sortBuffer wraps the buffer.
	 */
	@SuppressWarnings("unchecked")
	private final Class<? extends AbstractList<T>> listClass = (Class<? extends AbstractList<T>>) (new ArrayList<T>())
			.getClass();

	/**
	 * Lets copyField recognise byte[] columns by class equality.
	 */
	public final static Class<?> byteArrayClass = (new byte[0]).getClass();

	final TemporaryTableManager engine;

	private final Class<T> rowClass;

	private final TableSpec tableSpec;

	/**
	 * Raised only by commit(false) with autoCommit on; every 1024th value triggers a commit.
	 */
	private volatile int commitCount = 0;

	/**
	 * When true, createTable asks the engine to enable its cache, and moving the buffer into the
	 * new table marks it flushed, so ensureFlushed never truncates it.
	 */
	private volatile boolean createOnFirstUse;

	/**
	 * False until the table is known to hold no stale rows; ensureFlushed truncates once and sets
	 * it before the first engine read, update or delete.
	 */
	private volatile boolean flushed = false;

	/**
	 * Set by the drop task while holding writeLock; each operation checks it after taking readLock
	 * and fails with SQLException.
	 */
	volatile boolean dropped = false;

	/**
	 * Recorded by createTable on failure; checkNotFailed reports it only when created is also
	 * true.
	 */
	private volatile SQLException createError = null;

	/**
	 * Set by createTable once the engine lists the table, or directly through setInitialized.
	 */
	private volatile boolean created = false;

	/**
	 * Non-null while rows live in memory. It starts as an ArrayList, becomes an EntryList on the
	 * first sortBuffer, and is set to null for good once the rows move into the SQL table.
	 */
	volatile List<T> buffer;

	/**
	 * With 0, the very first insert creates the table and goes straight to the engine, because
	 * buffer.size() < 0 is never true.
	 */
	private final int maxBufferSize;

	/**
	 * Describes the dropped tables recorded on the connection, optionally only those with the given name.
	 */
	public String dumpDropTableInfo(Connection connection, String tableName)
	{
		StringBuffer rowInfoString = new StringBuffer();

		// Only sqlite-jdbc connections carry drop records; any other connection, or null, gives an
		// empty string.
		if (connection instanceof SQLiteConnection)
		{
			DB db = ((SQLiteConnection) connection).getDatabase();
			Queue<?> dropTableInfo = dropTableInfoOf(db);
			for (Object info : dropTableInfo)
			{
				// A null tableName keeps every record. Otherwise names are compared ignoring case,
				// and a record whose name reads as null is skipped because equalsIgnoreCase(null)
				// is false.
				if (tableName != null && (!tableName.equalsIgnoreCase((String) dropInfoField(info, "sTableName"))))
				{
					continue;
				}
				rowInfoString.append("[");

				rowInfoString.append("table:").append(dropInfoField(info, "sTableName"));
				rowInfoString.append(",");
				// Drop time, origin and stack go to standard output. The returned text holds only
				// the name and separators, so one record for table t1 gives "[table:t1,,,]".
				System.out.println("time:" + dropInfoField(info, "lDropTime"));
				rowInfoString.append(",");
				System.out.println("from:" + dropInfoField(info, "sDebugInfo"));
				rowInfoString.append(",");
				System.out.println("stack:" + MessageUtil.getStackTrace((Throwable) dropInfoField(info, "tCalledStack"), true));

				rowInfoString.append("]");
			}

		}
		return rowInfoString.toString();
	}

	/**
	 * The drop records of a patched sqlite-jdbc (DB.getDropTableInfo()); a driver without them gives
	 * none. Reached by reflection, as the stock driver has no such method.
	 */
	private static Queue<?> dropTableInfoOf(DB db)
	{
		try
		{
			return (Queue<?>) db.getClass().getMethod("getDropTableInfo").invoke(db);
		}
		catch (ReflectiveOperationException e)
		{
			// An empty queue makes the caller's loop add nothing.
			return new java.util.LinkedList<Object>();
		}
	}

	/**
	 * Reads a public field of a drop record by name; a missing or inaccessible field reads as
	 * null.
	 */
	private static Object dropInfoField(Object info, String name)
	{
		try
		{
			return info.getClass().getField(name).get(info);
		}
		catch (ReflectiveOperationException e)
		{
			return null;
		}
	}

	/**
	 * Either the logger given to the constructor or a ConsoleLogger, so it is never null after
	 * construction.
	 */
	protected final Logger2 logger;

	/**
	 * The statement pools below are each built on first request by their getter and then reused
	 * for the table's life.
	 */
	volatile PreparedStatementPool insertSql = null;

	volatile PreparedStatementPool updateSql = null;

	volatile PreparedStatementPool deleteSql = null;

	volatile PreparedStatementPool deleteByIdsSql = null;

	volatile PreparedStatementPool selectSql = null;

	volatile PreparedStatementPool duplicatedRowsSql = null;

	volatile PreparedStatementPool deleteDuplicatesSql = null;

	/**
	 * Starts at 1 for the creator. addReference raises it, and drop lowers it and schedules the
	 * real drop when it reaches 0.
	 */
	private volatile int refCount = 1;

	/**
	 * The IndexSpecs below are built on first use by getQuery and getPrimaryKeyQuery. orderedQuery
	 * and orderedKeyQuery hold the keyed and order-only queries for primary-key order.
	 */
	volatile IndexSpec orderedQuery = null;

	volatile IndexSpec orderedKeyQuery = null;

	volatile IndexSpec primaryKeyQuery = null;

	/**
	 * Queries for explicit orderBy clauses. Order-only ones are keyed "(FS)"+orderBy and keyed
	 * ones "(RS)"+orderBy, so the same clause can have one of each.
	 */
	volatile Map<String, IndexSpec> queryCache = new ConcurrentHashMap<String, IndexSpec>();

	/**
	 * Same order as columnFields; getField relies on index i meaning the same column in both
	 * lists.
	 */
	volatile ArrayList<String> columnNames;

	volatile ArrayList<Field> columnFields;

	/**
	 * Taken from a pool on the first getConnection call; commit and rollback do nothing while it
	 * is null.
	 */
	volatile Connection connection = null;

	private volatile ArrayList<ArrayList<Field>> nestedFields;

	private volatile int nestingDepth = 1;

	/**
	 * Later rows given to setFirstInsertedRow must hold the very same objects at every nested
	 * path.
	 */
	private volatile T firstInsertedRow;

	/**
	 * When on, commit(false) commits periodically and rollback refuses.
	 */
	private volatile boolean autoCommit;

	/**
	 * Row count of this table. This variable is NOT reliable when the buffer is on
	 */
	private volatile long rowCount = 0;

	/**
	 * Has no rows and a no-op refresh. It is wrapped for empty buffer ranges and returned bare by
	 * getEmptyIterator.
	 */
	private final RowIterator<T> emptyResult = new RowIterator<T>()
	{
		public boolean hasNext()
		{
			return false;
		}

		public T next()
		{
			return null;
		}

		public void refresh()
		{
		}
	};

	/**
	 * Asked from the engine once, in getTableName, under the table's monitor.
	 */
	private volatile String tableName;

	/**
	 * Orders the sorted buffer; binarySearch and slice in listWithIndex assume this order.
	 */
	private final Comparator<T> comparator = new RowComparator<T>();

	/**
	 * autoCommit defaults to true and the logger to a ConsoleLogger.
	 */
	public TemporaryTable(TemporaryTableManager engine, Class<T> rowClass, boolean createOnFirstUse, int maxBufferSize)
	{
		this(engine, rowClass, createOnFirstUse, maxBufferSize, true);
	}

	public TemporaryTable(TemporaryTableManager engine, Class<T> rowClass, boolean createOnFirstUse, int maxBufferSize,
						  boolean autoCommit)
	{
		this(engine, rowClass, createOnFirstUse, maxBufferSize, autoCommit, null);
	}

	/**
	 * The buffer is preallocated with capacity maxBufferSize, and the TableSpec is derived once
	 * from rowClass.
	 */
	public TemporaryTable(TemporaryTableManager engine, Class<T> rowClass, boolean createOnFirstUse, int maxBufferSize,
						  boolean autoCommit, Logger2 logger)
	{
		this.engine = engine;
		this.rowClass = rowClass;
		this.maxBufferSize = maxBufferSize;
		this.buffer = new ArrayList<T>(maxBufferSize);
		this.tableSpec = TableSpec.Util.of(rowClass);
		this.createOnFirstUse = createOnFirstUse;
		this.autoCommit = autoCommit;
		this.logger = (logger != null) ? logger : new ConsoleLogger();
	}

	protected boolean isTemporary()
	{
		return true;
	}

	/**
	 * While buffered, count() reports the buffer size, so the addition is skipped and rowCount
	 * only tracks rows held by the SQL table.
	 */
	public void addRowCount(long count)
	{
		rowsWriteLock.lock();
		try
		{
			if (buffer != null)
			{
				// do nothing on buffer mode
				return;
			}
			rowCount += count;
		}
		finally
		{
			rowsWriteLock.unlock();
		}
	}

	/**
	 * Subclass fields come first, then each superclass's in turn, including static and private
	 * ones. For B extends A the result is B's declared fields followed by A's.
	 */
	public static List<Field> getAllFields(Class<?> clazz)
	{
		ArrayList<Field> fields = new ArrayList<Field>(64);
		Field[] declareFields = clazz.getDeclaredFields();
		for (Field field : declareFields)
		{
			fields.add(field);
		}
		Class<?> superClass = clazz.getSuperclass();
		if (superClass != null)
		{
			fields.addAll(getAllFields(superClass));
		}
		return fields;
	}

	/**
	 * Walks up the hierarchy until some class declares the name; returns null once Object has been
	 * searched.
	 */
	public static Field findField(Class<?> clazz, String name)
	{
		try
		{
			return clazz.getDeclaredField(name);
		}
		catch (NoSuchFieldException e)
		{
			Class<?> superClass = clazz.getSuperclass();
			if (clazz.getSuperclass() == null)
			{
				return null;
			}
			else
			{
				return findField(superClass, name);
			}
		}
	}

	/**
	 * Refused when creation failed or the table is dropped. Each successful call needs one more
	 * drop before the table is really dropped.
	 */
	public synchronized void addReference() throws SQLException
	{
		String errorPrefix = "[TemporaryTable.addReference] ";
		checkNotFailed(errorPrefix);

		if (dropped)
		{
			String msg = errorPrefix + "Table '" + getTableName() + "' has been dropped already";
			throw new SQLException(msg);
		}
		refCount += 1;
	}

	@SneakyThrows
	public void insert(T row)
	{
		// Held until the method ends, so a pending drop task cannot take writeLock during an
		// insert.
		readLock.lock();

		String errorPrefix = "[TemporaryTable.insert] ";
		try
		{
			checkNotFailed(errorPrefix);

			if (dropped)
			{
				String msg = errorPrefix + "Table '" + getTableName() + "' has been dropped already";
				throw new SQLException(msg);
			}

			rowsWriteLock.lock();
			try
			{
				// Example: with maxBufferSize 3, the first three inserts only append. The fourth
				// creates the table, moves the three buffered rows and then adds itself, giving
				// rowCount 4 when each addRow returns 1.
				if (buffer != null)
				{
					if (buffer.size() < maxBufferSize)
					{
						buffer.add(row);
						return;
					}

					// On failure createTable records createError and throws; the catch below then
					// wraps the exception.
					createTable();
					// A table made on first use starts empty, so the truncation in ensureFlushed
					// is not needed.
					if (createOnFirstUse)
					{
						flushed = true;
					}
					for (T bufferedRow : buffer)
					{
						int rowCountCurrent = engine.addRow(this, bufferedRow);
						rowCount += rowCountCurrent;
					}
					buffer.clear();
					// From now on every method takes the engine path; nothing sets the buffer
					// again.
					buffer = null;
				}

				int rowCountCurrent = engine.addRow(this, row);
				rowCount += rowCountCurrent;
			}
			finally
			{
				rowsWriteLock.unlock();
			}
		}
		catch (SQLException e)
		{
			String errorTableName = getTableName();
			String errorMessageFromException = e.getMessage();
			String moreInfoTableInfo = "";
			// Only for a missing-table message: adds this name's drop records and the engine's
			// listColumns(null) result to the message.
			if (errorMessageFromException.contains("No table") || errorMessageFromException.contains("no such table"))
			{
				final String dropTableInfo = "dropInfo=" + dumpDropTableInfo(this.connection, errorTableName);
				moreInfoTableInfo = dropTableInfo + " " + "tables=" + engine.listColumns(this, (String) null);
			}
			// The cause stays chained and its stack trace is also inlined into the message.
			throw new SQLException(errorPrefix + "Failed to insert " + row + " to table '" + errorTableName
					+ "' lTableRowsCount=" + rowCount + " " + moreInfoTableInfo
					+ " Reason = " + MessageUtil.getStackTrace(e, true), e);
		}
		finally
		{
			readLock.unlock();
		}
	}

	/**
	 * Narrows the row count to int.
	 */
	public int update(T oldRow, T newRow)
	{
		return (int) updateAndGetCount(oldRow, newRow);
	}

	public long updateAndGetCount(T oldRow, T newRow)
	{
		return update(oldRow, newRow, null);
	}

	@SneakyThrows
	public long update(T oldRow, T newRow, PreparedStatementPool statement)
	{
		// Rows must be equal by equals, which the message treats as the primary key; passing the
		// same object skips the equals call.
		if ((oldRow != newRow) && (!oldRow.equals(newRow)))
		{
			throw new SQLException("[TemporaryTable.update] Cannot update a row with different primary key");
		}
		readLock.lock();

		String str = "[TemporaryTable.update] ";
		try
		{
			checkNotFailed(str);
			if (this.dropped)
			{
				String str1 = str + "Table '" + getTableName() + "' has been dropped already";
				throw new SQLException(str1);
			}
			// Buffered update: the stored row found by key is changed in place. The result is 0
			// when no row matches and 1 otherwise.
			if (this.buffer != null)
			{
				this.rowsWriteLock.lock();
				try
				{
					sortBuffer();
					// Checked again under the lock because an insert or list on another thread may
					// have moved the buffer into the table meanwhile; if so, control falls through
					// to the engine path.
					if (this.buffer != null)
					{
						TableRow bufferedRow = ((EntryList<T>) this.buffer).find(oldRow);
						if (bufferedRow == null)
						{
							return 0L;
						}
						String[] keys = TableSpec.Util.primaryKeys(this.tableSpec);
						// primary key columns are left untouched
						nextField:
						for (Field field : getColumnFields())
						{
							String fieldName = field.getName();
							String[] keyNames = keys;
							for (String key : keyNames)
							{
								if (key.equals(fieldName))
								{
									continue nextField;
								}
							}
							// copyField throws for an unsupported type, and any fields copied
							// before it stay changed.
							copyField(field, (T) bufferedRow, newRow);
						}
						return 1L;
					}
				}
				finally
				{
					this.rowsWriteLock.unlock();
				}
			}
			ensureFlushed();
			// Truncates once if needed, then returns the engine's count of updated rows.
			return this.engine.updateRows(this, oldRow, newRow, statement);
		}
		catch (SQLException e)
		{
			throw new SQLException(str + "Failed to update " + oldRow + " on " + newRow + " on table '" +
					getTableName() + "' Reason = " + e.getMessage(), e);
		}
		finally
		{
			this.readLock.unlock();
		}
	}

	/** insert, declaring the SQLException it passes on (for the callers that catch it). */
	public void insertRow(T row) throws SQLException
	{
		insert(row);
	}

	/** delete, declaring the SQLException it passes on (for the callers that catch it). */
	public boolean deleteRow(T row) throws SQLException
	{
		return delete(row);
	}

	@SneakyThrows
	public boolean delete(T row)
	{
		readLock.lock();

		String str = "[TemporaryTable.delete] ";
		try
		{
			checkNotFailed(str);
			if (this.dropped)
			{
				String str1 = str + "Table '" + getTableName() + "' has been dropped already";
				throw new SQLException(str1);
			}
			this.rowsWriteLock.lock();
			try
			{
				// Removal from the in-memory list leaves rowCount alone, since count() reports the
				// buffer size while buffered.
				if (this.buffer != null)
				{
					sortBuffer();
					return this.buffer.remove(row);
				}
				ensureFlushed();
				// rowCount drops by the number of rows the engine reports removed; true when that
				// number is not 0.
				long l = this.engine.deleteRow(this, row);
				this.rowCount -= l;
				return l != 0L;
			}
			finally
			{
				this.rowsWriteLock.unlock();
			}
		}
		catch (SQLException e)
		{
			throw new SQLException(str + "Failed to delete " + row + " from table '" + getTableName() +
					"' Reason = " + e.getMessage(), e);
		}
		finally
		{
			this.readLock.unlock();
		}
	}

	@SneakyThrows
	public T deleteWithReturn(T row, PreparedStatementPool statement)
	{
		readLock.lock();

		String str = "[TemporaryTable.deleteWithReturn] ";
		try
		{
			checkNotFailed(str);
			if (this.dropped)
			{
				String str1 = str + "Table '" + getTableName() + "' has been dropped already";
				throw new SQLException(str1);
			}
			this.rowsWriteLock.lock();
			try
			{
				if (this.buffer != null)
				{
					sortBuffer();
					// A negative result means no buffered row has this key.
					int index = ((EntryList<T>) this.buffer).binarySearch(row);
					if (index < 0)
					{
						return null;
					}
					return this.buffer.remove(index);
				}
				ensureFlushed();
				// The row the engine's findRow returns is handed back, and rowCount is lowered by
				// one when it is not null.
				TableRow deletedRow = (TableRow) this.engine.findRow(this, statement, this.rowClass, row);
				if (deletedRow != null)
				{
					this.rowCount -= 1L;
				}
				return (T) deletedRow;
			}
			finally
			{
				this.rowsWriteLock.unlock();
			}
		}
		catch (SQLException e)
		{
			throw new SQLException(str + "Failed to delete " + row +
					" from table '" + getTableName() + "' Reason = " + e.getMessage(), e);
		}
		finally
		{
			this.readLock.unlock();
		}
	}

	/**
	 * Narrows the count from clear to int.
	 */
	public int clearAndCount()
	{
		return (int) clear();
	}

	@SneakyThrows
	public long clear()
	{
		readLock.lock();

		String str = "[TemporaryTable.clear] ";
		try
		{
			checkNotFailed(str);
			if (this.dropped)
			{
				String str1 = str + "Table '" + getTableName() + "' has been dropped already";
				throw new SQLException(str1);
			}
			this.rowsWriteLock.lock();
			try
			{
				long l;
				// Buffered: empties the list and returns how many rows it held.
				if (this.buffer != null)
				{
					int i = this.buffer.size();
					this.buffer.clear();
					return i;
				}
				// Returns the engine's countRows result and resets rowCount to 0.
				l = this.engine.countRows(this);
				this.rowCount = 0L;
				return l;
			}
			finally
			{
				this.rowsWriteLock.unlock();
			}
		}
		catch (SQLException e)
		{
			throw new SQLException(str + "Failed to clear table '" + getTableName() + "' Reason = " +
					e.getMessage(), e);
		}
		finally
		{
			this.readLock.unlock();
		}
	}

	/**
	 * Narrows count() to int.
	 */
	public int size2()
	{
		return (int) count();
	}

	@SneakyThrows
	public long count()
	{
		readLock.lock();

		String str = "[TemporaryTable.size] ";
		try
		{
			checkNotFailed(str);
			if (this.dropped)
			{
				String str1 = str + "Table '" + getTableName() + "' has been dropped already";
				throw new SQLException(str1);
			}
			this.rowsReadLock.lock();
			try
			{
				// Buffered: the buffer size; otherwise rowCount as kept by insert, delete and
				// addRowCount.
				if (this.buffer != null)
				{
					return this.buffer.size();
				}
				return this.rowCount;
			}
			finally
			{
				this.rowsReadLock.unlock();
			}
		}
		catch (SQLException e)
		{
			throw new SQLException(str + "Failed to get size of table '" + getTableName() +
					"' Reason = " + e.getMessage(), e);
		}
		finally
		{
			this.readLock.unlock();
		}
	}

	public T find(T key)
	{
		T t = findWithIndex(key, (IndexSpec) null);
		return t;
	}

	/**
	 * Passes key as both bounds, the same object, with limit 1; in buffered mode that selects the
	 * exact-key binary search.
	 */
	protected T findWithIndex(T key, IndexSpec index)
	{
		// Find by primary key
		RowIterator<T> iterator = listWithIndex(key, key, null, 1, 0, index);
		try
		{
			if (!iterator.hasNext())
			{
				return null;
			}
			return iterator.next();
		}
		finally
		{
			// Needed even when nothing is found: listWithIndex leaves readLock held for the
			// iterator, and refresh releases it.
			iterator.refresh();
		}
	}

	/**
	 * No upper bound and limit 1. In buffered mode this yields the first row whose key is at or
	 * after from.
	 */
	public T findByKey(T from) {
		return findInRangeOrdered(from, null, null, 0);
	}

	public T findInRange(T from, T to) {
		return findInRangeOrdered(from, to, null, 0);
	}

	/**
	 * listOrdered with limit 1; offset skips that many matching rows first.
	 */
	public T findInRangeOrdered(T from, T to, String orderBy, int offset)
	{
		RowIterator<T> iterator = listOrdered(from, to, orderBy, 1, offset);
		try
		{
			if (!iterator.hasNext()) {
				return null;
			}
			return iterator.next();
		}
		finally
		{
			iterator.refresh();
		}
	}

	/**
	 * A limit of -1 means no limit, and null bounds mean the whole table.
	 */
	public RowIterator<T> list()
	{
		return listPage(null, null, -1, 0);
	}

	/** The callers' name of list(): all rows of the table. */
	public RowIterator<T> rowIterator()
	{
		return list();
	}

	public RowIterator<T> openIterator() throws SQLException { return list(); }

	public RowIterator<T> listRange(T from, T to) {
		return listOrdered(from, to, null, -1, 0);
	}

	public RowIterator<T> listPage(T from, T to, int limit, int offset) {
		return listOrdered(from, to, null, limit, offset);
	}

	public RowIterator<T> listOrdered(T from, T to, String orderBy, int limit, int offset) {
		return listWithIndex(from, to, orderBy, limit, offset, null);
	}

	/**
	 * On success the read lock stays held and is released by the returned iterator.
	 */
	@SneakyThrows
	public RowIterator<T> listWithIndex(T from, T to, String orderBy, int limit, int offset, IndexSpec index)
	{
		readLock.lock();

		String str = "[TemporaryTable.list] ";
		try
		{
			checkNotFailed(str);

			if (dropped)
			{
				String str1 = str + "Table '" + getTableName() + "' has been dropped already";
				throw new SQLException(str1);
			}
			// An explicit order or index can only be served by SQL, so any buffered rows are first
			// moved into the table, just as an insert does on overflow.
			if ((this.buffer != null) && ((index != null) || (orderBy != null)))
			{
				this.rowsWriteLock.lock();
				try
				{
					if (this.buffer != null)
					{
						createTable();
						if (this.createOnFirstUse) {
							this.flushed = true;
						}
						for (TableRow bufferedRow : this.buffer)
						{
							int added = this.engine.addRow(this, (T) bufferedRow);
							this.rowCount += added;
						}
						this.buffer.clear();
						this.buffer = null;
					}
				}
				finally
				{
					this.rowsWriteLock.unlock();
				}
			}
			if (this.buffer != null)
			{
				// Sorting replaces the list and needs the write side. Slicing afterwards needs
				// only the read side, so several listers can share it.
				if (!(this.buffer instanceof EntryList<?>)) {
					this.rowsWriteLock.lock();
					try
					{
						sortBuffer();
					}
					finally
					{
						this.rowsWriteLock.unlock();
					}
				}
				boolean copy = true;
				// Exact-key mode needs from and to to be the same object, as find passes them;
				// equal but distinct objects take the range path.
				boolean exactKey = (from != null) && (from == to);
				this.rowsReadLock.lock();
				try
				{
					if (this.buffer != null)
					{
						EntryList<T> sortedBuffer = (EntryList<T>) this.buffer;
						int start;
						if (exactKey)
						{
							// An exact key matches at most one row, so any positive offset leaves
							// nothing.
							if (offset > 0) {
								return new LockedRowIterator<T>(this, this.emptyResult, this.readLock);
							}
							start = sortedBuffer.binarySearch(from);
							if (start < 0)
							{
								return new LockedRowIterator<T>(this, this.emptyResult, this.readLock);
							}
							EntryList<T> match = sortedBuffer.slice(start, start + 1, copy);
							Iterator<T> matchIterator = match.iterator();
							return new LockedRowIterator<T>(this, matchIterator, this.readLock);
						}
						start = 0;
						int end = sortedBuffer.size();
						if (from != null)
						{
							// A negative binarySearch result is read as -(insertion point)-1.
							// Example: for buffered keys [10,20,30], from 15 gives -2 and start 1.
							// to 30 is found at index 2, so end is 2 and only 20 is returned; a
							// found upper key is excluded.
							start = sortedBuffer.binarySearch(from);
							if (start < 0) {
								start = -(start + 1);
							}
						}
						if (to != null)
						{
							end = sortedBuffer.binarySearch(to);
							if (end < 0) {
								end = -(end + 1);
							}
						}
						if (offset > 0)
						{
							// The offset is applied after the bounds. start past end gives the
							// empty iterator, and start equal to end gives an empty slice.
							start += offset;
							if (start > end) {
								return new LockedRowIterator<T>(this, this.emptyResult, this.readLock);
							}
						}
						// Example: start 1, end 3 and limit 1 give end 2, so one row is returned.
						if (limit != -1) {
							end = Math.min(start + limit, end);
						}
						EntryList<T> range = sortedBuffer.slice(start, end, copy);
						Iterator<T> rangeIterator = range.iterator();
						return new LockedRowIterator<T>(this, rangeIterator, this.readLock);
					}
				}
				finally
				{
					this.rowsReadLock.unlock();
				}
			}
			// SQL path: truncate once if the table is not flushed. The engine's iterator takes
			// over readLock.
			ensureFlushed();
			return this.engine.openIterator(this, this.rowClass, from, to, this.readLock, orderBy, limit, offset, index);
		}
		catch (SQLException e)
		{
			this.readLock.unlock();
			throw new SQLException(str + "Failed to list on table '" + getTableName() + "' Reason = " + e.getMessage(), e);
		}
		catch (Throwable t)
		{
			this.readLock.unlock();
			throw new SQLException(t);
		}
	}

	@SneakyThrows
	public synchronized boolean drop()
	{
		// A failed creation reports false; an already dropped table reports true without touching
		// refCount.
		if ((created) && (this.createError != null)) {
			return false;
		}
		if (dropped) {
			return true;
		}
		// Each call lowers refCount. Only the call that reaches 0 schedules the drop and returns
		// true; the others return false.
		refCount -= 1;
		if (refCount == 0) {
			// Retries lockInterruptibly until writeLock is taken, logging on every tenth
			// interrupted attempt. Since writeLock waits for readLock holders, open iterators
			// delay the drop. Once the lock is held it drops the table, sets dropped, runs onDrop
			// and unlocks.
			Runnable dropTask = new Runnable()
			{
				public void run() {
					int attempts = 0;
					while (true) {
						try {
							attempts++;
							TemporaryTable.this.writeLock.lockInterruptibly();
							TemporaryTable.this.engine.dropTable(TemporaryTable.this);
							TemporaryTable.this.dropped = true;
							TemporaryTable.this.onDrop();
							TemporaryTable.this.writeLock.unlock();
							break;
						}
						catch (InterruptedException e) {
							if (attempts >= 10) {
								TemporaryTable.this.logger.log("[TemporaryTable.runnableObj][InterruptedException][" +
										attempts + "] Can't obtain writeLock to drop table - " +
										MessageUtil.getStackTrace(e, true));
								attempts = 0;
							}
						}
					}
				}
			};
			try {
				// The thread name joins the table name, the row class's simple name and the shared
				// counter.
				String str = this.tableName != null ? this.tableName : "";
				str = str + (this.rowClass != null ? this.rowClass.getSimpleName() : "");
				this.engine.getHelper().start(dropTask, "TemporaryTable-Drop-" + str + "-" +
						dropCounter.getAndIncrement(), false);
				return true;
			} catch (InterruptedException e) {
				String str = "[TemporaryTable.drop][Unexpected InterruptedException] " +
						e.getMessage();
				throw new SQLException(str, e);
			}
		}
		return false;
	}

	/**
	 * Hook run on the drop thread while writeLock is held and dropped is already true; empty here.
	 */
	protected void onDrop() {

	}

	/**
	 * Binds every column field in order. Example: columns a and b on table t give "INSERT INTO t (
	 * a, b) VALUES (?, ? ); ".
	 */
	public PreparedStatementPool getInsertSql() throws SQLException {
		if (insertSql == null) {
			List<Field> fields = new LinkedList<Field>();
			StringBuilder sql = new StringBuilder(256);
			sql.append("INSERT INTO ");
			sql.append(getTableName());
			sql.append(" ( ");
			StringBuilder placeholders = new StringBuilder(256);
			ArrayList<Field> columns = getColumnFields();
			for (int i1 = 0; i1 < columns.size(); i1++) {
				Field field = columns.get(i1);
				if (i1 != 0) {
					sql.append(", ");
					placeholders.append(", ");
				}
				sql.append(field.getName());
				placeholders.append("?");
				fields.add(field);
			}
			sql.append(") VALUES (");
			sql.append(placeholders);
			sql.append(" ); ");
			String sqlString = sql.toString();
			if (logger.isSqlStatementDebug()) {
				logger.log("[" + getTableName() + ".getInsertSQL] " + sqlString);
			}
			insertSql = new FieldStatementPool(sqlString, fields);
		}
		return insertSql;
	}

	protected boolean isColumn(Field field) {
		return ((Column) field.getAnnotation(Column.class) != null);
	}

	protected boolean isReadOnly(Field field) {
		return ((ReadOnly) field.getAnnotation(ReadOnly.class) != null);
	}

	public PreparedStatementPool getUpdateSql() throws SQLException {
		if (updateSql == null) {
			List<Field> fields = new LinkedList<Field>();
			String[] keys = TableSpec.Util.primaryKeys(tableSpec);
			StringBuilder sql = new StringBuilder(512);
			sql.append("UPDATE ");
			sql.append(getTableName());
			sql.append(" SET ");
			ArrayList<Field> columns = getColumnFields();
			boolean appended = false;
			for (int i1 = 0; i1 < columns.size(); i1++) {
				Field field = columns.get(i1);
				if (!isReadOnly(field))
				{

					if (appended) {
						sql.append(", ");
					}
					appended = true;
					sql.append(field.getName());
					fields.add(field);
					sql.append("=?");
				}
			}
			sql.append(" WHERE ");
			for (int i1 = 0; i1 < keys.length; i1++) {
				String str = keys[i1];
				if (i1 != 0) {
					sql.append(" AND ");
				}
				sql.append(str);
				sql.append("=?");
			}
			sql.append(" ; ");
			String sqlString = sql.toString();
			if (logger.isSqlStatementDebug()) {
				logger.log("[" + getTableName() + ".getUpdateSQL] " + sqlString);
			}
			updateSql = new FieldStatementPool(sqlString, fields);
		}
		return updateSql;
	}

	/**
	 * Key-only WHERE clause, e.g. "DELETE FROM t WHERE a=? AND b=? ; " for keys a and b; the pool
	 * gets no field list.
	 */
	public PreparedStatementPool getDeleteSql() {
		if (deleteSql == null) {
			String[] keys = TableSpec.Util.primaryKeys(tableSpec);
			StringBuilder sql = new StringBuilder(256);
			sql.append("DELETE FROM ");
			sql.append(getTableName());
			sql.append(" WHERE ");
			for (int j = 0; j < keys.length; j++) {
				String str = keys[j];
				if (j != 0) {
					sql.append(" AND ");
				}
				sql.append(str);
				sql.append("=?");
			}
			sql.append(" ; ");
			String sqlString = sql.toString();
			if (logger.isSqlStatementDebug()) {
				logger.log("[" + getTableName() + ".getDeleteSQL] " + sqlString);
			}

			deleteSql = new PreparedStatementPool(sqlString);
		}
		return deleteSql;
	}

	/**
	 * Built once from the column fields and primary keys.
	 */
	public IndexSpec getPrimaryKeyQuery() throws SQLException {
		if (primaryKeyQuery == null) {
			String[] keys = TableSpec.Util.primaryKeys(tableSpec);
			primaryKeyQuery = QueryFactory.createPrimaryKeyQuery(getTableName(),
					getColumnFields(), keys, logger);
		}
		return primaryKeyQuery;
	}

	public IndexSpec getQuery(boolean orderOnly, String orderBy) throws SQLException
	{
		// With an explicit clause, two threads may build the same query; putIfAbsent keeps the
		// first, and the loser's sortOrder is closed so only the cached one stays open.
		if (orderBy != null) {
			IndexSpec query;
			if (orderOnly) {
				String cacheKey = "(FS)" + orderBy;
				query = this.queryCache.get(cacheKey);
				if (query == null) {
					query = QueryFactory.createOrderedQuery(getTableName(), getColumnFields(), orderBy, this.logger);
					IndexSpec existing = this.queryCache.putIfAbsent(cacheKey, query);
					if (existing != null) {
						if (query.sortOrder != null) {
							query.sortOrder.close();
						}
						query = existing;
					}
				}
			} else {
				String cacheKey = "(RS)" + orderBy;
				query = this.queryCache.get(cacheKey);
				if (query == null) {
					String[] keys = TableSpec.Util.primaryKeys(this.tableSpec);
					TemporaryTable$SortOrder[] orders = TableSpec.Util.sortOrders(this.tableSpec);
					query = QueryFactory.createKeyedOrderedQuery(getTableName(), getColumnFields(), keys, orders, orderBy,
							this.logger);
					IndexSpec existing = this.queryCache.putIfAbsent(cacheKey, query);
					if (existing != null) {
						if (query.sortOrder != null) {
							query.sortOrder.close();
						}
						query = existing;
					}
				}
			}
			return query;
		}
		// Without a clause the key order is used: each key, a space, then the text of its sort
		// order, joined by ", ".
		String[] keys = TableSpec.Util.primaryKeys(this.tableSpec);
		TemporaryTable$SortOrder[] orders = TableSpec.Util.sortOrders(this.tableSpec);
		StringBuffer orderByBuffer = new StringBuffer(512);
		for (int i = 0; i < keys.length; i++) {
			if (i > 0) {
				orderByBuffer.append(", ");
			}
			orderByBuffer.append(keys[i]);
			orderByBuffer.append(" ");
			orderByBuffer.append(orders[i].toString());
		}
		String keyOrderBy = orderByBuffer.toString();
		// Order-only queries get just the clause; keyed ones also get the keys and their sort
		// orders.
		if (orderOnly) {
			if (this.orderedKeyQuery == null) {
				this.orderedKeyQuery = QueryFactory.createOrderedQuery(getTableName(), getColumnFields(), keyOrderBy, this.logger);
			}
			return this.orderedKeyQuery;
		}
		if (this.orderedQuery == null) {
			this.orderedQuery = QueryFactory.createKeyedOrderedQuery(getTableName(), getColumnFields(), keys, orders, keyOrderBy,
					this.logger);
		}
		return this.orderedQuery;
	}

	/**
	 * Selects every row whose key occurs more than once by joining the table with a GROUP BY ...
	 * HAVING cnt>1 subquery on each key column. Rows are ordered by tbl.key with the sort-order
	 * text appended directly after it.
	 */
	public PreparedStatementPool getDuplicatedRowsSql()
	{
		if (this.duplicatedRowsSql == null)
		{
			String[] keys = TableSpec.Util.primaryKeys(this.tableSpec);
			StringBuilder sql = new StringBuilder(1024);

			sql.append("SELECT * FROM ").append(getTableName()).append(" AS tbl ");
			sql.append("INNER JOIN ( SELECT ");
			for (int i = 0; i < keys.length; i++)
			{
				if (i != 0) {
					sql.append(", ");
				}
				sql.append(keys[i]);
			}
			sql.append(", COUNT(*) AS cnt FROM ").append(getTableName()).append(" GROUP BY ");
			for (int i = 0; i < keys.length; i++)
			{
				if (i != 0) {
					sql.append(", ");
				}
				sql.append(keys[i]);
			}
			sql.append(" HAVING cnt>1 ) AS NonUniqueKeys ");
			sql.append(" ON ");
			for (int i = 0; i < keys.length; i++)
			{
				if (i != 0) {
					sql.append(" AND ");
				}
				sql.append("tbl.").append(keys[i]).append("=").append("NonUniqueKeys.").append(keys[i]);
			}
			sql.append(" ORDER BY ");
			TemporaryTable$SortOrder[] orders = TableSpec.Util.sortOrders(this.tableSpec);
			for (int i = 0; i < keys.length; i++)
			{
				if (i != 0) {
					sql.append(", ");
				}
				sql.append("tbl.").append(keys[i]).append(orders[i].toString());
			}
			String str = sql.toString();
			if (this.logger.isSqlStatementDebug()) {
				this.logger.log("[" + getTableName() + ".getDuplicatedRowsSQL] " + str);
			}
			this.duplicatedRowsSql = new PreparedStatementPool(str);
		}
		return this.duplicatedRowsSql;
	}

	/**
	 * Keeps the row with the smallest rowid in each key group and deletes the others.
	 */
	public PreparedStatementPool getDeleteDuplicatesSql()
	{
		if (this.deleteDuplicatesSql == null)
		{
			String[] keys = TableSpec.Util.primaryKeys(this.tableSpec);
			StringBuilder sql = new StringBuilder(1024);
			sql.append("DELETE FROM ").append(getTableName());
			sql.append(" WHERE rowid NOT IN ( ");
			sql.append("SELECT MIN(rowid)");
			sql.append(" FROM ").append(getTableName()).append(" GROUP BY ");
			for (int i = 0; i < keys.length; i++)
			{
				if (i != 0) {
					sql.append(", ");
				}
				sql.append(keys[i]);
			}
			sql.append(" )");
			String sqlString = sql.toString();
			if (this.logger.isSqlStatementDebug()) {
				this.logger.log("[" + getTableName() + ".deleteDuplicatedRowsSQL] " + sqlString);
			}
			this.deleteDuplicatesSql = new PreparedStatementPool(sqlString);
		}
		return this.deleteDuplicatesSql;
	}

	public TableSpec getTableSpec()
	{
		return this.tableSpec;
	}

	/**
	 * Built once from getColumnFields, so the names follow the same order.
	 */
	public ArrayList<String> getColumnNames() throws SQLException
	{
		if (this.columnNames == null)
		{
			ArrayList<String> names = new ArrayList<String>(16);
			Iterator<Field> iterator = getColumnFields().iterator();
			while (iterator.hasNext())
			{
				Field field = iterator.next();
				names.add(field.getName());
			}
			this.columnNames = names;
		}
		return this.columnNames;
	}

	public ArrayList<Field> getColumnFields() throws SQLException
	{
		if (this.columnFields == null)
		{
			ArrayList<Field> fields = new ArrayList<Field>(16);
			List<Field> allFields = getAllFields(this.rowClass);
			if (allFields.size() == 0)
			{
				String msg = "[SQLiteStore.getColumnFields] Class " + this.rowClass.getSimpleName() + " doesn't contain any fields";
				throw new SQLException(msg);
			}
			Iterator<Field> iterator = allFields.iterator();
			while (iterator.hasNext())
			{
				Field field = iterator.next();
				if (!isColumn(field)) {
					continue;
				}
				fields.add(field);
			}
			this.columnFields = fields;
		}
		return this.columnFields;
	}

	/**
	 * Built once using the nestingDepth current at that moment; setNestingDepth has no effect
	 * after this first call.
	 */
	public ArrayList<ArrayList<Field>> getNestedFields()
	{
		if (this.nestedFields == null) {
			this.nestedFields = collectNestedFields(this.rowClass, 1, new ArrayList<Field>(this.nestingDepth));
		}
		return this.nestedFields;
	}

	private ArrayList<ArrayList<Field>> collectNestedFields(Class<?> clasz, int depth, ArrayList<Field> prefix)
	{
		if (depth > this.nestingDepth) {
			return new ArrayList<ArrayList<Field>>(0);
		}
		ArrayList<ArrayList<Field>> paths = new ArrayList<ArrayList<Field>>(16);
		List<Field> fields = getAllFields(clasz);
		Iterator<Field> iterator = fields.iterator();
		while (iterator.hasNext())
		{
			Field field = iterator.next();
			field.setAccessible(true);
			ArrayList<Field> path = (ArrayList<Field>) prefix.clone();
			path.add(field);
			if ((NestedRow) field.getAnnotation(NestedRow.class) != null) {
				paths.add(path);
			} else if (depth < this.nestingDepth)
			{
				ArrayList<ArrayList<Field>> subPaths = collectNestedFields(field.getType(), depth + 1, path);
				paths.addAll(subPaths);
			}
		}
		return paths;
	}

	/**
	 * The name's position in getColumnNames picks the same position in getColumnFields; an unknown
	 * name gives null.
	 */
	public Field getField(String name) throws SQLException
	{
		ArrayList<Field> fields = getColumnFields();
		int i = getColumnNames().indexOf(name);
		if (i == -1) {
			return null;
		}
		return (Field) fields.get(i);
	}

	public Class<T> getRowClass()
	{
		return this.rowClass;
	}

	/**
	 * A new, empty table of the same rows on the same manager and settings: the listing iterators
	 * (ObsFolderIterator, LocalFolderIterator) drop or close a partly filled table and list again into this one.
	 */
	public TemporaryTable<T> recreate()
	{
		return new TemporaryTable<T>(engine, rowClass, createOnFirstUse, maxBufferSize, autoCommit, logger);
	}

	/**
	 * Double-checked so the engine is asked for the name only once.
	 */
	public String getTableName()
	{
		if (this.tableName == null) {
			synchronized (this)
			{
				if (this.tableName == null) {
					this.tableName = this.engine.getTableName(this);
				}
			}
		}
		return this.tableName;
	}

	public boolean isFlushed()
	{
		return this.flushed;
	}

	public RowIterator<T> getEmptyIterator()
	{
		return this.emptyResult;
	}

	/**
	 * Later calls return the first connection whatever pool they pass.
	 */
	public synchronized Connection getConnection(ConnectionPool pool)
	{
		if (this.connection == null) {
			this.connection = pool.getConnection();
		}
		return this.connection;
	}

	public void setFirstInsertedRow(T object) throws SQLException
	{
		// Follows each nested path through both rows and requires the very same object, by
		// identity, at its end. Otherwise it throws and names the path, e.g. "x.y.".
		if (this.firstInsertedRow != null) {
			try {
				Iterator<ArrayList<Field>> iter = getNestedFields().iterator();
				while (iter.hasNext())
				{
					String tmp = "";
					ArrayList<Field> nestedFields = iter.next();

					Object saved = this.firstInsertedRow;
					Object self = object;

					Iterator<Field> tmpIter = nestedFields.iterator();
					while (tmpIter.hasNext())
					{
						Field field = tmpIter.next();
						tmp = tmp + field.getName() + ".";
						saved = field.get(saved);
						self = field.get(self);
					}
					if (saved != self)
					{
						throw new SQLException("[TemporaryTable.setFirstInsertedRow] Field '" + tmp +
								"' of inserted row cannot be different from the first inserted row.  " +
								"oSaved='" + String.valueOf(saved) + " oNew='" + String.valueOf(self));
					}
				}
			}
			catch (IllegalAccessException e)
			{
				throw new SQLException("[TemporaryTable.setFirstInsertedRow] Unexpected IllegalAccessException " + e.getMessage(), e);
			}
		}
		else {
			// Only one row can be stored. A caller that loses the race re-enters and is checked
			// against the stored row.
			synchronized (this)
			{
				if (this.firstInsertedRow == null) {
					this.firstInsertedRow = object;
				} else {
					setFirstInsertedRow(object);
				}
			}
		}
	}

	public T getFirstInsertedRow()
	{
		return this.firstInsertedRow;
	}

	public void commitIfDue()
	{
		commit(false);
	}

	/**
	 * Commits when forced, or with auto commit on every 1024th call.
	 */
	@SneakyThrows
	public synchronized void commit(boolean force)
	{
		// force short-circuits, so only unforced calls with autoCommit raise the counter.
		// (++commitCount & 0x3FF) == 0 holds at 1024, 2048 and so on; with no connection the
		// counter still advances.
		if ((force || (this.autoCommit && ((++this.commitCount & 0x3FF) == 0))) && this.connection != null)
		{
			this.connection.commit();
		}
	}

	/**
	 * Rollback is only meaningful when commits are explicit, so autoCommit tables refuse it.
	 */
	public synchronized void rollback() throws SQLException
	{
		if (this.autoCommit) {
			throw new SQLException("Cannot rollback when auto commit is set.");
		}
		if (this.connection != null) {
			this.connection.rollback();
		}
	}

	/**
	 * Primitives are copied through typed accessors; byte[], String, enums, Serializable,
	 * DataObject and List values are copied by reference. Anything else, including primitive char,
	 * float and double, throws SQLException.
	 */
	private void copyField(Field field, T targetRow, T sourceRow) throws SQLException
	{
		Class<?> type = field.getType();
		try
		{
			field.setAccessible(true);
			if (Boolean.TYPE.equals(type)) {
				field.setBoolean(targetRow, field.getBoolean(sourceRow));
			} else if (Byte.TYPE.equals(type)) {
				field.setByte(targetRow, field.getByte(sourceRow));
			} else if (Short.TYPE.equals(type)) {
				field.setShort(targetRow, field.getShort(sourceRow));
			} else if (Integer.TYPE.equals(type)) {
				field.setInt(targetRow, field.getInt(sourceRow));
			} else if (Long.TYPE.equals(type)) {
				field.setLong(targetRow, field.getLong(sourceRow));
			} else if (byteArrayClass.equals(type)) {
				field.set(targetRow, (byte[]) field.get(sourceRow));
			} else {
				if ((!String.class.equals(type)) &&
						(!Enum.class.isAssignableFrom(type)) &&
						(!Serializable.class.isAssignableFrom(type)) &&
						(!DataObject.class.isAssignableFrom(type)) &&
						(!List.class.isAssignableFrom(type))) {
					throw new SQLException("[TemporaryTable.updateField] Class " + type.getCanonicalName() + " not supported");
				}
				field.set(targetRow, field.get(sourceRow));
			}
		} catch (IllegalArgumentException e) {
			throw new SQLException("[TemporaryTable.updateField] Unexpected IllegalArgumentException " + e.getMessage(), e);
		} catch (IllegalAccessException e) {
			throw new SQLException("[TemporaryTable.updateField] Unexpected IllegalAccessException " + e.getMessage(), e);
		}
	}

	/**
	 * Wraps the rows in a sorted EntryList; rowCount is reset because it is not used while rows
	 * are buffered.
	 */
	private void sortBuffer()
	{
		if ((this.buffer == null) || ((this.buffer instanceof EntryList)))
		{
			return;
		}
		this.buffer = new EntryList<T>(this.buffer, this.comparator, this.listClass);
		this.rowCount = 0L;
	}

	/**
	 * Double-checked under the monitor so the engine truncates the table at most once.
	 */
	private void ensureFlushed()
	{
		if (this.flushed) {
			return;
		}
		synchronized (this)
		{
			if (!this.flushed)
			{
				this.engine.truncateTable(this);
				this.flushed = true;
			}
		}
	}

	public boolean isDropped()
	{
		return this.dropped;
	}

	/**
	 * Must be called before the first getNestedFields to take effect.
	 */
	public void setNestingDepth(int value)
	{
		this.nestingDepth = value;
	}

	/**
	 * A new empty table with the same engine, class, createOnFirstUse and buffer size. autoCommit
	 * and the logger take the constructor defaults, and no rows are copied.
	 */
	public TemporaryTable<T> copy()
	{
		return new TemporaryTable<T>(this.engine, this.rowClass, this.createOnFirstUse, this.maxBufferSize);
	}

	/**
	 * setCacheEnabled is asked to make the table, and listColumns must then find it. Any failure
	 * is stored in createError and rethrown, but created stays false, so a later call tries again.
	 */
	private void createTable() throws SQLException
	{
		if (created)
		{
			return;
		}
		synchronized (this) {
			if (created) {
				return;
			}
			try {
				engine.setCacheEnabled(this, createOnFirstUse);
				java.util.Collection<?> tables = engine.listColumns(this, getTableName());
				if (tables.size() > 0) {
					created = true;
				}	else {
					throw new Exception("No table \"" + getTableName() + "\" can be found after create table");
				}
			} catch (SQLException e) {
				this.createError = e;
				throw e;
			} catch (Throwable t) {
				this.createError = new SQLException("Failed to create table " + getTableName() +
						". Error=" + MessageUtil.getStackTrace(t, true), t);
				throw this.createError;
			}
		}
	}

	/**
	 * Reports a stored creation error only when created is also true.
	 */
	private void checkNotFailed(String str) throws SQLException
	{
		if ((this.created) && (this.createError != null))
		{
			throw new SQLException(str + "Table '" + getTableName() + "' cannot be created. Error=" +
					MessageUtil.getStackTrace(this.createError, true));
		}
	}

	public int getRefCount()
	{
		return this.refCount;
	}

	/**
	 * Only a full batch uses the cached statement. A shorter list, such as a final batch of 37
	 * when batchSize is 100, gets a new uncached statement with 37 placeholders.
	 */
	public PreparedStatementPool getDeleteByIdsSql(List<IdEntry> rowIds,
												   String idColumn, int batchSize)
	{
		if (batchSize != rowIds.size()) {
			return buildDeleteByIdsSql(idColumn, rowIds.size());
		}
		if (this.deleteByIdsSql == null) {
			this.deleteByIdsSql = buildDeleteByIdsSql(idColumn, batchSize);
		}
		return this.deleteByIdsSql;
	}

	/**
	 * Example: count 3 with column id gives "DELETE FROM t WHERE id IN (?, ?, ?)".
	 */
	private PreparedStatementPool buildDeleteByIdsSql(String idColumn, int count)
	{
		StringBuilder sql = new StringBuilder("DELETE FROM ");
		sql.append(this.tableName);
		sql.append(" WHERE ").append(idColumn).append(" IN (");
		for (int i = 0; i < count; i++)
		{
			sql.append("?");
			if (i < count - 1) {
				sql.append(", ");
			}
		}
		sql.append(")");
		String str = sql.toString();
		if (this.logger.isSqlStatementDebug()) {
			this.logger.log("[" + getTableName() + ".getDeleteByIdsSQL] " + str);
		}
		return new PreparedStatementPool(str);
	}

	/**
	 * Rows that are not RowWithId give 0 without locking. Buffered: each id is matched by a linear
	 * scan, and the first buffered row with that id is removed. Flushed: the engine's count is
	 * subtracted from rowCount.
	 */
	public int deleteByIds(List<IdEntry> ids, String idColumn, int batchSize) throws SQLException
	{
		if (!RowWithId.class.isAssignableFrom(this.rowClass)) {
			return 0;
		}
		readLock.lock();

		String str = "[TemporaryTable.deleteByIds] ";
		try
		{
			checkNotFailed(str);
			if (this.dropped)
			{
				String str1 = str + "Table '" + this.tableName + "' " + "has been dropped already";
				throw new SQLException(str1);
			}
			this.rowsWriteLock.lock();
			try
			{
				int deleted = 0;
				if (this.buffer != null)
				{
					sortBuffer();
					Iterator<IdEntry> iter = ids.iterator();
					while (iter.hasNext())
					{
						IdEntry id = iter.next();
						if (this.buffer == null)
						{
							break;
						}
						Iterator<T> iterator = this.buffer.iterator();
						while (iterator.hasNext())
						{
							RowWithId bufferedRow = (RowWithId) iterator.next();
							if (bufferedRow.getId() == id.getId())
							{
								deleted += (this.buffer.remove(bufferedRow)) ? 1 : 0;
								break;
							}
						}
					}
					int i = deleted;
					return i;
				}
				ensureFlushed();
				deleted += this.engine.deleteByIds(this, ids, idColumn, batchSize);
				synchronized (this)
				{
					this.rowCount -= deleted;
					return deleted;
				}
			}
			finally
			{
				this.rowsWriteLock.unlock();
			}
		}
		catch (SQLException e)
		{
			throw new SQLException(str + "Failed to do bulk deletion from table '" + this.tableName +
					"' Reason = " + e.getMessage(), e);
		}
		finally
		{
			this.readLock.unlock();
		}
	}

	/**
	 * Temporary tables are listed from sqlite_temp_master and others from sqlite_master; a
	 * non-null name adds a "name = ?" placeholder.
	 */
	public PreparedStatementPool getTablesSql(String name)
	{
		StringBuilder sql = new StringBuilder("SELECT name FROM ");
		sql.append(isTemporary() ? "sqlite_temp_master" : "sqlite_master");
		sql.append(" WHERE type = 'table'");
		if (name != null) {
			sql.append(" AND name = ?");
		}
		String str = sql.toString();
		if (this.logger.isSqlStatementDebug()) {
			this.logger.log("[" + getTableName() + ".getTablesSQL] " + str);
		}
		return new PreparedStatementPool(str);
	}

	/**
	 * Returns the engine's temp directory, not a per-table file.
	 */
	public File getDbFile()
	{
		return this.engine.getTempDirectory();
	}

	/**
	 * Forwards flag to engine.setDebug only once refCount has reached 0.
	 */
	public void commitWhenUnreferenced(boolean flag)
	{
		synchronized (this) {
			if (this.refCount != 0) {
				return;
			}
		}
		this.engine.setDebug(flag);
	}

	public Logger2 getLogger()
	{
		return this.logger;
	}

	/**
	 * Returns copy(): a new empty table, not a copy of the rows.
	 */
	@Override
	public Object clone() {
		return copy();
	}

	// The names the table engine TempDatabase (007 SQLiteStore) calls these members by.
	public String getName() { return getTableName(); }
	/**
	 * These aliases forward to the methods above and return the same results.
	 */
	public ArrayList<Field> getColumns() throws SQLException { return getColumnFields(); }
	public Field getColumn(String name) throws SQLException { return getField(name); }
	public TableSpec getSpec() { return getTableSpec(); }
	public PreparedStatementPool getInsertStatements() throws SQLException { return getInsertSql(); }
	public PreparedStatementPool getUpdateStatements() throws SQLException { return getUpdateSql(); }
	public PreparedStatementPool getDeleteStatements() { return getDeleteSql(); }
	public PreparedStatementPool getDuplicatesQueryStatements() { return getDuplicatedRowsSql(); }
	public PreparedStatementPool getDeleteDuplicatesStatements() { return getDeleteDuplicatesSql(); }
	public IndexSpec getExactMatchQuery() throws SQLException { return getPrimaryKeyQuery(); }
	public IndexSpec getRangeQuery(boolean orderOnly, String orderBy) throws SQLException { return getQuery(orderOnly, orderBy); }
	public PreparedStatementPool getTableNamesStatements(String name) { return getTablesSql(name); }
	public PreparedStatementPool getBatchStatements(List<IdEntry> ids, String idColumn, int batchSize) { return getDeleteByIdsSql(ids, idColumn, batchSize); }
	/** Called by the engine after each write: commits every 1024th write when auto commit is on. */
	public void markModified() { commitIfDue(); }
	/**
	 * True once the drop task has run.
	 */
	public boolean isClosed() { return isDropped(); }
	/** The engine's unique index is built once, by ensureFlushed; a table created with its keys counts as flushed. */
	public boolean isIndexed() { return isFlushed(); }
	/**
	 * Setting true makes createTable skip creation and lets checkNotFailed report a stored
	 * createError.
	 */
	public void setInitialized(boolean value) { this.created = value; }
	/**
	 * Same rule as addRowCount: ignored while buffered.
	 */
	public void adjustRowCount(long count) { addRowCount(count); }
	/**
	 * The same Class object as byteArrayClass.
	 */
	public final static Class<?> BYTE_ARRAY_CLASS = byteArrayClass;

	/** Written for this build: the column constraint TempDatabase appends to key columns (SQL text). */
	public enum NotNull { YES; @Override public String toString() { return " NOT NULL "; } }

	/** Written for this build: the table constraint TempDatabase puts before the key column list (SQL text). */
	public enum PrimaryKey { YES; @Override public String toString() { return "PRIMARY KEY"; } }
}
