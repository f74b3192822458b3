/*
 * Lists one folder of object storage for the inherited file iterator, retrying a failed listing.
 * load lists the bucket location when the path is empty, then either opens an ObsListIterator
 * delegate when a non-empty list filter is set, or streams the storage listing through
 * ObsListReader into an ObsListHandler that fills the iterator. Before each retry it releases the
 * delegate and swaps in a new table so a failed attempt's rows are discarded. reiterate gives a
 * second iterator over the same loaded data, sharing the table with an added reference or using a
 * duplicated list iterator.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.io.InputStreamWrapper;
import com.ixdaria.afc.util.LogPrefixProvider;
import com.ixdaria.afc.util.Retry;

import java.io.InputStream;
import java.text.MessageFormat;
import java.util.Locale;
import java.util.TreeMap;
import com.ixdaria.afc.util.ExceptionUtil;
import com.ixdaria.afc.cloud.CloudException2;
import com.ixdaria.afc.cloud.CloudStorage;

class ObsFolderIterator extends AbstractFileIterator implements CloudConfig2
{
	BackupObsManager config;
	private ListOptions listFilter = null;
	private boolean includeFolders;

	/**
	 * Empty, so no exception class is excluded from retry by type.
	 */
	private static Class[] noRetryExceptions = new Class[] {};

	ObsFolderIterator(String sPath, BackupObsManager config, boolean includeFiles, boolean bubble, boolean bActionMetaPath, ListOptions lFilter)
	{
		super(NO_PREFIX, sPath, config, includeFiles, bubble, ObsFileAttribute.class, false);
		this.config = config;
		this.listFilter = lFilter;
		// The folder-inclusion flag comes from bActionMetaPath.
		this.includeFolders = bActionMetaPath;
	}

	private ObsFolderIterator(String rootPath, String sPath, String sRelativePath, BackupObsManager config, Class classAttribute, boolean includeFiles, boolean bubble, boolean bActionMetaPath, TemporaryTable table, RowCursor cursor, boolean bFullyLoaded, ListOptions lFilter)
	{
		super(rootPath, sPath, sRelativePath, config, classAttribute, includeFiles, bubble, table, cursor, bFullyLoaded);
		this.config = config;
		this.listFilter = lFilter;
		this.includeFolders = bActionMetaPath;
	}

	protected ObsFolderIterator copyWith(RowCursor cursor)
	{
		// The copy shares this iterator's table and state and differs only in its cursor.
		return new ObsFolderIterator(rootPath, path, relativePath, config, itemClass, includeFiles, bubble, includeFolders, table, cursor, fullyLoaded, listFilter);
	}

	/**
	 * Lists the path, retrying on failure.
	 */
	@Override
	protected void load() throws CloudException2
	{
		String listName = "ObsFolderIterator.load";
		String prefix = "[" + listName + "] ";
		if (cloudInfo)
			System.out.println(prefix + path);

		long lStartTime = performDebug ? System.nanoTime() : 0;

		String buckLoc = config.getBucketLocation();

		String sListPath = path;
		// A null or empty path lists the bucket location instead.
		if (sListPath == null || sListPath.equals(""))
		{
			sListPath = buckLoc;
		}

		try
		{
			String s = Thread.currentThread().getName() + prefix;
			String sLogSuffix = s + "[sPath = " + path + ", bGzip = " + includeFiles + ", bEncrypt = " + bubble + "]";

			if (config.isTraceEnabled())
			{
				System.out.println(sLogSuffix + LogPrefixProvider.getPrefix(Locale.US) + "Start storageService.listFiles");
			}
			if (config.isTraceEnabled())
			{
				System.out.println(sLogSuffix + LogPrefixProvider.getPrefix(Locale.US) + "End storageService.listFiles");
			}
			final long delay = Retry.DEFAULT_DELAY;
			final int maxRetry = 6;
			final int multiplier = 2;
			boolean isOpenFailed = false;

			// Built with the default delay, a multiplier of 2 and at most 6 retries.
			Retry retry = new Retry(delay, multiplier, maxRetry);
			while (true)
			{
				try
				{
					if (this.isInterrupted())
					{
						throw new CloudInterruptedException("[" + listName + "] has been interrupted");
					}

					// A filtered listing is delegated to a list iterator
					if (listFilter != null && !listFilter.isEmpty())
					{
						// A new list iterator is created on every attempt while a filter is set.
						delegate = new ObsListIterator(this, sListPath, includeFolders, listFilter, includeFiles, bubble);
					}

					// For a list iterator, opening it completes the load and skips the stream
					// listing.
					if (delegate instanceof ObsListIterator)
					{
						((ObsListIterator) delegate).open();
						break;
					}

					InputStream sList;
					try
					{
						sList = config.storageService.listFiles(sListPath, new TreeMap(), includeFolders, listFilter);
					}
					catch (Throwable e)
					{
						// Marks a failure to open the listing stream, which the catch below never
						// retries.
						isOpenFailed = true;
						throw e;
					}

					// The wrapper is closed first, then the raw listing stream, even if parsing
					// fails.
					try
					{
						InputStreamWrapper lcoBufferInput = new InputStreamWrapper(sList);
						try
						{
							ObsListReader lcoDlpRslt = new ObsListReader(lcoBufferInput, config, sListPath, includeFiles, bubble);

							if (config.isTraceEnabled())
								System.out.println(sLogSuffix + LogPrefixProvider.getPrefix(Locale.US) + "Start dlp.parse");
							lcoDlpRslt.parse(new ObsListHandler(this));
							if (config.isTraceEnabled())
								System.out.println(sLogSuffix + LogPrefixProvider.getPrefix(Locale.US) + "End dlp.parse");
						}
						finally
						{
							lcoBufferInput.close();
						}
					}
					finally
					{
						sList.close();
					}
					break;
				}
				catch (Throwable e)
				{
					// No retry if the listing stream could not be opened
					if (isOpenFailed || retry.isMaxRetryReached() || ExceptionUtil.isInstanceOf(e, noRetryExceptions) || e instanceof CloudInterruptedException)
					{
						throw e;
					}

					try
					{
						// The table is dropped and replaced even if releasing the delegate throws.
						if (delegate != null)
						{
							delegate.release();
						}
					}
					finally
					{
						table.drop();
						table = table.copy();
					}

					// The count shown is 1-based, so the first retry logs "(1/6)".
					String logMsg = "Retry to list " + sListPath + " ("
							+ (retry.getRetryCount() + 1) + "/" + maxRetry +  "). Reason: " + e.getMessage() + ". Ref: " + this;
					logRetry(logMsg, listName);
					retry.waitForRetry(this);
					continue;
				}
			}
		}
		catch (Throwable e)
		{
			// Every failure, interruption included, is logged with its stack trace and rethrown as
			// a CloudException2.
			String logMsg = "Failed to list path '" + path + "'. Error stacktrace: " + ErrorFormatter.getStackTrace(e, true);
			logRetry(logMsg, listName);

			String sMetaMessage = prefix + logMsg;
			throw new CloudException2(sMetaMessage, e);
		}
		finally
		{
			if (performDebug)
			{
				long lTotalTimeTaken = System.nanoTime() - lStartTime;
				// Nanoseconds are divided by 1000000 to give milliseconds.
				System.out.println("[" + listName + "] takes " + (lTotalTimeTaken / 1000000) + "ms to complete.");
			}
		}
	}

	public ObsFileAttribute copy(ObsFileAttribute obsFileAttribute)
	{
		return new ObsFileAttribute(obsFileAttribute);
	}

	private boolean isInterrupted()
	{
		// Without a monitor the listing is never treated as interrupted.
		if (config != null && config.getMonitor() != null)
		{
			return config.getMonitor().isInterrupted();
		}

		return false;
	}

	private void logRetry(String msg, String operation)
	{
		if (config != null && config.getMonitor() != null)
		{
			config.getMonitor().logWarning("[" + operation + "]" + msg);
		}
		else
		{
			// Falls back to the storage log when there is no monitor.
			CloudStorage.log(operation, msg);
		}
	}

	public synchronized ObsFolderIterator reiterate(String sPath)
	{
		if (closed)
		{
			String message = "[ObsFolderIterator.reiterate] Cannot reiterate after it has been closed " + path;
			throw new RuntimeException(message);
		}
		try
		{
			// Loading first makes sure the table or delegate exists before a cursor is taken.
			ensureLoaded();

			RowCursor cursor;
			// A list iterator is duplicated and opened; otherwise a new cursor over the shared
			// table is used and the table gains a reference so it stays valid for both iterators.
			if (delegate instanceof ObsListIterator)
			{
				cursor = ((ObsListIterator) delegate).duplicate();
				((ObsListIterator) cursor).open();
			}
			else
			{
				cursor = table.list();
			}

			ObsFolderIterator newIterator = (ObsFolderIterator) copyWith(cursor);
			if (!((delegate instanceof ObsListIterator)))
			{
				table.addReference();
			}
			return newIterator;
		}
		catch (Throwable e)
		{
			String message = MessageFormat.format("[ObsFolderIterator.reiterate] Failed to list sPath=''{0}''", path);
			throw new RuntimeException(message, e);
		}
	}

	@Override
	public FileAttribute createAttributes(FileAttribute obsFileAttribute)
	{
		// Any attribute that is not an ObsFileAttribute throws ClassCastException.
		return this.copy((ObsFileAttribute)obsFileAttribute) ;
	}

	@Override
	public AbstractFileIterator createReiterator(String sPath)
	{
		return reiterate(sPath);
	}

	@Override
	protected AbstractFileIterator createIterator(RowCursor cursor)
	{
		return copyWith(cursor);
	}
}
