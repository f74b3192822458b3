package com.ixdaria.obx.core.restore.file.ifdv3.io.local;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.io.RandomAccessible;
import com.ixdaria.cloudbacko.BackupSetFactory;
import com.ixdaria.afc.util.WinFileUtil;

import java.io.File;
import java.io.RandomAccessFile;

public class LocalRandomAccessFileHandle implements RandomAccessible
{
	/**
	 * When set to true, RandomAccessFile is used even on Windows.
	 */
	private static final boolean javaRafEnabled = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obx.core.restore.file.ifdv3.io.local.LocalRandomAccessFile.javaraf"));
	

	/**
	 * 0 means no native handle. Only one of nativeHandle and raf is set at a time, and every
	 * method uses whichever is set.
	 */
	private long nativeHandle = 0;
	private WinFileUtil nativeFileAccess = null;
	private RandomAccessFile raf = null;
	private String mode;
	
	/**
	 * Init the file to specify if the file is going to read, write, or read and write.
	 * 
	 * @param pFile The file to read or write.
	 * @param pMode - "r" if open file in read only mode; "rw" otherwise.
	 */
	public LocalRandomAccessFileHandle(File pFile, String pMode)
	{
		this(pFile, pMode, 0);
	}
	
	/**
	 * Init the file to specify if the file is going to read, write, or read and write.
	 * 
	 * @param pFile The file to read or write.
	 * @param pMode - "r" if open file in read only mode; "rw" otherwise.
	 */
	public LocalRandomAccessFileHandle(File pFile, String pMode, int pFileAttrib)
	{
		try
		{
			try
			{
				if (!SystemInfo.IS_WINDOWS || javaRafEnabled)
				{
					// use RandomAccessFile when not on Windows or when requested by the system property
					raf = new RandomAccessFile(pFile, pMode);
					mode = pMode;
				}
				else
				{
					int lDesiredAccess = 0;
					int lCreationDisposition = 0;
		
					// Write is checked first, so "rw" gets OPEN_ALWAYS and creates a missing file.
					// "r" alone gets OPEN_EXISTING and needs the file to exist.
					if (pMode.contains("w"))
					{
						lDesiredAccess |= 0x40000000; // GENERIC_WRITE
						if (lCreationDisposition <= 0)
							lCreationDisposition = 4; // OPEN_ALWAYS
					}
					if (pMode.contains("r"))
					{
						lDesiredAccess |= 0x80000000; // GENERIC_READ
						if (lCreationDisposition <= 0)
							lCreationDisposition = 3; // OPEN_EXISTING
					}
		
					if (nativeFileAccess == null)
						nativeFileAccess = BackupSetFactory.getWinFileUtil();
					nativeHandle = nativeFileAccess.createFileWithMode(pFile.getAbsolutePath(), lDesiredAccess, lCreationDisposition, pFileAttrib);
				}
			}
			catch (UnsatisfiedLinkError ex)
			{
				// native library not available, fall back to RandomAccessFile
				raf = new RandomAccessFile(pFile, pMode);
				mode = pMode;
			}
		}
		catch (Throwable t)
		{
			// Lets checked exceptions, such as FileNotFoundException from RandomAccessFile, leave
			// without a throws clause.
			throw rethrow(t);
		}
	}

	/**
	 * Close the file.
	 */
	@Override
	public void close()
	{
		try
		{
			// Both fields are cleared after closing, so a second close does nothing.
			if (nativeHandle != 0)
			{
				nativeFileAccess.closeFile(nativeHandle);
				nativeHandle = 0;
			}
			if (raf != null)
			{
				raf.close();
				raf = null;
			}
		}
		catch (Throwable t)
		{
			throw rethrow(t);
		}
	}

	/**
	 * Return the file point position.
	 */
	@Override
	public long getPosition()
	{
		try
		{
			if (nativeHandle != 0)
				return nativeFileAccess.getFilePosition(nativeHandle);
			else if (raf != null)
				return raf.getFilePointer();
			// Reached only after close, when neither handle is set.
			throw new RuntimeException("[RandomAccessFileHandle] File handle is not defined");
		}
		catch (Throwable t)
		{
			throw rethrow(t);
		}
	}

	/**
	 * Return the file length.
	 */
	@Override
	public long length()
	{
		try
		{
			if (nativeHandle != 0)
				return nativeFileAccess.getFileSize(nativeHandle);
			else if (raf != null)
				return raf.length();
			throw new RuntimeException("[RandomAccessFileHandle] File handle is not defined");
		}
		catch (Throwable t)
		{
			throw rethrow(t);
		}
	}

	/**
	 * Seek to the file position.
	 *
	 * @param pPos position to seek to
	 */
	@Override
	public void seek(long pPos)
	{
		try
		{
			if (nativeHandle != 0)
				nativeFileAccess.seek(nativeHandle, pPos);
			else if (raf != null)
				raf.seek(pPos);
			else
				throw new RuntimeException("[RandomAccessFileHandle] File handle is not defined");
		}
		catch (Throwable t)
		{
			throw rethrow(t);
		}
	}

	/**
	 * Read from file.
	 */
	@Override
	public int read(byte[] pBuf)
	{
		return read(pBuf, 0, pBuf.length);
	}

	/**
	 * Read from file.
	 */
	@Override
	public int read(byte[] pBuf, int pOffset, int pLen)
	{
		try
		{
			if (nativeHandle != 0)
				return nativeFileAccess.read(nativeHandle, pBuf, pOffset, pLen);
			else if (raf != null)
			return raf.read(pBuf, pOffset, pLen);
			throw new RuntimeException("[RandomAccessFileHandle] File handle is not defined");
		}
		catch (Throwable t)
		{
			throw rethrow(t);
		}
	}

	/**
	 * Write to file.
	 */
	@Override
	public void write(byte[] pBuf, int pOffset, int pLen)
	{
		try
		{
			if (nativeHandle != 0)
				nativeFileAccess.write(nativeHandle, pBuf, pOffset, pLen);
			else if (raf != null)
				raf.write(pBuf, pOffset, pLen);
			else
				throw new RuntimeException("[RandomAccessFileHandle] File handle is not defined");
		}
		catch (Throwable t)
		{
			throw rethrow(t);
		}
	}

	/**
	 * Set the length of the file.
	 */
	@Override
	public void setLength(long pRegSize)
	{
		try
		{
			if (nativeHandle != 0)
				nativeFileAccess.setFileEndOfFileInfo(nativeHandle, pRegSize);
			else if (raf != null)
				raf.setLength(pRegSize);
			else
				throw new RuntimeException("[RandomAccessFileHandle] File handle is not defined");
		}
		catch (Throwable t)
		{
			throw rethrow(t);
		}
	}

	// rethrow checked exceptions without declaring them
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable pThrown) throws T
	{
		// The cast is erased, so the original throwable is thrown unchanged. The return type only
		// lets callers write throw rethrow(t).
		throw (T) pThrown;
	}
}
