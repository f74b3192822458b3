package com.ixdaria.backup.cmd;

import com.ixdaria.afc.util.FileUtil;

import java.io.File;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * The stream MySqlBackup returns when a dump is kept as a local copy: it reads the reopened copy
 * and deletes the copy's file when closed (as the file stream of the dump-to-file branch does).
 */
class LkClosure5 extends FilterInputStream
{
	final MySqlBackup backup;

	final File dumpFile;

	LkClosure5(MySqlBackup backup, InputStream in, File dumpFile)
	{
		super(in);
		this.backup = backup;
		this.dumpFile = dumpFile;
	}

	/**
	 * The file is deleted even when closing the stream fails.
	 */
	@Override
	public void close() throws IOException
	{
		try
		{
			super.close();
		}
		finally
		{
			FileUtil.delete(dumpFile);
		}
	}
}
