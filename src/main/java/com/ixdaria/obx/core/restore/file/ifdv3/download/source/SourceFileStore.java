/*
 * Lends local file handles by id and mode. LocalFileSource gives each handle back through
 * releaseFile instead of closing it.
 */
package com.ixdaria.obx.core.restore.file.ifdv3.download.source;

import com.ixdaria.obx.core.restore.file.ifdv3.io.local.LocalRandomAccessFile;

import java.io.IOException;

public interface SourceFileStore {
	public LocalRandomAccessFile openFile(String fileUid, String mode) throws IOException;
	public void releaseFile(String fileUid, LocalRandomAccessFile file);
}
