/*
 * Read-only random-access stream over a disk file that passes each read, seek and close to a
 * RandomAccessFile opened in "r" mode. The size comes once from PlatformFileUtil's file info when
 * the stream is built, so getSize reports the length at open time. Later growth of the file shows
 * up in reads but not in getSize.
 */
package com.ixdaria.afc.microsoft;

import com.ixdaria.afc.util.PlatformFileUtil;
import com.ixdaria.ani.util.NativeFile;
import com.ixdaria.obcs.RandomAccessInputStream;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;

public class VirtualHardDisk$DiskFileInputStream extends RandomAccessInputStream
{
	private String filePath;
	private RandomAccessFile file;
	private long fileSize;

	public VirtualHardDisk$DiskFileInputStream(String strFile) throws FileNotFoundException
	{
		// The file info is fetched before the file is opened. A missing file makes the
		// RandomAccessFile constructor throw FileNotFoundException.
		NativeFile fInfo = PlatformFileUtil.getFileInfo(strFile, false);
		this.file = new RandomAccessFile(strFile, "r");
		// Cached here and never refreshed.
		this.fileSize = fInfo.length();
		this.filePath = strFile;
	}

	@Override
	public long getSize()
	{
		return this.fileSize;
	}

	@Override
	public void seek(long lPos) throws IOException
	{
		// Seeking past the end is allowed; the next read then returns -1.
		this.file.seek(lPos);
	}

	@Override
	public long getFilePointer() throws IOException
	{
		return this.file.getFilePointer();
	}

	public String getPath()
	{
		return this.filePath;
	}

	//***************************************************************************************************
	// Start - Methods from RandomAccessFile
	//***************************************************************************************************

	@Override
	public int read() throws IOException
	{
		return this.file.read();
	}

	@Override
	public int read(byte[] arrData) throws IOException
	{
		// Reads into the whole array through the three-argument overload.
		return this.read(arrData, 0, arrData.length);
	}

	@Override
	public int read(byte[] arrData, int arg0, int arg1) throws IOException
	{
		// Reads at most arg1 bytes into arrData starting at arg0. It may return fewer, and returns
		// -1 at end of file.
		return this.file.read(arrData, arg0, arg1);
	}

	@Override
	public void readFully(byte[] arrData) throws IOException
	{
		// Unlike read, this blocks until the array is full and throws EOFException if the file
		// ends first.
		this.file.readFully(arrData);
	}

	@Override
	public void close() throws IOException
	{
		// Releases the file handle; any later read or seek throws IOException.
		this.file.close();
	}

	@Override
	public void readFully(byte[] arrData, int arg0, int arg1) throws IOException
	{
		this.file.readFully(arrData, arg0, arg1);
	}

	@Override
	public int skipBytes(int arg0) throws IOException
	{
		// May skip fewer than arg0 bytes, for example when the end of the file comes first; the
		// return value is the number actually skipped.
		return this.file.skipBytes(arg0);
	}

	@Override
	public boolean readBoolean() throws IOException
	{
		return this.file.readBoolean();
	}

	@Override
	public byte readByte() throws IOException
	{
		return this.file.readByte();
	}

	@Override
	public int readUnsignedByte() throws IOException
	{
		return this.file.readUnsignedByte();
	}

	@Override
	public short readShort() throws IOException
	{
		// Multi-byte values are read big-endian, following DataInput.
		return this.file.readShort();
	}

	@Override
	public int readUnsignedShort() throws IOException
	{
		return this.file.readUnsignedShort();
	}

	@Override
	public char readChar() throws IOException
	{
		return this.file.readChar();
	}

	@Override
	public int readInt() throws IOException
	{
		return this.file.readInt();
	}

	@Override
	public long readLong() throws IOException
	{
		return this.file.readLong();
	}

	@Override
	public float readFloat() throws IOException
	{
		return this.file.readFloat();
	}

	@Override
	public double readDouble() throws IOException
	{
		return this.file.readDouble();
	}

	@Override
	public String readLine() throws IOException
	{
		// Each byte becomes one char, so multi-byte encodings are not decoded.
		return this.file.readLine();
	}

	@Override
	public String readUTF() throws IOException
	{
		// Reads a two-byte length, then that many bytes of modified UTF-8.
		return this.file.readUTF();
	}

	//***************************************************************************************************
	// End - Methods from RandomAccessFile
	//***************************************************************************************************
}
