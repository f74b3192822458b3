package com.ixdaria.afc.microsoft;

import com.ixdaria.afc.io.SeekableStream;
import com.ixdaria.ani.util.NativeFile;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

/**
 * Implementation of the {@code SeekableStream} interface using a regular file as the source.
 * <p>
 * This class uses a "{@code r}" access mode for its underlying {@code RandomAccessFile}.
 */
public class SeekableFileStream extends InputStream implements SeekableStream
{
	private RandomAccessFile file;
	private long length;
	private String path;

	/**
	 * Creates a new instance for the specified file path.
	 *
	 * @param path A file path.
	 * @throws FileNotFoundException Thrown if the specified file isn't found, or can't be opened.
	 */
    public SeekableFileStream(String path) throws FileNotFoundException
	{
        // length is captured once here, so later growth of the file is not reflected by length().
        NativeFile info = com.ixdaria.afc.util.FileUtil.getFile(path, false);
        file = new RandomAccessFile(path, "r");
		length = info.size();
		this.path = path;
	}

	/** {@inheritDoc} */
    @Override
    public long length()
	{
		return length;
	}

	/** {@inheritDoc} */
    @Override
    public void seek(long position)
	{
        try
        {
            file.seek(position);
        }
        catch (Throwable $ex)
        {
            // IOException from seek escapes unchecked because the SeekableStream signature does
            // not declare it.
            throw rethrow($ex);
        }
	}

	/** {@inheritDoc} */
    public int read() throws IOException
	{
		return file.read();
	}

	/** {@inheritDoc} */
    public int read(byte[] data) throws IOException
	{
		// Routed through the three-argument read so subclasses overriding it also cover this form.
		return read(data, 0, data.length);
	}

	/** {@inheritDoc} */
    public int read(byte[] data, int offset, int length) throws IOException
	{
		return file.read(data, offset, length);
	}

	/** {@inheritDoc} */
    public void close()
	{
        try
        {
            // Close failures are rethrown unchecked rather than ignored.
            file.close();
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
        throw (T) pThrown;
    }
}
