/*
 * Stores one Unix file entry for backup listings, built on FileEntry2, with path, owner ids, mode,
 * size, modification time and a byte type code. The constructors classify the entry through the
 * shared NixFileList.nixUtil: code 2 by default, 34 to 37 for named pipe, socket, block and
 * character device (these marked unsupported), 0 for a directory, and 33 for a link whose target
 * path resolves. Type predicates read that code, while the link-target predicates first call
 * setLinkTargetType and then test linkTargetType. getFilePermission packs group, owner, mode and
 * any security context into one string.
 */
package com.ixdaria.ani.util.nix;

import com.ixdaria.ani.util.FileEntry2;
import com.ixdaria.ani.util.FileLinkUtil;

import java.io.File;
import java.io.IOException;

/**
 * Information class to hold uid, gid, permission mode
 */
public class NixFileList$NixFile extends FileEntry2
{
    private int uid;
    private int guid;
    private int mode;

    public NixFileList$NixFile(String path, boolean isDir, boolean isLink, long size, long lastModified)
    {
        this(path, -1, -1, -1, isDir, isLink, size, lastModified);
    }
    
    public NixFileList$NixFile(String path, int uid, int guid, int mode, boolean isDir, boolean isLink, long size, long lastModified)
    {
        // The special-file and directory checks in the delegated constructor run first, and the
        // link step below then overwrites their result, so a link to a directory ends up as code
        // 33 with dir false.
        this(path, uid, guid, mode, isDir, (byte) 2, size, lastModified, "");
        
        if (isLink)
        {
            String targetPath = "";
            try
            {
                // If the target cannot be resolved, the exception is swallowed and the entry keeps
                // the type from the earlier checks.
                targetPath = FileLinkUtil.getTargetPath(path);
                this.linkType = 33;
                linkTargetPath = targetPath;
                dir = false;
                unsupported = false;
            }
            catch(Exception e){};
        }
    }

    public NixFileList$NixFile(String fileName, int uid, int guid, int mode, boolean isDir, byte linkType, long logicalSize, long lastModified, String linkTargetPath)
    {
        super(fileName, isDir, !isDir, logicalSize, lastModified, linkType, logicalSize, linkTargetPath);
        this.uid = uid;
        this.guid = guid;
        this.mode = mode;

        try
        {
            // The type checks do not declare IOException; this keeps the handler below legal
            if (false)
            {
                throw (IOException) null;
            }
            // The checks run in this order and the first match wins; when none matches, the
            // linkType passed in is kept.
            if (NixFileList.nixUtil.isFileANamedPipe(fileName))
            {
                this.linkType = 34;
                this.dir = false;
                this.unsupported = true;
            }
            else if (NixFileList.nixUtil.isFileASocket(fileName))
            {
                this.linkType = 35;
                this.dir = false;
                this.unsupported = true;
            }
            else if (NixFileList.nixUtil.isFileABlockDev(fileName))
            {
                this.linkType = 36;
                this.dir = false;
                this.unsupported = true;            }
            else if (NixFileList.nixUtil.isFileACharDev(fileName))
            {
                this.linkType = 37;
                this.dir = false;
                this.unsupported = true;
            }
            else if (NixFileList.nixUtil.isFileADir(fileName))
            {
                this.linkType = 0;
                this.dir = true;
                this.unsupported = false;
            }
        }
        catch(IOException ioe)
        {
            throw new RuntimeException("[NixFileList.NixFile.init]", ioe);
        }
    }

    /**
     * Get the full file path.
     *
     * @return full file path
     */
    public String getPath()
    {
        return path;
    }

    public void setPath(String path)
    {
        this.path = path;
    }

    /**
     * Get the UID.
     *
     * @return UID
     */
    public int getUID()
    {
        return uid;
    }

    public void setUID(int uid)
    {
        this.uid = uid;
    }

    /**
     * Get the GUID.
     *
     * @return GUID
     */
    public int getGUID()
    {
        return guid;
    }

    public void setGUID(int guid)
    {
        this.guid = guid;
    }

    /**
     * Get the mode.
     *
     * @return mode
     */
    public int getMode()
    {
        return mode;
    }

    public void setMode(int mode)
    {
        this.mode = mode;
    }

    public boolean isDir()
    {
        // True for a plain directory or for a link whose target is a directory.
        return (linkType==0 || (isLink() && isLinkTargetDirType()));
    }

    public boolean isFile()
    {
        return (linkType==2 ||(isLink() && isLinkTargetFileType()));
    }

    public void setDir(boolean dir)
    {
        this.dir = dir;
        // Setting false leaves the type code alone, so isDir can still return true afterwards.
        if (dir)
            this.linkType = 0;
    }
    
    public boolean isLink()
    {
        return (linkType == 33);
    }
    
    public long getSize()
    {
        return size;
    }
    
    public void setSize(long size)
    {
        this.size = size;
    }

    public long getLastModified()
    {
        return lastModified;
    }

    public long getActualFileSize()
    {
        return size;
    }

    public boolean setLastModified(long lastModified)
    {
        this.lastModified = lastModified;
        // Always reports success.
        return true;
    }

    public byte getLinkType()
    {
        return linkType;
    }

    public void setType(byte type)
    {
        this.linkType = type;
    }

    public String getCanonicalPath()
    {
        // A link returns its target path, any other entry its own path; the call also turns a null
        // target into "".
        if ("".equals(FileSystemObjectTargetPath())) return path;
        return linkTargetPath; 
    }

    public String FileSystemObjectTargetPath()
    {
        if(linkTargetPath==null) linkTargetPath="";
        return linkTargetPath;
    }


    public String getFilePermission()
    {
        String sc = "";
        try
        {
            sc = NixFileList.nixUtil.getSecurityContext(path);
        }
        catch(Throwable t) { }

        // Group 100, owner 0 and mode 420 give "OS=LINGID=100UID=0SD=420", with "SC=" and the
        // context appended only when one was found.
        String perm = "OS=LIN" + "GID=" + guid + "UID=" + uid + "SD=" + mode;
        if (!"".equals(sc))
        {
            perm = perm + "SC=" + sc;
        }
        return perm;
    }

    public int compareTo(NixFileList$NixFile obj)
    {
        // A null argument compares as equal (0) instead of throwing.
        if (obj == null) return 0;
        return path.compareTo(obj.path);
    }

    public String getSecurityContext()
    {
        // Always "", independent of the context that getFilePermission looks up.
        return "";
    }

    public void setSecurityContext(String sc)
    {        
    }
    
    
    public int compareTo(File obj)
    {
        if (obj == null) return 0;
        return path.compareTo(obj.getPath());
    }

    public boolean isNamedPipe()
    {
        return (linkType == 34);
    }
    
    public boolean isSocket()
    {
        return (linkType == 35);
    }

    public boolean isBlockDev()
    {
        return (linkType == 36);
    }

    public boolean isCharDev()
    {
        return (linkType == 37);
    }

    public boolean isSupported()
    {
        // Decided from the type code alone, not from the unsupported field.
        return !(isBlockDev() || isCharDev() || isNamedPipe() || isSocket());
    }

    public boolean isLinkTargetDirType()
    {
        setLinkTargetType();
        return (this.linkTargetType == 0);
    }

    public boolean isLinkTargetFileType()
    {
        setLinkTargetType();
        return (this.linkTargetType == 2);
    }

    public boolean isLinkTargetLinkType()
    {
        setLinkTargetType();
        return (this.linkTargetType == 33);
    }

    public boolean isLinkTargetNamedPipeType()
    {
        setLinkTargetType();
        return (this.linkTargetType == 34);
    }

    public boolean isLinkTargetBrokenType()
    {
        setLinkTargetType();
        // Code 1 is the value this method treats as a broken link target.
        return linkTargetType == 1;
    }

}
