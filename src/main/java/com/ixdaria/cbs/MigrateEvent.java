/*
 * Event payload handed to MigrateListener callbacks, with an EventModel as the EventObject source.
 * Its public, mutable fields describe the current migration step: the backup set, the source and
 * target files, sizes, block and chunk positions, an error message and a file count. The shorter
 * constructors chain down to the full one, filling omitted values with null, zero or an empty
 * message.
 */
package com.ixdaria.cbs;

import com.ixdaria.ani.event.EventModel;

import java.io.File;
import java.util.EventObject;

public class MigrateEvent extends EventObject
{
    public String                   backupSetName;
    public File                     v6BackupFile;
    public File                     v7BlockFile;
    public long                     v6FileSize;
    public long                     migratedSize;
    public int                      blockSeq;
    public int                      sharedStart;
    public int                      chunkNo;
    public String                   errMsg;
    public int                      fileCount;

    public MigrateEvent()
    {
        // A fresh MigrateEventModel is used as the source because EventObject rejects a null
        // source with IllegalArgumentException.
        this(new MigrateEventModel(), null, null, null, 0, 0, 0, 0, 0, "", 0);
    }

    public MigrateEvent(EventModel eventModel, String backupSetName, File v6BackupFile, File v7BlockFile, long v6FileSize, long migratedSize, int blockSeq, int sharedStart, int chunkNo)
    {
        // Defaults errMsg to "" and fileCount to 0.
        this(eventModel, backupSetName, v6BackupFile, v7BlockFile, v6FileSize, migratedSize, blockSeq, sharedStart, chunkNo, "", 0);
    }

    public MigrateEvent(EventModel eventModel, String backupSetName, File v6BackupFile, File v7BlockFile, long v6FileSize, long migratedSize, int blockSeq, int sharedStart, int chunkNo, String errMsg, int fileCount)
    {
        super(eventModel);

        this.backupSetName = backupSetName;
        this.v6BackupFile = v6BackupFile;
        this.v7BlockFile = v7BlockFile;
        this.v6FileSize = v6FileSize;
        this.migratedSize = migratedSize;
        this.blockSeq = blockSeq;
        this.sharedStart = sharedStart;
        this.chunkNo = chunkNo;
        this.errMsg = errMsg;
        this.fileCount = fileCount;
    }

    /**
     * Builds a one-line dump with prefixed labels; File fields print through File.toString, and
     * null fields print as "null".
     */
    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append("MigrateEventObject{");
        sb.append("sBackupSetName='").append(backupSetName).append('\'');
        sb.append(", fV6BackupFile=").append(v6BackupFile);
        sb.append(", fV7BlockFile=").append(v7BlockFile);
        sb.append(", lV6FileSize=").append(v6FileSize);
        sb.append(", lMigratedSize=").append(migratedSize);
        sb.append(", iBlockSEQ=").append(blockSeq);
        sb.append(", iSharedStart=").append(sharedStart);
        sb.append(", iChunkNo=").append(chunkNo);
        sb.append(", sErrMsg='").append(errMsg);
        sb.append(", lFileCount='").append(fileCount);
        sb.append('\'').append('}');
        return sb.toString();
    }
}
