package com.ixdaria.sharepoint;

/**
 * Each constant carries the label returned by toString; the label, not the constant name, is the
 * key written and read, so renaming a constant is harmless but changing a label is not.
 */
public enum ValueKey
{
   NONE("none"),
   PARENT_ID("parent_id"),
   NAME("name"),
   BACKUP_IN_JOB("backup_in_job"),
   BACKUP_BY_JOB("backup_by_job"),
   TYPE("type"),
   VER("ver"),
   LAST_MODIFIED("last_modified"),
   CHECKSUM("checksum"),
   CRYPTO("crypto"),
   COMPLETED("completed"),
   CLIENT_VER("client_ver"),
   HASH_NAME("hash_name"),
   FILE_SIZE("file_size"),
   ORIGINAL_FILE_SIZE("original_file_size"),
   NUMBER_OF_DELTA_MADE("num_of_delta_made"),
   DELTA_BLOCK_SIZE("delta_block_size"),
   FULL_BACKUP_JOB("full_backup_job"),
   MAIL_ID("mail_id"),
   MAIL_FROM("mail_from"),
   MAIL_TO("mail_to"),
   MAIL_SUBJECT("mail_subject"),
   MAIL_RECEIVED_DATE("mail_received_date"),
   MAIL_SENT_DATE("mail_sent_date"),
   MAIL_CCS("mail_ccs"),
   MAIL_BCCS("mail_bccs"), 
   MAIL_CLASS("mail_class"),
   PERMISSION_ID("permission_id"),
   EXT_TYPE("ext_type"),
   ACTUAL_ORIGINAL_SIZE("actual_original_size"),
   ENCRYPT_KEY("encrypt_key"),
   
   LAST_BFS_FILE_CHECK("last_bfs_file_check"),
   LAST_INTEGRITY_CHECK("last_integrity_check"),
   BACKUP_START_TIME("backup_start_time"),
   HASHED_PATH("hashed_path"),
   CDP("cdp"),
   LAST_CRC_CHECK("last_crc_check"),
   LOGICALLY_DELETED("logically_deleted"),
   WRITTEN_TARGET("written_target"),

   REVERSE_LINK("reverse_link"),
   EXIST_AFTER("exist_after"),
   
   FILE_SYSTEM_OBJECT_TYPE("file_system_object_type"),
   FILE_SYSTEM_OBJECT_TARGET_PATH("file_system_object_target_path"),
   FILE_SYSTEM_OBJECT_TARGET_CANONICAL_PATH("file_system_object_target_canonical_path"),
   FILE_SYSTEM_OBJECT_TARGET_TYPE("file_system_object_target_type"),
   CANONICAL_PATH("canonical_path"),
   NEXT_BY_JOB("next_by_job"),
   DISPLAY_NAME("display_name"),
   
   CHUNK_SIZE("chunk_size"),
   
   CHUNK_INFO("chunk_info"),
   
   BLOCK_SEQ("block_seq"),
   BLOCK_START("block_start"),
   BLOCK_LENGTH("block_length"),
   NUM_OF_DELETED_SHARED_BLOCKS("num_of_deleted_shared_blocks"),
   SHARED_BLOCK_INFO_SIZE("shared_block_info_size"),
   SHARED_BLOCK_INFO("shared_block_info"),
   
   QUOTA_INFO("quota_info"),

   V6_MIGRATED("v6_migrated"),
   V6_DATA_IN_V7_FORMAT("v6_data_in_v7_format"),
   PATH_OF_V6_DATA_NOT_IN_HASHED_DIR("path_of_v6_data_not_in_hashed_dir"),
   IN_MIGRATE_DUMMY_JOB("in_migrate_dummy_job"), 
   IN_JOB_OF_V6_DATA_NOT_IN_HASHED_DIR("in_job_of_v6_data_not_in_hashed_dir"), 
   RAW_FILE_CHECKSUM_VALUE("raw_file_checksum_value"),
   
   LATEST_BACKUPJOB("latest_backupJob"),
   
   INDEX_LINK("index_link"),

   PATH("path"),
   
   EXT_PROPERTIES("ext_properties"),
   
   /**
    * Unlike its neighbours, this label already carries the "file." prefix, so it matches the
    * ValueKeyWithPrefix.ID label exactly.
    */
   ID("file.id"),
   SITE_ID( "site_id" ),
   LIST_ID( "list_id" ),
   ITEM_ID( "item_id" ),
   CHANGE_TOKEN( "change_token" ),
   CHANGE_TIME( "change_time" ),
   
   DATA_ID("data_id"),
   
   ACTUAL_COMPRESSED_FILE_SIZE("actual_compressed_file_size"),
   
   IFDV3_MIGRATED("ifdv3_migrated"),

   /**
    * Labels here use the shortened "rs_" form, matching the column names in
    * UpdateRestoreDrillStatusStatement, not the constant names.
    */
   RESTORE_DRILL_STATUS("rs_drill_status"),
   RESTORE_DRILL_STATUS_REASON("rs_drill_status_reason"),
   RESTORE_DRILL_JOB("rs_drill_job")
   
   ;
   
   /**
    * values() already returns a fresh array on each call, so the clone adds a second copy; either
    * way callers may modify the result without affecting the enum.
    */
   public static ValueKey[] copyValues()
   {
      return values().clone();
   }
   
   private final String label;
   
   private ValueKey( String label )
   {
      this.label = label;
   }
   
   /**
    * Returns the stored label, so string concatenation and logging show the key, not the constant
    * name.
    */
   @Override
   public String toString()
   {
      return label;
   }

}
