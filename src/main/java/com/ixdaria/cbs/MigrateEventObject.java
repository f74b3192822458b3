package com.ixdaria.cbs;

import java.io.File;
import java.util.EventObject;

/**
 * Plain data holder with public mutable fields. Numeric fields hold -1 when they do not apply to
 * the event type.
 */
public class MigrateEventObject extends EventObject {
    public String sBackupSetName;
    public File fV6BackupFile;
    public File fV7BlockFile;
    public long lV6FileSize;
    public long lMigratedSize;
    public int iBlockSEQ;

    // Records the start position of shared block file, this field is valid when fV7BlockFile is a shared block.
    public int iSharedStart;

    // Records the chunk number, this field is valid when fV7BlockFile is a chunk.
    public int iChunkNo;
    
    // Records the error message of an invalid backup file
    public String sErrMsg;
        
    public MigrateEventObject(EventSource source, String sBackupSetName, File fV6BackupFile, File fV7BlockFile, long lV6FileSize, long lMigratedSize, int iBlockSEQ, int iSharedStart, int iChunkNo) {
        // Uses an empty error message, not null, so toString never prints null for sErrMsg.
        this(source, sBackupSetName, fV6BackupFile, fV7BlockFile, lV6FileSize, lMigratedSize, iBlockSEQ, iSharedStart, iChunkNo, "");
    }    
        
    public MigrateEventObject(EventSource source, String sBackupSetName, File fV6BackupFile, File fV7BlockFile, long lV6FileSize, long lMigratedSize, int iBlockSEQ, int iSharedStart, int iChunkNo, String sErrMsg) {
        // EventObject rejects a null source with IllegalArgumentException.
        super(source);
        this.sBackupSetName = sBackupSetName;
        this.fV6BackupFile = fV6BackupFile;
        this.fV7BlockFile = fV7BlockFile;
        this.lV6FileSize = lV6FileSize;
        this.lMigratedSize = lMigratedSize;        
        this.iBlockSEQ = iBlockSEQ;
        this.iSharedStart = iSharedStart;
        this.iChunkNo = iChunkNo;
        this.sErrMsg = sErrMsg;
    }

    @Override
    public String toString() {
        return "MigrateEventObject{" +
                "sBackupSetName='" + sBackupSetName + '\'' +
                ", fV6BackupFile=" + fV6BackupFile +
                ", fV7BlockFile=" + fV7BlockFile +
                ", lV6FileSize=" + lV6FileSize +
                ", lMigratedSize=" + lMigratedSize +
                ", iBlockSEQ=" + iBlockSEQ +
                ", iSharedStart=" + iSharedStart +
                ", iChunkNo=" + iChunkNo +
                ", sErrMsg='" + sErrMsg + '\'' +
                '}';
    }
    
}
