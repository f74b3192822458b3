package com.ixdaria.ani.util;

/**
 * Base of the entries of a native file list that keep their own copy of the state read from the
 * file system (NixFileList$NixFile). The fields start as given to the constructor and the
 * subclass may correct them, e.g. for special files and links.
 */
public abstract class FileEntry2 extends NativeFile
{
    protected String path;
    protected boolean dir;
    protected boolean unsupported;
    protected byte linkType;
    protected long size;
    protected long lastModified;
    protected String linkTargetPath;
    /** The type of the final target of a link (one of the NativeFile type codes). */
    protected byte linkTargetType = UNKNOWN_TYPE;

    /** An entry whose state the subclass reads from elsewhere (e.g. a cloud attribute). */
    public FileEntry2(String path)
    {
        super(path);
        this.path = path;
    }

    public FileEntry2(String path, boolean isDir, boolean isFile, long size, long lastModified, byte linkType, long actualSize, String linkTargetPath)
    {
        super(path, isDir, isFile, size, lastModified, linkType, actualSize, linkTargetPath);
        this.path = path;
        this.dir = isDir;
        this.unsupported = !isDir && !isFile;
        this.linkType = linkType;
        this.size = size;
        this.lastModified = lastModified;
        this.linkTargetPath = linkTargetPath;
    }

    /**
     * @return true for entries the backup cannot read as file data (pipes, sockets, devices)
     */
    public boolean isUnsupported()
    {
        return unsupported;
    }

    /**
     * Reads the type of the link target again on every call, so a target that changed on disk is
     * seen.
     */
    @Override
    public void setLinkTargetType()
    {
        linkTargetType = FileUtil.getTargetPathType(this);
        bTargetPathType = linkTargetType;
    }
}
