/*
 * Collects Linux file entries as LinuxFile objects in the Vector-based list, passing a link-type
 * string along with the fields that NixFileList takes.
 */
package com.ixdaria.ani.util.nix;

import java.io.IOException;

public class LinuxFileList extends NixFileList
{
    /**
     * This is separate from the inherited nixUtil, because NixUtil.getInstance builds a new object
     * on every call.
     */
    private static final NixUtil nixUtil = NixUtil.getInstance();

    /**
     * Constructor
     */
    public LinuxFileList()
    {
        super();
    }

    /**
     * Constructor
     * 
     * @param initialCapacity
     *            the initial capacity of the vector
     */
    public LinuxFileList(int initialCapacity)
    {
        super(initialCapacity);
    }

    public void addFile(String path, int uid, int guid, int mode, boolean isDir, long lastModified, long length, String linkType) throws IOException
    {
        // Links are detected through the native isLink, and this overload passes on its
        // IOException.
        addFile(path, uid, guid, mode, isDir, nixUtil.isLink(path), lastModified, length, linkType);
    }

    public void addFile(String path, int uid, int guid, int mode, boolean isDir, boolean isLink, long lastModified, long length, String linkType)
    {
        add(new LinuxFile(path, uid, guid, mode, isDir, isLink, lastModified, length, linkType));
    }
}
