/*
 * Holds the metadata of one directory entry as delivered by a platform-specific directory
 * iterator, and interprets it according to osType. One of three setBasic overloads fills the raw
 * fields. The plain one takes the type and timestamp directly, the Windows one takes attribute
 * flags and FILETIME-style times, and the POSIX one takes stat mode bits. osType should be set
 * before the Windows or POSIX overload is called, because both derive the directory/file type
 * through isDirectory, which decodes the attributes by osType. The type, symlink and device
 * queries read fileAttributes differently per platform, getLastModifiedMillis converts and caches
 * the raw time, and instances order by parent path, type and name.
 */
package com.ixdaria.ani.fsutil;

import com.ixdaria.ani.util.ObjectUtil;

import java.io.File;
import java.util.Objects;

/**
 * A representation of a file or directory within a directory.
 */
public class ChildFile implements Comparable
{
    /* POSIX file type bits */
    private static final int S_IFMT   = Integer.parseInt("0170000", 8); // Mask for file type
    /**
     * Type constants are compared against mode & S_IFMT, never tested as single bits: a mode of
     * octal 040755 masks to 040000, which equals S_IFDIR, while 0120777 masks to 0120000, which
     * equals S_IFLNK.
     */
    private static final int S_IFLNK  = Integer.parseInt("0120000", 8); // Symbolic link
    private static final int S_IFDIR  = Integer.parseInt("0040000", 8); // Directory
    private static final int S_IFREG  = Integer.parseInt("0100000", 8); // Regular file

    // Masks used to determine multi-platform file type
    private static final int S_IFSOCK = Integer.parseInt("0140000", 8); // socket (supported on *NIX & MAC)
    /**
     * S_IFIFO, S_IFBLK and S_IFCHR are read only by the special-file checks that isNameValid uses
     * to reject such entries on NIX and MAC.
     */
    private static final int S_IFIFO  = Integer.parseInt("0010000", 8); // FIFO (named pipe) (supported on *NIX & MAC)
    private static final int S_IFBLK  = Integer.parseInt("0060000", 8); // Block special file (supported on *NIX & MAC)
    private static final int S_IFCHR  = Integer.parseInt("0020000", 8); // Character special file (supported on *NIX & MAC)

    protected int    fileIndex;
    /**
     * Raw times keep the platform's units: the Windows overload stores 100-ns ticks and the POSIX
     * overload stores seconds, which getLastModifiedMillis converts; creationTime is filled only
     * by the Windows overload.
     */
    protected long   creationTime;
    protected long   accessTime;
    protected long   changeTime; // This value is applicable cross-platform.
    protected long   allocationSize;
    /**
     * Holds Windows attribute flags or POSIX mode bits, depending on which setBasic overload
     * filled it; osType decides which reading the query methods apply.
     */
    protected int    fileAttributes; // This value is applicable cross-platform.
    protected String parentPath;
    protected String name;
    /**
     * Null or UNKNOWN means the type is not decided yet; isDirectory and isFile then derive it
     * from fileAttributes and store it.
     */
    protected FsoType fsoType;
    protected long   lastModified; // This value is applicable cross-platform.
    protected long   size;         // This value is applicable cross-platform
    protected long   usedBlocks;
    protected long   blockSize;
    protected int    owner;
    protected int    group;
    protected int    linkCount;
    protected long   rdev;
    protected long   inode;
    protected long   device;

    /**
     * With the default CLOUD, times pass through unchanged, an undecided type falls back to FILE,
     * and isSymlink and isEncrypted both report false.
     */
    protected OsType osType = OsType.CLOUD;
    protected long   creationTimeMillis = -1;
    protected long   accessTimeMillis = -1;
    /**
     * -1 marks the value as not computed; getLastModifiedMillis fills it on the first call and
     * returns the stored value afterwards.
     */
    protected long   lastModifiedMillis = -1;
    protected long   changeTimeMillis = -1;
    /**
     * Consulted only when osType is WIN, where FolderIteratorWin sets it after reading the reparse
     * tag; NIX and MAC decide from the mode bits instead.
     */
    protected boolean symlink = false;

    /**
     * For callers that already know the type; fileAttributes is left untouched (0 on a fresh
     * object), so attribute-based queries see that value.
     */
    public void setBasic(String sName, FsoType iFsoType, long lLastModifiedTime, long lSize)
    {
        this.name          = sName;
        this.fsoType       = iFsoType;
        this.lastModified  = lLastModifiedTime;
        this.size          = lSize;
    }
    /**
     * Used by FolderIteratorWin.
     * On Windows, not all attributes are available. Some other attributes will need to be retrieved through
     * other means.
     */
    public void setBasic(String sName,
                         int    iFileIndex,
                         long   lCreationTime,
                         long   lAccessTime,
                         long   lLastModified,
                         long   lChangeTime,
                         long   lSize,
                         long   lAllocSize,
                         int    iAttribs)
    {
        this.name           = sName;
        this.fileIndex      = iFileIndex;
        this.creationTime   = lCreationTime;
        this.accessTime     = lAccessTime;
        this.lastModified   = lLastModified;
        this.changeTime     = lChangeTime;
        this.size           = lSize;
        this.allocationSize = lAllocSize;
        this.fileAttributes = iAttribs;
        // The type is derived from iAttribs only while fsoType is null or UNKNOWN, and only as a
        // directory when osType is already WIN and bit 0x10 is set; an object whose type is
        // already set keeps it.
        this.fsoType        = (isDirectory()) ? FsoType.DIRECTORY : FsoType.FILE;
    }

    /**
     * Sets the attributes of an entry on a POSIX platform; iAttribs holds the file mode bits.
     */
    public void setBasic(String sName,
                         long   lUsedBlocks,
                         long   lBlockSize,
                         int    iAttribs,
                         int    iOwner,
                         int    iGroup,
                         int    iLinkCount,
                         long   lRdevCount,
                         long   lSize,
                         long   lInode,
                         long   lDevice,
                         long   lAccessTime,
                         long   lLastModified,
                         long   lChangeTime)
    {
        this.name           = sName;
        this.usedBlocks     = lUsedBlocks;
        this.blockSize      = lBlockSize;
        this.fileAttributes = iAttribs;
        this.owner          = iOwner;
        this.group          = iGroup;
        this.linkCount      = iLinkCount;
        this.rdev           = lRdevCount;
        this.size           = lSize;
        this.inode          = lInode;
        this.device         = lDevice;
        this.accessTime     = lAccessTime;
        this.lastModified   = lLastModified;
        this.changeTime     = lChangeTime;
        // As in the Windows overload, derivation happens only while fsoType is null or UNKNOWN,
        // and only with osType NIX or MAC does a mode such as octal 040755 give DIRECTORY; under
        // any other osType the entry becomes FILE.
        this.fsoType        = (isDirectory()) ? FsoType.DIRECTORY : FsoType.FILE;
    }

    public void setParentPath(String sParentPath)
    {
        this.parentPath = sParentPath;
    }

    public void setOsType(OsType iOsType)
    {
    	this.osType = iOsType;
    }

    public String getName()
    {
        return this.name;
    }

    public long getLastModifiedMillis()
    {
        // A result before 1970 is negative, so it never counts as cached and is recomputed on each
        // call.
        if(this.lastModifiedMillis >= 0)
        {
            return this.lastModifiedMillis;
        }
        else if(this.osType == OsType.WIN)
        {
            // Windows times count 100-ns ticks from 1601: dividing by 10000 gives milliseconds,
            // and subtracting the 11644473600000 ms offset moves them to the Unix epoch, so
            // 116444736000000000 becomes 0.
            this.lastModifiedMillis = (this.lastModified/10000) - 11644473600000L;
        }
        else if(this.osType == OsType.NIX)
        {
            // NIX and MAC times are whole seconds, so 90 becomes 90000 ms and no sub-second part
            // exists.
            this.lastModifiedMillis = this.lastModified*1000L;
        }
        else if(this.osType == OsType.MAC)
        {
            this.lastModifiedMillis = this.lastModified*1000L;
        }
        else
        {
            // CLOUD and JAVA times are taken as already in milliseconds.
            this.lastModifiedMillis = this.lastModified;
        }
        return this.lastModifiedMillis;
    }

    public long getChangeTime()
    {
        return this.changeTime;
    }

    public long getSize()
    {
        return this.size;
    }

    public void setFsoType(FsoType iFsoType)
    {
        this.fsoType = iFsoType;
    }

    /**
     * Resolves and stores fsoType on the first call when it is undecided, so later calls return
     * the stored type even if fileAttributes changes afterwards.
     */
    public boolean isDirectory()
    {
        if(this.fsoType == null || FsoType.UNKNOWN == this.fsoType)
        {
            boolean bIsDir = false;

            if (this.osType == OsType.WIN) // Windows
            {
                // 0x10: directory attribute
                bIsDir = ((this.fileAttributes & 0x10) == 16);
            }
            else if (this.osType == OsType.NIX) // Posix compatible system
            {
                bIsDir = ((this.fileAttributes & S_IFMT) == S_IFDIR);
            }
            else if (this.osType == OsType.MAC) // Mac
            {
                bIsDir = ((this.fileAttributes & S_IFMT) == S_IFDIR);
            }

            // CLOUD and JAVA have no attribute decoding, so an undecided entry on them becomes
            // FILE.
            this.fsoType = (bIsDir) ? FsoType.DIRECTORY : FsoType.FILE;
        }
        return FsoType.DIRECTORY == this.fsoType;
    }

    /**
     * Delegates the undecided case to isDirectory; for any stored type other than FILE the result
     * is false.
     */
    public boolean isFile()
    {
        if(this.fsoType == null || FsoType.UNKNOWN == this.fsoType)
        {
            this.fsoType = (isDirectory()) ? FsoType.DIRECTORY : FsoType.FILE;
        }
        return FsoType.FILE == this.fsoType;
    }

    /**
     * Windows relies on the flag set through setSymlink; NIX and MAC decide from the masked mode
     * bits alone; every other osType reports false.
     */
    public boolean isSymlink()
    {
        boolean bIsSymlink = false;
        if (this.osType == OsType.WIN)
        {
            bIsSymlink = this.symlink;
        }
        else if (this.osType == OsType.NIX)
        {
            bIsSymlink = ((this.fileAttributes & S_IFMT) == S_IFSOCK) ||
                         ((this.fileAttributes & S_IFMT) == S_IFLNK);
        }
        else if (this.osType == OsType.MAC)
        {
            bIsSymlink = ((this.fileAttributes & S_IFMT) == S_IFSOCK) ||
                         ((this.fileAttributes & S_IFMT) == S_IFLNK);
        }

        return bIsSymlink;
    }

    public void setSymlink(boolean bSymlink)
    {
        this.symlink = bSymlink;
    }

    public boolean isEncrypted()
    {
        // The encrypted attribute (0x4000) is only available on Windows.
        if (this.osType != OsType.WIN)
        {
            return false;
        }
        return (this.fileAttributes & 0x4000) != 0;
    }

    public boolean isNameValid()
    {
        // Names containing U+FFFD, U+FFFE or U+FFFF are rejected before any platform check; name
        // must be non-null, or contains throws NullPointerException.
        if (this.name.contains("\ufffd") || this.name.contains("\ufffe") || this.name.contains("\uffff"))
        {
            return false;
        }
        if (this.osType == OsType.CLOUD || this.osType == OsType.JAVA)
        {
            return true;
        }
        else if(this.osType == OsType.WIN)
        {
            // offline, recall-on-open and recall-on-data-access attributes
            int i = this.fileAttributes & 0x441000;
            if (i != 0)
            {
                return false;
            }
        }
        else // NIX or MAC
        {
            // Only osTypes other than CLOUD, JAVA and WIN reach this branch, which matters because
            // the special-file checks throw for JAVA and WIN.
            if (isBlockDevice() || isCharDevice() || isNamedPipe() || isSocket())
            {
                return false;
            }
        }
        return true;
    }

    public String getPath2()
    {
        // java.io.File joins the two parts with the platform separator; a null parentPath yields
        // just the name.
        return new File(this.parentPath, this.name).getPath();
    }

    /**
     * Orders by parentPath, then fsoType in enum declaration order, then name, with nulls first at
     * each step. Other fields are ignored, so entries differing only in size or times compare as 0
     * while equals reports them unequal. A null argument throws NullPointerException.
     */
    public int compareChildFiles(ChildFile cf)
    {
        if (this == cf) return 0;

        int iCompare;
        if ((iCompare = compareNullable(this.parentPath, cf.parentPath)) != 0) return iCompare;
        if ((iCompare = compareNullable(this.fsoType, cf.fsoType)) != 0) return iCompare;
        if ((iCompare = compareNullable(this.name, cf.name)) != 0) return iCompare;

        return 0;
    }

    /**
     * A null sorts before any value and two nulls are equal; otherwise the natural ordering's
     * result is returned as is, so values other than -1 and 1 can appear.
     */
    protected final int compareNullable(Comparable o1, Comparable o2)
    {
        if (o1 == null)
        {
            if (o2 == null) return 0;
            return -1;
        }
        else if (o2 == null)
        {
            return 1;
        }

        int iCmp;
        if ((iCmp = o1.compareTo(o2)) != 0) return iCmp;
        return 0;
    }

    /**
     * Each of the four special-file checks throws RuntimeException for JAVA and WIN. For every
     * other osType, CLOUD included, it compares fileAttributes masked by S_IFMT with one type
     * constant, so a CLOUD entry with attributes 0 reports false.
     */
    public boolean isNamedPipe()
    {
        if (OsType.JAVA != this.osType && OsType.WIN != this.osType)
        {
            return (this.fileAttributes & S_IFMT) == S_IFIFO;
        }
        throw new RuntimeException("[ChildFile.isNamedPipe] value not available");
    }

    public boolean isSocket()
    {
        if (OsType.JAVA != this.osType && OsType.WIN != this.osType)
        {
            return (this.fileAttributes & S_IFMT) == S_IFSOCK;
        }
        throw new RuntimeException("[ChildFile.isSocket] value not available");
    }

    public boolean isBlockDevice()
    {
        if (OsType.JAVA != this.osType && OsType.WIN != this.osType)
        {
            return (this.fileAttributes & S_IFMT) == S_IFBLK;
        }
        throw new RuntimeException("[ChildFile.isBlockDev] value not available");
    }

    public boolean isCharDevice()
    {
        if (OsType.JAVA != this.osType && OsType.WIN != this.osType)
        {
            return (this.fileAttributes & S_IFMT) == S_IFCHR;
        }
        throw new RuntimeException("[ChildFile.isCharDev] value not available");
    }

    /**
     * Compares every field except the lazy millisecond caches, which derive from the raw times and
     * osType. hashCode uses a subset of the compared fields.
     */
    @Override
    public boolean equals(Object obj)
    {
        if( this == obj)
        {
            return true;
        }

        if ( !(obj instanceof ChildFile) )
        {
            return false;
        }

        ChildFile oChildFile = (ChildFile)obj;

        if( this.fileIndex            == oChildFile.fileIndex &&
                this.creationTime     == oChildFile.creationTime &&
                this.accessTime       == oChildFile.accessTime &&
                this.changeTime       == oChildFile.changeTime &&
                this.allocationSize   == oChildFile.allocationSize &&
                this.fileAttributes   == oChildFile.fileAttributes &&
                ObjectUtil.isEqual((Object)this.parentPath, (Object)oChildFile.parentPath) &&
                ObjectUtil.isEqual((Object)this.name, (Object)oChildFile.name) &&
                ObjectUtil.isEqual(this.fsoType, oChildFile.fsoType) &&
                this.lastModified     == oChildFile.lastModified &&
                this.size             == oChildFile.size &&
                this.usedBlocks       == oChildFile.usedBlocks &&
                this.blockSize        == oChildFile.blockSize &&
                this.owner            == oChildFile.owner &&
                this.group            == oChildFile.group &&
                this.linkCount        == oChildFile.linkCount &&
                this.rdev             == oChildFile.rdev &&
                this.inode            == oChildFile.inode &&
                this.device           == oChildFile.device &&
                this.osType           == oChildFile.osType
          )
        {
            return true;
        }

        return false;
    }

    @Override
    public int hashCode()
    {
        // Each hashed field is also compared by equals, so equal objects always hash alike.
        return Objects.hash(this.parentPath, this.name, this.lastModified, this.size);
    }

    @Override
    public String toString()
    {
        return "ChildFile{" +
                "fileAttributes=" + fileAttributes +
                ", name='" + name + '\'' +
                ", fsoType=" + fsoType +
                ", lastModified=" + lastModified +
                ", size=" + size +
                '}';
    }

    @Override
    public int compareTo(Object o)
    {
        // The parameter is a raw Object, so a non-ChildFile argument fails with
        // ClassCastException.
        return compareChildFiles((ChildFile)o);
    }
} // end ChildFile class.
