package com.ixdaria.obs.www.user.bean;

/**
 * Form of the full backup report page (006 ShowBackupReportFull). Only its record bean is named
 * in the build: one row of the report's file lists (BackupJobSummaryLog.toRecordBeans and the
 * '[FIN]' log rows), in the argument order ShowBackupReportFull builds it.
 */
public class ShowBackupReportFullForm
{
    /** One report row: file name, size, last modified time (formatted), status, version, detail. */
    public static class RecordBean
    {
        private final String filename;
        private final long   size;
        private final String lastModified;
        private final String status;
        private final long   version;
        private final String detail;

        public RecordBean(String filename, long size, String lastModified, String status, long version, String detail)
        {
            this.filename = filename != null ? filename : "";
            this.size = size;
            this.lastModified = lastModified != null ? lastModified : "";
            this.status = status != null ? status : "";
            this.version = version;
            this.detail = detail != null ? detail : "";
        }

        public String getFilename()
        {
            return filename;
        }

        public long getSize()
        {
            return size;
        }

        public String getLastModified()
        {
            return lastModified;
        }

        public String getStatus()
        {
            return status;
        }

        public long getVersion()
        {
            return version;
        }

        public String getDetail()
        {
            return detail;
        }

        @Override
        public String toString()
        {
            return filename + " [" + status + "] " + detail;
        }
    }
}
