/*
 * Lists the integrity-check modes, each fixing eight options in constructor order: verifyData,
 * verifyIndex, repairFiles, scanFolders, pruneOutdated, deleteObsolete, reportProgress,
 * logDetails. FULL and QUICK carry identical flags. TEST is the only mode that verifies data, and
 * it turns off deleteObsolete and reportProgress. REBUILD sets every flag false, and INDEX_MIGRATE
 * only prunes outdated files.
 */
package com.ixdaria.sharepoint;

/**
 * Integrity check modes and the options each of them enables.
 */
public enum BackupMode
{

    FULL( false, false, false, true, true, true, true, true ),
    QUICK( false, false, false, true, true, true, true, true ),
    TEST( true, false, false, true, true, false, false, true ),
    REBUILD( false, false, false, false, false, false, false, false ),
    INDEX_MIGRATE( false, false, false, false, true, false, false, false );

    private boolean verifyData;

    private boolean verifyIndex;

    private boolean repairFiles;

    private boolean scanFolders;

    private boolean pruneOutdated;

    private boolean deleteObsolete;

    private boolean reportProgress;

    private boolean logDetails;

    private BackupMode( boolean iverifyData, boolean iverifyIndex, boolean irepairFiles, boolean iscanFolders, boolean ipruneOutdated, boolean ideleteObsolete
        , boolean ireportProgress, boolean ilogDetails )
    {
        verifyData = iverifyData;
        verifyIndex = iverifyIndex;
        repairFiles = irepairFiles;
        scanFolders = iscanFolders;
        pruneOutdated = ipruneOutdated;
        deleteObsolete = ideleteObsolete;
        reportProgress = ireportProgress;
        logDetails = ilogDetails;
    }

    public boolean isVerifyData()
    {
        return verifyData;
    }

    public boolean isVerifyIndex()
    {
        return verifyIndex;
    }

    public boolean isRepairFiles()
    {
        return repairFiles;
    }

    public boolean isScanFolders()
    {
        // The global IntegrityChecker flag is read on every call and turns folder scanning off for
        // all modes at once.
        if( IntegrityChecker.skipPhysicalFilesCheck )
        {
            return false;
        }

        return scanFolders;
    }

    public boolean isPruneOutdated()
    {
        return pruneOutdated;
    }

    public boolean isDeleteObsolete()
    {
        return deleteObsolete;
    }

    public boolean isReportProgress()
    {
        return reportProgress;
    }

    public boolean isLogDetails()
    {
        return logDetails;
    }
}
