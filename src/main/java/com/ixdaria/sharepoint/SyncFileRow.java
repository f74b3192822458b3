/*
 * Row of sync-file data that SyncFileDao builds and SyncFileRunner reads. Each setter returns this
 * for chaining. Login, backup set ID and log sequence have no getters and appear only in toString,
 * which also prints the inherited sequence field as ID.
 */
package com.ixdaria.sharepoint;

public class SyncFileRow extends RecordRow
{
    private String loginName;
    private String backupSetId;
    private int logSeq;
    /**
     * SyncFileRunner acts on 'n' (replicate the file) and 'r' (remove the destination entry);
     * other values are skipped.
     */
    private char type;
    private String srcParent;
    private String destParent;
    private String name;

    public SyncFileRow setLoginName(String loginName)
    {
        this.loginName = loginName;
        return this;
    }

    public SyncFileRow setBackupSetId(String backupSetId)
    {
        this.backupSetId = backupSetId;
        return this;
    }

    public SyncFileRow setLogSeq(int logSeq)
    {
        this.logSeq = logSeq;
        return this;
    }

    public char getType()
    {
        return type;
    }

    public SyncFileRow setType(char type)
    {
        this.type = type;
        return this;
    }

    public String getSrcParent()
    {
        return srcParent;
    }

    public SyncFileRow setSrcParent(String srcParent)
    {
        this.srcParent = srcParent;
        return this;
    }

    public String getDestParent()
    {
        return destParent;
    }
    
    public SyncFileRow setDestParent(String destParent)
    {
        this.destParent = destParent;
        return this;
    }
    
    public String getName()
    {
        return name;
    }
    
    public SyncFileRow setName(String name)
    {
        this.name = name;
        return this;
    }

    @Override
    public String toString()
    {
        // Debug text listing every field plus the inherited sequence as ID.
        return "Row{" +
            "sLoginName='" + loginName + '\'' +
            ", sBackupSetID='" + backupSetId + '\'' +
            ", iLogSeq=" + logSeq +
            ", cType=" + type +
            ", sSrcParent='" + srcParent + '\'' +
            ", sDestParent='" + destParent + '\'' +
            ", sName='" + name + '\'' +
            ", ID=" + sequence +
            '}';
    }
}
