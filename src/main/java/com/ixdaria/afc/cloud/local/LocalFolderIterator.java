/*
 * Lists the entries of a folder into a temporary table so they can be walked later as
 * FileAttribute rows. getTempStorage opens one TempDatabase shared by every instance. load walks
 * the FolderIterator for the path, turns each ChildFile into an attribute and inserts it. For
 * network paths a failed pass is retried with progressive sleeps, and the table is dropped and
 * recreated so rows from the failed pass are not kept. Interruption is checked before each pass
 * and before each entry. createIterator and createWithTable wrap an existing table and row
 * iterator in a new instance.
 */
package com.ixdaria.afc.cloud.local;

import com.ixdaria.afc.ExceptionFormatter;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudOptions;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.CloudUncheckedException;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.FileAttributeIterator;
import com.ixdaria.ani.fsutil.FileSystemObjectType;
import com.ixdaria.afc.cloud.JobInterruptedException;
import com.ixdaria.afc.db.tmp.RowIterator;
import com.ixdaria.afc.db.tmp.TempDatabase;
import com.ixdaria.afc.db.tmp.TemporaryTable;
import com.ixdaria.afc.db.tmp.TemporaryTableManager;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.ProgressiveSleep;
import com.ixdaria.ani.fsutil.ChildFile;
import com.ixdaria.ani.fsutil.FolderIterator;

import java.io.File;
import java.sql.SQLException;
import java.util.Iterator;

public class LocalFolderIterator extends FileAttributeIterator<FileAttribute, LocalFolderIterator>
{
	/**
	 * Guards the first open of the static tempStorage; volatile on tempStorage lets the lock be
	 * skipped once it is set.
	 */
	private static final Object LOCK = new Object();
	private static volatile TemporaryTableManager tempStorage;

	private static Class[] retryIgnoredExceptions = new Class[] {};

	/** An output the listing has open, closed before a retry; null while rows go straight to the table. */
	private java.io.Closeable output;

	public LocalFolderIterator(String folderPath, LocalDiskManager manager, boolean recursive, boolean ignoringHidden, Class<FileAttribute> attributeClass)
	{
		super(DEFAULT_ID, folderPath, manager, recursive, ignoringHidden, attributeClass, false);
	}

	private LocalFolderIterator(String id, String path, String root, LocalDiskManager manager, Class<FileAttribute> attributeClass, boolean recursive, boolean ignoringHidden, TemporaryTable<FileAttribute> table, RowIterator<FileAttribute> i, boolean cached)
	{
		super(id, path, root, manager, attributeClass, recursive, ignoringHidden, table, i, cached);
	}

	protected LocalFolderIterator createWithTable(RowIterator<FileAttribute> i)
	{
		return new LocalFolderIterator(fileId, path, filter, getManager(), attributeClass, gzip, encrypt, table, i, cached);
	}

	public LocalDiskManager getManager()
	{
		return (LocalDiskManager) manager;
	}

	/**
	 * Uses double-checked locking, so the database is opened at most once per class loader. The
	 * directory of whichever manager gets here first is used for all later instances. If opening
	 * fails, tempStorage stays null and the next call tries again.
	 */
	@Override
	protected TemporaryTableManager getTempStorage() {
		if(tempStorage != null)
			return tempStorage;

		synchronized (LOCK)
		{
			if(tempStorage != null)
				return tempStorage;

			File tempDir = manager.getDirectory();

			try {
				tempStorage = TempDatabase.open(tempDir);
			}
			catch (Exception e)
			{
				throw new CloudUncheckedException("[CloudManager.init] Failed to initialize temporary storage at " + tempDir, e);
			}
		}
		return tempStorage;
	}

	@Override
	protected void load() throws CloudException
	{

		try {
			manager.getOptions();

			final String tag = "LocalFolderIterator.load";
			long interval = ProgressiveSleep.DEFAULT_INTERVAL;
			int retryCount = 6;

			// listing is retried only for network paths
			ProgressiveSleep retryPolicy = FileUtil.isNetworkPath(path) ? new ProgressiveSleep(interval, 2, retryCount) : null;

			while(true)
			{
				if(isListingInterrupted())
				{
					String msg = "[" + tag + "] Listing " + path + " has been interrupted";
					throw new JobInterruptedException(msg);
				}

				Iterator<? extends Object> i = listChildren();
				try
				{
					while (i.hasNext()) {

						if(isListingInterrupted())
						{
							String msg = "[" + tag + "] Listing " + path + " has been interrupted";
							throw new JobInterruptedException(msg);
						}

						Object o = i.next();
						FileAttribute f;
						if (o instanceof ChildFile) {
							ChildFile cf = (ChildFile) o;
							String fullName = cf.getName();
							// attributeClass must have a no-argument constructor; if it lacks one,
							// the reflective error ends the listing as a CloudException.
							f = attributeClass.getDeclaredConstructor().newInstance();
							f.setName(fullName);
							f.setSortedName(fullName);
							f.setFileSystemObjectType(cf.isDirectory() ? FileSystemObjectType.DIRECTORY : FileSystemObjectType.FILE);
							f.setLastModified(cf.getLastModified());
							f.setSize(cf.getSize());
							f.setEncrypt(false);
							f.setGzip(false);
							f.setLink(cf.isLink());
							f.setEfs(cf.isEfs());
							f.setBackupable(cf.isBackupable());
							f.setChangeTime(cf.getChangeTime());
							initAttribute(f);
						} else if (o instanceof FileAttribute) {
							f = (FileAttribute) o;
						} else {
							continue;
						}
						table.insert(f);
					}
					// The retry loop is left only after the iterator has been drained without
					// error.
					break;
				}
				catch(Throwable t)
				{
					// Rethrows when there is no policy, when the retries are used up, on an
					// interruption, or when the error's class is listed in retryIgnoredExceptions;
					// anything else falls through to a reset and a sleep.
					if (retryPolicy == null || retryPolicy.isExhausted() || t instanceof JobInterruptedException || CloudStorage.isInstanceOfAny(t, retryIgnoredExceptions))
						throw t;
					else
					{
						// The table is dropped and recreated in finally, so it is reset even if
						// closing the output throws; table is replaced by the object recreate
						// returns.
						try
						{
							if (output != null)
								output.close();
						}
						finally
						{
							table.drop();
							table = table.recreate();
						}
					}
					// retryPolicy is non-null here, because a null policy has already rethrown.
					logInfo("Retry to list " + path + " (" + (retryPolicy.getRetryCount() + 1) + "/" + retryCount  + "). Reason: " + t.getMessage() + ". Ref: " + this, tag);
					if(retryPolicy != null) retryPolicy.sleep(this);
				}
				finally
				{
					// The folder iterator is closed after every pass, successful or not, so no
					// handle stays open during the sleep.
					if(i instanceof FolderIterator)
						((FolderIterator)i).close();
				}
			}


		} catch (Throwable e) {

			// A failure to drop the table is swallowed so the original error is the one that
			// propagates; a JobInterruptedException keeps its type, and anything else is wrapped.
			try
			{
				table.drop();
			}
			catch(Exception e2) {}

			if(e instanceof JobInterruptedException)
				throw (JobInterruptedException)e;

			throw new CloudException("[LocalFolderIterator.load] Failed to list " + path + ", Reason = " + e.getMessage(), e);
		}
	}

	/**
	 * Returns false when there is no manager or no options. For a DestSession the interrupt flag
	 * is ignored and its trace is printed, and this happens on every check, so an interrupted
	 * session prints once per listed entry.
	 */
	private boolean isListingInterrupted()
	{
		if(manager == null || manager.getOptions() == null)
			return false;

		CloudOptions options = manager.getOptions();
		boolean interrupted = options.isInterrupted();
		if(manager instanceof DestSession &&
		   interrupted == true)
		{
			// only ignore ReplicableManager's interrupt
			Throwable e = options.getInterruptTrace();
			System.out.println(DateUtil.getLogTimestamp() + "Interrupt of ReplicableManager is ignored when listing " + path + ". Stack=" + ExceptionFormatter.format(e, true));
			interrupted = false;
		}
		return interrupted;
	}

	/**
	 * Sends the message as an info event when options exist; otherwise it goes to the manager's
	 * own log.
	 */
	private void logInfo(String msg, String tag)
	{
		if(manager != null && manager.getOptions() != null)
			manager.getOptions().fireInfoEvent("[" +tag+ "]" + msg);
		else
			manager.logInfo(tag, msg);
	}

    @Override
    public FileAttribute copyAttribute(FileAttribute item)
    {
        return new FileAttribute(item);
    }

    public Iterator<? extends Object> listChildren()
	{
		return FolderIterator.getInstance(path);
	}

	@Override
	public CloudStorage getCloudStorage()
	{
		return getManager();
	}

	@Override
	protected FileAttributeIterator createIterator(RowIterator<FileAttribute> i)
	{
		return createWithTable(i);
	}
}
