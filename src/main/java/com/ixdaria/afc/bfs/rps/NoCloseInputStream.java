package com.ixdaria.afc.bfs.rps;

import java.io.FilterInputStream;
import java.io.InputStream;

/**
 * <b>NoCloseInputStream</b> is an extension to the Java <code>FilterInputStream</code> which ignores all
 * attempts to close the input stream.
 */
public class NoCloseInputStream extends FilterInputStream
{

	/**
	 * Wrap a stream in this when a consumer, such as SendFileRequest.postSend, closes it but the
	 * owner must keep it open.
	 */
	public NoCloseInputStream(InputStream in)
	{
		super(in);
	}

	/**
	 * @see java.io.FilterInputStream#close()
	 */
	@Override
	public void close()
	{
		// Do not close input stream
	}
}
