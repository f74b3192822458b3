package com.ixdaria.afc.microsoft;

import com.ixdaria.afc.util.ByteUtil;

import java.io.UnsupportedEncodingException;

/**
 * This class represents a header in HeaderSection.
 */
public class VhdxHeader
{
	/**
	 * Signature of the header.
	 */
	private String signature;

	/**
	 * Checksum of the header.
	 */
	private byte[] checksum = new byte[4];

	/**
	 * Sequence number of the header. The header with the larger sequence number is the active one.
	 */
	long sequenceNumber;

	/**
	 * File write GUID.
	 */
	private byte[] fileWriteGuid = new byte[16];

	/**
	 * Data write GUID.
	 */
	private byte[] dataWriteGuid = new byte[16];

	/**
	 * Log GUID.
	 */
	private byte[] logGuid = new byte[16];

	/**
	 * Version of the log format.
	 */
	private Short logVersion;

	/**
	 * Version of the VHDX format.
	 */
	private Short version;

	/**
	 * The number of bytes comprising the log.
	 */
	int logLength;

	/**
	 * This is the byte offset of the log in the file.
	 */
	long logOffset;

	/**
	 * Reserved bytes.
	 */
	private byte[] reserved = new byte[4016];

	/**
	 * Padding bytes to make the total length equals KB 64.
	 */
	private byte[] padding;

	/**
	 * This is default constructor.
	 */
	public VhdxHeader()
	{
	}

	/**
	 * To parse from the buffer.
	 * 
	 * @param pBuf buffer to parse.
	 * @param pOffset the position to parse.
	 * @return the byte size parsed.
	 * @throws UnsupportedEncodingException If the named charset is not supported
	 */
	public int parse(byte[] pBuf, int pOffset) throws UnsupportedEncodingException
	{
		int pos = pOffset;
		byte[] buf = new byte[4];

		// Signature of the header
		System.arraycopy(pBuf, pos, buf, 0, buf.length);
		signature = new String(buf, "UTF-8");
		pos += buf.length;

		// Checksum
		System.arraycopy(pBuf, pos, checksum, 0, checksum.length);
		pos += checksum.length;

		// Sequence Number
		sequenceNumber = ByteUtil.readLong(pBuf, pos, false);
		pos += 8;

		// FileWriteGUID
		System.arraycopy(pBuf, pos, fileWriteGuid, 0, fileWriteGuid.length);
		pos += fileWriteGuid.length;

		// DataWriteGUID
		System.arraycopy(pBuf, pos, dataWriteGuid, 0, dataWriteGuid.length);
		pos += dataWriteGuid.length;

		// LogGUID
		System.arraycopy(pBuf, pos, logGuid, 0, logGuid.length);
		pos += logGuid.length;

		// LogVersion
		logVersion = ByteUtil.readShort(pBuf, pos, false);
		pos += 2;

		// Version
		version = ByteUtil.readShort(pBuf, pos, false);
		pos += 2;

		// LogLength
		logLength = ByteUtil.readInt(pBuf, pos, false);
		pos += 4;

		// LogOffset
		logOffset = ByteUtil.readLong(pBuf, pos, false);
		pos += 8;

		// Reserved
		System.arraycopy(pBuf, pos, reserved, 0, reserved.length);
		pos += reserved.length;

		// Padding
		int length = VhdxDisk.sectionSize - pos;
		if (length > 0)
		{
			padding = new byte[length];
			System.arraycopy(pBuf, pos, padding, 0, padding.length);
			pos += padding.length;
		}

		return pos;
	}

	/**
	 * To get the log offset.
	 * 
	 * @return long log offset
	 */
	public long getLogOffset()
	{
		return logOffset;
	}

	/**
	 * To get the log length.
	 * 
	 * @return int value of log length
	 */
	public int getLogLength()
	{
		return logLength;
	}

	public String toString()
	{
		return "[Header]"
				+ "  sSignature=" + signature
				+ " abChecksum=" + VhdxDisk.toHex(checksum, 0, checksum.length)
				+ " lSequenceNumber=" + sequenceNumber
				+ " FileWriteGUID=" + VhdxDisk.toHex(fileWriteGuid, 0, fileWriteGuid.length)
				+ " DataWriteGUID=" + VhdxDisk.toHex(dataWriteGuid, 0, dataWriteGuid.length)
				+ " LogGUID=" + VhdxDisk.toHex(logGuid, 0, logGuid.length)
				+ " iLogVersion=" + logVersion
				+ " iVersion=" + version
				+ " iLogLength=" + logLength
				+ " lLogOffset=" + logOffset;
	}
}
