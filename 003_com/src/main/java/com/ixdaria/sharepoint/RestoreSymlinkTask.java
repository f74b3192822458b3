/*
 * Restores one symbolic link entry from a backup as a queued task that may run on several threads.
 * The constructor fixes the link type and the target to write, rewriting a non-local stored target
 * against the restore location when the job restores to an alternate location. run() first
 * inspects any object already at the link path. A different type is reported and skipped, and the
 * same target counts as a match. Anything else is overwritten after confirmation or, in show-all
 * mode, replaced by a suffixed file name. It then creates the link or, for a match, only logs or
 * refreshes the modified time, keeping any creation failure in error.
 */
package com.ixdaria.sharepoint;

import java.io.File;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.MacFileUtil;
import com.ixdaria.afc.util.QueueItem;
import com.ixdaria.afc.util.QueueTask;
import com.ixdaria.ani.util.FileEntry2;

public class RestoreSymlinkTask implements QueueTask
{
	public static final boolean debugLogging = "true".equalsIgnoreCase(System
	  .getProperty("com.ixdaria.cloudbacko.core.rset.file.RestoreSymlinkOnFilesystemTask.debug"));
	
	/**
	 * Taken from the entry's file flag; compared against the type of an existing object and passed
	 * to FileUtil.setLink.
	 */
	byte linkType;
	String targetPath;
	String resolvedTarget;
	RestoreTask job;
	File file;// target restore object

	RestoreFile entry; // target restored object
	String restoreCommand;
	RestoreFileSet overwriteChecker;

	/**
	 * Exception caught while creating the link, or null; run() does not rethrow it.
	 */
	Throwable error;

	public RestoreSymlinkTask(RestoreTask job, File file, RestoreFile entry, RestoreFileSet overwrite)
	{
		this.linkType = entry.getFileFlag();
		this.file = file;
		this.targetPath = entry.getLabel();
		this.overwriteChecker = overwrite;

		String targetPath = entry.getLabel();

		// A local target is written as stored and only resolved against the link's parent
		// directory, so a link /r/x/link with local target a/b gets resolvedTarget /r/x/a/b.
		if (FileUtil.isLocalPath(targetPath))
		{
			this.targetPath = targetPath;
			this.resolvedTarget = new File(file.getParentFile(), targetPath).getAbsolutePath();
		}
		else if (job.alternateLocation)
		{
				// should retrieve and restore the symlink target if necessary
		    this.resolvedTarget = RestoreFileSet.resolveRestoreFile(targetPath, job.restoreRoot, job.getRestoreLocation().getPath()).getAbsolutePath();
    		this.targetPath = resolvedTarget;
		}
		else
		{
			this.targetPath = targetPath;
			this.resolvedTarget = targetPath;
		}

		this.job = job;
		this.entry = entry;
		// The entry's content hash; run() treats null or empty as nothing to refresh on an
		// existing identical link.
		this.restoreCommand = entry.getContentHash();

		error = null;
	}

	/** {@inheritDoc} */
	@Override
	public boolean isMultiThreaded()
	{
		return true;
	}

	/** {@inheritDoc} */
	@Override
	public boolean supersedes(QueueItem other)
	{
		if (!(other instanceof RestoreSymlinkTask)) return false;

		RestoreSymlinkTask that = (RestoreSymlinkTask) other;

		if (!file.equals(that.file)) return false;

		// String compareTo orders the size text lexicographically, so for example "9" compares
		// greater than "10".
		if (entry.getSizeText().compareTo(that.entry.getSizeText()) < 0) return false;

		// Target won't be considered. No String comp.
		return true;
	}

	/** {@inheritDoc} */
	@Override
	public String getKey()
	{
		// Queue key is the absolute link path, the same identity that supersedes compares.
		return file.getAbsolutePath();
	}

	/** {@inheritDoc} */
	@Override
	public void cleanup()
	{
	}// do nothing

	/** {@inheritDoc} */
	@Override
	public void run()
	{
		boolean matched = false;
		if (FileUtil.exists2(file))
		{
			// Match target path
			String linkPath = file.getAbsolutePath();
			FileEntry2 statFile = FileUtil.getFileStat(linkPath, false);
			// A missing stat result is treated as link type 1 for the comparison.
			byte linkType = statFile != null ? statFile.getLinkType() : (byte) 1;
			if (linkType != entry.getFileFlag())
			{
				String altMsg = ObxResources.resources.getMessage("FILE_EXIST_WITH_DIFF_TYPE", job.getTaskInfo().getLocale(),
					new Object[] {linkPath});
				job.listener.logError(altMsg);
				job.listener.fireStatus(altMsg, linkPath, -1);
				return;
			}
			else if (statFile != null && statFile.FileSystemObjectTargetPath() != null)
			{
				String resolvedTarget = statFile.FileSystemObjectTargetPath();
				if (resolvedTarget != null)
				{
					String targetPath = entry.getLabel();
					// The expected target is resolved as in the constructor, so an existing link
					// already pointing into the restore location compares equal.
					if (!FileUtil.isLocalPath(targetPath) && job.alternateLocation)
					{
						// resolve the stored target against the restore location
						targetPath = RestoreFileSet.resolveRestoreFile(targetPath, job.restoreRoot, job.getRestoreLocation().getPath()).getAbsolutePath();
					}
					if (resolvedTarget.equals(targetPath))
					{
						matched = true;
					}
				}
			}

			// no existing symlink with the same target
			if (!matched)
			{
				// Outside show-all mode the overwrite checker decides; a refusal or a
				// CommandException leaves the existing object untouched and ends the task.
				if (!job.isShowAll())
				{
					try
					{
						if (!overwriteChecker.confirmOverwrite(file.getAbsolutePath()))
						{
							// skip the existing file
							return;
						}
						else
						{
							file.delete();
							matched = false;
						}
					}
					catch (CommandException ex)
					{
						// skip for throw error
						return;
					}
				}
				else
				{
					// create a unique version
					file = entry.suffixedFile(file);
				}
			}

		}

		/*--- an identical link already exists: only check the content hash ---*/
		if (!matched || !FileUtil.exists2(file))
		{
			String logMsg = ObxResources.resources.getMessage("RESTORE_MGR_CREATE_LINK",
			  job.getTaskInfo().getLocale(), new Object[] {file.getAbsolutePath()});
			job.listener.logMessage(logMsg);
			logMsg = ObxResources.resources.getMessage("BS_GENERAL_MSG_WITH_SYMBOL",
			  job.getTaskInfo().getLocale(), new Object[] {logMsg});
			job.listener.fireStatus(logMsg, file.getAbsolutePath(), 0);
		}
		else if (this.restoreCommand == null || "".equals(this.restoreCommand)
		  || !(MacFileUtil.ENABLED || job.updateLinkTime))
		{
			// Reached only for a matching existing link; with no content hash, or when neither
			// MacFileUtil.ENABLED nor job.updateLinkTime is set, it is reported as the same file
			// and left alone.
			String logMsg = ObxResources.resources.getMessage("ONLINE_RESTORE_CMD_SAME_FILE_MSG", job.getTaskInfo().getLocale(),
			  new Object[] {file.getAbsolutePath()});
			job.listener.logMessage(logMsg);
			job.listener.fireStatus(logMsg, "", -1);
			job.listener.fireProgress(-1L, -1L, -1L);
			return;
		}
		else
		{
			// still update the lastModifiedDate
			FileUtil.setLastModified(file, entry.getModifiedDate().getTime());
			return;
		}

		File linkFile = file;
		final String printFileName = file.getAbsolutePath();

		try
		{
			final String linkTarget = targetPath;
			final File parent = file.getParentFile();

			boolean tmpFile = false;

			if (file.exists())
			{
				// File metadata
				final FileEntry2 existing = FileUtil.getFileStat(printFileName, false);
				// An object still at the path must already have the same link type and canonical
				// target; otherwise the thrown RuntimeException is caught below and recorded as
				// the task error.
				if (existing.getLinkType() != this.linkType || !linkTarget.equals(existing.getCanonicalPath()))
				{
					throw new RuntimeException(ObxResources.resources.getMessage("RESTORE_SYMLINKPATH_ERROR",
					  job.getTaskInfo().getLocale(),
					  new Object[] {printFileName, linkTarget}));
				}
				else if (debugLogging)
				{
					String pname = "#" + Thread.currentThread().threadId() + ":" + Thread.currentThread().getName();
					System.out.println("\n" + pname + " [RestoreSymlinkOnFilesystemTask.run]"
					  + " SKIP link: " + printFileName + " --> " + linkTarget + 
					  " is already existing an identical entry on filesystem");
				}
			}

			if (tmpFile && job.isShowAll())
			{
				linkFile = file.exists() ? new File(parent, "_" + file.getName() + job.tempSuffix + ".tmp") : file;
			}

			if (debugLogging)
			{
				String pname = "#" + Thread.currentThread().threadId() + ":" + Thread.currentThread().getName();
				System.out.println("\n" + pname + " [RestoreSymlinkOnFilesystemTask.run]"
				  + " create link: " + printFileName + " --> " + linkTarget);
			}
			// Creates the link with the type and target fixed in the constructor.
			FileUtil.setLink(this.linkType, linkFile.getAbsolutePath(), linkTarget);

			// Set the last modified date only on these systems
			if (SystemInfo.IS_MAC || SystemInfo.IS_MAC_SERVER)
			{
				// The modified time is applied here only on Mac systems; elsewhere only the
				// progress event follows.
				long lastModifiedDate = entry.getModifiedDate().getTime();

				FileUtil.setLastModified(file, lastModifiedDate);
			}

			job.listener.fireProgress(-1L, -1L, -1L);
		}
		catch (Exception e)
		{
			String errorMsg = "[RestoreSymlinkOnFilesystemTask.run] "
			  + "Path=" + printFileName + " target:" + targetPath + " Throwable= " + e.getMessage();
			if (debugLogging)
			{
				String pname = "#" + Thread.currentThread().threadId() + ":" + Thread.currentThread().getName();
				System.out.println("\n" + pname + " [RestoreSymlinkOnFilesystemTask.run]"
				  + " create link failure: " + printFileName + " --> " + targetPath
				  + "\n--failure caues-->" + errorMsg);
			}

			job.listener.logError(errorMsg);
			// Stored rather than rethrown, so run() returns normally after logging the failure.
			error = e;
		}
	}
}
