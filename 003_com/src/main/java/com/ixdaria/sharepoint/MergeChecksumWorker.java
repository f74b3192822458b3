/*
 * Runs on DeltaMerger's daemon thread, copying the merger's checksumSource data into checksumPath
 * while a CRC32 is computed over the bytes read. It stops early when the merger's cancelled flag
 * is set, and it stores the read checksum in the shared stats on every path that ends without an
 * Error escaping.
 */
package com.ixdaria.sharepoint;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.CRC32;
import java.util.zip.CheckedInputStream;

import com.ixdaria.afc.util.StreamUtil;

class MergeChecksumWorker implements Runnable
{
	private AbstractCommandInfo job;
	boolean finished;
	private MergeStats stats;
	private CRC32 crc;
	private OutputStream out;
	final DeltaMerger merger;

	public MergeChecksumWorker(DeltaMerger merger, AbstractCommandInfo jobHeader, MergeStats statistics)
	{
		this.merger = merger;
		finished = false;
		job = jobHeader;
		crc = new CRC32();
		stats = statistics;
	}

	public void run()
	{
		int len;

		try
		{
			out = new FileOutputStream(merger.checksumPath, false);
			InputStream stream;
			try
			{
				stream = new CheckedInputStream(StreamUtil.openInputStream(merger.checksumSource.getData()), crc);
			}
			catch (Throwable e)
			{
				out.close();
				throw e;
			}
			if (out != null)
			{
				try
				{
					byte[] buf = new byte[4096];
					// A read that returns 0 also ends the loop, not only end of stream.
					while (((len = stream.read(buf)) > 0) && !merger.cancelled)
					{
						out.write(buf, 0, len);
					}
				}
				finally
				{
					stream.close();
					if (out != null)
					{
						out.close();
					}
				}
			}
		}
		catch (Throwable e)
		{
			merger.log.logError("[DeltaMerger]" + e.getMessage());
		}
		// This is reached after logged failures too, so the checksum may cover only part of the
		// data.
		stats.setReadChecksum(crc.getValue());
		finished = true;
	}
}
