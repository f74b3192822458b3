// Written for this build (in no file): the upload stream the OBS ResumableUploadTask hands to
// ObsStorageServiceProxy.uploadFile/uploadIndexFile; members taken from that caller and UploadSource.
package com.ixdaria.afc.io;

import java.io.IOException;
import java.io.InputStream;

/**
 * Sends the data of one upload and counts the bytes taken from it. A stream of this kind cannot
 * be rewound, so an upload attempt made after a failure goes on from where the stream is: the
 * segment size it reports is the number of bytes read so far (0 before the first read).
 */
public class UploadInputStream extends UploadSource
{
	private final InputStream in;

	private long position = 0;

	public UploadInputStream(InputStream in)
	{
		this.in = in;
	}

	@Override
	public long getSegmentSize()
	{
		return position;
	}

	@Override
	public int read() throws IOException
	{
		int b = in.read();
		if (b != -1)
			position++;
		return b;
	}

	@Override
	public int read(byte[] buf, int off, int len) throws IOException
	{
		int n = in.read(buf, off, len);
		if (n > 0)
			position += n;
		return n;
	}

	@Override
	public int available() throws IOException
	{
		return in.available();
	}

	@Override
	public void close() throws IOException
	{
		in.close();
	}
}
