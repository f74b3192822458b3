package com.ixdaria.afc.io;

import java.io.BufferedInputStream;
import java.io.InputStream;

/**
 * An input stream read through a buffer of the given size (the cloud managers wrap their
 * download streams in one of 256 KB).
 */
public class BufferedInput extends BufferedInputStream
{
	public BufferedInput(InputStream in, int iBufferSize)
	{
		super(in, iBufferSize);
	}
}
