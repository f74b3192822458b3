package com.ixdaria.afc.io;

import java.io.BufferedOutputStream;
import java.io.OutputStream;

/**
 * A buffered output stream for socket, response and file streams: output is held in the buffer
 * until it is full, flushed or closed. Callers give the buffer size (512 bytes for the small API
 * answers, 32 KB for the replication and HTTP sockets, 64 KB for restores) or take the default.
 */
public class BufferedSocketOutput extends BufferedOutputStream
{
	public BufferedSocketOutput(OutputStream out)
	{
		super(out);
	}

	public BufferedSocketOutput(OutputStream out, int size)
	{
		super(out, size);
	}
}
