/*
 * Reads a disk file through a read-only RandomAccessFile and exposes it both as an InputStream and
 * as a seekable source. Every read, seek and getFilePointer call shares that one file position.
 */
package com.ixdaria.afc.microsoft;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.ani.util.NativeFile;

import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

public class DiskFileStream extends InputStream implements com.ixdaria.afc.io.RandomAccessStream, com.ixdaria.afc.io.RandomAccessSource 
{
	private RandomAccessFile file;
	private long length;
	private String path;
	
	public DiskFileStream(String p) 
	{
		try 
		{
			// The reported length comes from FileUtil's NativeFile, not from the RandomAccessFile.
			NativeFile f = FileUtil.getFile(p, false);
			
			file = new RandomAccessFile(p, "r");
			length = f.length();
			path = p;
		}
		catch (Throwable e) 
		{
			// Any constructor failure, checked or not, propagates unchanged and unwrapped.
			throw sneakyThrow(e);
		}
	}

	@Override
	public void seek(long pos)
	{
		try 
		{
			file.seek(pos);
		}
		catch(Throwable e)
		{
			// seek declares no checked exception, so an IOException passes through sneakyThrow
			// as-is.
			throw sneakyThrow(e);
		}
	}

	@Override
	public long getFilePointer() throws IOException
	{
		return file.getFilePointer();
	}
	@Override
	public int read() throws IOException
	{
		return file.read();
	}

	@Override
	public int read(byte[] b) throws IOException
	{
		// Routes through the three-argument form, so the position advances exactly as it does for
		// any other read.
		return read(b, 0, b.length);
	}

	@Override
	public int read(byte[] b, int off, int len) throws IOException
	{
		return file.read(b, off, len);
	}
	
	public void close() throws IOException 
	{
		file.close();
	}
	
	// Rethrows the original exception unchanged, even when it is a checked one.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T
	{
		throw (T) t;
	}
}
