package com.ixdaria.ani.util.nix;

import com.ixdaria.ani.util.FileUtil;

import java.io.File;
import java.util.Vector;

public class NixFileList extends Vector
{
    static final NixUtil nixUtil = NixUtil.getInstance();

    /**
     * Constructor
     */
    public NixFileList()
    {
        // Starts with 64 slots and grows by 64 at a time instead of doubling.
        super(64, 64);
    }

    /**
     * Constructor
     * 
     * @param initialCapacity
     *            the initial capacity of the vector
     */
    public NixFileList(int initialCapacity)
    {
        // The increment equals the initial capacity, so a capacity of 0 means the Vector doubles
        // when it grows.
        super(initialCapacity, initialCapacity);
    }

    /**
     * Constructor
     * 
     * @param initialCapacity
     *            the initial capacity of the vector
     * @param capacityIncrement
     *            the capacity increment of the vector
     */
    public NixFileList(int initialCapacity, int capacityIncrement)
    {
        super(initialCapacity, capacityIncrement);
    }

    /**
     * Link detection here goes through FileUtil on a java.io.File, while LinuxFileList uses the
     * native NixUtil check.
     */
    public void addFile(String path, int uid, int guid, int mode, boolean isDir, long lastModified, long length)
    {
        addFile(path, uid, guid, mode, isDir, FileUtil.isLink(new File(path)), lastModified, length);
    }

    /**
     * Adds a NixFile built from the caller's values; the constructor still runs native type checks
     * on the path.
     */
    public void addFile(String path, int uid, int guid, int mode, boolean isDir, boolean isLink, long lastModified, long length)
    {
        add(new NixFileList$NixFile(path, uid, guid, mode, isDir, isLink, lastModified, length));
    }
}
