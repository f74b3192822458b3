package com.ixdaria.afc.bfs.cloud;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.db.bdb.IBptree$IKey;
import com.ixdaria.afc.util.NumberUtil;
import com.ixdaria.afc.util.PlatformFileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.BinaryStream;

import java.io.UnsupportedEncodingException;

/**
 * The subclass of BackupFileKey adding the cloud implementation.
 *
 * <p><strong>Important:</strong> Instances of this class should be used as
 * immutable objects. Do not change any property of instances.
 *
 * @param <T> The subclass which extends this class.
 */
public class BackupFileKey<T extends BackupFileKey> extends com.ixdaria.afc.bfs.v6.BackupFileKey<T> implements IConstant, IBptree$IKey<T> {

	protected IConstant$BackupFileType type;
	protected short dirLevel;
	protected long pathHash;
	protected String path;
	protected long jobId;
	protected long backupJobId;

	public BackupFileKey() {
	}

	/**
	 * Creates an instance of BackupFileKey from a BackupFile.
	 *
	 * @param backupFile The source backup file.
	 */
	public BackupFileKey(BackupFile backupFile) {
		this(backupFile.getLongInBackupJob(), backupFile);
	}

	/**
	 * Creates an instance of BackupFileKey from a BackupFile.
	 *
	 * @param strJobId   A hex string of the backup job ID in which the backup file belongs.
	 * @param backupFile The source backup file.
	 */
	public BackupFileKey(String strJobId, BackupFile backupFile) {
		this(BackupFile.encodeBackupJob(strJobId), backupFile);
	}

	/**
	 * Creates an instance of BackupFileKey from a BackupFile.
	 *
	 * @param jobId      The backup job ID in which this backup file belongs.
	 * @param backupFile The source backup file.
	 */
	public BackupFileKey(long jobId, BackupFile backupFile) {
		this.type = backupFileTypes[backupFile.getTypeCode()];

		String strPath = backupFile.getFullPath();
		String strParentPath = PlatformFileUtil.getParentPath(strPath);
		// dirLevel keeps only what fits in a short, and getBytes later stores just 11 bits of it.
		this.dirLevel = (short) getDirLevelInt(backupFile.getFullPath());
		this.pathHash = computePathHash(backupFile.getFullPath());
		// A root path has no parent, so it keeps the full path; every other path keeps only its
		// last component, and the parent is represented by pathHash.
		if(strParentPath == null) {
			this.path = strPath;
		} else {
			this.path = PlatformFileUtil.getLastPathComponent(strPath);
		}

		this.jobId = jobId;
		this.backupJobId = backupFile.getLongBackupJob();
	}

	/**
	 * Reconstructs a BackupFileKey from its attribute values. Please make sure the attribute
	 * values retrieved from the target BackupFileKey.
	 */
	public BackupFileKey(IConstant$BackupFileType type, short dirLevel, long pathHash, String path, long jobId, long backupJobId) {
		this.type = type;
		this.dirLevel = dirLevel;
		this.pathHash = pathHash;
		this.path = path;
		this.jobId = jobId;
		this.backupJobId = backupJobId;
	}

	protected BackupFileKey(BackupFileKey backupFileKey) {
		this(backupFileKey.type, backupFileKey.dirLevel, backupFileKey.pathHash, backupFileKey.path, backupFileKey.jobId, backupFileKey.backupJobId);
	}

	@Override
	public BinaryStream getBytes() {
		BinaryStream bs = new BinaryStream();
		// type in the upper bits, directory level in the lower 11 bits
		bs.writeShort((short) ((type.ordinal() << 11) | (dirLevel & 0x7ff)));
		bs.writeLong(pathHash);
		bs.writeString(path);
		bs.writeLong(jobId);
		bs.writeLong(backupJobId);

		return bs;
	}

	public IConstant$BackupFileType getBackupFileType() {
		return type;
	}
	
	@Override
	public int parseBytes(byte[] b, int i, int l) {
		try {
			short t = NumberUtil.readShort(b, i);
			i += 2;
			// Unsigned shift so the type ordinal is read back without sign extension; it must
			// mirror the packing done in getBytes.
			type = backupFileTypes[t >>> 11];
			dirLevel = (short) (t & 0x07ff);
			pathHash = NumberUtil.readLong(b, i);
			i += 8;
			StringBuffer sb = new StringBuffer(l);
			i = StringUtil.readString(b, i, sb);
			path = sb.toString();
			jobId = NumberUtil.readLong(b, i);
			i += 8;
			backupJobId = NumberUtil.readLong(b, i);
			i += 8;
		} catch(UnsupportedEncodingException e) {
			throw new RuntimeException("[BackupFileKey.parseBytes] Encoding 'UTF8' not supported");
		}

		return i;
	}

	@Override
	public int compareTo(BackupFileKey o) {
		if(jobId < o.jobId) {
			return -1;
		} else if(jobId > o.jobId) {
			return 1;
		} else if(dirLevel < o.dirLevel) {
			return -1;
		} else if(dirLevel > o.dirLevel) {
			return 1;
		} else if(type == IConstant$BackupFileType.DIR && o.type != IConstant$BackupFileType.DIR) {
			return -1;
		} else if(type != IConstant$BackupFileType.DIR && o.type == IConstant$BackupFileType.DIR) {
			return 1;
		} else if(pathHash < o.pathHash) {
			return -1;
		} else if(pathHash > o.pathHash) {
			return 1;
		}

		int n = path.compareTo(o.path);
		if(n != 0) {
			return n;
		}

		// When the names match, types for which isCheckBackupByJob holds sort after the other
		// types, and among themselves by backupJobId; the ordinal decides last.
		byte t1 = (byte) type.ordinal();
		boolean isCheckBackupByJob1 = isCheckBackupByJob(t1);

		byte t2 = (byte) o.type.ordinal();
		boolean isCheckBackupByJob2 = isCheckBackupByJob(t2);
		if(isCheckBackupByJob1 && isCheckBackupByJob2) {
			if(backupJobId < o.backupJobId) {
				return -1;
			} else if(backupJobId > o.backupJobId) {
				return 1;
			}
		} else if(isCheckBackupByJob2) {
			return -1;
		} else if(isCheckBackupByJob1) {
			return 1;
		}

		if(t1 < t2) {
			return -1;
		} else if(t1 > t2) {
			return 1;
		}

		return 0;
	}

	@Override
	public BackupFileKey copy() {
		return clone();
	}

	@Override
	public BackupFileKey clone() {
		return new BackupFileKey(this);
	}

	@Override
	public int hashCode() {
		return (int) (type.ordinal() ^ dirLevel ^ pathHash ^ path.hashCode() ^ jobId ^ backupJobId);
	}

	@Override
	public boolean equals(Object o) {
		if(!(o instanceof BackupFileKey)) {
			return false;
		}
		BackupFileKey that = (BackupFileKey) o;
		return compareTo(that) == 0;
	}

	@Override
	public int compareDirPath(BackupFileKey o) {
		if(type == IConstant$BackupFileType.DIR && o.type != IConstant$BackupFileType.DIR) {
			return -1;
		} else if(type != IConstant$BackupFileType.DIR && o.type == IConstant$BackupFileType.DIR) {
			return 1;
		}

		// Appending '+' to both sides changes how a path compares with a longer path that starts
		// with it.
		return (path + '+').compareTo(o.path + '+');
	}

	/**
	 * Compute the path name hash for this backup file key object
	 *
	 * @param path the path name string
	 * @return the path name hash
	 */
	private static long computePathHash(String path) {
		String parentDir = PlatformFileUtil.getParentPath(path);
		if(parentDir == null) {
			return -1;
		} else {
			try {
				return NumberUtil.readLong(StringUtil.hash(parentDir.getBytes("UTF8")));
			} catch(UnsupportedEncodingException e) {
				throw new RuntimeException("[BackupFileKey.init] Encoding 'UTF8' not supported");
			}
		}
	}

}
