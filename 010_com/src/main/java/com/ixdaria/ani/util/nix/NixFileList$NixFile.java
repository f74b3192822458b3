/*
 * Describes one UNIX file-system entry for a file list, adding owner uid, group gid and mode bits
 * to FileInfo and classifying the entry into a single byte type code. The full constructor asks
 * the shared NixFileList.nixUtil what kind of entry the path is, and the boolean-link constructor
 * then replaces that type with the link code when the link target can be read, so the link check
 * wins over the earlier ones. The is* queries and getLinkType all read that one code: 0 directory,
 * 2 file, 33 link, 34 named pipe, 35 socket, 36 block device, 37 character device.
 */
package com.ixdaria.ani.util.nix;

import com.ixdaria.ani.util.FileInfo;
import com.ixdaria.ani.util.FileUtil;

import java.io.File;
import java.io.IOException;

public class NixFileList$NixFile extends FileInfo
{
    private int uid;

    private int gid;

    private int mode;

    public NixFileList$NixFile(String path, boolean isDir, boolean isLink, long lastModified, long fileSize)
    {
            // Owner, group and mode are not known here, so each is passed as -1.
            this(path, -1, -1, -1, isDir, isLink, lastModified, fileSize);
    }

    public NixFileList$NixFile(String path, int uid, int gid, int mode, boolean isDir, boolean isLink, long lastModified, long fileSize)
    {
            // Starts as type 2 with no link name; the link handling below runs only after the
            // native type checks in the delegated constructor have finished.
            this(path, uid, gid, mode, isDir, (byte) 2, lastModified, fileSize, "");

            if (isLink)
            {
                    String linkTarget = "";

                    try
                    {
                            // If reading the target throws, the empty catch keeps the type from
                            // the native checks and leaves linkTarget as it was.
                            linkTarget = FileUtil.getLinkTarget(path);
                            // A link whose target can be read is recorded as a link with both
                            // target flags cleared, even when the checks above found a directory
                            // or a device.
                            type = 33;
                            this.linkTarget = linkTarget;
                            isTargetDir = false;
                            isTargetFile = false;
                    }
                    catch (Exception e)
                    {

                    }
            }
    }

    public NixFileList$NixFile(String path, int uid, int gid, int mode, boolean isDir, byte linkType, long lastModified, long fileSize, String linkName)
    {
            super(path, isDir, !isDir, lastModified, fileSize, linkType, lastModified, linkName);

            this.uid = uid;
            this.gid = gid;
            this.mode = mode;

            try
            {
                    // the native checks may still raise an IOException through JNI
                    if (false)
                    {
                            throw (IOException) null;
                    }
                    // The checks run in this order and the first match sets the type. An entry
                    // that matches none of them keeps whatever type it already had.
                    if (NixFileList.nixUtil.isFileANamedPipe(path))
                    {
                            type = 34;
                            isTargetDir = false;
                            isTargetFile = true;
                    }
                    else if (NixFileList.nixUtil.isFileASocket(path))
                    {
                            type = 35;
                            isTargetDir = false;
                            isTargetFile = true;
                    }
                    else if (NixFileList.nixUtil.isFileABlockDev(path))
                    {
                            type = 36;
                            isTargetDir = false;
                            isTargetFile = true;
                    }
                    else if (NixFileList.nixUtil.isFileACharDev(path))
                    {
                            type = 37;
                            isTargetDir = false;
                            isTargetFile = true;
                    }
                    else if (NixFileList.nixUtil.isFileADir(path))
                    {
                            type = 0;
                            isTargetDir = true;
                            isTargetFile = false;
                    }
            }
            catch (IOException e)
            {
                    // The checked IOException is wrapped so that the constructors need no throws
                    // clause.
                    throw new RuntimeException("[NixFileList.NixFile.init]", e);
            }
    }

    @Override
    public String getPath()
    {
            return path;
    }

    public void setPath(String path)
    {
            this.path = path;
    }

    public int getUID()
    {
            return uid;
    }

    public void setUID(int uid)
    {
            this.uid = uid;
    }

    public int getGUID()
    {
            return gid;
    }

    public void setGUID(int guid)
    {
            this.gid = guid;
    }

    public int getMode()
    {
            return mode;
    }

    public void setMode(int mode)
    {
            this.mode = mode;
    }

    @Override
    public boolean isDir()
    {
            return type == 0;
    }

    @Override
    public boolean isFile()
    {
            return type == 2;
    }

    /**
     * When isDir is true, also sets the type to directory, which overwrites a link type for a link entry.
     */
    public void setDir(boolean isDir)
    {
            // Passing false clears only the flag and keeps the current type code.
            this.isTargetDir = isDir;
            if (isDir)
                    type = 0;
    }

    @Override
    public boolean isLink()
    {
            return type == 33;
    }

    @Override
    public long getSize()
    {
            return this.size;
    }

    public void setSize(long size)
    {
            this.size = size;
    }

    @Override
    public long getLastModified()
    {
            return this.lastModified;
    }

    @Override
    public long getActualFileSize()
    {
            // Returns the same value as getSize, because no separate on-disk size is kept here.
            return this.size;
    }

    @Override
    public boolean setLastModified(long lastModified)
    {
            this.lastModified = lastModified;

            // Only the field changes, so this reports success on every call and writes nothing to
            // disk.
            return true;
    }

    @Override
    public byte getLinkType()
    {
            // Returns the whole type code, not only link kinds: a named pipe gives 34 and a plain
            // file gives 2.
            return type;
    }

    public void setType(byte type)
    {
            this.type = type;
    }

    @Override
    public String getCanonicalPath()
    {
            // A link with a stored target resolves to that target, which may be relative. Any
            // other entry resolves to its own path.
            if ("".equals(FileSystemObjectTargetPath()))
                    return this.path;
            else
                    return linkTarget;
    }

    @Override
    public String FileSystemObjectTargetPath()
    {
            // Normalizes a null target to an empty one in the field itself, so later reads also
            // see the normalized value.
            if (linkTarget == null)
                    linkTarget = "";
            return linkTarget;
    }

    @Override
    public String getFilePermission()
    {
            String secCtx = "";

            try
            {
                    // Any failure, even an Error, is swallowed and leaves the context empty, so
                    // the permission string is still built.
                    secCtx = NixFileList.nixUtil.getSecurityContext(this.path);
            }
            catch (Throwable e)
            {
            }
            // The fields are joined without separators; for gid 100, uid 0 and mode 420 the result
            // is OS=LINGID=100UID=0SD=420.
            String permission = "OS=LINGID=" + this.gid + "UID=" + this.uid + "SD=" + this.mode;

            if (!"".equals(secCtx))
            {
                    // The SC part is appended only when a non-empty security context came back.
                    permission += "SC=" + secCtx;
            }
            return (permission);
    }

    /**
     * Compares the NixFile with another NixFile by path.
     * 
     * @param anotherFile
     *            File to compare with
     * 
     * @return 0 if the other file is null or two File has same path, positive integer if current File has path alphabetically larger, negative integer if current
     *         File has path alphabetically smaller
     */
    public int compareTo(NixFileList$NixFile anotherFile)
    {
            if (anotherFile == null)
                    return 0;
            else
                    return this.path.compareTo(anotherFile.path);
    }

    public String getSecurityContext()
    {
            return "";
    }

    public void setSecurityContext(String securityContext)
    {
    }

    @Override
    public int compareTo(File file)
    {
            // Compares the path strings only, so no file-system lookup takes place; a null
            // argument counts as equal.
            if (file == null)
                    return 0;
            else
                    return this.path.compareTo(file.getPath());
    }

    @Override
    public boolean isNamedPipe()
    {
            return type == 34;
    }

    @Override
    public boolean isSocket()
    {
            return type == 35;
    }

    @Override
    public boolean isBlockDev()
    {
            return type == 36;
    }

    @Override
    public boolean isCharDev()
    {
            return type == 37;
    }

    public boolean isLinkTargetDirType()
    {
            // targetType is inherited and never assigned in this class. It uses the same codes as
            // type, plus 1 for the broken case tested below.
            return targetType == 0;
    }

    public boolean isLinkTargetFileType()
    {
            return targetType == 2;
    }

    public boolean isLinkTargetLinkType()
    {
            return targetType == 33;
    }

    public boolean isLinkTargetNamedPipeType()
    {
            return targetType == 34;
    }

    public boolean isLinkTargetBrokenType()
    {
            return targetType == 1;
    }
}
