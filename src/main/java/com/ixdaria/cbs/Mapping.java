/*
 * Holds one mapping record of a backup job, linking in-job and by-job numbers, directory and file
 * hashes, a type byte, and a block, chunk, offset and length. It exposes the record under two
 * interfaces whose accessors share one implementation. The file comes from the owning
 * BackupRecordReader, the date is that reader class's static load time, and the fields are
 * rendered as hex strings.
 */
package com.ixdaria.cbs;

import java.io.File;
import java.util.Date;

public class Mapping
	implements RecordEntry, LogEntry2 { // LogEntry2: the row type of the built BufferedLogWriter that BackupRecordReader extends

	private long lInJob;
	private long lByJob;
	private int iDirHash;
	private int iFileHash;
	private byte byType;
	private int iBlockSeq;
	private int iChunkNo;
	private int iOffset;
	private int iLength;
	/**
	 * This is null after the no-argument constructor, in which case getFile throws a
	 * NullPointerException.
	 */
	private BackupRecordReader job; // the job which owns this mapping record

	public Mapping() {
		this(null, 0, 0, 0, (byte) 0, 0, 0, 0, 0, 0);
	}

	public Mapping(BackupRecordReader job, long lInJob, int iDirHash, int iFileHash, byte byType, long lByJob, int iBlockSeq, int iChunkNo, int iOffset, int iLength) {
		this.job = job;
		this.lInJob = lInJob;
		this.iDirHash = iDirHash;
		this.iFileHash = iFileHash;
		this.byType = byType;
		this.lByJob = lByJob;
		this.iBlockSeq = iBlockSeq;
		this.iChunkNo = iChunkNo;
		this.iOffset = iOffset;
		this.iLength = iLength;
	}

	@Override
	public File getFile() {
		return job.file;
	}

	@Override
	public Date getDate() {
		return BackupRecordReader.loadTime;
	}

	@Override
	public String[] getFields() {
		// Each value is lowercase hex without a sign, so a negative int shows its two's complement
		// (-1 gives ffffffff). The type byte is masked with 0xff, so -1 gives ff rather than
		// ffffffff.
		return new String[] { Long.toHexString(lInJob), Integer.toHexString(iDirHash), Integer.toHexString(iFileHash), Integer.toHexString(byType & 0xff), Long.toHexString(lByJob), Integer.toHexString(iBlockSeq), Integer.toHexString(iChunkNo), Integer.toHexString(iOffset), Integer.toHexString(iLength)};
	}

	/** LogEntry2's name of getDate. */
	@Override
	public Date getTimestamp() {
		return getDate();
	}

	/** LogEntry2's name of getFields. */
	@Override
	public String[] getColumns() {
		return getFields();
	}

	public long getLInJob() {
		return lInJob;
	}

	public long getLByJob() {
		return lByJob;
	}

	public int getIDirHash() {
		return iDirHash;
	}

	public int getIFileHash() {
		return iFileHash;
	}

	public byte getByType() {
		return byType;
	}

	public int getBlockSeq() {
		return iBlockSeq;
	}

	public int getChunkNo() {
		return iChunkNo;
	}

	public int getOffset() {
		return iOffset;
	}

	public int getLength() {
		return iLength;
	}

	@Override
	public String toString() {
		// Unlike getFields, this prints decimal values.
		return "Mapping{" +
				"lInJob=" + lInJob +
				", lByJob=" + lByJob +
				", iDirHash=" + iDirHash +
				", iFileHash=" + iFileHash +
				", byType=" + byType +
				", iBlockSeq=" + iBlockSeq +
				", iChunkNo=" + iChunkNo +
				", iOffset=" + iOffset +
				", iLength=" + iLength +
				'}';
	}
}
