/*
 * A lock-guarded map cache from BackupEntry keys to VersionedValue wrappers, built on BaseCache,
 * that reports every stored size to a UsageMonitor. The constructor finds sizes through the single
 * long field marked @CacheSize on the value class, using reflection. Writes go through putEntry,
 * which passes a displaced entry to swapOut. When the monitor is a SwapController reporting a swap
 * is due, putEntry either schedules the SwapTask or evicts eligible entries inline. swapOut counts
 * the entry and then calls rejectSwap, which throws unless a subclass overrides it.
 */
package com.ixdaria.sharepoint;

import java.lang.reflect.Field;
import java.sql.SQLException;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.locks.Lock;

public class MemoryCache extends BaseCache implements Cache2
{
	private final String logPrefix;

	/**
	 * Set once by the constructor, which fails if none is found, so it is non-null afterwards.
	 */
	private Field	cacheSizeField = null;

	private final UsageMonitor usageMonitor;

	private final Lock readLock;

	private final Lock writeLock;

	/**
	 * Supplies both the feature flags and the log output; a NoOpLogger replaces a null argument.
	 */
	protected final CacheConfig  logger;

	private final SwapTask 		swapTask;

	private final OperationCounter insertCounter = new OperationCounter();
	private final OperationCounter updateCounter = new OperationCounter();
	private final OperationCounter getCounter    = new OperationCounter();
	private final OperationCounter removeCounter = new OperationCounter();

	private final OperationCounter swapOutCounter  = new OperationCounter();

	protected MemoryCache(String name, Class clazz, UsageMonitor usageMonitor, CacheConfig logger, Lock readLock, Lock writeLock)
	{
		String fullName  = "MemCc@" + name + "-" + hashCode();
		this.logPrefix   = "[" + fullName + "] ";

		this.usageMonitor  = usageMonitor;
		if(usageMonitor == null)
			throw new RuntimeException(logPrefix + "usageMonitor is NULL");

		this.logger      = (logger != null) ? logger : new NoOpLogger();

		this.readLock = readLock;
		this.writeLock = writeLock;

		// A second annotated field, or one not declared as a primitive long, aborts construction.
		for(Field f : (List<Field>) FieldUtil.getFields(clazz))
		{
			if(CacheAnnotations.isCacheSize(f))
			{
				if(cacheSizeField != null)
					throw new RuntimeException(logPrefix + "Field '"+cacheSizeField.getName()+"' already defined as annotation '@CacheSize'");

				if(!Long.TYPE.equals(f.getType()))
					throw new RuntimeException(logPrefix + "Field '"+f.getName()+"' is required to defined with type 'long'");

				cacheSizeField = f;
				cacheSizeField.setAccessible(true);
			}
		}

		if(this.cacheSizeField == null)
			throw new RuntimeException(logPrefix + "@CacheSize is NOT defined");

		// A task exists only for a SwapController with a policy; otherwise putEntry evicts inline.
		if(usageMonitor instanceof SwapController && ((SwapController) usageMonitor).getSwapPolicy() != null)
			swapTask = new SwapTask(this, (SwapController) usageMonitor, fullName);
		else
			swapTask = null;
	}

	private long sizeOf(BackupEntry b) throws IllegalAccessException
	{
		return cacheSizeField.getLong(b);
	}

	protected void logInsert(VersionedValue value)
	{
		String tag = logPrefix + "insert";
		// The tag gains the entry's state when usage calculation is on, e.g. the prefix followed
		// by "insert-NEW".
		if(logger.isCalcUsageEnabled())
			tag += "-" + value.event.name();
		usageMonitor.recordInsert(value.size, value.value, tag);
	}

	protected void logUpdate(VersionedValue oldValue, VersionedValue newValue)
	{
		String tag = logPrefix + "update";
		if(logger.isCalcUsageEnabled())
			tag += "-" + newValue.event.name();
		// An update records only the size difference; 100 replaced by 140 records 40, and
		// shrinking records a negative amount.
		usageMonitor.recordInsert(newValue.size - oldValue.size, newValue.value, tag);
	}

	protected void logRemove(VersionedValue value)
	{
		String tag = logPrefix + "remove";
		if(logger.isCalcUsageEnabled())
			tag += "-" + value.event.name();
		usageMonitor.recordRemove(value.size, value.value, tag);
	}

	protected boolean canSwapOut(VersionedValue  value)
	{
		// Every value is eligible here; subclasses may exclude some, and swapOutEligible skips
		// those.
		return true;
	}

	private void swapOut(VersionedValue  value, long accessTime) throws KeyedDataException, IllegalAccessException, SQLException
	{
		// Counted before rejectSwap, so attempts are counted even when it throws.
		swapOutCounter.incrementBoth();

		if(logger.isTraceSwap())
			logger.log(logPrefix + "swap : " + ((BackupEntry) value.value).toString());

		rejectSwap(value, accessTime);
	}

	protected void rejectSwap(VersionedValue  value, long accessTime) throws KeyedDataException, IllegalAccessException, SQLException
	{
		throw new KeyedDataException(((BackupEntry) value.value).toString());
	}

	protected void putEntry(BackupEntry key, VersionedValue value) throws KeyedDataException, IllegalAccessException, SQLException
	{
		// With an immediate policy the value is never stored and goes straight to swapOut.
		if(usageMonitor instanceof ImmediateSwapPolicy)
		{
			swapOut(value, System.currentTimeMillis());
			return;
		}

		MapEntry         prvEntry;

		writeLock.lock();
		try
		{prvEntry = super.put(key, value); }
		finally
		{writeLock.unlock(); }

		// an entry handed back by the put is swapped out
		if(prvEntry != null)
		{
			VersionedValue prvValue = (VersionedValue) prvEntry.getValue();
			if(prvValue != null)
				swapOut(prvValue, prvEntry.getAccessTime());
		}

		if(!(usageMonitor instanceof SwapController))
			return;

		if(!((SwapController) usageMonitor).isSwapDue(true))
			return;

		// Swapping runs in the scheduled task when there is one, otherwise in this thread.
		if(swapTask != null)
			swapTask.schedule();
		else
			swapOutEligible();
	}

	private void swapOutEligible() throws KeyedDataException, IllegalAccessException, SQLException
	{
		if(!(usageMonitor instanceof SwapController))
			return;

		if(!((SwapController) usageMonitor).isSwapDue(false))
			return;

		long swapped = 0;

		VersionedValue value;
		long  accessTime;

		writeLock.lock();
		try
		{
			// Entries are removed through the iterator under the write lock for as long as the
			// monitor still needs space.
			Iterator i = super.find(false);
			MapEntry mapEntry;

			while(i.hasNext() && ((SwapController) usageMonitor).needsSwap())
			{
				mapEntry = (MapEntry) i.next();
				value = (VersionedValue) mapEntry.getValue();
				accessTime = mapEntry.getAccessTime();

				if(!canSwapOut(value))
				{
					if(logger.isTraceSwap())
						logger.log(logPrefix + "skip swap : " + ((BackupEntry) value.value).toString());
					continue;
				}
				swapped++;
				i.remove();
				swapOut(value, accessTime);
			}
		}
		finally
		{
			writeLock.unlock();
		}

		((SwapController) usageMonitor).onSwapped(swapped);
	}

	protected VersionedValue getEntry(BackupEntry key, boolean hasUpdateSession)
	{
		if(key == null)
			return null;

		readLock.lock();
		try
		{return (VersionedValue) super.find(key, hasUpdateSession); }
		finally
		{ readLock.unlock(); }
	}

	public void insert(BackupEntry key, BackupEntry value) throws KeyedDataException, IllegalAccessException, SQLException
	{
		if(key == null || value == null)
			return;

		insertCounter.incrementBoth();

		putEntry(key, new VersionedValue(value, sizeOf(value), EntryState.NEW));
	}

	public boolean update(BackupEntry key, BackupEntry value) throws KeyedDataException, IllegalAccessException, SQLException
	{
		if(key == null || value == null)
			return false;

		// count tallies calls, and the sub-count tallies calls that found an existing entry.
		updateCounter.incrementCount();

		VersionedValue     oldValue = getEntry(key, false);
		if(oldValue == null)
			return false;

		updateCounter.incrementSubCount();

		VersionedValue     entry;
		// An entry still NEW stays NEW, so an insert followed by updates is still reported as new.
		if(oldValue.event == EntryState.NEW)
			entry = new VersionedValue(value, sizeOf(value), EntryState.NEW);
		else
			entry = new VersionedValue(value, sizeOf(value), EntryState.UPDATED);

		putEntry(key, entry);
		return true;
	}

	public BackupEntry get(BackupEntry key)
	{
		if(key == null)
			return null;

		getCounter.incrementCount();

		VersionedValue value = getEntry(key, true);
		if(value == null)
			return null;

		getCounter.incrementSubCount();
		return (BackupEntry) value.value;
	}

	public boolean remove(BackupEntry key)
	{
		if(key == null)
			return false;

		removeCounter.incrementCount();

		writeLock.lock();
		try
		{
			if(super.remove(key) == null)
				return false;

			removeCounter.incrementSubCount();
			return true;
		}
		finally
		{
			writeLock.unlock();
		}
	}

	public void clear()
	{
		writeLock.lock();
		try
		{
			super.clearAll();
		}
		finally
		{writeLock.unlock(); }
		// Usage is reset after the map is cleared, outside the lock.
		usageMonitor.reset();
	}

	public void flush()
	{
	}

	public void dispose()
	{
		// The pending task is cancelled first so it cannot swap entries while they are being
		// cleared.
		if(swapTask != null)
			swapTask.cancel();
		
		this.clear();
	}

	private long calcUsage(String tag)
	{
		this.readLock.lock();
		try
		{
			// Sums the stored sizes; logSummary calls this only when usage tracing is on.
			long size = 0;
			@SuppressWarnings("unchecked")
			Iterator<MapEntry> it = super.values().iterator();
			while(it.hasNext())
			{
				MapEntry mapEntry = it.next();
				VersionedValue entry = (VersionedValue) mapEntry.getValue();

				if(entry != null)
				{
					size += entry.size;
					if(logger.isTraceUsage())
						logger.log(logPrefix + tag + "  @ usage : " + ((BackupEntry) entry.value).toString());
				}
			}
			return size;
		}
		finally
		{ this.readLock.unlock(); }
	}

	protected void logSummary()
	{
		if(!logger.isPrintSummary())
			return;

		String summaryPrefix = "Summary > ";

		// If all five counts are zero, a single NONE line is logged.
		if(insertCounter.count + updateCounter.count + getCounter.count + removeCounter.count + swapOutCounter.count == 0)
		{
			logger.log(logPrefix + summaryPrefix + "NONE");
			return;
		}

		usageMonitor.log(summaryPrefix);
		if(logger.isTraceUsage())
			logger.log(logPrefix + summaryPrefix + "Calc Usage    : " + calcUsage(summaryPrefix));
		logger.log(logPrefix + summaryPrefix + "Count Insert  : " + insertCounter.toString());
		logger.log(logPrefix + summaryPrefix + "Count Update  : " + updateCounter.toString());
		logger.log(logPrefix + summaryPrefix + "Count Get     : " + getCounter.toString());
		logger.log(logPrefix + summaryPrefix + "Count Delete  : " + removeCounter.toString());
		logger.log(logPrefix + summaryPrefix + "Count SwapOut : " + swapOutCounter.toString());
	}

	@Override
	public void swapOutPending() throws KeyedDataException, IllegalAccessException, SQLException
	{
		swapOutEligible();
	}

	/**
	 * These overrides route BaseCache's untyped hooks to the typed versions, casting each value to
	 * VersionedValue.
	 */
	@Override
	protected void logRemove(Object value)
	{
		this.logRemove((VersionedValue) value);
	}

	@Override
	protected void logUpdate(Object oldValue, Object newValue)
	{
		this.logUpdate((VersionedValue) oldValue, (VersionedValue) newValue);
	}

	@Override
	protected void logInsert(Object value)
	{
		this.logInsert((VersionedValue) value);
	}

}
