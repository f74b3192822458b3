/*
 * Owns one native pipe handle, exposes a PipeInputStream over it and closes the handle at most
 * once through the synchronized close.
 */
package com.ixdaria.ani.util;

import java.io.InputStream;

public class WinPipe
{
	static final WindowsUtil windowsUtil = new WindowsUtil();

	long handle;

	volatile boolean closed = false;

	/**
	 * Field initializers run before the constructor body, so handle is still 0 while this stream
	 * is being created.
	 */
	private InputStream inputStream = new PipeInputStream( this );

	public WinPipe(
		long windowsHandle )
	{
		this.handle = windowsHandle;
	}

	public InputStream getInputStream()
	{
		return inputStream;
	}

	public synchronized void close()
	{
		if( closed )
			return;

		windowsUtil.closeHandle( handle );
		closed = true;
	}
}
