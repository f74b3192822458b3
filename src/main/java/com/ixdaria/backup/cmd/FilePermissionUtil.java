/*
 * Reads and writes a backup file's permission string, which the VDDK stream uses to carry its JSON
 * delta info.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BackupFileMetadata;

public class FilePermissionUtil {
	public static String getFilePermission(BackupFileMetadata pMeta) {
		return pMeta.getFilePermission();
	}
	
	public static void setFilePermission(BackupFile pFile, String pPerm) {
		pFile.setFilePermission(pPerm);
	}
}
