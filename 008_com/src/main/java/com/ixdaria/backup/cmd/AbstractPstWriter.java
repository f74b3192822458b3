/*
 * Builds a PST file from restored mailbox items. The constructor creates the PST in a fresh
 * working directory and fetches its top personal folder. writeFile turns each restored message
 * stream into a PST message. Backup folders map to PST folders through a cache keyed by full
 * backup path, which resolveFolder fills by walking up the backup file index. One lock guards the
 * cache and the closed flag, and once finish sets that flag, later writes and folder calls return
 * without doing anything.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BackupFileCursor;
import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.microsoft.pst.PSTFile;
import com.ixdaria.afc.microsoft.pst.fts.FTSParser;
import com.ixdaria.afc.microsoft.pst.messaging.CustomizeFolder;
import com.ixdaria.afc.microsoft.pst.messaging.CustomizeMessage;
import com.ixdaria.afc.microsoft.pst.messaging.DeletedItemsFolder;
import com.ixdaria.afc.microsoft.pst.messaging.TopPersonalFolder;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.obx.core.ObxResources;
import com.ixdaria.obx.core.backup.file.RemoteBDB;
import com.ixdaria.obx.core.backup.file.RemoteBDB$Cloud;
import com.renronor.exchange.StandardFolder;

import java.io.File;
import java.io.InputStream;
import java.util.Collections;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

public abstract class AbstractPstWriter extends MailboxRestorer
{
	protected final Object lock = new Object();
	protected boolean closed = false;
	private RemoteBDB$Cloud cloud;
	private PSTFile pstFile;
	private TopPersonalFolder topFolder;
	private File outputFile;
	/**
	 * The segment-count ordering is reversed, so finish visits "a/b/c" before "a/b" and closes
	 * child folders before their parents.
	 */
	private Map<String, CustomizeFolder> folders = new TreeMap<String, CustomizeFolder>(Collections.reverseOrder(new FolderPathComparator()));
	private Locale locale;

	protected AbstractPstWriter(RemoteBDB$Cloud cloud, File parent, File outputFile, String pstType, String sourcePath, String password, Locale locale) throws Exception
	{
		this.cloud = cloud;
		this.locale = locale;

		// create PSTFile
		this.outputFile = outputFile;
		// Any working directory left from an earlier run for the same source path is removed, so
		// the PST starts empty; source path "src1" uses "PST_src1".
		File workingDir = new File(parent, "PST_" + sourcePath);
		if (FileUtil.exists(workingDir))
		{
			FileUtil.deleteTree(workingDir);
		}
		pstFile = new PSTFile(this.outputFile, workingDir, (sourcePath + "_" + pstType), password, false);
		try
		{
			// get TopPersonalFolder
			topFolder = pstFile.getTopPersonalFolder();
		}
		catch (Exception e)
		{
			// Closes the new PST, so a failure to open the top folder leaves no open file behind.
			pstFile.close();
			throw e;
		}
	}

	protected void finish() throws Exception
	{
		synchronized (lock)
		{
			// Set first, so writers waiting on the lock see the restore as finished and skip their
			// work.
			closed = true;

			// close folders
			for (Map.Entry<String, CustomizeFolder> entry : folders.entrySet())
			{
				CustomizeFolder folder = entry.getValue();
				// Folders that report isDefaultFolder are left to the PST close below, which runs
				// after all other folders are closed.
				if (folder != null && !folder.isDefaultFolder())
				{
					folder.close();
				}
			}
			if (!topFolder.isDefaultFolder())
			{
				topFolder.close();
			}

			// close PSTFile
			pstFile.close();

			reportStatus(ObxResources.resources.getMessage("SHAREPOINT_IS_CREATED", locale, new Object[]{outputFile.getPath()}));
		}
	}

	@Override
	protected void writeFile(RestoreFile file, InputStream input)
	{
		synchronized (lock)
		{
			// make sure context has not been canceled
			if (closed)
			{
				return;
			}

			if (!shouldRestore(file))
			{
				return;
			}

			CustomizeFolder parent = resolveFolder(file);
			if (parent == null)
			{
				return;
			}

			try
			{
				CustomizeMessage message = parent.createMessage();
				message.setMailToDisplayName(file.getExMailTo());
				message.setMailCcDisplayName(file.getExMailCCs());
				message.setMailBccDisplayName(file.getExMailBCCs());
				try
				{
					FTSParser parser = new FTSParser(input);
					try
					{
						parser.doProcess(message);
					}
					finally
					{
						parser.close();
					}
				}
				finally
				{
					message.close();
				}
			}
			catch (Throwable e)
			{
				// Any failure, including Errors, is printed and swallowed, so one bad message does
				// not stop the rest of the restore.
				e.printStackTrace();
			}
		}
	}

	protected void removeFolder(BackupFile item) throws Exception
	{
		synchronized (lock)
		{
			if (closed)
			{
				return;
			}

			String fullPath = item.getFullPath();
			// With the cache entry gone, a later request for the same path builds a new folder
			// object.
			CustomizeFolder folder = folders.remove(fullPath);
			if (folder != null)
			{
				folder.close();
			}
		}
	}

	protected CustomizeFolder getFolder(BackupFile item)
	{
		synchronized (lock)
		{
			// If the parent is not yet cached, the lookup gives null and createFolder places the
			// folder under the top personal folder.
			return createFolder(item, folders.get(item.getParent()));
		}
	}

	private CustomizeFolder createFolder(BackupFile item, CustomizeFolder parent)
	{
		synchronized (lock)
		{
			if (closed)
			{
				return null;
			}

			String fullPath = item.getFullPath();
			CustomizeFolder folder = folders.get(fullPath);
			if (folder != null)
			{
				return folder;
			}

			// A backup folder tagged as Deleted Items reuses the PST's own deleted-items folder,
			// renamed to the backed-up display name.
			if (StandardFolder.DELETED_ITEMS.name().equals(item.getExtType()))
			{
				DeletedItemsFolder recycleBin = pstFile.getDeletedItemsFolder();
				recycleBin.setDisplayName(item.getDisplayName());
				folders.put(fullPath, recycleBin);
				return recycleBin;
			}
			folder = new CustomizeFolder(parent == null ? topFolder : parent, item.getDisplayName(), item.getExMailClass());
			folders.put(fullPath, folder);
			return folder;
		}
	}

	protected CustomizeFolder resolveFolder(BackupFile item)
	{
		synchronized (lock)
		{
			String path = item.getParent();
			CustomizeFolder folder = folders.get(path);
			if (folder != null)
			{
				return folder;
			}

			// look up the parent folder's entry and build its folder chain
			BackupFileCursor itr = cloud.getBackupDB(item.getInBackupJob(), path).getFileIndex().listFiles(item.getInBackupJob(), path);
			try
			{
				if (!itr.hasNext())
				{
					return null;
				}

				BackupFile parentFolder = itr.nextFile();
				if (!shouldRestore(parentFolder))
				{
					// If the restore filter excludes the parent, the item goes to the top personal
					// folder instead of rebuilding the chain.
					return topFolder;
				}

				// Recursion stops at a cached folder, an excluded folder or a missing record.
				// Java's intrinsic lock is reentrant, so the nested synchronized calls do not
				// block.
				CustomizeFolder parent = resolveFolder(parentFolder);
				if (parent == null)
				{
					return null;
				}

				return createFolder(parentFolder, parent);
			}
			finally
			{
				itr.close();
			}
		}
	}

	protected abstract void reportStatus(String message);
}
