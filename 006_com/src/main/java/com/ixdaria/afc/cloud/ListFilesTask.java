/*
 * Lists a path of a CloudStorage into a temporary BlockDb keyed by entry name, then serves the
 * stored entries as an iterator. run() fills the database on one thread. The consumer's hasNext()
 * waits until run() sets bCompleted, then iterates the database. When the same name is listed
 * twice, the entry with the later last-modified time is kept. With retry enabled, an IOException
 * reopens the database and waits through a RetryBackoff before listing again. The two threads
 * share the volatile flags and this object's monitor.
 */
package com.ixdaria.afc.cloud;

import com.ixdaria.afc.db.bdb.BdbException;
import com.ixdaria.afc.db.bdb.BlockDb;
import com.ixdaria.afc.db.bdb.IBptree$SimpleKey;
import com.ixdaria.afc.util.ManagedTask;
import com.ixdaria.afc.util.RetryBackoff;
import com.ixdaria.ani.fsutil.FolderIterator;
import com.ixdaria.cbs.Platform;

import java.io.IOException;
import java.text.MessageFormat;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.zip.CRC32;

import lombok.SneakyThrows;

public class ListFilesTask extends FolderIterator<FileAttribute> implements ManagedTask
{
	/**
	 * Holds the entries that lost a duplicate-name comparison in the current attempt. It is
	 * cleared at the start of each attempt.
	 */
	private LinkedList<FileAttribute> fAtts = new LinkedList<FileAttribute>();

	private volatile boolean bCompleted = false;

	private volatile boolean bError     = false;

	private volatile boolean bClosed    = false;
	
	private volatile Throwable thrErr   = null;

	/**
	 * Rows seen across all attempts; it is never reset.
	 */
	private int nCount = 0;

    /**
     * Absolute or relative path on the server to list entries (object names or files), e.g. folder on a cloud storage
     * service.
     */
	private String sPath;

	private CloudStorage cloudMgr;

	private CloudEventManager monitor;

	private boolean bRecurse;

	private boolean bIncludeHidden;

	private boolean bRetryOnError;

	private volatile BlockDb bdbFiles;

	private Iterator itor;

	private String sDbName;

	public ListFilesTask(CloudStorage cloudMgr, String sPath, String sDbNameBase, boolean bRecurse, boolean bIncludeHidden)
	{
		this(cloudMgr, sPath, sDbNameBase, bRecurse, bIncludeHidden, false);
	}

	public ListFilesTask(CloudStorage cloudMgr, String sPath, String sDbNameBase, boolean bRecurse, boolean bIncludeHidden, boolean bRetryOnError)
	{
		this.cloudMgr = cloudMgr;
		this.sPath = sPath;
		this.monitor = cloudMgr.getLog();
		this.bRecurse = bRecurse;
		this.bIncludeHidden = bIncludeHidden;
		this.bRetryOnError = bRetryOnError;

		// To avoid possibility of 2 ListFilesTasks using the same sDbName;
		CRC32 crcEngine = new CRC32();
		crcEngine.update(sPath.getBytes());

		// Decimal numbers are appended, e.g. base "tmp" with CRC 123 and hash 45 gives "tmp12345".
		// A negative hashCode adds a minus sign.
		sDbName = sDbNameBase + crcEngine.getValue() + hashCode();
		openDatabase();
	}

	@Override
	public synchronized void cancel()
	{
		// run() checks the stopped state between entries, so stopping the monitor ends the listing
		// at the next entry.
		if (!monitor.isStopped())
		{
			monitor.stop();
		}
		// Wakes one thread waiting on this task's monitor.
		notify();
	}

	/**
	 * Lists the entries of sPath into the temporary database
	 */
	public synchronized void run()
	{
		String METHOD_NAME = "[CloudManager.ListFilesTask.run] ";

		if (IConstant.DEBUG)
			monitor.fireDebug(METHOD_NAME + "Listing " + sPath);

		try
		{
			RetryBackoff backoff = new RetryBackoff();

			l00: while (!monitor.isStopped())
			{
				fAtts.clear();
				try
				{
					// A missing path ends the loop with nothing listed. thrErr keeps any
					// IOException from an earlier retry, so the finally block still closes the
					// database.
					if (!cloudMgr.exists2(sPath))
						break l00;

					FolderIterator itor = cloudMgr.listEntries(sPath, bRecurse, bIncludeHidden);
					try
					{
						while (itor.hasNext())
						{
							if (monitor.isStopped())
							{
								break l00;
							}

							// every 1024 rows
							if (((++nCount) & 0x3ff) == 0)
								bdbFiles.begin();

							FileAttribute fAtt = (FileAttribute) itor.next();
							String sName = fAtt.getName();

							if (Platform.IS_MAC && ".DS_Store".equals(sName)) // filter macintosh DB store
								continue;

							fAtt.setName(sName);
							IBptree$SimpleKey sk = new IBptree$SimpleKey(sName);
							// Example: the stored entry has time 100 and the new one 200, so the
							// stored one is replaced. With times 200 and 100, the new entry is set
							// aside and the stored one stays.
							FileAttribute fAttOld = (FileAttribute) bdbFiles.get(sk);
							if (fAttOld == null)
							{
								bdbFiles.put(sk, fAtt);
							}
							else
							{
								if (fAttOld.getLastModified() < fAtt.getLastModified())
								{
									fAtts.add(fAttOld);
									bdbFiles.replace(fAttOld, fAtt);
								}
								else
								{
									fAtts.add(fAtt);
								}
							}
						} //while (itor.hasNext())
					}
					finally
					{
						itor.close();
					}
					// begin() is called once more after the last entry, as it is every 1024 rows.
					bdbFiles.begin();
				}
				catch (IOException ioe)
				{
					if (bRetryOnError && !backoff.isLimitReached())
					{
						// Keeps the failure until a later attempt succeeds and clears it at the
						// end of the loop.
						thrErr = ioe;
						bdbFiles.flush();
						// Reopens under the same sDbName, so the next attempt merges into the same
						// stored entries.
						openDatabase();

						int nRetryCount = backoff.getAttempts();

						long lTime = backoff.getDelay();
						String sErr = "[CloudManager.ListFilesTask.run] IOException, error={0}, sPath={1}, CloudName={2}. Sleeping for {3} sec (#{4}) ... ";

						String sLogMsg = MessageFormat.format(sErr, new Object[] { ioe.getMessage(), sPath, cloudMgr.getAccessInfo().getCloudName(),
								Long.valueOf(lTime / 1000), Integer.valueOf(nRetryCount) });
						cloudMgr.getLog().fireInfo(sLogMsg);

						backoff.waitBackoff(this); // backoff sleep
						continue;
					}
					else
					{
						// With retry off or the limit reached, the error goes to the outer catch.
						// There it marks the task failed and stops the monitor.
						throw ioe;
					}
				}

				// Clearing this on success keeps the finally block from closing the database that
				// hasNext() will iterate.
				thrErr = null;
				break; // end loop normally
			}
		}
		catch (Throwable e)
		{
			bError = true;
			thrErr = e;

			Throwable t = e;
			// Fires one error message for the exception and one for each cause in its chain.
			do
			{
				// Fire the error
				monitor.fireError(t.getMessage());
			}
			while ((t = t.getCause()) != null);

			monitor.stop();
			monitor.notifyStopped(e);
		}
		finally
		{
			if (thrErr != null)
			{
				// close and cleanup as error happened.
				close();
			}
			// Set last so a waiting hasNext() only proceeds once the database is complete or the
			// error is recorded.
			bCompleted = true;
			notify();
		}
	}

	public synchronized boolean hasNext()
	{
		// Wait till completion of the run() method before we proceed to access the file db... to avoid collision
		while (!bCompleted)
		{
			try
			{
				wait(1000);
			}
			catch (InterruptedException e)
			{
				// An interrupt ends the wait with an unchecked exception that carries no message
				// or cause.
				throw new RuntimeException();
			}
		}

		// Failed listings surface to the consumer here, with the original error as cause.
		if (bError)
		{
			String msg = "[CloudManager.ListFilesTask.run] Failed to list '" + sPath + "'";
			throw new RuntimeException(msg, thrErr);
		}

		// The iterator is created once, on the first call after run() completes.
		if (itor == null)
			itor = bdbFiles.iterateAll();

		boolean bHasNext = itor.hasNext();
		try
		{
			// The database is flushed once iteration is exhausted. A failure there is reported to
			// the monitor rather than thrown.
			if (!bHasNext)
			{
				bdbFiles.flush();
			}
		}
		catch (Throwable t)
		{
			monitor.notifyStopped(t);
		}

		return bHasNext;
	}
	
	public FileAttribute nextFileAttribute()
	{
		// Calling next() before hasNext() still waits for run() and opens the iterator.
		if (itor == null)
			hasNext();
		return (FileAttribute) itor.next();
	}

	public FileAttribute next()
	{
		return nextFileAttribute();
	}
	
    public void remove()
	{
		// Does nothing before iteration has started.
		if (itor != null)
		{
			itor.remove();
		}
	}

	public synchronized void close()
	{
		// Repeated calls do nothing after the first.
		if (bClosed)
		{
			return;
		}

		try
		{
			bdbFiles.flush();
		}
		catch (Throwable t)
		{
			monitor.notifyStopped(t);
		}

		finally
		{
			// Marked closed even when the flush fails.
			bClosed = true;
		}
	}

	@SneakyThrows
	private void openDatabase()
	{
		try {
			bdbFiles = BlockDb.openTypedRange(cloudMgr.rootFolder, sDbName, IBptree$SimpleKey.class, FileAttribute.class, true, true, 5000, 500);
		}
		catch (BdbException e)
		{
			String msg = "[CloudManager.ListFilesTask.init] Failed to initialize BlockDB temporary files " + sPath;
			// The constructor calls this, so a database that cannot open makes construction fail
			// with a FatalExpt wrapping the BdbException.
			CloudException ce = new FatalExpt(msg, e);
			ce.printStackTrace();
			throw ce;
		}
	}

	public String toString()
	{
		return "ListFilesTask{" + "bCompleted=" + bCompleted + ", bError=" + bError + ", cldmgr=" + cloudMgr + ", sPath='" + sPath + '\'' + ", bdbFiles="
				+ bdbFiles + '}';
	}
}
