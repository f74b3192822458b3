package com.ixdaria.vmwarerestore;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.vmware.VMHost;
import com.ixdaria.afc.vmware.VMPath;
import com.ixdaria.obx.core.restore.file.DownloadFileSet;
import com.ixdaria.obx.core.restore.file.RestoreFileSet;
import com.ixdaria.obx.core.restore.file.RestoreFileTask;
import com.ixdaria.obx.core.restore.vmware.VMFileOutputStream;

import lombok.SneakyThrows;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

/**
 * A restore file set that writes the restored content to a file on a VM host.
 */
public class VMRestoreFile extends BaseRestoreFileSet
{
	/**
	 * The host that the target file belongs to.
	 */
	protected VMHost host;
	
	/**
	 * the target path of the VM file.
	 */
	protected VMPath targetPath;
	
	/**
	 * the file size of the VM file.
	 */
	protected long fileSize;
	
	protected com.ixdaria.obx.core.restore.file.RestoreListener restoreListener = null;
	
	protected com.ixdaria.obx.core.restore.file.RestoreStatus restoreStatus = null;
	
	protected PendingWork pendingWork = null;
	
	/**
	 * Constructor to allocate a file set for restoration.
	 * 
	 * @param rc
	 *        - The active restore handle.
	 * @param fileSet
	 *        - The IRestoreFileSet associated to this restore file.
	 * @param tempFile
	 *        - The temp file to save the retrieved file.
	 * @param targetFile
	 *        - The VM path that the file restores to.
	 * @param fileSize
	 *        - The file size of the targetFile.
	 */
	public VMRestoreFile(com.ixdaria.obx.core.restore.file.RestoreContext rc, DownloadFileSet fileSet, File tempFile,
	    VMPath targetFile, long fileSize, VMHost host)
	{
		// The target name comes from the host's name for targetFile.
		this(rc, fileSet, tempFile, targetFile, host.getFileName(targetFile), fileSize, host);
	}
	
	/**
	 * Constructor to allocate a file set for restoration.
	 * 
	 * @param rc
	 *        - The active restore handle.
	 * @param fileSet
	 *        - The IRestoreFileSet associated to this restore file.
	 * @param tempFile
	 *        - The temp file to save the retrieved file.
	 * @param targetPath
	 *        - The VM path that the file restores to.
	 * @param targetName
	 *        - The file name of the targetFile.
	 * @param fileSize
	 *        - The file size of the targetFile.
	 */
	public VMRestoreFile(com.ixdaria.obx.core.restore.file.RestoreContext rc, DownloadFileSet fileSet, File tempFile,
	    VMPath targetPath, String targetName, long fileSize, VMHost host)
	{
		super(rc, fileSet, tempFile, targetName);
		this.host = host;
		this.targetPath = targetPath;
		this.fileSize = fileSize;
	}
	
	/**
	 * Opens an output stream to write to the target VM file.
	 */
	@Override
	public OutputStream openOutputStream() throws IOException
	{
		// The write stream is opened with the file set's actual size.
		return new VMFileOutputStream(host.openWriteStream(targetPath, fileSet.getActualSize()), restoreManager, targetName);
	}
	
	/**
	 * A plain base set on targetFile, without the VM write stream. It serves as the download info.
	 */
	protected BaseRestoreFileSet createPlainRestoreFile()
	{
		return new BaseRestoreFileSet(restoreManager, fileSet, targetFile, targetName);
	}
	
	/**
	 * <p>
	 * Defines the restore logic that can be used to write to a destination. File of different format requires different restore logic.
	 * </p>
	 * 
	 * @param rf
	 *        The IRestoreFile object for this restore file in the restore set..
	 * @param tempDir
	 *        The directory where the temp file was downloaded to.
	 * @param destDir
	 *        The base directory where the file is restored to.
	 * @param localPath
	 *        The path to the restored file relative to the destDir,
	 * @param isDecrypt
	 *        true means to decrypt the downloaded file.
	 * @return The RestoreFileTask object that has the logic to restore the file.
	 */
	@Override
	public RestoreFileTask createRestoreFile(RestoreFile rf, File tempDir, File destDir,
	    String localPath, boolean isDecrypt)
	{
		// Every file of this set is restored through a DeltaRestoreTask.
		return new DeltaRestoreTask(restoreManager, rf, this, tempDir, destDir, localPath,
		    isDecrypt);
	}
	
	/**
	 * <p>
	 * Runs the post-restore action for the target VM file.
	 * </p>
	 * 
	 * @throws IOException
	 *         The failure to post-restore this file.
	 */
	@Override
	@SneakyThrows
	protected void postRestore()
	{
		// Any Throwable is wrapped in an IOException that keeps the cause. SneakyThrows lets it
		// leave without a throws clause.
		try
		{
			new PostRestoreVmAction(getTargetName(), targetPath, fileSize, host, restoreManager.progress).run();
		}
		catch(Throwable e)
		{
			final String message = "[VMwareRestoreFileSet.postRestore] Unexpected error. " + e.getMessage();
			IOException ex = new IOException(message);
			ex.initCause(e);
			throw ex;
		}
	}
	
	/**
	 * The VM post-restore action runs when the restore finishes.
	 */
	@Override
	protected void finishRestore()
	{
		postRestore();
	}
	
	@Override
	public String getTargetName()
	{
		return targetName;
	}
	
	@Override
	protected RestoreFileSet createDownloadInfo()
	{
		return createPlainRestoreFile();
	}
}
