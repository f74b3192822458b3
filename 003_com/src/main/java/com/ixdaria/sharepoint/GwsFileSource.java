/*
 * Validates a source by reading from the local client file system: resetChangeToken re-reads the
 * file status from the backup file's client path, and openSourceStream opens the entry's path for
 * reading. The command passed in is not kept.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.io.FileStreams;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.ani.util.FileEntry2;
import com.ixdaria.obx.core.backup.file.RemoteBDB$Cloud;

import java.io.InputStream;

class GwsFileSource
	extends AbstractSourceValidator
{
	GwsFileSource(BackupFileCmd cmd, RemoteBDB$Cloud context, String sourceName)
	{
		super(context, sourceName);
	}

	@Override
	protected FileEntry2 resetChangeToken(BackupFile2 file)
	{
		return FileUtil.getFileStat(file.getClientPath(), false);
	}

	@Override
	protected InputStream openSourceStream(FileEntry2 entry)
	{
		return FileStreams.openInputStream(entry.getPath(), true);
	}
}
