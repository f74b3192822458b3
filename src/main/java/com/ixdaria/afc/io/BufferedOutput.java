package com.ixdaria.afc.io;

import java.io.BufferedOutputStream;
import java.io.OutputStream;

/**
 * An output stream written through a buffer of the given size; close() flushes it.
 */
public class BufferedOutput extends BufferedOutputStream
{
	public BufferedOutput(OutputStream out, int iBufferSize)
	{
		super(out, iBufferSize);
	}
}
