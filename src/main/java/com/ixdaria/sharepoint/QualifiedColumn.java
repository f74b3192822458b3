/*
 * Maps each column name to the table it lives in, so it can be rendered bare or as "table.column"
 * in SQL that joins file with dirPath and permission. Most constants belong to file, while PATH
 * belongs to dirPath and PERMISSION to permission. Constants built with the qualified flag (TYPE,
 * CHECKSUM, CRYPTO, COMPLETED and ID) always get the prefix, even when the caller asks for bare
 * names. getQualifiedNames builds one name array per mode on first use and hands the same cached
 * array to later callers.
 */
package com.ixdaria.sharepoint;

public enum QualifiedColumn
{
    NONE("none", "file"),
    PARENT_ID("parent_id", "file"),
    NAME("name", "file"),
    BACKUP_IN_JOB("backup_in_job", "file"),
    BACKUP_BY_JOB("backup_by_job", "file"),
    TYPE("type", "file", true),
    VER("ver", "file"),
    LAST_MODIFIED("last_modified", "file"),
    CHECKSUM("checksum", "file", true),
    CRYPTO("crypto", "file", true),
    COMPLETED("completed", "file", true),
    CLIENT_VER("client_ver", "file"),
    HASH_NAME("hash_name", "file"),
    FILE_SIZE("file_size", "file"),
    ORIGINAL_FILE_SIZE("original_file_size", "file"),
    NUMBER_OF_DELTA_MADE("num_of_delta_made", "file"),
    DELTA_BLOCK_SIZE("delta_block_size", "file"),
    FULL_BACKUP_JOB("full_backup_job", "file"),
    MAIL_ID("mail_id", "file"),
    MAIL_FROM("mail_from", "file"),
    MAIL_TO("mail_to", "file"),
    MAIL_SUBJECT("mail_subject", "file"),
    MAIL_RECEIVED_DATE("mail_received_date", "file"),
    MAIL_SENT_DATE("mail_sent_date", "file"),
    MAIL_CCS("mail_ccs", "file"),
    MAIL_BCCS("mail_bccs", "file"),
    MAIL_CLASS("mail_class", "file"),
    PERMISSION_ID("permission_id", "file"),
    EXT_TYPE("ext_type", "file"),
    ACTUAL_ORIGINAL_SIZE("actual_original_size", "file"),
    ENCRYPT_KEY("encrypt_key", "file"),
    LAST_BFS_FILE_CHECK("last_bfs_file_check", "file"),
    LAST_INTEGRITY_CHECK("last_integrity_check", "file"),
    BACKUP_START_TIME("backup_start_time", "file"),
    HASHED_PATH("hashed_path", "file"),
    CDP("cdp", "file"),
    LAST_CRC_CHECK("last_crc_check", "file"),
    LOGICALLY_DELETED("logically_deleted", "file"),
    WRITTEN_TARGET("written_target", "file"),
    REVERSE_LINK("reverse_link", "file"),
    EXIST_AFTER("exist_after", "file"),
    FILE_SYSTEM_OBJECT_TYPE("file_system_object_type", "file"),
    FILE_SYSTEM_OBJECT_TARGET_PATH("file_system_object_target_path", "file"),
    FILE_SYSTEM_OBJECT_TARGET_CANONICAL_PATH("file_system_object_target_canonical_path", "file"),
    FILE_SYSTEM_OBJECT_TARGET_TYPE("file_system_object_target_type", "file"),
    CANONICAL_PATH("canonical_path", "file"),
    NEXT_BY_JOB("next_by_job", "file"),
    DISPLAY_NAME("display_name", "file"),
    CHUNK_SIZE("chunk_size", "file"),
    CHUNK_INFO("chunk_info", "file"),
    BLOCK_SEQ("block_seq", "file"),
    BLOCK_START("block_start", "file"),
    BLOCK_LENGTH("block_length", "file"),
    NUM_OF_DELETED_SHARED_BLOCKS("num_of_deleted_shared_blocks", "file"),
    SHARED_BLOCK_INFO_SIZE("shared_block_info_size", "file"),
    SHARED_BLOCK_INFO("shared_block_info", "file"),
    QUOTA_INFO("quota_info", "file"),
    V6_MIGRATED("v6_migrated", "file"),
    V6_DATA_IN_V7_FORMAT("v6_data_in_v7_format", "file"),
    PATH_OF_V6_DATA_NOT_IN_HASHED_DIR("path_of_v6_data_not_in_hashed_dir", "file"),
    IN_MIGRATE_DUMMY_JOB("in_migrate_dummy_job", "file"),
    IN_JOB_OF_V6_DATA_NOT_IN_HASHED_DIR("in_job_of_v6_data_not_in_hashed_dir", "file"),
    RAW_FILE_CHECKSUM_VALUE("raw_file_checksum_value", "file"),
    LATEST_BACKUPJOB("latest_backupJob", "file"),
    INDEX_LINK("index_link", "file"),
	/**
	 * PATH and PERMISSION are the only columns outside file; qualified they render as
	 * "dirPath.path" and "permission.permission".
	 */
	PATH("path", "dirPath"),
	PERMISSION("permission", "permission"),
	ID("id", "file", true),
	SITE_ID("site_id", "file"),
    LIST_ID("list_id", "file"),
    ITEM_ID("item_id", "file"),
    CHANGE_TOKEN("change_token", "file"),
    CHANGE_TIME("change_time", "file"),
    DATA_ID("data_id", "file"),
    ACTUAL_COMPRESSED_FILE_SIZE("actual_compressed_file_size", "file"),
    IFDV3_MIGRATED("ifdv3_migrated", "file"),
    PREVIEW("preview", "file"),
    RESTORE_DRILL_STATUS("rs_drill_status", "file"),
    RESTORE_DRILL_STATUS_REASON("rs_drill_status_reason", "file"),
    RESTORE_DRILL_JOB("rs_drill_job", "file");

    /**
     * Initialized after all constants exist, so it equals the number of constants, and it is
     * computed once.
     */
    public static final int count = getAll().length;
    /**
     * Filled lazily by getQualifiedNames, one array per mode, and never cleared, since every
     * constant's name and table are final.
     */
    private static String[] cachedNames = null;
    private static String[] cachedQualifiedNames = null;

    public static QualifiedColumn[] getAll()
    {
        return values().clone();
    }

    private final String columnName;
    private final String tableName;
    /**
     * When true, the name is always prefixed with its table regardless of what the caller
     * requests.
     */
    private final boolean qualified;

    QualifiedColumn(String columnName, String tableName)
    {
        this(columnName, tableName, false);
    }

    QualifiedColumn(String columnName, String tableName, boolean bQualified)
    {
        this.columnName = columnName;
        this.tableName = tableName;
        qualified = bQualified;
    }

    public String getQualifiedName(boolean bDoQualify)
    {
        // Example: NAME.getQualifiedName(false) gives "name" and NAME.getQualifiedName(true) gives
        // "file.name". TYPE.getQualifiedName(false) still gives "file.type" because TYPE is
        // flagged.
        if (bDoQualify || qualified)
        {
            return tableName + "." + columnName;
        }
        else
        {
            return columnName;
        }
    }

    /**
     * Returns the cached array itself, so a caller that writes into it changes what every later
     * caller sees. The array follows declaration order, one entry per constant.
     */
    public static String[] getQualifiedNames(boolean bDoQualify)
    {
        if (bDoQualify)
        {
            if (cachedQualifiedNames != null)
            {
                return cachedQualifiedNames;
            }
        }
        else
        {
            if (cachedNames != null)
            {
                return cachedNames;
            }
        }

        // First call for this mode builds the names in declaration order. Concurrent first calls
        // may each build an array, but their contents are identical, so whichever assignment lands
        // last serves later calls.
        QualifiedColumn[] columns = getAll();
        String[] columnNames = new String[columns.length];
        for (int i = 0; i < columns.length; i++)
        {
            columnNames[i] = columns[i].getQualifiedName(bDoQualify);
        }

        if (bDoQualify)
        {
            cachedQualifiedNames = columnNames;
            return cachedQualifiedNames;
        }
        else
        {
            cachedNames = columnNames;
            return cachedNames;
        }
    }

    @Override
	public String toString()
    {
        // Bare name unless the constant is flagged, so ID prints as "file.id" and NAME as "name".
        return this.getQualifiedName(false);
    }

}
