/*
 * Holds the continuous-data-protection settings for files as a configuration key: a system-file
 * exclusion flag, a maximum file size and a list of FileCDPFilter sub-keys, on top of the computer
 * name and backup interval kept by AbstractCDPSettings. Each getter reads a typed value and falls
 * back to a default when the stored value has the wrong type. Filters live as sub-keys, so they
 * can be listed, found by ID, added and removed. After reading, postRead clears the computer name
 * when the max file size reads as 0. Equality, cloning and copying follow the same pattern as the
 * other setting keys.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.ListUtil;

import java.util.List;

public class FileCDPSettings extends AbstractCDPSettings
{
    /**
     * Defaults are an empty computer name, interval 30, system files excluded, max size -1 and no
     * filter list.
     */
    public FileCDPSettings()
    {
        this("", 30, true, -1L, null);
    }

    /**
     * Passing a null filter list leaves the filter sub-keys untouched, because setFilterList
     * returns early on null.
     */
    public FileCDPSettings(String aComputerName, int aBackupInterval, boolean aExcludeSystemFiles, long aMaxFileSize, List aFilterList)
    {
        super("com.ixdaria.obx.cxp.cloud.FileCDPSettings", aComputerName, aBackupInterval);

        setExcludeSystemFiles(aExcludeSystemFiles);
        setMaxFileSize(aMaxFileSize);
        setFilterList(aFilterList);
    }

    /**
     * A stored value of the wrong type is read as false rather than raising an error.
     */
    public boolean isExcludeSystemFiles()
    {
        try
        {
            return getBooleanValue("exclude-system-files");
        }
        catch (SettingException$InvalidValueTypeExpt e)
        {
        }
        return false;
    }

    public void setExcludeSystemFiles(boolean aExcludeSystemFiles)
    {
        updateValue("exclude-system-files", aExcludeSystemFiles);
    }

    /**
     * A stored value of the wrong type is read as 0, which also triggers the computer-name reset
     * in postRead.
     */
    public long getMaxFileSize()
    {
        try
        {
            return getLongValue("max-file-size");
        }
        catch (SettingException$InvalidValueTypeExpt e)
        {
        }
        return 0;
    }

    public void setMaxFileSize(long aMaxFileSize)
    {
        updateValue("max-file-size", aMaxFileSize);
    }

    public List getFilterList()
    {
        return getSubKeys(FileCDPFilter.class);
    }

    /**
     * Replaces every FileCDPFilter sub-key with the given list; null is ignored rather than
     * clearing the filters.
     */
    public void setFilterList(List aFilterList)
    {
        if (aFilterList == null)
        {
            return;
        }
        replaceAllSubKeys(aFilterList, FileCDPFilter.class);
    }

    public FileCDPFilter getFilter(String aFilterID)
    {
        return (FileCDPFilter) getSubKeyByID(aFilterID, FileCDPFilter.class);
    }

    public void addFilter(FileCDPFilter aFileCDPFilter)
    {
        if (aFileCDPFilter == null)
        {
            return;
        }
        addSubKey(aFileCDPFilter);
    }

    public void removeFilter(FileCDPFilter aFileCDPFilter)
    {
        if (aFileCDPFilter == null)
        {
            return;
        }
        removeSubKeys(aFileCDPFilter);
    }

    /**
     * Runs after the key is read; a max file size of 0, whether stored or the wrong-type fallback,
     * empties the computer name.
     */
    @Override
    protected void postRead()
    {
        if (getMaxFileSize() == 0)
        {
            setComputerName("");
        }
    }

    /**
     * Checks the inherited fields first, then the exclusion flag, max size and filter list through
     * ListUtil.isEqual.
     */
    public boolean equals(Object aObj)
    {
        if (!(aObj instanceof FileCDPSettings))
        {
            return false;
        }

        if (!super.equals(aObj))
        {
            return false;
        }

        FileCDPSettings fileCDPSettings = (FileCDPSettings)aObj;
        if (this.isExcludeSystemFiles() != fileCDPSettings.isExcludeSystemFiles())
        {
            return false;
        }

        if (this.getMaxFileSize() != fileCDPSettings.getMaxFileSize())
        {
            return false;
        }

        if (!ListUtil.isEqual(this.getFilterList(), fileCDPSettings.getFilterList()))
        {
            return false;
        }

        return true;
    }

    public String toString()
    {
        return "File CDP Settings: Computer Name = " + getComputerName() + ", Backup Interval = "
                + getBackupInterval() + ", Exclude System Files = " + isExcludeSystemFiles() + ", Max File Size = " + getMaxFileSize()
                + ", Filter List = [" + ListUtil.toListString(getFilterList()) + "]";
    }

    /**
     * Passes a fresh default instance to the inherited clone and casts the result back.
     */
    public FileCDPSettings clone()
    {
        return (FileCDPSettings)this.clone(new FileCDPSettings());
    }

    /**
     * Null falls back to clone(); any other type than FileCDPSettings raises
     * IllegalArgumentException.
     */
    public FileCDPSettings copy(IKey aKey)
    {
        if (aKey == null)
        {
            return clone();
        }
        if (!(aKey instanceof FileCDPSettings))
        {
            throw new IllegalArgumentException("[FileCDPSettings.copy] Incompatible type, FileCDPSettings object is required.");
        }
        return copy((FileCDPSettings) aKey);
    }

    public FileCDPSettings copy(FileCDPSettings fileCDPSettings)
    {
        if (fileCDPSettings == null)
        {
            return clone();
        }

        super.copy((AbstractCDPSettings) fileCDPSettings);

        return fileCDPSettings;
    }
}
