/*
 * Byte record for one backup file entry. It holds in-job and by-job ids, directory and file
 * hashes, a type byte, a size, a destination index, and referenced and deleted marks. readFrom and
 * writeTo must keep the same field order, and the string constructor encodes job times with
 * BackupFile.encodeBackupJob before delegating. newRecord hands out empty instances with every
 * number zero and both marks false.
 */
package com.ixdaria.obx.util.integritycheck;

import com.ixdaria.afc.adt.ByteRecord;
import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.util.ByteUtil;

public class V6BackupFileRecord implements ByteRecord
{
	long inJobId;
	long byJobId;
	long fileSize;
	int dirHash;
	int fileHash;
	byte type;
	private short destIndex;
	private boolean referenced = false;
	private boolean deleted = false;

	public V6BackupFileRecord()
	{
		this(0, 0, 0, 0, (byte)0, 0, (short)0);
	}

	/**
	 * Converts both job time strings to ids with BackupFile.encodeBackupJob; the referenced and
	 * deleted marks always start false in every constructor.
	 */
	public V6BackupFileRecord(String inJobTime, String byJobTime, int dirHash, int fileHash, byte type, long fileSize, short destIndex)
	{
		this(BackupFile.encodeBackupJob(inJobTime), BackupFile.encodeBackupJob(byJobTime), dirHash, fileHash, type, fileSize, destIndex);
	}

	public V6BackupFileRecord(long inJobId, long byJobId, int dirHash, int fileHash, byte type, long fileSize, short destIndex)
	{
		this.inJobId = inJobId;
		this.byJobId = byJobId;
		this.dirHash = dirHash;
		this.fileHash = fileHash;
		this.type = type;
		this.fileSize = fileSize;
		this.destIndex = destIndex;
	}

	@Override
	public String toString()
	{
		// Builds a bracketed dump of all nine fields, including both marks.
		StringBuilder builder = new StringBuilder();
		builder
				.append("[V6BackupFiles]")
				.append("[lInJob=")
				.append(inJobId)
				.append("]")
				.append("[lByJob=")
				.append(byJobId)
				.append("]")
				.append("[iDirHash=")
				.append(dirHash)
				.append("]")
				.append("[iFileHash=")
				.append(fileHash)
				.append("]")
				.append("[byType=")
				.append(type)
				.append("]")
				.append("[lFileSize=")
				.append(fileSize)
				.append("]")
				.append("[shDestIdx=")
				.append(destIndex)
				.append("]")
				.append("[bReferenced=")
				.append(referenced)
				.append("]")
				.append("[bDeleted=")
				.append(deleted)
				.append("]");
		return builder.toString();
	}

	@Override
	public void readFrom(byte[] data, int pos)
	{
		// Each long advances pos by 6, each int by 4, the type byte, referenced and deleted by 1,
		// and the short by 2. The fields therefore sit at offsets 0, 6, 12, 16, 20, 21, 27, 29 and
		// 30 from pos. writeTo writes them in this same order, using the position each
		// ByteUtil.write returns.
		inJobId = ByteUtil.readLong(data, pos);
		pos += 6;
		byJobId = ByteUtil.readLong(data, pos);
		pos += 6;
		dirHash = ByteUtil.readInt(data, pos);
		pos += 4;
		fileHash = ByteUtil.readInt(data, pos);
		pos += 4;
		type = data[pos++];
		fileSize = ByteUtil.readLong(data, pos);
		pos += 6;
		destIndex = ByteUtil.readShort(data, pos);
		pos += 2;
		referenced = ByteUtil.readBoolean(data, pos);
		++pos;
		deleted = ByteUtil.readBoolean(data, pos);
	}

	@Override
	public void writeTo(byte[] data, int pos)
	{
		pos = ByteUtil.write(inJobId, data, pos);
		pos = ByteUtil.write(byJobId, data, pos);
		pos = ByteUtil.write(dirHash, data, pos);
		pos = ByteUtil.write(fileHash, data, pos);
		pos = ByteUtil.write(type, data, pos);
		pos = ByteUtil.write(fileSize, data, pos);
		pos = ByteUtil.write(destIndex, data, pos);
		pos = ByteUtil.write(referenced, data, pos);
		ByteUtil.write(deleted, data, pos);
	}

	@Override
	public int getRecordType()
	{
		return 1 + 1 + 1 + 2;
	}

	public V6BackupFileRecord createEmpty()
	{
		return new V6BackupFileRecord();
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
	 * Package-private, so only code in this package can change the referenced mark, which
	 * readFrom, writeTo and toString carry.
	 */
	final void setReferenced(boolean referenced)
	{
		this.referenced = referenced;
	}

	@Override
	public ByteRecord newRecord()
	{
		return this.createEmpty();
	}
}
