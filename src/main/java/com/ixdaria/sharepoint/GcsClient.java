package com.ixdaria.sharepoint;

import java.io.InputStream;

/**
 * The storage calls that the v9 retryable GCS tasks (FileExistsTask, FileCopyTask, FolderCreateTask, ...)
 * make on their client.
 */
public interface GcsClient
{
	boolean exists(String path);

	NameHolder2 lookupDirectory(String folder, String name);

	UploadResult2 copyFile(String source, String name, String version, UploadChunkList transfer);

	void deleteFile(String folder, String name, String version);

	void moveFile(String folder, String name, String version);

	InputStream openFile(String folder, String name);

	void createFolder(String folder, String name);

	void deleteFolder(String folder, String name);

	String getFolderPath(String folder);
}
