package com.ixdaria.cbs.monitor.live.obs;

/**
 * Beans of the live user-status pages (written from their callers: in no file). FullUserStatusBean
 * is the detail of one running backup job that 009 ShowBackupStatus builds from the job's
 * ProgressInfo (already formatted for display) and the status page and its JSP read back
 * (getUserId, getBSetId, getDestinationId...).
 */
public class ShowUserStatusBean
{
    /** The detail of one backup job on the live status page; every value is display text. */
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
    }
}
