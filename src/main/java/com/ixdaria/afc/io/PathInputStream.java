package com.ixdaria.afc.io;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * An input stream that knows the path of the file it reads; read errors name the file.
 */
public class PathInputStream extends FilterInputStream
{
	private final String path;

	public PathInputStream(InputStream in, String path)
	{
		super(in);
		this.path = path;
	}

	public String getPath()
	{
		return path;
	}

	@Override
	public int read() throws IOException
	{
		try {
			return super.read();
		} catch (IOException e) {
			throw withPath(e);
		}
	}

	@Override
	public int read(byte[] b, int off, int len) throws IOException
	{
		try {
			return in.read(b, off, len);
		} catch (IOException e) {
			throw withPath(e);
		}
	}

	@Override
	public long skip(long n) throws IOException
	{
		try {
			return super.skip(n);
		} catch (IOException e) {
			throw withPath(e);
		}
	}

	private IOException withPath(IOException e)
	{
		String msg = e.getMessage();
		if (msg != null && msg.contains(path)) return e;
		return new IOException("[PathInputStream] Error reading '" + path + "': " + msg, e);
	}

	@Override
	public String toString()
	{
		return "PathInputStream[" + path + "]";
	}
}
