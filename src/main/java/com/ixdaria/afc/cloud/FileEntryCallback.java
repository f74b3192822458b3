/*
 * Receives one call per file system entry, with its parent path, name, type, size, modified time
 * and attribute flags.
 */
package com.ixdaria.afc.cloud;

import com.ixdaria.ani.fsutil.FileSystemObjectType;

public interface FileEntryCallback {
	void onEntryFound(String parentPath, String name, FileSystemObjectType type, long size, long lastModifiedTime, int fileAttributes, boolean isHidden, boolean readOnly);
}
