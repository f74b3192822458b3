/*
 * Holds the file-check options: whether checking is enabled, whether file size and CRC are
 * checked, the action to take, a skip flag, the last check time, a done flag and a backup set id.
 * The default is enabled, size checked, CRC unchecked, LOG_INFO, skip on, time 0, not done, and
 * backup set ALL.
 */
package com.ixdaria.cbs;

public class FileCheckSetting
{
    public static final String MOVE = "MOVE";
    public static final String DELETE = "DELETE";
    public static final String LOG_INFO = "LOG_INFO";

    private boolean enable;

    private boolean checkFileSize;

    private boolean checkCRC;

    private String option;

    private boolean skipCheck;
    
    private long lastCheckTime;
    
    private String backupSetId;
    
    /**
     * checkDone can only be set through the constructor; this class has no getter or setter for
     * it.
     */
    private boolean checkDone;

    public FileCheckSetting()
    {
        this(true, true, false, LOG_INFO, true, 0, false, "ALL");
    }
    
    /**
     * checkDone comes before backupSetId here, while the fields are declared the other way round,
     * so positional arguments are easy to swap.
     */
    public FileCheckSetting(boolean enable, boolean checkFileSize, boolean checkCRC,
                            String option, boolean skipCheck, long lastCheckTime, boolean checkDone, String backupSetId)
    {
        this.enable = enable;
        this.checkFileSize = checkFileSize;
        this.checkCRC = checkCRC;
        this.option = option;
        this.skipCheck = skipCheck;
        this.lastCheckTime = lastCheckTime;
        this.backupSetId = backupSetId;
        this.checkDone = checkDone;
    }

    public void setEnable(boolean enable)
    {
        this.enable = enable;
    }

    public boolean getEnable()
    {
        return enable;
    }

    public void setSkipCheck(boolean skipCheck)
    {
        this.skipCheck = skipCheck;
    }

    public boolean getSkipCheck()
    {
        return skipCheck;
    }

    public void setCheckFileSize(boolean checkFileSize)
    {
        this.checkFileSize = checkFileSize;
    }

    public boolean getCheckFileSize()
    {
        return checkFileSize;
    }

    public void setCheckCRC(boolean checkCRC)
    {
        this.checkCRC = checkCRC;
    }

    public boolean getCheckCRC()
    {
        return checkCRC;
    }

    public void setOption(String option)
    {
        this.option = option;
    }

    public String getOption()
    {
        // A stored DELETE reads back as MOVE, so setOption(DELETE) followed by getOption() returns
        // MOVE. Any other value, including null, is returned unchanged.
        if (DELETE.equals(option))
        {
            return MOVE;
        }
        else
        {
            return option;
        }
    }
    
    public void setLastCheckTime(long lastCheckTime)
    {
        this.lastCheckTime = lastCheckTime;
    }
    
    public long getLastCheckTime()
    {
        return this.lastCheckTime;
    }
    
    public void setBackupSetId(String backupSetId)
    {
        this.backupSetId = backupSetId;
    }
    
    public String getBackupSetId()
    {
        return this.backupSetId;
    }
}
