/*
 * Stores cache rows in a SQL-backed temporary table and keeps a usage monitor in step with each
 * row's size. When a limited monitor reports its limit exceeded, it swaps out the rows with the
 * oldest last access. Public put, insert, update, getObject and delete wrap TemporaryTable calls
 * in writeLock2 for writes or getLock for reads, with optional timing and matching calls on an
 * optional FileCacheBooster. Writes go through saveCache, which uses the entry state to choose
 * insert, update or a last-access touch, then swaps out on the calling thread or triggers a
 * SwapTask. The constructor requires each row class to declare exactly one long column field for
 * last access and one for size, both found by annotation.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.backup.cmd.PreparedStatementPool;
import java.lang.reflect.Field;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.locks.Lock;

/**
 * A cache class based on file system to store data which has a relatively large number
 * in run time.
 * <p>
 * Instance of file cache is thread safe.
 */
public class FileCache extends TemporaryTable
	implements
		CacheLifecycle
{
	/**
	 * Prefix "[FilCc@<tableName>-<hashCode>] " placed on every log line and exception message from
	 * this cache.
	 */
	private final String logPrefix;
	/**
	 * Taken from the constructor's ordered flag. When true, updates read the stored size first so
	 * that usage is charged only the difference.
	 */
	private final boolean trackUpdateSize;
	private final UsageMonitor usageMonitor;

	/**
	 * getLock guards reads (getObject and the usage recount), and writeLock2 guards table and
	 * booster writes and the swap-out pass. Both locks come from the caller.
	 */
	private final Lock getLock;
	private final Lock writeLock2;
	/**
	 * Optional; when it is non-null, inserts, updates, deletes, gets, clears and swap-out deletes
	 * are also applied to it.
	 */
	private final FileCacheBooster booster;
	/**
	 * Null unless the monitor is a LimitedUsageMonitor with an executor; when null, excess usage
	 * is swapped out inline by swapOutExcess.
	 */
	private final SwapTask swapper;

	/**
	 * Set when the last-access field is also read-only; updateLastAccess then throws instead of
	 * writing.
	 */
	private boolean readOnly = false;
	private Field lastAccessField = null;
	private Field sizeField = null;
	/**
	 * Lazily built statements and scans, dropped again by onInit. They are volatile so that a
	 * rebuilt instance is seen by other threads.
	 */
	private volatile ValueList updateLastAccessStatement = null;
	private volatile ValueList deleteWithSizeStatement = null;
	private volatile IndexScan swapOutQuery = null;
	private volatile IndexScan sizeQuery = null;

	/**
	 * Per-operation counters: start() is called on request and complete() on success. They are
	 * only printed in the summary written by createTable.
	 */
	private final OperationCounter insertCounter = new OperationCounter();
	private final OperationCounter updateCounter = new OperationCounter();
	private final OperationCounter getCounter = new OperationCounter();
	private final OperationCounter deleteCounter = new OperationCounter();
	private final OperationCounter swapOutCounter = new OperationCounter();
	
	/**
	 * Elapsed milliseconds, recorded only when the log options report isTimed.
	 */
	private final TimingStats insertTime = new TimingStats();
	private final TimingStats updateTime = new TimingStats();
	private final TimingStats updateLastAccessTime = new TimingStats();
	private final TimingStats getTime = new TimingStats();
	private final TimingStats deleteTime = new TimingStats();
	private final TimingStats swapOutLoadTime = new TimingStats();
	private final TimingStats swapOutDeleteTime = new TimingStats();
	private final TimingStats swapOutUpdateTime = new TimingStats();

	public FileCache(String tableName, DatabaseAccess tableFile, Class rowClass, boolean persistent, boolean ordered,
	                 UsageMonitor usageMonitor, CacheLogOptions logOptions, Lock getLock, Lock writeLock, FileCacheBooster booster)
	{
		super(tableFile, rowClass, persistent, 0, true, logOptions);
		this.booster = booster;
		// The booster receives isAvailable() as its shareTemp flag, so its group tables report the
		// same availability as this table.
		if (this.booster != null)
			this.booster.initialize(tableFile.getTempDirectory(), persistent, true, isAvailable(), logOptions);

		// For example, a table named Items gives the prefix "[FilCc@Items-<hashCode>] ".
		final String cacheId = "FilCc@" + tableName + "-" + hashCode();
		this.logPrefix = "[" + cacheId + "] ";
		
		this.trackUpdateSize = ordered;
		this.usageMonitor = usageMonitor;
		if (this.usageMonitor == null)
			throw new RuntimeException(this.logPrefix + "usageMonitor is NULL");
		this.getLock = getLock;
		this.writeLock2 = writeLock;
		 
		// Find out annotations on fields
		final List<Field> allFields = getObjectFields(rowClass);
		// A field matching the key annotation becomes the last-access column, and one matching the
		// index annotation becomes the size column. Each must be a long @Column field and may be
		// declared only once; because of the else-if, a field with both annotations counts only as
		// last access.
		for (Field field : allFields)
		{
			if (CacheAnnotations.hasKeyAnnotation(field))
			{
				if (lastAccessField != null)
					throw new RuntimeException(this.logPrefix + "Field '" + lastAccessField.getName() + "' already defined as annotation '@CacheLastAccess'");
				if (!isColumnField(field))
					throw new RuntimeException(this.logPrefix + "Field '" + field.getName() + "' is also required to defined with annotation '@Column'");
				// A read-only last-access field is accepted here, but it makes later last-access
				// updates throw.
				if (isReadOnlyField(field))
					readOnly = true;
				if (!long.class.equals(field.getType()))
					throw new RuntimeException(this.logPrefix + "Field '" + field.getName() + "' is required to defined with type 'long'");
				lastAccessField = field;
				// setAccessible lets getLong and setLong reach private fields of the row class.
				lastAccessField.setAccessible(true);
			}
			else if (CacheAnnotations.hasIndexAnnotation(field))
			{
				if (sizeField != null)
					throw new RuntimeException(this.logPrefix + "Field '" + sizeField.getName() + "' already defined as annotation '@CacheSize'");
				if (!isColumnField(field))
					throw new RuntimeException(this.logPrefix + "Field '" + field.getName() + "' is also required to defined with annotation '@Column'");
				if (!long.class.equals(field.getType()))
					throw new RuntimeException(this.logPrefix + "Field '" + field.getName() + "' is required to defined with type 'long'");
				sizeField = field;
				sizeField.setAccessible(true);
			}
		}
		if (lastAccessField == null)
			throw new RuntimeException(this.logPrefix + "@CacheLastAccess is NOT defined");
		if (sizeField == null)
			throw new RuntimeException(this.logPrefix + "@CacheSize is NOT defined");
		// Only a LimitedUsageMonitor with an executor gets a SwapTask; in every other case
		// saveCache calls swapOutExcess on the writing thread.
		if (!(this.usageMonitor instanceof LimitedUsageMonitor) || ((LimitedUsageMonitor)this.usageMonitor).getExecutor() == null)
			this.swapper = null;
		else
			this.swapper = new SwapTask(this, (LimitedUsageMonitor)this.usageMonitor, cacheId);
	}
	
	/**
	 * Closes the lazily built statements and index scans, and sets them to null so their getters
	 * rebuild them on next use.
	 */
	@Override
	protected void onInit()
	{
		if (updateLastAccessStatement != null)
		{
			updateLastAccessStatement.close();
			updateLastAccessStatement = null;
		}
		if (deleteWithSizeStatement != null)
		{
			deleteWithSizeStatement.close();
			deleteWithSizeStatement = null;
		}
		if (swapOutQuery != null)
		{
			PreparedStatementPool statement = swapOutQuery.getIndex();
			if (statement != null)
				statement.close();
			swapOutQuery = null;
		}
		if (sizeQuery != null)
		{
			PreparedStatementPool statement = sizeQuery.getIndex();
			if (statement != null)
				statement.close();
			sizeQuery = null;
		}
	}

	/**
	 * Reflective accessors for the annotated columns; the object passed in must be an instance of
	 * the row class given to the constructor.
	 */
	protected long getLastAccess(SortKey obj) throws IllegalAccessException
	{
		return lastAccessField.getLong(obj);
	}
	
	protected void setLastAccess(SortKey obj, long lastAccess) throws IllegalAccessException
	{
		lastAccessField.setLong(obj, lastAccess);
	}
	
	protected long getSize(SortKey obj) throws IllegalAccessException
	{
		return sizeField.getLong(obj);
	}
	
	/**
	 * The match is by name, so a field counts as a key only when its Java field name equals a key
	 * column name.
	 */
	private boolean isKeyColumn(Field field)
	{
		for (String keyColumn : getTableInfo().getKeyColumns())
		{
			if (field.getName().equals(keyColumn))
				return true;
		}
		return false;
	}
	
	/**
	 * Built once and then cached. With keys a and b the SQL is "UPDATE T SET <lastAccess>=? WHERE
	 * a=? AND b=? ; ", and only the last-access field is listed as a value field. Within this
	 * class it is reached only under writeLock2, which serializes the lazy build.
	 */
	private PreparedStatementPool buildUpdateLastAccessStatement()
	{
		if (updateLastAccessStatement == null)
		{
			final List<Field> fields = new LinkedList<Field>();
			final String[] keys = getTableInfo().getKeyColumns();
			final StringBuilder sql = new StringBuilder(512);
			sql.append("UPDATE ");
			sql.append(getTableName());
			sql.append(" SET ");
			sql.append(lastAccessField.getName());
			fields.add(lastAccessField);
			sql.append("=?");
			sql.append(" WHERE ");
			for (int i = 0; i < keys.length; i++)
			{
				final String key = keys[i];
				if (i != 0)
					sql.append(" AND ");
				sql.append(key);
				sql.append("=?");
			}
			sql.append(" ; ");
			final String sqlText = sql.toString();
			if (logger.isSqlStatementDebugEnabled())
				logger.logSqlStatement("[" + getTableName() + ".getUpdateLastAccessSQL] " + sqlText);
			// cache this
			updateLastAccessStatement = new ValueList(sqlText, fields);
		}
		return updateLastAccessStatement;
	}
	
	/**
	 * Builds and caches the statement used by delete(). With keys a and b it is "DELETE FROM T
	 * WHERE a=? AND b=? RETURNING <size> ; ", so the removed row's size comes back from the same
	 * call. delete() calls it under writeLock2.
	 */
	public PreparedStatementPool convertToIndexed()
	{
		if (deleteWithSizeStatement == null)
		{
			final List<Field> fields = new LinkedList<Field>();
			final String[] keys = getTableInfo().getKeyColumns();
			final StringBuilder sql = new StringBuilder(256);
			sql.append("DELETE FROM ");
			sql.append(getTableName());
			sql.append(" WHERE ");
			for (int i = 0; i < keys.length; i++)
			{
				String key = keys[i];
				if (i != 0)
					sql.append(" AND ");
				sql.append(key);
				sql.append("=?");
			}
			sql.append(" RETURNING ");
			sql.append(sizeField.getName());
			fields.add(sizeField);
			sql.append(" ; ");
			final String sqlText = sql.toString();
			if (logger.isDebugEnabled())
				logger.logSqlStatement("[" + getTableName() + ".getDeleteWithSizeSQL] " + sqlText);
			// cache this
			deleteWithSizeStatement = new ValueList(sqlText, fields);
		}
		return deleteWithSizeStatement;
	}
	
	/**
	 * Selects the key columns, the size column and every column without the unique annotation,
	 * ordered by last access ascending so that the oldest rows come first. It is only called under
	 * writeLock2, which serializes its lazy build.
	 */
	private IndexScan getSwapOutQuery() throws SQLException
	{
		if (swapOutQuery == null)
		{
			final List<Field> selectFields = new LinkedList<Field>();
			// copyField ends up true only for unique-annotated fields that are neither a key nor
			// the size field, and those are the fields skipped.
			for (Field field : (ArrayList<Field>)getColumnFields())
			{
				boolean copyField = CacheAnnotations.hasUniqueAnnotation(field);
				if (copyField && isKeyColumn(field))
					copyField = false;
				if (copyField && field == sizeField)
					copyField = false;
				if (copyField)
					continue;

				selectFields.add(field);
			}
			
			swapOutQuery = QueryBuilder.build(getTableName(), selectFields, lastAccessField.getName() + SortOrder.ASCEND.toString(), logger);
		}
		return swapOutQuery;
	}
	
	/**
	 * Synchronized because saveCache calls it before taking writeLock2. It selects only the size
	 * column, looked up by the key columns.
	 */
	private synchronized IndexScan getSizeQuery() throws SQLException
	{
		if (sizeQuery == null)
		{
			final List<Field> selectFields = new LinkedList<Field>();
			selectFields.add(sizeField);
			
			sizeQuery = QueryBuilder.build(getTableName(), selectFields, getTableInfo().getKeyColumns(), logger);
		}
		return sizeQuery;
	}
	
	/**
	 * Writes only the last-access column of the row with the given key, using the cached UPDATE
	 * statement.
	 */
	private long updateLastAccess(SortKey oldObj, SortKey newObj)
	{
		if (readOnly)
			throw new RuntimeException(logPrefix + "Field '" + lastAccessField.getName() + "' cannot be defined with annotation '@ReadOnly'");

		return super.update(oldObj, newObj, buildUpdateLastAccessStatement());
	}
	
	// subclass can override this method to control whether a file can be swap out based on the refObj
	protected boolean canSwapOut(SortKey obj)
	{
		// default implementation returns true
		// sub class can override this implementation
		return true;
	}

	/**
	 * The swap counts as both started and completed before the handler runs, so swaps whose
	 * handler throws are also counted.
	 */
	private void swapOut(SortKey obj, long lastAccess) throws KeyedDataException
	{
		swapOutCounter.startAndComplete();
		if (((CacheLogOptions)logger).isTraceSwap())
			logger.logSqlStatement(logPrefix + "swap : " + obj.toString());

		onSwapOutRequired(obj, lastAccess);
	}
	
	/**
	 * The default handler always throws KeyedDataException for the row; swapOutExcess catches that
	 * to restore usage for the rows it did not process.
	 */
	protected void onSwapOutRequired(SortKey obj, long lastAccess) throws KeyedDataException
	{
		// Default implementation : subclass can override this implementation to support swap out differently compared to this implementation
		throw new KeyedDataException(obj);
	}

	/**
	 * Central write path for put, insert and update. With a SwapUsageMonitor the entry goes
	 * straight to swapOut and no table write happens here. Otherwise the last-access value is
	 * written into the row, the entry state chooses insert, update or a last-access touch, the
	 * monitor is told the size change, and a LimitedUsageMonitor over its limit starts a swap-out.
	 * Any Throwable, including checked ones, is passed on unchanged through sneakyThrow.
	 */
	private void saveCache(VersionedValue versionedObj, long lastAccess)
	{
		try
		{
			if (usageMonitor instanceof SwapUsageMonitor)
			{
				swapOut((SortKey)versionedObj.value, lastAccess);
				return;
			}
			
			final SortKey obj = (SortKey)versionedObj.value;
			// The value is set on the row object itself, so the insert or update that follows
			// stores it.
			setLastAccess(obj, lastAccess);
			if (versionedObj.state == EntryState.NEW)
			{
				// The booster is written first, inside the same lock as the table insert.
				writeLock2.lock();
				long start = 0;
				if (((CacheLogOptions)logger).isTimed())
					start = System.currentTimeMillis();
				
				try
				{
					// complete() is counted before the insert runs, so a failing insert still
					// counts as completed.
					insertCounter.complete();
					if (booster != null)
						booster.insertEntry((SortKey)versionedObj.value);

					super.insert((SortKey)versionedObj.value);
				}
				finally
				{
					if (((CacheLogOptions)logger).isTimed())
					{
						long end = System.currentTimeMillis();
						long response = end - start;
						insertTime.record(response);
					}
					
					writeLock2.unlock();
				}
				// Usage is charged with versionedObj.version after the lock is released.
				usageMonitor.record(versionedObj.version, obj, logPrefix + "saveCache-insert");
			}
			else if (versionedObj.state == EntryState.UPDATED)
			{
				long start = 0;
				if (((CacheLogOptions)logger).isTimed())
					start = System.currentTimeMillis();

				// The original size is read before writeLock2 is taken, through the synchronized
				// getSizeQuery.
				SortKey originalObj = null;
				if (trackUpdateSize)
				{
					originalObj = super.findRowWithQuery(obj, getSizeQuery());
					if (originalObj == null)
						throw new Exception("Fail to get object size before update " + obj.toString());
				}

				writeLock2.lock();
				try
				{
					updateCounter.complete();
					super.updateRow(obj, obj);
		
					if (booster != null)
						booster.updateEntry(obj, obj);
				}
				finally
				{
					if (((CacheLogOptions)logger).isTimed())
					{
						long end = System.currentTimeMillis();
						long response = end - start;
						updateTime.record(response);
					}
					
					writeLock2.unlock();
				}

				// Without trackUpdateSize, originalObj stays null and the update charges nothing.
				// For example, a stored size of 500 and a version of 700 charge 700 - 500 = 200.
				if (originalObj != null)
				{
					usageMonitor.record(versionedObj.version - getSize(originalObj), obj, logPrefix + "saveCache-update");
				}
			}
			else if (versionedObj.state == EntryState.CACHED)
			{
				// Last access is written back only for a LimitedUsageMonitor, the only case in
				// which swapOutExcess reads rows in last-access order.
				if (usageMonitor instanceof LimitedUsageMonitor)
				{
					writeLock2.lock();
					long start = 0;
					if (((CacheLogOptions)logger).isTimed())
						start = System.currentTimeMillis();

					try
					{
						updateLastAccess(obj, obj);
					}
					finally
					{
						if (((CacheLogOptions)logger).isTimed())
						{
							long end = System.currentTimeMillis();
							long response = end - start;
							updateLastAccessTime.record(response);
						}
						
						writeLock2.unlock();
					}
				}

				// A cache hit changes no size, so 0 is recorded.
				usageMonitor.record(0, obj, logPrefix + "saveCache-cached");
			}
			else
			{
				// only swap out entry that is not new
				swapOut(obj, lastAccess);
			}

			if (!(usageMonitor instanceof LimitedUsageMonitor))
				return;
			if (!((LimitedUsageMonitor)usageMonitor).isExceeded(true))
				return;
			
			// The swap is handed to the SwapTask; without one, the writing thread runs
			// swapOutExcess itself.
			if (swapper != null)
				swapper.trigger();
			else
				swapOutExcess();
		}
		catch (Throwable thrown)
		{
			// rethrow checked exceptions unchanged
			throw sneakyThrow(thrown);
		}
	}
	
	/**
	 * Swaps out the oldest rows until the limited monitor stops reporting excess. The limit is
	 * checked once without the lock and again under writeLock2, so a caller that arrives after
	 * another thread has already swapped returns early. Rows are collected from an oldest-first
	 * cursor and usage is lowered for each one as it is chosen. The cursor is closed before any
	 * row is deleted from the table and the booster and passed to swapOut. addSwapped is reached
	 * only when the pass finishes without throwing.
	 */
	private void swapOutExcess() throws KeyedDataException, IllegalAccessException, SQLException
	{
		if (!(usageMonitor instanceof LimitedUsageMonitor))
			return;
		if (!((LimitedUsageMonitor)usageMonitor).isExceeded(false))
			return;
		long swapCount = 0;
		writeLock2.lock();
		try
		{
			if (!((LimitedUsageMonitor)usageMonitor).isExceeded())
				return;
			
			long start = 0;
			if (((CacheLogOptions)logger).isTimed())
				start = System.currentTimeMillis();
			
			// Reads rows through getSwapOutQuery, oldest last access first.
			final RowCursor lastAccessRowCursor = super.listWithQuery(null, null, null, -1, 0, getSwapOutQuery());
			final LinkedList<SortKey> removeList = new LinkedList<SortKey>();
			try
			{
				while (lastAccessRowCursor.hasNext())
				{
					final SortKey entry = (SortKey)lastAccessRowCursor.next();
					// Rows rejected by canSwapOut stay stored and do not lower usage.
					if (!canSwapOut(entry))
					{
						if (((CacheLogOptions)logger).isTraceSwap())
							logger.logSqlStatement(logPrefix + "skip swap : " + entry.toString());
						continue;
					}
					
					swapCount++;
					removeList.add(entry);
	
					// reduce usage on the fly
					usageMonitor.onExceed(getSize(entry), entry, logPrefix + "UsageExceed");
					
					// For example, the cursor yields A, B and C, and canSwapOut rejects A. B is
					// chosen and its size is taken off usage; if that ends the excess, C is never
					// collected.
					if (!((LimitedUsageMonitor)usageMonitor).isExceeded())
						break;
				}
			}
			finally
			{
				lastAccessRowCursor.close();
			}
			
			// end1 stays 0 when timing is off and is only read in the timed branch.
			long end1 = 0;
			if (((CacheLogOptions)logger).isTimed())
			{
				end1 = System.currentTimeMillis();
				long response = end1 - start;
				swapOutLoadTime.record(response);
			}

			for (SortKey entry : removeList)
			{
				super.deleteRow(entry);
				if (booster != null)
					booster.removeEntry(entry);
				
				// Untimed, each row is swapped right after its delete. Timed, all deletes run
				// first and then all swaps, so the load, delete and swap phases are timed
				// separately.
				if (!((CacheLogOptions)logger).isTimed())
				{
					try
					{
						swapOut(entry, getLastAccess(entry));
					}
					catch (KeyedDataException e)
					{
						// Rows after this one stay stored, so their usage is charged again.
						boolean kept = false;
						// For example, with removeList B, C, D, a failing swap of C charges D
						// again but not C.
						for (SortKey rest : removeList)
						{
							if (kept)
								usageMonitor.record(getSize(rest), rest, logPrefix + "UsageRestore");
							else if (rest == entry)
								kept = true;
						}
						throw e;
					}
				}
			}
			
			if (((CacheLogOptions)logger).isTimed())
			{
				final long end2 = System.currentTimeMillis();
				swapOutDeleteTime.record(end2 - end1);
			
				for (SortKey entry : removeList)
					swapOut(entry, getLastAccess(entry));

				swapOutUpdateTime.record(System.currentTimeMillis() - end2);
			}
			
			removeList.clear();
		}
		finally
		{
			writeLock2.unlock();
		}
		
		((LimitedUsageMonitor)usageMonitor).addSwapped(swapCount);
	}
	
	private long getCacheSize()
	{
		return super.size();
	}

	/**
	 * Used as a guard: update, getObject, delete and checkNotFailed do nothing when the table is
	 * empty.
	 */
	private boolean isCacheNonEmpty()
	{
		return getCacheSize() > 0;
	}
	
	/**
	 * A null entry is ignored. Counters are started here for NEW and UPDATED entries and completed
	 * inside saveCache; other states start no counter.
	 */
	public void put(VersionedValue versionedObj, long lastAccess)
	{
		if (versionedObj == null)
			return;
		
		if (versionedObj.state == EntryState.NEW)
			insertCounter.start();
		else if (versionedObj.state == EntryState.UPDATED)
			updateCounter.start();
		saveCache(versionedObj, lastAccess);
	}
	
	/**
	 * Wraps the row as a NEW entry that carries its current size field value.
	 */
	public void insert(SortKey obj, long lastAccess) throws IllegalAccessException
	{
		if (obj == null)
			return;
		
		insertCounter.start();
		saveCache(new VersionedValue(obj, getSize(obj), EntryState.NEW), lastAccess);
	}
	
	/**
	 * refObj is only checked for null, and saveCache receives only obj. On an empty table it
	 * returns false without writing.
	 */
	public boolean update(SortKey refObj, SortKey obj, long lastAccess) throws IllegalAccessException
	{
		if (refObj == null || obj == null || !isCacheNonEmpty())
			return false;
		
		updateCounter.start();
		saveCache(new VersionedValue(obj, getSize(obj), EntryState.UPDATED), lastAccess);
		return true;
	}
	
	/**
	 * Reads under getLock, not writeLock2, and only a hit completes the counter. On a hit the
	 * booster copies its stored entry's fields into the returned row; a miss passes null to
	 * getEntry, which returns at once.
	 */
	public SortKey getObject(SortKey refObj)
	{
		if (refObj == null || !isCacheNonEmpty())
			return null;
		
		SortKey obj = null;
		getCounter.start();
		getLock.lock();

		long start = 0;
		if (((CacheLogOptions)logger).isTimed())
			start = System.currentTimeMillis();
		try
		{
			obj = super.findRow(refObj);
			if (obj != null)
				getCounter.complete();
			if (booster != null)
				booster.getEntry(obj);
			return obj;
		}
		finally
		{
			if (((CacheLogOptions)logger).isTimed())
			{
				long end = System.currentTimeMillis();
				long response = end - start;
				getTime.record(response);
			}

			getLock.unlock();
		}
	}
		
	/**
	 * Removes the row with the DELETE ... RETURNING statement and removes it from the booster as
	 * well. After the lock is released, usage is lowered by the returned size through onExceed.
	 * Returns null for a null key, an empty table or no matching row.
	 */
	public SortKey delete(SortKey refObj) throws IllegalAccessException, SQLException
	{
		if (refObj == null || !isCacheNonEmpty())
			return null;
		
		SortKey obj = null;
		deleteCounter.start();
		writeLock2.lock();
		long start = 0;
		if (((CacheLogOptions)logger).isTimed())
			start = System.currentTimeMillis();

		try
		{
			obj = super.deleteAndReturn(refObj, convertToIndexed());
			if (obj != null)
			{
				if (booster != null)
					booster.removeEntry(refObj);
				deleteCounter.complete();
			}
		}
		finally
		{
			if (((CacheLogOptions)logger).isTimed())
			{
				long end = System.currentTimeMillis();
				long response = end - start;
				deleteTime.record(response);
			}
			
			writeLock2.unlock();
		}
		
		if (obj == null)
			return null;

		usageMonitor.onExceed(getSize(obj), obj, logPrefix + "delete");
		return obj;
	}
	
	/**
	 * With lockCache false, the table and booster are left untouched and only the usage monitor is
	 * reset.
	 */
	public void clear(boolean lockCache)
	{
		if (lockCache)
		{
			writeLock2.lock();
			try
			{
				super.drop();
				
				if (booster != null)
					booster.clearAll();
			}
			finally
			{
				writeLock2.unlock();
			}
		}
		usageMonitor.reset();
	}
	
	/**
	 * The SwapTask, if any, is stopped before the table is cleared.
	 */
	public void reset(boolean lockCache)
	{
		if (swapper != null)
			swapper.stop();
		clear(lockCache);
	}
	
	/**
	 * Commits every booster group file and does nothing to the main table.
	 */
	public void flush()
	{
		if (booster != null)
			booster.closeAll();
	}

	/**
	 * Recomputes usage by summing the size column of every row under getLock, returning 0 for an
	 * empty table. The summary prints this next to the monitor's own figures.
	 */
	private long checkNotFailed(String prefix) throws IllegalAccessException
	{
		if (!isCacheNonEmpty())
			return 0;
		
		getLock.lock();
		try
		{
			final RowCursor lastAccessRowCursor = super.listOrdered(null, null, null, -1, 0);
			long total = 0;
			try
			{
				while (lastAccessRowCursor.hasNext())
				{
					final SortKey entry = (SortKey)lastAccessRowCursor.next();
					final long size = getSize(entry);
					total += size;
					if (((CacheLogOptions)logger).isTraceUsage())
						logger.logSqlStatement(logPrefix + prefix + "  @ usage : " + entry.toString());
				}
			}
			finally
			{
				lastAccessRowCursor.close();
			}
			return total;
		}
		finally
		{
			getLock.unlock();
		}
	}
	
	/**
	 * Writes the cache summary when it is enabled: monitor usage, the optional recount, operation
	 * counts, optional timings and the booster row count. It writes NONE when no operation was
	 * ever started. Errors while recounting usage or sizing the booster are logged by message
	 * instead of thrown.
	 */
	protected void createTable()
	{
		final CacheLogOptions logConfig = (CacheLogOptions)logger;
		if (!logConfig.isSummaryEnabled())
			return;
		
		final String prefix = "Summary > ";
		if (insertCounter.started + updateCounter.started + getCounter.started + deleteCounter.started + swapOutCounter.started == 0)
		{
			logConfig.logSqlStatement(logPrefix + prefix + "NONE");
			return;
		}
		
		usageMonitor.summary(prefix);
		if (logConfig.isTraceUsage())
		{
			try
			{
				logConfig.logSqlStatement(logPrefix + prefix + "Calc Usage    : " + checkNotFailed(prefix));
			}
			catch (Throwable t)
			{
				logConfig.logSqlStatement(logPrefix + prefix + "Calc Usage    : " + t.getMessage());
			}
		}
		logConfig.logSqlStatement(logPrefix + prefix + "Count Insert  : " + insertCounter.toString());
		logConfig.logSqlStatement(logPrefix + prefix + "Count Update  : " + updateCounter.toString());
		logConfig.logSqlStatement(logPrefix + prefix + "Count Get     : " + getCounter.toString());
		logConfig.logSqlStatement(logPrefix + prefix + "Count Delete  : " + deleteCounter.toString());
		logConfig.logSqlStatement(logPrefix + prefix + "Count SwapOut : " + swapOutCounter.toString());

		if (logConfig.isTimed())
		{
			// Each timing line shows total (maximum, last, mean), where the mean divides by that
			// counter's completed count. UpdateLA has no counter, so its line has no mean.
			logConfig.logSqlStatement(logPrefix + prefix + "Time Insert(ms)   : " + insertTime.describe(insertCounter.completed));
			logConfig.logSqlStatement(logPrefix + prefix + "Time Update(ms)   : " + updateTime.describe(updateCounter.completed));
			logConfig.logSqlStatement(logPrefix + prefix + "Time UpdateLA(ms) : " + updateLastAccessTime.toString());
			logConfig.logSqlStatement(logPrefix + prefix + "Time Get(ms)      : " + getTime.describe(getCounter.completed));
			logConfig.logSqlStatement(logPrefix + prefix + "Time Delete(ms)   : " + deleteTime.describe(deleteCounter.completed));

			// The swap phases are recorded once per pass but averaged over
			// swapOutCounter.completed, which counts rows.
			logConfig.logSqlStatement(logPrefix + prefix + "Time SwapOutL(ms) : " + swapOutLoadTime.describe(swapOutCounter.completed));
			logConfig.logSqlStatement(logPrefix + prefix + "Time SwapOutD(ms) : " + swapOutDeleteTime.describe(swapOutCounter.completed));
			logConfig.logSqlStatement(logPrefix + prefix + "Time SwapOutU(ms) : " + swapOutUpdateTime.describe(swapOutCounter.completed));
		}
		
		if (booster != null)
		{
			try
			{
				logConfig.logSqlStatement(logPrefix + prefix + "Booster : " + booster.totalSize() + " (" + getCacheSize() + ")");
			}
			catch (Throwable e)
			{
				logConfig.logSqlStatement(logPrefix + prefix + "Booster : " + e.getMessage());
			}
		}
	}
	
	/**
	 * Runs the swap pass on request; swapOutExcess returns early unless the limit is exceeded.
	 */
	@Override
	public void swapOutIfNeeded() throws KeyedDataException, IllegalAccessException, SQLException
	{
		swapOutExcess();
	}

	/**
	 * Rethrows any Throwable without wrapping it. The cast to T is erased, so checked exceptions
	 * get past the compiler, and the RuntimeException return type lets callers write throw
	 * sneakyThrow(...).
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		throw (T)thrown;
	}
}
