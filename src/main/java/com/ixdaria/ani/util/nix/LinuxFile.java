package com.ixdaria.ani.util.nix;

/**
 * An entry of a LinuxFileList, as the native Linux listing reports it: the NixFile details plus
 * the kind of link the listing saw, passed through as given.
 */
public class LinuxFile extends NixFileList$NixFile
{
    private final String linkTypeName;

    public LinuxFile(String path, int uid, int guid, int mode, boolean isDir, boolean isLink, long lastModified, long length, String linkTypeName)
    {
        super(path, uid, guid, mode, isDir, isLink, length, lastModified);
        this.linkTypeName = linkTypeName;
    }

    /**
     * @return the link kind as the native listing named it, or null
     */
    public String getLinkTypeName()
    {
        return linkTypeName;
    }
}
