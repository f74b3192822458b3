/*
 * Binary record of type 5 for a backup file entry. It holds two six-byte job values, two int
 * hashes, a type byte, a six-byte file size, a short destination index and two boolean flags.
 * readFrom and writeTo must keep the same order and widths. Fields start at offsets 0, 6, 12, 16,
 * 20, 21, 27, 29 and 30, so the record spans 31 bytes.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.ByteArrayUtil;

public class V6BackupFile implements BinaryRecord
{
	long jobSeq;
	long jobBytes;
	long fileSize;
	int dirHash;
	int fileHash;
	byte type;
	private short destIndex;
	/**
	 * The flags are not constructor arguments; they start false and change only through the
	 * setters or readFrom.
	 */
	private boolean referenced = false;
	private boolean deleted = false;

	public V6BackupFile()
	{
		// All numeric fields are zero.
		this(0L, 0L, 0, 0, (byte) 0, 0L, (short) 0);
	}
	
	public V6BackupFile(String lInJob, String lByJob, int iDirHash, int iFileHash, byte type, long lFileSize, short stDestIdx)
	{
		// Both job strings are parsed with BackupFileInfo.parseBackupJob before delegating.
		this(BackupFileInfo.parseBackupJob(lInJob), BackupFileInfo.parseBackupJob(lByJob), iDirHash, iFileHash, type, lFileSize, stDestIdx);
	}

	public V6BackupFile(long lInJob, long lByJob, int iDirHash, int iFileHash, byte btType, long lFileSize, short stDestIdx)
	{
		jobSeq = lInJob;
		jobBytes = lByJob;
		dirHash = iDirHash;
		fileHash = iFileHash;
		type = btType;
		fileSize = lFileSize;
		destIndex = stDestIdx;
	}
	
	public String toString()
	{
		return "[V6BackupFiles]" +
				"[lInJob=" + jobSeq + "]" +
				"[lByJob=" + jobBytes + "]" +
				"[iDirHash=" + dirHash + "]" +
				"[iFileHash=" + fileHash + "]" +
				"[byType=" + type + "]" +
				"[lFileSize=" + fileSize + "]" +
				"[shDestIdx=" + destIndex + "]" +
				"[bReferenced=" + referenced + "]" +
				"[bDeleted=" + deleted + "]";
	}
	
	@Override
	public void readFrom(byte[] buffer, int offset)
	{
		// Only six bytes are stored for jobSeq, jobBytes and fileSize, so values beyond 48 bits do
		// not survive a round trip.
		jobSeq = ByteArrayUtil.readSixByteLong(buffer, offset);
		offset += 6;
		jobBytes = ByteArrayUtil.readSixByteLong(buffer, offset);
		offset += 6;
		dirHash = ByteArrayUtil.readInt(buffer, offset);
		offset += 4;
		fileHash = ByteArrayUtil.readInt(buffer, offset);
		offset += 4;
		type = buffer[offset];
		offset += 1;
		fileSize = ByteArrayUtil.readSixByteLong(buffer, offset);
		offset += 6;
		destIndex = ByteArrayUtil.readShort(buffer, offset);
		offset += 2;
		referenced = ByteArrayUtil.readBoolean(buffer, offset);
		offset += 1;
		deleted = ByteArrayUtil.readBoolean(buffer, offset);
	}
	
	@Override
	public void writeTo(byte[] buffer, int offset)
	{
		// Each write returns the next offset, and the sequence mirrors readFrom field for field.
		offset = ByteArrayUtil.writeSixByteLong(jobSeq, buffer, offset);
		offset = ByteArrayUtil.writeSixByteLong(jobBytes, buffer, offset);
		offset = ByteArrayUtil.writeInt(dirHash, buffer, offset);
		offset = ByteArrayUtil.writeInt(fileHash, buffer, offset);
		offset = ByteArrayUtil.writeByte(type, buffer, offset);
		offset = ByteArrayUtil.writeSixByteLong(fileSize, buffer, offset);
		offset = ByteArrayUtil.writeShort(destIndex, buffer, offset);
		offset = ByteArrayUtil.writeBoolean(referenced, buffer, offset);
		offset = ByteArrayUtil.writeBoolean(deleted, buffer, offset);
	}
	
	@Override
	public int getRecordType()
	{
		return 5;
	}
	
	public V6BackupFile createEmpty()
	{
		return new V6BackupFile();
	}

	public boolean isDeleted()
	{
		return deleted;
	}

	public void setDeleted(boolean deleted)
	{
		this.deleted = deleted;
	}

	/**
	 * Package-private, unlike setDeleted.
	 */
	final void setReferenced(boolean referenced)
	{
		this.referenced = referenced;
	}

	@Override
	public BinaryRecord newInstance()
	{
		return createEmpty();
	}
}
