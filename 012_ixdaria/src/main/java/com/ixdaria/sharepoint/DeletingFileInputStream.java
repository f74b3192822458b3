/*
 * Reads one file like a plain FileInputStream, but deletes a second, separate temp file once the
 * stream is closed.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.FileUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

class DeletingFileInputStream extends FileInputStream
{
	final File tempFile;
	final MySqlDatabaseBackup owner;

	DeletingFileInputStream(MySqlDatabaseBackup owner, File f, File tempFile) throws FileNotFoundException
	{
		super(f);
		this.owner = owner;
		this.tempFile = tempFile;
	}

	@Override
	public void close() throws IOException
	{
		try
		{
			super.close();
		}
		finally
		{
			// This runs in finally, so the temp file is removed even when closing the underlying
			// file throws.
			FileUtil.deleteFile(tempFile);
		}
	}
}
