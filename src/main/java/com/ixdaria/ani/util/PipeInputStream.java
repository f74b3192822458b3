package com.ixdaria.ani.util;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads the read end of a Windows anonymous pipe (the standard output or error of a WinProcess).
 */
class PipeInputStream extends InputStream
{
	private final WinPipe pipe;

	private boolean eof = false;

	PipeInputStream( WinPipe pipe )
	{
		this.pipe = pipe;
	}

	public int read() throws IOException
	{
		byte[] b = new byte[1];
		int n = read( b, 0, 1 );
		return n <= 0 ? -1 : ( b[0] & 0xff );
	}

	/**
	 * Blocks until the writer sends data or closes its end. A native result of zero or less means
	 * the pipe is broken (the process has ended) and counts as the end of the stream.
	 */
	public int read( byte[] b, int off, int len ) throws IOException
	{
		if( b == null )
			throw new NullPointerException();
		if( off < 0 || len < 0 || len > b.length - off )
			throw new IndexOutOfBoundsException();
		if( len == 0 )
			return 0;
		if( eof || pipe.closed )
			return -1;

		int n = WinPipe.windowsUtil.read( pipe.handle, b, off, len );
		if( n <= 0 )
		{
			eof = true;
			return -1;
		}
		return n;
	}

	public void close() throws IOException
	{
		pipe.close();
	}
}
