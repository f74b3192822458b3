/*
 * Holds one replication-state record: login name, backup set id, last parent and file being
 * replicated, a mode number, the next replay-log sequence and a clean-shutdown flag. Setters
 * return the row so they can be chained, as ReplicateStateDao.save does when it builds its sample.
 * ReplicateDB.setReplicateState reads a row back through the getters and forwards each field.
 */
package com.ixdaria.sharepoint;

public class ReplicateStateRow extends BaseRow {

    private String loginName;

    private String backupSetId;

    private String lastReplicatingParent;

    private String lastReplicatingFile;

    /**
     * An int passed through with no range check in this class.
     */
    private int mode;

    /**
     * Stored exactly as given; nothing in this class increments it.
     */
    private int nextReplayLogSeq;

    /**
     * A primitive, so a new row starts as false.
     */
    private boolean cleanShutdown;

    public String getLoginName()
    {
        return loginName;
    }

    public ReplicateStateRow setLoginName(String loginName)
    {
        this.loginName = loginName;
        return this;
    }

    public String getBackupSetId()
    {
        return backupSetId;
    }

    public ReplicateStateRow setBackupSetId(String backupSetId)
    {
        this.backupSetId = backupSetId;
        return this;
    }

    public String getLastReplicatingParent()
    {
        return lastReplicatingParent;
    }

    public ReplicateStateRow setLastReplicatingParent(String lastReplicatingParent)
    {
        this.lastReplicatingParent = lastReplicatingParent;
        return this;
    }

    public String getLastReplicatingFile()
    {
        return lastReplicatingFile;
    }

    public ReplicateStateRow setLastReplicatingFile(String lastReplicatingFile)
    {
        this.lastReplicatingFile = lastReplicatingFile;
        return this;
    }

    public int getMode()
    {
        return mode;
    }

    public ReplicateStateRow setMode(int mode)
    {
        this.mode = mode;
        return this;
    }

    public int getNextReplayLogSeq()
    {
        return nextReplayLogSeq;
    }

    public ReplicateStateRow setNextReplayLogSeq(int nextReplayLogSeq)
    {
        this.nextReplayLogSeq = nextReplayLogSeq;
        return this;
    }

    public boolean isCleanShutdown()
    {
        return cleanShutdown;
    }

    public ReplicateStateRow setCleanShutdown(boolean cleanShutdown)
    {
        this.cleanShutdown = cleanShutdown;
        return this;
    }

}
