/*
 * Gives seekable read and write access to a local file through one of two backends: a native
 * Windows handle from WinFileUtil, or java.io.RandomAccessFile. Only one backend is opened per
 * instance. Every operation checks nativeHandle first and raf second. Once close has cleared both,
 * every operation throws a RuntimeException. The native backend is used on Windows unless a system
 * property forces the Java one, and an UnsatisfiedLinkError during the native open falls back to
 * the Java one.
 */
package com.ixdaria.obx.core.restore.file.ifdv3.io.local;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.io.SeekableInput;
import com.ixdaria.afc.util.UtilFactory;
import com.ixdaria.afc.util.WinFileUtil;
import lombok.SneakyThrows;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

public class LocalRandomAccessFile implements SeekableInput
{
	/**
	 * True only when the system property named by this class's full name plus ".javaraf" equals
	 * "true", in any letter case; it then forces the java.io backend even on Windows.
	 */
	private static final boolean useJavaRaf =
			String.valueOf(true).equalsIgnoreCase(System.getProperty(LocalRandomAccessFile.class.getName() + ".javaraf"));

	/**
	 * Zero means no native handle is open; every method tests this before falling back to raf.
	 */
	private long nativeHandle = 0L;

	private WinFileUtil nativeFile = null;

	private RandomAccessFile raf = null;

	private String mode;

	public LocalRandomAccessFile(File file, String mode)
	{
		this(file, mode, 0);
	}

	@SneakyThrows
	public LocalRandomAccessFile(File file, String mode, int attr)
	{
		try
		{
			if (SystemInfo.IS_WINDOWS && !useJavaRaf)
			{
				int access = 0;
				int dwCreation = 0;

				// For "rw" both checks run: access gets both flags, and dwCreation stays 4 from
				// the w check because the r check only sets it while it is still 0; "r" alone
				// gives 3.
				if (mode.contains("w"))
				{
					// GENERIC_WRITE
					access |= 0x40000000;

					// OPEN_ALWAYS
					if (dwCreation <= 0)
						dwCreation = 4;
				}

				if (mode.contains("r"))
				{
					// GENERIC_READ
					access |= 0x80000000;

					// OPEN_EXISTING
					if (dwCreation <= 0)
						dwCreation = 3;
				}

				if (nativeFile == null)
				{
					nativeFile = UtilFactory.getWinFileUtil();
				}

				// attr is passed straight to the native open; the two-argument constructor
				// supplies 0.
				nativeHandle = nativeFile.createFileWithMode(file.getAbsolutePath(), access, dwCreation, attr);
				return;
			}
		}
		catch (UnsatisfiedLinkError ule)
		{
			// Fall back to java.io.RandomAccessFile below
		}

		// Reached when not on Windows, when the property forces it, or after an
		// UnsatisfiedLinkError on the native path; mode is stored only on this path.
		raf = new RandomAccessFile(file, mode);
		this.mode = mode;
	}

	@Override
	@SneakyThrows
	public void close()
	{
		// Each handle is reset after closing, so a second close does nothing and later calls throw
		// instead of using a closed handle.
		if (nativeHandle != 0L)
		{
			nativeFile.closeFile(nativeHandle);
			nativeHandle = 0L;
		}

		if (raf != null)
		{
			raf.close();
			raf = null;
		}
	}

	@Override
	public long getFilePointer() throws IOException
	{
		if (nativeHandle != 0L)
		{
			return nativeFile.getFilePosition(nativeHandle);
		}
		else if (raf != null)
		{
			return raf.getFilePointer();
		}
		else
		{
			throw new RuntimeException("[RandomAccessFileHandle] File handle is not defined");
		}
	}

	@Override
	@SneakyThrows
	public long getFileSize()
	{
		if (nativeHandle != 0L)
		{
			return nativeFile.getFileSize(nativeHandle);
		}
		else if (raf != null)
		{
			return raf.length();
		}
		else
		{
			throw new RuntimeException("[RandomAccessFileHandle] File handle is not defined");
		}
	}

	@Override
	@SneakyThrows
	public void seek(long position)
	{
		if (nativeHandle != 0L)
		{
			nativeFile.seek(nativeHandle, position);
		}
		else if (raf != null)
		{
			raf.seek(position);
		}
		else
		{
			throw new RuntimeException("[RandomAccessFileHandle] File handle is not defined");
		}
	}

	@Override
	public int read(byte[] dataBuffer)
	{
		return read(dataBuffer, 0, dataBuffer.length);
	}

	@Override
	@SneakyThrows
	public int read(byte[] dataBuffer, int offset, int length)
	{
		if (nativeHandle != 0L)
		{
			return nativeFile.read(nativeHandle, dataBuffer, offset, length);
		}
		else if (raf != null)
		{
			return raf.read(dataBuffer, offset, length);
		}
		else
		{
			throw new RuntimeException("[RandomAccessFileHandle] File handle is not defined");
		}
	}

	@Override
	@SneakyThrows
	public void write(byte[] dataBuffer, int offset, int length)
	{
		if (nativeHandle != 0L)
		{
			nativeFile.write(nativeHandle, dataBuffer, offset, length);
		}
		else if (raf != null)
		{
			raf.write(dataBuffer, offset, length);
		}
		else
		{
			throw new RuntimeException("[RandomAccessFileHandle] File handle is not defined");
		}
	}

	@Override
	public void setFileSize(long maxLen) throws IOException
	{
		if (nativeHandle != 0L)
		{
			nativeFile.setFileEndOfFileInfo(nativeHandle, maxLen);
		}
		else if (raf != null)
		{
			raf.setLength(maxLen);
		}
		else
		{
			throw new RuntimeException("[RandomAccessFileHandle] File handle is not defined");
		}
	}
}
