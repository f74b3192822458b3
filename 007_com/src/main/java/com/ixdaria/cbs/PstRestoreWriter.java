/*
 * Builds a PST file from restored mail items and recreates their folder tree inside it. Each
 * written item is placed in the FolderNode returned by resolveFolder. That method walks up the
 * backup's folder entries until it reaches a folder already in folderMap or a non-mail entry,
 * creating the missing folders on the way. All methods synchronize on one lock and stop acting
 * once finish has set closed. Finish closes the open folders deepest first, then the root and the
 * PST file. Subclasses supply logInfo.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BackupFileCursor;
import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.microsoft.pst.PSTFile;
import com.ixdaria.afc.microsoft.pst.messaging.AltRootContainer;
import com.ixdaria.afc.microsoft.pst.messaging.FolderNode;
import com.ixdaria.afc.microsoft.pst.messaging.RootContainer;
import com.ixdaria.afc.microsoft.pst.messaging.StandardMessage;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.obx.core.CoreResource;
import com.renronor.exchange.StandardFolder;

import java.io.File;
import java.io.InputStream;
import java.util.Collections;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

public abstract class PstRestoreWriter extends RestoreFileWriter
{
	protected final Object lock = new Object();

	/**
	 * Set only by finish; after that, write, removeFolder and createFolder return early without
	 * acting.
	 */
	protected boolean closed = false;

	private com.ixdaria.obx.core.backup.file.RemoteBDB$Cloud cloud;

	private Locale locale;

	private File folder;

	private PSTFile pstWriter;

	private RootContainer rootFolder;

	// Deepest paths first
	private Map<String, FolderNode> folderMap = new TreeMap<String, FolderNode>(Collections.reverseOrder(new PathDepthComparator()));

	protected PstRestoreWriter(com.ixdaria.obx.core.backup.file.RemoteBDB$Cloud p_cloud, File p_downloadFolder, File p_folder, String p_clientId, String p_taskName, String p_host, Locale p_locale) throws Exception
	{
		this.cloud = p_cloud;
		this.locale = p_locale;
		this.folder = p_folder;

		// Any existing PST_<task> folder under the download folder is deleted, so the writer
		// starts empty.
		File pstFolder = new File(p_downloadFolder, "PST_" + p_taskName);
		if (FileUtil.exists(pstFolder))
		{
			FileUtil.deleteTree(pstFolder);
		}
		this.pstWriter = new PSTFile(p_folder, pstFolder, p_taskName + "_" + p_clientId, p_host, false);
		try
		{
			this.rootFolder = this.pstWriter.getTopPersonalFolder();
		}
		catch (Exception e)
		{
			// If the root folder cannot be obtained, the writer is finished before the exception
			// is rethrown, so it is not left open.
			this.pstWriter.finish();
			
			throw e;
		}
	}
	
	protected void finish() throws Exception
	{
		synchronized (lock)
		{
			closed = true;
			
			// Because folderMap iterates deepest paths first, child folders are closed before
			// their parents; nodes already closed are skipped.
			for (Map.Entry<String, FolderNode> entry : folderMap.entrySet())
			{
				FolderNode node = entry.getValue();
				
				if (node != null)
				{
					if (!node.isClosed())
					{
						node.close();
					}
				}
			}
			if (!rootFolder.isSearchFolder())
			{
				rootFolder.close();
			}
			pstWriter.finish();
			logInfo(CoreResource.MESSAGE_BUNDLE.getMessage("SHAREPOINT_IS_CREATED", locale, new Object[] { folder.getPath() }));
		}
	}
	
	@Override
	protected void write(RestoreFile p_restoreFile, InputStream p_inputStream)
	{
		synchronized (lock)
		{
			if (closed)
			{
				return;
			}
			
			// Items for which isExMailAttachment is false are ignored, as are items whose folder
			// cannot be resolved.
			if (!isExMailAttachment(p_restoreFile))
			{
				return;
			}
			
			FolderNode parentFolder = resolveFolder(p_restoreFile);
			if (parentFolder == null)
			{
				return;
			}
			
			try
			{
				StandardMessage ndpMessage = parentFolder.createMessage();
				ndpMessage.setDefaultTo(p_restoreFile.getExMailTo());
				ndpMessage.setDefaultCc(p_restoreFile.getExMailCCs());
				ndpMessage.setDefaultBcc(p_restoreFile.getExMailBCCs());
				
				// The parser is closed before the message, and the message is closed even when
				// parsing fails.
				try
				{
					PstFtsParser parser = new PstFtsParser(p_inputStream);
					try
					{
						parser.parse(ndpMessage);
					}
					finally
					{
						parser.close();
					}
				}
				finally
				{
					ndpMessage.close();
				}
			}
			catch (Throwable ex)
			{
				// Errors and runtime exceptions are rethrown as they are, and checked ones are
				// wrapped in RuntimeException, so a failed item propagates to the caller instead
				// of being skipped.
				ex.printStackTrace();
				if (ex instanceof Error)
				{
					throw (Error) ex;
				}
				if (ex instanceof RuntimeException)
				{
					throw (RuntimeException) ex;
				}
				throw new RuntimeException(ex);
			}
		}
	}

	protected void removeFolder(BackupFile p_backupFile) throws Exception
	{
		synchronized (lock)
		{
			if (closed)
			{
				return;
			}

			String folderPath = p_backupFile.getFullPath();
			// Removing the entry means a later item under the same path gets a fresh FolderNode
			// from createFolder.
			FolderNode node = folderMap.remove(folderPath);
			if (node != null)
			{
				node.close();
			}
		}
	}

	protected FolderNode getFolder(BackupFile p_backupFile)
	{
		synchronized (lock)
		{
			// If the parent path is not mapped, createFolder receives null and places the folder
			// under the root.
			FolderNode parentFolder = folderMap.get(p_backupFile.getParent());
			FolderNode folder = createFolder(p_backupFile, parentFolder);
			return folder;
		}
	}

	private FolderNode createFolder(BackupFile p_backupFile, FolderNode p_parentFolder)
	{
		synchronized (lock)
		{
			if (closed)
			{
				return null;
			}

			String folderPath = p_backupFile.getFullPath();
			// Keys compare through PathDepthComparator, so two paths that split into the same
			// segments, such as "a/b" and "a/b/", hit the same entry.
			FolderNode existingFolder = folderMap.get(folderPath);

			if (existingFolder != null)
			{
				return existingFolder;
			}

			// A folder tagged as Deleted Items reuses the PST's own deleted-items folder, renamed
			// to the backup's display name, instead of creating a new folder.
			if (StandardFolder.DELETED_ITEMS.name().equals(p_backupFile.getExtType()))
			{
				AltRootContainer folder = pstWriter.getDeletedItemsFolder();
				folder.setDisplayName(p_backupFile.getDisplayName());
				folderMap.put(folderPath, folder);
				return folder;
			}
			else
			{
				FolderNode folder = new FolderNode(((p_parentFolder == null) ? rootFolder : p_parentFolder), p_backupFile.getDisplayName(), p_backupFile.getExMailClass());
				folderMap.put(folderPath, folder);
				return folder;
			}
		}
	}

	protected FolderNode resolveFolder(BackupFile p_attachFile)
	{
		synchronized (lock)
		{
			String parentPath = p_attachFile.getParent();

			// Java monitors are reentrant, so the recursive call and createFolder below re-enter
			// lock on the same thread.
			FolderNode parentFolder = folderMap.get(parentPath);

			if (parentFolder != null)
			{
				return parentFolder;
			}

			// Lists the backup entries at the parent path; only the first entry the cursor returns
			// is used.
			BackupFileCursor it = cloud.findClosestChild(p_attachFile.getInBackupJob(), parentPath).getCloudBasic().getBackupFiles(p_attachFile.getInBackupJob(), parentPath);
			try
			{
				while (it.hasNext())
				{
					BackupFile backupFile = it.nextFile();

					// A first entry that is not a mail item ends the walk at the root folder.
					// Otherwise that entry's own parent is resolved recursively and the entry
					// becomes a folder under it, so each level back to a mapped ancestor is
					// created once.
					if (!isExMailAttachment(backupFile))
					{
						return rootFolder;
					}

					parentFolder = resolveFolder(backupFile);

					if (parentFolder == null)
					{
						return null;
					}

					return createFolder(backupFile, parentFolder);
				}

				// With no entry at the parent path the result is null, and write then skips the
				// item.
				return null;
			}
			finally
			{
				// Runs on every return path, including the recursive ones.
				it.refresh();
			}
		}
	}
	
	protected abstract void logInfo(String p_msg);
}
