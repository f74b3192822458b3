// Written for this build from its caller (in no file): PdfTableWriter.exportPdf streams a report's PDF part files
// out as one stream, each under its own entry name. Named entries in one stream: a zip archive (the plainest
// reading), written by a pump thread in the caller's thread group.
package com.ixdaria.afc.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** Streams a set of files out as one zip archive. */
public class FolderSync
{
	private final int compressionLevel;

	/**
	 * @param compressionLevel the zip deflate level (0 = stored as is, as PdfTableWriter asks for
	 *        already-compressed PDFs; out-of-range values take the default level)
	 */
	public FolderSync(int compressionLevel)
	{
		this.compressionLevel = compressionLevel;
	}

	/**
	 * Opens a stream of a zip archive holding each file of the map under its key, in the map's
	 * order. A missing file is skipped when missingAllowed, otherwise the stream ends with an
	 * IOException to the reader. The archive is written by a thread in the given group (the
	 * current thread's group when null).
	 */
	public InputStream openStream(final Map<?, ?> files, final boolean missingAllowed, ThreadGroup group) throws IOException
	{
		final PipedInputStream in = new PipedInputStream(64 * 1024);
		final PipedOutputStream out = new PipedOutputStream(in);
		final IOException[] failure = new IOException[1];

		Thread pump = new Thread(group != null ? group : Thread.currentThread().getThreadGroup(), new Runnable()
		{
			public void run()
			{
				try
				{
					ZipOutputStream zip = new ZipOutputStream(out);
					if (compressionLevel >= 0 && compressionLevel <= 9)
						zip.setLevel(compressionLevel);
					byte[] buffer = new byte[32 * 1024];
					for (Map.Entry<?, ?> e : files.entrySet())
					{
						File f = (File) e.getValue();
						if (f == null || !f.isFile())
						{
							if (missingAllowed)
								continue;
							throw new IOException("File not found: " + f);
						}
						zip.putNextEntry(new ZipEntry(String.valueOf(e.getKey())));
						try (InputStream fin = new FileInputStream(f))
						{
							int len;
							while ((len = fin.read(buffer)) != -1)
								zip.write(buffer, 0, len);
						}
						zip.closeEntry();
					}
					zip.finish();
				}
				catch (IOException ex)
				{
					// recorded before the pipe closes, so the reader sees it at the end of the stream
					synchronized (failure)
					{
						failure[0] = ex;
					}
				}
				finally
				{
					try
					{
						out.close();
					}
					catch (IOException ignored)
					{
					}
				}
			}
		}, "FolderSync");
		pump.setDaemon(true);
		pump.start();

		return new InputStream()
		{
			private IOException check(int n) throws IOException
			{
				if (n == -1)
				{
					synchronized (failure)
					{
						if (failure[0] != null)
							return failure[0];
					}
				}
				return null;
			}

			public int read() throws IOException
			{
				int b = in.read();
				IOException ex = check(b);
				if (ex != null)
					throw ex;
				return b;
			}

			public int read(byte[] b, int off, int len) throws IOException
			{
				int n = in.read(b, off, len);
				IOException ex = check(n);
				if (ex != null)
					throw ex;
				return n;
			}

			public void close() throws IOException
			{
				in.close();
			}
		};
	}
}
