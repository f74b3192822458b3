package com.ixdaria.ani.fsutil;

import com.ixdaria.ani.util.ObjectUtil;
import com.ixdaria.backup.cmd.PersistedField;

import java.io.File;
import java.util.Objects;

/**
 * This class contains various attributes of an entry (file, directory, etc.).
 * 
 *<p>
 *<b>NOTE TO MAINTAINERS:</b><br>
 *Does not make this class <code>Serializable</code>!
 *
 */
public class ChildFile implements Comparable {
	/**
	 * Selects the file-type bits of a POSIX st_mode value. The *_TYPE constants below are compared
	 * against fileAttributes & FILE_TYPE_MASK, and only on NIX and MAC entries.
	 */
	private final static int FILE_TYPE_MASK = Integer.parseInt("0170000", 8); // 61440 (0xf000)

	private final static int SYMLINK_TYPE = Integer.parseInt("0120000", 8); // 40960 (0xa000)
	private final static int DIR_TYPE = Integer.parseInt("0040000", 8); // 16384 (0x4000)
	private final static int REGULAR_TYPE = Integer.parseInt("0100000", 8); // 32768 (0x8000)
	private final static int SOCKET_TYPE = Integer.parseInt("0140000", 8); // 49152 (0xc000)
	private final static int FIFO_TYPE = Integer.parseInt("0010000", 8); // 4096 (0x1000)
	private final static int BLOCK_DEVICE_TYPE = Integer.parseInt("0060000", 8); // 24576 (0x6000)
	private final static int CHAR_DEVICE_TYPE = Integer.parseInt("0020000", 8); // 8192 (0x2000)

	// 4-bytes

	@PersistedField
	protected int eaSize;

	// 8-bytes

	@PersistedField
	protected long creationTime;
	@PersistedField
	protected long lastAccessTime;
	@PersistedField
	protected long changeTime;
	@PersistedField
	protected long allocationSize;

	@PersistedField
	protected int fileAttributes;
	@PersistedField
	protected String parentPath;
	@PersistedField
	protected String name;

	@PersistedField
	protected FileSystemObjectType fsoType;
	@PersistedField
	protected long lastModified;
	@PersistedField
	protected long size; // in bytes
	@PersistedField
	protected long inode;
	@PersistedField
	protected long device;
	@PersistedField
	protected int hardLinkCount;
	@PersistedField
	protected int uid;
	@PersistedField
	protected int gid;
	@PersistedField
	protected long rdev;
	@PersistedField
	protected long ioBlockSize;
	@PersistedField
	protected long blockCount;
	@PersistedField
	protected Platform platform = Platform.CLOUD;

	protected long reservedU = -1;
	protected long reservedV = -1;
	/**
	 * Any negative value means "not computed yet", so a modification time before 1970 is
	 * recomputed on every call instead of being cached.
	 */
	protected long cachedModifiedMillis = -1;
	protected long reservedX = -1;
	protected boolean winSymlinkFlag = false;

	/**
	 * Sets the basic attributes available from java.io.File
	 */
	public void setBasic(String name, FileSystemObjectType fsoType, long lastModified, long size) {
		this.name = name;
		this.fsoType = fsoType;
		this.lastModified = lastModified;
		this.size = size;
	}

	/**
	 * Windows
	 */
	public void setBasic(String name, int eaSize, long creationTime, long lastAccessTime, long lastModified, long changeTime, long size, long allocationSize, int fileAttributes) {
		this.name = name;
		this.eaSize = eaSize;
		this.creationTime = creationTime;
		this.lastAccessTime = lastAccessTime;
		this.lastModified = lastModified;
		this.changeTime = changeTime;
		this.size = size;
		this.allocationSize = allocationSize;
		this.fileAttributes = fileAttributes;
		// This must come after fileAttributes is assigned, and platform must already be set. If
		// fsoType already holds DIRECTORY or FILE, isDirectory keeps that value and does not read
		// the attributes.
		this.fsoType = this.isDirectory() ? FileSystemObjectType.DIRECTORY : FileSystemObjectType.FILE;
	}

	/**
	 * Linux, BSD, HPUX, etc.
	 */
	public void setBasic(String name, long inode, long device, int fileAttributes, int hardLinkCount, int uid, int gid, long rdev, long size, long ioBlockSize, long blockCount, long lastAccessTime, long lastModified, long changeTime) {
		this.name = name;
		this.inode = inode;
		this.device = device;
		this.fileAttributes = fileAttributes;
		this.hardLinkCount = hardLinkCount;
		this.uid = uid;
		this.gid = gid;
		this.rdev = rdev;
		this.size = size;
		this.ioBlockSize = ioBlockSize;
		this.blockCount = blockCount;
		this.lastAccessTime = lastAccessTime;
		this.lastModified = lastModified;
		this.changeTime = changeTime;
		this.fsoType = this.isDirectory() ? FileSystemObjectType.DIRECTORY : FileSystemObjectType.FILE;
	}

	public void setParentPath(String parentPath) {
		this.parentPath = parentPath;
	}

	public void setPlatform(Platform platform) {
		this.platform = platform;
	}

	public String getName() {
		return this.name;
	}

	/**
	 * Returns the last modified time in milliseconds since the Unix epoch
	 */
	public long getModifiedMillis() {

		// Once computed, the value is kept for the life of the object, and no setBasic overload
		// resets it.
		if (cachedModifiedMillis >= 0) {

			return cachedModifiedMillis;
		}

		// Example: a FILETIME of 116444736000000000 is 1970-01-01, and 116444736000000000 / 10000
		// - 11644473600000 = 0.
		if (platform == Platform.WIN) {

			// FILETIME counts 100-nanosecond intervals since 1601-01-01; convert to Unix epoch milliseconds
			cachedModifiedMillis = ((lastModified / 10000L) - 11644473600000L);
		}
		else if (platform == Platform.NIX) {

			// seconds to milliseconds
			cachedModifiedMillis = (lastModified * 1000);
		}
		else if (platform == Platform.MAC) {

			// seconds to milliseconds
			cachedModifiedMillis = (lastModified * 1000);
		}
		else {
			// CLOUD and JAVA entries already hold milliseconds; JAVA entries take theirs from
			// File.lastModified().
			cachedModifiedMillis = lastModified;
		}

		return cachedModifiedMillis;
	}

	public long getChangeTime() {
		return changeTime;
	}

	public long getSize() {

		return size;
	}

	public void setFsoType(FileSystemObjectType fsoType) {
		this.fsoType = fsoType;
	}

	/**
	 * Resolves and stores fsoType lazily from the attributes. With an unknown type on a platform
	 * other than WIN, NIX or MAC, the entry becomes FILE.
	 */
	public boolean isDirectory() {

		// Check if unknown, we must check the file mode
		if (this.fsoType == null || FileSystemObjectType.UNKNOWN == this.fsoType) {

			boolean isDir = false;

			if (platform == Platform.WIN) {
				// 0x10 FILE_ATTRIBUTE_DIRECTORY
				isDir = (fileAttributes & 0x10) == 0x10;
			}
			else if (platform == Platform.NIX) {

				isDir = (fileAttributes & FILE_TYPE_MASK) == DIR_TYPE;
			}
			else if (platform == Platform.MAC) {

				isDir = (fileAttributes & FILE_TYPE_MASK) == DIR_TYPE;
			}

			this.fsoType = isDir ? FileSystemObjectType.DIRECTORY : FileSystemObjectType.FILE;
		}

		return FileSystemObjectType.DIRECTORY == this.fsoType;
	}

	/**
	 * @see FileSystemObjectType#isDir()
	 */
	public boolean isFile() {
		// Check if unknown type is unknown, we must query the object type
		if (fsoType == null || FileSystemObjectType.UNKNOWN == fsoType) {
			// Determine FSO Type from attributes
			fsoType = isDirectory() ? FileSystemObjectType.DIRECTORY : FileSystemObjectType.FILE;
		}

		return FileSystemObjectType.FILE == fsoType;
	}

	/**
	 * Is this a symlink?
	 *
	 * @return true for symlink, otherwise false
	 */
	public boolean isSymlink() {
		// On NIX and MAC the socket file type also counts as a symlink here.
		if (platform == Platform.WIN) {

			return winSymlinkFlag;
		}
		else if (platform == Platform.NIX) {

			return (fileAttributes & FILE_TYPE_MASK) == SOCKET_TYPE || (fileAttributes & FILE_TYPE_MASK) == SYMLINK_TYPE;
		}
		else if (platform == Platform.MAC) {

			return (fileAttributes & FILE_TYPE_MASK) == SOCKET_TYPE || (fileAttributes & FILE_TYPE_MASK) == SYMLINK_TYPE;
		}

		return false;
	}

	/**
	 * Marks a Windows entry as a symbolic link or mount point
	 *
	 * @param winSymlinkFlag
	 */
	public void setWinSymlinkFlag(boolean winSymlinkFlag) {
		this.winSymlinkFlag = winSymlinkFlag;
	}

	public boolean isEncrypted() {
		if (platform != Platform.WIN) {
			return false;
		}
		// 0x4000 is FILE_ATTRIBUTE_ENCRYPTED. It is only read for Windows entries.
		return (fileAttributes & 0x00004000) != 0;
	}

	/**
	 * Checks whether this entry can be handled safely. Names containing invalid characters
	 * (U+FFFD, U+FFFE, U+FFFF) and special files are not supported.
	 *
	 * @return true if the entry is supported
	 */
	public boolean isSupportedEntry() {

		// A null name throws NullPointerException. The character check applies on every platform.
		if (name.contains("\uFFFD") || name.contains("\uFFFE") || name.contains("\uFFFF")) {
			return false;
		}
		else if (platform == Platform.CLOUD || platform == Platform.JAVA) {
			return true;
		}
		else if (platform == Platform.WIN) {
			// OFFLINE, RECALL_ON_OPEN, RECALL_ON_DATA_ACCESS
			return (fileAttributes & 0x441000) == 0;
		}

		// Only NIX, MAC and other native platforms reach this line. The four checks throw for JAVA
		// and WIN, but those platforms have already returned above.
		return !(isBlockDevice() || isCharDevice() || isNamedPipe() || isSocket());
	}

	public String getFullPath() {

		// With a null parentPath, File uses the name alone.
		return new File(parentPath, name).getPath();
	}

	/**
	 * Compare individual entry attributes
	 */
	public int compareEntry(ChildFile cf) {
		// Order is parentPath, then fsoType by enum order (DIRECTORY before FILE), then name.
		// Other attributes are ignored, so compareTo can return 0 for entries that equals treats
		// as different.
		if (this == cf) {
			return 0;
		}
		int iResult;

		if ((iResult = compareNullable(parentPath, cf.parentPath)) != 0) {
			return iResult;
		}
		else if ((iResult = compareNullable(fsoType, cf.fsoType)) != 0) {
			return iResult;
		}
		else if ((iResult = compareNullable(name, cf.name)) != 0) {
			return iResult;
		}

		return 0;
	}

	/**
	 * Compares two values, ordering null before non-null
	 */
	protected final <T extends Comparable<T>> int compareNullable(T o1, T o2) {
		// A null value sorts before any non-null value, and two nulls compare equal.
		if (o1 == null) {
			if (o2 != null) {
				return -1;
			}
		}
		else if (o2 == null) {
			return 1;
		}
		else {
			int iResult;

			if ((iResult = o1.compareTo(o2)) != 0) {
				return iResult;
			}
		}
		return 0;
	}

	/**
	 * Check if this is a named pipe
	 *
	 * @return true for named pipe, otherwise false
	 */
	public boolean isNamedPipe() {

		// JAVA and WIN entries carry no POSIX mode bits, so callers must check the platform before
		// calling this or any of the three similar checks.
		if (Platform.JAVA == platform || Platform.WIN == platform) {
			throw new RuntimeException("[ChildFile.isNamedPipe] value not available");
		}
		else {
			return (fileAttributes & FILE_TYPE_MASK) == FIFO_TYPE;
		}
	}

	/**
	 * Check if this is a socket
	 *
	 * @return true for socket, otherwise false
	 */
	public boolean isSocket() {

		if (Platform.JAVA == platform || Platform.WIN == platform) {
			throw new RuntimeException("[ChildFile.isSocket] value not available");
		}
		else {
			return (fileAttributes & FILE_TYPE_MASK) == SOCKET_TYPE;
		}
	}

	/**
	 * Check if this is a blocking device
	 *
	 * @return true for blocking device, otherwise false
	 */
	public boolean isBlockDevice() {

		if (Platform.JAVA == platform || Platform.WIN == platform) {
			throw new RuntimeException("[ChildFile.isBlockDev] value not available");
		}
		else {
			return (fileAttributes & FILE_TYPE_MASK) == BLOCK_DEVICE_TYPE;
		}
	}

	/**
	 * Check if this is a character device
	 *
	 * @return true for character device, otherwise false
	 */
	public boolean isCharDevice() {

		if (Platform.JAVA == platform || Platform.WIN == platform) {
			throw new RuntimeException("[ChildFile.isCharDev] value not available");
		}
		else {
			return (fileAttributes & FILE_TYPE_MASK) == CHAR_DEVICE_TYPE;
		}
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof ChildFile)) return false;

		ChildFile cf = (ChildFile) o;

		// cachedModifiedMillis is derived from other fields and is left out of the comparison.
		return eaSize == cf.eaSize && creationTime == cf.creationTime && lastAccessTime == cf.lastAccessTime && changeTime == cf.changeTime && allocationSize == cf.allocationSize && fileAttributes == cf.fileAttributes && ObjectUtil
			.isEqual((Object) parentPath, (Object) cf.parentPath) && ObjectUtil.isEqual((Object) name, (Object) cf.name) && ObjectUtil.isEqual(fsoType, cf.fsoType) && lastModified == cf.lastModified &&
			size == cf.size && inode == cf.inode && device == cf.device && hardLinkCount == cf.hardLinkCount && uid == cf.uid && gid == cf.gid && rdev == cf.rdev
			&& ioBlockSize == cf.ioBlockSize && blockCount == cf.blockCount && platform == cf.platform && reservedU == cf.reservedU && reservedV == cf.reservedV
			&& reservedX == cf.reservedX;
	}

	@Override
	public int hashCode() {
		return Objects.hash(parentPath, name, lastModified, size);
	}

	@Override
	public String toString() {

		return "ChildFile{" + "fileAttributes=" + fileAttributes + ", name='" + name + '\'' + ", fsoType=" + fsoType + ", lastModified=" + lastModified + ", size=" + size + '}';
	}

	@Override
	public int compareTo(Object other) {
		// Throws ClassCastException for anything that is not a ChildFile.
		return compareEntry((ChildFile) other);
	}
}
