/*
 * Reads a file through a read-only RandomAccessFile and exposes it as a SeekableStream, so seek
 * moves the same file pointer that every read uses. seek and close cannot declare IOException, so
 * they pass it on unchanged through rethrow.
 */
package com.ixdaria.afc.microsoft;

import com.ixdaria.afc.io.SeekableStream;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

public class SeekableFileInputStream extends InputStream implements SeekableStream
{
	private RandomAccessFile raf;
	private File file;
	
	public SeekableFileInputStream(String pPath) throws FileNotFoundException
	{
		raf = new RandomAccessFile(pPath, "r");
		file = new File(pPath);
	}

	@Override
	public long length()
	{
		// Asks the file system on every call instead of caching, so the result follows the file if
		// it changes.
		return file.length();
	}

	@Override
	public void seek(long pPos)
	{
        try
        {
            raf.seek(pPos);
        }
        catch (Throwable $ex)
        {
            throw rethrow($ex);
        }
	}

	public int read() throws IOException
	{
		return raf.read();
	}

	public int read(byte[] pData) throws IOException
	{
		return raf.read(pData);
	}

	public int read(byte[] pData, int pStart, int pLen) throws IOException
	{
		return raf.read(pData, pStart, pLen);
	}
	
	public void close()
	{
        try
        {
            raf.close();
        }
        catch (Throwable $ex)
        {
            throw rethrow($ex);
        }
	}

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable pThrown) throws T
    {
        // The cast to T is erased, so the original checked exception is thrown as is. The
        // RuntimeException return type only lets callers write throw rethrow(...) as a terminating
        // statement.
        throw (T) pThrown;
    }
}
