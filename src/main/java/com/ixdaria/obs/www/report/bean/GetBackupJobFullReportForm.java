package com.ixdaria.obs.www.report.bean;

import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.SizeUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.BackupLog;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.www.Util;

import java.util.Collection;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.Vector;

import org.apache.commons.text.StringEscapeUtils;
import org.apache.struts.action.ActionForm;

public class GetBackupJobFullReportForm extends ActionForm
{
    public static final String BS_STOP_SUCCESS              = BackupLog.STOP_SUCCESS,
                               BS_STOP_BY_SYSTEM_ERROR      = BackupLog.STOP_BY_SYSTEM_ERROR,
                               BS_STOP_BY_SCHEDULER         = BackupLog.STOP_BY_SCHEDULER,
                               BS_STOP_BY_USER              = BackupLog.STOP_BY_USER,
                               BS_STOP_BY_QUOTA_EXCEEDED    = BackupLog.STOP_BY_QUOTA_EXCEEDED,
                               BS_STOP_SUCCESS_WITH_ERROR   = BackupLog.STOP_SUCCESS_WITH_ERROR,
                               BS_STOP_SUCCESS_WITH_WARNING = BackupLog.STOP_SUCCESS_WITH_WARNING,
                               BS_BACKUP_NOT_FINISHED       = "BS_BACKUP_NOT_FINISHED",
                               BS_STILL_RUNNING             = "BS_STILL_RUNNING",
                               BS_NO_FILES_BACKED_UP        = "BS_NO_FILES_BACKUPED_UP",
                               INFO_TYPE                    = "info",
                               WARN_TYPE                    = "warn",
                               ERROR_TYPE                   = "err";

    public static final boolean IS_CDP                   = true,
                                IS_CDP_RUNNING           = true;

    private String statusCode = "", timezone = "";
    private Date startTime, endTime;
    private String hostName = "", loginName = "", backupSetID = "", backupSetName = "", backupJob = "";
    private long newFileSize = 0, newFileCount = 0, updateFileSize = 0, updateFileCount = 0,
                 updatePmtFileSize = 0, updatePmtFileCount = 0,
                 moveFileSize = 0, moveFileCount = 0, deleteFileSize = 0, deleteFileCount = 0,
                 copyFileSize = 0, copyFileCount = 0;
    private long newFileUncompressed  = 0,
                 updFileUncompressed  = 0,
                 updPermFileUncompressed  = 0,
                 movedFileUncompressed  = 0,
                 delFileUncompressed  = 0,
                 cpyFileUncompressed  = 0;
    private double newFileZipRatio  = 0, updFileZipRatio  = 0,
                   updPermFileZipRatio  = 0,
                   movedFileZipRatio  = 0,
                   delFileZipRatio  = 0,
                   cpyFileZipRatio  = 0;
    private Collection<RecordBean> errors = new Vector<RecordBean>(1024, 1024),
                                   newFiles = new Vector<RecordBean>(1024, 1024),
                                   updateFiles = new Vector<RecordBean>(1024, 1024),
                                   updatePmtFiles = new Vector<RecordBean>(1024, 1024),
                                   deleteFiles = new Vector<RecordBean>(1024, 1024),
                                   moveFiles = new Vector<RecordBean>(1024, 1024),
                                   copyFiles = new Vector<RecordBean>(1024, 1024);
    private long backupDataSize, retainDataSize,
                 totalUploadSize, backupQuota, remainQuota;

    private String localeName;

    private boolean showHost = false;
    private boolean showDBName = false;
    private boolean showVMName = false;
    private String successfulDBNames;
    private String missedDBNames;

    private boolean showPublicFolderName = false;
    private String successfulPublicFolderNames;
    private String missedPublicFolderNames;
    private String finalStatus = "";

    private String embedLogoLink;
    private String homepage;
    
    private boolean overlimitErr = false,
                    overlimitNew = false,
                    overlimitUdp = false,
                    overlimitPmt = false,
                    overlimitDel = false,
                    overlimitMov = false,
                    overlimitCpy = false;

    public GetBackupJobFullReportForm()
    {
    }

    public void setLocaleName(String localeName)
    {
        this.localeName = localeName;
    }

    public void setStatus(String startStatus)
    {
        this.statusCode = startStatus;
    }

    public String getStatusCode()
    {
        if (endTime == null || statusCode == null || "".equals(statusCode))
        {
            return BS_BACKUP_NOT_FINISHED;
        }
        else
        {
            return statusCode;
        }
    }

    public String getStartTime()
    {
        try
        {
            TimeZone timeZone = DateUtil.getTimeZone(timezone);

            if (ServerConfig.dateMask != null && !"".equals(ServerConfig.dateMask))
            {
                if (ServerConfig.timeMask != null && !"".equals(ServerConfig.timeMask))
                    return DateUtil.formatDate(startTime, ServerConfig.dateMask + " " + ServerConfig.timeMask, Locale.US, timeZone);
                else
                    return DateUtil.formatDate(startTime, ServerConfig.dateMask + " HH:mm", Locale.US, timeZone);
            }
            else if (ServerConfig.timeMask != null && !"".equals(ServerConfig.timeMask))
            {
                return DateUtil.formatDate(startTime, "yyyy/MM/dd " + ServerConfig.timeMask, Locale.US, timeZone);
            }
            else
            {
                return DateUtil.formatDate(startTime, "yyyy/MM/dd HH:mm", Locale.US, timeZone);
            }
        }
        catch (Exception e)
        {
            if (ServerConfig.dateMask != null && !"".equals(ServerConfig.dateMask))
            {
                if (ServerConfig.timeMask != null && !"".equals(ServerConfig.timeMask))
                    return DateUtil.formatDate(startTime, ServerConfig.dateMask + " " + ServerConfig.timeMask, Locale.US);
                else
                    return DateUtil.formatDate(startTime, ServerConfig.dateMask + " HH:mm", Locale.US);
            }
            else if (ServerConfig.timeMask != null && !"".equals(ServerConfig.timeMask))
            {
                return DateUtil.formatDate(startTime, "yyyy/MM/dd " + ServerConfig.timeMask, Locale.US);
            }
            else
            {
                return DateUtil.formatDate(startTime, "yyyy/MM/dd HH:mm", Locale.US);
            }
        }
    }

    public void setStartTime(Date startTime)
    {
        this.startTime = startTime;
    }

    public String getStopTime()
    {
        if (endTime == null)
        {
            return "????";
        }
        try
        {
            TimeZone timeZone = DateUtil.getTimeZone(timezone);

            if (ServerConfig.dateMask != null && !"".equals(ServerConfig.dateMask))
            {
                if (ServerConfig.timeMask != null && !"".equals(ServerConfig.timeMask))
                    return DateUtil.formatDate(endTime, ServerConfig.dateMask + " " + ServerConfig.timeMask + " (z)", Locale.US, timeZone);
                else
                    return DateUtil.formatDate(endTime, ServerConfig.dateMask + " HH:mm (z)", Locale.US, timeZone);
            }
            else if (ServerConfig.timeMask != null && !"".equals(ServerConfig.timeMask))
            {
                return DateUtil.formatDate(endTime, "yyyy/MM/dd " + ServerConfig.timeMask + " (z)", Locale.US, timeZone);
            }
            else
            {
                return DateUtil.formatDate(endTime, "yyyy/MM/dd HH:mm (z)", Locale.US, timeZone);
            }
        }
        catch (Exception e)
        {
            if (ServerConfig.dateMask != null && !"".equals(ServerConfig.dateMask))
            {
                if (ServerConfig.timeMask != null && !"".equals(ServerConfig.timeMask))
                    return DateUtil.formatDate(endTime, ServerConfig.dateMask + " " + ServerConfig.timeMask + " (z)", Locale.US);
                else
                    return DateUtil.formatDate(endTime, ServerConfig.dateMask + " HH:mm (z)", Locale.US);
            }
            else if (ServerConfig.timeMask != null && !"".equals(ServerConfig.timeMask))
            {
                return DateUtil.formatDate(endTime, "yyyy/MM/dd " + ServerConfig.timeMask + " (z)", Locale.US);
            }
            else
            {
                return DateUtil.formatDate(endTime, "yyyy/MM/dd HH:mm (z)", Locale.US);
            }
        }
    }

    public void setEndTime(Date endTime)
    {
        this.endTime = endTime;
    }

    public String getHostName()
    {
        return hostName;
    }

    public void setHostName(String hostName)
    {
        this.hostName = hostName;
    }

    public String getLoginName()
    {
        return loginName;
    }

    public void setLoginName(String loginName)
    {
        this.loginName = loginName;
    }

    public String getBackupSetID()
    {
        return backupSetID;
    }

    public void setBackupSetID(String backupSetID)
    {
        this.backupSetID = backupSetID;
    }

    public String getBackupSetName()
    {
        return backupSetName;
    }

    public void setBackupSetName(String backupSetName)
    {
        this.backupSetName = backupSetName;
    }

    public String getBackupJob()
    {
        return getJobAlias(backupJob);
    }

    public void setBackupJob(String backupJob)
    {
        this.backupJob = backupJob;
    }

    public String getTimezone()
    {
        return timezone;
    }

    public void setTimezone(String timezone)
    {
        this.timezone = timezone;
    }

    public String getNewFileSize()
    {
        return SizeUtil.formatSize(newFileSize, 1);
    }

    public void setNewFileSize(long newFileSize)
    {
        this.newFileSize = newFileSize;
    }

    public long getNewFileCount()
    {
        return newFileCount;
    }

    public void setNewFileCount(long newFileCount)
    {
        this.newFileCount = newFileCount;
    }

    public String getUpdateFileSize()
    {
        return SizeUtil.formatSize(updateFileSize, 1);
    }

    public String getUpdatePmtFileSize()
    {
        return SizeUtil.formatSize(updatePmtFileSize, 1);
    }

    public void setUpdateFileSize(long updateFileSize)
    {
        this.updateFileSize = updateFileSize;
    }

    public void setUpdatePmtFileSize(long updatePmtFileSize)
    {
        this.updatePmtFileSize = updatePmtFileSize;
    }

    public long getUpdateFileCount()
    {
        return updateFileCount;
    }

    public long getUpdatePmtFileCount()
    {
        return updatePmtFileCount;
    }

    public void setUpdateFileCount(long updateFileCount)
    {
        this.updateFileCount = updateFileCount;
    }

    public void setUpdatePmtFileCount(long updatePmtFileCount)
    {
        this.updatePmtFileCount = updatePmtFileCount;
    }

    public String getMoveFileSize()
    {
        return SizeUtil.formatSize(moveFileSize, 1);
    }

    public void setMoveFileSize(long moveFileSize)
    {
        this.moveFileSize = moveFileSize;
    }

    public long getMoveFileCount()
    {
        return moveFileCount;
    }

    public void setMoveFileCount(long moveFileCount)
    {
        this.moveFileCount = moveFileCount;
    }

    public String getDeleteFileSize()
    {
        return SizeUtil.formatSize(deleteFileSize, 1);
    }

    public void setDeleteFileSize(long deleteFileSize)
    {
        this.deleteFileSize = deleteFileSize;
    }

    public long getDeleteFileCount()
    {
        return deleteFileCount;
    }

    public void setDeleteFileCount(long deleteFileCount)
    {
        this.deleteFileCount = deleteFileCount;
    }

    public String getCopyFileSize()
    {
        return SizeUtil.formatSize(copyFileSize, 1);
    }

    public void setCopyFileSize(long copyFileSize)
    {
        this.copyFileSize = copyFileSize;
    }

    public long getCopyFileCount()
    {
        return copyFileCount;
    }

    public void setCopyFileCount(long copyFileCount)
    {
        this.copyFileCount = copyFileCount;
    }

    public String getBackupDataSize()
    {
        return SizeUtil.formatSize(backupDataSize, 1);
    }

    public void setBackupDataSize(long backupdataSize)
    {
        this.backupDataSize = backupdataSize;
    }

    public String getRetainDataSize()
    {
        return SizeUtil.formatSize(retainDataSize, 1);
    }

    public void setRetainDataSize(long retainDataSize)
    {
        this.retainDataSize = retainDataSize;
    }

    public String getTotalUploadSize()
    {
        return SizeUtil.formatSize(totalUploadSize, 1);
    }

    public void setTotalUploadSize(long totalUploadSize)
    {
        this.totalUploadSize = totalUploadSize;
    }

    public String getBackupQuota()
    {
        return SizeUtil.formatSize(backupQuota, 1);
    }

    public void setBackupQuota(long backupQuota)
    {
        this.backupQuota = backupQuota;
    }

    public String getRemainQuota()
    {
        return SizeUtil.formatSize(remainQuota, 1);
    }

    public void setRemainQuota(long remainQuota)
    {
        this.remainQuota = remainQuota;
    }

    public GetBackupJobFullReportForm.RecordBean[] getErrors()
    {
        return errors.toArray(new GetBackupJobFullReportForm.RecordBean[0]);
    }

    public void setErrors(Vector<RecordBean> errors)
    {
        this.errors = errors;
    }

    public GetBackupJobFullReportForm.RecordBean[] getNewFiles()
    {
        return newFiles.toArray(new GetBackupJobFullReportForm.RecordBean[0]);
    }

    public void setNewFiles(Vector<RecordBean> newFiles)
    {
        this.newFiles = newFiles;
    }

    public GetBackupJobFullReportForm.RecordBean[] getUpdateFiles()
    {
        return updateFiles.toArray(new GetBackupJobFullReportForm.RecordBean[0]);
    }

    public void setUpdateFiles(Vector<RecordBean> updateFiles)
    {
        this.updateFiles = updateFiles;
    }

    public GetBackupJobFullReportForm.RecordBean[] getUpdatePmtFiles()
    {
        return updatePmtFiles.toArray(new GetBackupJobFullReportForm.RecordBean[0]);
    }

    public void setUpdatePmtFiles(Vector<RecordBean> updPmtFiles)
    {
        this.updatePmtFiles = updPmtFiles;
    }

    public GetBackupJobFullReportForm.RecordBean[] getDeleteFiles()
    {
        return deleteFiles.toArray(new GetBackupJobFullReportForm.RecordBean[0]);
    }

    public void setDeleteFiles(Vector<RecordBean> deleteFiles)
    {
        this.deleteFiles = deleteFiles;
    }

    public GetBackupJobFullReportForm.RecordBean[] getMoveFiles()
    {
        return moveFiles.toArray(new GetBackupJobFullReportForm.RecordBean[0]);
    }

    public void setMoveFiles(Vector<RecordBean> moveFiles)
    {
        this.moveFiles = moveFiles;
    }

    public GetBackupJobFullReportForm.RecordBean[] getCopyFiles()
    {
        return copyFiles.toArray(new GetBackupJobFullReportForm.RecordBean[0]);
    }

    public void setCopyFiles(Vector<RecordBean> copyFiles)
    {
        this.copyFiles = copyFiles;
    }

    private static String getJobAlias(String backupJob)
    {
        // Separate the date from the time and put the time in brackets

        StringBuffer tBuffer = new StringBuffer(backupJob);

        if (backupJob.length() < 18)
        {
            return backupJob;
        }
        else
        {
            tBuffer.insert(10, ' ');

            tBuffer.setCharAt(11, '(');
            tBuffer.setCharAt(14, ':');
            tBuffer.setCharAt(17, ')');

            return tBuffer.substring(0, 18);
        }
    }

    public void setEmbedLogoLink(String link)
    {
        embedLogoLink = link;
    }

    public String getEmbedLogoLink()
    {
        return embedLogoLink;
    }

    public void setHomepage(String link)
    {
        homepage = link;
    }

    public String getHomepage()
    {
        return homepage;
    }

    public void setOverLimit(boolean errOverLimit, boolean newOverLimit, boolean udpOverLimit,
    boolean pmtOverLimit, boolean delOverLimit, boolean movOverLimit, boolean cpyOverLimit)
    {
      this.overlimitErr = errOverLimit;
      this.overlimitNew = newOverLimit;
      this.overlimitUdp = udpOverLimit;
      this.overlimitPmt = pmtOverLimit;
      this.overlimitDel = delOverLimit;
      this.overlimitMov = movOverLimit;
      this.overlimitCpy = cpyOverLimit;
    }

    public boolean isOverlimitErr()
    {
      return overlimitErr;
    }

    public boolean isOverlimitNew()
    {
      return overlimitNew;
    }

    public boolean isOverlimitUdp()
    {
      return overlimitUdp;
    }

    public boolean isOverlimitPmt()
    {
      return overlimitPmt;
    }

    public boolean isOverlimitDel()
    {
      return overlimitDel;
    }

    public boolean isOverlimitMov()
    {
      return overlimitMov;
    }

    public boolean isOverlimitCpy()
    {
      return overlimitCpy;
    }

    public String getNewFileZipRatio()
    {
      try
      {
        return Long.toString(Math.round(newFileZipRatio));
      }
      catch (Exception e)
      {
        e.printStackTrace();
        System.out.println(e.getMessage());
        return new String("0");
      }
    }

    public void setNewFileZipRatio(double newFileZipRatio)
    {
      this.newFileZipRatio = newFileZipRatio;
    }

    public String getNewFileUncompressed()
    {
        return SizeUtil.formatSize(newFileUncompressed, 1);
    }

    public void setNewFileUncompressed(long newFileUncompressed)
    {
      this.newFileUncompressed = newFileUncompressed;
    }

    public String getUpdFileZipRatio()
    {
      try
      {
        return Long.toString(Math.round(updFileZipRatio));
      }
      catch (Exception e)
      {
        e.printStackTrace();
        System.out.println(e.getMessage());
        return new String("0");
      }
    }

    public void setUpdFileZipRatio(double updFileZipRatio)
    {
      this.updFileZipRatio = updFileZipRatio;
    }

    public String getUpdFileUncompressed()
    {
        return SizeUtil.formatSize(updFileUncompressed, 1);
    }

    public void setUpdFileUncompressed(long updFileUncompressed)
    {
      this.updFileUncompressed = updFileUncompressed;
    }

    public String getUpdPermFileZipRatio()
    {
      try
      {
        return Long.toString(Math.round(updPermFileZipRatio));
      }
      catch (Exception e)
      {
        e.printStackTrace();
        System.out.println(e.getMessage());
        return "0";
      }
    }

    public void setUpdPermFileZipRatio(double updPermFileZipRatio)
    {
      this.updPermFileZipRatio = updPermFileZipRatio;
    }

    public String getUpdPermFileUncompressed()
    {
        return SizeUtil.formatSize(updPermFileUncompressed, 1);
    }

    public void setUpdPermFileUncompressed(long updPermFileUncompressed)
    {
      this.updPermFileUncompressed = updPermFileUncompressed;
    }

    public String getMovedFileZipRatio()
    {
      try
      {
        return Long.toString(Math.round(movedFileZipRatio));
      }
      catch (Exception e)
      {
        e.printStackTrace();
        System.out.println(e.getMessage());
        return "0";
      }
    }

    public void setMovedFileZipRatio(double movedFileZipRatio)
    {
      this.movedFileZipRatio = movedFileZipRatio;
    }

    public String getMovedFileUncompressed()
    {
        return SizeUtil.formatSize(movedFileUncompressed, 1);
    }

    public void setMovedFileUncompressed(long movedFileUncompressed)
    {
      this.movedFileUncompressed = movedFileUncompressed;
    }

    public String getDelFileZipRatio()
    {
      try
      {
        return Long.toString(Math.round(delFileZipRatio));
      }
      catch (Exception e)
      {
        e.printStackTrace();
        System.out.println(e.getMessage());
        return "0";
      }
    }

    public void setDelFileZipRatio(double delFileZipRatio)
    {
      this.delFileZipRatio = delFileZipRatio;
    }

    public String getDelFileUncompressed()
    {
        return SizeUtil.formatSize(delFileUncompressed, 1);
    }

    public void setDelFileUncompressed(long delFileUncompressed)
    {
      this.delFileUncompressed = delFileUncompressed;
    }

    public String getCpyFileZipRatio()
    {
      try
      {
        return Long.toString(Math.round(cpyFileZipRatio));
      }
      catch (Exception e)
      {
        e.printStackTrace();
        System.out.println(e.getMessage());
        return "0";
      }
    }

    public void setCpyFileZipRatio(double cpyFileZipRatio)
    {
      this.cpyFileZipRatio = cpyFileZipRatio;
    }

    public String getCpyFileUncompressed()
    {
        return SizeUtil.formatSize(cpyFileUncompressed, 1);
    }

    public void setCpyFileUncompressed(long cpyFileUncompressed)
    {
      this.cpyFileUncompressed = cpyFileUncompressed;
    }

    public boolean isStopSuccess(String vlaue)
    {
        return (vlaue.equals(BS_STOP_SUCCESS));
    }

    public boolean isStopBySystemError(String value)
    {
        return (value.equals(BS_STOP_BY_SYSTEM_ERROR));
    }

    public boolean isStopByScheduler(String value)
    {
        return (value.equals(BS_STOP_BY_SCHEDULER));
    }

    public boolean isStopByUser(String value)
    {
        return (value.equals(BS_STOP_BY_USER));
    }

    public boolean isStopByQuotaExceeded(String value)
    {
        return (value.equals(BS_STOP_BY_QUOTA_EXCEEDED));
    }

    public boolean isStopSuccessWithError(String value)
    {
        return (value.equals(BS_STOP_SUCCESS_WITH_ERROR));
    }

    public boolean isStopSuccessWithWarning(String value)
    {
        return (value.equals(BS_STOP_SUCCESS_WITH_WARNING));
    }

    public boolean isStopBackupNotFinished(String value)
    {
        return (value.equals(BS_BACKUP_NOT_FINISHED));
    }

    public boolean isInfoType(String value)
    {
        return (value.equals(INFO_TYPE));
    }

    public boolean isWarnType(String value)
    {
        return (value.equals(WARN_TYPE));
    }

    public boolean isErrorType(String value)
    {
        return (value.equals(ERROR_TYPE));
    }

    public static String getChecksumPairFileType()
    {
      return "C";
    }

    public static String getChecksumDeltaFileType()
    {
      return "CD";
    }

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

    public Object[] getDisplaySuccessfulDBNames()
    {
        return Util.getDisplayDBNames(this.successfulDBNames).toArray();
    }

    public String getMissedDBNames()
    {
        return missedDBNames;
    }

    public void setMissedDBNames(String missedDBNames)
    {
        this.missedDBNames = missedDBNames;
    }

    public Object[] getDisplayMissedDBNames()
    {
        return Util.getDisplayDBNames(this.missedDBNames).toArray();
    }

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

    public Object[] getDisplaySuccessfulPublicFolderNames()
    {
        return Util.getDisplayDBNames(this.successfulPublicFolderNames).toArray();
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
        return Util.getDisplayDBNames(this.missedPublicFolderNames).toArray();
    }

    public void setFinalStatus(String value)
    {
        finalStatus = value;
    }


    public static class RecordBean
    {
        private final String separator = "\u0007";

        private String filename;
        private long size;
        private Date timestamp;
        private String others;
        private String type;
        private String timezone;
        private long uncompressedSize = 0;
        private double compressPercentage;
        private String host;


        public RecordBean(String filename, long size, Date timestamp, String others, long uncompressedSize, String host)
        {
            this(filename, size, timestamp, others, null, null, uncompressedSize, host);
        }

        public RecordBean(String filename, long size, Date timestamp, String others, String type, String timezone, long uncompressedSize, String host)
        {
            this.filename = filename;
            this.size = size;
            this.timestamp = timestamp;
            this.others = others;
            this.type = type;
            this.timezone = timezone;
            this.uncompressedSize = uncompressedSize;
            this.host = host;
        }

        public String getType()
        {
            return type;
        }

        public String getFilename()
        {
          // Escape each line of the file name for HTML output
            StringBuffer tBuffer = new StringBuffer(filename.length() *2);
            String[] array = StringUtil.split(StringUtil.chopFilePath(filename, 65,separator), separator);
            for (int i=0; i<array.length; i++)
            {
                tBuffer.append(StringEscapeUtils.escapeHtml4(array[i]));
                tBuffer.append("<br>");
            }
            return tBuffer.toString();
        }

        public String getSize()
        { return SizeUtil.formatSize(size, 1); }

        public String getTimestamp()
        {
            try
            {
                int DEFAULT_TIMEZONE = 60 * 60 * 1000; // 1 hour
                if (timestamp.getTime() == 0) return "-";

                 TimeZone timeZone = DateUtil.getTimeZone(timezone);

                if (ServerConfig.dateMask != null && !"".equals(ServerConfig.dateMask))
                {
                    if (ServerConfig.timeMask != null && !"".equals(ServerConfig.timeMask))
                        return DateUtil.formatDate(timestamp, ServerConfig.dateMask + " " + ServerConfig.timeMask, Locale.US, timeZone);
                    else
                        return DateUtil.formatDate(timestamp, ServerConfig.dateMask + " HH:mm", Locale.US, timeZone);
                }
                else if (ServerConfig.timeMask != null && !"".equals(ServerConfig.timeMask))
                {
                    return DateUtil.formatDate(timestamp, "yyyy/MM/dd " + ServerConfig.timeMask, Locale.US, timeZone);
                }
                else
                {
                    return DateUtil.formatDate(timestamp, "yyyy/MM/dd HH:mm", Locale.US, timeZone);
                }
            }
            catch (Exception e)
            {
                if (ServerConfig.dateMask != null && !"".equals(ServerConfig.dateMask))
                {
                    if (ServerConfig.timeMask != null && !"".equals(ServerConfig.timeMask))
                        return DateUtil.formatDate(timestamp, ServerConfig.dateMask + " " + ServerConfig.timeMask + " (z)", Locale.US);
                    else
                        return DateUtil.formatDate(timestamp, ServerConfig.dateMask + " HH:mm (z)", Locale.US);
                }
                else if (ServerConfig.timeMask != null && !"".equals(ServerConfig.timeMask))
                {
                    return DateUtil.formatDate(timestamp, "yyyy/MM/dd " + ServerConfig.timeMask + " (z)", Locale.US);
                }
                else
                {
                    return DateUtil.formatDate(timestamp, "yyyy/MM/dd HH:mm (z)", Locale.US);
                }
            }
        }

        public String getOthers()
        {
            StringBuffer tBuffer = new StringBuffer(others.length() *2);
            String[] array = StringUtil.split(StringUtil.chopFilePath(others, 70,separator), separator);
            for (int i=0; i<array.length; i++)
            {
                tBuffer.append(StringEscapeUtils.escapeHtml4(array[i]));
                tBuffer.append("<br>");
            }
            return tBuffer.toString();
        }

        public String getUncompressedSize()
        { return SizeUtil.formatSize(uncompressedSize, 1); }

        public String getCompressPercentage()
        {
          try
          {
            if(this.uncompressedSize <= 0 || uncompressedSize <= size)
            {
              return "0";
            }

            compressPercentage = (double)(uncompressedSize-size)*100/(double)(uncompressedSize);

            return Long.toString(Math.round(compressPercentage));

          }
          catch (Exception e)
          {
            e.printStackTrace();
            System.out.println(e.getMessage());
            return "0";
          }
        }

        public String getHost()
        {
            return "".equals(host)?"--":host;
        }

        public boolean isChecksumFile()
        {
            return
              this.getFilename().startsWith("[" + GetBackupJobFullReportForm.getChecksumPairFileType() + "]")
              || this.getFilename().startsWith("[" + GetBackupJobFullReportForm.getChecksumDeltaFileType() + "]")
              || this.getFilename().startsWith("[" + GetBackupJobFullReportForm.getLinkCheckSumFileType() + "]");

        }

        public String getRawOthers()
        {
          return others;
        }

        public String getTextColor()
        {
            if ("info".equals(type))
            {
                return "#000000";
            }
            else if ("warn".equals(type))
            {
                return "#FF00FF";
            }
            else
            {
                return "#FF0000";
            }
        }

        public String getTypeKey()
        {
            if ("info".equals(type))
            {
                return "GLOBAL.BackupJob.BackupLog.InfoType";
            }
            else if ("warn".equals(type))
            {
                return "GLOBAL.BackupJob.BackupLog.WarnType";
            }
            else
            {
                return "GLOBAL.BackupJob.BackupLog.ErrorType";
            }
        }
    }

}
