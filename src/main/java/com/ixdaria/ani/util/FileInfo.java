package com.ixdaria.ani.util;

/**
 * Base of the Windows native file entries (WinFileList$WinFile): the state read from the file
 * system when the list was built.
 */
public abstract class FileInfo extends NativeFile
{
    protected String path;
    protected boolean directory;
    protected boolean regularFile;
    protected long size;
    protected long lastModifiedTime;
    protected byte linkType;
    protected String targetPath;
    /** The EFS key of an encrypted file, or "". */
    protected String efsKey;

    public FileInfo(String path, boolean directory, boolean regularFile, long size, long lastModifiedTime, byte linkType, long actualSize, String efsKey)
    {
        super(path, directory, regularFile, size, lastModifiedTime, linkType, actualSize, null);
        this.path = path;
        this.directory = directory;
        this.regularFile = regularFile;
        this.size = size;
        this.lastModifiedTime = lastModifiedTime;
        this.linkType = linkType;
        this.efsKey = efsKey == null ? "" : efsKey;
        if (!this.efsKey.isEmpty())
        {
            setEncryptedContent(this.efsKey);
        }
    }
}
