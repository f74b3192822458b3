/*
 * Validates backup source files that are on the local disk. Each BackupFile is found by its full
 * path as a NativeFile, and that file's path is then opened as a BackupInputStream for reading.
 */
package com.ixdaria.obx.core.action.backup.file;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.io.BackupInputStream;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.ani.util.NativeFile;
import com.ixdaria.obx.core.backup.file.RemoteBDB;
import com.ixdaria.obx.core.backup.file.RemoteBDB$Cloud;
import com.ixdaria.obx.util.restoredrill.SourceFileValidator;

import java.io.InputStream;

class BackupFileCmdClosure2
	extends SourceFileValidator<NativeFile>
{
	BackupFileCmdClosure2(BackupFileCmd cmd, RemoteBDB$Cloud dest, String sPath)
	{
		// Only the destination and the path are passed to the SourceFileValidator base.
		super(dest, sPath);
	}

	@Override
	protected NativeFile resetChangeToken(BackupFile bf)
	{
		return FileUtil.getFile(bf.getFullPath(), false);
	}

	@Override
	protected InputStream openStream(NativeFile oResetChangeToken)
	{
		return BackupInputStream.open(oResetChangeToken.getPath(), true, false);
	}
}
