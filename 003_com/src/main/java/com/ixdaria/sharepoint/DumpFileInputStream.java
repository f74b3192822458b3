/*
 * A file input stream that deletes a separate temp file when it is closed, so a spooled dump is
 * removed once its reader finishes with it.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.FileUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

class DumpFileInputStream extends FileInputStream
{
	final File tempFile;

	DumpFileInputStream(PostgreSqlBackup owner, File file, File tempFile) throws FileNotFoundException
	{
		super(file);
		this.tempFile = tempFile;
	}

	@Override
	public void close() throws IOException
	{
		try
		{
			super.close();
		} finally
		{
			// Runs in finally, so the temp file is deleted even when closing the underlying stream
			// throws.
			FileUtil.deleteFile(tempFile);
		}
	}
}
