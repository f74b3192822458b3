/*
 * Runs on the owner's worker thread to produce a tar stream of the source tree. run builds a
 * TarRecordWriter whose blocks reach the owner's buffer through a TarBlockWriter, marks the owner
 * ready, then walks the tree depth first, writing one entry per file or subdirectory. Entry names
 * are paths with the source path and one separator stripped. An IOException is stored on the owner
 * for the reader to rethrow, unless the owner was already closed.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.io.EncryptedInputStream;
import com.ixdaria.afc.io.NullOutputStream;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

class TarBuilderTask implements Runnable
{
	final TarReadInputStream owner;

	TarBuilderTask(TarReadInputStream owner)
	{
		this.owner = owner;
	}

	public void writeEntry(File file, int prefixLength)
			throws IOException
	{
		if(owner.closed)
			return;

		if(file == null)
			return;

		String filePath = file.getPath();

		if(TarDebugSettings.debugEnabled)
			System.out.println(
					"[TarBuilderInputStream.tPipe] Adding file " + filePath
							+ ", length=" + file.length());

		// File contents are read through EncryptedInputStream in owner.blockSize chunks, and the
		// loop stops early once the owner closes.
		if(file.isFile())
		{
			InputStream is = null;
			String name = filePath.substring(prefixLength);
			TarEntryHeader header = new TarEntryHeader(file);

			header.setName(name);
			owner.pipe.putNextEntry(header);
			long totalBytesWritten = 0L;

			is = EncryptedInputStream.open(file.getPath(), true,
					file.length(), true, false, false,
					EncryptedInputStream.DEFAULT_OPTIONS);

			try
			{
				byte[] buf = new byte[owner.blockSize];
				int bytesRead = 0;

				while((bytesRead = is.read(buf)) != -1)
				{
					if(owner.closed)
						return;

					totalBytesWritten += bytesRead;
					owner.pipe.write(buf, 0, bytesRead);
				}

				owner.pipe.closeEntry();
			}
			finally
			{
				is.close();
			}

			if(TarDebugSettings.debugEnabled)
				System.out.println(
						"[TarBuilderInputStream.tPipe] Total written " + totalBytesWritten);

			return;
		}
		else if(filePath.length() > prefixLength)
		{
			String name = filePath.substring(prefixLength);
			TarEntryHeader header = new TarEntryHeader(file);

			header.setName(name);
			owner.pipe.putNextEntry(header);
			owner.pipe.closeEntry();
		}

		File[] files = file.listFiles();
		for(int i = 0; files != null && i < files.length; i++)
		{
			if(owner.closed)
				return;

			writeEntry(files[i], prefixLength);
		}
	}

	@Override
	public void run()
	{
		try
		{
			owner.pipe = new TarRecordWriter(new NullOutputStream(), new TarBlockWriter(owner), 512);

			try
			{
				owner.pipe.setDebug(TarDebugSettings.debugEnabled);
				owner.pipe.setBlockCount(2);

				// The reader polls this flag, so it is set only once pipe exists.
				owner.ready = true;

				writeEntry(owner.source, owner.source.getPath().length() + 1);
			}
			finally
			{
				owner.pipe.close();
			}
		}
		catch(IOException ex)
		{
			if(!owner.closed)
				owner.error = ex;
		}
	}
}
