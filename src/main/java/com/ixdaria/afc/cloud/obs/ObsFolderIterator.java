package com.ixdaria.afc.cloud.obs;

import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.FileAttributeIterator;
import com.ixdaria.afc.cloud.FileEntryListener;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.ListingInterruptedException;
import com.ixdaria.afc.cloud.SyncOptions;
import com.ixdaria.afc.db.tmp.RowIterator;
import com.ixdaria.afc.db.tmp.TemporaryTable;
import com.ixdaria.afc.io.StreamReader;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.ProgressiveSleep;

import java.io.IOException;
import java.io.InputStream;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.Locale;
import java.util.TreeMap;

/**
 * This class facilitates iteration of cloud file attributes within a folder.
 */
class ObsFolderIterator extends FileAttributeIterator<ObsFileAttribute, ObsFolderIterator> implements IConstant
{
	// Protected
	CloudErrorChecker storageService;
	
	// Private
	private SyncOptions cancelCheck = null;
	// Exception types that are never retried
	private static Class<?>[] noRetryExceptions = new Class[0];
	/**
	 * Sent with every listing request and carried into each copy made by withTable.
	 */
	private boolean recursive;
	/**
	 * The listing as load left it: a streamed ObsListIterator (read in place of the table), or
	 * null when the rows went into the table.
	 */
	private RowIterator<ObsFileAttribute> rowIterator;
	
	/**
	 * Class constructor.
	 *
	 * @param sRootPath The root path of the list iterator.
	 * @param storageService The cloud manager of the list iterator.
	 * @param bIncludeDir Indicates whether directory entries should be returned.
	 * @param bIncludeFile Indicates whether file entries should be returned.
	 * @param bRecursive Indicates whether the folder is listed recursively.
	 * @param cancelCheck The options checked before each listing attempt, may be null.
	 */
	ObsFolderIterator(String sRootPath, CloudErrorChecker storageService, boolean bIncludeDir, boolean bIncludeFile, boolean bRecursive, SyncOptions cancelCheck)
	{
		super(NO_FILE_ID, sRootPath, storageService, bIncludeDir, bIncludeFile, ObsFileAttribute.class, false);
		this.storageService = storageService;
		this.cancelCheck = cancelCheck;
		this.recursive = bRecursive;
	}

	/**
	 * Class constructor.
	 *
	 * @param sRootPath The root path of the list iterator, always with '/' as separator. (Refer to UNIXFile.java)
	 * @param sPathPrefix The prefix of the path entry of the first item, always with '/' as separator. (Refer to UNIXFile.java)
	 * @param sPath The sPath of a folder in sRootPath, always with '/' as separator. (Refer to UNIXFile.java)
	 * @param storageService The cloud manager of the list iterator.
	 * @param clsFileAttribute The file attribute class.
	 * @param bIncludeDir Indicates whether directory entries should be returned.
	 * @param bIncludeFile Indicates whether file entries should be returned.
	 * @param bRecursive Indicates whether the folder is listed recursively.
	 * @param table the table used to cache the result.
	 * @param itr the iterator of the above table, it will be returned by the iterator() method.
	 * @param bDescending Indicates whether the row iterator was sorted by lower(substr(sPath, 1, nLevel)) descending.
	 * @param cancelCheck The options checked before each listing attempt, may be null.
	 */
	private ObsFolderIterator(String sRootPath, String sPathPrefix, String sPath, CloudErrorChecker storageService, Class<ObsFileAttribute> clsFileAttribute, boolean bIncludeDir, boolean bIncludeFile, boolean bRecursive, TemporaryTable<ObsFileAttribute> table, RowIterator<ObsFileAttribute> itr, boolean bDescending, SyncOptions cancelCheck)
	{
		super(sRootPath, sPathPrefix, sPath, storageService, clsFileAttribute, bIncludeDir, bIncludeFile, table, itr, bDescending);
		this.storageService = storageService;
		this.cancelCheck = cancelCheck;
		this.recursive = bRecursive;
	}

	/**
	 * Creates an iterator using the same table.
	 *
	 * @param itr the iterator of the new table.
	 * @return a copy of this instance using the same table.
	 */
	protected ObsFolderIterator withTable(RowIterator<ObsFileAttribute> itr)
	{
		// The copy shares this instance's table, storage service and cancel check; only the row
		// iterator differs.
		return new ObsFolderIterator(fileId, path, filter, storageService, attributeClass, gzip, encrypt, recursive, table, itr, cached, cancelCheck);
	}

	/**
	 * Method for load the list of files form the selected remote folder.
	 *
	 * @throws CloudException If the folder cannot be listed.
	 */
	@Override
	protected void load() throws CloudException
	{
		final String sMN = "ObsFolderIterator.load";
		final String sMP = "[" + sMN + "] ";
		
		if (debug)
		{
			System.out.println(sMP + path);				
		}
		
		// The start time is read only when profiling, so the elapsed time printed in the finally
		// block means something only under PROFILE.
		long lStart = performDebug ? System.nanoTime() : 0;

		// A null or empty folder path lists the storage service's default path instead.
		String sPath = storageService.topDir;
		String path = this.path;
		if (path == null)
		{
			path = sPath;
		}
		else if (path.equals(""))
		{
			path = sPath;
		}

		try
		{
			String sTP = Thread.currentThread().getName() + sMP;
			String sTracePrefix = sTP + "[sPath = " + this.path + ", bGzip = " + gzip + ", bEncrypt = " + encrypt + "]";
			if (CloudStorage.debugEnabled)
			{
				System.out.println(sTracePrefix + DateUtil.getLogTime(Locale.US) + "Start storageService.listFiles");
			}
			if (CloudStorage.debugEnabled)
			{
				System.out.println(sTracePrefix + DateUtil.getLogTime(Locale.US) + "End storageService.listFiles");
			}
			// Retry policy for listing is a backoff factor of 2 and at most 6 attempts;
			// ps.isExhausted() decides when failures stop being retried.
			long lInterval = ProgressiveSleep.DEFAULT_INTERVAL;
			int nBackOffFactor = 2;
			int nMaxAttempts = 6;
			Throwable th = null;
			boolean isReadTimeoutException = false;
			ProgressiveSleep ps = new ProgressiveSleep(lInterval, nBackOffFactor, nMaxAttempts);

			// An interruption reported by the backup job ends the loop with an exception; a
			// successful listing returns, and a failure either rethrows or sleeps and tries again.
			while (true) // may never end
			{
				// If thread has been interrupted, don't continue with retries
				if (isInterrupted())
				{
					throw new ListingInterruptedException("[" + sMN + "] has been interrupted");
				}

				try
				{
					// When a cancel check is given and is not visible, rows are streamed through a
					// fresh ObsListIterator on every attempt instead of being cached in the table.
					if(this.cancelCheck != null && !this.cancelCheck.isVisible())
					{
						rowIterator = new ObsListIterator(this, path, recursive, cancelCheck, gzip, encrypt);
					}

					// Optimization for retries when ObsListIterator is used
					if (rowIterator instanceof ObsListIterator)
					{
						((ObsListIterator)rowIterator).open();
					}
					else
					{
						InputStream in;
						try
						{
							in = storageService.getStorageProxy().storage.listFiles(path, new TreeMap<String, Object>(), recursive, cancelCheck);
						}
						catch (Throwable t)
						{
							// a failure to open the listing is not retried
							isReadTimeoutException = true;
							throw t;
						}
						try
						{
							// The reader and then the raw listing stream are closed, in reverse
							// order of opening, on both success and failure.
							StreamReader sr = new StreamReader(in);
							try
							{
								ObsDirListingParser dlp = new ObsDirListingParser(sr, storageService, path, gzip, encrypt);
								if (CloudStorage.debugEnabled)
								{
									System.out.println(sTracePrefix + DateUtil.getLogTime(Locale.US) + "Start dlp.parse");
								}
								dlp.parse(new FileEntryListener()
								{
									@Override
									public void onEntry(String sPathPrefix, String name, com.ixdaria.ani.fsutil.FileSystemObjectType fsoType, long lCreationTime, long lLastModifyTime, int nMode, boolean bRead, boolean bWrite) throws IOException
									{
										try
										{
											// Every parsed entry is stored in the table; an
											// SQLException is wrapped as IOException because
											// onEntry may only throw IOException.
											FileAttribute<String> fa = new FileAttribute<String>(name, fsoType, lCreationTime, lLastModifyTime, nMode, bRead, bWrite);
											ObsFileAttribute ofa = new ObsFileAttribute(manager.joinPath(sPathPrefix, name), name, fa);
											initAttribute(ofa);
											table.insertRow(ofa);
										}
										catch (SQLException se)
										{
											throw new IOException("[IListFileEvent.process] Failed to insert into cache, sPathPrefix=" + sPathPrefix + " name=" + name + " fsoType=" + fsoType, se);
										}
									}
								});
								if (CloudStorage.debugEnabled)
								{
									System.out.println(sTracePrefix + DateUtil.getLogTime(Locale.US) + "End dlp.parse");
								}
							}
							finally
							{
								sr.close();
							}
						}
						finally
						{
							in.close();
						}
					}
					// Success ends the retry loop; the table or the opened ObsListIterator now
					// holds the listing.
					return;
				}
				catch (Throwable e1)
				{
					// pause once attempts fail based on the criteria
					if (isReadTimeoutException || ps.isExhausted() || CloudStorage.isInstanceOfAny(e1, noRetryExceptions))
					{
						// there is no point to continue with retries since our criteria for progressive sleep is fulfilled
						throw e1;
					}
					else
					{
						// If refresh() throws, the table is still recreated, and that exception,
						// not e1, ends load().
						try
						{
							// reset the row iterator by calling refresh()
							if (rowIterator != null)
							{
								// Closes the parser and stream of a streamed listing so the next
								// attempt opens a new request.
								rowIterator.refresh();
							}
						}
						finally
						{
							// remove any rows from previous iteration to avoid duplicate results returned by table.iterator()
							table.drop();
							table = table.recreate();
						}

						// The attempt shown is getAttempts() + 1 out of nMaxAttempts, so two
						// attempts already counted prints as "(3/6)".
						logMessage("Retry to list " + path + " (" + (ps.getAttempts() + 1) + "/" + nMaxAttempts + "). Reason: " + e1.getMessage() + ". Ref: " + this, sMN);
						ps.sleep(this);

						// continue with retries as per specified interval
					}
				}
			}
		}
		catch(Throwable e)
		{
			// TODO: handling error here
			String err = "Failed to list path '" + this.path + "'. Error stacktrace: " + com.ixdaria.afc.MessageUtil.getStackTrace(e, true);
			// Every failure, including ListingInterruptedException and exhausted retries, is
			// logged with its stack trace and rethrown as a CloudException.
			logMessage(err, sMN);
			err = sMP + err;
			throw new CloudException(err, e);
		}
		finally
		{
			// Runs on both success and failure; 2,500,000,000 ns elapsed prints as 2500ms.
			if (performDebug)
			{
				long lL = System.nanoTime() - lStart;
				System.out.println("[" + sMN + "] takes " + (lL / 1000000) + "ms to complete.");
			}
		}
	}

	/**
	 * Lists the folder as the base does; a streamed listing is then read from its ObsListIterator,
	 * the (empty) table's reader closed.
	 */
	@Override
	public synchronized void start() throws CloudException
	{
		super.start();
		if (rowIterator instanceof ObsListIterator && rows != rowIterator)
		{
			rows.close();
			rows = rowIterator;
		}
	}

	/**
	 * Create a copy of the supplied cloud file attribute.
	 *
	 * @param attribute The file attribute to be copied.
	 *
	 * @return A new instance of the cloud file attribute.
	 */
	public ObsFileAttribute copyAttribute(ObsFileAttribute attribute)
	{
		return new ObsFileAttribute(attribute);
	}

	/**
	 * Returns weather an iterating thread has been interrupted.
	 *
	 * @return true if the iterating thread has been interrupted. false if otherwise.
	 */
	private boolean isInterrupted()
	{
		// Interruption is only known through the backup job; without one this always returns
		// false, so the listing loop ends only by success or by a rethrown failure.
		if (storageService != null && storageService.getInterruptible() != null)
		{
			return storageService.getInterruptible().isInterrupted();
		}
		return false;
	}

	/**
	 * Logs messages to the backup job.
	 * If a backup job is not available, this method will log the message through the cloud manager.
	 *
	 * @param message the message
	 * @param methodName the method name where the message is logged
	 */
	private void logMessage(String message, String methodName)
	{
		// Without a backup job the message goes to the cloud manager log, with the method name
		// passed separately rather than prefixed.
		if (storageService != null && storageService.getInterruptible() != null)
		{
			storageService.getInterruptible().log("[" + methodName + "]" + message);
		}
		else
		{
			manager.log(methodName, message);
		}
	}

	/**
	 * Restart the iterator from the cloud file.
	 *
	 * @return A new iterator of the folder iterator.
	 */
	public synchronized ObsFolderIterator reiterate(String sPathPrefix)
	{
		// A closed iterator cannot be restarted; this check runs under the same lock as the rest
		// of reiterate.
		if (!isValid())
		{
			final String sMP = "[ObsFolderIterator.reiterate] ";
			throw new RuntimeException(sMP + "Cannot reiterate after it has been closed " + path);
		}
		try
		{
			// Loads first so that rowIterator shows whether the listing is streamed or cached.
			start();
			RowIterator<ObsFileAttribute> itr;
			if (rowIterator instanceof ObsListIterator)
			{
				// A streamed listing cannot be rewound, so the copy is opened as a new listing
				// request to the server.
				itr = ((ObsListIterator)rowIterator).copy();
				((ObsListIterator)itr).open();
			}
			else
			{
				// A cached listing is replayed from the table without contacting the server.
				itr = table.list();
			}

			ObsFolderIterator ffi = withTable(itr);
			if(!(rowIterator instanceof ObsListIterator))
			{
				// Only in cached mode, and only after the new iterator has been taken from the
				// table: the copy shares it, so it counts as one more holder (each close drops one).
				table.addReference();
			}
			return ffi;
		}
		catch (Throwable e)
		{
			String sMP = "[ObsFolderIterator.reiterate] ";
			// MessageFormat turns the doubled quotes into single ones, so a folder /a prints as
			// sPath='/a'.
			throw new RuntimeException(MessageFormat.format(sMP + "Failed to list sPath=''{0}''", path), e);
		}
	}

	public FileAttribute duplicate(FileAttribute attribute)
	{
		// Any attribute that is not an ObsFileAttribute fails with ClassCastException.
		return copyAttribute((ObsFileAttribute)attribute);
	}

	public FileAttributeIterator restart(String sPathPrefix)
	{
		return reiterate(sPathPrefix);
	}

	@Override
	protected ObsFolderIterator createIterator(RowIterator<ObsFileAttribute> itr)
	{
		return withTable(itr);
	}
}
