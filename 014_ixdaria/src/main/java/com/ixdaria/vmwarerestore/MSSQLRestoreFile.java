/*
 * Restores one file of a Microsoft SQL Server backup, writing the downloaded data through a
 * DifferentialFileOutputStream and refusing upload types that MSSQLRestoreUtil excludes.
 */
package com.ixdaria.vmwarerestore;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.microsoft.ifdv3.mssql.DifferentialFileOutputStream;
import com.ixdaria.obx.core.restore.file.FileRestorer;
import com.ixdaria.obx.core.restore.file.RestoreFileOwner;
import com.ixdaria.obx.core.restore.file.RestoreContext;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

public class MSSQLRestoreFile extends FileRestorer
{
	private String restorePath;

	public MSSQLRestoreFile(RestoreContext parent, RestoreFile rf, RestoreFileOwner rfs, File outputFile, File tempFile, String fileID, boolean fileDecypt, String restorePath)
	{
		super(parent, rf, rfs, outputFile, tempFile, fileID, fileDecypt);
		this.restorePath = restorePath;
	}

	@Override
	protected boolean isRestorable(String uploadType)
	{
		// Both the job's restore option and the exclusion check must allow the upload type; if
		// either one fails, the file is not restored.
		return options.restoreEnabled && !MSSQLRestoreUtil.isExcludedType(uploadType);
	}

	@Override
	protected OutputStream createOutputStream() throws IOException
	{
		// The output file wins when both are set; the temp file is used only when there is no
		// output file, and with neither an IOException naming the restore file is thrown.
		if (outputFile != null)
		{
			return new DifferentialFileOutputStream(outputFile.getAbsolutePath());
		}
		else if (tempFile != null)
		{
			return new DifferentialFileOutputStream(tempFile.getAbsolutePath());
		}
		else
		{
			throw new IOException("[MSSQLRestorer.getOutputStream] Failed to get the output stream since both output file and temp file are null. rf=" + restoreFile.toString());
		}
	}
}
