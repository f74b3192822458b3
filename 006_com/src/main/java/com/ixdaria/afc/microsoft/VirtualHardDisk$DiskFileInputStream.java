/*
 * Reads a disk image file through one read-only RandomAccessFile, forwarding every read, seek and
 * position call to it, so they all share a single file pointer. The size reported by getSize is
 * taken once, at construction, from a FileEntry2 lookup of the path rather than from the open
 * file.
 */
package com.ixdaria.afc.microsoft;

import com.ixdaria.afc.io.RandomAccessInputStream;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.ani.util.FileEntry2;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;

public class VirtualHardDisk$DiskFileInputStream extends RandomAccessInputStream {

	private RandomAccessFile file;

	private long size;

	private String path;

	public VirtualHardDisk$DiskFileInputStream(String path) throws FileNotFoundException {

		// The entry is looked up before the file is opened, and its length is stored once; getSize
		// never re-queries it, so later growth or truncation of the file is not reflected.
		FileEntry2 entry = FileUtil.getFileEntry(path, false);

		// Mode "r" opens read-only; a missing or unopenable path throws FileNotFoundException out
		// of the constructor.
		file = new RandomAccessFile(path, "r");

		size = entry.length();

		this.path = path;
	}

	public long getSize() {

		return size;
	}

	/**
	 * Moves the pointer shared by every read method here, so the next read of any kind starts at
	 * pos.
	 */
	public void seek(long pos) throws IOException {

		file.seek(pos);
	}

	public long getFilePointer() throws IOException {

		return file.getFilePointer();
	}

	public String getPath() {

		return path;
	}

	public int read() throws IOException {

		return file.read();
	}

	public int read(byte[] b) throws IOException {

		// Routes through the three-argument form, so both read the same way.
		return read(b, 0, b.length);
	}

	public int read(byte[] b, int off, int len) throws IOException {

		// May return fewer than len bytes, and returns -1 at end of file.
		return file.read(b, off, len);
	}
	
	
	
	@Override
	public void readFully(byte[] b) throws IOException {
		// Unlike read, blocks until b is full or throws EOFException if the file ends first.
		file.readFully(b);
		
	}

	
	@Override
	public void close() throws IOException {
		file.close();
	}

	@Override
	public void readFully(byte[] b, int off, int len) throws IOException {
		file.readFully(b, off, len);
		
	}

	@Override
	public int skipBytes(int n) throws IOException {
		// Near the end of the file this can skip fewer than n bytes; the return value is the count
		// actually skipped.
		return file.skipBytes(n);
	}

	@Override
	public boolean readBoolean() throws IOException {
		return file.readBoolean();
	}

	@Override
	public byte readByte() throws IOException {
		return file.readByte();
	}

	@Override
	public int readUnsignedByte() throws IOException {
		return file.readUnsignedByte();
	}

	@Override
	public short readShort() throws IOException {
		// Multi-byte values are read big-endian, as DataInput defines.
		return file.readShort();
	}

	@Override
	public int readUnsignedShort() throws IOException {
		return file.readUnsignedShort();
	}

	@Override
	public char readChar() throws IOException {
		return file.readChar();
	}

	@Override
	public int readInt() throws IOException {
		return file.readInt();
	}

	@Override
	public long readLong() throws IOException {
		return file.readLong();
	}

	@Override
	public float readFloat() throws IOException {
		return file.readFloat();
	}

	@Override
	public double readDouble() throws IOException {
		return file.readDouble();
	}

	@Override
	public String readLine() throws IOException {
		// RandomAccessFile.readLine widens each byte to a char, so this is not a charset decode.
		return file.readLine();
	}

	@Override
	public String readUTF() throws IOException {
		// Expects a two-byte length prefix followed by modified UTF-8.
		return file.readUTF();
	}
	

}
