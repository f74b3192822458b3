/*
 * Stores cache entries in a TemporaryTable and keeps a usage monitor in step with each insert,
 * update and delete. When a SwapController reports that the limit is exceeded, it evicts the least
 * recently accessed rows. The constructor finds the entry class's last-access and size fields by
 * annotation, and these fields drive the lazily built SQL for last-access updates, size-returning
 * deletes, size lookups and the oldest-first eviction scan. Each public call goes through doSave
 * or the get and delete paths, takes readLock2 or writeLock2 around the table and optional booster
 * work, and records counts and timings for logSummary. Eviction runs inline, or through a SwapTask
 * when the monitor has an executor.
 */
package com.ixdaria.sharepoint;

import java.lang.reflect.Field;
import java.sql.SQLException;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.locks.Lock;

import lombok.SneakyThrows;

public class FileCache extends TemporaryTable implements Cache2 {
	/**
	 * Prefix "[FilCc@<name>-<hash>] " on every log line and exception message, so that two
	 * instances over the same file name can be told apart.
	 */
	private final String logPrefix;

	/**
	 * When true, an update reads the stored size before writing so usage can be adjusted by the
	 * difference; when false, updates leave usage unchanged.
	 */
	private final boolean calcSizeOnUpdate;
	/**
	 * Required, and the constructor throws on null. It receives every usage change, and when it is
	 * a SwapController it also decides when eviction runs.
	 */
	private final UsageMonitor usageMonitor;
	/**
	 * Reads (get, checkNotDropped) take readLock2, and every change to the table or booster takes
	 * writeLock2.
	 */
	private final Lock readLock2;
	private final Lock writeLock2;

	/**
	 * Optional side store; when it is null, every booster call is skipped.
	 */
	private final FileCacheBooster booster;
	/**
	 * Non-null only when usageMonitor is a SwapController with an executor; in that case saves
	 * trigger it instead of evicting on the caller's thread.
	 */
	private final SwapTask asyncSwapper;

	/**
	 * Set when the last-access field is read-only; from then on, any last-access update throws.
	 */
	private boolean readOnly = false;
	private Field lastAccessField = null;
	private Field sizeField = null;

	/**
	 * Built on first use and closed and cleared by afterDrop, so after a drop the next call
	 * rebuilds them.
	 */
	private volatile FieldSqlStatement updateLastAccessStatement = null;
	private volatile FieldSqlStatement deleteWithSizeStatement = null;
	private volatile Query swapOutQuery = null;
	private volatile Query sizeQuery = null;

	/**
	 * started counts calls that enter an operation; finished counts those that reach the write or,
	 * for get and delete, find a row. logSummary divides times by finished.
	 */
	private final AccessCounter insertCount = new AccessCounter();
	private final AccessCounter updateCount = new AccessCounter();
	private final AccessCounter getCount = new AccessCounter();
	private final AccessCounter deleteCount = new AccessCounter();
	private final AccessCounter swapOutCount = new AccessCounter();

	/**
	 * Millisecond durations, recorded only while isLogAccessTime is true.
	 */
	private final TimeStats insertTime = new TimeStats();
	private final TimeStats updateTime = new TimeStats();
	private final TimeStats updateLastAccessTime = new TimeStats();
	private final TimeStats getTime = new TimeStats();
	private final TimeStats deleteTime = new TimeStats();
	private final TimeStats swapOutListTime = new TimeStats();
	private final TimeStats swapOutDeleteTime = new TimeStats();
	private final TimeStats swapOutUpdateTime = new TimeStats();

	public FileCache(String destinFileName, BackupDestination dest, Class<?> entryClass, boolean createIndex, boolean calcSizeOnUpdate, UsageMonitor usageMonitor, CacheConfig config,
			Lock readLock2, Lock writeLock2, FileCacheBooster booster) {

		super(dest, entryClass, createIndex, 0, true, config);
		this.booster = booster;
		// Booster group files are placed beside this table's file, and the booster's swapEnabled
		// flag is taken from this table's isReady at construction.
		if ( null != this.booster ) {
			this.booster.initialize(dest.getFile(), createIndex, true, this.isReady(), config);
		}

		final String tag = "FilCc@" + destinFileName + "-" + hashCode();
		this.logPrefix = "[" + tag + "] ";
		this.calcSizeOnUpdate = calcSizeOnUpdate;
		this.usageMonitor = usageMonitor;
		if ( null == this.usageMonitor ) {
			throw new RuntimeException(this.logPrefix + "usageMonitor is NULL");
		}
		this.readLock2 = readLock2;
		this.writeLock2 = writeLock2;

		// Each annotation must appear exactly once, on an indexed field of type long, or
		// construction fails. Because of the else-if order, a field carrying both annotations is
		// treated as last-access only.
		for ( Field field : getAllFields(entryClass) ) {
			if ( CacheAnnotations.isCacheLastAccess(field) ) {
				if ( null != this.lastAccessField ) {
					throw new RuntimeException(this.logPrefix + "Field '" + this.lastAccessField.getName() + "' already defined as annotation '@CacheLastAccess'");
				} else if ( !this.isIndexed(field) ) {
					throw new RuntimeException(this.logPrefix + "Field '" + field.getName() + "' is also required to defined with annotation '@Column'");
				} else {
					// A read-only last-access field does not stop construction; it only makes
					// updateLastAccess throw later.
					if ( this.isReadOnly(field) ) {
						this.readOnly = true;
					}
				}
				if ( !long.class.equals(field.getType()) ) {
					throw new RuntimeException(this.logPrefix + "Field '" + field.getName() + "' is required to defined with type 'long'");
				}
				this.lastAccessField = field;
				this.lastAccessField.setAccessible(true);

			} else if ( CacheAnnotations.isCacheSize(field) ) {
				if ( null != this.sizeField ) {
					throw new RuntimeException(this.logPrefix + "Field '" + this.sizeField.getName() + "' already defined as annotation '@CacheSize'");
				} else if ( !this.isIndexed(field) ) {
					throw new RuntimeException(this.logPrefix + "Field '" + field.getName() + "' is also required to defined with annotation '@Column'");
				}
				if ( !long.class.equals(field.getType()) ) {
					throw new RuntimeException(this.logPrefix + "Field '" + field.getName() + "' is required to defined with type 'long'");
				}
				this.sizeField = field;
				this.sizeField.setAccessible(true);
			}
		}
		if ( null == this.lastAccessField ) {
			throw new RuntimeException(this.logPrefix + "@CacheLastAccess is NOT defined");
		}
		if ( null == this.sizeField ) {
			throw new RuntimeException(this.logPrefix + "@CacheSize is NOT defined");
		}
		// An executor on the controller selects asynchronous eviction; without one, doSave evicts
		// on the calling thread.
		if ( usageMonitor instanceof SwapController && null != ((SwapController) usageMonitor).getExecutor() ) {
			this.asyncSwapper = new SwapTask(this, (SwapController) usageMonitor, tag);
		} else {
			this.asyncSwapper = null;
		}
	}

	@Override
	protected void afterDrop() {
		if ( null != this.updateLastAccessStatement ) {
			this.updateLastAccessStatement.close();
			this.updateLastAccessStatement = null;
		}
		if ( null != this.deleteWithSizeStatement ) {
			this.deleteWithSizeStatement.close();
			this.deleteWithSizeStatement = null;
		}
		if ( null != this.swapOutQuery ) {
			SqlStatement statement = this.swapOutQuery.getStatement();
			if ( null != statement ) {
				statement.close();
			}
			this.swapOutQuery = null;
		}
		if ( null != this.sizeQuery ) {
			SqlStatement statement = this.sizeQuery.getStatement();
			if ( null != statement ) {
				statement.close();
			}
			this.sizeQuery = null;
		}
	}

	protected long getLastAccess(BackupEntry os) throws IllegalAccessException {
		return this.lastAccessField.getLong(os);
	}

	protected void setLastAccess(BackupEntry os, long time) throws IllegalAccessException {
		this.lastAccessField.setLong(os, time);
	}

	protected long getSize(BackupEntry os) throws IllegalAccessException {
		return this.sizeField.getLong(os);
	}

	/**
	 * Linear scan that matches the field name exactly against each key name.
	 */
	private boolean isKeyColumn(Field field) {
		for ( String keyName : this.getTableInfo().getKeyNames() ) {
			if ( field.getName().equals(keyName) ) {
				return true;
			}
		}
		return false;
	}

	private SqlStatement getUpdateLastAccessSql() {
		// Example: table T, last-access field la and keys a, b give "UPDATE T SET la=? WHERE a=?
		// AND b=? ; ". fieldList holds only la, the single SET value.
		if ( null == this.updateLastAccessStatement ) {
			/*
			 * UPDATE <TABLE> SET <LAST_ACCESS>=?
			 * WHERE <KEY>=? AND ... AND <KEY>=?;
			 */
			final List<Field> fieldList = new LinkedList<Field>();
			final String[] keyColumns = this.getTableInfo().getKeyNames();

			StringBuilder builder = new StringBuilder(512);
			builder.append("UPDATE ").append(this.getTableName()).append(" SET ");
			builder.append(this.lastAccessField.getName());
			fieldList.add(this.lastAccessField);
			builder.append("=?");
			builder.append(" WHERE ");
			for ( int i = 0; i < keyColumns.length; i++ ) {
				String keyName = keyColumns[i];
				if ( i != 0 ) {
					builder.append(" AND ");
				}
				builder.append(keyName).append("=?");
			}
			builder.append(" ; ");
			String sql = builder.toString();

			if ( this.logger.isDebugEnabled() ) {
				this.logger.log("[" + this.getTableName() + ".getUpdateLastAccessSQL] " + sql);
			}
			this.updateLastAccessStatement = new FieldSqlStatement(sql, fieldList);
		}
		return this.updateLastAccessStatement;
	}

	public SqlStatement switchToSortedRows() {
		// Example: keys a, b and size field sz give "DELETE FROM T WHERE a=? AND b=? RETURNING sz
		// ; ". RETURNING gives back the deleted row's size, so delete2 can reduce usage without a
		// separate read.
		if ( null == this.deleteWithSizeStatement ) {
			/*
			 * DELETE FROM <TABLE> WHERE <KEY>=? AND ... AND <KEY>=? RETURNING <SIZE>;
			 */
			final List<Field> fieldList = new LinkedList<Field>();
			final String[] keyColumns = this.getTableInfo().getKeyNames();

			StringBuilder builder = new StringBuilder(256);
			builder.append("DELETE FROM ").append(this.getTableName()).append(" WHERE ");
			for ( int i = 0; i < keyColumns.length; i++ ) {
				String keyName = keyColumns[i];
				if ( i != 0 ) {
					builder.append(" AND ");
				}
				builder.append(keyName).append("=?");
			}
			builder.append(" RETURNING ").append(this.sizeField.getName());
			fieldList.add(this.sizeField);
			builder.append(" ; ");
			String sql = builder.toString();

			if ( this.logger.isInfoEnabled() ) {
				this.logger.log("[" + this.getTableName() + ".getDeleteWithSizeSQL] " + sql);
			}
			this.deleteWithSizeStatement = new FieldSqlStatement(sql, fieldList);
		}
		return this.deleteWithSizeStatement;
	}

	private Query getSwapOutQuery() throws SQLException {
		if ( null == this.swapOutQuery ) {
			final List<Field> fieldList = new LinkedList<Field>();
			// Swap-excluded columns are left out of the scan, but key columns are kept so rows can
			// be deleted and the size column is kept so usage can be reduced.
			for ( Field field : this.getColumnFields() ) {
				boolean excluded = CacheAnnotations.isSwapExcluded(field);
				if ( excluded && this.isKeyColumn(field) ) {
					excluded = false;
				}
				if ( excluded && field == this.sizeField ) {
					excluded = false;
				}
				if ( excluded ) {
					continue;
				}
				fieldList.add(field);
			}
			// Ascending last-access order puts the least recently accessed rows first, which lets
			// evictOverUsage stop early.
			this.swapOutQuery = QueryBuilder.buildOrdered(this.getTableName(), fieldList, this.lastAccessField.getName() + SortOrder.ASCEND.toString(), this.logger);
		}
		return this.swapOutQuery;
	}

	/**
	 * Synchronized, so concurrent updates build the size query only once.
	 */
	private synchronized Query getSizeQuery() throws SQLException {
		if ( null == this.sizeQuery ) {
			final List<Field> fieldList = new LinkedList<Field>();
			// Selects only the size column, by full key, which gives an update the old size.
			fieldList.add(this.sizeField);
			this.sizeQuery = QueryBuilder.buildByKeys(this.getTableName(), fieldList, this.getTableInfo().getKeyNames(), this.logger);
		}
		return this.sizeQuery;
	}

	private long updateLastAccess(BackupEntry os, BackupEntry filter) throws SQLException {
		// The check runs per call rather than in the constructor, so a read-only last-access field
		// only fails on CACHED saves under a SwapController.
		if ( this.readOnly ) {
			throw new RuntimeException(this.logPrefix + "Field '" + this.lastAccessField.getName() + "' cannot be defined with annotation '@ReadOnly'");
		}
		return super.updateWith(os, filter, this.getUpdateLastAccessSql());
	}
	//////////////////////////////////////////////////////////////////////////
	// Override to take control of swap process

	protected boolean canSwapOut(BackupEntry os) {
		// Hook checked for each row during eviction; rows for which it returns false are skipped
		// and keep their usage. It returns true here, so every scanned row is a candidate.
		return true;
	}

	private void swapOut(BackupEntry os, long lastAccess) throws KeyedDataException {
		// Counts the swap as both started and finished, then hands the row to onSwapOutRejected.
		this.swapOutCount.recordAll();
		if ( ((CacheConfig) this.logger).isTraceSwap() ) {
			this.logger.log(this.logPrefix + "swap : " + os.toString());
		}
		this.onSwapOutRejected(os, lastAccess);
	}

	protected void onSwapOutRejected(BackupEntry os, long lastAccess) throws KeyedDataException {
		// The base behaviour throws KeyedDataException carrying the row, so swapOut ends in that
		// exception unless a subclass overrides this.
		throw new KeyedDataException(os);
	}
	//////////////////////////////////////////////////////////////////////////

	@SneakyThrows
	private void doSave(VersionedValue pi, long lastAccess) {
		// @SneakyThrows lets checked reflection and SQL exceptions escape without being declared.
		// Under ImmediateSwapPolicy nothing is stored and the entry goes straight to swapOut.
		if ( this.usageMonitor instanceof ImmediateSwapPolicy ) {
			swapOut(pi.entry, System.currentTimeMillis());
			return;
		}

		final BackupEntry data = pi.entry;
		// The last-access value is set on the entry before any write, so an insert or update
		// stores it with the row.
		this.setLastAccess(data, lastAccess);

		if ( pi.event == EntryState.NEW ) {
			this.writeLock2.lock();
			// Timing starts after writeLock2 is taken, so time spent waiting for the lock is not
			// counted in insertTime.
			long insertStartTime = 0;
			if ( ((CacheConfig) this.logger).isLogAccessTime() ) {
				insertStartTime = System.currentTimeMillis();
			}
			try {
				// finished is counted before the write, so an insert that throws is still counted.
				// The booster insert also runs before the table insert.
				this.insertCount.recordFinish();
				if ( null != this.booster ) {
					this.booster.insert(pi.entry);
				}
				super.insert(pi.entry);
			} finally {
				if ( ((CacheConfig) this.logger).isLogAccessTime() ) {
					final long timeDiff = System.currentTimeMillis() - insertStartTime;
					this.insertTime.add(timeDiff);
				}
				this.writeLock2.unlock();
			}

			// Usage is charged outside the lock, with the caller-supplied size.
			this.usageMonitor.addUsage(pi.size, data, this.logPrefix + "saveCache-insert");
		} else if ( pi.event == EntryState.UPDATED ) {
			long updateStartTime = 0;
			if ( ((CacheConfig) this.logger).isLogAccessTime() ) {
				updateStartTime = System.currentTimeMillis();
			}

			// The old size must be read before the update overwrites it, and a missing row fails
			// the save. Because the timer already started, this lookup and the lock wait count
			// toward updateTime.
			BackupEntry oldObj = null;
			if ( this.calcSizeOnUpdate ) {
				oldObj = super.findOneWith(data, this.getSizeQuery());
				if ( null == oldObj ) {
					throw new Exception("Fail to get object size before update " + data.toString());
				}
			}

			this.writeLock2.lock();
			try {
				this.updateCount.recordFinish();
				// data serves as both the new values and the key filter, so the row with data's
				// keys is overwritten.
				super.updateRows(data, data);
				if ( null != this.booster ) {
					this.booster.update(data, data);
				}
			} finally {
				if ( ((CacheConfig) this.logger).isLogAccessTime() ) {
					final long timeDiff = System.currentTimeMillis() - updateStartTime;
					this.updateTime.add(timeDiff);
				}
				this.writeLock2.unlock();
			}

			// Example: pi.size 300 and a stored size of 200 add 100 to usage. With
			// calcSizeOnUpdate off, usage is not touched.
			if ( null != oldObj ) { // Calc size difference
				this.usageMonitor.addUsage(pi.size - this.getSize(oldObj), data, this.logPrefix + "saveCache-update");
			}
		} else if ( pi.event == EntryState.CACHED ) {
			// Only a SwapController gets the last-access refresh, because the column is read only
			// by the eviction scan. addUsage with 0 still reports the access.
			if ( this.usageMonitor instanceof SwapController ) {
				this.writeLock2.lock();
				long updateLATime = 0;
				if ( ((CacheConfig) this.logger).isLogAccessTime() ) {
					updateLATime = System.currentTimeMillis();
				}
				try {
					this.updateLastAccess(data, data);
				} finally {
					if ( ((CacheConfig) this.logger).isLogAccessTime() ) {
						final long timeDiff = System.currentTimeMillis() - updateLATime;
						this.updateLastAccessTime.add(timeDiff);
					}
					this.writeLock2.unlock();
				}
			}
			this.usageMonitor.addUsage(0, data, this.logPrefix + "saveCache-cached");
		} else {
			// Any other event is treated as a swap-out of the entry.
			swapOut(data, lastAccess);
		}

		if ( !(this.usageMonitor instanceof SwapController) ) {
			return;
		}

		// Eviction after a save is considered only for a SwapController; this call passes true,
		// and evictOverUsage passes false.
		if ( !((SwapController) this.usageMonitor).isSwapRequired(true) ) {
			return;
		}
		if ( null != this.asyncSwapper ) {
			this.asyncSwapper.trigger();
		} else {
			this.evictOverUsage();
		}
	}

	/**
	 * Checks isSwapRequired without the lock, then checks isOverLimit again under writeLock2,
	 * since another thread may have evicted in between. Rows come oldest first, usage is removed
	 * row by row, and the scan stops once the monitor is no longer over the limit. Example: over
	 * the limit by 150, with oldest sizes 100 then 80: after the 100 it is still over, after the
	 * 80 it is not, so two rows are evicted.
	 */
	private void evictOverUsage() throws KeyedDataException, IllegalAccessException, SQLException {
		if ( !(this.usageMonitor instanceof SwapController) ) {
			return;
		}
		if ( !((SwapController) this.usageMonitor).isSwapRequired(false) ) {
			return;
		}
		long totalSize = 0;
		this.writeLock2.lock();
		try {
			if ( !((SwapController) this.usageMonitor).isOverLimit() ) {
				return;
			}
			long iterateStartTime = 0;
			if ( ((CacheConfig) this.logger).isLogAccessTime() ) {
				iterateStartTime = System.currentTimeMillis();
			}
			// Oldest access first
			final RowCursor iterator = super.listFiltered(null, null, null, -1, 0, this.getSwapOutQuery());
			final LinkedList<BackupEntry> swapOutList = new LinkedList<BackupEntry>();
			try {
				while ( iterator.hasNext() ) {
					final BackupEntry os = iterator.next();
					if ( !this.canSwapOut(os) ) {
						if ( ((CacheConfig) this.logger).isTraceSwap() ) {
							this.logger.log(this.logPrefix + "skip swap : " + os.toString());
						}
						continue;
					}
					// totalSize counts selected rows, not bytes. It is handed to addSize after the
					// lock is released, and that step is skipped if an exception escapes.
					totalSize++;
					swapOutList.add(os);
					this.usageMonitor.removeUsage(this.getSize(os), os, this.logPrefix + "UsageExceed");
					if ( !((SwapController) this.usageMonitor).isOverLimit() ) {
						break;
					}
				}
			} finally {
				iterator.close();
			}
			long iterateEndTime = 0;
			if ( ((CacheConfig) this.logger).isLogAccessTime() ) {
				iterateEndTime = System.currentTimeMillis();
				this.swapOutListTime.add(iterateEndTime - iterateStartTime);
			}
			// Each row is deleted from the table and booster before swapOut sees it. With timing
			// off, swapOut runs inline after each delete; with timing on, it runs for all rows
			// afterwards, so the delete and swap phases are timed separately.
			for ( BackupEntry os : swapOutList ) {
				super.delete(os);
				if ( null != this.booster ) {
					this.booster.delete(os);
				}
				if ( !((CacheConfig) this.logger).isLogAccessTime() ) {
					try {
						this.swapOut(os, this.getLastAccess(os));
					} catch (KeyedDataException ex) {
						// Rows after this one stay stored, so their usage is charged again.
						boolean kept = false;
						for ( BackupEntry rest : swapOutList ) {
							if ( kept ) {
								this.usageMonitor.addUsage(this.getSize(rest), rest, this.logPrefix + "UsageRestore");
							} else if ( rest == os ) {
								kept = true;
							}
						}
						throw ex;
					}
				}
			}
			// In this branch every row has already been deleted before any swapOut, so a
			// KeyedDataException here leaves no row stored whose usage would need restoring.
			if ( ((CacheConfig) this.logger).isLogAccessTime() ) {
				iterateStartTime = System.currentTimeMillis();
				this.swapOutDeleteTime.add(iterateStartTime - iterateEndTime);
				for ( BackupEntry os : swapOutList ) {
					this.swapOut(os, this.getLastAccess(os));
				}
				this.swapOutUpdateTime.add(System.currentTimeMillis() - iterateStartTime);
			}
			swapOutList.clear();
		} finally {
			this.writeLock2.unlock();
		}
		((SwapController) this.usageMonitor).addSize(totalSize);
	}

	private long countRows() throws SQLException {
		// hasRows runs a full count on each call, so get, delete2, update2 and checkNotDropped
		// each pay for one count query.
		return super.count();
	}

	private boolean hasRows() throws SQLException {
		return this.countRows() > 0;
	}

	public void save(VersionedValue pi, long lastAccess) {
		// Null is ignored. started is recorded here for NEW and UPDATED, and doSave records
		// finished.
		if ( null == pi ) {
			return;
		}
		if ( pi.event == EntryState.NEW ) {
			this.insertCount.recordStart();
		} else if ( pi.event == EntryState.UPDATED ) {
			this.updateCount.recordStart();
		}
		this.doSave(pi, lastAccess);
	}

	public void insert2(BackupEntry entry) throws IllegalAccessException {
		if ( null == entry ) {
			return;
		}
		this.insertCount.recordStart();
		// The new size is read from the entry's own size field, and the current time becomes its
		// last access.
		this.doSave(new VersionedValue(entry, this.getSize(entry), EntryState.NEW), System.currentTimeMillis());
	}

	public boolean update2(BackupEntry entry, BackupEntry where) throws IllegalAccessException, SQLException {
		// Returns false without writing on a null argument or an empty table. The saved value is
		// built from where, with where's size field as the new size.
		if ( null == entry || null == where || !this.hasRows() ) {
			return false;
		}
		this.updateCount.recordStart();
		this.doSave(new VersionedValue(where, this.getSize(where), EntryState.UPDATED), System.currentTimeMillis());
		return true;
	}

	public BackupEntry get(BackupEntry os) throws SQLException {
		// Returns null for a null key or an empty table. Under the read lock, getCount finishes
		// only on a hit, and the booster receives the found row, or null on a miss, which it
		// ignores.
		if ( null == os || !this.hasRows() ) {
			return null;
		}
		this.getCount.recordStart();
		this.readLock2.lock();
		long getStartTime = 0;
		if ( ((CacheConfig) this.logger).isLogAccessTime() ) {
			getStartTime = System.currentTimeMillis();
		}
		try {
			BackupEntry data = super.findOne(os);
			if ( null != data ) {
				this.getCount.recordFinish();
			}
			if ( null != this.booster ) {
				this.booster.get(data);
			}
			return data;
		} finally {
			if ( ((CacheConfig) this.logger).isLogAccessTime() ) {
				final long timeDiff = System.currentTimeMillis() - getStartTime;
				this.getTime.add(timeDiff);
			}
			this.readLock2.unlock();
		}
	}

	public BackupEntry delete2(BackupEntry os) throws IllegalAccessException, SQLException {
		// The DELETE ... RETURNING statement removes the row and yields its size in one step. The
		// booster is updated only when a row was removed, and usage is reduced outside the lock.
		if ( null == os || !this.hasRows() ) {
			return null;
		}
		this.deleteCount.recordStart();
		this.writeLock2.lock();
		long deleteStartTime = 0;
		if ( ((CacheConfig) this.logger).isLogAccessTime() ) {
			deleteStartTime = System.currentTimeMillis();
		}
		BackupEntry oldObj = null;
		try {
			oldObj = super.deleteWithReturn(os, this.switchToSortedRows());
			if ( null != oldObj ) {
				if ( null != this.booster ) {
					this.booster.delete(os);
				}
				this.deleteCount.recordFinish();
			}
		} finally {
			if ( ((CacheConfig) this.logger).isLogAccessTime() ) {
				final long timeDiff = System.currentTimeMillis() - deleteStartTime;
				this.deleteTime.add(timeDiff);
			}
			this.writeLock2.unlock();
		}
		if ( null == oldObj ) {
			return null;
		}
		this.usageMonitor.removeUsage(this.getSize(oldObj), oldObj, this.logPrefix + "delete");
		return oldObj;
	}

	public void populateStore() {
		// Drops the table and clears every booster group under writeLock2, then resets the monitor
		// to match the empty store.
		this.writeLock2.lock();
		try {
			super.drop();
			if ( null != this.booster ) {
				this.booster.clearAll();
			}
		} finally {
			this.writeLock2.unlock();
		}
		this.usageMonitor.reset();
	}

	public void createTable() {
		// Stops the async swapper first, so it cannot evict while the table is being dropped.
		if ( null != this.asyncSwapper ) {
			this.asyncSwapper.stop();
		}
		this.populateStore();
	}

	public void flushBooster() {
		// Closes every booster group file; the main table is not touched.
		if ( null != this.booster ) {
			this.booster.closeAll();
		}
	}

	private long checkNotDropped(String prefix) throws IllegalAccessException, SQLException {
		// Recomputes usage by summing each row's size field under the read lock, and returns 0 for
		// an empty table. logSummary prints it next to the monitor's own summary for comparison.
		if ( !this.hasRows() ) {
			return 0;
		}
		this.readLock2.lock();
		try {
			final RowCursor iterator = super.listOrdered(null, null, null, -1, 0);
			long totalSize = 0;
			try {
				while ( iterator.hasNext() ) {
					BackupEntry os = iterator.next();
					totalSize += this.getSize(os);
					if ( ((CacheConfig) this.logger).isTraceUsage() ) {
						this.logger.log(this.logPrefix + prefix + "  @ usage : " + os.toString());
					}
				}
			} finally {
				iterator.close();
			}
			return totalSize;
		} finally {
			this.readLock2.unlock();
		}
	}

	protected void logSummary() {
		// Prints NONE when no operation has started. Otherwise it prints the monitor summary, an
		// optional recomputed usage, counts as "started (finished)", and times when they were
		// logged. Failures in the recount or booster size are logged, not thrown.
		final CacheConfig aConfig = (CacheConfig) this.logger;
		if ( !aConfig.isPrintSummary() ) {
			return;
		}
		final String prefix = "Summary > ";

		if (this.insertCount.started + this.updateCount.started + this.getCount.started + this.deleteCount.started + this.swapOutCount.started == 0) {
			aConfig.log(this.logPrefix + prefix + "NONE");
			return;
		}

		this.usageMonitor.printSummary(prefix);
		if ( aConfig.isTraceUsage() ) {
			try {
				aConfig.log(this.logPrefix + prefix + "Calc Usage    : " + this.checkNotDropped(prefix));
			} catch (Throwable ex) {
				aConfig.log(this.logPrefix + prefix + "Calc Usage    : " + ex.getMessage());
			}
		}

		aConfig.log(this.logPrefix + prefix + "Count Insert  : " + this.insertCount.toString());
		aConfig.log(this.logPrefix + prefix + "Count Update  : " + this.updateCount.toString());
		aConfig.log(this.logPrefix + prefix + "Count Get     : " + this.getCount.toString());
		aConfig.log(this.logPrefix + prefix + "Count Delete  : " + this.deleteCount.toString());
		aConfig.log(this.logPrefix + prefix + "Count SwapOut : " + this.swapOutCount.toString());

		if ( aConfig.isLogAccessTime() ) {
			// Averages divide by finished counts. The three swap-out phases all divide by the swap
			// count, which counts rows rather than eviction runs.
			aConfig.log(this.logPrefix + prefix + "Time Insert(ms)   : " + this.insertTime.summary(this.insertCount.finished));
			aConfig.log(this.logPrefix + prefix + "Time Update(ms)   : " + this.updateTime.summary(this.updateCount.finished));
			aConfig.log(this.logPrefix + prefix + "Time UpdateLA(ms) : " + this.updateLastAccessTime.toString());
			aConfig.log(this.logPrefix + prefix + "Time Get(ms)      : " + this.getTime.summary(this.getCount.finished));
			aConfig.log(this.logPrefix + prefix + "Time Delete(ms)   : " + this.deleteTime.summary(this.deleteCount.finished));
			aConfig.log(this.logPrefix + prefix + "Time SwapOutL(ms) : " + this.swapOutListTime.summary(this.swapOutCount.finished));
			aConfig.log(this.logPrefix + prefix + "Time SwapOutD(ms) : " + this.swapOutDeleteTime.summary(this.swapOutCount.finished));
			aConfig.log(this.logPrefix + prefix + "Time SwapOutU(ms) : " + this.swapOutUpdateTime.summary(this.swapOutCount.finished));
		}

		if ( null != this.booster ) {
			try {
				// Shows the total rows across booster groups, with this table's row count in
				// parentheses, so the two stores can be compared.
				aConfig.log(this.logPrefix + prefix + "Booster : " + this.booster.totalSize() + " (" + this.countRows() + ")");
			} catch (Throwable ex) {
				aConfig.log(this.logPrefix + prefix + "Booster : " + ex.getMessage());
			}
		}
	}

	@Override
	public void evict() throws KeyedDataException, IllegalAccessException, SQLException {
		this.evictOverUsage();
	}
}
