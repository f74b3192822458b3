package com.ixdaria.obs.core.dbs;

import com.ixdaria.afc.cloud.obs.ProgressInfo;
import com.ixdaria.afc.util.CompareUtil;
import com.ixdaria.cbs.obs.access.user.report.EditBackupReport;

import java.util.Comparator;

/**
 * Progress info with the user, destination and client details of a job
 */
public class ProgressInfoList$ProgressInfo extends ProgressInfo 
{
    // Orders by type, then user name, backup set, destination and job ID
    public static final Comparator<ProgressInfoList$ProgressInfo> COMPARATOR = (info, other) ->
    {
        // Key fields are compared with compareTo, so the user name, backup set, destination and
        // job ID must not be null. Only these fields and the type decide position and equality in
        // the sorted list.
        CompareUtil.checkNotNull(info, other, "[cmpProgressInfo]");
        
        // Type is compared by enum ordinal, so reordering the enum constants changes the list
        // order.
        if (info.type.ordinal() < other.type.ordinal())
        {
            return -1;
        }
        if (info.type.ordinal() > other.type.ordinal())
        {
            return 1;
        }
        if (info.getUserName().compareTo(other.getUserName()) < 0)
        {
            return -1;
        }
        if (info.getUserName().compareTo(other.getUserName()) > 0)
        {
            return 1;
        }
        if (info.getBackupSetId().compareTo(other.getBackupSetId()) < 0)
        {
            return -1;
        }
        if (info.getBackupSetId().compareTo(other.getBackupSetId()) > 0)
        {
            return 1;
        }
        if (info.getDestinationId().compareTo(other.getDestinationId()) < 0)
        {
            return -1;
        }
        if (info.getDestinationId().compareTo(other.getDestinationId()) > 0)
        {
            return 1;
        }
        if (info.getJobId().compareTo(other.getJobId()) < 0)
        {
            return -1;
        }
        if (info.getJobId().compareTo(other.getJobId()) > 0)
        {
            return 1;
        }
        return 0;
    };
    
    /**
     * The type and the four ID fields form the sort key. Changing any of them while the object
     * sits in a sorted list leaves it out of order and unfindable. The remaining fields are
     * display data and can change freely.
     */
    public ProgressInfoList$ProgressInfo$Type type;
    
    public String userName = "";
    public String ownerName = "";
    public String storageName = "";
    public String vendorName = "";
    public String customDestinationType = "";
    public String appName = "";
    public String serverName = "";
    public String clientName = "";
    public String productName = "";
    public String versionName = "";
    public String destinationType = "";
    public String imageUrl = "";
    public boolean flagged = false;
    
    /**
     * The user name is stored exactly as given. ProgressInfoList encodes it before calling this
     * constructor.
     */
    public ProgressInfoList$ProgressInfo(ProgressInfoList$ProgressInfo$Type type, String sUserName, String sBackupSetID, String sDestinationID, String sJobID)
    {
        super(sBackupSetID, sDestinationID, sJobID);
        
        this.type = type;
        this.userName = sUserName;
    }
    
    /**
     * Get user name
     */
    public String getUserName()
    {
        return userName;
    }
    
    /**
     * Set the user name
     * 
     * @param sUserName
     */
    public void setUserName(String sUserName)
    {
        this.userName = sUserName;
    }
    
    /**
     * Get owner name
     */
    public String getOwnerName()
    {
        return ownerName;
    }
    
    /**
     * Set the owner name
     * 
     * @param sOwnerName
     */
    public void setOwnerName(String sOwnerName)
    {
        this.ownerName = sOwnerName;
    }
    
    /**
     * Set storage name
     * 
     * @param sStorageName
     */
    public void setStorageName(String sStorageName)
    {
        this.storageName = sStorageName;
    }
    
    /**
     * Get vendor name
     */
    public String getVendorName()
    {
        return vendorName;
    }
    
    /**
     * Set vendor name
     * 
     * @param sVendorName
     */
    public void setVendorName(String sVendorName)
    {
        this.vendorName = sVendorName;
    }
    
    /**
     * Get custom destination type
     */
    public String getCustomDestinationType()
    {
        return customDestinationType;
    }
    
    /**
     * Set custom destination type
     * 
     * @param sCustomDestinationName
     */
    public void setCustomDestinationType(String sCustomDestinationName)
    {
        this.customDestinationType = sCustomDestinationName;
    }

    /**
     * Get application name
     */
    public String getAppName()
    {
        return appName;
    }
    
    /**
     * Set application name
     * 
     * @param sAppName
     */
    public void setAppName(String sAppName)
    {
        this.appName = sAppName;
    }
   
    /**
     * Get server name
     */
    public String getServerName()
    {
        return serverName;
    }
    
    /**
     * Set server name
     * 
     * @param sServerName
     */
    public void setServerName(String sServerName)
    {
        this.serverName = sServerName;
    }

    /**
     * Set the backupset id
     * 
     * @param sId
     */
    public void setBackupSetId(String sId)
    {
        // This changes a sort key field; see the note on type.
        this.backupSetId = sId; // base field (afc.cloud.obs.ProgressInfo)
    }
    
    /**
     * Get client name
     */
    public String getClientName()
    {
        return clientName;
    }
    
    /**
     * Set client name
     * 
     * @param sClientName
     */
    public void setClientName(String sClientName)
    {
        this.clientName = sClientName;
    }
    
    /**
     * Get product name
     */
    public String getProductName()
    {
        return productName;
    }
    
    /**
     * Set product name
     * 
     * @param sProductName
     */
    public void setProductName(String sProductName)
    {
        this.productName = sProductName;
    }

    /**
     * Set the destination id
     * 
     * @param sId
     */
    public void setDestinationId(String sId)
    {
        // This changes a sort key field; see the note on type.
        this.destinationId = sId; // base field (afc.cloud.obs.ProgressInfo)
    }
    
    /**
     * Get version name
     */
    public String getVersionName()
    {
        return versionName;
    }
    
    /**
     * Set version name
     * 
     * @param sVersionName
     */
    public void setVersionName(String sVersionName)
    {
        this.versionName = sVersionName;
    }
    /**
     * Get destination type
     */
    public String getDestinationType()
    {
        return destinationType;
    }
    
    /**
     * Set destination type
     * 
     * @param sDestType
     */
    public void setDestinationType(String sDestType)
    {
        this.destinationType = sDestType;
    }
    
    /**
     * Get dest type image URL, resolved once and cached
     */
    public String getImageUrl()
    {
        // Only a non-empty URL is cached. A failed lookup returns "" and is retried on the next
        // call, and an empty result is also recomputed on every call.
        if (imageUrl != null && !"".equals(imageUrl))
        {
            return imageUrl;
        }
        
        try
        {
            // Uses the destination fields as they are at the first successful call. Later changes
            // to them do not refresh the cached URL.
            imageUrl = EditBackupReport.getCustDestTypeImageURL(destinationId, true, destinationType, customDestinationType);
        }
        catch(Exception e)
        {
            return "";
        }
        
        return imageUrl;
    }

    /**
     * Get flag value
     */
    public boolean isFlagged()
    {
        return flagged;
    }

    /**
     * Set flag
     * 
     * @param bFlag
     */
    public void setFlagged(boolean bFlag)
    {
        this.flagged = bFlag;
    }

    // ---- Written for this build: the members the status pages (ShowListBackupStatus, ShowBackupStatus,
    // ShowListRestoreStatus, runDirect Index) and BackupJobSummaryLog read. Where the built base
    // afc.cloud.obs.ProgressInfo holds the value, the getter reads it under the page's name; the rest are
    // display fields beside the ones above. No copy holds the request handler that fills them, so they keep
    // the value the pages show as "not reported" (pre-v7 counters: -1, shown blank by convert*4PreV7Obc).

    /** The user's ID (the pages match it against User.getID()). */
    public String userId = "";
    /** The login name shown in the list (userName above holds the encoded key name). */
    public String loginName = "";
    public String alias = "";
    public String userType = "";
    public String clientType = "";
    public String hostName = "";
    public String backupSetType = "";
    public String backupSetName = "";
    /** The client session the job runs in; "" when none (BackupJobSummaryLog skips such entries). */
    public String sessionId = "";
    /** The name of the item a run-direct restore starts (RunDirectManager sets the VM name). */
    public String vmName = "";
    /** True for a job of a pre-v7 client: the pages show the pre-v7 label instead of a destination. */
    public boolean preV7 = false;

    // Pre-v7 client counters (ShowBackupStatus); -1 = not reported.
    public int jobStatus = -1;
    public String lastIndexFileUpload = "";
    public String lastDataFileUpload = "";
    /** When this entry was made (the job's start as the server saw it). */
    public long backupTime = System.currentTimeMillis();
    public long runTime = -1;
    public long newData = -1;
    public long processedFiles = -1;
    public long redundancy = -1;
    public long avgUtilization = -1;
    public long backupData = -1;
    public long estimatedTime = -1;
    public String file = "";
    public String ftpPublicIPAddress = "";
    public String proxy = "";
    public int buildNumForAcb = -1;

    public String getUserId() { return userId; }
    public void setUserId(String userId) { this.userId = userId; }
    public String getLoginName() { return loginName; }
    public void setLoginName(String loginName) { this.loginName = loginName; }
    public String getAlias() { return alias; }
    public void setAlias(String alias) { this.alias = alias; }
    public String getUserType() { return userType; }
    public void setUserType(String userType) { this.userType = userType; }
    public String getClientType() { return clientType; }
    public void setClientType(String clientType) { this.clientType = clientType; }
    public String getHostName() { return hostName; }
    public void setHostName(String hostName) { this.hostName = hostName; }
    public String getBackupSetType() { return backupSetType; }
    public void setBackupSetType(String backupSetType) { this.backupSetType = backupSetType; }
    public String getBackupSetName() { return backupSetName; }
    public void setBackupSetName(String backupSetName) { this.backupSetName = backupSetName; }
    /** The backup set's name (ShowListBackupStatus passes it as "backupSet" beside the ID). */
    public String getBackupSet() { return backupSetName; }
    public String getSessionId() { return sessionId; }
    public void setSessionId(String sessionId) { this.sessionId = sessionId; }
    public String getVmName() { return vmName; }
    public void setVmName(String vmName) { this.vmName = vmName; }
    /** The run-direct status page's name column: the VM name RunDirectManager sets. */
    public String getName() { return vmName; }
    public boolean isPreV7() { return preV7; }
    public void setPreV7(boolean preV7) { this.preV7 = preV7; }

    /** Owner = ownerName (same role). */
    public String getOwner() { return ownerName; }
    /** The destination's name = storageName (setStorageName; the destination storage the job writes to). */
    public String getDestinationName() { return storageName; }
    /** = getImageUrl() (the destination type image URL, cached). */
    public String getDestinationImageUrl() { return getImageUrl(); }
    /** = versionName (client version). */
    public String getVersionNum() { return versionName; }

    // Base progress counters under the pages' names.
    public String getBackupJobId() { return getJobId(); }
    public String getRestoreJobId() { return getJobId(); }
    public String getBackupStatus() { return getStatus(); }
    public String getMessage() { return getLastMessage(); }
    public String getDeltaType() { return getDeltaFileType(); }
    public long getUploadedSize() { return getTotalCompletedSize(); }
    public long getUploadedDirs() { return getTotalDirsCompleted(); }
    public long getUploadedFiles() { return getTotalFilesCompleted(); }
    public long getUploadedLinks() { return getTotalLinksCompleted(); }
    public long getTransferredSize() { return getTotalCompletedSize(); }
    public long getNumOfDirs() { return getTotalDirsCompleted(); }
    public long getNumOfFiles() { return getTotalFilesCompleted(); }
    public long getNumOfLinks() { return getTotalLinksCompleted(); }
    public long getSpeed() { return getTransferRate(); }
    public int getProgress() { return getOverallPercent(); }
    public long getPercentage() { return getOverallPercent(); }

    public int getJobStatus() { return jobStatus; }
    public void setJobStatus(int jobStatus) { this.jobStatus = jobStatus; }
    public String getLastIndexFileUpload() { return lastIndexFileUpload; }
    public void setLastIndexFileUpload(String v) { this.lastIndexFileUpload = v; }
    public String getLastDataFileUpload() { return lastDataFileUpload; }
    public void setLastDataFileUpload(String v) { this.lastDataFileUpload = v; }
    public long getBackupTime() { return backupTime; }
    public void setBackupTime(long backupTime) { this.backupTime = backupTime; }
    /** Seconds (ShowBackupStatus formats it with convertSecToDayHourMin). */
    public long getRunTime() { return runTime; }
    public void setRunTime(long runTime) { this.runTime = runTime; }
    public long getNewData() { return newData; }
    public void setNewData(long newData) { this.newData = newData; }
    public long getProcessedFiles() { return processedFiles; }
    public void setProcessedFiles(long processedFiles) { this.processedFiles = processedFiles; }
    public long getRedundancy() { return redundancy; }
    public void setRedundancy(long redundancy) { this.redundancy = redundancy; }
    public long getAvgUtilization() { return avgUtilization; }
    public void setAvgUtilization(long avgUtilization) { this.avgUtilization = avgUtilization; }
    public long getBackupData() { return backupData; }
    public void setBackupData(long backupData) { this.backupData = backupData; }
    /** Seconds (ShowBackupStatus formats it with convertSecToDayHourMin). */
    public long getEstimatedTime() { return estimatedTime; }
    public void setEstimatedTime(long estimatedTime) { this.estimatedTime = estimatedTime; }
    public String getFile() { return file; }
    public void setFile(String file) { this.file = file; }
    public String getFtpPublicIPAddress() { return ftpPublicIPAddress; }
    public void setFtpPublicIPAddress(String v) { this.ftpPublicIPAddress = v; }
    public String getProxy() { return proxy; }
    public void setProxy(String proxy) { this.proxy = proxy; }
    public int getBuildNumForAcb() { return buildNumForAcb; }
    public void setBuildNumForAcb(int buildNumForAcb) { this.buildNumForAcb = buildNumForAcb; }
}
