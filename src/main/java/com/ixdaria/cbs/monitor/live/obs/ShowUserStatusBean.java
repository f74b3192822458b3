package com.ixdaria.cbs.monitor.live.obs;

/**
 * Beans of the live user-status pages (written from their callers: in no file). FullUserStatusBean
 * is the detail of one running backup job that 009 ShowBackupStatus builds from the job's
 * ProgressInfo (already formatted for display) and the status page and its JSP read back
 * (getUserId, getBSetId, getDestinationId...).
 */
public class ShowUserStatusBean
{
    /** The detail of one backup or restore job on the live status page; every value is display text. */
    public static class FullUserStatusBean
    {
        private String id = "";
        private String userName = "";
        private String loginName = "";
        private String userId = "";
        private String alias = "";
        private String hostName = "";
        private String clientType = "";
        private String bSetType = "";
        private String bSetName = "";
        private String bSetId = "";
        private String destinationId = "";
        private String destinationName = "";
        private String destinationType = "";
        private String jobId = "";
        private String jobStatus = "";
        private String lastIndexFileUpload = "";
        private String lastDataFileUpload = "";
        private String backupTime = "";
        private String runTime = "";
        private String newData = "";
        private String procFiles = "";
        private String redundancy = "";
        private String avgUtilization = "";
        private String backupData = "";
        private String estimatedTime = "";
        private String speed = "";
        private String currentFile = "";
        private String progress = "";
        private String file = "";
        private String ftpPublicIPAddress = "";
        private String proxy = "";
        private String buildNumForAcb = "";
        private String versionNum = "";
        private String clientTypeImageURL = "";
        private String productImageURL = "";
        private String predefinedDestImageURL = "";
        /** The live progress values (setProgress), in the form of the status JSON the page polls. */
        private String owner = "";
        private String overallPercent = "";
        private String backupStatus = "";
        private String lastMessage = "";
        private String lastUpdateTime = "";
        private String estimatedTimeLeft = "";
        private String sizeLeft = "";
        private String uploadedSize = "";
        private String uploadedNumOfFiles = "";
        private String uploadedNumOfDirs = "";
        private String uploadedNumOfLinks = "";
        private String elapsedTime = "";
        private String transferRate = "";
        private String currentFilePercent = "";
        private String currentFileType = "";
        private String currentFileOperation = "";
        private String deltaFile = "";
        private String deltaFilePercent = "";
        private String deltaType = "";

        /** An empty detail (no job selected): every value is "". */
        public FullUserStatusBean()
        {
        }

        /** The values in the order 009 ShowBackupStatus.getFullUserStatusBean passes them. */
        public FullUserStatusBean(String id, String userName, String loginName, String userId, String alias, String hostName, String clientType, String bSetType, String bSetName, String bSetId, String destinationId, String destinationName, String destinationType, String jobId, String jobStatus, String lastIndexFileUpload, String lastDataFileUpload, String backupTime, String runTime, String newData, String procFiles, String redundancy, String avgUtilization, String backupData, String estimatedTime, String speed, String currentFile, String progress, String file, String ftpPublicIPAddress, String proxy, String buildNumForAcb, String versionNum, String clientTypeImageURL, String productImageURL, String predefinedDestImageURL)
        {
            this.id = id;
            this.userName = userName;
            this.loginName = loginName;
            this.userId = userId;
            this.alias = alias;
            this.hostName = hostName;
            this.clientType = clientType;
            this.bSetType = bSetType;
            this.bSetName = bSetName;
            this.bSetId = bSetId;
            this.destinationId = destinationId;
            this.destinationName = destinationName;
            this.destinationType = destinationType;
            this.jobId = jobId;
            this.jobStatus = jobStatus;
            this.lastIndexFileUpload = lastIndexFileUpload;
            this.lastDataFileUpload = lastDataFileUpload;
            this.backupTime = backupTime;
            this.runTime = runTime;
            this.newData = newData;
            this.procFiles = procFiles;
            this.redundancy = redundancy;
            this.avgUtilization = avgUtilization;
            this.backupData = backupData;
            this.estimatedTime = estimatedTime;
            this.speed = speed;
            this.currentFile = currentFile;
            this.progress = progress;
            this.file = file;
            this.ftpPublicIPAddress = ftpPublicIPAddress;
            this.proxy = proxy;
            this.buildNumForAcb = buildNumForAcb;
            this.versionNum = versionNum;
            this.clientTypeImageURL = clientTypeImageURL;
            this.productImageURL = productImageURL;
            this.predefinedDestImageURL = predefinedDestImageURL;
        }

        /**
         * The job's live progress, as display text in the form ShowListBackupStatus.getJObjBkpStatus and
         * ShowListRestoreStatus.getJObjRestoreStatus give it to the page's polling script (ShowBackupStatus.setProgress).
         */
        public void setProgress(String owner, String overallPercent, String backupStatus, String lastMessage, String lastUpdateTime, String estimatedTimeLeft, String sizeLeft, String uploadedSize, String uploadedNumOfFiles, String uploadedNumOfDirs, String uploadedNumOfLinks, String elapsedTime, String transferRate, String currentFilePercent, String currentFileType, String currentFileOperation, String deltaFile, String deltaFilePercent, String deltaType)
        {
            this.owner = owner;
            this.overallPercent = overallPercent;
            this.backupStatus = backupStatus;
            this.lastMessage = lastMessage;
            this.lastUpdateTime = lastUpdateTime;
            this.estimatedTimeLeft = estimatedTimeLeft;
            this.sizeLeft = sizeLeft;
            this.uploadedSize = uploadedSize;
            this.uploadedNumOfFiles = uploadedNumOfFiles;
            this.uploadedNumOfDirs = uploadedNumOfDirs;
            this.uploadedNumOfLinks = uploadedNumOfLinks;
            this.elapsedTime = elapsedTime;
            this.transferRate = transferRate;
            this.currentFilePercent = currentFilePercent;
            this.currentFileType = currentFileType;
            this.currentFileOperation = currentFileOperation;
            this.deltaFile = deltaFile;
            this.deltaFilePercent = deltaFilePercent;
            this.deltaType = deltaType;
        }

        public String getId()
        {
            return id;
        }

        public String getUserName()
        {
            return userName;
        }

        public String getLoginName()
        {
            return loginName;
        }

        public String getUserId()
        {
            return userId;
        }

        public String getAlias()
        {
            return alias;
        }

        public String getHostName()
        {
            return hostName;
        }

        public String getClientType()
        {
            return clientType;
        }

        public String getBSetType()
        {
            return bSetType;
        }

        public String getBSetName()
        {
            return bSetName;
        }

        public String getBSetId()
        {
            return bSetId;
        }

        public String getDestinationId()
        {
            return destinationId;
        }

        public String getDestinationName()
        {
            return destinationName;
        }

        public String getDestinationType()
        {
            return destinationType;
        }

        public String getJobId()
        {
            return jobId;
        }

        public String getJobStatus()
        {
            return jobStatus;
        }

        public String getLastIndexFileUpload()
        {
            return lastIndexFileUpload;
        }

        public String getLastDataFileUpload()
        {
            return lastDataFileUpload;
        }

        public String getBackupTime()
        {
            return backupTime;
        }

        public String getRunTime()
        {
            return runTime;
        }

        public String getNewData()
        {
            return newData;
        }

        public String getProcFiles()
        {
            return procFiles;
        }

        public String getRedundancy()
        {
            return redundancy;
        }

        public String getAvgUtilization()
        {
            return avgUtilization;
        }

        public String getBackupData()
        {
            return backupData;
        }

        public String getEstimatedTime()
        {
            return estimatedTime;
        }

        public String getSpeed()
        {
            return speed;
        }

        public String getCurrentFile()
        {
            return currentFile;
        }

        public String getProgress()
        {
            return progress;
        }

        public String getFile()
        {
            return file;
        }

        public String getFtpPublicIPAddress()
        {
            return ftpPublicIPAddress;
        }

        public String getProxy()
        {
            return proxy;
        }

        public String getBuildNumForAcb()
        {
            return buildNumForAcb;
        }

        public String getVersionNum()
        {
            return versionNum;
        }

        public String getClientTypeImageURL()
        {
            return clientTypeImageURL;
        }

        public String getProductImageURL()
        {
            return productImageURL;
        }

        public String getPredefinedDestImageURL()
        {
            return predefinedDestImageURL;
        }

        /** The client type image (the page's name for clientTypeImageURL). */
        public String getClientTypeImageUrl()
        {
            return clientTypeImageURL;
        }

        /** The backup set type image (productImageURL: the set type's "on" image). */
        public String getBSetTypeImageUrl()
        {
            return productImageURL;
        }

        /** The destination type image (predefinedDestImageURL: the predefined or the destination's own type image). */
        public String getDestinationTypeImageUrl()
        {
            return predefinedDestImageURL;
        }

        public String getOwner()
        {
            return owner;
        }

        public String getOverallPercent()
        {
            return overallPercent;
        }

        public String getBackupStatus()
        {
            return backupStatus;
        }

        public String getLastMessage()
        {
            return lastMessage;
        }

        public String getLastUpdateTime()
        {
            return lastUpdateTime;
        }

        public String getEstimatedTimeLeft()
        {
            return estimatedTimeLeft;
        }

        public String getSizeLeft()
        {
            return sizeLeft;
        }

        public String getUploadedSize()
        {
            return uploadedSize;
        }

        public String getUploadedNumOfFiles()
        {
            return uploadedNumOfFiles;
        }

        public String getUploadedNumOfDirs()
        {
            return uploadedNumOfDirs;
        }

        public String getUploadedNumOfLinks()
        {
            return uploadedNumOfLinks;
        }

        public String getElapsedTime()
        {
            return elapsedTime;
        }

        public String getTransferRate()
        {
            return transferRate;
        }

        public String getCurrentFilePercent()
        {
            return currentFilePercent;
        }

        public String getCurrentFileType()
        {
            return currentFileType;
        }

        public String getCurrentFileOperation()
        {
            return currentFileOperation;
        }

        public String getDeltaFile()
        {
            return deltaFile;
        }

        public String getDeltaFilePercent()
        {
            return deltaFilePercent;
        }

        public String getDeltaType()
        {
            return deltaType;
        }
    }
}
