// Written for this build (in no file): the ".zip" log compressor obs.core.job.LogsRemoval calls.
package com.ixdaria.cbs;

import java.io.File;
import java.io.IOException;

import com.ixdaria.afc.util.ZipUtil;

/**
 * Compresses one log file in place: "<name>" becomes "<name>.zip" (one entry named as the file) and the
 * original is removed, so LogsRemoval later deletes the "log.db.zip" files by age and the next run does
 * not compress the same file again.
 */
public class LogCompressor
{
	/** A failed zip leaves the original and removes the partial archive; the IOException goes to the caller. */
	public static void compressLog(File file) throws IOException
	{
		File zipFile = new File(file.getPath() + ".zip");
		try
		{
			ZipUtil.zip(file, zipFile, file.getName());
		}
		catch (IOException e)
		{
			zipFile.delete();
			throw e;
		}
		if (!file.delete())
		{
			throw new IOException("[LogCompressor.compressLog] Unable to remove '" + file.getPath() + "' after compressing it to '" + zipFile.getPath() + "'");
		}
	}
}
