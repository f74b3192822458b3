/*
 * Wraps another input stream and deletes a temp file when the wrapper is closed.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.FileUtil;

import java.io.File;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

class DeletingFilterInputStream extends FilterInputStream
{
	final File tempFile;
	final MySqlDatabaseBackup owner;

	DeletingFilterInputStream(MySqlDatabaseBackup owner, InputStream in, File tempFile)
	{
		super(in);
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
			// This runs in finally, so the file is deleted whether or not closing the wrapped
			// stream succeeds.
			FileUtil.deleteFile(tempFile);
		}
	}
}
