/*
 * Hot-upload file source for ShadowProtect image folders. getFileIterator lists the folder at
 * hyperVService's absolute path. listFiles builds the entry list for a key once, caches it in
 * snapshotsTaken, and sorts it with comparator on each call. Image files are not listed directly:
 * each adds a type "T" archive-folder entry, and the image entries are kept in snapshotsTaken
 * under that folder's name. createFileEntry builds the remote path and reads the host name and
 * backup type from the image.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.FileEntry;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.obx.core.backup.hotUpload.HotUploadContext;
import com.ixdaria.obx.core.backup.hotUpload.HotUploadFileSource;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;

public class ShadowProtectHotUpload extends HotUploadFileSource {
	
	public ShadowProtectHotUpload(BackupSet paramBackupSet, BackupTimestamp paramBackupSetting, String MachineName, long BackupRunDate, boolean paramBoolean, File pathFile) {
		super(paramBackupSet.getProjectInfo(), paramBackupSet, paramBackupSetting, MachineName, BackupRunDate, paramBoolean, pathFile);
	}

	@Override
	protected Iterator getFileIterator(HotUploadContext paramd) {
		String str = hyperVService.getAbsolutePath();
		ArrayList list = new ArrayList();
		// The root path serves both as the directory to list and as the cache key.
		return listFiles(paramd, str, str, null, list, "");
	}

	@Override
	protected Iterator listFiles(HotUploadContext paramd, String paramString1, String paramString2, String paramString3, ArrayList paramArrayList, String paramString4) {
		ArrayList list = null;
		// snapshotsTaken holds two kinds of lists: entry lists keyed by the listed path, and
		// image-file lists keyed by archive folder name.
		if (snapshotsTaken == null) {
			snapshotsTaken  = new HashMap();
		}
		
		// A cached list is reused without listing the folder again, so files that appear later are
		// not seen under this key.
		if (snapshotsTaken.containsKey(paramString2)) {
			list  = (ArrayList) snapshotsTaken.get(paramString2);
		}
		else {
			list = new ArrayList();
			
			File file = new File(paramString1);
			Iterator localIterator = ((Collection) vmManager.listEntries(file, FILE_SEPARATOR)).iterator();
			
			while (localIterator.hasNext()) 
			{
				FileEntry entry = (FileEntry) localIterator.next();
				File localFile = entry.getFile();
				// Missing or unreadable entries are logged as errors and skipped, and the listing
				// goes on with the next entry.
				if (!localFile.exists()) 
				{
					String str = Messages2.instance.getMessage("BS_FILE_DOES_NOT_EXIST", localFile.getAbsolutePath());
					vssDatabase.error(str);
				} 
				else if (!localFile.canRead()) 
				{
					String str = Messages.instance.getMessage("BS_ACCESS_DENIED", localFile.getAbsolutePath());
					vssDatabase.error(str);
				} 
				else 
				{
					if (localFile.isFile()) 
					{
						BackupFileLocal localBackupFileLocal = createFileEntry(localFile);
						// createFileEntry returns null for an unreadable file, which is then left
						// out.
						if (localBackupFileLocal != null)
							if (ShadowProtectBackupMgr.isImageFile(localFile)) {
								String spArchiveFolderName = ShadowProtectBackupMgr.getArchiveFolderName(localFile);
								String fName = localFile.getParentFile().getName() + File.separator + spArchiveFolderName;
								
								BackupFileLocal localPFileLocal = createBackupFile(new File(fName), fName);
								localPFileLocal.setType("T");
								localPFileLocal.setTag(ShadowProtectBackupMgr.ENCRYPTION_CODE);
								
								// Several images of one archive give the same fName, and this
								// check keeps equal folder entries from being listed twice.
								if (! list.contains(localPFileLocal)) {
									list.add(localPFileLocal);
								}
								
								// image files are grouped under their archive folder entry
								ArrayList imgFiles = null;
								if (snapshotsTaken.containsKey(fName) ) {
									imgFiles = (ArrayList) snapshotsTaken.get(fName);
								}
								else {
									imgFiles = new ArrayList();
									snapshotsTaken.put(fName, imgFiles);
								}
								
								imgFiles.add(localBackupFileLocal);
							} 
							else 
								if (vmManager.findEntry(localFile.getAbsolutePath()) != null) {
									list.add(localBackupFileLocal);
								}
					} 
					else
					{
						// A directory is listed under its normalized remote path, and one named
						// after this host is tagged as the node machine.
						String remotePath = normalizeRemotePath(toBackupPath(localFile.getAbsolutePath()));
						BackupFileLocal localBackupFileLocal = createBackupFile(localFile, remotePath);
						if (FileUtil.getFileName(remotePath).equals(hostInfo.getHostName())){
							localBackupFileLocal.setTag("SHADOW_PROTECT_NODE_MACHINE");
						}
						list.add(localBackupFileLocal);
					}
				}
			}
			snapshotsTaken.put(paramString2, list);
		}
		// Sorting runs on every call, cached or not, and reorders the cached list in place.
		Collections.sort(list, comparator);
		return list.iterator();
	}

	protected BackupFileLocal createFileEntry(File paramFile) {
		String Path = paramFile.getAbsolutePath();
		String LocalName = vmManager.resolve(Path).getPath();

		// This check only logs and the method continues; it returns null only when the file cannot
		// be read.
		if (!paramFile.exists() || !paramFile.isFile()) {
			vssDatabase.error("File expected");
		}
		if (!paramFile.canRead()) {
			vssDatabase.error(Messages.instance.getMessage("BS_ACCESS_DENIED", LocalName));
			return null;
		}

		// The remote path is the resolved name with the root path and one more character cut off,
		// and any leading separator still left is dropped.
		String remotePath = LocalName.substring(hyperVService.getAbsolutePath().length() + 1);
		if (remotePath.startsWith(File.separator)) {
			remotePath = remotePath.substring(1);
		}
		remotePath = normalizeRemotePath(remotePath);
		String spArchiveFolderName = ShadowProtectBackupMgr.getArchiveFolderName(paramFile);
		if(spArchiveFolderName !=null) {
			File fName = new File(remotePath);
			// For example, "a/b.spi" with archive "arc" becomes "a" + separator + "arc" +
			// separator + "b.spi". With no parent, the path starts with the archive folder name.
			remotePath = (fName.getParent() == null ? "" : fName.getParent() + File.separator) + spArchiveFolderName + File.separator + fName.getName();
		}
		BackupFileLocal localBackupFileLocal = createBackupFile(paramFile, remotePath);
		// A failure anywhere in this block skips the remaining setters, so a failed read leaves
		// the entry without archive name, host name or backup type.
		try{
			BackupTypeInfo  backuopTypeInfo =  ShadowProtectBackupMgr.readBackupTypeInfo(paramFile.getAbsolutePath(), clusterMode.getShadowProtectInstallLocation());
			String localHostName = backuopTypeInfo.getHostName();
			String backupTypeInfo = backuopTypeInfo.getBackupType();
			localBackupFileLocal.setArchiveName(spArchiveFolderName);
			localBackupFileLocal.setHostName(localHostName);
			localBackupFileLocal.setBackupType(backupTypeInfo);
		}
		catch (Exception e) {
		}
		return localBackupFileLocal;
	}
}
