/*
 * Supplies input streams for file content, one starting at a byte offset and one for checking a
 * home path.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.afc.vmware.vddk.VddkException;

import java.io.IOException;
import java.io.InputStream;

public interface FileContentProvider
{
	public InputStream openStreamAt(String file, long offset) throws VddkException, IOException;
	
	public InputStream validateHomePath(String file) throws VddkException, IOException;
}
