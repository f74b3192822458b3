/*
 * Holds one backup job's summary for a report: backup set and job names, start and end times, a
 * status code, and size and count pairs for new, updated, updatedPmt, moved, deleted and copied
 * files, plus the job's timezone name. The constructor fixes every value, and the getters turn
 * them into display text. Times are formatted in the job's timezone from the shared ServerConfig
 * masks. If that step throws, they fall back to a pattern suffixed with (z) and no timezone. Sizes
 * go through SizeUtil.formatSize, while counts stay raw longs. An unfinished job reports the
 * owning form's BS_BACKUP_NOT_FINISHED code.
 */
package com.ixdaria.obs.www.report.bean;

import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.SizeUtil;
import com.ixdaria.obs.core.ServerConfig;

import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class GetBackupJobSummaryReportForm$BackupJobStatusBean
{
    private String setName;
    private String jobName;
    private Date startTime;
    private Date endTime;

    /**
     * Defaults to empty, which getStatusCode reports as not finished; the no-argument constructor
     * also leaves endTime null, which gives the same result.
     */
    private String statusCode = "";

    /**
     * Sizes and counts stay zero for a bean built with the no-argument constructor.
     */
    private long newFileSize = 0;
    private long newFileNo = 0;
    private long updatedFileSize = 0;
    private long updatedFileNo = 0;
    private long updatedPmtFileSize = 0;
    private long updatedPmtFileNo = 0;
    private long movedFileSize = 0;
    private long movedFileNo = 0;
    private long deletedFileSize = 0;
    private long deletedFileNo = 0;
    private long copiedFileSize = 0;
    private long copiedFileNo = 0;

    /**
     * Timezone name handed to DateUtil.getTimeZone when the times are formatted; if that lookup
     * throws, the times are formatted without it.
     */
    private String timezone;
    private String localeName;
    private String statusDesc = "";

    public GetBackupJobSummaryReportForm$BackupJobStatusBean()
    {
    }

    public GetBackupJobSummaryReportForm$BackupJobStatusBean(String setName, String jobName, Date startTime, Date endTime,
        String statusCode, long newFileSize, long newFileNo,
        long updatedFileSize, long updatedFileNo, long updatedPmtFileSize, long updatedPmtFileNo,
        long movedFileSize, long movedFileNo, long deletedFileSize, long deletedFileNo,
        long copiedFileSize, long copiedFileNo, String timezone, String localeName, String statusDesc)
    {
        this.setName = setName;
        this.jobName = jobName;
        this.startTime = startTime;
        this.endTime = endTime;
        this.statusCode = statusCode;
        this.newFileSize = newFileSize;
        this.newFileNo = newFileNo;
        this.updatedFileSize = updatedFileSize;
        this.updatedFileNo = updatedFileNo;
        this.updatedPmtFileSize = updatedPmtFileSize;
        this.updatedPmtFileNo = updatedPmtFileNo;
        this.movedFileSize = movedFileSize;
        this.movedFileNo = movedFileNo;
        this.deletedFileSize = deletedFileSize;
        this.deletedFileNo = deletedFileNo;
        this.copiedFileSize = copiedFileSize;
        this.copiedFileNo = copiedFileNo;
        this.timezone = timezone;
        this.localeName = localeName;
        this.statusDesc = statusDesc;
    }

    public String getSetName()
    {
        return setName;
    }

    public String getJobName()
    {
        return jobName;
    }
    
    /**
     * Returns the not-finished code when there is no end time or no recorded status, even if a
     * status code was given. Example: endTime null with statusCode set still yields
     * BS_BACKUP_NOT_FINISHED. Otherwise the stored code is returned unchanged.
     */
    public String getStatusCode()
    {
        if(endTime == null || statusCode == null || "".equals(statusCode))
            return GetBackupJobSummaryReportForm.BS_BACKUP_NOT_FINISHED;
        else
            return statusCode;
    }
    
    public void setLocaleName(String localeName)
    {
        this.localeName = localeName;
    }
    
    public String getTimezone()
    {
        return timezone;
    }

    /**
     * Chooses the pattern from the shared masks: dateMask or yyyy/MM/dd, then
     * timeMaskWithoutSecond or HH:mm, so minutes are the finest unit shown. Example: dateMask
     * dd/MM/yyyy with an empty time mask gives dd/MM/yyyy HH:mm in the job's timezone.
     */
    public String getStartTime()
    {
        try
        {
            // The zone is resolved before any formatting, so a failure here sends the call into
            // the catch branch just as a formatting failure would.
            TimeZone tz = DateUtil.getTimeZone(timezone); 
            if (ServerConfig.dateMask != null && !"".equals(ServerConfig.dateMask))
            {
                if (ServerConfig.timeMaskWithoutSecond != null && !"".equals(ServerConfig.timeMaskWithoutSecond))
                    return DateUtil.formatDate(startTime, ServerConfig.dateMask + " " + ServerConfig.timeMaskWithoutSecond, Locale.US, tz);
                else
                    return DateUtil.formatDate(startTime, ServerConfig.dateMask + " HH:mm", Locale.US, tz);
            }
            else
            {
                if (ServerConfig.timeMaskWithoutSecond != null && !"".equals(ServerConfig.timeMaskWithoutSecond))
                    return DateUtil.formatDate(startTime, "yyyy/MM/dd " + ServerConfig.timeMaskWithoutSecond, Locale.US, tz);
                else
                    return DateUtil.formatDate(startTime, "yyyy/MM/dd HH:mm", Locale.US, tz);
            }
        }
        catch(Exception e)
        {
            // This fallback runs when the timezone lookup or the formatting throws. It makes the
            // same pattern choice, appends " (z)" and passes no TimeZone argument. An exception
            // thrown inside this branch is not caught and reaches the caller.
            if (ServerConfig.dateMask != null && !"".equals(ServerConfig.dateMask))
            {
                if (ServerConfig.timeMaskWithoutSecond != null && !"".equals(ServerConfig.timeMaskWithoutSecond))
                    return DateUtil.formatDate(startTime, ServerConfig.dateMask + " " + ServerConfig.timeMaskWithoutSecond + " (z)", Locale.US);
                else
                    return DateUtil.formatDate(startTime, ServerConfig.dateMask + " HH:mm (z)", Locale.US);
            }
            else
            {
                if (ServerConfig.timeMaskWithoutSecond != null && !"".equals(ServerConfig.timeMaskWithoutSecond))
                    return DateUtil.formatDate(startTime, "yyyy/MM/dd " + ServerConfig.timeMaskWithoutSecond + " (z)", Locale.US);
                else
                    return DateUtil.formatDate(startTime, "yyyy/MM/dd HH:mm (z)", Locale.US);
            }
        }
    }

    public String getEndTime()
    {
        // A missing end time returns the "????" placeholder before any timezone lookup, so neither
        // branch below formats a null end time.
        if (endTime == null)
            return "????";

        try
        {
            // Follows the same timezone and pattern rules as getStartTime, including the " (z)"
            // fallback in the catch branch.
            TimeZone tz = DateUtil.getTimeZone(timezone); 
            if (ServerConfig.dateMask != null && !"".equals(ServerConfig.dateMask))
            {
                if (ServerConfig.timeMaskWithoutSecond != null && !"".equals(ServerConfig.timeMaskWithoutSecond))
                    return DateUtil.formatDate(endTime, ServerConfig.dateMask + " " + ServerConfig.timeMaskWithoutSecond, Locale.US, tz);
                else
                    return DateUtil.formatDate(endTime, ServerConfig.dateMask + " HH:mm", Locale.US, tz);
            }
            else
            {
                if (ServerConfig.timeMaskWithoutSecond != null && !"".equals(ServerConfig.timeMaskWithoutSecond))
                    return DateUtil.formatDate(endTime, "yyyy/MM/dd " + ServerConfig.timeMaskWithoutSecond, Locale.US, tz);
                else
                    return DateUtil.formatDate(endTime, "yyyy/MM/dd HH:mm", Locale.US, tz);
            }
        }
        catch(Exception e)
        {
            if (ServerConfig.dateMask != null && !"".equals(ServerConfig.dateMask))
            {
                if (ServerConfig.timeMaskWithoutSecond != null && !"".equals(ServerConfig.timeMaskWithoutSecond))
                    return DateUtil.formatDate(endTime, ServerConfig.dateMask + " " + ServerConfig.timeMaskWithoutSecond + " (z)", Locale.US);
                else
                    return DateUtil.formatDate(endTime, ServerConfig.dateMask + " HH:mm (z)", Locale.US);
            }
            else
            {
                if (ServerConfig.timeMaskWithoutSecond != null && !"".equals(ServerConfig.timeMaskWithoutSecond))
                    return DateUtil.formatDate(endTime, "yyyy/MM/dd " + ServerConfig.timeMaskWithoutSecond + " (z)", Locale.US);
                else
                    return DateUtil.formatDate(endTime, "yyyy/MM/dd HH:mm (z)", Locale.US);
            }
        }
    }

    /**
     * Each size getter passes its long to SizeUtil.formatSize with 2 as the second argument and
     * returns the text. The matching count getters below return the raw numbers.
     */
    public String getNewFileSize()
    {
        return SizeUtil.formatSize(newFileSize, 2);
    }

    public String getUpdatedFileSize()
    {
        return SizeUtil.formatSize(updatedFileSize, 2);
    }

    public String getUpdatedPmtFileSize()
    {
        return SizeUtil.formatSize(updatedPmtFileSize, 2);
    }

    public String getMovedFileSize()
    {
        return SizeUtil.formatSize(movedFileSize, 2);
    }

    public String getDeletedFileSize()
    {
        return SizeUtil.formatSize(deletedFileSize, 2);
    }

    public String getCopiedFileSize()
    {
        return SizeUtil.formatSize(copiedFileSize, 2);
    }

    public long getNewFileNo()
    {
        return newFileNo;
    }

    public long getUpdatedFileNo()
    {
        return updatedFileNo;
    }

    public long getUpdatedPmtFileNo()
    {
        return updatedPmtFileNo;
    }

    public long getMovedFileNo()
    {
        return movedFileNo;
    }

    public long getDeletedFileNo()
    {
        return deletedFileNo;
    }

    public long getCopiedFileNo()
    {
        return copiedFileNo;
    }
}
