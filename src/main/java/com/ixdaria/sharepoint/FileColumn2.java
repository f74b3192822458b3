/*
 * Defines the columns of the file table, each with its SQL type, an optional DEFAULT and a type
 * code that picks the JDBC getter and setter used to copy it. getCreateTableSql joins the column
 * definitions and appends foreign keys to dirPath, permission and wholeFileData. copyRow copies a
 * whole row from a ResultSet into a PreparedStatement and writes NULL for a zero data_id. Names,
 * definitions and parameter indexes all follow declaration order, so inserting or moving a
 * constant shifts the placeholder of every later column and changes the table layout built here.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.StringUtil;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public enum FileColumn2
{
    // type codes: 0 bytes, 1 int, 2 long, 3 short, 4 string, 5 boolean
    ID("id", 1, "INTEGER PRIMARY KEY AUTOINCREMENT"),
    BACKUP_IN_JOB("backup_in_job", 2, "INTEGER NOT NULL"),
    PARENT_ID("parent_id", 1, "INTEGER NOT NULL"),
    NAME("name", 4, "TEXT NOT NULL"),
    BACKUP_BY_JOB("backup_by_job", 2, "INTEGER NOT NULL"),
    TYPE("type", 1, "INTEGER"),
    VER("ver", 3, "INTEGER"),
    LAST_MODIFIED("last_modified", 2, "INTEGER"),
    CHECKSUM("checksum", 2, "INTEGER"),
    CRYPTO("crypto", 2, "INTEGER"),
    COMPLETED("completed", 5, "BOOLEAN"),
    CLIENT_VER("client_ver", 4, "TEXT"),
    HASH_NAME("hash_name", 4, "TEXT"),
    FILE_SIZE("file_size", 2, "INTEGER"),
    ORIGINAL_FILE_SIZE("original_file_size", 2, "INTEGER"),
    NUMBER_OF_DELTA_MADE("num_of_delta_made", 1, "INTEGER"),
    DELTA_BLOCK_SIZE("delta_block_size", 1, "INTEGER"),
    FULL_BACKUP_JOB("full_backup_job", 2, "INTEGER"),
    MAIL_ID("mail_id", 4, "TEXT"),
    MAIL_FROM("mail_from", 4, "TEXT"),
    MAIL_TO("mail_to", 4, "TEXT"),
    MAIL_SUBJECT("mail_subject", 4, "TEXT"),
    MAIL_RECEIVED_DATE("mail_received_date", 4, "TEXT"),
    MAIL_SENT_DATE("mail_sent_date", 4, "TEXT"),
    MAIL_CCS("mail_ccs", 4, "TEXT"),
    MAIL_BCCS("mail_bccs", 4, "TEXT"),
    MAIL_CLASS("mail_class", 4, "TEXT"),
    PERMISSION_ID("permission_id", 1, "INTEGER"),
    EXT_TYPE("ext_type", 4, "TEXT"),
    ACTUAL_ORIGINAL_SIZE("actual_original_size", 2, "INTEGER"),
    ENCRYPT_KEY("encrypt_key", 4, "TEXT"),
    LAST_BFS_FILE_CHECK("last_bfs_file_check", 2, "INTEGER"),
    LAST_INTEGRITY_CHECK("last_integrity_check", 2, "INTEGER"),
    BACKUP_START_TIME("backup_start_time", 2, "INTEGER"),
    HASHED_PATH("hashed_path", 4, "TEXT"),
    CDP("cdp", 5, "INTEGER"),
    LAST_CRC_CHECK("last_crc_check", 2, "INTEGER"),
    LOGICALLY_DELETED("logically_deleted", 5, "INTEGER"),
    WRITTEN_TARGET("written_target", 4, "TEXT"),
    REVERSE_LINK("reverse_link", 4, "TEXT"),
    EXIST_AFTER("exist_after", 4, "TEXT"),
    FILE_SYSTEM_OBJECT_TYPE("file_system_object_type", 1, "INTEGER"),
    FILE_SYSTEM_OBJECT_TARGET_PATH("file_system_object_target_path", 4, "TEXT"),
    FILE_SYSTEM_OBJECT_TARGET_CANONICAL_PATH("file_system_object_target_canonical_path", 4, "TEXT"),
    FILE_SYSTEM_OBJECT_TARGET_TYPE("file_system_object_target_type", 1, "INTEGER"),
    CANONICAL_PATH("canonical_path", 4, "TEXT"),
    NEXT_BY_JOB("next_by_job", 2, "INTEGER"),
    DISPLAY_NAME("display_name", 4, "TEXT"),
    CHUNK_SIZE("chunk_size", 1, "INTEGER"),
    CHUNK_INFO("chunk_info", 0, "BLOB"),
    BLOCK_SEQ("block_seq", 1, "INTEGER"),
    BLOCK_START("block_start", 1, "INTEGER"),
    BLOCK_LENGTH("block_length", 1, "INTEGER"),
    NUM_OF_DELETED_SHARED_BLOCKS("num_of_deleted_shared_blocks", 1, "INTEGER"),
    SHARED_BLOCK_INFO_SIZE("shared_block_info_size", 1, "INTEGER"),
    SHARED_BLOCK_INFO("shared_block_info", 0, "BLOB"),
    QUOTA_INFO("quota_info", 4, "TEXT"),
    V6_MIGRATED("v6_migrated", 5, "INTEGER"),
    V6_DATA_IN_V7_FORMAT("v6_data_in_v7_format", 5, "INTEGER"),
    PATH_OF_V6_DATA_NOT_IN_HASHED_DIR("path_of_v6_data_not_in_hashed_dir", 4, "TEXT"),
    IN_MIGRATE_DUMMY_JOB("in_migrate_dummy_job", 5, "INTEGER"),
    IN_JOB_OF_V6_DATA_NOT_IN_HASHED_DIR("in_job_of_v6_data_not_in_hashed_dir", 4, "TEXT"),
    RAW_FILE_CHECKSUM_VALUE("raw_file_checksum_value", 2, "INTEGER"),
    LATEST_BACKUPJOB("latest_backupJob", 2, "INTEGER"),
    INDEX_LINK("index_link", 4, "TEXT"),
    EXT_PROPERTIES("ext_properties", 4, "TEXT"),
    SITE_ID("site_id", 4, "TEXT"),
    LIST_ID("list_id", 4, "TEXT"),
    ITEM_ID("item_id", 4, "TEXT"),
    CHANGE_TOKEN("change_token", 4, "TEXT"),
    /**
     * The default is the string "0", so the definition reads "change_time INTEGER DEFAULT 0" and
     * an insert that omits this column stores 0.
     */
    CHANGE_TIME("change_time", 2, "INTEGER", Long.toString(0L)),
    DATA_ID("data_id", 2, "INTEGER"),
    ACTUAL_COMPRESSED_FILE_SIZE("actual_compressed_file_size", 2, "INTEGER", Long.toString(0L)),
    IFDV3_MIGRATED("ifdv3_migrated", 5, "BOOLEAN", Long.toString(0L)),
    PREVIEW("preview", 4, "TEXT"),
    /**
     * The default is the ordinal of VerifyStatus.UNKNOWN, so the stored integers track
     * VerifyStatus declaration order, and reordering that enum changes both this default and the
     * meaning of existing rows. Because the column is NOT NULL, an insert that omits it gets this
     * value.
     */
    RESTORE_DRILL_STATUS("rs_drill_status", 1, "INTEGER NOT NULL", String.valueOf(VerifyStatus.UNKNOWN.ordinal())),
    RESTORE_DRILL_STATUS_REASON("rs_drill_status_reason", 1, "INTEGER"),
    RESTORE_DRILL_JOB("rs_drill_job", 2, "INTEGER");

    public static FileColumn2[] getAll()
    {
        return values().clone();
    }

    private final String columnName;
    private final int typeCode;
    private final String sqlType;
    /**
     * Null means the column definition gets no DEFAULT clause.
     */
    private final String defaultValue;

    FileColumn2(String columnName, int typeCode, String sqlType)
    {
        this(columnName, typeCode, sqlType, null);
    }

    FileColumn2(String columnName, int typeCode, String sqlType, String defaultValue)
    {
        this.columnName = columnName;
        this.typeCode = typeCode;
        this.sqlType = sqlType;
        this.defaultValue = defaultValue;
    }

    public String getColumnName()
    {
        return columnName;
    }

    public String getColumnDefinition()
    {
        // Example: FILE_SIZE yields "file_size INTEGER", while ACTUAL_COMPRESSED_FILE_SIZE yields
        // "actual_compressed_file_size INTEGER DEFAULT 0".
        if (defaultValue == null)
        {
            return columnName + " " + sqlType;
        }
        else
        {
            return columnName + " " + sqlType + " DEFAULT " + defaultValue;
        }
    }

    /**
     * The value is read by column name and bound at the given 1-based index. Codes 0 and 4 pass on
     * whatever getBytes or getString returned, null for SQL NULL, while the numeric and boolean
     * codes turn NULL into 0 or false.
     */
    public PreparedStatement bindColumn(PreparedStatement ps, ResultSet rs, int index) throws SQLException
    {
        if (typeCode == 0)
        {
            ps.setBytes(index, rs.getBytes(columnName));
        }
        else if (typeCode == 1)
        {
            ps.setInt(index, rs.getInt(columnName));
        }
        else if (typeCode == 2)
        {
            ps.setLong(index, rs.getLong(columnName));
        }
        else if (typeCode == 3)
        {
            ps.setShort(index, rs.getShort(columnName));
        }
        else if (typeCode == 4)
        {
            ps.setString(index, rs.getString(columnName));
        }
        else if (typeCode == 5)
        {
            ps.setBoolean(index, rs.getBoolean(columnName));
        }

        return ps;
    }

    public static String[] getColumnNames()
    {
        FileColumn2[] columns = getAll();
        String[] columnNames = new String[columns.length];
        for (int i = 0; i < columnNames.length; i++)
        {
            columnNames[i] = columns[i].getColumnName();
        }
        return columnNames;
    }

    public static String[] getColumnDefinitions()
    {
        // Each entry is a full definition ready for CREATE TABLE, e.g. "parent_id INTEGER NOT
        // NULL".
        FileColumn2[] columns = getAll();
        String[] columnDefinitions = new String[columns.length];
        for (int i = 0; i < columnDefinitions.length; i++)
        {
            columnDefinitions[i] = columns[i].getColumnDefinition();
        }
        return columnDefinitions;
    }

    public static String getCreateTableSql()
    {
        String sql = "CREATE TABLE IF NOT EXISTS file (" + StringUtil.join((Object[]) getColumnDefinitions(), ", ");

        // parent_id points at dirPath rows, so a file's directory path is stored once in dirPath
        // and referenced by id. permission_id and data_id likewise reference permission and
        // wholeFileData.
        sql += ", FOREIGN KEY (parent_id) REFERENCES dirPath(id), FOREIGN KEY (permission_id) REFERENCES " +
                    "permission(id), FOREIGN KEY (data_id) REFERENCES wholeFileData(id)); ";

        return sql;
    }

    public static PreparedStatement copyRow(PreparedStatement statement, ResultSet resultSet)
            throws SQLException
    {
        FileColumn2[] columns = getAll();

        int i = 1;
        for (FileColumn2 column : columns)
        {
            // getInt returns 0 both for a stored 0 and for SQL NULL. Either case is written as
            // NULL, so the foreign key to wholeFileData(id) is left empty instead of naming id 0.
            if (DATA_ID.equals(column) && resultSet.getInt(DATA_ID.columnName) == 0)
            {
                // 4 is java.sql.Types.INTEGER
                statement.setNull(i, 4);
                // The index still advances so every later column keeps its placeholder position.
                i++;
            }
            else
            {
				statement = column.bindColumn(statement, resultSet, i);
				i++;
			}
        }
        
        // Only parameters are bound here, and the caller still has to execute the statement.
        return statement;
    }
    
    public static String getColumnList()
    {
    	String[] columns = getColumnNames();
    	int size = columns.length;
    	// Joins all names with a bare comma, e.g. "id,backup_in_job,parent_id,...", in the order
    	// copyRow binds.
    	String columnList = StringUtil.joinRange(columns, ",", 0, size);
    	return columnList;
    }
}
