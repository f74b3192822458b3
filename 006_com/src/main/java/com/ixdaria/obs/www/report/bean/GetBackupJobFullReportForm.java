/*
 * Struts form that carries one backup job's full report from whatever fills it to the page that
 * renders it. A caller loads raw values through the setters: stop code, start and end times,
 * timezone ID, per-category sizes and counts, file record lists, quota figures and display flags.
 * The getters turn those values into display text. Sizes go through NumberUtil.formatSize, times
 * through DateUtil using the server-wide date and time patterns, and the status through
 * Util.getStatusKey and a localized Resource message. getStatus and getStatusColor read endTime,
 * status, finalStatus, the file counts and localeName together, so all of these should be set
 * before either getter is called.
 */
package com.ixdaria.obs.www.report.bean;

import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.NumberUtil;
import com.ixdaria.cbs.BackupLogManager;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.obs.www.Resource;
import com.ixdaria.obs.www.Util;

import java.util.Collection;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.Vector;

import org.apache.struts.action.ActionForm;

/**
 * ActionForm used when we retrieve the backup job full report
 */

public class GetBackupJobFullReportForm extends ActionForm
{
    /**
     * These mirror the stop codes defined by BackupLogManager so that pages can compare a job's
     * raw status against them through the isStop methods. The last three codes are defined only
     * here, and getStatusCode returns BS_BACKUP_NOT_FINISHED itself.
     */
    public static final String BS_STOP_SUCCESS = BackupLogManager.STOP_SUCCESS;
    public static final String BS_STOP_BY_SYSTEM_ERROR = BackupLogManager.STOP_BY_SYSTEM_ERROR;
    public static final String BS_STOP_BY_SCHEDULER = BackupLogManager.STOP_BY_SCHEDULER;
    public static final String BS_STOP_BY_USER = BackupLogManager.STOP_BY_USER;
    public static final String BS_STOP_BY_QUOTA_EXCEEDED = BackupLogManager.STOP_BY_QUOTA_EXCEEDED;
    public static final String BS_STOP_SUCCESS_WITH_ERROR = BackupLogManager.STOP_SUCCESS_WITH_ERROR;
    public static final String BS_STOP_SUCCESS_WITH_WARNING = BackupLogManager.STOP_SUCCESS_WITH_WARNING;
    public static final String BS_BACKUP_NOT_FINISHED = "BS_BACKUP_NOT_FINISHED";
    public static final String BS_STILL_RUNNING = "BS_STILL_RUNNING";
    public static final String BS_NO_FILES_BACKUPED_UP = "BS_NO_FILES_BACKUPED_UP";
    /**
     * Log entry type literals tested by isInfoType, isWarnType and isErrorType. RecordBean
     * compares against the same "info" and "warn" strings and treats every other type, "err"
     * included, as an error.
     */
    public static final String INFO_TYPE = "info";
    public static final String WARN_TYPE = "warn";
    public static final String ERROR_TYPE = "err";

    /**
     * Both flags are true, and getStatusKey passes their negations, so Util.getStatusKey always
     * receives false for both from this form.
     */
    public static final boolean IS_CDP = true;
    public static final boolean IS_CDP_RUNNING = true;

    /**
     * Raw stop code as set by the caller. Its default "" makes getStatusCode report
     * BS_BACKUP_NOT_FINISHED until a real code is set.
     */
    private String status = "";
    private Date startTime;
    /**
     * A null endTime marks an unfinished job: getStatus and getStatusColor pass 0 as the stop
     * time, and getStopTime shows "????".
     */
    private Date endTime;
    /**
     * Timezone ID string, resolved anew through DateUtil.getTimeZone on every time format call
     * rather than cached.
     */
    private String timezone = "";
    private String hostName = "";
    private String loginName = "";
    private String backupSetID = "";
    private String backupSetName = "";
    private String backupJob = "";
    /**
     * Per-category sizes and counts are stored raw. Size getters return formatted text through
     * NumberUtil.formatSize with one decimal place, while count getters return the long value
     * unchanged.
     */
    private long newFileSize = 0;
    private long newFileCount = 0;
    private long updateFileSize = 0;
    private long updateFileCount = 0;
    private long updatePmtFileSize = 0;
    private long updatePmtFileCount = 0;
    private long moveFileSize = 0;
    private long moveFileCount = 0;
    private long deleteFileSize = 0;
    private long deleteFileCount = 0;
    private long copyFileSize = 0;
    private long copyFileCount = 0;
    /**
     * Each category keeps an uncompressed size and a compression ratio. The ratio is stored
     * exactly as given and only rounded to a whole number when its getter is called.
     */
    private long newFileUncompressed = 0;
    private double newFileZipRatio = 0.0;
    private long updFileUncompressed = 0;
    private double updFileZipRatio = 0.0;
    private long updPermFileUncompressed = 0;
    private double updPermFileZipRatio = 0.0;
    private long movedFileUncompressed = 0; 
    private double movedFileZipRatio = 0.0;  
    private long delFileUncompressed = 0;
    private double delFileZipRatio = 0.0; 
    private long cpyFileUncompressed = 0;
    private double cpyFileZipRatio = 0.0;
   
    /**
     * Each list starts as a Vector with capacity 1024 that grows by 1024 at a time. A setter
     * replaces the list with the caller's own Vector instance, so later changes to that Vector
     * show through the getters.
     */
    private Collection errors = new Vector(1024,1024);
    private Collection newFiles = new Vector(1024,1024);
    private Collection updateFiles = new Vector(1024,1024);
    private Collection updatePmtFiles = new Vector(1024,1024);
    private Collection deleteFiles = new Vector(1024,1024);
    private Collection moveFiles = new Vector(1024,1024);
    private Collection copyFiles = new Vector(1024,1024);
    private long backupDataSize;
    private long retainDataSize;
    private long totalUploadSize;
    private long backupQuota;
    private long remainQuota;

    /**
     * Locale used to look up the localized status message in getStatus; it stays null until
     * setLocaleName is called.
     */
    private String localeName;
    private boolean showHost = false;
    private boolean showDBName = false;
    private boolean showVMName = false;
    private String successfulDBNames;
    private String missedDBNames;
    private boolean showPublicFolderName = false;
    private String successfulPublicFolderNames;
    private String missedPublicFolderNames;
    /**
     * Passed to Util.getStatusKey together with status, so it affects the key that getStatus and
     * getStatusColor derive.
     */
    private String finalStatus = "";
    
    private String embedLogoLink;
    private String homepage;
    
    /**
     * One flag per record list, set together by setOverLimit and read through the isOverlimit
     * getters.
     */
    private boolean overlimitErr = false;
    private boolean overlimitNew = false;
    private boolean overlimitUdp = false;
    private boolean overlimitPmt = false;
    private boolean overlimitDel = false;
    private boolean overlimitMov = false;
    private boolean overlimitCpy = false;


    /**
     * Returns the localized text for the derived status key. When no key is derived, or when the
     * key equals the raw status, the raw status is returned unchanged.
     */
    public String getStatus()
    {
        // The file count sums new, updated, permission-updated, moved and deleted files; copied
        // files are not included. For example, 3 new and 2 updated files with all other counts at
        // zero give 5.
        String statusKey = getStatusKey(( (endTime == null) ? 0 : endTime.getTime() ),
                                        newFileCount + updateFileCount + updatePmtFileCount + moveFileCount + deleteFileCount);

        // The statusKey.equals(status) check makes a key that equals the raw code fall back to
        // that code instead of triggering a Resource lookup.
        return ( ( statusKey != null && !statusKey.equals(status) ) ? 
                Resource.getMessage(localeName, statusKey) : status );
    }

    /**
     * return the status key.
     *
     * @param stopTime time when the backup stopped
     * @param backupFileCount number of files being backed up
     *
     * @return the status key
     */
    private String getStatusKey(long stopTime, long backupFileCount)
    {
        // Uses "backup_full_report" as the report kind and passes finalStatus along with the raw
        // status, so either field can change the key returned.
        return Util.getStatusKey(!IS_CDP, !IS_CDP_RUNNING,
                                 stopTime, status,
                                 backupFileCount, "backup_full_report", finalStatus);
    }
    
    /**
     * Derives the same status key as getStatus, from the same stop time and file count inputs.
     */
    public String getStatusColor()
    {
        String statusKey = getStatusKey(( (endTime == null) ? 0 : endTime.getTime() ),
                                         newFileCount + updateFileCount + updatePmtFileCount + moveFileCount + deleteFileCount);
        
        // Only the "no files backed up" and "end success" keys are shown in green; any other key,
        // including a null one, falls through to red.
        if ( "GLOBAL.BackupJob.Status.NoFilesBackedUp".equals(statusKey) ||
             "GLOBAL.BackupJob.Status.EndSuccess".equals(statusKey) )
        {
            return "#009900";       
        } 
        else
        {
            return "#FF0000";
        } // end if ( "GLOBAL.BackupJob.Status.NoFilesBackedUp".equals(statusKey)
    } 

    /**
     * Raw stop code for page logic, unlike getStatus, which returns localized text.
     */
    public String getStatusCode()
    {
        // A missing end time wins over any status value: a job with status set but no endTime is
        // still reported as not finished.
        if ( endTime == null || status == null || "".equals(status) )
        {
            return BS_BACKUP_NOT_FINISHED;
        }
        else
        {
            return status;
        }
    }

    public void setLocaleName(String localeName)
    {
        this.localeName = localeName;
    }

    public void setStatus(String status)
    {
        this.status = status;
    }

    public String getStartTime()
    {
        // Any exception here, such as one from resolving the timezone, sends control to the catch
        // block, which formats the time again without a timezone argument.
        try
        {
           TimeZone tz = DateUtil.getTimeZone(timezone);
           String d = null, t = null;

           // A null or empty server date pattern falls back to yyyy/MM/dd, and the time pattern
           // below falls back to HH:mm in the same way.
           if ( ServerContext.dateFormat != null && !"".equals(ServerContext.dateFormat) )
           {
              d = ServerContext.dateFormat;
           }
           else
           {
              // yyyy/MM/dd -> 2004/09/17
              d = "yyyy/MM/dd";
           } // end if ( ServerContext.dateFormat != null )

           if ( ServerContext.timeFormat != null && !"".equals(ServerContext.timeFormat) )
           {
              t = ServerContext.timeFormat;
           }
           else
           {
              // HH:mm -> 16:08
              t = "HH:mm";
           } // end if ( ServerContext.timeFormat != null )

           // The date and time patterns are joined by one space, so the defaults give "yyyy/MM/dd
           // HH:mm". Unlike getStopTime, this pattern carries no zone letter.
           return DateUtil.format(startTime, d + " " + t, Locale.US, tz);
        }
        catch(Exception e)
        {
           // Rebuilds the same date and time patterns as the try block, because the locals
           // declared there are not in scope in the catch.
           String d = null, t = null;

           if ( ServerContext.dateFormat != null && !"".equals(ServerContext.dateFormat) )
           {
              d = ServerContext.dateFormat;
           }
           else
           {
              // yyyy/MM/dd -> 2004/09/17
              d = "yyyy/MM/dd";
           } // end if ( ServerContext.dateFormat != null )

           if ( ServerContext.timeFormat != null && !"".equals(ServerContext.timeFormat) )
           {
              t = ServerContext.timeFormat;
           }
           else
           {
              // HH:mm -> 16:08
              t = "HH:mm";
           } // end if ( ServerContext.timeFormat != null )

           // Same pattern as the try branch, formatted without the job's timezone.
           return DateUtil.format(startTime, d + " " + t, Locale.US);
        } // end try
    }

    public void setStartTime(Date startTime)
    {
        this.startTime = startTime;
    }

    /**
     * Mirrors getStartTime, except that a null endTime returns a placeholder and the pattern ends
     * with the zone letter z in parentheses.
     */
    public String getStopTime()
    {
        if ( endTime == null )
        {
           // Shown when no end time was set, which is also the condition under which getStatusCode
           // reports BS_BACKUP_NOT_FINISHED.
           return "????";
        }
        else
        {
           try
           {
              TimeZone tz = DateUtil.getTimeZone(timezone);
              String d = null, t = null;

              if ( ServerContext.dateFormat != null && !"".equals(ServerContext.dateFormat) )
              {
                 d = ServerContext.dateFormat;
              }
              else
              {
                 // yyyy/MM/dd -> 2004/09/17
                 d = "yyyy/MM/dd";
              } // end if ( ServerContext.dateFormat != null )

              if ( ServerContext.timeFormat != null && !"".equals(ServerContext.timeFormat) )
              {
                 t = ServerContext.timeFormat;
              }
              else
              {
                 // HH:mm -> 16:08
                 t = "HH:mm";
              } // end if ( ServerContext.timeFormat != null )

              // For the default patterns, the full pattern becomes "yyyy/MM/dd HH:mm (z)".
              return DateUtil.format(endTime, d + " " + t + " (z)", Locale.US, tz);
           }
           catch(Exception e)
           {
              String d = null, t = null;

              if ( ServerContext.dateFormat != null && !"".equals(ServerContext.dateFormat) )
              {
                 d = ServerContext.dateFormat;
              }
              else
              {
                 // yyyy/MM/dd -> 2004/09/17
                 d = "yyyy/MM/dd";
              } // end if ( ServerContext.dateFormat != null )

              if ( ServerContext.timeFormat != null && !"".equals(ServerContext.timeFormat) )
              {
                 t = ServerContext.timeFormat;
              }
              else
              {
                 // HH:mm -> 16:08
                 t = "HH:mm";
              } // end if ( ServerContext.timeFormat != null )

              // Fallback without the timezone argument; the pattern still contains the zone
              // letter.
              return DateUtil.format(endTime, d + " " + t + " (z)", Locale.US);
           } // end try
        } // end if ( endTime == null )
    }

    public void setEndTime(Date endTime)
    {
        this.endTime = endTime;
    }

    /**
     * @return Returns the hostName.
     */
    public String getHostName()
    {
        return hostName;
    }

    /**
     * @param hostName
     *            The hostName to set.
     */
    public void setHostName(String hostName)
    {
        this.hostName = hostName;
    }

    /**
     * @return Returns the loginName.
     */
    public String getLoginName()
    {
        return loginName;
    }

    /**
     * @param loginName
     *            The loginName to set.
     */
    public void setLoginName(String loginName)
    {
        this.loginName = loginName;
    }

    /**
     * @return Returns the backupSetID.
     */
    public String getBackupSetID()
    {
        return backupSetID;
    }

    /**
     * @param backupSetID
     *            The backupSetID to set.
     */
    public void setBackupSetID(String backupSetID)
    {
        this.backupSetID = backupSetID;
    }

    /**
     * @return Returns the backupSetName.
     */
    public String getBackupSetName()
    {
        return backupSetName;
    }

    /**
     * @param backupSetName
     *            The backupSetName to set.
     */
    public void setBackupSetName(String backupSetName)
    {
        this.backupSetName = backupSetName;
    }

    /**
     * @return Returns the backupJob alias.
     */
    public String getBackupJob()
    {
        // Returns the shortened alias built by getJobAlias rather than the raw job string set
        // through setBackupJob.
        return getJobAlias(backupJob);
    }

    /**
     * @param backupJob
     *            The backupJob to set.
     */
    public void setBackupJob(String backupJob)
    {
        this.backupJob = backupJob;
    }

    /**
     * @return Returns the timezone.
     */
    public String getTimezone()
    {
        return timezone;
    }

    /**
     * @param timezone
     *            The timezone to set.
     */
    public void setTimezone(String timezone)
    {
        this.timezone = timezone;
    }

    /**
     * @return Returns the newFileSize.
     */
    public String getNewFileSize()
    {
        // One decimal place is requested here, as in every other size getter on this form.
        return NumberUtil.formatSize(newFileSize, 1);
    }

    /**
     * @param newFileSize
     *            The newFileSize to set.
     */
    public void setNewFileSize(long newFileSize)
    {
        this.newFileSize = newFileSize;
    }

    /**
     * @return Returns the newFileCount.
     */
    public long getNewFileCount()
    {
        return newFileCount;
    }

    /**
     * @param newFileCount
     *            The newFileCount to set.
     */
    public void setNewFileCount(long newFileCount)
    {
        this.newFileCount = newFileCount;
    }

    /**
     * @return Returns the updateFileSize.
     */
    public String getUpdateFileSize()
    {
        return NumberUtil.formatSize(updateFileSize, 1);
    }

    /**
     * Permission-update size, formatted the same way as the other category sizes.
     */
    public String getUpdatePmtFileSize(){
    	return NumberUtil.formatSize(updatePmtFileSize,1);
    }
    /**
     * @param updateFileSize
     *            The updateFileSize to set.
     */
    public void setUpdateFileSize(long updateFileSize)
    {
        this.updateFileSize = updateFileSize;
    }

    public void setUpdatePmtFileSize(long updatePmtFileSize){
    	this.updatePmtFileSize = updatePmtFileSize;
    }
    /**
     * @return Returns the updateFileCount.
     */
    public long getUpdateFileCount()
    {
        return updateFileCount;
    }
    
    public long getUpdatePmtFileCount(){
    	return updatePmtFileCount;
    }

    /**
     * @param updateFileCount
     *            The updateFileCount to set.
     */
    public void setUpdateFileCount(long updateFileCount)
    {
        this.updateFileCount = updateFileCount;
    }
    
    public void setUpdatePmtFileCount(long updatePmtFileCount){
    	this.updatePmtFileCount = updatePmtFileCount;
    }
    /**
     * @return Returns the moveFileSize.
     */
    public String getMoveFileSize()
    {
        return NumberUtil.formatSize(moveFileSize, 1);
    }

    /**
     * @param moveFileSize
     *            The moveFileSize to set.
     */
    public void setMoveFileSize(long moveFileSize)
    {
        this.moveFileSize = moveFileSize;
    }

    /**
     * @return Returns the moveFileCount.
     */
    public long getMoveFileCount()
    {
        return moveFileCount;
    }

    /**
     * @param moveFileCount
     *            The moveFileCount to set.
     */
    public void setMoveFileCount(long moveFileCount)
    {
        this.moveFileCount = moveFileCount;
    }

    /**
     * @return Returns the deleteFileSize.
     */
    public String getDeleteFileSize()
    {
        return NumberUtil.formatSize(deleteFileSize, 1);
    }

    /**
     * @param deleteFileSize
     *            The deleteFileSize to set.
     */
    public void setDeleteFileSize(long deleteFileSize)
    {
        this.deleteFileSize = deleteFileSize;
    }

    /**
     * @return Returns the deleteFileCount.
     */
    public long getDeleteFileCount()
    {
        return deleteFileCount;
    }

    /**
     * @param deleteFileCount
     *            The deleteFileCount to set.
     */
    public void setDeleteFileCount(long deleteFileCount)
    {
        this.deleteFileCount = deleteFileCount;
    }

    /**
     * @return Returns the copyFileSize.
     */
    public String getCopyFileSize()
    {
        return NumberUtil.formatSize(copyFileSize, 1);
    }

    /**
     * @param copyFileSize
     *            The copyFileSize to set.
     */
    public void setCopyFileSize(long copyFileSize)
    {
        this.copyFileSize = copyFileSize;
    }

    /**
     * @return Returns the copyFileCount.
     */
    public long getCopyFileCount()
    {
        return copyFileCount;
    }

    /**
     * @param copyFileCount
     *            The copyFileCount to set.
     */
    public void setCopyFileCount(long copyFileCount)
    {
        this.copyFileCount = copyFileCount;
    }

    /**
     * @return Returns the backupDataSize.
     */
    public String getBackupDataSize()
    {
        return NumberUtil.formatSize(backupDataSize, 1);
    }

    /**
     * @param backupDataSize
     *            The backupDataSize to set.
     */
    public void setBackupDataSize(long backupDataSize)
    {
        this.backupDataSize = backupDataSize;
    }

    /**
     * @return Returns the retainDataSize.
     */
    public String getRetainDataSize()
    {
        return NumberUtil.formatSize(retainDataSize, 1);
    }

    /**
     * @param retainDataSize
     *            The retainDataSize to set.
     */
    public void setRetainDataSize(long retainDataSize)
    {
        this.retainDataSize = retainDataSize;
    }

    /**
     * @return Returns the totalUploadSize.
     */
    public String getTotalUploadSize()
    {
        return NumberUtil.formatSize(totalUploadSize, 1);
    }

    /**
     * @param totalUploadSize
     *            The totalUploadSize to set.
     */
    public void setTotalUploadSize(long totalUploadSize)
    {
        this.totalUploadSize = totalUploadSize;
    }

    /**
     * @return Returns the backupQuota.
     */
    public String getBackupQuota()
    {
        return NumberUtil.formatSize(backupQuota, 1);
    }

    /**
     * @param backupQuota
     *            The backupQuota to set.
     */
    public void setBackupQuota(long backupQuota)
    {
        this.backupQuota = backupQuota;
    }

    /**
     * @return Returns the remainQuota.
     */
    public String getRemainQuota()
    {
        return NumberUtil.formatSize(remainQuota, 1);
    }

    /**
     * @param remainQuota
     *            The remainQuota to set.
     */
    public void setRemainQuota(long remainQuota)
    {
        this.remainQuota = remainQuota;
    }

    /**
     * Returns a new array built from the list's current contents each time it is called. A list
     * set to null makes this getter throw a NullPointerException, and the other list getters
     * behave the same way.
     */
    public Object[] getErrors()
    {
        return errors.toArray();
    }

    public void setErrors(Vector errors)
    {
        this.errors = errors;
    }

    public Object[] getNewFiles()
    {
        return newFiles.toArray();
    }

    public void setNewFiles(Vector newFiles)
    {
        this.newFiles = newFiles;
    }

    public Object[] getUpdateFiles()
    {
        return updateFiles.toArray();
    }
    
    public Object[] getUpdatePmtFiles(){
    	return updatePmtFiles.toArray();
    }

    public void setUpdateFiles(Vector updateFiles)
    {
        this.updateFiles = updateFiles;
    }
    
    public void setUpdatePmtFiles(Vector updatePmtfiles){
    	this.updatePmtFiles = updatePmtfiles;
    }
    public Object[] getDeleteFiles()
    {
        return deleteFiles.toArray();
    }

    public void setDeleteFiles(Vector deleteFiles)
    {
        this.deleteFiles = deleteFiles;
    }

    public Object[] getMoveFiles()
    {
        return moveFiles.toArray();
    }

    public void setMoveFiles(Vector moveFiles)
    {
        this.moveFiles = moveFiles;
    }

    public Object[] getCopyFiles()
    {
        return copyFiles.toArray();
    }

    public void setCopyFiles(Vector copyFiles)
    {
        this.copyFiles = copyFiles;
    }
    
    /**
     * Turns a job name of 18 or more characters into an 18-character alias by inserting a space
     * and overwriting fixed positions. For example, "0123456789ABCDEFGH" becomes "0123456789
     * ABCDEFGH" after the insert, then "0123456789 (BC:EF)GH" after the three replacements, and
     * "0123456789 (BC:EF)" after the cut.
     */
    private static String getJobAlias(String jobName)
    {
        // The buffer is built before the length check, so a null jobName fails here with a
        // NullPointerException. The field's default "" is returned unchanged.
        StringBuffer sb = new StringBuffer(jobName);
        
        // Shorter names are returned as they are, because the index operations below need at least
        // 18 characters once the space has been inserted.
        if ( jobName.length() < 18 )
        {
            return jobName;
        }
        else
        {
            // Shifts every character from index 10 onward one place to the right. Positions 11, 14
            // and 17 are counted after this shift, so changing the order of these steps would
            // overwrite different characters.
            sb.insert(10, ' ');

            sb.setCharAt(11,'(');
            sb.setCharAt(14,':');
            sb.setCharAt(17,')');
            
            // Drops everything after the closing bracket at index 17.
            return sb.substring(0, 18);
        } // end if ( jobName.length() < 18 )
    } // end private String getJobAlias(String jobName)

    public void setEmbedLogoLink(String embedLogoLink)
    {
        this.embedLogoLink = embedLogoLink;
    }
    
    public String getEmbedLogoLink()
    {
        return embedLogoLink;
    }

    public void setHomepage(String homepage)
    {
        this.homepage = homepage;
    }

    public String getHomepage()
    {
        return homepage;
    }
    
    /**
     * The positional order is error, new, update, permission update, delete, move, copy. Callers
     * must pass the flags in exactly this order, because each one maps to the matching isOverlimit
     * getter.
     */
    public void setOverLimit(boolean ol1, boolean ol2, boolean ol3, boolean ol4, boolean ol5, boolean ol6, boolean ol7){
    	overlimitErr = ol1;
    	overlimitNew = ol2;
    	overlimitUdp = ol3;
    	overlimitPmt = ol4;
    	overlimitDel = ol5;
    	overlimitMov = ol6;
    	overlimitCpy = ol7;
    }
    
    public boolean isOverlimitErr(){
    	return overlimitErr;
    }
    public boolean isOverlimitNew(){
    	return overlimitNew;
    }
    public boolean isOverlimitUdp(){
    	return overlimitUdp;
    }
    public boolean isOverlimitPmt(){
    	return overlimitPmt;
    }
	public boolean isOverlimitDel(){
	    	return overlimitDel;
	}
    public boolean isOverlimitMov(){
		    return overlimitMov;
	}	
    public boolean isOverlimitCpy(){
			return overlimitCpy;
	}
   
	public String getNewFileZipRatio(){
	    try {	
	    	// Math.round rounds halves upward and returns a long, so a stored ratio of 62.5
	    	// becomes "63" and 62.4 becomes "62".
	    	return Long.toString(Math.round(newFileZipRatio));
	   } catch (Exception e){
		   e.printStackTrace();
		   System.out.println(e.getMessage());
		   return new String("0");
	   }
	}
	   
	public void setNewFileZipRatio(double newFileZipRatio){
        this.newFileZipRatio = newFileZipRatio;
    }
	public String getNewFileUncompressed(){
	        return NumberUtil.formatSize(newFileUncompressed, 1);
	}
	    
	public void setNewFileUncompressed(long newFileUncompressed){
	        this.newFileUncompressed = newFileUncompressed;
	}
	    
	public String getUpdFileZipRatio(){
	    try {
	    	  return Long.toString(Math.round(updFileZipRatio));
	    } catch (Exception e){
		   e.printStackTrace();
		   System.out.println(e.getMessage());
		   return new String("0");
	   }
	}
	   
	public void setUpdFileZipRatio(double updFileZipRatio){
		this.updFileZipRatio = updFileZipRatio;
	}
	    
	public String getUpdFileUncompressed(){
		return NumberUtil.formatSize(updFileUncompressed, 1);
	}
	    
	public void setUpdFileUncompressed(long updFileUncompressed){
	    this.updFileUncompressed = updFileUncompressed;
	}
	
	public String getUpdPermFileZipRatio(){
	   try {	
		   return Long.toString(Math.round(updPermFileZipRatio));
	   } catch (Exception e){
		   e.printStackTrace();
		   System.out.println(e.getMessage());
		   return new String("0");
	   }
	}
		   
	public void setUpdPermFileZipRatio(double updPermFileZipRatio){
		this.updPermFileZipRatio = updPermFileZipRatio;
	}
		
	public String getUpdPermFileUncompressed(){
		return NumberUtil.formatSize(updPermFileUncompressed, 1);
	}
		    
	public void setUpdPermFileUncompressed(long updPermFileUncompressed){
		this.updPermFileUncompressed = updPermFileUncompressed;
	}
	
	public String getMovedFileZipRatio(){
		try {
		   return Long.toString(Math.round(movedFileZipRatio));
		} catch (Exception e){
			e.printStackTrace();
			System.out.println(e.getMessage());
			return new String("0");
		}
	}

	public void setMovedFileZipRatio(double movedFileZipRatio){
		this.movedFileZipRatio = movedFileZipRatio;
	}
		    
	public String getMovedFileUncompressed(){
		return NumberUtil.formatSize(movedFileUncompressed, 1);
	}
		    
	public void setMovedFileUncompressed(long movedFileUncompressed){
		this.movedFileUncompressed = movedFileUncompressed;
	}
	
	public String getDelFileZipRatio(){
		try {
	     return Long.toString(Math.round(delFileZipRatio));
	    } catch (Exception e){
		     e.printStackTrace();
			 System.out.println(e.getMessage());
			 return new String("0");
		}
	}
	   
	
	public void setDelFileZipRatio(double delFileZipRatio){
		this.delFileZipRatio = delFileZipRatio;
	}
		    
	public String getDelFileUncompressed(){
		return NumberUtil.formatSize(delFileUncompressed, 1);
	}
		    
	public void setDelFileUncompressed(long delFileUncompressed){
		this.delFileUncompressed = delFileUncompressed;
	}
	
	
	public String getCpyFileZipRatio(){
		 try {
		    return Long.toString(Math.round(cpyFileZipRatio));
		} catch (Exception e){
			 e.printStackTrace();
			 System.out.println(e.getMessage());
			 return new String("0");
	    }
		    		
	}
	   
	
	public void setCpyFileZipRatio(double cpyFileZipRatio){
		this.cpyFileZipRatio = cpyFileZipRatio;
	}
		    
	public String getCpyFileUncompressed(){
		return NumberUtil.formatSize(cpyFileUncompressed, 1);
	}
		    
	public void setCpyFileUncompressed(long cpyFileUncompressed){
		this.cpyFileUncompressed = cpyFileUncompressed;
	}
	
    /**
     * The argument's own equals method is called, so a null stopStatus throws a
     * NullPointerException; the other isStop and isType checks work the same way.
     */
    public boolean isStopSuccess(String stopStatus)
    {
        return stopStatus.equals(BS_STOP_SUCCESS);
    }

    public boolean isStopBySystemError(String stopStatus)
    {
        return stopStatus.equals(BS_STOP_BY_SYSTEM_ERROR);
    }

    public boolean isStopByScheduler(String stopStatus)
    {
        return stopStatus.equals(BS_STOP_BY_SCHEDULER);
    }

    public boolean isStopByUser(String stopStatus)
    {
        return stopStatus.equals(BS_STOP_BY_USER);
    }

    public boolean isStopByQuotaExceeded(String stopStatus)
    {
        return stopStatus.equals(BS_STOP_BY_QUOTA_EXCEEDED);
    }

    public boolean isStopSuccessWithError(String stopStatus)
    {
        return stopStatus.equals(BS_STOP_SUCCESS_WITH_ERROR);
    }

    public boolean isStopSuccessWithWarning(String stopStatus)
    {
        return stopStatus.equals(BS_STOP_SUCCESS_WITH_WARNING);
    }

    /**
     * Matches the local code that getStatusCode returns when endTime or status is missing.
     */
    public boolean isStopBackupNotFinished(String stopStatus)
    {
        return stopStatus.equals(BS_BACKUP_NOT_FINISHED);
    }

    public boolean isInfoType(String type)
    {
        return type.equals(INFO_TYPE);
    }

    public boolean isWarnType(String type)
    {
        return type.equals(WARN_TYPE);
    }

    /**
     * Matches "err" exactly, while RecordBean.getTypeKey counts any non-info, non-warn type as an
     * error, so a type such as "error" gets the error key but fails this test.
     */
    public boolean isErrorType(String type)
    {
        return type.equals(ERROR_TYPE);
    }

    /**
     * These static codes are used by RecordBean.isChecksumFile as bracketed prefixes such as
     * "[C]". Because of the closing bracket, a name starting with "[CD]" does not match "[C]" and
     * is matched by the delta code instead.
     */
    public static String getChecksumPairFileType()
    {
        return "C";
    }

    public static String getChecksumDeltaFileType()
    {
        return "CD";
    }

    /**
     * Unlike the checksum codes, this is an instance method, and RecordBean.isChecksumFile does
     * not check it.
     */
    public String getFileType()
    {
        return "F";
    }

    public static String getLinkCheckSumFileType()
    {
        return "LC";
    }

    public boolean isShowHost()
    {
        return showHost;
    }

    public void setShowHost(boolean showHost)
    {
        this.showHost = showHost;
    }


    public boolean isShowDBName() 
    {
        return showDBName;
    }

    public void setShowDBName(boolean showDBName) 
    {
        this.showDBName = showDBName;
    }
    
    public boolean isShowVMName() 
    {
        return showVMName;
    }

    public void setShowVMName(boolean showVMName) 
    {
        this.showVMName = showVMName;
    }

    public String getSuccessfulDBNames() 
    {
        return successfulDBNames;
    }

    public void setSuccessfulDBNames(String successfulDBNames) 
    {
        this.successfulDBNames = successfulDBNames;
    }

    /**
     * Converts the raw successful-name string through Util.getDisplayDBNames and returns the
     * resulting collection as an array.
     */
    public Object[] getDisplaySuccessfulDBNames() 
    {
        return Util.getDisplayDBNames(successfulDBNames).toArray();
    }


    public String getMissedDBNames()
    {
        return missedDBNames;
    }

    public void setMissedDBNames(String missedDBNames) {
        this.missedDBNames = missedDBNames;
    }


    public Object[] getDisplayMissedDBNames() {
        return Util.getDisplayDBNames(missedDBNames).toArray();
    }
    
    /*
     * public Folder store
     */
    public boolean isShowPublicFolderName()
    {
        return showPublicFolderName;
    }

    public void setShowPublicFolderName(boolean showPublicFolderName)
    {
        this.showPublicFolderName = showPublicFolderName;
    }

    public String getSuccessfulPublicFolderNames()
    {
        return successfulPublicFolderNames;
    }

    public void setSuccessfulPublicFolderNames(String successfulPublicFolderNames)
    {
        this.successfulPublicFolderNames = successfulPublicFolderNames;
    }

    /**
     * Public folder name strings go through the same Util.getDisplayDBNames helper as database
     * names, so both share one parsing rule.
     */
    public Object[] getDisplaySuccessfulPublicFolderNames()
    {
        return Util.getDisplayDBNames(successfulPublicFolderNames).toArray();
    }

    public String getMissedPublicFolderNames()
    {
        return missedPublicFolderNames;
    }

    public void setMissedPublicFolderNames(String missedPublicFolderNames) 
    {
        this.missedPublicFolderNames = missedPublicFolderNames;
    }

    public Object[] getDisplayMissedPublicFolderNames() 
    {
        return Util.getDisplayDBNames(missedPublicFolderNames).toArray();
    }

    /**
     * Only affects the status key; getStatusCode does not read this field.
     */
    public void setFinalStatus(String finalStatus) { this.finalStatus = finalStatus; }
}
