package com.ixdaria.sharepoint;

import java.io.InputStream;
import java.io.OutputStream;
import com.ixdaria.obx.core.backup.file.BackupException;

/**
 * Operations on objects addressed by bucket and path. exists and rename take a path only.
 */
public interface CloudStorage extends com.ixdaria.afc.cloud.IConstant {
    /** Retrieves an InputStream that can be used to read object data from the cloud storage. */
    public InputStream openInputStream(String sBucket, String sPath) throws BackupException;

    /** Retrieves an OutputStream that can be used to write object data to the cloud storage. */
    public OutputStream openOutputStream(String sBucket, String sPath) throws BackupException;

    /** Checks whether the specified object exists. */
    public boolean exists(String sPath) throws BackupException;

    /**
     * Returns whether the object was renamed.
     */
    public boolean rename(String oldPath, String newPath) throws BackupException;

    public boolean createFolder(String sBucket, String sPath) throws BackupException;

    public boolean deleteFolder(String sBucket, String sPath) throws BackupException;

    public boolean copyObject(String sSrcBucket, String sSrcPath, String sDestBucket, String sDestPath) throws BackupException;

    /** Gets the size in bytes of the specified object. */
    public long getLength(String sBucket, String sPath) throws BackupException;

    /**
     * Sets the length in bytes of the object at the given bucket and path.
     */
    public void setLength(String sBucket, String sPath, long lLength) throws BackupException;

}
