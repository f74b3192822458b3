/*
 * Builds, serializes and orders index keys for backed-up files. A key is filled either from a
 * BackupFile2's client path (directory depth, parent-directory hash, file name) or from explicit
 * field values. parseBytes reads back exactly the byte layout that toRecord writes. compare fixes
 * the sort order: backup job, directory depth, directories before other types, directory hash,
 * file name, then object-backup job and type ordinal. equals and hashCode follow that order, and
 * every copy variant returns a new BackupFileKey built from the six key fields.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.LongByteConverter;
import com.ixdaria.afc.util.StringUtil;

import java.io.UnsupportedEncodingException;
import com.ixdaria.afc.bfs.cloud.IConstant.BackupFileType;

public class BackupFileKey extends IndexKey implements BfsConfig {

	protected BackupFileType type;
	protected byte byType;
	/**
	 * Depth of the client path; toRecord keeps only its low 11 bits, so the stored range is 0 to
	 * 2047.
	 */
	protected short dirLevel;
	/**
	 * Digest of the parent directory path, -1 for a path with no parent, and left at 0 when a
	 * constructor skips the hash.
	 */
	protected long dirHash;
	protected String fileName;
	protected long inJob;


	public BackupFileKey() {

	}

	public BackupFileKey(BackupFile2 file) {
		this(file.getInBackupJobValue(), file);
	}

	public BackupFileKey(String backupJob, BackupFile2 file) {
		this(backupJob, file, true);
	}

	public BackupFileKey(String backupJob, BackupFile2 file, boolean newHash) {
		this(BackupFile2.parseBackupJob(backupJob), file, newHash);
	}

	public BackupFileKey(long lInJob, BackupFile2 file) {
		this(lInJob, file, true);
	}

	/**
	 * When recalcHash is false, dirHash keeps its current value, which is 0 for a new object. path
	 * and backupByJob are inherited fields and are set here as well.
	 */
	public BackupFileKey(long lInJob, BackupFile2 file, boolean recalcHash) {
		this.type = FILE_TYPES[file.getType()];
		String sClientPath = file.getClientPath();
		path = sClientPath;
		String sDirPath = FileUtil.getParentPath(sClientPath);
		this.dirLevel = (short) countDirLevel(sClientPath);
		if (recalcHash) {
			this.dirHash = computeDirHash(sClientPath);
		}
		// A path with no parent directory is used whole as the file name.
		if (sDirPath == null)
			this.fileName = sClientPath;
		else
			this.fileName = FileUtil.getFileName(sClientPath);
		this.inJob = lInJob;
		this.backupByJob = file.getJobValue();
	}

	public BackupFileKey(BackupFileType bft, short shDirLevel, long lDirHash, String sFileName, long lInJob,
			long lBackupByJob) {
		this.type = bft;
		this.dirLevel = shDirLevel;
		this.dirHash = lDirHash;
		this.fileName = sFileName;
		this.inJob = lInJob;
		this.backupByJob = lBackupByJob;
	}

	protected BackupFileKey(BackupFileKey iKey) {
		this(iKey.type, iKey.dirLevel, iKey.dirHash, iKey.fileName, iKey.inJob, iKey.backupByJob);
	}

	public long getDirHash() {
		return (this.dirHash);
	}

	public String getFileName() {
		return (this.fileName);
	}

	public long getInJob() {
		return (this.inJob);
	}

	/**
	 * Writes the type and depth as one short, then the directory hash, the file name, the job id
	 * and the backup-by job, in that order; parseBytes reads the same sequence.
	 */
	public DataWriter toRecord() {
		DataWriter dr = new DataWriter();
		// File type in the top bits, directory level in the low 11 bits
		dr.writeShort((short) ((this.type.ordinal() << 11) | (this.dirLevel & 0x7ff)));
		dr.writeLong(this.dirHash);
		dr.writeString(this.fileName);
		dr.writeLong(this.inJob);
		dr.writeLong(this.backupByJob);
		return (dr);
	}

	public void setByType(byte byType) {
		this.byType = byType;
	}

	/**
	 * Reads one key starting at offset start and returns the offset just past it: 2 bytes and 8
	 * bytes, then the string, then 8 and 8 bytes. maxLen only sizes the name buffer. Decoding 2053
	 * gives type ordinal 2053 >>> 11 = 1 and depth 2053 & 2047 = 5.
	 */
	public int parseBytes(byte[] buf, int start, int maxLen) {
		try {
			int pos = start;
			short shEncodedLevel = LongByteConverter.readShort(buf, pos);
			pos += 2;
			this.type = FILE_TYPES[shEncodedLevel >>> 11];
			this.dirLevel = (short) ((shEncodedLevel) & 2047);

			this.dirHash = LongByteConverter.readLong(buf, pos);
			pos += 8;
			StringBuffer sbFileName = new StringBuffer(maxLen);
			pos = StringUtil.readString(buf, pos, sbFileName);
			this.fileName = sbFileName.toString();
			this.inJob = LongByteConverter.readLong(buf, pos);
			pos += 8;
			this.backupByJob = LongByteConverter.readLong(buf, pos);
			pos += 8;
			return (pos);
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException("[BackupFileKey.parseBytes] Encoding 'UTF8' not supported");
		}
	}

	/**
	 * Any other Key2 type sorts after this key. Object-backup keys compare backupByJob only
	 * against each other. When only one of the two is an object backup, the non-object-backup key
	 * sorts first. The final type-ordinal step keeps keys of different types unequal even when
	 * they share a name.
	 */
	public int compare(Key2 key) {
		BackupFileKey bfk;

		if (!(key instanceof BackupFileKey)) {
			return 1;
		}

		bfk = (BackupFileKey) key;

		if (this.inJob < bfk.inJob) {
			return -1;
		} else if (this.inJob > bfk.inJob) {
			return 1;
		}

		if (this.dirLevel < bfk.dirLevel) {
			return -1;
		} else if (this.dirLevel > bfk.dirLevel) {
			return 1;
		}

		// Within one job and depth, directories sort before every other type.
		if (this.type == BackupFileType.DIR && bfk.type != BackupFileType.DIR) {
			return -1;
		} else if (this.type != BackupFileType.DIR && bfk.type == BackupFileType.DIR) {
			return 1;
		}

		if (this.dirHash < bfk.dirHash) {
			return -1;
		} else if (this.dirHash > bfk.dirHash) {
			return 1;
		}

		int nCompare = this.fileName.compareTo(bfk.fileName);
		if (nCompare != 0) {
			return (nCompare);
		}

		byte byType1 = (byte) this.type.ordinal();
		boolean bObjectbackup1 = isObjectBackup(byType1);
		byte byType2 = (byte) bfk.type.ordinal();
		boolean bObjectbackup2 = isObjectBackup(byType2);

		if (bObjectbackup1 && bObjectbackup2) {
			if (this.backupByJob < bfk.backupByJob) {
				return -1;
			} else if (this.backupByJob > bfk.backupByJob) {
				return 1;
			}
		} else if (bObjectbackup2) {
			return -1;
		} else if (bObjectbackup1) {
			return 1;
		}

		if (byType1 < byType2) {
			return -1;
		} else if (byType1 > byType2) {
			return 1;
		}

		return (0);
	}

	/**
	 * Copy a key.
	 */
	public BackupFileKey copyKey() {
		return (this.copy());
	}

	public BackupFileKey copy() {
		return (new BackupFileKey(this));
	}

	/**
	 * backupByJob joins the hash only for object-backup types, matching compare, which reads it
	 * only in that case; keys that compare equal also share a type, so they hash alike.
	 */
	public int hashCode() {
		return (int) (0 ^ this.type.ordinal() ^ this.dirLevel ^ this.dirHash ^ this.fileName.hashCode() ^ this.inJob
				^ (isObjectBackup((byte) this.type.ordinal()) ? this.backupByJob : 0L));
	}

	/**
	 * Two keys are equal exactly when compare returns 0.
	 */
	public boolean equals(Object obj) {
		if (!(obj instanceof BackupFileKey)) {
			return (false);
		}

		if (this.compare((BackupFileKey) obj) == 0) {
			return (true);
		} else {
			return (false);
		}
	}

	/**
	 * Directories sort before non-directories, and entries of the same kind sort by name.
	 */
	public static int compareByDirAndName(boolean bDir1, String sName1, boolean bDir2, String sName2) {
		if (bDir1 && !bDir2) {
			return (-1);
		} else if (!bDir1 && bDir2) {
			return (1);
		}

		return sName1.compareTo(sName2);
	}

	/**
	 * Digests the UTF-8 bytes of the parent path with StringUtil.digest and folds the result into
	 * a long with LongByteConverter; returns -1 when the path has no parent.
	 */
	private static long computeDirHash(String path) {
		String dir = FileUtil.getParentPath(path);
		if (dir == null)
			return -1;

		try {
			return LongByteConverter.toLong(StringUtil.digest(dir.getBytes("UTF8")));
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException("[BackupFileKey.init] Encoding 'UTF8' not supported");
		}
	}

	public String toString() {
		return "BackupFileKey{" +
				"bft=" + this.type +
				", shDirLevel=" + this.dirLevel +
				", lDirHash=" + this.dirHash +
				", sFileName='" + this.fileName + '\'' +
				", lInJob=" + this.inJob +
				", lBackupByJob=" + this.backupByJob +
				'}';
	}


	public IndexKey copyAsBase() {
		return this.copy();
	}


	public IndexKey copyAsBaseKey() {
		return this.copyKey();
	}


	public SimpleKey copyAsRecord() {
		return this.copyKey();
	}


	public Key2 copyAsSortable() {
		return this.copyKey();
	}


	public int compareTo(Object o) {
		return this.compare((Key2) o);
	}


	public Object clone() {
		return this.copy();
	}


}
