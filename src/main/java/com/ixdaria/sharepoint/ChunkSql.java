package com.ixdaria.sharepoint;

import com.ixdaria.afc.db.sqlite.SqliteDatabase;
import com.ixdaria.afc.delta.FileBlockTableConstant.BLOCK_COLUMNS_ORDER_IN_DB;

/**
 * This class stores the SQL statements that are used for the blockFile, chunk, fileChunkMap and
 * wholeFileData tables.
 */
public class ChunkSql
{
  /*
   * Some useful pre-defined sql statements.
   */
  public static final String SELECT_BLOCK_FILE = "SELECT " + BLOCK_COLUMNS_ORDER_IN_DB.getColumnList() + " FROM " + "blockFile";
  /**
   * Each SELECT lists the columns in enum order, so copyRow can bind its results by position.
   */
  public static final String SELECT_CHUNK = "SELECT " + ChunkColumn.columnListFrom(0) + " FROM " + "chunk";
  public static final String SELECT_FILE_CHUNK_MAP = "SELECT " + FileChunkMapColumn.getColumnList() + " FROM " + "fileChunkMap";
  public static final String SELECT_WHOLE_FILE_DATA = "SELECT " + WholeFileDataColumn.columnListFrom(0) + " FROM " + "wholeFileData";

  public static final String INSERT_BLOCK_FILE = "INSERT INTO blockFile (" + BLOCK_COLUMNS_ORDER_IN_DB.getColumnList() + ") VALUES("
      + SqliteDatabase.buildPlaceholders(12) + ")";
  
  /**
   * The placeholder count must match the column count: 15 for chunk, which includes id.
   */
  public static final String INSERT_CHUNK = "INSERT INTO chunk (" + ChunkColumn.columnListFrom(0) + ") VALUES("
      + SqliteDatabase.buildPlaceholders(15) + ")";

  public static final String INSERT_FILE_CHUNK_MAP = "INSERT INTO fileChunkMap (" + FileChunkMapColumn.getColumnList() + ") VALUES("
      + SqliteDatabase.buildPlaceholders(5) + ")";
  /**
   * The 14 placeholders match the 14 WholeFileDataColumn constants, including id.
   */
  public static final String INSERT_WHOLE_FILE_DATA = "INSERT INTO wholeFileData (" + WholeFileDataColumn.columnListFrom(0) + ") VALUES("
      + SqliteDatabase.buildPlaceholders(14) + ")";

  
  /**
   * Only completed chunks in encrypted blocks are reused, and only when their drill status ordinal
   * is at or below VALID.
   */
  public static final String SELECT_CHUNK_BY_CHECKSUM = 
      "SELECT ch.id, b.backup_by_job, b.block_seq, b.chunk_no, " 
        + "ch.offset, ch.length, ch.original_length, ch.type, ch.raw_checksum, ch.raw_checksum_type, ch.checksum, ch.checksum_type, b.block_encrypt, ch.crypto, b.id, b.shrink_count, "
        + "ch.restore_drill_status, ch.restore_drill_status_reason, ch.restore_drill_job "
      + "FROM chunk ch "
      + "INNER JOIN blockFile b ON b.id = ch.block_id "
      + "WHERE ch.raw_checksum = ? AND ch.raw_checksum_type = ? AND ch.original_length = ? AND b.block_encrypt = 1 AND ch.completed = 1 AND ch.restore_drill_status <= " + VerifyStatus.VALID.ordinal();
  
  
  /**
   * Common SELECT_CHUNK_BY file query.
   */
  private static final String SELECT_CHUNK_BY_FILE_NAME =
      "SELECT ch.id, b.backup_by_job, b.block_seq, b.chunk_no, " 
          + "ch.offset, ch.length, ch.original_length, ch.type, ch.raw_checksum, ch.raw_checksum_type, ch.checksum, ch.checksum_type, b.block_encrypt, ch.crypto, b.id, b.shrink_count, "
          + "ch.restore_drill_status, ch.restore_drill_status_reason, ch.restore_drill_job "
        + "FROM chunk ch "
        + "INNER JOIN fileChunkMap m ON m.chunk_id = ch.id "
        + "INNER JOIN blockFile b ON b.id = ch.block_id "
        + "INNER JOIN file f ON f.id = m.file_id "
        + "INNER JOIN dirPath d ON d.id = f.parent_id "
        + "WHERE ch.raw_checksum = ? AND ch.raw_checksum_type = ? AND ch.original_length = ? AND ch.completed = 1 AND ch.restore_drill_status <= " + VerifyStatus.VALID.ordinal()
        + " AND d.path = ? AND f.name = ?";
    
    /**
     * Builds a prepared statement for finding the chunks associated with the specified file. 
     * @param grouped If this value is true, then the chunks are grouped by block.
     * @param onlyEncrypted If this value is true, then a placeholder for the block encryption flag is added.
     */
  public static String buildFileChunkQuery(boolean grouped, boolean onlyEncrypted)
  {
    // An empty string leaves the query unchanged when that option is off.
    String encryptionWhere = "";
    String groupBy = "";
    
    if (onlyEncrypted)
    {
      // Adding this clause adds a parameter after the three base ones, so callers bind four
      // values.
      encryptionWhere = " AND b.block_encrypt = ?";
    }
    
    if (grouped)
    {
      // GROUP BY comes before ORDER BY here, which SQL requires.
      groupBy = " GROUP BY b.backup_by_job, b.block_seq, b.chunk_no";
    }
    
    // The constant columns -1 and 0 hold result positions that callers read by index, so the
    // column order must not change.
    return "SELECT m.file_chunk_num, m.file_id, m.chunk_id, b.backup_by_job, b.block_seq, b.chunk_no, c.offset, c.length, c.original_length, b.block_encrypt, c.type, -1, "
        + "c.raw_checksum, c.raw_checksum_type, c.checksum, c.checksum_type, m.sub_chunk_seq, m.offset AS file_offset, c.crypto, b.dest_id, b.file_size, b.original_file_size, b.id, b.shrink_count, "
        + "c.restore_drill_status, c.restore_drill_status_reason, c.restore_drill_job, 0 "
      + "FROM fileChunkMap m "
        + "INNER JOIN chunk c ON c.id = m.chunk_id "
        + "INNER JOIN blockFile b ON b.id = c.block_id "
        + "INNER JOIN file f ON f.id = m.file_id "
        + "INNER JOIN dirPath dp ON dp.id = f.parent_id "
      + "WHERE dp.path = ? AND f.name = ? AND f.backup_by_job = ? AND f.type IN (2,4,5)"
        + encryptionWhere + groupBy
      + " ORDER BY m.file_chunk_num ASC, m.sub_chunk_seq ASC";
  }
  
  /** Chunk lookup by file name that also matches the chunk offset. */
  public static final String SELECT_CHUNK_BY_FILE_AND_OFFSET = SELECT_CHUNK_BY_FILE_NAME + " AND ch.offset = ? ORDER BY ch.id DESC";
  
  /**
   * Common SELECT_CHUNK_BY file query that only matches encrypted blocks.
   */
  public static final String SELECT_CHUNK_BY_FILE_ENCRYPTED = SELECT_CHUNK_BY_FILE_NAME + " AND b." + "block_encrypt" + " = 1 ORDER BY ch.id DESC";
  

  
  /** Common rule for inserting chunks into the fileChunkMap. */
  public static final String INSERT_FILE_CHUNK_MAP_VALUES = "INSERT INTO fileChunkMap (" + FileChunkMapColumn.getColumnList() + ") VALUES(?,?,?,?,?)";


  /** Common rule for building a select to find whole file data by checksum of stream */
  public static final String SELECT_WHOLE_FILE_BY_CHECKSUM =
      " SELECT f.id, d.id, b.backup_by_job, b.block_seq, d.offset, d.length, d.original_length, d.raw_checksum, d.raw_checksum_type, d.checksum, d.checksum_type, d.crypto, b.dest_id, b.file_size, b.original_file_size, b.id, b.shrink_count, " +
          "d.restore_drill_status, d.restore_drill_status_reason, d.restore_drill_job, f.in_migrate_dummy_job " +
          "FROM wholeFileData d " +
          "INNER JOIN blockFile b ON b.id = d.block_id " +
          "INNER JOIN file f ON f.data_id = d.id " +
          "WHERE d.raw_checksum = ? AND d.raw_checksum_type = ? AND d.original_length = ? AND d.completed = 1 AND d.restore_drill_status <= " + VerifyStatus.VALID.ordinal() + " LIMIT 1";

  /** Common rule for inserting data into the wholeFileData table. */
  public static final String INSERT_WHOLE_FILE_DATA_VALUES = "INSERT INTO wholeFileData (" + WholeFileDataColumn.columnListFrom(1) + ") VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?)";

  /** Common rule for inserting chunks into the chunks table. */
  public static final String INSERT_CHUNK_VALUES = "INSERT INTO chunk (" + ChunkColumn.columnListFrom(1) + ") VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  
  /** Copies the fileChunkMap entries of one chunk of a file to another file. */
  public static final String COPY_FILE_CHUNK_MAP_FOR_CHUNK = "INSERT INTO fileChunkMap"
      + " SELECT " + FileChunkMapColumn.getColumnListSql(true) + " FROM " + "fileChunkMap"
      + " WHERE " + "file_id" + " = ? AND " + "file_chunk_num" + " = ?";

  /** Copies the fileChunkMap entries of a file to another file. */
  public static final String COPY_FILE_CHUNK_MAP_FOR_FILE = "INSERT INTO fileChunkMap"
      + " SELECT " + FileChunkMapColumn.getColumnListSql(true) + " FROM " + "fileChunkMap"
      + " WHERE " + "file_id" + " = ?";


  /** Search containing the key pieces of data used to find a given block in the database. */
  public static final String SELECT_BLOCK_FILE_BY_JOB_SEQ = "SELECT " + BLOCK_COLUMNS_ORDER_IN_DB.getColumnList() + " FROM " + "blockFile" +
      " WHERE " + "backup_by_job" + " = ? AND " + "block_seq" + " = ? AND " + "chunk_no" + " = ?";

  /** Common rule for building a select to select a block from a block id. */
  public static final String SELECT_BLOCK_FILE_BY_ID = "SELECT " + BLOCK_COLUMNS_ORDER_IN_DB.getColumnList() + " FROM " + "blockFile" + " WHERE " + "id" + " = ? ";
}
