/*
 * Carries a backup set, a job and a directory as strings. The no-argument constructor sets all
 * three to empty strings.
 */
package com.ixdaria.obs.www.user.bean;

import com.ixdaria.cbs.UrlCodec;

public class ShowBackupFileForm$UpBean
{
    private String backupSet;
    private String backupJob;
    private String directory;

    public ShowBackupFileForm$UpBean() { this("", "", ""); }

    public ShowBackupFileForm$UpBean(String backupSet, String backupJob, String directory) {
        this.backupSet = backupSet;
        this.backupJob = backupJob;
        this.directory = directory;
    }

    public String getBackupSet() { return backupSet; }

    public void setBackupSet(String backupSet) { this.backupSet = backupSet; }

    public String getBackupJob() { return backupJob; }

    public void setBackupJob(String backupJob) { this.backupJob = backupJob; }

    /**
     * Encodes the directory field on each call, so a later setDirectory is reflected. getDirectory
     * returns the unencoded string.
     */
    public String getSafeFullPath() { return UrlCodec.encode(directory); }

    public String getDirectory() { return directory; }

    public void setDirectory(String directory) { this.directory = directory; }
}
