package com.ixdaria.backup.cmd;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BackupFileMetadata;

/**
 * Static helpers that read mail IDs from metadata and from backup files.
 */
public class MailIdUtil {

    /**
     * Retrieves mail ID from {@link BackupFileMetadata} object based on implementation of {@link BackupFileMetadata#getMailID()}
     * @param pMeta - the backup file metadata object
     * @return String value representing the mail ID
     */
    public static String getMailID(BackupFileMetadata pMeta) {
        // Returns the metadata mail ID as-is.
        return pMeta.getMailID();
    }

    
    /**
     * Retrieves mail ID from {@link BackupFile} object based on implementation of {@link BackupFile#getExMailId()}
     * @param pFile - the backup file object
     * @return String representing the mail ID
     */
    public static String getExMailId (BackupFile pFile) {
        // Returns the backup file's mail ID as-is.
        return pFile.getExMailId();
    }
}
