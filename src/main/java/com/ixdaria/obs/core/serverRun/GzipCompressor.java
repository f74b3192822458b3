// Written for this build (in no file): the ".gz" log compressor obs.core.job.LogsRemoval calls
// for the client run log, statistics and system folders.
package com.ixdaria.obs.core.serverRun;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.GZIPOutputStream;

/**
 * Compresses one file in place: "<name>" becomes "<name>.gz" and the original is removed (as
 * cbs.LogCompressor does for ".zip").
 */
public class GzipCompressor
{
	/** A failed write leaves the original and removes the partial file; the IOException goes to the caller. */
	public static void compress(File file) throws IOException
	{
		File gzFile = new File(file.getPath() + ".gz");
		try (InputStream in = new FileInputStream(file);
			 OutputStream out = new GZIPOutputStream(new FileOutputStream(gzFile)))
		{
			in.transferTo(out);
		}
		catch (IOException e)
		{
			gzFile.delete();
			throw e;
		}
		if (!file.delete())
		{
			throw new IOException("[GzipCompressor.compress] Unable to remove '" + file.getPath() + "' after compressing it to '" + gzFile.getPath() + "'");
		}
	}
}
