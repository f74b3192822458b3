package com.ixdaria.ani.fsutil;

import com.ixdaria.ani.NoObfuscation;
import com.ixdaria.ani.db.tmp.Column;
import com.ixdaria.ani.util.Objects;

import java.io.File;

/**
 * Because resolving metadata costs a lot of system resource, so this class implements a lazy loading
 * mechanism
 *
 */
@NoObfuscation
public class ChildFile implements Comparable<ChildFile>
{
	// @formatter:off
	/**
	 * The attributes for Windows file system.
	 * FILE_ATTRIBUTE_SYSTEM indicates the file is part of or used exclusively by an operating 
	 * system
	 */
	public static final int FILE_ATTRIBUTE_READONLY        = 0x00000001;
	public static final int FILE_ATTRIBUTE_HIDDEN          = 0x00000002;
	public static final int FILE_ATTRIBUTE_SYSTEM          = 0x00000004;
	public static final int FILE_ATTRIBUTE_DIRECTORY       = 0x00000010;
	public static final int FILE_ATTRIBUTE_ARCHIVE         = 0x00000020;
	public static final int FILE_ATTRIBUTE_DEVICE          = 0x00000040;
	public static final int FILE_ATTRIBUTE_NORMAL          = 0x00000080;
	public static final int FILE_ATTRIBUTE_TEMPORARY       = 0x00000100;
	public static final int FILE_ATTRIBUTE_SPARSE_FILE     = 0x00000200;
	public static final int FILE_ATTRIBUTE_REPARSE_POINT   = 0x00000400;
	public static final int FILE_ATTRIBUTE_COMPRESSED      = 0x00000800;
	public static final int FILE_ATTRIBUTE_OFFLINE         = 0x00001000;
	public static final int FILE_ATTRIBUTE_NOT_CONTENT_INDEXED  = 0x00002000;
	public static final int FILE_ATTRIBUTE_ENCRYPTED       = 0x00004000;
	public static final int FILE_ATTRIBUTE_VIRTUAL         = 0x00010000;
	public static final int FILE_ATTRIBUTE_RECALL_ON_OPEN  = 0x00040000;
	public static final int FILE_ATTRIBUTE_RECALL_ON_DATA_ACCESS  = 0x00400000;
	
	/**
	 * The two reparse tag value below are specific for NTFS File System.
	 * 
	 * The IO_REPARSE_TAG_SYMLINK flag indicates this file is a symbolic link to another file.
	 * 
	 */
	public static final int IO_REPARSE_TAG_MOUNT_POINT     = 0xA0000003;  // == 2684354563 == -1610612733
	public static final int IO_REPARSE_TAG_SYMLINK         = 0xA000000C;  // == 2684354572 == -1610612724
	// @formatter:on
	
	/** FILE_TYPE_MASK = S_IFMT indicates bits that hold the file type for Linux (UNIX) file systems */
	// @formatter:off
	private static final int FILE_TYPE_MASK        = Integer.parseInt("0170000", 8); // S_IFMT
	private static final int FILE_TYPE_LINK        = Integer.parseInt("0120000", 8); // S_IFLNK
	private static final int FILE_TYPE_DIRECTORY   = Integer.parseInt("0040000", 8); // S_IFDIR
	private static final int FILE_TYPE_REGULAR     = Integer.parseInt("0100000", 8); // S_IFREG 
	private static final int FILE_TYPE_SOCKET      = Integer.parseInt("0140000", 8); // S_IFSOCK
	private static final int FILE_TYPE_FIFO        = Integer.parseInt("0010000", 8); // S_IFIFO
	private static final int FILE_TYPE_BLOCK       = Integer.parseInt("0060000", 8); // S_IFBLK - block dev
	private static final int FILE_TYPE_CHAR        = Integer.parseInt("0020000", 8); // S_IFCHR - char dev
	// @formatter:on


	@Column
	protected int fileIndex = 0;
	@Column
	protected long creationTime = 0l;
	@Column
	protected long lastAccessTime = 0l;
	@Column
	protected long changeTime = 0l;
	@Column
	protected long allocationSize = 0l;
	@Column
	protected int fileAttributes = 0;
	@Column
	protected String parent =  null;
	@Column
	protected String name =  null;
	@Column
	protected FileSystemObjectType fsoType = null;
	@Column
	protected long lastModified = 0; // lazy conversion
	@Column
	protected long size = 0;	
	@Column
	protected long dev = 0;
	@Column
	protected long ino = 0;
	@Column
	protected int nlink = 0;
	@Column
	protected int uid = 0;
	@Column
	protected int gid = 0;
	@Column
	protected long rdev = 0;
	@Column
	protected long blksize = 0;
	@Column
	protected long blocks = 0;
	@Column
	protected Platform platform = Platform.CLOUD; // indicates data source of gathered attributes
	
	// @formatter:off
	protected long lCreationTimeJava   = -1l;    // lazy conversion
	protected long lLastAccessTimeJava = -1l;    // lazy conversion
	protected long lLastModifiedJava   = -1l;    // lazy conversion
	protected long lChangeTimeJava     = -1l;    // lazy conversion
	protected boolean bLinkWin         = false;
	// @formatter:on

	public ChildFile()
	{
	}

	public ChildFile(final String sParent)
	{
		parent = sParent;
	}

	public ChildFile(final String sParent, final String sName, final FileSystemObjectType fsoType, final long lLastModified, final long lSize)
	{
		parent = sParent;
		setBasic(sName, fsoType, lLastModified, lSize);
	}
	
	/**
	 * The platform and the cached Java-time values are not copied. The copy keeps the default
	 * CLOUD platform, so its time getters and type checks can give different results from the
	 * source object.
	 */
	public ChildFile(final ChildFile oChildFile)
	{
		parent = oChildFile.parent;
		setBasic(oChildFile.name, oChildFile.fsoType, oChildFile.lastModified, oChildFile.size);
		// The Windows and Nix/macOS setters run one after another, so the fields they share (name,
		// size, lastModified, lastAccessTime, changeTime, fileAttributes) end up with the values
		// of the last call. Only the platform-specific fields are kept from every call.
		setBasic(oChildFile.name, oChildFile.fileIndex, oChildFile.creationTime, oChildFile.lastAccessTime, 
				oChildFile.lastModified, oChildFile.changeTime, oChildFile.size, oChildFile.allocationSize,
				oChildFile.fileAttributes);
		setBasic(oChildFile.name, oChildFile.dev, oChildFile.ino, oChildFile.fileAttributes, 
				oChildFile.nlink, oChildFile.uid, oChildFile.gid, oChildFile.rdev, 
				oChildFile.size, oChildFile.blksize, oChildFile.blocks,
				oChildFile.lastAccessTime, oChildFile.lastModified, oChildFile.changeTime);
	}

	/**
	 * Set core metadata value that are commonly used. e.g when listing the file folder to decide which node has been 
	 * modified since last backup
	 * 
	 * @param sName Name of child file
	 * @param fsoType Type of file system object
	 * @param lLastModified Last modification timestamp in native units
	 * @param lSize File size
	 */
	@NoObfuscation
	public void setBasic(final String sName, final FileSystemObjectType fsoType, final long lLastModified, final long lSize)
	{
		this.name = sName;
		this.fsoType = fsoType;
		this.lastModified = lLastModified;
		this.size = lSize;
	}
	
	/**
	 * Set Window platform value
	 * 
	 * @param sName
	 * @param iFileIndex
	 * @param lCreationTime
	 * @param lLastAccessTime
	 * @param lLastModified
	 * @param lChangeTime
	 * @param lSize
	 * @param lAllocationSize
	 * @param iFileAttributes
	 */
	@NoObfuscation
	public void setBasic(final String sName, final int iFileIndex, final long lCreationTime, final long lLastAccessTime, 
			final long lLastModified, final long lChangeTime, final long lSize, final long lAllocationSize, 
			final int iFileAttributes)
	{
		this.name = sName;
		this.fileIndex = iFileIndex;
		this.creationTime = lCreationTime;
		this.lastAccessTime = lLastAccessTime;
		this.lastModified = lLastModified;
		this.changeTime = lChangeTime;
		this.size = lSize;
		this.allocationSize = lAllocationSize;
		this.fileAttributes = iFileAttributes;
		// fsoType is set to null before isDirectory() is called, so the type is always derived
		// again from the attribute bits. A type set earlier is never reused. This only works when
		// platform is already WIN; with any other platform the result is FILE.
		this.fsoType = isDirectory() ? FileSystemObjectType.DIRECTORY : FileSystemObjectType.FILE;
	}
	
	/**
	 * Set Nix/macOS platform values
	 * @param sName
	 * @param lDev
	 * @param lInode
	 * @param iMode
	 * @param iLink
	 * @param iUid
	 * @param iGid
	 * @param lRdev
	 * @param lSize
	 * @param lBlksize
	 * @param lBlocks
	 * @param lLastAccess
	 * @param lModifyTime
	 * @param lChangeTime
	 */
	@NoObfuscation
	public void setBasic(final String sName, final long lDev, final long lInode, 
			final int iMode, final int iLink, final int iUid, final int iGid, final long lRdev, final long lSize, 
			final long lBlksize,  final long lBlocks, final long lLastAccess, final long lModifyTime, final long lChangeTime)
	{
		this.name = sName;
		this.dev = lDev;
		this.ino = lInode;
		this.fileAttributes = iMode;
		this.nlink = iLink;
		this.uid = iUid;
		this.gid = iGid;
		this.rdev = lRdev;
		this.size = lSize;
		this.blksize = lBlksize;
		this.blocks = lBlocks;
		this.lastAccessTime = lLastAccess;
		this.lastModified = lModifyTime;
		this.changeTime = lChangeTime;
		// The same as the Windows setter: platform must already be NIX or MAC, otherwise the mode
		// bits are ignored and the type becomes FILE.
		this.fsoType = isDirectory() ? FileSystemObjectType.DIRECTORY : FileSystemObjectType.FILE;
	}

	public String getParent()
	{
		return parent;
	}

	public void setParent(final String sParent)
	{
		parent = sParent;
	}
	
	public Platform getPlatform() {
		return platform;
	}
	
	public void setPlatform(final Platform platform) {
		this.platform = platform;
	}
	
	public String getName()
	{
		return name;
	}
	
	public void setName(final String name)
	{
		this.name = name;
	}
	
	
	public long getLastModifiedNative() {
		return lastModified;
	}
	
	/**
	 * 
	 * @return UTC based timestamp in ms
	 */
	public long getLastModified() {
		// The value is converted once and cached. A result of -1 means it has not been computed
		// yet. Any negative result, such as a pre-1970 time, is never cached and is converted
		// again on each call. The cache is not cleared if platform or the native value changes
		// later.
		if (lLastModifiedJava >= 0) {
			return lLastModifiedJava;
		}
		
		if (platform == Platform.WIN) {
			// working with high precision Windows 100-nanosecond tick count since January 1, 1601
			lLastModifiedJava = lastModified / 10_000 - 11_644_473_600_000L;
		}
		else if (platform == Platform.NIX) {
			// working with Unix time in seconds since January 1, 1970
			lLastModifiedJava = lastModified * 1_000;
		}
		else if (platform == Platform.MAC) {
			lLastModifiedJava = lastModified * 1_000;
		}
		else {
			// cloud/java
			lLastModifiedJava = lastModified;	
		}
		
		return lLastModifiedJava;
	}
	
	public void setLastModified(final long lastModified) {
		// This only overrides the cached Java value. The native lastModified field is left
		// unchanged, so getLastModifiedNative() and equals() still see the old native value.
		this.lLastModifiedJava = lastModified;
	}
	
	public long getLastAccessTimeNative() {
		return lastAccessTime;
	}
	
	public long getLastAccessTime() {
		if (lLastAccessTimeJava >= 0) {
			return lLastAccessTimeJava;
		}
		
		if (platform == Platform.WIN) {
			lLastAccessTimeJava = lastAccessTime / 10_000 - 11_644_473_600_000L;
		}
		else if (platform == Platform.NIX) {
			lLastAccessTimeJava = lastAccessTime * 1_000;
		}
		else if (platform == Platform.MAC) {
			lLastAccessTimeJava = lastAccessTime * 1_000;
		}
		else {
			// cloud/java
			lLastAccessTimeJava = lastAccessTime;
		}
		
		return lLastAccessTimeJava;
	}
	
	public void setLastAccessTime(final long lLastAccessTimeJava) {
		this.lLastAccessTimeJava = lLastAccessTimeJava;
	}
	
	public long getChangeTimeNative() {
		return changeTime;
	}
	
	public long getChangeTime() {
		if (lChangeTimeJava >= 0) {
			return lChangeTimeJava;
		}
		
		if (platform == Platform.WIN) {
			lChangeTimeJava = changeTime / 10_000 - 11_644_473_600_000L;
		}
		else if (platform == Platform.NIX) {
			lChangeTimeJava = changeTime * 1_000;
		}
		else if (platform == Platform.MAC) {
			lChangeTimeJava = changeTime * 1_000;
		}
		else {
			// cloud/java
			lChangeTimeJava = changeTime;
		}
		
		return lChangeTimeJava;
	}
	
	public void setChangeTime(final long lChangeTimeJava) {
		this.lChangeTimeJava = lChangeTimeJava;
	}
	
	public long getCreationTimeNative() {
		return creationTime;
	}
	
	public long getCreationTime() {
		// This throws for every platform except WIN, so the NIX, MAC and cloud branches below can
		// never run.
		if (Platform.WIN != platform) {
			throw new RuntimeException("[ChildFile.getCreationTime] value not available");
		}
		
		if (lCreationTimeJava >= 0) {
			return lCreationTimeJava;
		}
		
		if (platform == Platform.WIN) {
			// creation time works with Windows only
			lCreationTimeJava = creationTime / 10_000 - 11_644_473_600_000L;
		}
		else if (platform == Platform.NIX) {
			lCreationTimeJava = creationTime;
		}
		else if (platform == Platform.MAC) {
			lCreationTimeJava = creationTime;
		}
		else {
			// cloud/java
			lCreationTimeJava = creationTime;
		}
		
		return lCreationTimeJava;
	}
	
	public void setCreationTime(final long lCreationTimeJava) {
		this.lCreationTimeJava = lCreationTimeJava;
	}
	
	public long getSize() {		
		return size;
	}
	
	public void setSize(final long size)
	{		
		this.size = size;
	}
	
	public FileSystemObjectType getFileSystemObjectType()
	{
		return fsoType;
	}
	
	public void setFileSystemObjectType(final FileSystemObjectType fsoType)
	{
		this.fsoType = fsoType;
	}

	/**
	 * Check if this file system object is a directory
	 * 
	 * @return true if this file system object is a directory
	 */
	public boolean isDirectory() {
		// null or UNKNOWN means the type is resolved lazily from fileAttributes, and the result is
		// then stored. For CLOUD or JAVA, where there are no attribute bits, the type defaults to
		// FILE.
		if (fsoType == null || FileSystemObjectType.UNKNOWN == fsoType) {
			boolean bDir = false;
			if (platform == Platform.WIN) {
				// Windows reports the directory state as a flag bit. Nix and macOS encode the file
				// type as a value inside the S_IFMT field, so those platforms compare the masked
				// value rather than testing a single bit.
				bDir = (fileAttributes & FILE_ATTRIBUTE_DIRECTORY) == FILE_ATTRIBUTE_DIRECTORY;
			}
			else if (platform == Platform.NIX) {
				bDir = (fileAttributes & FILE_TYPE_MASK) == FILE_TYPE_DIRECTORY;
			}
			else if (platform == Platform.MAC) {
				bDir = (fileAttributes & FILE_TYPE_MASK) == FILE_TYPE_DIRECTORY;
			}
			
			fsoType = bDir ? FileSystemObjectType.DIRECTORY : FileSystemObjectType.FILE; 
		}
		
		return FileSystemObjectType.DIRECTORY == fsoType;
	}

	/**
	 * Check if this file system object is a file, assuming it is a file if it is not a directory 
	 * 
	 * @return true if this file system object is a file
	 */
	public boolean isFile() {
		if (fsoType == null || FileSystemObjectType.UNKNOWN == fsoType) {			
			fsoType = isDirectory() ? FileSystemObjectType.DIRECTORY : FileSystemObjectType.FILE;
		}
		
		return FileSystemObjectType.FILE == fsoType;
	}
	
	/**
	 * On Windows the link state is the value set by setLinkWin. On Nix and macOS it is derived from
	 * the file type bits of the mode.
	 * 
	 * @return true if current file object is a link
	 */
	public boolean isLink() {
		 if (platform == Platform.WIN) {
			return bLinkWin;
		} else if (platform == Platform.NIX) {
			// The whole masked field is compared. S_IFSOCK (0140000) shares bits with S_IFLNK
			// (0120000) and S_IFREG (0100000), so a single-bit test would mistake one type for
			// another.
			return (fileAttributes & FILE_TYPE_MASK) == FILE_TYPE_LINK;
		} else if (platform == Platform.MAC) {
			return (fileAttributes & FILE_TYPE_MASK) == FILE_TYPE_LINK;
		}
		
		return false;
	}
	
	/**
	 * Check if this file system object has a hidden file attribute on Windows
	 * 
	 * @return true if this file system object is hidden
	 */
	public boolean isHidden() {
		return platform == Platform.WIN && (fileAttributes & FILE_ATTRIBUTE_HIDDEN) != 0;
	}

	public void setLinkWin(final boolean bLinkWin) {
		this.bLinkWin = bLinkWin;
	}

	public boolean isEfs()
	{
		if (platform != Platform.WIN) {
			return false;
		}
		
		return (fileAttributes & FILE_ATTRIBUTE_ENCRYPTED) != 0;
	}

	public boolean isOffline()
	{	
		if (platform != Platform.WIN) {
			return false;
		}
		
		return (fileAttributes & FILE_ATTRIBUTE_OFFLINE) != 0;
	}

	public boolean isCompressed()
	{
		if (platform != Platform.WIN) {
			return false;
		}
		
		return (fileAttributes & FILE_ATTRIBUTE_COMPRESSED) != 0;
	}

	public boolean isVirtual()
	{
		if (platform != Platform.WIN) {
			return false;
		}
		
		return (fileAttributes & FILE_ATTRIBUTE_VIRTUAL) != 0;
	}

	public boolean isContentIndexed()
	{		
		if (platform != Platform.WIN) {
			return false;
		}
		
		// The Windows bit marks exclusion from indexing, so the result is the inverse of that bit.
		return (fileAttributes & FILE_ATTRIBUTE_NOT_CONTENT_INDEXED) == 0;
	}

	public boolean isTemporary()
	{		
		if (platform != Platform.WIN) {
			return false;
		}
		
		return (fileAttributes & FILE_ATTRIBUTE_TEMPORARY) != 0;
	}

	public boolean isSparse()
	{
		if (platform != Platform.WIN) {
			return false;
		}
		
		return (fileAttributes & FILE_ATTRIBUTE_SPARSE_FILE) != 0;
	}
	
	/**
	 * A file object is not backupable if its name contains one of the characters U+FFFD, U+FFFE or
	 * U+FFFF. On Windows, offline and recall-on-open/recall-on-data-access files are skipped; on other
	 * native platforms, block devices, char devices, named pipes and sockets are skipped.
	 * 
	 * @return true if this file object can be backed up
	 */
	public boolean isBackupable() {
		// name must not be null here, or a NullPointerException is thrown. The name check runs
		// before the platform checks, so it applies on every platform.
		if (name.contains("\uFFFD") 
				|| name.contains("\uFFFE") 
				|| name.contains("\uFFFF")) {
			return false;
		}
		
		if (platform == Platform.CLOUD || platform == Platform.JAVA) {
			return true;
		}
		
		if (platform == Platform.WIN) {
			return (fileAttributes & (FILE_ATTRIBUTE_RECALL_ON_DATA_ACCESS | FILE_ATTRIBUTE_RECALL_ON_OPEN
					| FILE_ATTRIBUTE_OFFLINE)) == 0;
		}
		
		// This is reached only for NIX and MAC. The JAVA and WIN platforms, which would make these
		// helpers throw, have already returned above.
		return !isBlockDev() && !isCharDev() && !isNamedPipe() && !isSocket();
	}

	public String getPath()
	{
		return new File(parent, name).getPath();
	}
	
	@Override
	public int compareTo(final ChildFile oCompare)
	{
		if (this == oCompare) {
			return 0;
		}
		
		int iResult;
		
		// The sort order is parent, then fsoType by its natural order, then name. Two objects with
		// equal keys compare as 0 even when their other metadata differs, which does not match
		// equals().
		if ((iResult = compare(parent, oCompare.parent)) != 0) {
			return iResult;
		}
		
		if ((iResult = compare(fsoType, oCompare.fsoType)) != 0) {
			return iResult;
		}

		if ((iResult = compare(name, oCompare.name)) != 0) {
			return iResult;
		}

		return 0;
	}

	/**
	 * null sorts before any non-null value, and two nulls compare as equal.
	 */
	protected final <T extends Comparable<T>> int compare(final T oObj, final T oCompare)
	{
		int iResult;
		if (oObj == null) {
			if (oCompare != null) {
				return -1;
			}
		}
		else {
			if (oCompare == null) {
				return 1;
			}
			else {
				if ((iResult = oObj.compareTo(oCompare)) != 0) {
					return iResult;
				}
			}
		}
		return 0;
	}

	/**
	 * Obtain group identifier (GID) of the file
	 */
	public int getGid() {
		// WIN and JAVA do not provide the POSIX stat fields. CLOUD and the native Unix-like
		// platforms return the stored value, which is 0 if it was never set.
		if (Platform.JAVA == platform || Platform.WIN == platform) {
			throw new RuntimeException("[ChildFile.getGid] value not available");
		}
		
		return gid;
	}

	/**
	 * Obtain user identifier (UID) of the file
	 */
	public int getUid() {
		if (Platform.JAVA == platform || Platform.WIN == platform) {
			throw new RuntimeException("[ChildFile.getUid] value not available");
		}
		
		return uid;
	}

	/**
	 * Obtain the mode (file type and permission bits) of the file
	 */
	public int getMode() {
		if (Platform.JAVA == platform || Platform.WIN == platform) {
			throw new RuntimeException("[ChildFile.getMode] value not available");
		}
		
		return fileAttributes;
	}

	/**
	 * Obtain the inode number of the file within a filesystem
	 */
	public long getInode() {
		if (Platform.JAVA == platform || Platform.WIN == platform) {
			throw new RuntimeException("[ChildFile.getInode] value not available");
		}
		
		return ino;
	}

	/**
	 * Obtain the link count of the file
	 */
	public long getNLink() {
		if (Platform.JAVA == platform || Platform.WIN == platform) {
			throw new RuntimeException("[ChildFile.getNLink] value not available");
		}
		
		return nlink;
	}

	/**
	 * Obtain the device ID of the file if it represents a block or char unix device
	 */
	public long getRDev() {
		if (Platform.JAVA == platform || Platform.WIN == platform) {
			throw new RuntimeException("[ChildFile.getRDev] value not available");
		}
		
		return rdev;
	}

	/**
	 * Check if is a named pipe
	 * @return true if this is a named pipe
	 */
	public boolean isNamedPipe() {
		// This throws for WIN and JAVA, so callers must check the platform before calling it, as
		// isBackupable() does.
		if (Platform.JAVA == platform || Platform.WIN == platform) {
			throw new RuntimeException("[ChildFile.isNamedPipe] value not available");
		}
		
		return (fileAttributes & FILE_TYPE_MASK) == FILE_TYPE_FIFO;
	}
	
	/**
	 * Check if is a socket.
	 * @return true if this is a socket
	 */
	public boolean isSocket() {
		if (Platform.JAVA == platform || Platform.WIN == platform) {
			throw new RuntimeException("[ChildFile.isSocket] value not available");
		}
		
		return (fileAttributes & FILE_TYPE_MASK) == FILE_TYPE_SOCKET;
	}
	
	/**
	 * Check if is a block device
	 * @return true if this is a block device
	 */
	public boolean isBlockDev() {
		if (Platform.JAVA == platform || Platform.WIN == platform) {
			throw new RuntimeException("[ChildFile.isBlockDev] value not available");
		}

		return (fileAttributes & FILE_TYPE_MASK) == FILE_TYPE_BLOCK;
	}
	
	/**
	 * Check if is a char device
	 * @return true if this is a char device
	 */
	public boolean isCharDev() {
		if (Platform.JAVA == platform || Platform.WIN == platform) {
			throw new RuntimeException("[ChildFile.isCharDev] value not available");
		}
		
		return (fileAttributes & FILE_TYPE_MASK) == FILE_TYPE_CHAR;
	}
	
	/**
	 * Obtain the preferred blocksize for I/O of the file.
	 */
	public long getBlockSize() {
		if (Platform.JAVA == platform || Platform.WIN == platform) {
			throw new RuntimeException("[ChildFile.getBlockSize] value not available");
		}
		
		return blksize;
	}
	
	/**
	 * Obtain the number of blocks allocated to the file.
	 */
	public long getBlocks() {
		if (Platform.JAVA == platform || Platform.WIN == platform) {
			throw new RuntimeException("[ChildFile.getBlocks] value not available");
		}
		
		return blocks;
	}
	
	@Override
	public boolean equals(final Object o) {
		if (this == o) return true;
		if (!(o instanceof ChildFile)) return false;
    	final ChildFile that = (ChildFile)o;
		// The Java times are compared as the getters give them, so a getter called on only one
		// entry does not make it differ. hashCode uses a subset of the compared fields.
		return fileIndex == that.fileIndex &&
				creationTime == that.creationTime &&
				lastAccessTime == that.lastAccessTime &&
				changeTime == that.changeTime &&
				allocationSize == that.allocationSize &&
				fileAttributes == that.fileAttributes &&
				Objects.equals(parent, that.parent) &&
				Objects.equals(name, that.name) &&
				Objects.equals(fsoType, that.fsoType) &&
				lastModified == that.lastModified &&
				size == that.size &&
				dev == that.dev &&
				ino == that.ino &&
				nlink == that.nlink &&
				uid == that.uid &&
				gid == that.gid &&
				rdev == that.rdev &&
				blksize == that.blksize &&
				blocks == that.blocks &&
				platform == that.platform &&
				(platform == Platform.WIN ? getCreationTime() == that.getCreationTime() : lCreationTimeJava == that.lCreationTimeJava) &&
				getLastAccessTime() == that.getLastAccessTime() &&
				getLastModified() == that.getLastModified() &&
				getChangeTime() == that.getChangeTime();
	}

	@Override
	public int hashCode() {
		return java.util.Objects.hash(parent, name, lastModified, size);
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
}
