/*
 * Carries the values describing one file block or sub-chunk between delta-processing steps. These
 * include position and sizes, the delta unit type, raw and final checksums with their type codes,
 * the chunk object, the crypto value and the chunk number. The private fields are set only by the
 * constructor and have no setters. The two public fields, migratedSameBlock and attachment, can be
 * changed by any caller, attachment also through setAttachment.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.delta.DeltaBase;

public class FileBlockContainer
	{
	/**
	 * The -1 and null initial values never survive construction, because the constructor assigns
	 * every private field.
	 */
	private Object target = null;
	private int fileBlockNum = -1;
	private int subChunkSeq = -1;
	private long offset = -1;
	private int length = -1;
	private int dataSize = -1;
	private byte[] rawChecksum = null;
	private byte deltaUnitType = -1;
	private boolean ignoreDuplicatedEntry = false;
	private byte rawChecksumType = -1;
	private DeltaBase fileChunk = null;
	private long fileOffset = -1;
	private long crypto = -1;
	private int chunkNo = -1;
	private byte[] checksum = null;
	private byte checksumType = -1;
	public boolean migratedSameBlock = false;

	/**
	 * The constructor does not set this field, so it stays null until setAttachment or a direct
	 * assignment.
	 */
	public Object attachment = null;

	/**
	 * The byte arrays are stored by reference, so later changes to the caller's arrays show up
	 * here.
	 */
	public FileBlockContainer( Object target, int fileBlockNum, int subChunkSeq, long offset, int length, int dataSize, byte[] rawChecksum, byte deltaUnitType, boolean ignoreDuplicatedEntry, byte rawChecksumType, DeltaBase fileChunk, long fileOffset, long crypto, int chunkNo, byte[] checksum, byte checksumType, boolean migratedSameBlock )
		{
		this.target = target;
		this.fileBlockNum = fileBlockNum;
		this.subChunkSeq = subChunkSeq;
		this.offset = offset;
		this.length = length;
		this.dataSize = dataSize;
		this.rawChecksum = rawChecksum;
		this.deltaUnitType = deltaUnitType;
		this.ignoreDuplicatedEntry = ignoreDuplicatedEntry;
		this.rawChecksumType = rawChecksumType;
		this.fileChunk = fileChunk;
		this.fileOffset = fileOffset;
		this.crypto = crypto;
		this.chunkNo = chunkNo;
		this.checksum = checksum;
		this.checksumType = checksumType;
		this.migratedSameBlock = migratedSameBlock;
		}

	public Object getTarget()
		{
		return target;
		}

	public void setAttachment( Object att )
		{
		attachment = att;
		}

	public int getFileBlockNum()
		{
		return fileBlockNum;
		}

	public long getOffset()
		{
		return offset;
		}

	public int getLength()
		{
		return length;
		}

	public int getDataSize()
		{
		return dataSize;
		}

	public byte[] getRawChecksum()
		{
		// Never returns null: a missing raw checksum becomes an empty array. getChecksum, by
		// contrast, returns null as stored.
		return rawChecksum != null ? rawChecksum : new byte[0];
		}

	public byte getDeltaUnitType()
		{
		return deltaUnitType;
		}

	public boolean isIgnoreDuplicatedEntry()
		{
		return ignoreDuplicatedEntry;
		}

	public int getSubChunkSeq()
		{
		return subChunkSeq;
		}

	public byte getRawChecksumType()
		{
		return rawChecksumType;
		}

	public DeltaBase getFileChunk()
		{
		return fileChunk;
		}

	public long getFileOffset()
		{
		return fileOffset;
		}

	public long getCrypto()
		{
		return crypto;
		}

	public int getChunkNo()
		{
		return chunkNo;
		}

	public byte[] getChecksum()
		{
		return checksum;
		}

	public byte getChecksumType()
		{
		return checksumType;
		}

	public Object getAttachment()
		{
		return attachment;
		}

	@Override
	public String toString()
		{
		// Null checksum arrays print as "null", a missing chunk prints ID -1, and the target is
		// shown through its own toString.
		return "[FileBlockContainer] iFileBlockNum=" + fileBlockNum + " iSubChunkSeq=" + subChunkSeq + " lOffset=" + offset + " iLength=" + length + " byDeltaUnitType=" + deltaUnitType + " bIgnoreDuplicatedEntry=" + ignoreDuplicatedEntry + " abRawChecksum=" + ( rawChecksum != null ? DeltaUtil.toHexString( rawChecksum,0, rawChecksum.length ) : "null" ) + "] byRawChecksumType=" + rawChecksumType + " lFileOffset=" +
			fileOffset + " lCrypto=" + crypto + " lFileChunkID=" + (fileChunk != null ? fileChunk.getChunkId() : -1L) + " abChecksum=" + ( checksum != null ? DeltaUtil.toHexString( checksum,0, checksum.length ) : "null" ) + "] byChecksumType=" + checksumType + " iChunkNo=" + chunkNo + " bMigratedSameBlock=" + migratedSameBlock + " target=" + (target != null ? target.toString() : "null");
		}
	}
