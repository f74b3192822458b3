package com.ixdaria.cbs;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obx.core.backup.office365.Office365BackupMgr;
import com.ixdaria.obx.core.restore.file.DownloadTask;
import com.ixdaria.obx.core.restore.file.RestoreContext;
import com.ixdaria.obx.core.restore.file.RestoreLocation;
import com.ixdaria.obx.core.restore.file.TeamsArchiveOptions;

import java.io.File;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Keeps one PST writer per mailbox path, cached in insertion order. Every mail entry of that
 * mailbox goes to the same file.
 */
public abstract class PstManager extends AbstractRestoreTask
{
    /**
     * pst file writer cache
     */
	protected Map<String, PstRestoreWriter> writers = new LinkedHashMap<String, PstRestoreWriter>();

	public PstManager(RestoreContext restoreSet)
	{
		super(restoreSet);
	}

	@Override
	public void execute()
	{
		synchronized(lock)
		{
			// Once set, getWriter returns null and shouldRestore leaves writers alone. Finished
			// writers are therefore never recreated.
			cancelled = true;
			for(Map.Entry<String, PstRestoreWriter> e : writers.entrySet())
			{
				try
				{
					e.getValue().finish();
				}
				catch(Throwable t)
				{
					// A failure is logged so that the remaining writers are still finished.
					logError("Failed to close PST file for " + e.getKey() + ".", t);
				}
			}
			writers.clear();
		}
	}

    /**
     * Create a pst restore file writer if necessary
     *
     * @param entry     restore item that has an attempt to access the writer
     * @return          PstRestoreWriter of the matched mailbox
     */
	protected PstRestoreWriter getWriter(BackupFile entry)
	{
		try
		{
			synchronized(lock)
			{
				if(cancelled)
				{
					return null;
				}

				PstRestoreWriter writer = null;
				String mailboxPath = getRestorePath(entry.getCanonicalPath());
				writer = writers.get(mailboxPath);

				File restoreFolder;

		 	   	// The restore folder is worked out and created on every call, even when a cached
		 	   	// writer exists.
		 	   	RestoreLocation rloc = restoreSet.getRestoreLocation();
		 	   	if(rloc.isRaw())
		 	   	{
		 			restoreFolder = new File(restoreSet.getRestoreLocation().getPath());
		 	   	}
		 	   	else if(rloc.isArchive())
	            {
            		// Archive restores group by mailbox. The canonical path is split on "/", the
            		// first 4 parts are kept (3 for a short mailbox path), and they are joined
            		// with "/" again.
            		int mailboxPathDepth = 4;
                	if(Office365BackupMgr.hasShortMailboxPath(entry.getCanonicalPath()))
                	{
                		mailboxPathDepth = 3;
                	}
	                String[] parts = StringUtil.split(entry.getCanonicalPath(), "/");
	                if(parts.length < mailboxPathDepth)
	                {
	                    // A path with too few parts cannot name a mailbox, so it fails instead of
	                    // writing to a wrong folder.
	                    throw new Exception("[PSTManager.getWriter] Failed to extract mailbox path from canonical path!");
	                }
	                String mailboxName = StringUtil.merge(Arrays.copyOf(parts, mailboxPathDepth), "/");
	                if(SystemInfo.IS_WINDOWS)
	                {
	                	// Windows does not allow folder names that end in a space or a period.
	                	mailboxName = FileUtil.removeTrailingSpaceAndPeriod(mailboxName);
	                }
		 			restoreFolder = DownloadTask.getRestoreFolder(mailboxName, "", ((TeamsArchiveOptions)rloc.getArchiveOptions()).getLocation().getPath());
		 	   	}
		 	   	else
		 	   	{
		 			throw new Exception("[PSTManager.getWriter] Unexpected restore type " + rloc.getType().name());
		 	   	}
		 	   	FileUtil.ensureDirExistence(restoreFolder);

		 	   	if(writer == null)
				{
					File pstFile = new File(restoreFolder, getRestoreFolderName(mailboxPath) + ".pst");

					String mailboxDisplayName = mailboxPath;
					// Group mailboxes take the display name of their restore file when one is
					// found. Otherwise the mailbox path is used.
					if(Office365BackupMgr.isGroupMailbox(entry.getCanonicalPath()))
					{
						// converting mailbox path to mailbox display name for the restore file
						String mailboxCanonPath = "Office 365/Groups/" + mailboxPath;

			            RestoreFile restoreFile = restoreSet.restoreSet.getRestoreFile(mailboxCanonPath);
			            if(restoreFile != null)
			            {
			            	mailboxDisplayName = restoreFile.getDisplayName();
			            }
					}
					else if(Office365BackupMgr.isInPlaceArchive(entry.getCanonicalPath()))
					{
						mailboxDisplayName = "In-Place Archive - " + mailboxPath;
					}

					// create writer
					writer = createWriter(pstFile, mailboxPath, mailboxDisplayName);

					// keep it in the cache
					writers.put(mailboxPath, writer);
				}

				return writer;
			}
		}
		catch(Throwable t)
		{
			throw rethrow(t);
		}
	}

    /**
     * Create an entry restore instance
     *
     * @param pstFile extern pst file object
     * @param pstFileMailboxPath mailbox path for the restoring pst file
     * @param mailboxDisplayName display name of the mail box for the restoring pst file
     * @return restore entry instance
     * @throws Exception
     */
	protected PstRestoreWriter createWriter(File pstFile, String pstFileMailboxPath, String mailboxDisplayName)
		throws Exception
	{
		return new PstRestoreWriter(restoreSet.restoreSet.getCloud(), restoreSet.restoreSet.getWorkingDir(), getUniqueFile(pstFile), restoreSet.taskName, pstFileMailboxPath, mailboxDisplayName, restoreSet.getOwner().getLocale())
		{
			// Log lines from the writer go to this manager's log.
			@Override
			protected void logInfo(String msg)
			{
				PstManager.this.logInfo(msg);
			}
		};
	}

    /**
     * Passes exchange mail attachment entries to the pst writer of their mailbox.
     *
     * @param entry the entry
     * @param restoreStarting true to add the entry's folder, false to remove it
     * @return true
     */
	@Override
	public boolean shouldRestore(BackupFile entry, boolean restoreStarting)
		throws Exception
	{
		// After execute has run, entries are accepted without touching any writer.
		if(cancelled)
		{
			return true;
		}

		// Only exchange mail attachment entries get a writer. getWriter may still return null
		// after cancellation.
		synchronized(lock)
		{
			PstRestoreWriter writer = RestoreFileWriter.isExMailAttachment(entry) ? getWriter(entry) : null;
			if(writer != null)
			{
				if(restoreStarting)
				{
					writer.getFolder(entry);
				}
				else
				{
					writer.removeFolder(entry);
				}
			}
		}
		return true;
	}

	/**
     * Override to prepare for writing exchange mail item.
     *
     * @param entry RestoreFile
     * @return DownloadTask
     */
	@Override
	public DownloadTask createRestoreTask(RestoreFile entry)
	{
		RestoreEntryFactory factory = new RestoreEntryFactory()
		{
			@Override
			protected RestoreFileWriter createWriter(RestoreFile f)
			{ 
                // Each download entry writes through the cached PST writer of its mailbox.
                return PstManager.this.getWriter(f);
            }
		};

		return factory.createRestoreEntry(restoreSet, entry);
	}

	// throws the given exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown)
		throws T
	{
		throw (T)thrown;
	}
}
