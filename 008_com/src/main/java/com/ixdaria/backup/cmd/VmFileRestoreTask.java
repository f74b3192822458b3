/*
 * Restores VM files from a backup onto a datastore, staging each download locally under the task's
 * path. queueFiles first records one entry per file, keyed by its full path, then builds a
 * restorer for each file through createRestoreFile and submits it to the session, stopping if the
 * restore job is interrupted. createRestoreFile chooses the downloader: decrypting for encrypted
 * names, copying for compressed names that differ from the original, and otherwise a plain
 * download that goes through a ".bak" file when the target cannot be written directly.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.vmware.ServiceClient;
import com.ixdaria.afc.vmware.VMOperationException;
import com.ixdaria.afc.vmware.VmFile;
import com.ixdaria.afc.vmware.attrib.VmAttrib;
import com.ixdaria.obx.core.ObxResources;
import com.ixdaria.obx.core.restore.file.DownloadFileSet;
import com.ixdaria.obx.core.restore.file.FileRestoreSession;
import com.ixdaria.obx.core.restore.file.FileRestorer;
import com.ixdaria.obx.core.restore.file.RestoreContext;
import com.ixdaria.obx.core.restore.file.ifdv3.RestoreFileRequest;
import com.ixdaria.obx.core.restore.vmware.RestoreVmFile;
import lombok.SneakyThrows;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class VmFileRestoreTask extends FileRestoreTask2
{
	private VmAttrib attrib;
	
	private boolean overwrite;
	
	private Map<String, String> extraOptions;
	
	/**
	 * Full path to entry; filled completely by queueFiles before any restorer is built, because
	 * createRestoreFile returns null for a path with no entry.
	 */
	private Map<String, VmFileEntry> pathEntries = new LinkedHashMap<>();
	
	/**
	 * Optional caller-owned list that collects every datastore target built here; null skips
	 * recording.
	 */
	private List<VmFile> addedFiles = null;
	
	public VmFileRestoreTask(FileRestoreSession fileRestoreSession, ServiceClient client, VmAttrib attrib, String path, boolean overwrite, Map<String, String> extraOptions, List<VmFile> addedFiles)
	{
		super(fileRestoreSession, client, path);
		this.attrib = attrib;
		this.overwrite = overwrite;
		this.extraOptions = extraOptions;
		this.addedFiles = addedFiles;
	}
	
	public void queueFiles(List<RestoreVmFile> files)
			throws VMOperationException, CloudException2
	{
		for (RestoreVmFile restoreVFile: files) {
			pathEntries.put(restoreVFile.getRestoreFile().getFullPath(), new VmFileEntry(this, restoreVFile.getFileName(), restoreVFile.getOriginalName(), restoreVFile.getDirectory()));
		}
		
		RestoreContext restoreContext = fileRestoreSession.getRestoreJob();
		// The interrupt check runs before each submit, so requests already submitted stay queued
		// when the exception is thrown.
		for (RestoreVmFile restoreVFile: files) {
			if (restoreContext.isInterrupted()) {
				throw new CloudException2(ObxResources.resources.getMessage("USER_INTERRUPTED"));
			}
			
			fileRestoreSession.submitRequest(new RestoreFileRequest(restoreVFile.getRestoreFile(), createRestoreFile(restoreVFile.getRestoreFile())));
		}
	}
	
	@Override
	protected FileRestorer createRestoreFile(RestoreFile restoreFile)
		throws VMOperationException
	{
		// The lookup uses the full path, the same key queueFiles stores entries under. A file
		// with no entry returns null.
		VmFileEntry entry = pathEntries.get(restoreFile.getFullPath());
		if (entry == null) { return null; }
		
		// Without a recorded file name, the last component of the canonical path is used.
		String sourceName = (entry.fileName != null) ? entry.fileName : (new File(restoreFile.getCanonicalPath()).getName());
		
		String directory = entry.directory;
		String directorySep = FileUtil.getFileSeparatorString(directory);
		
		// Strips one trailing separator so the join below yields a single separator, e.g.
		// directory "vm1/" with "/" becomes "vm1" and the path "vm1/disk.vmdk".
		if (directory.endsWith(directorySep)) {
			directory = directory.substring(0, directory.length() - directorySep.length());
		}
		
		// Ensure destination directory exists
		client.mkdirs(VmFile.folderOf(attrib.getDatastore(), directory));
		String vmFilePath = directory + directorySep + sourceName;
		VmFile vmFile = VmFile.of(attrib.getDatastore(), vmFilePath);
		
		// Add target file to the added file list
		if (addedFiles != null) {
			addedFiles.add(vmFile);
		}
		
		// get DownloadFile object
		RestoreContext restoreContext = fileRestoreSession.getRestoreJob();
		
		DownloadFileSet downloadFile = DownloadFileSet.getInstance(restoreContext.job.getBackupSet().getId(), restoreFile);
		long lastModified = downloadFile.getLastModified().getTime();
		
		// Local staging file is path, then the last directory component, then the source name,
		// e.g. path/vm1/disk.vmdk.
		File localDest = new File(new File(path, FileUtil.getName(directory)), sourceName);
		// Encryption is tested first, so an encrypted name takes the decrypt path even if it is
		// also compressed.
		if (VmAttrib.isEncrypted(sourceName)) { // Handle encrypted file
			return new VmFileDecryptDownload(restoreContext, downloadFile, localDest, vmFile, lastModified, client, attrib, overwrite, extraOptions, VmAttrib.getDecryptedName(sourceName));
		}
		
		if (VmAttrib.isCompressed(sourceName)) {
			// A compressed file whose name equals the original name skips the copy download and
			// falls through to the plain download below.
			if (! sourceName.equals(entry.originalName)) {
				// Handle compressed file
				return new VmFileCopyDownload(restoreContext, downloadFile, localDest, vmFile, lastModified, client, attrib, sourceName, false);
			}
		}
		
		VmFile bakFile = null;
		// When the target cannot be written directly, the download goes to the target path plus
		// ".bak" and is moved into place on completion.
		if (! client.canWriteDirectly(vmFilePath)) {
			bakFile = VmFile.of(attrib.getDatastore(), vmFilePath + ".bak");
		}
		
		if (bakFile == null) {
			return new VmFileDownload(restoreContext, downloadFile, localDest, vmFile, lastModified, client);
		}
		else {
			return new VmFileDownload(restoreContext, downloadFile, localDest, bakFile, client.toDatastorePath(vmFile), lastModified, client) {
				@Override
				@SneakyThrows
				protected void complete()
				{
					// After the base completion, targetFile is moved onto vmFile; if the move
					// fails, targetFile is deleted (a delete failure is only logged) and the move
					// error is rethrown as an IOException.
					super.complete();
					try {
						VmFileRestoreTask.this.client.moveFile(targetFile, vmFile, null);
					}
					catch (Throwable t) {
						try {
							VmFileRestoreTask.this.fileRestoreSession.logInfo("Remove created vmFile '" + targetFile.getPath() + "'");
							VmFileRestoreTask.this.client.deleteFile(targetFile);
						}
						catch (Throwable x) {
							VmFileRestoreTask.this.fileRestoreSession.logInfo("Fail to remove created vmFile '" + targetFile.getPath() + "'. Error=" + DebugLog.getErrorDetail(x, VmFileRestoreTask.this.client.getDebugOption()));
						}
						
						throw new IOException(t);
					}
				}
			};
		}
	}
}
