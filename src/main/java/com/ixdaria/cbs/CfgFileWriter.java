/*
 * Writes the sidecar file named after the delta path. It holds a three-int header, then one
 * fixed-size DeltaRecord per writeRecord call, then a one-int trailer. open must be called before
 * any write and close after the trailer; the methods themselves do not check this order.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.util.BinaryUtil;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class CfgFileWriter
{
	private String path;
	private FileOutputStream output;
	private int version;
	/**
	 * Reused for every record and sized to DeltaRecord.getRecordSize(), which is 28 bytes, so each
	 * write emits the same length.
	 */
	private byte[] recordBuf = new byte[DeltaRecord.getRecordSize()];
	private byte[] intBuf = new byte[4];
	
	public CfgFileWriter(String deltaPath, int chunkSize)
	{
		this.path = cfgPath(deltaPath);
		this.version = chunkSize;
	}

	public void open() throws FileNotFoundException
	{
		output = new FileOutputStream(path);
	}
	
	public void writeHeader() throws IOException
	{
		BinaryUtil.writeInt(4, intBuf, 0, true);
		output.write(intBuf);
		
		BinaryUtil.writeInt(1, intBuf, 0, true);
		output.write(intBuf);
		
		BinaryUtil.writeInt(0, intBuf, 0, true);
		output.write(intBuf);
	}
	
	public void writeTrailer() throws IOException
	{
		BinaryUtil.writeInt(3, intBuf, 0, true);
		output.write(intBuf);
	}
	
	public void close() throws IOException
	{
		output.close();
	}
	
	public void writeRecord(int type, long sourceOffset, long targetOffset, long length) throws IOException
	{
		DeltaRecord record = new DeltaRecord(type, sourceOffset, targetOffset, length);
		record.encode(recordBuf, 0);
		
		output.write(recordBuf);
	}
	
	/**
	 * For example, "a.delta" becomes "a.delta.cfg".
	 */
	public static String cfgPath(String deltaPath)
	{
		return deltaPath + ".cfg";
	}
}
