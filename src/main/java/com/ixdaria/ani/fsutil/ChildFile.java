/*
 * Holds the metadata of one directory entry read from Windows, Unix-like, Mac, cloud or plain Java
 * listings, with the platform field deciding how the raw numbers are read. One of three setBasic
 * overloads fills it. The Windows form stores attribute bits and FILETIME times. The stat form
 * stores the mode word in the same fileAttributes field, plus inode, owner and block data. The
 * short form sets only name, type, time and size. Time getters convert the native value to Java
 * milliseconds on first use and keep the result, so platform must be set before they are called,
 * and entries sort by parent, type and name.
 */
package com.ixdaria.ani.fsutil;

import com.ixdaria.ani.NoObfuscation;
import com.ixdaria.ani.db.tmp.Column;
import com.ixdaria.ani.util.Objects;

import java.io.File;

@NoObfuscation
public class ChildFile
  implements Comparable<ChildFile>
{
  /**
   * Windows attribute bits, tested against fileAttributes only when platform is WIN; a word such
   * as 0x0011 carries both READONLY and DIRECTORY.
   */
  public static final int FILE_ATTRIBUTE_READONLY = 0x0001;
  public static final int FILE_ATTRIBUTE_HIDDEN = 0x0002;
  public static final int FILE_ATTRIBUTE_SYSTEM = 0x0004;

  public static final int FILE_ATTRIBUTE_DIRECTORY = 0x0010;
  public static final int FILE_ATTRIBUTE_ARCHIVE = 0x0020;
  public static final int FILE_ATTRIBUTE_DEVICE = 0x0040;
  public static final int FILE_ATTRIBUTE_NORMAL = 0x0080;

  public static final int FILE_ATTRIBUTE_TEMPORARY = 0x0100;
  public static final int FILE_ATTRIBUTE_SPARSE_FILE = 0x0200;
  public static final int FILE_ATTRIBUTE_REPARSE_POINT = 0x0400;
  public static final int FILE_ATTRIBUTE_COMPRESSED = 0x0800;

  public static final int FILE_ATTRIBUTE_OFFLINE = 0x1000;
  public static final int FILE_ATTRIBUTE_NOT_CONTENT_INDEXED = 0x2000;
  public static final int FILE_ATTRIBUTE_ENCRYPTED = 0x4000;
  public static final int FILE_ATTRIBUTE_VIRTUAL = 0x00010000;

  public static final int FILE_ATTRIBUTE_RECALL_ON_OPEN = 0x00040000;
  public static final int FILE_ATTRIBUTE_RECALL_ON_DATA_ACCESS = 0x00400000;

  public static final int IO_REPARSE_TAG_MOUNT_POINT = 0xA0000003;
  public static final int IO_REPARSE_TAG_SYMLINK = 0xA000000C;

  /**
   * stat link on NIX
   */
  private static final int FILE_TYPE_MASK = 0170000 & Integer.MAX_VALUE;
  /**
   * Octal stat mode values: masking the mode with FILE_TYPE_MASK keeps only the file-type bits,
   * e.g. 0100644 & 0170000 gives 0100000, which equals FILE_TYPE_REGULAR. The & with
   * Integer.MAX_VALUE leaves these positive values unchanged.
   */
  private static final int FILE_TYPE_LINK = 0120000 & Integer.MAX_VALUE;

  /**
   * stat file on NIX
   */
  private static final int FILE_TYPE_DIRECTORY = 0040000 & Integer.MAX_VALUE;
  private static final int FILE_TYPE_REGULAR = 0100000 & Integer.MAX_VALUE;

  private static final int FILE_TYPE_SOCKET = 0140000 & Integer.MAX_VALUE;
  private static final int FILE_TYPE_FIFO = 0010000 & Integer.MAX_VALUE;

  private static final int FILE_TYPE_BLOCK = 0060000 & Integer.MAX_VALUE;
  private static final int FILE_TYPE_CHAR = 0020000 & Integer.MAX_VALUE;

  /**
   * Fields filled by the Windows setBasic; fileAttributes is shared and holds the stat mode
   * instead when the stat setBasic fills the entry.
   */
  @Column
  protected int fileIndex;
  @Column
  protected long creationTime;
  @Column
  protected long lastAccessTime;
  @Column
  protected long changeTime;
  @Column
  protected long allocationSize;
  @Column
  protected int fileAttributes;

  @Column
  protected String parent;
  @Column
  protected String name;
  @Column
  protected FileSystemObjectType fsoType;
  @Column
  protected long lastModified;
  @Column
  protected long size;

  /**
   * Stat fields, filled only by the stat form of setBasic; on WIN and JAVA their getters throw
   * instead of returning them.
   */
  @Column
  protected long dev;
  @Column
  protected long ino;
  @Column
  protected int nlink;
  @Column
  protected int uid;
  @Column
  protected int gid;
  @Column
  protected long rdev;
  @Column
  protected long blksize;
  @Column
  protected long blocks;

  /**
   * Defaults to CLOUD, so until it is changed the time getters return the native values unchanged
   * and every Windows attribute check gives false.
   */
  @Column
  protected Platform platform = Platform.CLOUD;

  /**
   * Cached Java-millisecond times. Any negative value counts as not yet computed, so the getters
   * recompute from the native field, and a setter given a negative value has no lasting effect.
   */
  protected long lCreationTimeJava = -1;
  protected long lLastAccessTimeJava = -1;
  protected long lLastModifiedJava = -1;
  protected long lChangeTimeJava = -1;

  /**
   * Link flag for WIN entries, set only through setLinkWin and the copy constructor; isLink reads
   * nothing else there.
   */
  protected boolean bLinkWin = false;

  // for cloud
  public ChildFile() {

  }

  // for folder
  public ChildFile(String parent) {
    // Only the parent is set; name stays null, so getPath and isBackupable need setName or a
    // setBasic call first.
    this.parent = parent;
  }

  public ChildFile(String parent, String name, FileSystemObjectType fsoType, long lastModified, long size) {
    this.parent = parent;
    // The type is taken as given, so isDirectory derives it from attributes later only if it is
    // null or UNKNOWN.
    setBasic(name, fsoType, lastModified, size);
  }

  /**
   * Copies platform and cached Java times first, then runs all three setBasic overloads, which
   * between them cover every stored field. Because the first call sets fsoType, the later two keep
   * it; only a null or UNKNOWN source type gets derived, using the already-copied platform.
   */
  public ChildFile(ChildFile r_File) {
    this.parent = r_File.parent;
    this.platform = r_File.platform;
    this.bLinkWin = r_File.bLinkWin;
    this.lCreationTimeJava = r_File.lCreationTimeJava;
    this.lLastAccessTimeJava = r_File.lLastAccessTimeJava;
    this.lLastModifiedJava = r_File.lLastModifiedJava;
    this.lChangeTimeJava = r_File.lChangeTimeJava;
    this.setBasic(r_File.name, r_File.fsoType, r_File.lastModified, r_File.size);
    this.setBasic(r_File.name, r_File.fileIndex, r_File.creationTime, r_File.lastAccessTime, r_File.lastModified, r_File.changeTime, r_File.size, r_File.allocationSize, r_File.fileAttributes);
    this.setBasic(r_File.name, r_File.dev, r_File.ino, r_File.fileAttributes, r_File.nlink, r_File.uid, r_File.gid, r_File.rdev, r_File.size, r_File.blksize, r_File.blocks, r_File.lastAccessTime, r_File.lastModified, r_File.changeTime);
  }

  @NoObfuscation
  public void setBasic(String name, FileSystemObjectType fsoType, long lastModified, long size) {
    this.name = name;
    this.fsoType = fsoType;
    this.lastModified = lastModified;
    this.size = size;
  }

  @NoObfuscation
  public void setBasic(String name, int fileindex, long creationtime, long lastaccesstime, long lastmodifiedtime, long changetime, long size, long fileallocationsize, int fileattributes) {
    this.name = name;
    this.fileIndex = fileindex;
    this.creationTime = creationtime;
    this.lastAccessTime = lastaccesstime;
    this.lastModified = lastmodifiedtime;
    this.changeTime = changetime;
    this.size = size;
    this.allocationSize = fileallocationsize;
    this.fileAttributes = fileattributes;
    // isDirectory derives the type from the attributes only when fsoType is still null or UNKNOWN,
    // so an entry that already has a type keeps it. Platform should be set before this call, since
    // derivation reads it.
    this.fsoType = (isDirectory() ? FileSystemObjectType.DIRECTORY : FileSystemObjectType.FILE);
  }

  @NoObfuscation
  public void setBasic(String name, long dev, long ino, int mode, int nlink, int uid, int gid, long rdev, long size, long blocksize, long blocks, long lastaccesstime, long lastmodifiedtime, long changetime) {
    this.name = name;
    this.dev = dev;
    this.ino = ino;
    // The stat mode word goes into fileAttributes, so the stat-type checks and getMode read the
    // same field the Windows checks use.
    this.fileAttributes = mode;
    this.nlink = nlink;
    this.uid = uid;
    this.gid = gid;
    this.rdev = rdev;
    this.size = size;
    this.blksize = blocksize;
    this.blocks = blocks;
    this.lastAccessTime = lastaccesstime;
    this.lastModified = lastmodifiedtime;
    this.changeTime = changetime;
    this.fsoType = (isDirectory() ? FileSystemObjectType.DIRECTORY : FileSystemObjectType.FILE);
  }

  public String getParent() {
    return this.parent;
  }

  public void setParent(String parent) {
    this.parent = parent;
  }

  public Platform getPlatform() {
    return this.platform;
  }

  public void setPlatform(Platform platform) {
    this.platform = platform;
  }

  public String getName() {
    return this.name;
  }

  public void setName(String name) {
    this.name = name;
  }

  /**
   * Get last modified time from underlying OS
   * <ul>
   * <li>Windows: 100-nanosecond intervals since 1601-01-01</li>
   * <li>*NIX: seconds since 1970-01-01</li>
   * <li>Cloud: always millisec since 1970-01-01</li>
   * </ul>
   */
  public long getLastModifiedNative() {
    return this.lastModified;
  }

  /**
   * get value in java
   */
  public long getLastModified() {
    // Returns the cached value if present. On WIN a FILETIME of 116444736000000000 divided by
    // 10000 gives 11644473600000 ms since 1601, and subtracting the 1601-to-1970 offset yields 0,
    // the Java epoch. NIX and MAC seconds are multiplied by 1000, and any other platform passes
    // the value through.
    if (this.lLastModifiedJava >= 0) return this.lLastModifiedJava;

    // Windows FILETIME to Java milliseconds since 1970-01-01
    if (this.platform == Platform.WIN) this.lLastModifiedJava = this.lastModified / (10 * 1000) - 11644473600000l;
    else if (this.platform == Platform.NIX) this.lLastModifiedJava = this.lastModified * 1000;
    else if (this.platform == Platform.MAC) this.lLastModifiedJava = this.lastModified * 1000;
    else this.lLastModifiedJava = this.lastModified;

    return this.lLastModifiedJava;
  }

  /**
   * Set last modified time in java milliseconds
   */
  public void setLastModified(long lLastModifiedJava) {
    // The stored value is used only when it is zero or more. The native lastModified stays
    // unchanged, so hashCode and the native comparison in equals still see the old value.
    this.lLastModifiedJava = lLastModifiedJava;
  }

  // -------------------------------------------------------------------
  public long getLastAccessTimeNative() {
    return this.lastAccessTime;
  }

  /**
   * get value in java
   */
  public long getLastAccessTime() {
    if (this.lLastAccessTimeJava >= 0) return this.lLastAccessTimeJava;

    // Same conversion and caching as getLastModified, applied to the access time.
    if (this.platform == Platform.WIN) this.lLastAccessTimeJava = this.lastAccessTime / (10 * 1000) - 11644473600000l;
    else if (this.platform == Platform.NIX) this.lLastAccessTimeJava = this.lastAccessTime * 1000;
    else if (this.platform == Platform.MAC) this.lLastAccessTimeJava = this.lastAccessTime * 1000;
    else this.lLastAccessTimeJava = this.lastAccessTime;

    return this.lLastAccessTimeJava;
  }

  /**
   * Set last access time in java milliseconds
   */
  public void setLastAccessTime(long lLastAccessTimeJava) {
    this.lLastAccessTimeJava = lLastAccessTimeJava;
  }

  // -------------------------------------------------------------------
  public long getChangeTimeNative() {
    return this.changeTime;
  }

  /**
   * get value of java
   */
  public long getChangeTime() {
    if (this.lChangeTimeJava >= 0) return this.lChangeTimeJava;

    // Same conversion and caching as getLastModified, applied to the change time.
    if (this.platform == Platform.WIN) this.lChangeTimeJava = this.changeTime / (10 * 1000) - 11644473600000l;
    else if (this.platform == Platform.NIX) this.lChangeTimeJava = this.changeTime * 1000;
    else if (this.platform == Platform.MAC) this.lChangeTimeJava = this.changeTime * 1000;
    else this.lChangeTimeJava = this.changeTime;

    return this.lChangeTimeJava;
  }

  /**
   * Set change time in java milliseconds
   */
  public void setChangeTime(long lChangeTimeJava) {
    this.lChangeTimeJava = lChangeTimeJava;
  }

  // -------------------------------------------------------------------
  public long getCreationTimeNative() {
    return this.creationTime;
  }

  /**
   * get value in java
   */
  public long getCreationTime() {
    // Only WIN entries get past this check, even when a Java creation time was stored with
    // setCreationTime; on WIN the FILETIME is converted like the other times.
    if (Platform.WIN != this.platform) throw new RuntimeException("[ChildFile.getCreationTime] value not available");

    if (this.lCreationTimeJava >= 0) return this.lCreationTimeJava;

    if (this.platform == Platform.WIN) this.lCreationTimeJava = this.creationTime / (10 * 1000) - 11644473600000l;
    else if (this.platform == Platform.NIX) this.lCreationTimeJava = this.creationTime;
    else if (this.platform == Platform.MAC) this.lCreationTimeJava = this.creationTime;
    else this.lCreationTimeJava = this.creationTime;

    return this.lCreationTimeJava;
  }

  /**
   * Load java CreationTime
   */
  public void setCreationTime(long lCreationTimeJava) {
    this.lCreationTimeJava = lCreationTimeJava;
  }

  // -------------------------------------------------------------------

  public long getSize() {
    return this.size;
  }

  public void setSize(long size) {
    this.size = size;
  }

  public FileSystemObjectType getFileSystemObjectType() {
    return this.fsoType;
  }

  public void setFileSystemObjectType(FileSystemObjectType fsoType) {
    this.fsoType = fsoType;
  }

  public int getFileAttributes() {
    return this.fileAttributes;
  }

  public boolean isDirectory() {
    // Derives and stores the type only when none is known. WIN tests the DIRECTORY attribute bit,
    // NIX and MAC test the stat type bits, and any other platform yields FILE; e.g. WIN attributes
    // 0x0011 give DIRECTORY.
    if (this.fsoType == null || FileSystemObjectType.UNKNOWN == this.fsoType) {
      boolean flag = false;
      if (this.platform == Platform.WIN) flag = (this.fileAttributes & FILE_ATTRIBUTE_DIRECTORY) == FILE_ATTRIBUTE_DIRECTORY;
      else if (this.platform == Platform.NIX) flag = (this.fileAttributes & FILE_TYPE_MASK) == FILE_TYPE_DIRECTORY;
      else if (this.platform == Platform.MAC) flag = (this.fileAttributes & FILE_TYPE_MASK) == FILE_TYPE_DIRECTORY;
      this.fsoType = flag ? FileSystemObjectType.DIRECTORY : FileSystemObjectType.FILE;
    }

    return FileSystemObjectType.DIRECTORY == this.fsoType;
  }

  /**
   * check if file
   */
  public boolean isFile() {
    if (this.fsoType == null || FileSystemObjectType.UNKNOWN == this.fsoType) {
      // Goes through isDirectory so both checks derive the type the same way; the result is true
      // only when the stored type is FILE.
      this.fsoType = (isDirectory() ? FileSystemObjectType.DIRECTORY : FileSystemObjectType.FILE);
    }

    return FileSystemObjectType.FILE == this.fsoType;
  }

  public boolean isLink() {
    // NIX and MAC count symlinks only; on WIN the result comes only from setLinkWin.
    if (this.platform == Platform.WIN) return this.bLinkWin;
    else if (this.platform == Platform.NIX) return ((this.fileAttributes & FILE_TYPE_MASK) == FILE_TYPE_LINK);
    else if (this.platform == Platform.MAC) return ((this.fileAttributes & FILE_TYPE_MASK) == FILE_TYPE_LINK);
    else return false;
  }

  public boolean isHidden() {
    // Only the WIN attribute bit counts as hidden; on other platforms names starting with a dot
    // still give false.
    return (this.platform == Platform.WIN) && ((this.fileAttributes & FILE_ATTRIBUTE_HIDDEN) != 0);
  }

  public void setLinkWin(boolean flag) {
    this.bLinkWin = flag;
  }

  public boolean isEfs() {
    if (this.platform != Platform.WIN) return false;

    return (this.fileAttributes & FILE_ATTRIBUTE_ENCRYPTED) != 0;
  }

  public boolean isOffline() {
    if (this.platform != Platform.WIN) return false;

    return (this.fileAttributes & FILE_ATTRIBUTE_OFFLINE) != 0;
  }

  /**
   * Check if file is compressed
   */
  public boolean isCompressed() {
    if (this.platform != Platform.WIN) return false;

    return (this.fileAttributes & FILE_ATTRIBUTE_COMPRESSED) != 0;
  }

  /**
   * Check if virtual
   */
  public boolean isVirtual() {
    if (this.platform != Platform.WIN) return false;

    return (this.fileAttributes & FILE_ATTRIBUTE_VIRTUAL) != 0;
  }

  public boolean isContentIndexed() {
    if (this.platform != Platform.WIN) return false;

    // Inverted test: the entry counts as indexed when the NOT_CONTENT_INDEXED bit is clear, e.g.
    // attributes 0x2020 give false and 0x0020 give true.
    return (this.fileAttributes & FILE_ATTRIBUTE_NOT_CONTENT_INDEXED) == 0;
  }

  public boolean isTemporary() {
    if (this.platform != Platform.WIN) return false;

    return (this.fileAttributes & FILE_ATTRIBUTE_TEMPORARY) != 0;
  }

  public boolean isSparse() {
    if (this.platform != Platform.WIN) return false;

    return (this.fileAttributes & FILE_ATTRIBUTE_SPARSE_FILE) != 0;
  }

  public boolean isBackupable() {
    // Rejects names containing U+FFFD, U+FFFE or U+FFFF on every platform, and name must be
    // non-null here. WIN entries are also rejected when any recall or offline bit is set.
    if (this.name.contains("\ufffd") || this.name.contains("\ufffe") || this.name.contains("\uffff")) return false;
    // Cloud and Java listings are always backupable
    else if (this.platform == Platform.CLOUD || this.platform == Platform.JAVA) return true;
    else if (this.platform == Platform.WIN) return (this.fileAttributes & (FILE_ATTRIBUTE_RECALL_ON_OPEN | FILE_ATTRIBUTE_RECALL_ON_DATA_ACCESS | FILE_ATTRIBUTE_OFFLINE)) == 0;
    else {// NIX excludes devices, pipes and sockets
      // Reached by NIX, MAC and any platform other than CLOUD, JAVA and WIN; the stat checks throw
      // only for JAVA and WIN, which never get here.
      return !isBlockDev() && !isCharDev() && !isNamedPipe() && !isSocket();
    }
  }

  public String getPath() {
    // java.io.File joins parent and name with the platform separator; a null parent yields just
    // the name.
    File f = new File(this.parent, this.name);
    return f.getPath();
  }

  public int compareTo(ChildFile o) {
    // Orders by parent, then type in enum declaration order, then name, with nulls first. Entries
    // alike in these three compare as 0 even when equals is false, since no other field is
    // consulted.
    if (this == o) return 0;

    int result = 0;

    result = compare(this.parent, o.parent);
    if (result != 0) return result;

    result = compare(this.fsoType, o.fsoType);
    if (result != 0) return result;

    result = compare(this.name, o.name);
    if (result != 0) return result;

    return 0;
  }

  protected final <T extends Comparable<T>> int compare(T t1, T t2) {
    // Null sorts before any value and two nulls count as equal, so entries without a parent or
    // type come first.
    if (t1 == null) {
      if (t2 != null) return -1;
    }
    else if (t2 == null) return 1;
    else {
      int result = t1.compareTo(t2);
      if (result != 0) return result;
    }
    return 0;
  }

  /**
   * get value
   */
  public int getGid() {
    // These stat getters throw for JAVA and WIN; CLOUD entries return whatever was stored, which
    // is zero unless a stat setBasic ran.
    if (Platform.JAVA == this.platform || Platform.WIN == this.platform) throw new RuntimeException("[ChildFile.getGid] value not available");
    return this.gid;
  }

  /**
   * get value
   */
  public int getUid() {
    if (Platform.JAVA == this.platform || Platform.WIN == this.platform) throw new RuntimeException("[ChildFile.getUid] value not available");
    return this.uid;
  }

  /**
   * get value
   */
  public int getMode() {
    if (Platform.JAVA == this.platform || Platform.WIN == this.platform) throw new RuntimeException("[ChildFile.getMode] value not available");
    // Returns fileAttributes, which holds the mode only when the stat setBasic filled it.
    return this.fileAttributes;
  }

  /**
   * get value
   */
  public long getInode() {
    if (Platform.JAVA == this.platform || Platform.WIN == this.platform) throw new RuntimeException("[ChildFile.getInode] value not available");
    return this.ino;
  }

  /**
   * get value
   */
  public long getNLink() {
    if (Platform.JAVA == this.platform || Platform.WIN == this.platform) throw new RuntimeException("[ChildFile.getNLink] value not available");
    return this.nlink;
  }

  /**
   * get value
   */
  public long getRDev() {
    if (Platform.JAVA == this.platform || Platform.WIN == this.platform) throw new RuntimeException("[ChildFile.getRDev] value not available");
    return this.rdev;
  }

  /**
   * check value
   */
  public boolean isNamedPipe() {
    // The type checks mask the mode and compare the whole type field, so a regular file with mode
    // 0100644 matches none of them.
    if (Platform.JAVA == this.platform || Platform.WIN == this.platform) throw new RuntimeException("[ChildFile.isNamedPipe] value not available");
    return (this.fileAttributes & FILE_TYPE_MASK) == FILE_TYPE_FIFO;
  }

  /**
   * check value
   */
  public boolean isSocket() {
    if (Platform.JAVA == this.platform || Platform.WIN == this.platform) throw new RuntimeException("[ChildFile.isSocket] value not available");
    return (this.fileAttributes & FILE_TYPE_MASK) == FILE_TYPE_SOCKET;
  }

  /**
   * check value
   */
  public boolean isBlockDev() {
    if (Platform.JAVA == this.platform || Platform.WIN == this.platform) throw new RuntimeException("[ChildFile.isBlockDev] value not available");
    return (this.fileAttributes & FILE_TYPE_MASK) == FILE_TYPE_BLOCK;
  }

  /**
   * check value
   */
  public boolean isCharDev() {
    if (Platform.JAVA == this.platform || Platform.WIN == this.platform) throw new RuntimeException("[ChildFile.isCharDev] value not available");
    return (this.fileAttributes & FILE_TYPE_MASK) == FILE_TYPE_CHAR;
  }

  /**
   * get value
   */
  public long getBlockSize() {
    if (Platform.JAVA == this.platform || Platform.WIN == this.platform) throw new RuntimeException("[ChildFile.getBlockSize] value not available");
    return this.blksize;
  }

  /**
   * get value
   */
  public long getBlocks() {
    if (Platform.JAVA == this.platform || Platform.WIN == this.platform) throw new RuntimeException("[ChildFile.getBlocks] value not available");
    return this.blocks;
  }

  /**
   * Compares the Java times as the getters give them, so a getter called on only one entry does
   * not make it differ. hashCode uses a subset of the compared fields.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof ChildFile)) return false;
    ChildFile r_File = (ChildFile)o;
    // The time getters called here store their results in both entries, and getCreationTime is
    // called only on WIN because it throws on other platforms.
    return fileIndex == r_File.fileIndex && creationTime == r_File.creationTime && lastAccessTime == r_File.lastAccessTime && changeTime == r_File.changeTime && allocationSize == r_File.allocationSize && fileAttributes == r_File.fileAttributes && Objects.equals(parent, r_File.parent) && Objects.equals(name, r_File.name) && Objects.equals(fsoType, r_File.fsoType) && lastModified == r_File.lastModified && size == r_File.size && dev == r_File.dev && ino == r_File.ino && nlink == r_File.nlink && uid == r_File.uid && gid == r_File.gid && rdev == r_File.rdev && blksize == r_File.blksize && blocks == r_File.blocks && platform == r_File.platform && (platform == Platform.WIN ? getCreationTime() == r_File.getCreationTime() : lCreationTimeJava == r_File.lCreationTimeJava) && getLastAccessTime() == r_File.getLastAccessTime() && getLastModified() == r_File.getLastModified() && getChangeTime() == r_File.getChangeTime();
  }

  @Override
  public int hashCode() {
    // Uses the native lastModified, not the Java value, which stays consistent with equals because
    // equals also compares the native field.
    return java.util.Objects.hash(parent, name, lastModified, size);
  }

  @Override
  public String toString() {
    // Prints the native lastModified and the raw attribute word, not converted values.
    return "ChildFile{" + "fileAttributes=" + this.fileAttributes + ", name='" + this.name + '\'' + ", fsoType=" + this.fsoType + ", lastModified=" + this.lastModified + ", size=" + this.size + '}';
  }
}
