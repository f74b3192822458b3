package com.ixdaria.ani.util.nix;

import com.ixdaria.ani.util.FileLinkUtil;

import java.io.File;
import java.util.Vector;

/**
 * <p>List of files in Unix.
 */
public class NixFileList extends Vector<NixFileList$NixFile>
{
    /**
     * Created when the class loads and shared by every entry to test file types.
     */
    static final NixUtil nixUtil = NixUtil.getInstance();

    /**
     * Creates an empty list with an initial capacity and increment of 64.
     */
    public NixFileList()
    {
        // The list grows by a fixed 64 slots rather than doubling.
        super(64, 64);
    }

    public NixFileList(int capacity)
    {
        super(capacity, capacity);
    }

    public NixFileList(int capacity, int capacityIncrement)
    {
        super(capacity, capacityIncrement);
    }
    
    /**
     * <p>Add file to the list, detecting whether it is a symbolic link.
     */
    public void addFile(String filepath, int uid, int guid, int mode, boolean isDir, long fileSize, long lastModified)
    {
        // Link detection costs one extra file-system check per entry.
        addFile(filepath, uid, guid, mode, isDir, FileLinkUtil.isLink(new File(filepath)), fileSize, lastModified);
    }

    public void addFile(String filepath, int uid, int guid, int mode, boolean isDir, boolean isLink, long fileSize, long lastModified)
    {    
        add(new NixFileList$NixFile(filepath, uid, guid, mode, isDir, isLink, fileSize, lastModified));
    }
}
