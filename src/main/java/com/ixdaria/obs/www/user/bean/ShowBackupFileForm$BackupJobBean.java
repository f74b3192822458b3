/*
 * Holds one backup job's id, raw name and selected flag. getName shows the name through
 * ShowBackupFileForm.getJobAlias while setName stores the raw name, so reading back after setName
 * returns the formatted alias, not the value set.
 */
package com.ixdaria.obs.www.user.bean;

public class ShowBackupFileForm$BackupJobBean
{
    private String id;
    private String backupJobName;
    private boolean selected = false;

    public ShowBackupFileForm$BackupJobBean(String id, String backupJobName)
    {
        this.id = id;
        this.backupJobName = backupJobName;
    }

    public String getId()
    {
        return id;
    }

    public void setId(String id)
    {
        this.id = id;
    }

    public String getBackupJobName()
    {
        return backupJobName;
    }

    public String getName()
    {
    	return ShowBackupFileForm.getJobAlias(backupJobName);
    }

    public void setName(String name)
    {
        this.backupJobName = name;
    }

    public boolean isSelected()
    {
        return selected;
    }

    public void setSelected(boolean selected)
    {
    	this.selected = selected;
    }
}
