/*
 * Two-tier cache over memory and a file store, with a source behind both; either tier can be
 * switched off. Writes go to the first enabled tier, and reads check memory and then file. Each
 * tier gets its own fair read/write lock pair. The layers call back into the allow hooks and
 * loadFromSource, which a subclass can override. By default every entry is allowed and loading
 * from the source throws.
 */
package com.ixdaria.sharepoint;

import java.io.File;
import java.sql.SQLException;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class TieredCache
{
	protected final CacheFileFactory fileStore;
	protected final CacheConfig logger;

	protected final FileCache fileLayer;
	private final ReentrantReadWriteLock fileRwLock = new ReentrantReadWriteLock(true);
	private final Lock fileReadLock = fileRwLock.readLock();
	private final Lock fileWriteLock = fileRwLock.writeLock();

	protected final MemoryCache memoryLayer;
	private final ReentrantReadWriteLock memoryRwLock = new ReentrantReadWriteLock(true);
	private final Lock memoryReadLock = memoryRwLock.readLock();
	private final Lock memoryWriteLock = memoryRwLock.writeLock();

	public TieredCache(File fPath, Class entryType, boolean blnKeepOpen, boolean blnUnique, String uaName, UsageMonitor memoryUsage, UsageMonitor fileUsage, FileCacheBooster booster, CacheConfig logger)
	{
		try
		{
			fileStore = CacheFileFactory.create(fPath);
			this.logger = (logger != null ) ? logger : new NoOpLogger();
			try
			{
				// A null monitor or an ImmediateSwapPolicy disables the tier and leaves its field
				// null, so the methods below check each field for null.
				if (fileUsage != null && !(fileUsage instanceof ImmediateSwapPolicy))
				{
					fileLayer = new FileCacheLayer(this, uaName, fileStore, entryType, blnKeepOpen, blnUnique, fileUsage, this.logger,
								fileReadLock, fileWriteLock, booster);
				}
				else
				{
					// file disabled
					fileLayer = null;
				}
				if (memoryUsage != null && !(memoryUsage instanceof ImmediateSwapPolicy))
				{
					memoryLayer = new MemoryCacheLayer(this, uaName, entryType, memoryUsage, this.logger, memoryReadLock, memoryWriteLock);
				}
				else
				{
					// memory disabled
					memoryLayer = null;
				}
			}
			catch (Throwable th)
			{
				// close the store before rethrowing
				try
				{
					fileStore.close();
				}
				catch (Throwable th2) { th2.printStackTrace();}
				// Exceptions propagate unchanged; an Error is wrapped, and sneakyThrow lets
				// checked ones escape the constructor.
				if (th instanceof Exception) throw (Exception)th;
				throw new Exception(th);
			}
		}
		catch (Throwable th) { throw sneakyThrow(th); }
	}

	/**
	 * The layers consult these hooks before swapping; here they permit every entry.
	 */
	protected boolean allowsFile(VersionedValue entry) { return true; }
	protected boolean allowsMemory(VersionedValue entry) { return true; }
	protected boolean allowsFileKey(BackupEntry key) { return true; }

	protected void loadFromSource(BackupEntry key, long cutTime, CacheLevel storedAt, boolean blnCached, boolean retry) throws KeyedDataException
	{
		// In this default source, any entry that reaches it fails with its key's text.
		throw new KeyedDataException(key.toString());
	}

	public void put(BackupEntry key) throws KeyedDataException, IllegalAccessException, SQLException
	{
		if (memoryLayer != null)
		{
			// Memory is used whenever it is enabled, and the file tier only when memory is off.
			memoryLayer.insert(key, key);
		}
		else if (fileLayer != null)
		{
			fileLayer.insert2(key);
		}
		else
		{
			// no space to save
			loadFromSource(key, System.currentTimeMillis(), CacheLevel.NO_CACHE, false, false);
		}
	}

	public void replace(BackupEntry key, BackupEntry newValue) throws KeyedDataException, IllegalAccessException, SQLException
	{
		// Falls through to the file tier when memory is off or its update returns false, and to
		// the source with newValue when both fail.
		if (memoryLayer != null && memoryLayer.update(key, newValue))
		{
			// updated
		}
		else if (fileLayer != null && fileLayer.update2(key, newValue))
		{
			// updated
		}
		else
		{
			// no space to save
			loadFromSource(newValue, System.currentTimeMillis(), CacheLevel.NO_CACHE, false, false);
		}
	}

	protected VersionedValue getMemoryEntry(BackupEntry key)
	{
		VersionedValue value = null;
		if (memoryLayer != null)
		{
			value = memoryLayer.getEntry(key, false);
		}
		return value;
	}

	public BackupEntry get(BackupEntry key) throws KeyedDataException, IllegalAccessException, SQLException
	{
		BackupEntry value = null;
		if (memoryLayer != null)
		{
			value = memoryLayer.get(key);
			if (value != null) return value;
		}
		if (fileLayer != null)
		{
			value = fileLayer.get(key);
			if (value != null && memoryLayer != null)
			{
				// A file hit is copied into memory marked CACHED and sized by the file layer, so
				// the next get finds it in memory.
				memoryLayer.putEntry(key, new VersionedValue(value, fileLayer.getSize(value), EntryState.CACHED));
			}
			return value;
		}
		return null;
	}

	public boolean contains(BackupEntry key) throws IllegalAccessException, SQLException
	{
		boolean blnValue = false;
		// Removes the key from both tiers. Because |= does not short-circuit, the file delete runs
		// even after a memory hit, and the result is true if either tier held the key.
		if (memoryLayer != null) blnValue |= memoryLayer.remove(key);
		if (fileLayer != null) blnValue |= (fileLayer.delete2(key) != null);
		return blnValue;
	}

	public void flush()
	{
		if (memoryLayer != null) memoryLayer.dispose();
		if (fileLayer != null) fileLayer.createTable();
	}

	public void clear()
	{
		// Under the file write lock, the booster is flushed even if the memory flush throws, and
		// the store is closed and the lock released even if an earlier step fails.
		fileWriteLock.lock();
		try
		{
			try
			{
				if (memoryLayer != null) memoryLayer.flush();
			}
			finally
			{
				if (fileLayer != null) fileLayer.flushBooster();
			}
		}
		finally
		{
			try
			{
				fileStore.close();
			}
			finally
			{
				fileWriteLock.unlock();
			}
		}
	}

	public void resetUsage(boolean blnMemory, boolean blnFile)
	{
		// Logs the summary of each tier that is both selected and enabled.
		if (memoryLayer != null && blnMemory) memoryLayer.logSummary();
		if (fileLayer != null && blnFile) fileLayer.logSummary();
	}

	// rethrows the given throwable unchanged, without declaring it
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable th) throws T
	{
		throw (T)th;
	}
}
