/*
 * Writes a binary index file beside a delta file, at the delta path plus ".cfg". Calls go open,
 * writeHeader, writeRecord for each entry, writeFooter, then close. The header is three 4-byte
 * ints, each record is 28 bytes, and the footer is one int.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.util.ByteUtil;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class DeltaIndexWriter
{
	private String path;
	
	private FileOutputStream stream;
	
	private int version;
	
	/**
	 * Reused by every writeRecord, so calls on one writer must not overlap.
	 */
	private byte[] recordBuf = new byte[DeltaIndexEntry.recordSize()];
	
	private byte[] intBuf = new byte[4];
	
	public DeltaIndexWriter(String pPath, int pVersion)
	{
		this.path = indexPath(pPath);
		this.version = pVersion;
	}
	
	public void open() throws FileNotFoundException
	{
		// FileOutputStream creates the file or truncates an existing one.
		this.stream = new FileOutputStream(this.path);
	}
	
	public void writeHeader() throws IOException
	{
		ByteUtil.putInt(4, intBuf, 0, true);
		stream.write(intBuf);
		
		ByteUtil.putInt(1, intBuf, 0, true);
		stream.write(intBuf);
		
		ByteUtil.putInt(0, intBuf, 0, true);			
		stream.write(intBuf);
	}
	
	public void writeFooter() throws IOException
	{
		ByteUtil.putInt(3, intBuf, 0, true);
		stream.write(intBuf);
	}
	
	public void close() throws IOException
	{
		stream.close();
	}
	
	public void writeRecord(int pIndex, long pOffset, long pLength, long pChecksum) throws IOException
	{
		DeltaIndexEntry entry = new DeltaIndexEntry(pIndex, pOffset, pLength, pChecksum);
		entry.writeTo(recordBuf, 0);
		
		stream.write(recordBuf);
	}
	
	public static String indexPath(String pPath)
	{
		return pPath + ".cfg";
	}
}
