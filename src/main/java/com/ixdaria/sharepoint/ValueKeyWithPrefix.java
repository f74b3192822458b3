package com.ixdaria.sharepoint;

/**
 * Same keys as ValueKey but labelled for queries that join tables; many labels are qualified with
 * "file.", while others such as FILE_SIZE, CRYPTO and CHUNK_INFO stay unqualified.
 */
public enum ValueKeyWithPrefix {
   NONE("none"),
   PARENT_ID("file.parent_id"),
   NAME("file.name"),
   BACKUP_IN_JOB("file.backup_in_job"),
   BACKUP_BY_JOB("file.backup_by_job"),
   TYPE("file.type"),
   VER("file.ver"),
   LAST_MODIFIED("file.last_modified"),
   CHECKSUM("file.checksum"),
   CRYPTO("crypto"),
   COMPLETED("file.completed"),
   CLIENT_VER("file.client_ver"),
   HASH_NAME("file.hash_name"),
   FILE_SIZE("file_size"),
   ORIGINAL_FILE_SIZE("original_file_size"),
   NUMBER_OF_DELTA_MADE("num_of_delta_made"),
   DELTA_BLOCK_SIZE("delta_block_size"),
   FULL_BACKUP_JOB("full_backup_job"),
   MAIL_ID("file.mail_id"),
   MAIL_FROM("file.mail_from"),
   MAIL_TO("file.mail_to"),
   MAIL_SUBJECT("file.mail_subject"),
   MAIL_RECEIVED_DATE("file.mail_received_date"),
   MAIL_SENT_DATE("file.mail_sent_date"),
   MAIL_CCS("file.mail_ccs"),
   MAIL_BCCS("file.mail_bccs"),
   MAIL_CLASS("file.mail_class"),
   PERMISSION_ID("file.permission_id"),
   EXT_TYPE("file.ext_type"),
   ACTUAL_ORIGINAL_SIZE("actual_original_size"),
   ENCRYPT_KEY("encrypt_key"),
   LAST_BFS_FILE_CHECK("file.last_bfs_file_check"),
   LAST_INTEGRITY_CHECK("file.last_integrity_check"),
   BACKUP_START_TIME("file.backup_start_time"),
   HASHED_PATH("file.hashed_path"),
   CDP("file.cdp"),
   LAST_CRC_CHECK("file.last_crc_check"),
   LOGICALLY_DELETED("file.logically_deleted"),
   WRITTEN_TARGET("file.written_target"),

   REVERSE_LINK("file.reverse_link"),

   EXIST_AFTER("file.exist_after"),

   FILE_SYSTEM_OBJECT_TYPE("file.file_system_object_type"),
   FILE_SYSTEM_OBJECT_TARGET_PATH("file.file_system_object_target_path"),
   FILE_SYSTEM_OBJECT_TARGET_CANONICAL_PATH("file.file_system_object_target_canonical_path"),
   FILE_SYSTEM_OBJECT_TARGET_TYPE("file.file_system_object_target_type"),
   CANONICAL_PATH("file.canonical_path"),
   NEXT_BY_JOB("file.next_by_job"),
   DISPLAY_NAME("file.display_name"),

   CHUNK_SIZE("chunk_size"),

   CHUNK_INFO("chunk_info"),

   BLOCK_SEQ("block_seq"),
   BLOCK_START("block_start"),
   BLOCK_LENGTH("block_length"),
   NUM_OF_DELETED_SHARED_BLOCKS("num_of_deleted_shared_blocks"),
   SHARED_BLOCK_INFO_SIZE("shared_block_info_size"),
   SHARED_BLOCK_INFO("shared_block_info"),

   QUOTA_INFO("file.quota_info"),

   V6_MIGRATED("file.v6_migrated"),
   V6_DATA_IN_V7_FORMAT("file.v6_data_in_v7_format"),
   PATH_OF_V6_DATA_NOT_IN_HASHED_DIR("file.path_of_v6_data_not_in_hashed_dir"),
   IN_MIGRATE_DUMMY_JOB("file.in_migrate_dummy_job"),
   IN_JOB_OF_V6_DATA_NOT_IN_HASHED_DIR("file.in_job_of_v6_data_not_in_hashed_dir"),
   RAW_FILE_CHECKSUM_VALUE("raw_file_checksum_value"),

   LATEST_BACKUPJOB("file.latest_backupJob"),

   INDEX_LINK("file.index_link"),

   PATH("path"),

   /**
    * PERMISSION and PREVIEW have no counterpart in ValueKey, so the two enums cannot be mapped by
    * ordinal.
    */
   PERMISSION("permission"),
   ID("file.id"),
   SITE_ID( "file.site_id" ),
   LIST_ID( "file.list_id" ),
   ITEM_ID( "file.item_id" ),
   CHANGE_TOKEN( "file.change_token" ),
   CHANGE_TIME( "file.change_time" ),

   DATA_ID("data_id"),

   ACTUAL_COMPRESSED_FILE_SIZE("actual_compressed_file_size"),

   IFDV3_MIGRATED("file.ifdv3_migrated"),

   PREVIEW("preview"),
   /**
    * The only label here qualified with "dir." rather than "file.".
    */
   MESSAGE_LAST_DATE_MODIFIED("dir.mail_sent_date"),
   RESTORE_DRILL_STATUS("file.rs_drill_status"),
   RESTORE_DRILL_STATUS_REASON("file.rs_drill_status_reason"),
   RESTORE_DRILL_JOB("file.rs_drill_job");

   public static ValueKeyWithPrefix[] copyValues() {
      return values().clone();
   }

   private final String label;

   private ValueKeyWithPrefix(String label) {
      this.label = label;
   }

   @Override
   public String toString() {
      return label;
   }

}
