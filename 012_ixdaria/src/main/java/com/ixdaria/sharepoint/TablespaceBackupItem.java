package com.ixdaria.sharepoint;

/**
 * Representing a tablespace data file item to backup, need to register to a TablespaceBackupJob
 * in order to do anything. Begin and completion are delegated to the job.
 * 
 */
public class TablespaceBackupItem extends TiberoDataFile
{

    /**
     * a TablespaceBackupJob instance holding and managing this TablespaceBackupItem
     */
    private TablespaceBackupJob job = null;

    /**
     * Constructor
     * 
     * @param dataFile a TiberoDataFile
     */
    public TablespaceBackupItem(TiberoDataFile dataFile)
    {
        // Copies identity from the data file; the job is set later by registration.
        super(dataFile.path, dataFile.tblsId, dataFile.fileId);
    }

    /**
     * Set the TablespaceBackupJob object
     * 
     * @param job TablespaceBackupJob instance
     */
    protected void setJob(TablespaceBackupJob job)
    {
        this.job = job;
    }

    /**
     * Delegates the call to job.begin method.
     * 
     * @param db TiberoDB object
     */
    protected void onEvent(TiberoDB db)
    {
        // Fails with NullPointerException if the item was never registered to a job.
        job.begin(db);
    }

    /**
     * Delegates the call to job.itemDone.
     * 
     * @param db TiberoDB object
     * @param series the series finished by this item
     */
    protected void runWith(TiberoDB db, Object series)
    {
        // Several items may report; the job ends the backup only when all are done.
        job.itemDone(db, this, series);
    }
}
