/*
 * Lists one local directory into a temporary table for the AbstractFileIterator framework. load
 * reads the children through ChildFileIterator, turns each ChildFile into an instance of the
 * configured item class and inserts it into the table; on network paths it retries the whole
 * listing. The table storage is one SQLite store held in a static field and opened lazily from the
 * owning manager's temp file. cloneWith and copyWith build an iterator that keeps all state except
 * the delegate.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.LogPrefixProvider;
import com.ixdaria.afc.util.RetryTimer;
import com.ixdaria.ani.fsutil.ChildFile;
import com.ixdaria.ani.fsutil.ChildFileIterator;

import java.io.File;
import java.sql.SQLException;
import java.util.Iterator;
import com.ixdaria.backup.cmd.CloudException2;
import com.ixdaria.aua.CloudManager;

public class LocalFolderIterator extends AbstractFileIterator
{
	/**
	 * Guards the one-time opening of tempStorage.
	 */
	final private static Object initLock = new Object();

	/**
	 * Static and volatile so that the unlocked read in getTableFactory sees a fully opened store.
	 * The temp file of the first manager to call is used, and the temp files of later managers are
	 * never opened.
	 */
	private static volatile DatabaseAccess tempStorage = null;
	
	/**
	 * Empty type list passed to CloudManager.matchesAny in the retry test.
	 */
	private static Class[] noTypes = new Class[0];

	public LocalFolderIterator(String sPath, LocalCloud mngr, boolean _bList, boolean bTraverse, Class attrCls)
	{
		super(NO_PREFIX, sPath, mngr, _bList, bTraverse, attrCls, false);
	}

    private LocalFolderIterator(String label, String path, String relativePath, LocalCloud cloud, Class itemCls, boolean _bList, boolean bTraverse, TemporaryTable table, FolderIterator delegate, boolean loaded)
    {
		super(label, path, relativePath, cloud, itemCls, _bList, bTraverse, table, delegate, loaded);
	}

	/**
	 * Copies every field except the delegate, which the caller supplies.
	 */
	protected LocalFolderIterator cloneWith(FolderIterator delegate)
	{
		return new LocalFolderIterator(rootPath2, path, relativePath, getOwner(), itemClass, includeFiles, recursive, table, delegate, loaded);
	}

	public LocalCloud getOwner()
	{
		return (LocalCloud)cloudManager;
	}
	
	@Override
	protected DatabaseAccess getTableFactory()
	{
		// Double-checked locking: the unlocked read serves the common case, and the locked recheck
		// stops two threads from opening the store twice. On SQLException, tempStorage stays null,
		// so the next call tries again.
		if (tempStorage != null) return tempStorage;
		
		synchronized (initLock)
		{
			if (tempStorage != null) return tempStorage;
			
			File table = cloudManager.getTempFile();
			
			try
			{
				tempStorage = SQLiteStore.open(table);
			}
			catch (SQLException e)
			{
				throw new TempStorageException("[CloudManager.init] Failed to initialize temporary storage at " + table, e);
			}
			
			return tempStorage;
		}
	}
	
	@Override
	protected void load() throws CloudException2
	{
		try
		{
			cloudManager.getLogger(); 
			String sOpName = "LocalFolderIterator.load";
			long retryWait = RetryTimer.DEFAULT_WAIT;
			int retryTimes = 6;
			// Only network paths get a retry timer, configured with retryTimes of 6; on a local
			// path the first error ends the listing.
			RetryTimer retryTimer = FileUtil.isNetworkPath(path) ? new RetryTimer(retryWait, 2, retryTimes) : null;
			
			for (; ; )
			{
				if (isInterrupted())
				{
					throw new CloudInterruptedException("[" + sOpName + "] Listing " + path + " has been interrupted");
				}

				// A new child iterator is opened on every attempt and released in the finally
				// block below.
				Iterator iter = listChildren();

				try
				{
					while (iter.hasNext())
					{
						if (isInterrupted())
						{
							throw new CloudInterruptedException("[" + sOpName + "] Listing " + path + " has been interrupted");
						}

						FileAttribute attr = null;
						Object obj = iter.next();

						if (obj instanceof ChildFile)
						{
							ChildFile childFile = (ChildFile)obj;
							String name = childFile.getName();

							// The item class needs a no-argument constructor and must produce a
							// FileAttribute; hidden and read-only are always set to false.
							attr = (FileAttribute)itemClass.getDeclaredConstructor().newInstance();
							attr.setPath(name);
							attr.setDisplayName(name);

							attr.setType(childFile.isDirectory() ? FileType2.DIRECTORY : FileType2.FILE);
							attr.setModifiedTime(childFile.getLastModified());
							attr.setSize(childFile.getSize());

							attr.setHidden(false);
							attr.setReadOnly(false);
							attr.setLink(childFile.isLink());
							attr.setEncrypted(childFile.isEfs());
							attr.setIndexed(childFile.isSupported());
							attr.setDeleted(childFile.isDeleted());

							fillMetadata(attr);
						}
						else if (obj instanceof FileAttribute) attr = (FileAttribute)obj;
						else continue;

						// FileAttribute objects from the iterator are inserted as they are, and
						// any other object is skipped.
						table.insert(attr);
					}

					return;
				}
				catch (Throwable e)
				{
					// A retry needs a timer that is not exhausted, an error that is not an
					// interruption, and a false result from CloudManager.matchesAny.
					if (retryTimer != null && !retryTimer.isExhausted() && !(e instanceof CloudInterruptedException) && !CloudManager.matchesAny(e, noTypes))
					{
						// discard the partial listing before retrying
						try
						{
							if (delegate != null) delegate.close();
						}
						finally
						{
							// The drop runs even if closing the delegate fails, and table.copy()
							// provides the table for the next attempt.
							table.drop();
							table = table.copy();
						}

						logMessage("Retry to list " + path + " (" + (retryTimer.getCount() + 1) + "/" + retryTimes + "). Reason: " + e.getMessage() + ". Ref: " + this, sOpName);

						if (retryTimer != null) retryTimer.pause(this);

						continue;
					}

					throw e;
				}
				finally
				{
					if (iter instanceof ChildFileIterator)
					{
						((ChildFileIterator)iter).release();
					}
				}
			}
		}
		catch (Throwable e)
		{
			// On final failure the table is dropped, ignoring SQL errors; interruptions propagate
			// unchanged, and everything else becomes CloudException2.
			try
			{
				this.table.drop();
			}
			catch (SQLException ign)
			{
			}

			if (e instanceof CloudInterruptedException)
			{
				throw (CloudInterruptedException)e;
			}

			throw new CloudException2("[LocalFolderIterator.load] Failed to list " + path + ", Reason = " + e.getMessage(), e);
		}
	}
	
	private boolean isInterrupted()
	{
		// Without a manager or a logger, the listing never counts as interrupted; for a
		// ReplicableFileSystem manager, an interrupt is printed with its cause and then ignored.
		if (cloudManager == null || cloudManager.getLogger() == null) return false;
		
		ProgressListener2 loggr = cloudManager.getLogger();
		
		boolean bInterrupted = loggr.isInterrupted();

		if (cloudManager instanceof ReplicableFileSystem && bInterrupted)
		{
			Exception e = loggr.getInterruptCause();
			
			System.out.println(LogPrefixProvider.getPrefix() + "Interrupt of ReplicableManager is ignored when listing " + path + ". Stack=" + ErrorFormatter.format(e, true));
			
			return false;
		}
		else return bInterrupted;
	}
	
	private void logMessage(String sMsg, String sOpName)
	{
		// Uses the manager's logWarning when there is no logger; otherwise logs through the logger
		// with the operation name in brackets.
		if (cloudManager == null || cloudManager.getLogger() == null) cloudManager.logWarning(sOpName, sMsg);
		else cloudManager.getLogger().log("[" + sOpName + "]" + sMsg);
	}
	
    @Override
    public FileAttribute createAttributes(FileAttribute fileAttribute)
    {
        // Builds a new FileAttribute with the copy constructor.
        return new FileAttribute(fileAttribute);
    }
	
	public Iterator listChildren()
	{
		return ChildFileIterator.open(path);
	}

    @Override
    public CloudManager getCloudManager()
    {
        return getOwner();
    }

	@Override
	protected AbstractFileIterator copyWith(FolderIterator delegate)
	{
		return cloneWith(delegate);
	}
}
