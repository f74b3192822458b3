package com.ixdaria.ani.fsutil;

import com.ixdaria.ani.util.ObjectUtil;

import java.io.File;

/**
 * Holds one directory entry; how its raw mode, attribute and time fields are read depends on
 * platform.
 */
public class ChildFile implements Comparable
{
	// st_mode constants
	// see 'man stat' on linux
	private static final int S_IFMT_MASK = Integer.parseInt("0170000", 8); // bit mask for the file type bit fields
	private static final int S_IFLNK = Integer.parseInt("0120000", 8); // symbolic link
	private static final int S_IFDIR = Integer.parseInt("0040000", 8);
	private static final int S_IFREG = Integer.parseInt("0100000", 8); // Regular file
	private static final int S_IFSOCK = Integer.parseInt("0140000", 8);
	private static final int S_IFIFO = Integer.parseInt("0010000", 8);
	private static final int S_IFBLK = Integer.parseInt("0060000", 8);
	private static final int S_IFCHR = Integer.parseInt("0020000", 8);
	// file basics
	protected int fileMode;
	/**
	 * The time fields hold the platform's raw units; getLastModifiedMillis converts only
	 * lastModified.
	 */
	protected long createdTime;
	protected long accessedTime;
	protected long changedTime;
	protected long backupTime;
	protected int fileAttributes;
	protected String parentPath; // used by compareEntries()
	protected String name;
	protected FsoType fsoType;
	protected long lastModified;
	protected long size;
	protected long allocatedSize;
	protected long fileId;
	protected int hardLinkCount;
	protected int volumeSerial;
	protected int attributeCount;
	protected long extendedAttrSize;
	protected long usedDiskSpace;
	protected long ownerId;

	/**
	 * Defaults to CLOUD, under which lastModified is taken to be milliseconds already.
	 */
	protected FileSysImpl platform = FileSysImpl.CLOUD;

	// cached calculated values
	protected long cachedSize = -1L;
	protected long cachedCreated = -1L;
	protected long cachedTimestamp = -1L;
	protected long cachedFlags = -1L;

	protected boolean reparsePoint = false;

	public void setBasic(String name, FsoType fsoType, long lastModified, long size)
	{
		this.name = name;
		this.fsoType = fsoType;
		this.lastModified = lastModified;
		this.size = size;
		this.cachedTimestamp = -1L;
	}

	/**
	 * The type is taken from fileAttributes, not fileMode, through isDirectory.
	 */
	public void setBasic(String name, int fileMode, long createdTime, long accessedTime, long lastModified, long changedTime, long size, long backupTime, int fileAttributes) {
		this.name = name;
		this.fileMode = fileMode;
		this.createdTime = createdTime;
		this.accessedTime = accessedTime;
		this.lastModified = lastModified;
		this.changedTime = changedTime;
		this.size = size;
		this.backupTime = backupTime;
		this.fileAttributes = fileAttributes;
		this.cachedTimestamp = -1L;
		// fsoType is cleared first, so when this entry is reused the type is worked out from the
		// new attributes.
		this.fsoType = null;
		this.fsoType = isDirectory() ? FsoType.DIRECTORY : FsoType.FILE;
	}

	public void setBasic(String name, long allocatedSize, long fileId, int fileAttributes, int hardLinkCount, int volumeSerial,
						 int attributeCount, long extendedAttrSize, long size, long usedDiskSpace, long ownerId,
						 long accessedTime, long lastModified, long changedTime)
	{
		this.name = name;
		this.allocatedSize = allocatedSize;
		this.fileId = fileId;
		this.fileAttributes = fileAttributes;
		this.hardLinkCount = hardLinkCount;
		this.volumeSerial = volumeSerial;
		this.attributeCount = attributeCount;
		this.extendedAttrSize = extendedAttrSize;
		this.size = size;
		this.usedDiskSpace = usedDiskSpace;
		this.ownerId = ownerId;
		this.accessedTime = accessedTime;
		this.lastModified = lastModified;
		this.changedTime = changedTime;
		this.cachedTimestamp = -1L;
		this.fsoType = null;
		this.fsoType = isDirectory() ? FsoType.DIRECTORY : FsoType.FILE;
	}

	public void setParentPath(String parentPath)
	{
		this.parentPath = parentPath;
	}

	public void setPlatform(FileSysImpl platform)
	{
		this.platform = platform;
	}

	public String getName()
	{
		return name;
	}

	public long getLastModifiedMillis()
	{
		// The result is cached and cleared by setBasic, so if platform changes after the first
		// call, the old value is returned.
		if (cachedTimestamp >= 0L) return cachedTimestamp;
		if (platform == FileSysImpl.WIN)
		{
			// 100-nanosecond intervals since 1601 to milliseconds since 1970
			cachedTimestamp = lastModified / 10000L - 11644473600000L;
		}
		else if (platform == FileSysImpl.NIX)
		{
			// Unix and Mac store seconds, so they are scaled to milliseconds; 1700000000 becomes
			// 1700000000000.
			cachedTimestamp = lastModified * 1000L;
		}
		else if (platform == FileSysImpl.MAC)
		{
			cachedTimestamp = lastModified * 1000L;
		}
		else
		{
			cachedTimestamp = lastModified;
		}
		return cachedTimestamp;
	}

	public long getChangedTime()
	{
		return changedTime;
	}

	public long getSize()
	{
		return size;
	}

	public void setFsoType(FsoType fsoType)
	{
		this.fsoType = fsoType;
	}

	public boolean isDirectory() {
		// The type is worked out only when it is unset or UNKNOWN, and the result is stored back.
		if (this.fsoType == null || FsoType.UNKNOWN == this.fsoType) {
			boolean isDirectory = false;
			if (platform == FileSysImpl.WIN) {
				// FILE_ATTRIBUTE_DIRECTORY
				isDirectory = (this.fileAttributes & 0x10) == 0x10;
			}
			else if (platform == FileSysImpl.NIX) {
				// On Unix and Mac the st_mode bits are expected in fileAttributes.
				isDirectory = (this.fileAttributes & S_IFMT_MASK) == S_IFDIR;
			}
			else if (platform == FileSysImpl.MAC) {
				isDirectory = (this.fileAttributes & S_IFMT_MASK) == S_IFDIR;
			}
			// Platforms with no rule, such as CLOUD and JAVA, are treated as files.
			this.fsoType = isDirectory ? FsoType.DIRECTORY : FsoType.FILE;
		}
		return FsoType.DIRECTORY == this.fsoType;
	}

	public boolean isFile()
	{
		if (this.fsoType == null || FsoType.UNKNOWN == this.fsoType) {
			// The conditions might not be the same with java.io.File.isFile()
			this.fsoType = isDirectory() ? FsoType.DIRECTORY : FsoType.FILE;
		}
		return FsoType.FILE == this.fsoType;
	}

	public boolean isLink()
	{
		if (platform == FileSysImpl.WIN) {
			return this.reparsePoint;
		}
		else if (platform == FileSysImpl.NIX) {
			return (this.fileAttributes & S_IFMT_MASK) == S_IFLNK;
		}
		else if (platform == FileSysImpl.MAC) {
			return (this.fileAttributes & S_IFMT_MASK) == S_IFLNK;
		}
		return false;
	}

	public void setReparsePoint(boolean reparsePoint)
	{
		this.reparsePoint = reparsePoint;
	}

	public boolean isEncrypted() {
		if (platform != FileSysImpl.WIN) return false;
		// FILE_ATTRIBUTE_ENCRYPTED
		return (fileAttributes & 0x4000) != 0;
	}

	public boolean isValidName() {
		// Names containing replacement or noncharacter code points are rejected on every platform.
		if (name.contains("\uFFFD") || name.contains("\uFFFE") || name.contains("\uFFFF")) return false;
		if (platform == FileSysImpl.CLOUD || platform == FileSysImpl.JAVA) return true;
		if (platform == FileSysImpl.WIN) {
			// FILE_ATTRIBUTE_OFFLINE | FILE_ATTRIBUTE_RECALL_ON_OPEN | FILE_ATTRIBUTE_RECALL_ON_DATA_ACCESS
			return (fileAttributes & 0x441000) == 0;
		}
		// Only Unix and Mac get here, so the device checks below do not throw.
		return !isBlockDevice() && !isCharDevice() && !isNamedPipe() && !isSocket();
	}

	public String getFullPath()
	{
		// Needs parentPath to be set; with a null parent the name alone is returned.
		return new File(parentPath, name).getPath();
	}

	/**
	 * Compare this ChildFile with specified object for ordering.
	 *
	 * @param e2 the Object to be compared.
	 * @return a negative integer, zero, or a positive integer as this object is less than, equal to, or greater than the specified object.
	 */
	public int compareEntries(ChildFile e2)
	{
		ChildFile e1 = this;
		if (e1 == e2) return 0;

		int cmp;
		// Entries are ordered by parent, then type (directories before files, by declaration
		// order), then name.
		if ((cmp = compareNullable(e1.parentPath, e2.parentPath)) != 0) return cmp;
		if ((cmp = compareNullable(e1.fsoType, e2.fsoType)) != 0) return cmp;
		if ((cmp = compareNullable(e1.name, e2.name)) != 0) return cmp;
		return 0;
	}

	/**
	 * Compares two Comparable objects as follows:
	 * <p>
	 * If <tt>obj1</tt> and <tt>obj2</tt> are equal, then a zero value is returned. If <tt>obj1</tt> is null then a negative value is returned. If <tt>obj2</tt> is null
	 * then a positive value is returned. Otherwise, <tt>obj1.compareTo(obj2)</tt> is returned.
	 * </p>
	 *
	 * @param obj1 an Object to be compared for equality
	 * @param obj2 the other Object to be compared for equality
	 * @return an int indicating the relative values of <tt>obj1</tt> and <tt>obj2</tt>.
	 */
	protected final int compareNullable(Comparable obj1, Comparable obj2)
	{
		if (obj1 == null)
		{
			if (obj2 != null) return -1;
		}
		else if (obj2 == null)
		{
			return 1;
		}
		else
		{
			int c;
			if ((c = obj1.compareTo(obj2)) != 0) return c;

		}
		return 0;
	}

	public boolean isNamedPipe() {
		// Only Unix and Mac mode bits can answer this; other platforms throw.
		if (FileSysImpl.JAVA == platform || FileSysImpl.WIN == platform) {
			throw new RuntimeException("[ChildFile.isNamedPipe] value not available");
		}
		return (fileAttributes & S_IFMT_MASK) == S_IFIFO;
	}

	public boolean isSocket() {
		if (FileSysImpl.JAVA == platform || FileSysImpl.WIN == platform) {
			throw new RuntimeException("[ChildFile.isSocket] value not available");
		}
		return (fileAttributes & S_IFMT_MASK) == S_IFSOCK;
	}

	public boolean isBlockDevice() {
		if (FileSysImpl.JAVA == platform || FileSysImpl.WIN == platform) {
			throw new RuntimeException("[ChildFile.isBlockDev] value not available");
		}
		return (fileAttributes & S_IFMT_MASK) == S_IFBLK;
	}

	public boolean isCharDevice() {
		if (FileSysImpl.JAVA == platform || FileSysImpl.WIN == platform) {
			throw new RuntimeException("[ChildFile.isCharDev] value not available");
		}
		return (fileAttributes & S_IFMT_MASK) == S_IFCHR;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof ChildFile)) return false;

		ChildFile c = (ChildFile) o;

		// Cache fields are not compared, since they only follow from the other fields.
		return
				fileMode == c.fileMode &&
				createdTime == c.createdTime &&
				accessedTime == c.accessedTime &&
				changedTime == c.changedTime &&
				backupTime == c.backupTime &&
				fileAttributes == c.fileAttributes &&
				ObjectUtil.isEqual((Object) parentPath, (Object) c.parentPath) &&
				ObjectUtil.isEqual((Object) name, (Object) c.name) &&
				ObjectUtil.isEqual(fsoType, c.fsoType) &&
				lastModified == c.lastModified &&
				size == c.size &&
				allocatedSize == c.allocatedSize &&
				fileId == c.fileId &&
				hardLinkCount == c.hardLinkCount &&
				volumeSerial == c.volumeSerial &&
				attributeCount == c.attributeCount &&
				extendedAttrSize == c.extendedAttrSize &&
				usedDiskSpace == c.usedDiskSpace &&
				ownerId == c.ownerId &&
				platform == c.platform
				;
	}

	@Override
	public int hashCode() {
		return java.util.Objects.hash(parentPath, name, lastModified, size);
	}

	@Override
	public String toString() {
		return "ChildFile{" +
				"fileAttributes=" + fileAttributes +
				", name='" + name + '\'' +
				", fsoType=" + fsoType +
				", lastModified=" + lastModified +
				", size=" + size +
				'}';
	}

	@Override
	public int compareTo(Object e2)
	{
		return compareEntries((ChildFile)e2);
	}


}
