// Written for this build (in no file): the stream 007 cloudbacko.core.profile.BackupSet.getTarInputStream
// gives for the sources of Windows System Backup and System State sets, which it reads as tar streams.
// The tar is made as it is read (commons-compress, POSIX headers for long names and big sizes): a file
// is one entry under its name, a folder is the folder and everything below it, under its name. Nothing
// is opened before the first read; a file is read in pieces of the buffer size.
package com.ixdaria.cloudbacko;

import org.apache.commons.compress.archivers.tar.TarArchiveEntry;
import org.apache.commons.compress.archivers.tar.TarArchiveOutputStream;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;

public class SystemTarInputStream extends InputStream
{
	private final File source;

	private final byte[] piece;

	/** The tar bytes made and not yet read. */
	private final Buffer made = new Buffer();

	private TarArchiveOutputStream tar;

	/** The files and folders still to be put in the tar, each with its entry name. */
	private final Deque<Object[]> pending = new ArrayDeque<Object[]>();

	private InputStream current;

	private boolean finished = false;

	private boolean closed = false;

	public SystemTarInputStream(File source, int bufferSize)
	{
		this.source = source;
		this.piece = new byte[bufferSize > 0 ? bufferSize : 8192];
	}

	@Override
	public int read() throws IOException
	{
		byte[] one = new byte[1];
		int n = read(one, 0, 1);
		return n < 0 ? -1 : one[0] & 0xff;
	}

	@Override
	public int read(byte[] b, int off, int len) throws IOException
	{
		if (closed)
			throw new IOException("[SystemTarInputStream.read] Stream closed");
		if (len == 0)
			return 0;
		while (made.available() == 0)
		{
			if (!makeMore())
				return -1;
		}
		return made.take(b, off, len);
	}

	/** Puts the next piece of the tar into the buffer; false at the end of the tar. */
	private boolean makeMore() throws IOException
	{
		if (finished)
			return false;
		if (tar == null)
		{
			if (!source.exists())
				throw new IOException("[SystemTarInputStream.read] File not found: " + source.getPath());
			tar = new TarArchiveOutputStream(made);
			tar.setLongFileMode(TarArchiveOutputStream.LONGFILE_POSIX);
			tar.setBigNumberMode(TarArchiveOutputStream.BIGNUMBER_POSIX);
			pending.add(new Object[] { source, source.getName() });
		}
		if (current != null)
		{
			int n = current.read(piece);
			if (n >= 0)
			{
				tar.write(piece, 0, n);
				return true;
			}
			current.close();
			current = null;
			tar.closeArchiveEntry();
			return true;
		}
		Object[] next = pending.poll();
		if (next == null)
		{
			tar.finish();
			tar.close();
			finished = true;
			return made.available() > 0;
		}
		File f = (File) next[0];
		String name = (String) next[1];
		if (f.isDirectory())
		{
			tar.putArchiveEntry(new TarArchiveEntry(f, name + "/"));
			tar.closeArchiveEntry();
			File[] children = f.listFiles();
			if (children != null)
			{
				Arrays.sort(children);
				for (int i = children.length - 1; i >= 0; i--)
					pending.addFirst(new Object[] { children[i], name + "/" + children[i].getName() });
			}
		}
		else
		{
			tar.putArchiveEntry(new TarArchiveEntry(f, name));
			current = new FileInputStream(f);
		}
		return true;
	}

	@Override
	public void close() throws IOException
	{
		if (closed)
			return;
		closed = true;
		if (current != null)
			current.close();
	}

	/** The bytes the tar writer has made, read out from the front. */
	private static final class Buffer extends ByteArrayOutputStream
	{
		private int pos = 0;

		int available()
		{
			return count - pos;
		}

		int take(byte[] b, int off, int len)
		{
			int n = Math.min(len, count - pos);
			System.arraycopy(buf, pos, b, off, n);
			pos += n;
			if (pos == count)
			{
				pos = 0;
				count = 0;
			}
			return n;
		}

		@Override
		public void close()
		{
		}
	}
}
