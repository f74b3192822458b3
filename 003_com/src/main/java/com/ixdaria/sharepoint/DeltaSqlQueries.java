/*
 * Holds, as string constants and one builder, the SQL used to read and write the blockFile, chunk,
 * fileChunkMap and wholeFileData tables and to find stored chunks or whole-file data by raw
 * checksum. INSERTs and plain SELECTs take their column lists from helper classes such as
 * BlockFileSql, so their placeholder counts must match those lists. The joined lookups spell out
 * their columns, which fixes each value's position in the result row. Every parameter is a ?
 * placeholder that the caller binds in the order the ? marks appear.
 */
package com.ixdaria.sharepoint;

public class DeltaSqlQueries
    implements SqlStatements
{
    /**
     * Plain full-table reads with no filter or ordering.
     */
    public static final String blockFileQuery = "SELECT " + BlockFileSql.columns() + " FROM blockFile";

    public static final String chunkQuery = "SELECT " + ChunkSql.columns(0) + " FROM chunk";

    public static final String fileChunkMapQuery = "SELECT " + FileChunkMapSql.columns() + " FROM fileChunkMap";

    public static final String wholeFileDataQuery = "SELECT " + WholeFileDataSql.columns(0) + " FROM wholeFileData";

    /**
     * The 12 placeholders must equal the number of names BlockFileSql.columns() returns, or the
     * INSERT fails.
     */
    public static final String blockFileInsert = "INSERT INTO blockFile (" + BlockFileSql.columns() + ") VALUES(" + SQLiteDB.placeholders(12) + ")";
    /**
     * Pairs columns(0) with 15 placeholders, while chunkInsertValues pairs columns(1) with 14, so
     * the two column lists must differ in length by one.
     */
    public static final String chunkInsert = "INSERT INTO chunk (" + ChunkSql.columns(0) + ") VALUES(" + SQLiteDB.placeholders(15) + ")";
    public static final String fileChunkMapInsert = "INSERT INTO fileChunkMap (" + FileChunkMapSql.columns() + ") VALUES(" + SQLiteDB.placeholders(5) + ")";
    public static final String wholeFileDataInsert = "INSERT INTO wholeFileData (" + WholeFileDataSql.columns(0) + ") VALUES(" + SQLiteDB.placeholders(14) + ")";

    /**
     * Binds raw_checksum, raw_checksum_type and original_length, in that order. It matches only
     * completed chunks in encrypted blocks whose restore_drill_status is at most the VALID
     * ordinal. With no ORDER BY, the database decides which of several matches comes first.
     */
    public static final String chunkByChecksumQuery =
        "SELECT ch.id, b.backup_by_job, b.block_seq, b.chunk_no, ch.offset, ch.length, ch.original_length, ch.type, ch.raw_checksum, ch.raw_checksum_type, ch.checksum, ch.checksum_type, b.block_encrypt, ch.crypto, b.id, b.shrink_count, ch.restore_drill_status, ch.restore_drill_status_reason, ch.restore_drill_job" +
        " FROM chunk ch" +
        " INNER JOIN blockFile b ON b.id = ch.block_id" +
        " WHERE ch.raw_checksum = ? AND ch.raw_checksum_type = ? AND ch.original_length = ? AND b.block_encrypt = 1 AND ch.completed = 1 AND ch.restore_drill_status <= " + BlockType.VALID.ordinal();
    
    /**
     * Shared base taking five parameters: the three checksum values, then the directory path and
     * the file name. Unlike chunkByChecksumQuery it does not filter on block_encrypt. It is
     * private, so callers use it only through the two suffixed forms below.
     */
    private static final String chunkWithPathQuery =
        "SELECT ch.id, b.backup_by_job, b.block_seq, b.chunk_no, ch.offset, ch.length, ch.original_length, ch.type, ch.raw_checksum, ch.raw_checksum_type, ch.checksum, ch.checksum_type, b.block_encrypt, ch.crypto, b.id, b.shrink_count, ch.restore_drill_status, ch.restore_drill_status_reason, ch.restore_drill_job" +
        " FROM chunk ch" +
        " INNER JOIN fileChunkMap m ON m.chunk_id = ch.id" +
        " INNER JOIN blockFile b ON b.id = ch.block_id" +
        " INNER JOIN file f ON f.id = m.file_id" +
        " INNER JOIN dirPath d ON d.id = f.parent_id" +
        " WHERE ch.raw_checksum = ? AND ch.raw_checksum_type = ? AND ch.original_length = ? AND ch.completed = 1 AND ch.restore_drill_status <= " + BlockType.VALID.ordinal() + " AND d.path = ? AND f.name = ?";
    
    /**
     * Adds a sixth parameter for the chunk offset and returns the newest chunk id first.
     */
    public static final String chunkWithOffsetQuery = chunkWithPathQuery + " AND ch.offset = ? ORDER BY ch.id DESC";
    /**
     * Keeps the five parameters but limits matches to encrypted blocks, newest chunk id first.
     */
    public static final String encryptedChunkQuery = chunkWithPathQuery + " AND b.block_encrypt = 1 ORDER BY ch.id DESC";
    
    /**
     * The five literal ? marks must match the column count of FileChunkMapSql.columns().
     */
    public static final String fileChunkMapInsertValues = "INSERT INTO fileChunkMap (" + FileChunkMapSql.columns() + ") VALUES(?,?,?,?,?)";

    /**
     * Takes the same three checksum parameters and returns at most one row of 21 columns, from
     * f.id to f.in_migrate_dummy_job. With no ORDER BY, any matching row may be the one returned.
     */
    public static final String wholeFileDataLookupQuery =
        " SELECT f.id, d.id, b.backup_by_job, b.block_seq, d.offset, d.length, d.original_length, d.raw_checksum, d.raw_checksum_type, d.checksum, d.checksum_type, d.crypto, b.dest_id, b.file_size, b.original_file_size, b.id, b.shrink_count, d.restore_drill_status, d.restore_drill_status_reason, d.restore_drill_job, f.in_migrate_dummy_job" +
        " FROM wholeFileData d" +
        " INNER JOIN blockFile b ON b.id = d.block_id" +
        " INNER JOIN file f ON f.data_id = d.id" +
        " WHERE d.raw_checksum = ? AND d.raw_checksum_type = ? AND d.original_length = ? AND d.completed = 1 AND d.restore_drill_status <= " + BlockType.VALID.ordinal() + " LIMIT 1";
    
    /**
     * Has 13 placeholders against the 14 in wholeFileDataInsert, so WholeFileDataSql.columns(1)
     * must list exactly 13 columns.
     */
    public static final String wholeFileDataInsertValues = "INSERT INTO wholeFileData (" + WholeFileDataSql.columns(1) + ") VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?)";
    
    /**
     * Has 14 placeholders against the 15 in chunkInsert, so ChunkSql.columns(1) must list exactly
     * 14 columns.
     */
    public static final String chunkInsertValues = "INSERT INTO chunk (" + ChunkSql.columns(1) + ") VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

    /**
     * The INSERT has no column list, so copyColumns(true) must yield one value per fileChunkMap
     * column in table order. It binds file_id, then file_chunk_num.
     */
    public static final String fileChunkMapCopyByChunk = "INSERT INTO fileChunkMap SELECT " + FileChunkMapSql.copyColumns(true) + " FROM fileChunkMap WHERE file_id = ? AND file_chunk_num = ?";
    /**
     * Copies every map row of one file, binding only file_id.
     */
    public static final String fileChunkMapCopyByFile = "INSERT INTO fileChunkMap SELECT " + FileChunkMapSql.copyColumns(true) + " FROM fileChunkMap WHERE file_id = ?";
    
    /**
     * Binds path, file name and backup_by_job, then block_encrypt only when encrypted is true. The
     * optional clauses go after the WHERE conditions and before ORDER BY, as SQL requires. For
     * example, (true, true) ends with "AND b.block_encrypt = ? GROUP BY b.backup_by_job,
     * b.block_seq, b.chunk_no ORDER BY ...".
     */
    public static String buildFileChunkQuery(boolean groupBy, boolean encrypted)
    {
        String encryptedQuery = "";
        String orderByQuery = "";
        
        if (encrypted)
        {
            encryptedQuery = " AND b.block_encrypt = ?";
        }
        
        if (groupBy)
        {
            orderByQuery = " GROUP BY b.backup_by_job, b.block_seq, b.chunk_no";
        }
                
        // The literal -1 in column 12 and 0 in the last column keep the row at 28 columns. Rows
        // come back by file_chunk_num, then sub_chunk_seq.
        String query = "SELECT m.file_chunk_num, m.file_id, m.chunk_id, b.backup_by_job, b.block_seq, b.chunk_no, c.offset, c.length, c.original_length, b.block_encrypt, c.type, -1, c.raw_checksum, c.raw_checksum_type, c.checksum, c.checksum_type, m.sub_chunk_seq, m.offset AS file_offset, c.crypto, b.dest_id, b.file_size, b.original_file_size, b.id, b.shrink_count, c.restore_drill_status, c.restore_drill_status_reason, c.restore_drill_job, 0" +
                       " FROM fileChunkMap m" +
                       " INNER JOIN chunk c ON c.id = m.chunk_id" +
                       " INNER JOIN blockFile b ON b.id = c.block_id" +
                       " INNER JOIN file f ON f.id = m.file_id" +
                       " INNER JOIN dirPath dp ON dp.id = f.parent_id" +
                       " WHERE dp.path = ? AND f.name = ? AND f.backup_by_job = ? AND f.type IN (2,4,5)" +
                       encryptedQuery +
                       orderByQuery +
                       " ORDER BY m.file_chunk_num ASC, m.sub_chunk_seq ASC";
        return query;
    }
    
    /**
     * Binds backup_by_job, block_seq and chunk_no, in that order.
     */
    public static final String blockFileByBackupQuery = "SELECT " + BlockFileSql.columns() + " FROM blockFile WHERE backup_by_job = ? AND block_seq = ? AND chunk_no = ?";

    public static final String blockFileByIdQuery = "SELECT " + BlockFileSql.columns() + " FROM blockFile WHERE id = ? ";
}
