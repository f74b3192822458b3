/*
 * Copies a source stream into the file at outputPath while a daemon MergeChecksumWorker copies a
 * second data source in parallel. Writes go to the encoder's wrapper, which sits over a CRC32
 * checked stream, so the CRC sees whatever the wrapper passes down. The byte count and the write
 * checksum are stored in the stats when copying ends. cancel sets a volatile flag that both this
 * loop and the worker poll.
 */
package com.ixdaria.sharepoint;

import java.io.DataOutputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.CRC32;
import java.util.zip.CheckedOutputStream;

import com.ixdaria.afc.io.StreamEncoder;

public class DeltaMerger implements Runnable
{
	private AbstractCommandInfo job;
	private InputStream source;
	private String outputPath;
	/**
	 * Volatile because cancel and MergeChecksumWorker reach it from other threads.
	 */
	volatile boolean cancelled;
	private boolean finished;
	private StreamEncoder encoder;
	private MergeStats stats;
	private DataOutputStream output;
	private CRC32 crc;
	private MergeChecksumWorker checksumWorker;
	String checksumPath;
	com.ixdaria.afc.io.DataSource checksumSource;
	private OutputStream out;
	TaskLogger log;

	/**
	 * Returns at once when there is no source, leaving finished unchanged.
	 */
	public void run()
	{
		if (this.source == null) return;

		long byteCount = 0L;
		int len;
		byte[] buf = new byte[4096];

		try
		{
			this.out = new FileOutputStream(this.outputPath, false);

			try
			{
				this.checksumWorker = new MergeChecksumWorker(this, this.job, this.stats);
				Thread worker = new Thread(this.checksumWorker, "[DeltaMerger.run.ztCompress]");
				worker.setDaemon(true);
				worker.start();

				if (this.out != null)
				{
					this.out = new CheckedOutputStream(this.out, this.crc);
					this.out = this.encoder.wrap(this.out);

					// Cancellation is checked after each read, so a block read after cancel is
					// dropped rather than written.
					while (((len = this.source.read(buf, 0, buf.length)) != -1) && (!isCancelled()))
					{
						this.out.write(buf, 0, len);
						byteCount += len;
					}
				}
			}
			finally
			{
				if (this.source != null)
				{
					this.source.close();
				}
				if (this.output != null)
				{
					this.output.close();
				}
				if (this.out != null)
				{
					this.out.close();
				}
				// These stats are set even after an error or a cancel. byteCount counts only the
				// bytes passed to write, and the CRC is read after out is closed.
				this.stats.setByteCount(byteCount);
				this.stats.setWriteChecksum(this.crc.getValue());
			}

		}
		catch (Throwable t)
		{
			this.log.logError("[DeltaMerger]" + ObxResources.resources.getMessage("DELTA_MERGE_WRITE_DATA_FAILED", this.job.getLocale(), new Object[] { t.getMessage() }));
			t.printStackTrace();
		}
		finally
		{
			// finished is set whether the copy succeeded, failed or was cancelled; the worker
			// thread is not awaited.
			this.finished = true;
		}
	}

	private boolean isCancelled()
	{
		return this.cancelled;
	}

	public void cancel()
	{
		this.cancelled = true;
	}
}
