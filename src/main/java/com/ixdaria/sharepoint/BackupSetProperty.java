package com.ixdaria.sharepoint;

/**
 * toString yields the stored key, so concatenation uses the key text rather than the constant
 * name.
 */
public enum BackupSetProperty
{
   INDEX_VERSION("index_version"),

   SEPARATOR("separator"),

   BS_TYPE("backup_set_type"),

   BF_VER("backup_file_ver"),

   POOLED_DESTINATION_ID("pooled_destination_id"),

   LAST_BACKUP_JOB_ATTRIBUTES("last_backup_job_attributes"),

   LAST_SUCCESSFUL_BACKUP_JOB_ATTRIBUTES("last_successful_backup_job_attributes"),

   RESTORE_DRILL_PREPARED("restore_drill_prepared"),

   SUPPORT_RUNDIRECT_AND_OPENDIRECT_JOB("support_rundirect_opendirect_job"),

   INTEGRITY_CHECK_STATUS("integrity_check_status"),
   ;
   
   BackupSetProperty(String key)
   {
      this.key = key;
   }
   
   private final String key;
   
   @Override
   public String toString()
   {
      return key;
   }
}
