package com.ixdaria.obx.core.restore.file;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.Interruptible;
import com.ixdaria.afc.util.MacUtil;
import com.ixdaria.afc.util.PathTask;
import com.ixdaria.ani.util.NativeFile;
import com.ixdaria.cbs.RestoreInterruptedException;
import com.ixdaria.obx.core.message.MessageBundle;

import java.io.File;

/**
 * Restore the symbolic or hardlinks on filesystem
 * 
 */
public class RestoreSymlinkTask implements PathTask
{
	/**
	 * Read once at class load; only the value "true", in any letter case, turns debug output on.
	 */
	public final static boolean debug = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.cloudbacko.core.rset.file.RestoreSymlinkOnFilesystemTask.debug"));

	byte fileType; // the FileSet object type, can be symlink, hardlink
	String targetPath; // symbolic linked object
	String resolvedTargetPath;
	FileRestoreOption restoreContext;
	File linkFile;
	DownloadFileSet fileSet;
	String filePermission;
	DownloadTask deleteChecker;
	Throwable failure;

	public RestoreSymlinkTask(FileRestoreOption option, File link, DownloadFileSet rset, DownloadTask deleteDetail)
	{
		// The targetPath field set here is overwritten in every branch below, so the constructor
		// always leaves it decided by the relative/absolute check.
		fileType = rset.getFileSystemObjectType();
		linkFile = link;
		targetPath = rset.getFileSystemObjectTargetPath();
		deleteChecker = deleteDetail;
		// set the first if it is relative path the resolve it accordingly
		// targetPath can be relative path to linkFile
		String targetPath = rset.getFileSystemObjectTargetPath();
		if(FileUtil.isRelativePath(targetPath)) {
			this.targetPath = targetPath;
			// A relative target is kept relative for creating the link, but resolved against the
			// link's parent directory for lookups. For example, link /r/a/l with target ../b gives
			// /r/a/../b, which is not normalised.
			resolvedTargetPath = new File(linkFile.getParentFile(), targetPath).getAbsolutePath();
		}
		else {
			// handle it name conversion for some case, we may change the character of the targetPath
			if (option.convertName){
				// With name conversion, an absolute target is remapped under the restore location,
				// and the link then points at the converted path rather than the backed-up one.
				resolvedTargetPath = DownloadTask.resolveTargetFile(targetPath, option.statusText, option.getRestoreLocation().getPath()).getAbsolutePath();
				this.targetPath = resolvedTargetPath;
			}else{
				this.targetPath = targetPath;
				this.resolvedTargetPath = targetPath;
			}
		}
		restoreContext = option;
		fileSet = rset;
		filePermission = rset.getFilePermission();
		failure = null;
	}

	@Override
	public boolean isEnabled()
	{
		return true;
	}

	@Override
	public boolean isDuplicateOf(Interruptible task)
	{
		if (!(task instanceof RestoreSymlinkTask))
		{
			return false;
		}
		RestoreSymlinkTask bfsTask = (RestoreSymlinkTask) task;
		// conditions: same link file, and the file set belongs to the same or a more recent job
		if (!linkFile.equals(bfsTask.linkFile))
		{
			return false;
		}
		// This is a duplicate only when this task's backup job compares equal to or later than the
		// other task's.
		if (fileSet.getBackupJob().compareTo(bfsTask.fileSet.getBackupJob()) < 0)
		{
			return false;
		}
		return true;
	}

	/**
	 * This does nothing, so a running task always runs to completion.
	 */
	@Override
	public void interrupt()
	{
	}

	@Override
	public String getPath()
	{
		return linkFile.getAbsolutePath();
	}

	@Override
	public void run()
	{
		boolean bLinkSame = false;
		if (FileUtil.exists(linkFile))
		{
			String localPath = linkFile.getAbsolutePath();
			NativeFile localVer = FileUtil.getFile(localPath, false);
			// With no native file information, the existing entry's type is taken as 1, so it
			// matches only a source of that type.
			byte fsType =localVer != null ? localVer.getLinkType() : (byte) 1;
			byte srcFsType = fileSet.getFileSystemObjectType();
			// An existing entry of another type is never replaced; the task logs an error,
			// returns, and leaves failure null.
			if (fsType != srcFsType)
			{
				// if the file already exists but not a same type of symbolic or hard link, then skip
				String skipReasonMsg = MessageBundle.getMessage("FILE_EXIST_WITH_DIFF_TYPE", restoreContext.getOwner().getLocale(), new Object[] { localPath });
				restoreContext.restoreEvent.logError(skipReasonMsg);
				// notify to GUI the on going file
				restoreContext.restoreEvent.notifyFile(skipReasonMsg, localPath, -1);

				return;
			}
			String existOnFileSystemTarget = null;
			if (localVer != null && (existOnFileSystemTarget = localVer.FileSystemObjectTargetPath()) != null){
				// check if same target path
				existOnFileSystemTarget = localVer.FileSystemObjectTargetPath();
				if (existOnFileSystemTarget != null){
					String checkTargetPath = fileSet.getFileSystemObjectTargetPath();
					// This applies the same conversion as the constructor, so an unchanged
					// absolute target compares equal. Relative targets are compared as stored.
					if (!FileUtil.isRelativePath(checkTargetPath)){
						// handle it name conversion for some case
						if (restoreContext.convertName){
							checkTargetPath = DownloadTask.resolveTargetFile(checkTargetPath, restoreContext.statusText, restoreContext.getRestoreLocation().getPath()).getAbsolutePath();
						}
					}
					bLinkSame = existOnFileSystemTarget.equals(checkTargetPath);
				}
			}
			// When targets differ, show-all mode keeps the old link and gives the new one a
			// job-specific name; otherwise the old one is deleted. A refused overwrite or an
			// interrupt returns silently.
			if (!bLinkSame){
				if(restoreContext.isShowAll()) {
					// create a new unique name for the link
					linkFile = fileSet.appendByJob2File(linkFile);
				} else {
					//just overwrite the old
					{
						try
						{
							if (!deleteChecker.canOverwrite(linkFile.getAbsolutePath())){
								return;
							}

							linkFile.delete();
						}
						catch (RestoreInterruptedException ue)
						{
							return;
						}
					}
				}
			}
		}
		// Finish the Symlink / Hardlink creation thread stuff prepare and the file processing part
		if (bLinkSame && FileUtil.exists(linkFile))
		{
			if (filePermission != null && !"".equals(filePermission) && (MacUtil.IS_SUPPORTED || restoreContext.keepOriginal)){
				PostRestoreFileTask postTask = new PostRestoreFileTask(restoreContext, fileSet, linkFile.getAbsolutePath(), linkFile, null);
				postTask.run();
				if (SystemInfo.IS_WINDOWS || SystemInfo.IS_MAC)
				{ // change last modify to the backup one.
					FileUtil.setLastModified(linkFile, fileSet.getLastModified().getTime());
				}
			}
			else{
				// same link file found in destination
				String skipReasonMsg = MessageBundle.getMessage("ONLINE_RESTORE_CMD_SAME_FILE_MSG", restoreContext.getOwner().getLocale(), new Object[] { linkFile.getAbsolutePath()});
				restoreContext.restoreEvent.logInfo(skipReasonMsg);
				restoreContext.restoreEvent.notifyFile(skipReasonMsg, "", -1);
				restoreContext.restoreEvent.notifyProgress(-1L, -1L, -1L);
			}
			return;
		}

		// notify to GUI the on going symlink/hardlink creation
		String linkCreationDetail = MessageBundle.getMessage("RESTORE_MGR_CREATE_LINK",
			restoreContext.getOwner().getLocale(), new Object[] { linkFile.getAbsolutePath() });
		restoreContext.restoreEvent.logInfo(linkCreationDetail);
		String logDesc = MessageBundle.getMessage("BS_GENERAL_MSG_WITH_SYMBOL",
			restoreContext.getOwner().getLocale(), new Object[] { linkCreationDetail });
		restoreContext.restoreEvent.notifyFile(logDesc, linkFile.getAbsolutePath(), 0);
		// End of notify

		// if it is a symbolic link, or a hard link need to be created:
		File linkFileCurrent = linkFile;
		String linkPath = linkFile.getAbsolutePath();
		try
		{
			// write to the target linkFileCurrent
			boolean useTempLink = false;
			File linkDir = linkFile.getParentFile();
			// A link still present here must match in type and target, or the mismatch is reported
			// through the catch below.
			if (linkFile.exists())
			{ // check if the link type and target path on the filesystem are still the same
				NativeFile localVer = FileUtil.getFile(linkPath, false);
				if (localVer == null || localVer.getLinkType() != fileType || !targetPath.equals(localVer.FileSystemObjectTargetPath()))
				{
					throw new RuntimeException(MessageBundle.getMessage("RESTORE_SYMLINKPATH_ERROR",
						restoreContext.getOwner().getLocale(), new Object[] { linkPath, targetPath }));
				}
				else if (debug)
				{
					String threadInfo = "#" + Thread.currentThread().threadId() + ":" + Thread.currentThread().getName();
					System.out.println("\n" + threadInfo + " [RestoreSymlinkOnFilesystemTask.run]" + " SKIP link: " + linkPath
						+ " --> " + targetPath + " is already existing an identical entry on filesystem");
				}
			}
			if (useTempLink && restoreContext.isShowAll()){
				// if no need to be overwritten then use temp file as link faked target for linking
				linkFileCurrent =
					linkFile.exists() ? new File(linkDir, "_" + linkFile.getName() + restoreContext.taskName + ".tmp") : linkFile;
			}
			if(debug) {
				String threadInfo = "#" + Thread.currentThread().threadId() + ":" + Thread.currentThread().getName();
				System.out.println("\n" + threadInfo + " [RestoreSymlinkOnFilesystemTask.run]" + " create link: " + linkPath +
						" --> " + targetPath);
			}
			FileUtil.setLink(fileType, linkFileCurrent.getAbsolutePath(), targetPath);
			PostRestoreFileTask postTask =
				new PostRestoreFileTask(restoreContext, fileSet, linkFileCurrent.getAbsolutePath(), linkFileCurrent, null);
			postTask.run();
			// The modification time is restored only on Windows and Mac.
			if (SystemInfo.IS_WINDOWS || SystemInfo.IS_MAC)
			{ // change last modify to the backup one.
				FileUtil.setLastModified(linkFileCurrent, fileSet.getLastModified().getTime());
			}
			// reset size Completed
			restoreContext.restoreEvent.notifyProgress(-1L, -1L, -1L);
		}
		catch (Exception e)
		{
			String threwMessage = "[RestoreSymlinkOnFilesystemTask.run] Path=" + linkPath +" target:" + targetPath + " Throwable= " + e.getMessage();
			if(debug) {
				String threadInfo = "#" + Thread.currentThread().threadId() + ":" + Thread.currentThread().getName();
				System.out.println("\n" + threadInfo + " [RestoreSymlinkOnFilesystemTask.run] create link failure: " + linkPath + " --> " + targetPath +
						"\n--failure caues-->" + threwMessage);
			}
			restoreContext.restoreEvent.logError(threwMessage);
			failure = e;
		}
	}// run
}
