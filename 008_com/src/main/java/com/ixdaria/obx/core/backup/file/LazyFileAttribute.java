/*
 * File entry that delays the filesystem lookup: the path and attribute passed in serve the base
 * class, while each overridden query fetches a FileEntry2 on first use and reuses it afterwards.
 * isSupported needs both the support flag and the base class's answer.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.ani.util.FileEntry2;
import com.ixdaria.backup.cmd.FileEntry;

/**
 * A lazy version of FileEntry that only calls getFile() when needed.
 */
public class LazyFileAttribute extends FileEntry {
    protected boolean followLinks;
    protected boolean supportEnabled;
    /**
     * Stays null until getFileEntry first resolves it.
     */
    private FileEntry2 cachedFile = null;

    public LazyFileAttribute(String filePath, FileAttribute attr, boolean followLinks, boolean support) {
        super(filePath, attr);
        this.followLinks = followLinks;
        this.supportEnabled = support;
    }

    @Override
    public boolean isSupported() {
        return supportEnabled && super.isSupported();
    }

    @Override
    public String getFilePermission() {
        return getFileEntry().getFilePermission();
    }

    @Override
    public long getActualFileSize() {
        return getFileEntry().getActualFileSize();
    }

    @Override
    public String getCanonicalPath() {
        return getFileEntry().getCanonicalPath();
    }

    @Override
    public boolean isNamedPipe() {
        return getFileEntry().isNamedPipe();
    }

    @Override
    public boolean isSocket() {
        return getFileEntry().isSocket();
    }

    @Override
    public boolean isBlockDev() {
        return getFileEntry().isBlockDev();
    }

    @Override
    public boolean isCharDev() {
        return getFileEntry().isCharDev();
    }

    @Override
    public byte getLinkType() {
        return getFileEntry().getLinkType();
    }

    @Override
    public String FileSystemObjectTargetPath() {
        return getFileEntry().FileSystemObjectTargetPath();
    }

    @Override
    public void setEncryptedContent(String flag) {
        // Writes go to the resolved entry, so setting the flag forces the lookup.
        getFileEntry().setEncryptedContent(flag);
    }

    @Override
    public FileEntry2 getFileEntry() {
        // If FileUtil.getFile returns null, nothing is cached and the next call tries again;
        // followLinks is fixed at construction.
        if (cachedFile == null) {
            cachedFile = FileUtil.getFile(path, followLinks);
        }
        return cachedFile;
    }
}
