/*
 * Receives a restore stream bounded by a content length and hands it, with the RestoreFile given
 * at construction, to a MailboxRestorer chosen by the subclass. Failures surface as IOException.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.obx.core.restore.file.ifdv3.io.BoundedStreamReceiver;

import java.io.IOException;
import java.io.InputStream;

public abstract class DelegatingRestoreStream extends BoundedStreamReceiver
{
	private RestoreFile restoreFile;

	protected DelegatingRestoreStream(RestoreFile restoreFile, long contentLength)
	{
		super(contentLength);

		this.restoreFile = restoreFile;
	}

	@Override
	protected void writeStream(InputStream stream) throws IOException
	{
		try
		{
			// A null handler ends the write at once, without reading the stream.
			MailboxRestorer handler = getStreamHandler();
			if (handler == null)
				return;

			handler.restore(restoreFile, stream);
		}
		catch (Throwable throwable)
		{
			// Other Throwables, including Errors, are wrapped so that only IOException escapes.
			if (throwable instanceof IOException)
				throw (IOException)throwable;

			throw new IOException(throwable);
		}
	}

	protected abstract MailboxRestorer getStreamHandler() throws Exception;
}
