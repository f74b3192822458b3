/*
 * Base for cloud managers that support none of the direct file operations of
 * AbstractCachedCloudManager. Every overridden operation but isDirectAccess throws a
 * BackupException2 whose message starts with the subclass label and method name, and
 * isDirectAccess returns false.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.cloud.FileListOption;

import java.io.InputStream;
import java.io.OutputStream;

import lombok.SneakyThrows;
import com.ixdaria.afc.cloud.FileAttributeIterator;
import com.ixdaria.afc.cloud.cache.AbstractCachedCloudManager;

public abstract class UnsupportedFileSystem extends AbstractCachedCloudManager implements ApiConstants {
    /**
     * Example: a label of Demo gives messages such as [Demo.mkdirs] It should never be called.
     */
    protected abstract String getLabel();

    /**
     * SneakyThrows lets the exception leave a method whose signature declares none; the same holds
     * for listDirectFromCloud.
     */
    @Override
    @SneakyThrows
    public boolean delete(DeleteOptions context, String sSrcBackupFolder, String sSrcName, FileType2 oFileType) {
        throw new BackupException2("[" + getLabel() + ".delete] It should never be called.");
    }

    @Override
    protected boolean deleteDirectFromCloud(Object oContainer, String sSrcBackupFolder, boolean isDestroy) throws BackupException2 {
        // The message names the method with a leading underscore, as does the one in
        // getFileAttributeDirectFromCloud, so log searches must use that form.
        throw new BackupException2("[" + getLabel() + "._deleteDirectFromCloud] It should never be called.");
    }

    /**
     * The only override here that does not throw.
     */
    @Override
    public boolean isDirectAccess() {
        return false;
    }

    @Override
    public InputStream getInputStream(String sFullPath, String sFileName) throws BackupException2 {
        throw new BackupException2("[" + getLabel() + ".getInputStream] It should never be called.");
    }

    @Override
    public OutputStream getOutputStream(String sFullPath, String sFileName) throws BackupException2 {
        throw new BackupException2("[" + getLabel() + ".getOutputStream] It should never be called.");
    }

    @Override
    public boolean mkdirs(String sPath) throws BackupException2 {
        throw new BackupException2("[" + getLabel() + ".mkdirs] It should never be called.");
    }

    @Override
    public boolean renameTo(String sInOutBackupSetName, String sSrc, String sDst, String sTargetPath) throws BackupException2 {
        throw new BackupException2("[" + getLabel() + ".renameTo] It should never be called.");
    }

    /**
     * Never returns an iterator; every listing request fails.
     */
    @Override
    @SneakyThrows
    protected FileAttributeIterator listDirectFromCloud(String sDirectory, boolean bListFile, boolean bListFolder, boolean bListOwnerFolder, boolean bListSystemFile, String sFrom, boolean bIncludeCurrent, String sLastFilenameInBatch, FileListOption oOssOptions) {
        throw new BackupException2("[" + getLabel() + ".listDirectFromCloud] It should never be called.");
    }

    @Override
    protected FileAttribute getFileAttributeDirectFromCloud(Object oContainer, String sSrcBackupFolder, boolean isPrefix) throws BackupException2 {
        throw new BackupException2("[" + getLabel() + "._getFileAttributeDirectFromCloud] It should never be called.");
    }
}
