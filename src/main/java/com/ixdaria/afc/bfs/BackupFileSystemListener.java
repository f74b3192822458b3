// Written for this build: in no file. The second interface in the header of AbstractCloudFileSystem
// (and of the 007 CloudFileSystem copy). Its members are those ACFS marks @Override that neither
// BackupFileSystem nor the built CloudFileSystem's interfaces declare.
package com.ixdaria.afc.bfs;

import com.ixdaria.cbs.FileStorage;
import java.util.ArrayList;

public interface BackupFileSystemListener
{
	boolean isAvailable();

	String getStorageId();

	FileStorage getConfig2();

	ArrayList<String> listBackupJobNames();

	BackupFileCursor findFiles(String fullPath, String fileName);
}
