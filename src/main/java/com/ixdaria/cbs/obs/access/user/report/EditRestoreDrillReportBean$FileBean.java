/*
 * Holds a restore drill's chunk figures for display. Sizes are stored as longs but read back as
 * formatted strings. Counts are read back as plain numbers. The corrupted-data job text falls back
 * to "--" when null. The no-argument form starts every figure at zero and the job text at "".
 */
package com.ixdaria.cbs.obs.access.user.report;

import com.ixdaria.afc.util.NumberUtil;

import org.apache.struts.action.ActionForm;

public class EditRestoreDrillReportBean$FileBean extends ActionForm
{
    private long totalSize;
    private long totalCount;
    private long restoredSize;
    private long restoredCount;
    private long invalidFileCount;
    private long unverifiedFileCount;
    private String corruptedDataRemovedJob;

    public EditRestoreDrillReportBean$FileBean()
    {
        // The job text starts as "", not null, so getCorruptedDataRemovedJob returns "" here
        // rather than "--".
        this(0, 0, 0, 0, 0, 0, "");
    }

    public EditRestoreDrillReportBean$FileBean(
            long totalSize,
            long totalCount,
            long restoredSize,
            long restoredCount,
            long invalidFileCount,
            long unverifiedFileCount,
            String corruptedDataRemovedJob)
    {
        this.totalSize = totalSize;
        this.totalCount = totalCount;
        this.restoredSize = restoredSize;
        this.restoredCount = restoredCount;
        this.invalidFileCount = invalidFileCount;
        this.unverifiedFileCount = unverifiedFileCount;
        this.corruptedDataRemovedJob = corruptedDataRemovedJob;
    }

    /**
     * A negative size is shown as "0" without being formatted; other sizes go through
     * NumberUtil.toDisplaySize.
     */
    private String getDisplaySize(long size)
    {
        return (size < 0 ? Integer.toString(0) : NumberUtil.toDisplaySize(size));
    }

    /**
     * The setter takes a long while this getter returns the formatted string, so the page reads
     * display text directly.
     */
    public String getTotalSize()
    {
        return getDisplaySize(totalSize);
    }

    public void setTotalSize(long totalSize)
    {
        this.totalSize = totalSize;
    }

    public long getTotalCount()
    {
        return totalCount;
    }

    public void setTotalCount(long totalCount)
    {
        this.totalCount = totalCount;
    }

    public String getRestoredSize()
    {
        return getDisplaySize(restoredSize);
    }

    public void setRestoredSize(long restoredSize)
    {
        this.restoredSize = restoredSize;
    }

    public long getRestoredCount()
    {
        return restoredCount;
    }

    public void setRestoredCount(long restoredCount)
    {
        this.restoredCount = restoredCount;
    }

    public long getInvalidFileCount()
    {
        return invalidFileCount;
    }

    public void setInvalidFileCount(long invalidFileCount)
    {
        this.invalidFileCount = invalidFileCount;
    }

    public long getUnverifiedFileCount()
    {
        return unverifiedFileCount;
    }

    public void setUnverifiedFileCount(long unverifiedFileCount)
    {
        this.unverifiedFileCount = unverifiedFileCount;
    }

    public String getCorruptedDataRemovedJob()
    {
        // Only null falls back to "--"; an empty string is returned as it is.
        return corruptedDataRemovedJob != null ? corruptedDataRemovedJob : "--";
    }

    public void setCorruptedDataRemovedJob(String corruptedDataRemovedJob)
    {
        this.corruptedDataRemovedJob = corruptedDataRemovedJob;
    }
}
