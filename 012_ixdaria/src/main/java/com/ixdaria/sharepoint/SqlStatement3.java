/*
 * Maps each named database operation to its SQL text and two flags, and turns a chosen constant
 * into a statement pool object through createStatement. Most constants carry literal SQL or a
 * shared string from BlockDB or ChunkSql; some call createTableSql() or
 * ChunkSql.buildFileChunkQuery. All of these are evaluated once, when the enum class initializes.
 * Every constant whose SQL is null has its own branch in createStatement that builds a dedicated
 * class. SQL holding the %CUSTOM_SCHEMA% placeholder goes to CustomSchemaStatement, and all
 * remaining SQL goes to LazyStatement. Callers get the full constant list from copyValues and
 * build statements per constant, so the constants share no state beyond their fixed fields.
 */
package com.ixdaria.sharepoint;

/**
 * A constant's name is the key callers use to pick an operation, so renaming one breaks every
 * caller that refers to it. An exception thrown while evaluating any SQL expression here fails
 * initialization of the whole enum, not just that constant.
 */
enum SqlStatement3
{
	// table and row access queries
	GetItemDir( null ), GetItemFile( null ), GetBackupFiles( BlockDB.FILE_BLOCK_SEQ_QUERY ), GetFirstBackupFilesWithExcludeFileID( BlockDB.FILE_EXCLUDE_FILE_ID_QUERY ), GetAllItemDir( BlockDB.DIR_ORDERED_QUERY ),
	/**
	 * Each COUNT(*) query returns exactly one row, with a 0 total for an empty table, and callers
	 * read it through the alias total. These count constants cover the same 13 tables that the
	 * RebuildRecover/RebuildInsert pairs copy, so a new table needs both kinds of entry.
	 */
	GetAllItemFile( BlockDB.FILE_ORDERED_QUERY ), GetDirTableSize( "SELECT COUNT(*) AS total FROM dir" ), GetFileTableSize( "SELECT COUNT(*) AS total FROM file" ), GetInfoTableSize( "SELECT COUNT(*) AS total FROM info" ),
	GetPermissionTableSize( "SELECT COUNT(*) AS total FROM permission" ), GetDirPathTableSize( "SELECT COUNT(*) AS total FROM dirPath" ), GetAdvRetRunRecordTableSize( "SELECT COUNT(*) AS total FROM advRetRunRecord" ),
	GetBackupJobTableSize( "SELECT COUNT(*) AS total FROM backupJob" ), GetV2V3MigrateTableSize( "SELECT COUNT(*) AS total FROM v2v3Migrate" ), GetBlockTableSize( "SELECT COUNT(*) AS total FROM blockFile" ),
	GetChunkTableSize( "SELECT COUNT(*) AS total FROM chunk" ), GetFileChunkMapTableSize( "SELECT COUNT(*) AS total FROM fileChunkMap" ), GetWholeFileDataTableSize( "SELECT COUNT(*) AS total FROM wholeFileData" ),
	/**
	 * GetFileTableNoDedupSize returns one actual_original_size value per file row of the given
	 * backup_by_job without summing them, so the caller adds them up. A job with no rows yields an
	 * empty result set rather than 0.
	 */
	GetRecycleBinTableSize( "SELECT COUNT(*) AS total FROM recycleBin" ), GetFileTableNoDedupSize( "SELECT actual_original_size FROM file WHERE backup_by_job = ?" ),

	// file delete
	DeleteDir( "DELETE FROM dir WHERE parent_id = ? AND name = ? AND backup_in_job = ? AND backup_by_job = ?" ), DeleteFile( "DELETE FROM file WHERE parent_id = ? AND name = ? AND type = ? AND backup_in_job = ? AND backup_by_job = ?" ),

	// -------- file insert APIs
	InsertDir( BlockDB.INSERT_DIR_SQL ), InsertFile( BlockDB.INSERT_FILE_SQL ), FindPermissionID( "SELECT id FROM permission WHERE permission = ?" ), FindDirectoryID( "SELECT id FROM dirPath WHERE path = ?" ),
	// -------- info value APIs
	GetInfoFromDB( BlockDB.INFO_VALUE_QUERY ), InsertInfo( BlockDB.INSERT_INFO_SQL ), UpdateInfo( BlockDB.UPDATE_INFO_SQL ), RemoveInfo( BlockDB.DELETE_INFO_SQL ),
	// -------- file update APIs
	UpdateDir( "UPDATE dir SET ver = ?, backup_in_job =?, type = ?, last_modified = ?, completed = ?, client_ver = ?, hash_name = ?, permission_id = ?, ext_type = ?, last_bfs_file_check = ?, last_integrity_check = ?, backup_start_time = ?, hashed_path = ?, cdp = ?, last_crc_check = ?, logically_deleted = ?, written_target = ?, reverse_link = ?, exist_after = ?, file_system_object_type = ?, file_system_object_target_path = ?, file_system_object_target_canonical_path = ?, file_system_object_target_type = ?, canonical_path = ?, next_by_job = ?, display_name = ?, quota_info = ?, v6_migrated = ?, v6_data_in_v7_format = ?, path_of_v6_data_not_in_hashed_dir = ?, in_migrate_dummy_job = ?, in_job_of_v6_data_not_in_hashed_dir = ?, latest_backupJob = ?, index_link = ?, ext_properties = ?, site_id = ?, list_id = ?, item_id = ?, change_token  = ?, change_time  = ? WHERE backup_in_job = ? AND parent_id = ? AND name = ? AND backup_by_job = ?" ),
	/**
	 * UpdateDir, just above, binds 40 SET values and then the key in the order backup_in_job,
	 * parent_id, name, backup_by_job. Its second SET value is a new backup_in_job while the first
	 * key value is the old one, so one call can move a row to another job. UpdateFile has null
	 * SQL, so createStatement builds an UpdateFileStatement2 for it.
	 */
	UpdateFile( null ),
	/**
	 * Binds 48 SET values, including the mail_* columns that UpdateDir lacks, and leaves
	 * backup_in_job unchanged. The key order differs from UpdateDir: parent_id, name,
	 * backup_in_job, backup_by_job. Parameter 49 is therefore parent_id here, whereas in UpdateDir
	 * parameter 41 is backup_in_job.
	 */
	UpdateDirAttributes( "UPDATE dir SET ver = ?, type = ?, last_modified = ?, completed = ?, client_ver = ?, hash_name = ?, mail_id = ?, mail_from = ?, mail_to = ?, mail_subject = ?, mail_received_date = ?, mail_sent_date = ?, mail_ccs = ?, mail_bccs = ?, mail_class = ?, permission_id = ?, ext_type = ?, last_bfs_file_check = ?, last_integrity_check = ?, backup_start_time = ?, hashed_path = ?, cdp = ?, last_crc_check = ?, logically_deleted = ?, written_target = ?, reverse_link = ?, exist_after = ?, file_system_object_type = ?, file_system_object_target_path = ?, file_system_object_target_canonical_path = ?, file_system_object_target_type = ?, canonical_path = ?, next_by_job = ?, display_name = ?, quota_info = ?, v6_migrated = ?, v6_data_in_v7_format = ?, path_of_v6_data_not_in_hashed_dir = ?, in_migrate_dummy_job = ?, in_job_of_v6_data_not_in_hashed_dir = ?, latest_backupJob = ?, index_link = ?, ext_properties = ?, site_id = ?, list_id = ?, item_id = ?, change_token = ?, change_time = ? WHERE parent_id = ? AND name = ? AND backup_in_job = ? AND backup_by_job = ?" ),
	/**
	 * Null SQL; createStatement returns an UpdateFileAttributesStatement.
	 */
	UpdateFileAttributes( null ),
	/**
	 * The first parameter is the new backup_in_job and the fourth is the current one that the key
	 * matches. The PIT listings treat a row as visible at point T when backup_by_job <= T and
	 * backup_in_job is 0 or > T. For example, a row with backup_by_job 100 and backup_in_job 0 is
	 * listed at 150. After RetainDir sets backup_in_job to 120, it is listed at 110 but not at
	 * 150.
	 */
	RetainDir( "UPDATE dir SET backup_in_job = ? WHERE parent_id = ? AND name = ? AND backup_in_job = ? AND backup_by_job = ?" ),
	/**
	 * Binds eight parameters: three new values, then parent_id, name, old backup_in_job,
	 * backup_by_job and type. Because type is part of the key, a file row of another type with the
	 * same name and jobs is left untouched.
	 */
	RetainFile( "UPDATE file SET backup_in_job = ?, path_of_v6_data_not_in_hashed_dir = ?, in_job_of_v6_data_not_in_hashed_dir = ? WHERE parent_id = ? AND name = ? AND backup_in_job = ? AND backup_by_job = ? AND type = ?" ),
	// -------- block update APIs
	UpdateFileBlocks( "UPDATE file SET file_size = ?, chunk_size = ?, chunk_info = ?, block_seq = ?, block_start = ?, block_length = ?, num_of_deleted_shared_blocks = ?, shared_block_info_size = ?, shared_block_info = ?, v6_data_in_v7_format = ?, in_migrate_dummy_job = ? WHERE parent_id = ? AND name =? AND backup_in_job = ? AND backup_by_job = ? AND type = ?" ),
	/**
	 * Changes only reverse_link and keeps the other link columns. UpdateLinkFile below sets them
	 * together.
	 */
	UpdateLinkFileReverseOnly( "UPDATE file SET reverse_link = ? WHERE parent_id = ? AND name = ? AND backup_in_job = ? AND backup_by_job = ? AND type = ?" ),
	/**
	 * type appears twice: the first parameter is the new type and the last is the current type the
	 * row must have. Passing the new type in both places matches nothing unless the type is
	 * unchanged.
	 */
	UpdateLinkFile( "UPDATE file SET type = ?, hashed_path = ?, written_target = ?, reverse_link = ? WHERE parent_id = ? AND name =? AND backup_in_job = ? AND backup_by_job = ? AND type = ?" ),

	/**
	 * InsertDirPath and InsertPermission are the only constants built with returnsKey set, and
	 * createStatement forwards the flag into the LazyStatement it builds. They insert into the
	 * tables that FindDirectoryID and FindPermissionID search by value. File and dir rows point at
	 * those tables through parent_id and permission_id, as the joins in GetFileID and
	 * GetJobAttributes show.
	 */
	InsertDirPath( "INSERT INTO dirPath (path) VALUES(?)", true ), InsertPermission( "INSERT INTO permission (permission) VALUES(?)", true ), GetBackupJobInfo( BlockDB.FILE_BY_JOB_AND_MIGRATE_SQL ),
	/**
	 * These queries take all of their text from BlockDB constants, so their parameters and result
	 * columns are defined there.
	 */
	GetDummyBackupJobInfo( BlockDB.FILE_BY_MIGRATE_SQL ), GetNonZeroSizedBackupFileCount( BlockDB.NON_EMPTY_FILE_COUNT_SQL ), GetSharePointDir( BlockDB.DIR_BY_SITE_SQL ), GetSharePointFile( BlockDB.FILE_BY_SITE_SQL ),

	// advance retention
	GetAdvRetRunRecord( BlockDB.RUN_RECORD_QUERY ), InsertAdvRetRunRecord( BlockDB.INSERT_ADV_RET_SQL ), UpdateAdvRetRunRecord( BlockDB.UPDATE_ADV_RET_SQL ),

	// -- dump
	GetAllFromDirTable( null ), GetAllFromFileTable( null ), GetDirRowID( BlockDB.DIR_ID_BY_NAME_SQL ),

	// rebuild
	DeleteDirByRowID( "DELETE FROM dir WHERE id = ?" ), RebuildInsertInfo( BlockDB.INSERT_INFO_FROM_TABLE_SQL ), RebuildInsertPermission( BlockDB.INSERT_PERMISSION_SQL ), RebuildInsertDirPath( BlockDB.INSERT_DIR_PATH_SQL ),
	/**
	 * Each RebuildRecoverX selects a table's columns and the matching RebuildInsertX writes rows
	 * back, one pair per table. DeleteDirByRowID, just above, removes a single dir row by its id.
	 */
	RebuildInsertDir( BlockDB.INSERT_DIR_ROW_SQL ), RebuildInsertFile( BlockDB.INSERT_FILE_ROW_SQL ), RebuildInsertAdvRetRunRecord( BlockDB.INSERT_ADV_RET_ROW_SQL ),
	RebuildRecoverInfo( BlockDB.SELECT_INFO_COLUMNS_SQL ), RebuildRecoverPermission( BlockDB.SELECT_PERMISSION_COLUMNS_SQL ), RebuildRecoverDirPath( BlockDB.SELECT_DIR_PATH_COLUMNS_SQL ),
	RebuildRecoverDir( BlockDB.SELECT_DIR_COLUMNS_SQL ), RebuildRecoverFile( BlockDB.SELECT_FILE_COLUMNS_SQL ), RebuildRecoverAdvRetRunRecord( BlockDB.SELECT_ADV_RET_COLUMNS_SQL ),
	/**
	 * The backupJob and v2v3Migrate pairs follow the same Recover/Insert pattern using BlockDB
	 * strings.
	 */
	RebuildInsertBackupJob( BlockDB.INSERT_BACKUP_JOB_ROW_SQL ), RebuildRecoverBackupJob( BlockDB.SELECT_BACKUP_JOB_COLUMNS_SQL ), RebuildInsertV2V3Migrate( BlockDB.INSERT_V2V3_ROW_SQL ),
	/**
	 * The blockFile, chunk, fileChunkMap and wholeFileData pairs take their SQL from ChunkSql
	 * rather than BlockDB. The recycleBin pair is declared with the other recycle bin constants.
	 */
	RebuildRecoverV2V3Migrate( BlockDB.SELECT_V2V3_COLUMNS_SQL ), RebuildRecoverBlockFile( ChunkSql.SELECT_BLOCK_FILE ), RebuildRecoverChunk( ChunkSql.SELECT_CHUNK ),
	RebuildRecoverFileChunkMap( ChunkSql.SELECT_FILE_CHUNK_MAP ), RebuildRecoverWholeFileData( ChunkSql.SELECT_WHOLE_FILE_DATA ), RebuildInsertBlockFile( ChunkSql.INSERT_BLOCK_FILE ),
	RebuildInsertChunk( ChunkSql.INSERT_CHUNK ), RebuildInsertFileChunkMap( ChunkSql.INSERT_FILE_CHUNK_MAP ), RebuildInsertWholeFileData( ChunkSql.INSERT_WHOLE_FILE_DATA ),

	// --- chunk/file mapping dedup components
	// -------- blockFile / chunk / wholeFileData table creation
	GetFileRowID( BlockDB.FILE_LOOKUP_SQL ), CreateChunks( ChunkColumn.createTableSql() ), CreateFileChunkMap( FileChunkMapColumn.createTableSql() ),
	/**
	 * Every CREATE and DROP here uses IF NOT EXISTS or IF EXISTS, so running the schema setup
	 * again against an existing database changes nothing. The column order raw_checksum,
	 * raw_checksum_type, original_length is the index's key order.
	 */
	CreateChunkChecksumIndex( "CREATE INDEX IF NOT EXISTS checksumIndex ON chunk(raw_checksum, raw_checksum_type, original_length)" ),
	/**
	 * The index is on chunk(block_id, offset), the columns that the chunk-by-block queries join on
	 * and sort by.
	 */
	CreateChunkBlockIndex( "CREATE INDEX IF NOT EXISTS chunkBlockIndex ON chunk(block_id, offset)" ),
	/**
	 * DropChunkBlockIndex removes the index by name, so its name must stay equal to the one
	 * CreateChunkBlockIndex creates.
	 */
	DropChunkBlockIndex( "DROP INDEX IF EXISTS chunkBlockIndex" ),
	/**
	 * This is the wholeFileData counterpart of the chunk block index, on (block_id, offset).
	 */
	CreateWholeFileDataBlockIndex( "CREATE INDEX IF NOT EXISTS wholeFileDataBlockIndex ON wholeFileData(block_id, offset)" ),
	/**
	 * The name must match the one CreateWholeFileDataBlockIndex uses, or the drop silently does
	 * nothing because of IF EXISTS.
	 */
	DropWholeFileDataBlockIndex( "DROP INDEX IF EXISTS wholeFileDataBlockIndex" ),
	/**
	 * Being UNIQUE, the index makes a second fileChunkMap row with the same file_id,
	 * file_chunk_num and sub_chunk_seq fail on insert. One file chunk can still map to several sub
	 * chunks through different sub_chunk_seq values. GetSubchunksByFileID returns all of them for
	 * one file_chunk_num.
	 */
	CreateUniqueFileChunkMapIndex( "CREATE UNIQUE INDEX IF NOT EXISTS fileChunkMapIndex ON fileChunkMap(file_id, file_chunk_num, sub_chunk_seq)" ),

	// -------- chunk/blockFile table insert APIs
	InsertChunk( ChunkSql.INSERT_CHUNK_VALUES ), InsertFileChunkMap( ChunkSql.INSERT_FILE_CHUNK_MAP_VALUES ),
	// -------- chunk/blockFile joined queries for restore / verify / retention
	GetFileChunks( ChunkSql.buildFileChunkQuery( false, false ) ), GetFileChunksDistinct( ChunkSql.buildFileChunkQuery( true, false ) ),
	/**
	 * ChunkSql.buildFileChunkQuery takes two booleans, and the four constants cover all four
	 * combinations. Each string is built once at class initialization.
	 */
	GetFileChunksIFDv3Only( ChunkSql.buildFileChunkQuery( false, true ) ), GetFileChunksDistinctIFDv3Only( ChunkSql.buildFileChunkQuery( true, true ) ),
	/**
	 * Takes a chunk id and an upper bound on f.backup_by_job, and returns a 28-column row for each
	 * file mapping that chunk. Position 12 is a literal -1, and m.offset is aliased file_offset.
	 * GetSubchunksByFileID and GetAllChunksSingleReferencedByFile fill the same 28 positions, so a
	 * change to the column order has to be made in all of them.
	 */
	GetFileChunksByChunkID( "SELECT m.file_chunk_num, m.file_id, m.chunk_id, b.backup_by_job, b.block_seq, b.chunk_no, c.offset, c.length, c.original_length, b.block_encrypt, c.type, -1, c.raw_checksum, c.raw_checksum_type, c.checksum, c.checksum_type, m.sub_chunk_seq, m.offset AS file_offset, c.crypto, b.dest_id, b.file_size, b.original_file_size, b.id, b.shrink_count, c.restore_drill_status, c.restore_drill_status_reason, c.restore_drill_job, f.in_migrate_dummy_job FROM fileChunkMap m INNER JOIN chunk c ON c.id = m.chunk_id INNER JOIN blockFile b ON b.id = c.block_id INNER JOIN file f ON f.id = m.file_id WHERE m.chunk_id = ? AND f.backup_by_job <= ?" ),
	/**
	 * Whole-file counterpart: takes a data id and a job bound, and returns a 21-column row for
	 * each file with that data_id. The same 21-column layout appears in
	 * GetFilesAsFileChunksFromFileTable and in the GetFileData queries.
	 */
	GetFileChunksByDataID( "SELECT f.id, d.id, b.backup_by_job, b.block_seq, d.offset, d.length, d.original_length, d.raw_checksum, d.raw_checksum_type, d.checksum, d.checksum_type, d.crypto, b.dest_id, b.file_size, b.original_file_size, b.id, b.shrink_count, d.restore_drill_status, d.restore_drill_status_reason, d.restore_drill_job, f.in_migrate_dummy_job FROM wholeFileData d INNER JOIN blockFile b ON b.id = d.block_id INNER JOIN file f ON f.data_id = d.id WHERE f.data_id = ? AND f.backup_by_job <= ?" ),
	/**
	 * Same as GetFileChunksByChunkID but without the backup_by_job bound, so it takes one
	 * parameter and returns mappings from every job.
	 */
	GetFileChunksByChunkIDAllVersion( "SELECT m.file_chunk_num, m.file_id, m.chunk_id, b.backup_by_job, b.block_seq, b.chunk_no, c.offset, c.length, c.original_length, b.block_encrypt, c.type, -1, c.raw_checksum, c.raw_checksum_type, c.checksum, c.checksum_type, m.sub_chunk_seq, m.offset AS file_offset, c.crypto, b.dest_id, b.file_size, b.original_file_size, b.id, b.shrink_count, c.restore_drill_status, c.restore_drill_status_reason, c.restore_drill_job, f.in_migrate_dummy_job FROM fileChunkMap m INNER JOIN chunk c ON c.id = m.chunk_id INNER JOIN blockFile b ON b.id = c.block_id INNER JOIN file f ON f.id = m.file_id WHERE m.chunk_id = ?" ),
	/**
	 * Same as GetFileChunksByDataID but without the job bound, so it has one parameter.
	 */
	GetFileChunksByDataIDAllVersion( "SELECT f.id, d.id, b.backup_by_job, b.block_seq, d.offset, d.length, d.original_length, d.raw_checksum, d.raw_checksum_type, d.checksum, d.checksum_type, d.crypto, b.dest_id, b.file_size, b.original_file_size, b.id, b.shrink_count, d.restore_drill_status, d.restore_drill_status_reason, d.restore_drill_job, f.in_migrate_dummy_job FROM wholeFileData d INNER JOIN blockFile b ON b.id = d.block_id INNER JOIN file f ON f.data_id = d.id WHERE f.data_id = ?" ),
	/**
	 * Presents a file row in the 21-column data layout. It puts -1 where the data id and block id
	 * go and copies file_size into both block size positions. Only rows with block_start >= 0 and
	 * no data_id qualify, and the three parameters are job, block_seq and file id.
	 */
	GetFilesAsFileChunksFromFileTable( "SELECT f.id, -1, f.backup_by_job, f.block_seq, f.block_start, f.block_length, f.actual_original_size, 0, 0, 0, 0, f.crypto, 0, f.file_size, f.file_size, -1, 0, f.rs_drill_status, f.rs_drill_status_reason, f.rs_drill_job, f.in_migrate_dummy_job FROM file f WHERE f.backup_by_job = ? AND f.block_seq = ? AND f.id = ? AND f.block_start >= 0 AND f.data_id IS NULL" ),
	/**
	 * Resolves a file id from parent path, name and job, keeping only types 2, 4 and 5.
	 * GetRestoreSnapshotFileID and GetBackupFileDedupeOriginalSize use the same type list.
	 */
	GetFileID( "SELECT f.id FROM file f INNER JOIN dirPath dPath ON dPath.id = f.parent_id WHERE dPath.path = ? AND f.name = ? AND f.backup_by_job = ? AND f.type IN (2,4,5)" ),
	/**
	 * Returns chunks in the block identified by (backup_by_job, block_seq, chunk_no) in ascending
	 * offset order, as 19 columns. That triple is unique in blockIndex, so every row comes from at
	 * most one block.
	 */
	GetChunks( "SELECT c.id, b.backup_by_job, b.block_seq, b.chunk_no, c.offset, c.length, c.original_length, c.type, c.raw_checksum, c.raw_checksum_type, c.checksum, c.checksum_type, b.block_encrypt, c.crypto, b.id, b.shrink_count, c.restore_drill_status, c.restore_drill_status_reason, c.restore_drill_job FROM chunk c INNER JOIN blockFile b ON b.id = c.block_id WHERE b.backup_by_job = ? AND b.block_seq = ? AND b.chunk_no = ? ORDER BY c.offset ASC" ),
	/**
	 * Same as GetChunks, plus the filter b.block_encrypt = 0.
	 */
	GetChunksIFDv2Only( "SELECT c.id, b.backup_by_job, b.block_seq, b.chunk_no, c.offset, c.length, c.original_length, c.type, c.raw_checksum, c.raw_checksum_type, c.checksum, c.checksum_type, b.block_encrypt, c.crypto, b.id, b.shrink_count, c.restore_drill_status, c.restore_drill_status_reason, c.restore_drill_job FROM chunk c INNER JOIN blockFile b ON b.id = c.block_id WHERE b.backup_by_job = ? AND b.block_seq = ? AND b.chunk_no = ? AND b.block_encrypt = 0 ORDER BY c.offset ASC" ),
	/**
	 * Lays out wholeFileData rows in the 19-column chunk layout, with the type position fixed at
	 * 1. GetUnreferencedWholeFileData and GetWholeFileDataByID use the same layout.
	 */
	GetSharedBlockFilesAsChunks( "SELECT d.id, b.backup_by_job, b.block_seq, b.chunk_no, d.offset, d.length, d.original_length, 1, d.raw_checksum, d.raw_checksum_type, d.checksum, d.checksum_type, b.block_encrypt, d.crypto, b.id, b.shrink_count, d.restore_drill_status, d.restore_drill_status_reason, d.restore_drill_job FROM wholeFileData d INNER JOIN blockFile b ON b.id = d.block_id WHERE b.backup_by_job = ? AND b.block_seq = ? AND b.chunk_no = ? ORDER BY d.offset ASC" ),
	/**
	 * Builds the 19-column chunk layout straight from file rows, filling positions with fixed
	 * values. chunk_no, the checksum fields, the block id and shrink_count are 0; type and
	 * block_encrypt are 1. Rows are sorted by block_start.
	 */
	GetSharedBlockFilesAsChunksFromFileTable( "SELECT f.id, f.backup_by_job, f.block_seq, 0, f.block_start, f.block_length, f.actual_original_size, 1, 0, 0, 0, 0, 1, f.crypto, 0, 0, f.rs_drill_status, f.rs_drill_status_reason, f.rs_drill_job FROM file f WHERE f.backup_by_job = ? AND f.block_seq = ? AND f.block_start >= 0 AND f.data_id IS NULL ORDER BY f.block_start ASC" ),
	/**
	 * Matches on original_length and type alone, with no ORDER BY or LIMIT, so it can return
	 * several chunks in no defined order.
	 */
	GetZeroChunk( "SELECT c.id, b.backup_by_job, b.block_seq, b.chunk_no, c.offset, c.length, c.original_length, c.type, c.raw_checksum, c.raw_checksum_type, c.checksum, c.checksum_type, b.block_encrypt, c.crypto, b.id, b.shrink_count, c.restore_drill_status, c.restore_drill_status_reason, c.restore_drill_job FROM chunk c INNER JOIN blockFile b ON b.id = c.block_id WHERE c.original_length = ? AND c.type = ?" ),
	/**
	 * The unique blockIndex on (backup_by_job, block_seq, chunk_no) makes InsertBlock fail for a
	 * triple that already exists.
	 */
	CreateBlockTable( BlockFileColumn.createTableSql() ), CreateUniqueBlockIndex( "CREATE UNIQUE INDEX IF NOT EXISTS blockIndex ON blockFile(backup_by_job, block_seq, chunk_no)" ), GetBlock( ChunkSql.SELECT_BLOCK_FILE_BY_JOB_SEQ ),
	// Block operation APIs
	UpdateBlock( "UPDATE blockFile SET dest_id = ?, file_size = ?, original_file_size = ?, shrink_count = ?, crc = ?, validation_checksum = ? WHERE id = ? " ),
	/**
	 * UpdateBlockFileOriginalSize binds the size and then the id. DeleteBlock removes only the
	 * blockFile row, not any chunk or wholeFileData row that points at it.
	 */
	UpdateBlockFileOriginalSize( "UPDATE blockFile SET original_file_size = ? WHERE id = ? " ), DeleteBlock( "DELETE FROM blockFile WHERE id = ?" ),
	/**
	 * Binds eleven values in the order of the column list. The first three must form a triple that
	 * is new in blockIndex.
	 */
	InsertBlock( "INSERT INTO blockFile ( backup_by_job, block_seq, chunk_no, block_encrypt, dest_id, file_size, original_file_size, shared_block, shrink_count, crc, validation_checksum ) VALUES(?,?,?,?,?,?,?,?,?,?,?)" ),
	/**
	 * UpdateFileData moves one wholeFileData row to another block and offset. The parameters are
	 * block_id, offset and then the row id.
	 */
	InsertWholeFileData( ChunkSql.INSERT_WHOLE_FILE_DATA_VALUES ), UpdateFileData( "UPDATE wholeFileData SET block_id = ?, offset = ? WHERE id = ?" ),
	/**
	 * Removes only the wholeFileData row; file rows whose data_id points at it are not changed.
	 */
	DeleteFileData( "DELETE FROM wholeFileData WHERE id = ?" ),
	// Chunk table lookup APIs
	LookupFromTable( ChunkSql.SELECT_CHUNK_BY_CHECKSUM ), LookupFromTableByFileInfo( ChunkSql.SELECT_CHUNK_BY_FILE_AND_OFFSET ),
	/**
	 * All three lookup constants take their SQL from ChunkSql; their parameters and columns are
	 * defined there.
	 */
	LookupFromTableByFileInfoNoV2Full( ChunkSql.SELECT_CHUNK_BY_FILE_ENCRYPTED ),

	// --- whole file dedup components
	// -------- wholeFileData look up and insert
	CreateWholeFileDataTable( WholeFileDataColumn.createTableSql() ),
	/**
	 * Mirrors the chunk checksum index on wholeFileData, with the same three columns in the same
	 * order.
	 */
	CreateWholeFileDataChecksumIndex( "CREATE INDEX IF NOT EXISTS wholeFileDataChecksumIndex ON wholeFileData(raw_checksum, raw_checksum_type, original_length)" ),
	/**
	 * The text comes from ChunkSql, so its parameters are defined there.
	 */
	GetFirstFileData( ChunkSql.SELECT_WHOLE_FILE_BY_CHECKSUM ),
	/**
	 * GetFirstFileDataByID stops after one of the file rows sharing the data id; with no ORDER BY,
	 * which file row comes back is not fixed. GetFileDataByID below returns them all.
	 */
	GetFirstFileDataByID( " SELECT f.id, d.id, b.backup_by_job, b.block_seq, d.offset, d.length, d.original_length, d.raw_checksum, d.raw_checksum_type, d.checksum, d.checksum_type, d.crypto, b.dest_id, b.file_size, b.original_file_size, b.id, b.shrink_count, d.restore_drill_status, d.restore_drill_status_reason, d.restore_drill_job, f.in_migrate_dummy_job FROM wholeFileData d INNER JOIN blockFile b ON b.id = d.block_id INNER JOIN file f ON f.data_id = d.id WHERE d.id = ? LIMIT 1" ),
	GetFileDataByID( " SELECT f.id, d.id, b.backup_by_job, b.block_seq, d.offset, d.length, d.original_length, d.raw_checksum, d.raw_checksum_type, d.checksum, d.checksum_type, d.crypto, b.dest_id, b.file_size, b.original_file_size, b.id, b.shrink_count, d.restore_drill_status, d.restore_drill_status_reason, d.restore_drill_job, f.in_migrate_dummy_job FROM wholeFileData d INNER JOIN blockFile b ON b.id = d.block_id INNER JOIN file f ON f.data_id = d.id WHERE d.id = ?" ),
	/**
	 * Same 21 columns, but selects by file id; a file with a NULL data_id yields no row through
	 * the inner join.
	 */
	GetFileDataByFileID( "SELECT f.id, d.id, b.backup_by_job, b.block_seq, d.offset, d.length, d.original_length, d.raw_checksum, d.raw_checksum_type, d.checksum, d.checksum_type, d.crypto, b.dest_id, b.file_size, b.original_file_size, b.id, b.shrink_count, d.restore_drill_status, d.restore_drill_status_reason, d.restore_drill_job, f.in_migrate_dummy_job FROM wholeFileData d INNER JOIN blockFile b ON b.id = d.block_id INNER JOIN file f ON f.data_id = d.id WHERE f.id = ?" ),

	// -------- quota related usage queries
	GetChunkDedupeDataSizeWholeTable( "SELECT sum(c.original_length) FROM chunk c WHERE c.type != 4" ),
	/**
	 * SUM over an empty table returns NULL rather than 0. The chunk total above leaves out chunks
	 * of type 4, and the wholeFileData total leaves out nothing.
	 */
	GetWholeFileDataDedupeDataSizeWholeTable( "SELECT sum(wfd.original_length) FROM wholeFileData wfd" ),
	/**
	 * Joins through fileChunkMap, so a chunk counts once per map row. For example, a chunk of
	 * original_length 1000 mapped by three rows adds 1000 to GetChunkDedupeDataSizeWholeTable and
	 * 3000 here.
	 */
	GetChunkDedupeOriginalDataSizeWholeTable( "SELECT sum(c.original_length) FROM fileChunkMap m INNER JOIN chunk c ON c.id = m.chunk_id WHERE c.type != 4" ),
	/**
	 * The whole-file counterpart counts a wholeFileData row once per file row that references it.
	 */
	GetWholeFileDataDedupeOriginalDataSizeWholeTable( "SELECT sum(d.original_length) FROM file f INNER JOIN wholeFileData d ON d.id = f.data_id" ),
	/**
	 * Both blockFile sums skip rows whose block_encrypt is 0.
	 */
	GetTotalBlockFileFileSizeTable( "SELECT SUM(file_size) FROM blockFile WHERE NOT block_encrypt = 0" ),
	GetTotalBlockFileOriginalFileSizeTable( "SELECT SUM(original_file_size) FROM blockFile WHERE NOT block_encrypt = 0" ),

	/**
	 * Returns chunks mapped by the given file and by no other file; both parameters must be the
	 * same file id. For example, if file 7 maps chunks 10 and 11 and file 8 also maps 11, only
	 * chunk 10 is returned. The row fills the 28-column map layout with zeros, except id in
	 * position 3 and original_length in position 9.
	 */
	GetAllChunksSingleReferencedByFile( "SELECT 0, 0, id, 0, 0, 0, 0, 0, original_length, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 "
			+ "FROM chunk WHERE id IN ( "
			+ "SELECT DISTINCT chunk_id FROM fileChunkMap WHERE file_id = ? AND chunk_id NOT IN ( "
			+ "SELECT chunk_id FROM fileChunkMap WHERE file_id != ?) )" ),
	/**
	 * Removes only the chunk row; fileChunkMap rows that still name it are not changed.
	 */
	DeleteChunk( "DELETE FROM chunk WHERE id = ?" ),
	// change time
	UpdateDirChangeTime( BlockDB.UPDATE_DIR_CHANGE_TIME_SQL ), UpdateFileChangeTime( BlockDB.UPDATE_FILE_CHANGE_TIME_SQL ),
	/**
	 * The text comes from BlockDB; its parameters are defined there.
	 */
	GetBackupFilesByByJob( BlockDB.BACKUP_FILES_BY_JOB_QUERY ),
	// moved items
	UpdateMovedDir( BlockDB.UPDATE_DIR_LOCATION_SQL ), UpdateMovedFile( BlockDB.UPDATE_FILE_LOCATION_SQL ), MigrateSubChunks( ChunkSql.COPY_FILE_CHUNK_MAP_FOR_CHUNK ),
	/**
	 * MigrateSubChunks and CopyChunksFromFile copy fileChunkMap rows using ChunkSql strings.
	 */
	CopyChunksFromFile( ChunkSql.COPY_FILE_CHUNK_MAP_FOR_FILE ),
	/**
	 * The CTE finds the parent path and name of file id ?1. The outer query then takes the highest
	 * id among rows with that path and name and backup_by_job <= ?2, counting rows outside types
	 * 2, 4 and 5 as -1. For example, with versions 40 (job 100), 55 (job 200) and 70 (job 300) and
	 * bound 250, it returns 55. An unknown file id makes the CTE empty, so MAX yields NULL.
	 */
	GetRestoreSnapshotFileID( "WITH Parameter AS ( SELECT dPath.path AS Parent, f.name AS Name FROM file AS f INNER JOIN dirPath dPath ON dPath.id = f.parent_id WHERE f.id = ? ) SELECT MAX(CASE WHEN f.type IN (2,4,5) THEN f.id ELSE -1 END) AS MaxID FROM file AS f, Parameter AS param INNER JOIN dirPath dPath ON dPath.id = f.parent_id WHERE dPath.path = param.Parent AND f.name = param.Name AND f.backup_by_job <= ?" ),
	/**
	 * The backupJob table holds the per-job max_block_seq, deleted_by_job and client_ver that the
	 * queries below read.
	 */
	CreateBackupJobTable( BackupJobColumn.createTableSql() ),
	/**
	 * The unique index allows a given (v2_fileID, v3_fileID) pair only once.
	 */
	CreateV2V3MigrateTable( V2v3MigrateTable.createTableSql() ), CreateV2V3MigrateIndex( "CREATE UNIQUE INDEX IF NOT EXISTS v2v3MigrateIndex ON v2v3Migrate(v2_fileID, v3_fileID)" ),
	/**
	 * Reads the stored value; GetMaxBlockSequenceFromFileAndBlockTable below computes it instead.
	 */
	GetMaxBlockSequence( "SELECT max_block_seq FROM backupJob WHERE backup_by_job = ?" ),
	/**
	 * The job id is bound twice. The query takes the higher of the file and blockFile maxima: 7
	 * and 9 give 9. A job with rows in neither table gives NULL.
	 */
	GetMaxBlockSequenceFromFileAndBlockTable( "SELECT MAX(block_seq) FROM (SELECT MAX(block_seq)  AS block_seq FROM file WHERE backup_by_job = ? UNION SELECT MAX(block_seq) AS block_seq FROM blockFile WHERE backup_by_job = ?)" ),
	/**
	 * UpdateMaxBlockSequence binds the sequence before the job. GetExistingJobs lists every
	 * backupJob row.
	 */
	UpdateMaxBlockSequence( "UPDATE backupJob SET max_block_seq = ? WHERE backup_by_job = ?" ), GetExistingJobs( "SELECT backup_by_job, deleted_by_job, max_block_seq FROM backupJob" ),
	/**
	 * GetExistingJobsByType filters on backup_job_type, and GetDeletedByJob reads one job's
	 * deleted_by_job.
	 */
	GetExistingJobsByType( "SELECT backup_by_job, deleted_by_job, max_block_seq FROM backupJob WHERE backup_job_type = ?" ), GetDeletedByJob( "SELECT deleted_by_job FROM backupJob WHERE backup_by_job = ?" ),
	/**
	 * Inserts a backupJob row using a BlockDB string; UpdateDeletedByJob below changes the column
	 * for an existing job.
	 */
	InsertDeletedByJob( BlockDB.INSERT_BACKUP_JOB_SQL ),
	/**
	 * UpdateDeletedByJob binds deleted_by_job and then backup_by_job.
	 */
	UpdateDeletedByJob( "UPDATE backupJob SET deleted_by_job = ? WHERE backup_by_job = ?" ), InsertV2V3MigrateTable( BlockDB.INSERT_V2V3_SQL ),
	/**
	 * Removes every mapping for one v3 file id.
	 */
	DeleteFromV2V3MigrateTable( "DELETE FROM v2v3Migrate WHERE v3_fileID = ?" ),
	/**
	 * The two lookups read v2v3Migrate in opposite directions: v3 to v2, and v2 to v3.
	 */
	GetIFDv2Reference( "SELECT v2_fileID FROM v2v3Migrate WHERE v3_fileID = ?" ), GetIFDv2Entry( "SELECT v3_fileID FROM v2v3Migrate WHERE v2_fileID = ?" ),

	// Consistency / integrity check
	DeleteFileChunkMap( "DELETE FROM fileChunkMap WHERE file_id = ?" ),
	/**
	 * Deletes only the map rows belonging to the file matching the given key.
	 */
	DeleteFileChunkMapByFileInfo( "DELETE FROM fileChunkMap WHERE  file_id IN( SELECT id FROM file WHERE parent_id = ? AND name = ? AND backup_in_job = ? AND backup_by_job = ? AND type = ?)" ),
	/**
	 * Cleanup has to run in order: map rows first, then chunks and wholeFileData, then
	 * DeleteUnreferencedBlockId. That last statement keeps any block still named by a chunk or
	 * wholeFileData row, so running it earlier leaves blocks behind.
	 */
	DeleteUnreferencedChunks( "DELETE FROM chunk WHERE  id not IN( SELECT DISTINCT chunk_id FROM fileChunkMap)" ),
	/**
	 * The data_id IS NOT NULL filter matters. A NULL inside a NOT IN list makes the test unknown
	 * for every row, so without the filter nothing would be deleted.
	 */
	DeleteUnreferencedFileData( " DELETE FROM wholeFileData WHERE  id not IN( SELECT DISTINCT data_id FROM file WHERE data_id IS NOT NULL)" ),
	/**
	 * A block survives while any chunk or any wholeFileData row still names it.
	 */
	DeleteUnreferencedBlockId( " DELETE FROM blockFile WHERE  id NOT IN( SELECT DISTINCT block_id FROM chunk) AND id NOT IN ( SELECT DISTINCT block_id FROM wholeFileData)" ),
	/**
	 * GetBlockFileOriginalSize sums only chunk rows, not wholeFileData rows, and returns NULL for
	 * a block with no chunks.
	 */
	GetBackupFileInLaterSnapshot( BlockDB.FILE_BY_PATH_AND_NAME_SQL ), GetBlockFileOriginalSize( "SELECT SUM(original_length) FROM chunk WHERE block_id = ?" ),
	// check items
	GetFirstItemFromDirTable( BlockDB.DIR_ANY_QUERY ), GetFirstItemFromFileTable( BlockDB.FILE_ANY_QUERY ), GetFirstNonZeroSizedItemFromFileTable( BlockDB.FIRST_NON_EMPTY_FILE_QUERY ),
	// v2 file id corruption check / fix
	GetV2FileIDMissingResult( "SELECT m.file_id, f2.id, m.chunk_id, m.offset, c.offset FROM fileChunkMap m INNER JOIN chunk c ON c.id = m.chunk_id INNER JOIN blockFile b ON b.id = c.block_id INNER JOIN file f ON f.id = m.file_id LEFT JOIN v2v3Migrate migrate ON migrate.v3_fileID = f.id LEFT JOIN file f2 ON f2.parent_id = f.parent_id AND f2.name = f.name AND f2.backup_by_job = b.backup_by_job AND f2.block_seq = b.block_seq WHERE b.block_encrypt = 0 AND migrate.v2_fileID IS NULL GROUP BY m.file_id" ),
	/**
	 * Looks only at blocks with block_encrypt 0 and keeps map rows whose offset differs from the
	 * chunk's offset, one row per chunk. In SQLite, a query with a single MIN aggregate takes its
	 * bare columns from the row that holds the minimum.
	 */
	GetV2ChunkOffsetIncorrectResult( "SELECT MIN(f.backup_by_job), m.chunk_id, m.offset, c.offset FROM fileChunkMap m INNER JOIN chunk c ON c.id = m.chunk_id INNER JOIN blockFile b ON b.id = c.block_id INNER JOIN file f ON f.id = m.file_id WHERE b.block_encrypt = 0 AND NOT m.offset = c.offset GROUP BY m.chunk_id" ),
	/**
	 * Binds the new offset, then the chunk id.
	 */
	UpdateChunkOffset( "UPDATE chunk SET offset = ? WHERE id = ?" ),
	// unreferenced data
	GetUnreferencedChunks( "SELECT c.id, b.backup_by_job, b.block_seq, b.chunk_no, c.offset, c.length, c.original_length, c.type, c.raw_checksum, c.raw_checksum_type, c.checksum, c.checksum_type, b.block_encrypt, c.crypto, b.id, b.shrink_count, c.restore_drill_status, c.restore_drill_status_reason, c.restore_drill_job FROM chunk c INNER JOIN blockFile b ON b.id = c.block_id WHERE c.id not IN( SELECT DISTINCT chunk_id FROM fileChunkMap)" ),
	/**
	 * Same 19-column layout as GetUnreferencedChunks, with type fixed at 1. NULL data_ids are
	 * filtered out for the NOT IN reason given for DeleteUnreferencedFileData.
	 */
	GetUnreferencedWholeFileData( "SELECT d.id, b.backup_by_job, b.block_seq, b.chunk_no, d.offset, d.length, d.original_length, 1, d.raw_checksum, d.raw_checksum_type, d.checksum, d.checksum_type, b.block_encrypt, d.crypto, b.id, b.shrink_count, d.restore_drill_status, d.restore_drill_status_reason, d.restore_drill_job FROM wholeFileData d INNER JOIN blockFile b ON b.id = d.block_id WHERE d.id not IN( SELECT DISTINCT data_id FROM file WHERE data_id IS NOT NULL)" ),
	/**
	 * sqlite_sequence is SQLite's table of the largest AUTOINCREMENT key per table. The ByName
	 * variant binds the table name.
	 */
	GetAutoincrementInfo( "SELECT * FROM sqlite_sequence" ), GetAutoincrementInfoByName( "SELECT * FROM sqlite_sequence WHERE name=?" ),
	/**
	 * Unlike GetMaxBlockSequenceFromFileAndBlockTable, this looks only at blockFile, so it takes
	 * the job id once.
	 */
	GetMaxBlockSeqFromBlockFileTable( "SELECT MAX(block_seq) AS block_seq FROM blockFile WHERE backup_by_job = ?" ),
	/**
	 * Returns each file id once, even when several of its map rows point at chunks with
	 * raw_checksum_type 0.
	 */
	GetFileIDReferencingDummyChecksumFileChunk( "SELECT DISTINCT m.file_id  FROM fileChunkMap m INNER JOIN chunk ch ON ch.id = m.chunk_id WHERE ch.raw_checksum_type = 0" ),
	/**
	 * The text comes from ChunkSql.
	 */
	GetBlockDataByBlockID( ChunkSql.SELECT_BLOCK_DATA_BY_BLOCK_ID ),

	// Teams backup
	ListTeamsDir( BlockDB.listTeamsDirSql ), GetTeamsMessage( BlockDB.getTeamsMessageSql ),
	/**
	 * The message listings come in pairs: a ByPointInTime variant and one without. Each takes its
	 * text from a BlockDB string, so the parameters of each pair are defined there.
	 */
	ListChatMessagesWithSizeLimitByPointInTime( BlockDB.selectDirsByPathRangeSql ), ListChatMessagesWithSizeLimit( BlockDB.selectDirsByNameRangeSql ),
	ListChannelMessagesWithSizeLimitByPointInTime( BlockDB.selectDirsPagedSql ), ListChannelMessagesWithSizeLimit( BlockDB.selectDirsNamePagedSql ),
	ListTeamMessagesWithAttachmentByPointInTime( BlockDB.listAttachedMessagesPitSql ), ListTeamMessagesWithAttachment( BlockDB.listAttachedMessagesSql ),
	ListChannelReplyMessagesByPointInTime( BlockDB.selectDirsRangeSql ), ListChannelReplyMessages( BlockDB.selectDirsNameRangeSql ),
	ListTeamsMessageHostedContentsByPointInTime( BlockDB.listHostedContentsPitSql ), ListTeamsMessageHostedContents( BlockDB.listHostedContentsSql ),
	ListTeamsMessageAttachmentsByPointInTime( BlockDB.listMessageAttachmentsPitSql ), ListTeamsMessageAttachments( BlockDB.listMessageAttachmentsSql ),

	/**
	 * Sums original_length once per map row of the file, so a chunk the file maps twice counts
	 * twice. A file with no map rows gives NULL.
	 */
	GetChunkTotalOriginalSize( "SELECT sum(c.original_length) FROM fileChunkMap m INNER JOIN chunk c ON c.id = m.chunk_id WHERE m.file_id = ?" ),
	/**
	 * GetBackupFileInfo has null SQL and gets its own class. GetBackupSetIndexLinks returns each
	 * index_link once, sorted. After RemoveIndexLink runs, that list includes the empty value.
	 */
	GetBackupFileInfo( null ), GetBackupSetIndexLinks( "SELECT DISTINCT index_link FROM dir ORDER BY index_link" ),
	/**
	 * Returns every sub chunk of one file chunk in the 28-column map layout, with a literal 0 in
	 * place of in_migrate_dummy_job.
	 */
	GetSubchunksByFileID( "SELECT m.file_chunk_num, m.file_id, m.chunk_id, b.backup_by_job, b.block_seq, b.chunk_no, c.offset, c.length, c.original_length, b.block_encrypt, c.type, -1, c.raw_checksum, c.raw_checksum_type, c.checksum, c.checksum_type, m.sub_chunk_seq, m.offset AS file_offset, c.crypto, b.dest_id, b.file_size, b.original_file_size, b.id, b.shrink_count, c.restore_drill_status, c.restore_drill_status_reason, c.restore_drill_job, 0 FROM fileChunkMap m INNER JOIN chunk c ON c.id = m.chunk_id INNER JOIN blockFile b ON b.id = c.block_id WHERE m.file_id = ? AND m.file_chunk_num = ?" ),

	// recycle bin
	CreateRecycleBinTable( RecycleBinColumn.createTableSql() ), InsertRecycledFile( BlockDB.INSERT_RECYCLE_BIN_SQL ),
	/**
	 * The key is destination_id, parent_path, name and file_system_object_type, bound in that
	 * order.
	 */
	DeleteRecycledFile( "DELETE FROM recycleBin WHERE destination_id = ? AND parent_path = ? AND name = ? AND file_system_object_type = ?" ),
	/**
	 * Both lookups take their SQL from BlockDB.
	 */
	GetRecycledFile( BlockDB.RECYCLE_BIN_LOOKUP_SQL ), GetAllRecycledFiles( BlockDB.RECYCLE_BIN_ALL_SQL ),
	/**
	 * This selection and the delete below share the rule deleted_by_job_time <= bound, so the
	 * delete removes what the select listed.
	 */
	GetDestinationOutOfRetentionPeriodRecycledFiles( BlockDB.RECYCLE_BIN_EXPIRED_SQL ),
	/**
	 * Binds the destination id and then the time bound.
	 */
	DeleteDestinationOutOfRetentionRecycledFiles( "DELETE FROM recycleBin WHERE destination_id = ? AND deleted_by_job_time <= ?" ),
	/**
	 * The SQL comes from BlockDB; the matching delete is below.
	 */
	GetDestinationOutOfRetentionPeriodRecycledFilesWhenRecycleBinDisabled( BlockDB.RECYCLE_BIN_EXPIRED_DELAY_SQL ),
	/**
	 * The delay is scaled by 86400000 before the comparison. A row with deleted_by_job_time 5000
	 * and a delay of 2 is deleted once the bound reaches 5000 + 2 × 86400000 = 172805000.
	 */
	DeleteDestinationOutOfRetentionRecycledFilesWhenRecycleBinDisabled( "DELETE FROM recycleBin WHERE destination_id = ? AND deleted_by_job_time + (delete_delay_day_when_recycle_bin_disabled * 86400000) <= ?" ),
	/**
	 * SUM returns NULL rather than 0 when recycleBin is empty.
	 */
	GetRecycledBinSize( "SELECT SUM(file_size) AS total FROM recycleBin" ),
	/**
	 * The text comes from BlockDB.
	 */
	GetRecycledBinFileCount( BlockDB.COUNT_FILES_SQL ),
	/**
	 * This is the 13th Recover/Insert pair, covering recycleBin.
	 */
	RebuildRecoverRecycleBin( BlockDB.SELECT_RECYCLE_BIN_SQL ), RebuildInsertRecycleBin( BlockDB.RECYCLE_BIN_INSERT_ALIAS_SQL ),

	/**
	 * Both queries select by block id using BlockDB strings.
	 */
	GetBackupFilesWithChunkByBlock( BlockDB.SELECT_MAPPED_SUBCHUNKS_WITH_BLOCK_DATA_BY_BLOCK_ID ),
	GetBackupFilesWithSharedBlockByBlock( BlockDB.SELECT_SHARED_BLOCK_FILES_WITH_BLOCK_DATA_BY_BLOCK_ID ),
	/**
	 * Sets completed for every chunk or wholeFileData row in one block. The parameters are the
	 * flag, then block_id. GetAllChunksAfterBlock and the IFDv3 totals count only rows with
	 * completed 1.
	 */
	UpdateChunkCompleted( "UPDATE chunk SET completed = ? WHERE block_id = ?" ), UpdateWholeFileDataCompleted( "UPDATE wholeFileData SET completed = ? WHERE block_id = ?" ),

	// SharePoint file type fix
	FixV3SharePointFileType( BlockDB.updateFileTypeSql ),
	// delete backup file
	GetBackupFileDedupeOriginalSize( "SELECT SUM(chunk.original_length) FROM chunk INNER JOIN fileChunkMap on fileChunkMap.chunk_id = chunk.id INNER JOIN file on file.id = fileChunkMap.file_id INNER JOIN dirPath ON dirPath.id = file.parent_id WHERE dirPath.path = ? AND file.name = ? AND file.backup_in_job = ? AND file.backup_by_job = ? AND file.type IN (2,4,5) AND chunk.type != 4" ),
	/**
	 * Returns one value per deleted map row: the chunk_id when the subquery finds no other map row
	 * for that chunk, otherwise -1. The values other than -1 are chunk ids of the kind
	 * DeleteChunkWithResult takes.
	 */
	DeleteFileChunkMapWithResult( "DELETE FROM fileChunkMap WHERE file_id = ? RETURNING (CASE WHEN NOT EXISTS (SELECT 1 FROM fileChunkMap m WHERE m.chunk_id = fileChunkMap.chunk_id) THEN fileChunkMap.chunk_id ELSE -1 END)" ),
	/**
	 * Returns three columns with the same expression: the chunk's block_id when no chunk is left
	 * in that block, otherwise -1. A value other than -1 is a block id of the kind
	 * DeleteBlockWithResult takes.
	 */
	DeleteChunkWithResult( "DELETE FROM chunk WHERE id = ? RETURNING (CASE WHEN NOT EXISTS (SELECT 1 FROM chunk c WHERE c.block_id = chunk.block_id) THEN chunk.block_id ELSE -1 END), (CASE WHEN NOT EXISTS (SELECT 1 FROM chunk c WHERE c.block_id = chunk.block_id) THEN chunk.block_id ELSE -1 END), (CASE WHEN NOT EXISTS (SELECT 1 FROM chunk c WHERE c.block_id = chunk.block_id) THEN chunk.block_id ELSE -1 END)" ),
	/**
	 * RETURNING * returns the deleted blockFile row itself.
	 */
	DeleteBlockWithResult( "DELETE FROM blockFile WHERE id = ? RETURNING *" ),
	/**
	 * Returns one chunk by id in the 19-column chunk layout.
	 */
	GetChunkByChunkID( "SELECT c.id, b.backup_by_job, b.block_seq, b.chunk_no, c.offset, c.length, c.original_length, c.type, c.raw_checksum, c.raw_checksum_type, c.checksum, c.checksum_type, b.block_encrypt, c.crypto, b.id, b.shrink_count, c.restore_drill_status, c.restore_drill_status_reason, c.restore_drill_job FROM chunk c INNER JOIN blockFile b ON b.id = c.block_id WHERE c.id = ?" ),
	// keepJobs
	CreateKeepJobTable( KeepJobColumn.createTableSql() ), InsertKeepJob( BlockDB.insertKeepJobSql ), DeleteKeepJob( "DELETE FROM keepJob" ),
	/**
	 * Lists files with backup_in_job > 0 that no keepJob range overlaps. Overlap needs start below
	 * either job and end above either job, with strict comparisons. For example, a file with by
	 * 100 and in 150 is kept by range 120–130 but listed when the only range is 200–300. The
	 * literal 1 in the second column marks file ids, where dir listings use 0.
	 */
	ListFileIDsNotInKeepJobs( "SELECT file.id, 1 FROM file WHERE file.backup_in_job > 0 AND NOT EXISTS ( SELECT 1 FROM keepJob WHERE (keepJob.start < file.backup_by_job OR keepJob.start < file.backup_in_job) AND (keepJob.end > file.backup_by_job OR keepJob.end > file.backup_in_job) )" ),
	/**
	 * The dir list and the backupJob update both take their text from BlockDB.
	 */
	ListDirIDsNotInKeepJobs( BlockDB.KEEP_JOB_CANDIDATES_SQL ), UpdateDeletedByJobNotInKeepJobs( BlockDB.markBackupJobDeletedSql ),
	// client version of the latest / oldest job
	GetLatestJobClientVersion( "SELECT MAX(backup_by_job), client_ver FROM backupJob" ), GetOldestJobClientVersion( "SELECT MIN(backup_by_job), client_ver FROM backupJob" ),
	// point-in-time listing
	ListFileIDsPIT( "SELECT file.id, 1, file.backup_in_job, file.name FROM file INNER JOIN dirPath ON dirPath.id = file.parent_id WHERE dirPath.path = ? AND (file.backup_by_job <= ? AND (file.backup_in_job = 0 OR file.backup_in_job > ?)) ORDER BY file.parent_id ASC, file.name ASC, file.backup_in_job ASC, file.backup_by_job DESC" ),
	/**
	 * Takes the path and then the point in time twice, and is the dir counterpart of
	 * ListFileIDsPIT. The sort order places the rows sharing a name next to each other.
	 */
	ListDirIDsPIT( "SELECT dir.id, 0, dir.backup_in_job, dir.name FROM dir INNER JOIN dirPath ON dirPath.id = dir.parent_id WHERE dirPath.path = ? AND (dir.backup_by_job <= ? AND (dir.backup_in_job = 0 OR dir.backup_in_job > ?)) ORDER BY dir.parent_id ASC, dir.name ASC, dir.backup_in_job ASC, dir.backup_by_job DESC" ),
	/**
	 * Binds both the database file and the schema name it is attached under.
	 */
	AttachDatabase( "ATTACH DATABASE ? AS ?" ),
	// remove index link
	RemoveIndexLink( "UPDATE dir SET index_link = '' WHERE index_link = ?" ),
	// data after a given block
	GetAllIFDv2FileAfterBlock( BlockDB.selectFileChunkSql ),
	/**
	 * The first parameter is the upper job bound. The remaining five form a cursor (job, job, seq,
	 * seq, chunk_no) and select blocks strictly after it in (job, seq, chunk_no) order. With
	 * cursor 100, 5, 2: (100,5,3), (100,6,0) and (101,0,0) qualify, but (100,5,2) does not.
	 * COALESCE takes the chunk's value and falls back to wholeFileData, with type defaulting to 1.
	 */
	GetAllChunksAfterBlock( "SELECT COALESCE(c.id, d.id), b.backup_by_job, b.block_seq, b.chunk_no, COALESCE(c.offset, d.offset), COALESCE(c.length, d.length), COALESCE(c.original_length, d.original_length), COALESCE(c.type, 1), COALESCE(c.raw_checksum, d.raw_checksum), COALESCE(c.raw_checksum_type, d.raw_checksum_type), COALESCE(c.checksum, d.checksum), COALESCE(c.checksum_type, d.checksum_type), b.block_encrypt, COALESCE(c.crypto, d.crypto), b.id, b.shrink_count, COALESCE(c.restore_drill_status, d.restore_drill_status), COALESCE(c.restore_drill_status_reason, d.restore_drill_status_reason), COALESCE(c.restore_drill_job, d.restore_drill_job), b.shared_block, b.file_size, b.original_file_size, b.dest_id, COALESCE(c.actual_raw_checksum, d.actual_raw_checksum), COALESCE(c.actual_checksum, d.actual_checksum) FROM blockFile AS b LEFT JOIN chunk AS c ON c.block_id = b.id LEFT JOIN wholeFileData AS d ON d.block_id = b.id WHERE b.backup_by_job <= ? AND (b.backup_by_job > ? OR (b.backup_by_job = ? AND (b.block_seq > ? OR (b.block_seq = ? AND b.chunk_no > ?)))) AND COALESCE(c.completed, d.completed) = 1 AND b.block_encrypt = 1 ORDER BY b.backup_by_job, b.block_seq, b.chunk_no" ),
	// chunk count and size totals
	GetIFDv2TotalChunkCountAndSize( "SELECT SUM(CASE WHEN f.block_length = -1 THEN f.chunk_size ELSE 1 END) AS total_file_count, SUM(f.file_size) AS total_file_size FROM file f LEFT JOIN wholeFileData wfd ON f.data_id = wfd.id LEFT JOIN fileChunkMap fcm ON fcm.file_id = f.id WHERE f.completed = 1 AND backup_by_job <= ? AND wfd.id IS NULL AND fcm.file_id IS NULL AND block_seq >= 0 AND type NOT IN (1,3,6)" ),
	/**
	 * Counts chunks in completed, encrypted blocks with original_length > 0, leaving out type 4;
	 * the size is the sum of stored length.
	 */
	GetIFDv3TotalChunkCountAndSize( "SELECT COUNT(*) AS total_chunk_count, SUM(c.length) AS total_chunk_size FROM chunk c INNER JOIN blockFile b ON b.id = c.block_id WHERE backup_by_job <= ? AND c.completed = 1 AND b.block_encrypt = 1 AND c.original_length > 0 AND c.type != 4" ),
	/**
	 * Same totals for wholeFileData, with no type filter.
	 */
	GetIFDv3TotalWholeFileDataCountAndSize( "SELECT COUNT(*) AS total_chunk_count, SUM(d.length) AS total_chunk_size FROM wholeFileData d INNER JOIN blockFile b ON b.id = d.block_id WHERE backup_by_job <= ? AND d.completed = 1 AND b.block_encrypt = 1 AND d.original_length > 0" ),
	/**
	 * Null SQL: each of these constants gets its own class from createStatement.
	 */
	GetIFDv3ChunkBlockFilesByPath( null ), GetIFDv3SharedBlockFilesByPath( null ),
	/**
	 * Also null SQL. createStatement handles them by identity, so none of them reaches
	 * LazyStatement.
	 */
	GetIFDv3ChunkBlockFilesByBlockID( null ), GetIFDv3SharedBlockFilesByBlockID( null ), GetV2SharedBlockFilesByBlockFileInfo( null ), CreateRestoredBlockTable( null ),
	/**
	 * Also null SQL with dedicated classes.
	 */
	InsertRestoredBlock( null ), ClearRestoredBlockTable( null ), GetRestoredBlock( null ), DropRestoredBlockTable( null ), GetBackupFilesWithIFDv3DataByID( null ),
	/**
	 * Returns a single wholeFileData row in the 19-column chunk layout, with type 1.
	 */
	GetWholeFileDataByID( "SELECT d.id, b.backup_by_job, b.block_seq, b.chunk_no, d.offset, d.length, d.original_length, 1, d.raw_checksum, d.raw_checksum_type, d.checksum, d.checksum_type, b.block_encrypt, d.crypto, b.id, b.shrink_count, d.restore_drill_status, d.restore_drill_status_reason, d.restore_drill_job FROM wholeFileData d INNER JOIN blockFile b ON b.id = d.block_id WHERE d.id = ?" ),
	// restore drill status
	UpdateChunkRestoreDrillStatus( null ), UpdateFileRestoreDrillStatus( null ),
	// v2 data tables
	CreateV2DataTable( V2DataColumn.createTableSql() ), CreateFileV2DataMapTable( FileDataMapColumn.createTableSql() ), InsertV2Data( BlockDB.insertV2DataSql ),
	/**
	 * Binds file_id and then data_id.
	 */
	InsertFileV2DataMap( "INSERT INTO fileV2DataMap (file_id,data_id) VALUES(?,?)" ),
	// restore drill listing
	ListRestoreDrillV2Files( BlockDB.selectV2DataFilesSql ), ListRestoreDrillV3Files( null ), ListRestoreDrillV2Data( null ), ListRestoreDrillV3Data( null ),
	// selected file / block map tables in a custom schema
	CreateSelectedFileIDTable( "CREATE TABLE IF NOT EXISTS %CUSTOM_SCHEMA%.selectedFileId (file_id INTEGER PRIMARY KEY AUTOINCREMENT)", false, true ),
	/**
	 * Every %CUSTOM_SCHEMA% constant is built with customSchema true, so createStatement gives its
	 * SQL to CustomSchemaStatement rather than LazyStatement. The order of use is: create tables
	 * and indexes, clear, insert ids, build the block map, then repeatedly pick and remove.
	 */
	CreateSelectedFileBlockMapTable( "CREATE TABLE IF NOT EXISTS %CUSTOM_SCHEMA%.selectedFileBlockMap (file_id INTEGER, block_id INTEGER)", false, true ),
	/**
	 * The unique (file_id, block_id) index lets INSERT OR IGNORE drop repeated pairs. SQLite
	 * treats NULLs as distinct in a unique index, so the NULL rows are not deduplicated.
	 */
	CreateSelectedFileBlockMapIndex( "CREATE UNIQUE INDEX IF NOT EXISTS %CUSTOM_SCHEMA%.selectedFileBlockMapIndex ON selectedFileBlockMap(file_id, block_id)", false, true ),
	/**
	 * This index on block_id supports the block_id IN (…) lookup in
	 * RemoveRelatedFileBlockMapEntries.
	 */
	CreateSelectedFileBlockMapBlockIDIndex( "CREATE INDEX IF NOT EXISTS %CUSTOM_SCHEMA%.selectedFileBlockMapBlockIdIndex ON selectedFileBlockMap(block_id)", false, true ),
	/**
	 * Clearing the table does not reset the AUTOINCREMENT key of selectedFileId, but inserts here
	 * always supply file_id explicitly.
	 */
	ClearSelectedFileIDTable( "DELETE FROM %CUSTOM_SCHEMA%.selectedFileId", false, true ),
	ClearSelectedFileBlockMapTable( "DELETE FROM %CUSTOM_SCHEMA%.selectedFileBlockMap", false, true ),
	/**
	 * A file id that is already present is ignored, so each file appears once.
	 */
	InsertSelectedFileID( "INSERT OR IGNORE INTO %CUSTOM_SCHEMA%.selectedFileId (file_id) VALUES(?)", false, true ),
	/**
	 * Maps each selected file to the blocks of its chunks; a block shared by two chunks of the
	 * same file is stored once because of the unique index.
	 */
	BuildSelectedFileReferencedBlockMap( "INSERT OR IGNORE INTO %CUSTOM_SCHEMA%.selectedFileBlockMap (file_id, block_id) SELECT m.file_id, c.block_id FROM %CUSTOM_SCHEMA%.selectedFileId AS sfid INNER JOIN fileChunkMap AS m ON m.file_id = sfid.file_id INNER JOIN chunk AS c ON c.id = m.chunk_id", false, true ),
	/**
	 * Gives every selected file one NULL row, so a file with no blocks still appears and counts as
	 * 1. It should run once per fill, because repeated NULL rows are not ignored.
	 */
	BuildSelectedFileNullBlockMap( "INSERT OR IGNORE INTO %CUSTOM_SCHEMA%.selectedFileBlockMap (file_id, block_id) SELECT file_id, NULL FROM %CUSTOM_SCHEMA%.selectedFileId", false, true ),
	/**
	 * Picks the file with the fewest map rows, counting its NULL row. For example, if A has blocks
	 * {1,2}, B has {2,3,4} and C has none, the counts are 3, 4 and 1, so C comes first.
	 */
	GetNextFileIDWithLeastBlocksToDownload( "SELECT file_id, COUNT(*) AS block_count FROM %CUSTOM_SCHEMA%.selectedFileBlockMap GROUP BY file_id ORDER BY block_count ASC LIMIT 1", false, true ),
	/**
	 * Bind the chosen file id twice. The statement removes that file's rows and every row of any
	 * file on the same non-NULL blocks. Continuing the example, removing A also drops (B,2), which
	 * leaves B with a count of 3.
	 */
	RemoveRelatedFileBlockMapEntries( "DELETE FROM %CUSTOM_SCHEMA%.selectedFileBlockMap WHERE file_id = ? OR (block_id IS NOT NULL AND block_id IN ( SELECT block_id FROM %CUSTOM_SCHEMA%.selectedFileBlockMap WHERE file_id = ?))", false, true ),
	/**
	 * The depcy tables repeat the selected-file scheme per group and add a blockage map. A group
	 * is eligible only while it does not appear as group_id in depcyFileBlockageMap.
	 */
	CreateDepcySelectedFileIDTable( "CREATE TABLE IF NOT EXISTS %CUSTOM_SCHEMA%.depcySelectedFileId (group_id INTEGER, file_id INTEGER)", false, true ),
	CreateDepcyFileBlockageMapTable( "CREATE TABLE IF NOT EXISTS %CUSTOM_SCHEMA%.depcyFileBlockageMap (group_id INTEGER, blocked_by_group_id INTEGER)", false, true ),
	CreateDepcySelectedFileBlockMapTable( "CREATE TABLE IF NOT EXISTS %CUSTOM_SCHEMA%.depcySelectedFileBlockMap (group_id INTEGER, block_id INTEGER)", false, true ),
	/**
	 * The unique indexes let INSERT OR IGNORE drop repeated (group, file), (group, blocker) and
	 * non-NULL (group, block) pairs.
	 */
	CreateDepcySelectedFileIDIndex( "CREATE UNIQUE INDEX IF NOT EXISTS %CUSTOM_SCHEMA%.depcySelectedFileIdIndex ON depcySelectedFileId(group_id, file_id)", false, true ),
	CreateDepcySelectedFileIDFileIDIndex( "CREATE INDEX IF NOT EXISTS %CUSTOM_SCHEMA%.depcySelectedFileIdFileIdIndex ON depcySelectedFileId(file_id)", false, true ),
	CreateDepcyFileBlockageMapIndex( "CREATE UNIQUE INDEX IF NOT EXISTS %CUSTOM_SCHEMA%.depcyFileBlockageMapIndex ON depcyFileBlockageMap(group_id, blocked_by_group_id)", false, true ),
	CreateDepcyFileBlockageMapBlockedByGroupIDIndex( "CREATE INDEX IF NOT EXISTS %CUSTOM_SCHEMA%.depcyFileBlockageMapBlockedByGroupIdIndex ON depcyFileBlockageMap(blocked_by_group_id)", false, true ),
	CreateDepcySelectedFileBlockMapIndex( "CREATE UNIQUE INDEX IF NOT EXISTS %CUSTOM_SCHEMA%.depcySelectedFileBlockMapIndex ON depcySelectedFileBlockMap(group_id, block_id)", false, true ),
	CreateDepcySelectedFileBlockMapBlockIDIndex( "CREATE INDEX IF NOT EXISTS %CUSTOM_SCHEMA%.depcySelectedFileBlockMapBlockIdIndex ON depcySelectedFileBlockMap(block_id)", false, true ),
	/**
	 * The three clear statements empty the depcy tables before a new fill.
	 */
	ClearDepcySelectedFileIDTable( "DELETE FROM %CUSTOM_SCHEMA%.depcySelectedFileId", false, true ),
	ClearDepcyFileBlockageMapTable( "DELETE FROM %CUSTOM_SCHEMA%.depcyFileBlockageMap", false, true ),
	ClearDepcySelectedFileBlockMapTable( "DELETE FROM %CUSTOM_SCHEMA%.depcySelectedFileBlockMap", false, true ),
	/**
	 * Binds group_id, then file_id.
	 */
	InsertDepcySelectedFileID( "INSERT OR IGNORE INTO %CUSTOM_SCHEMA%.depcySelectedFileId (group_id, file_id) VALUES(?, ?)", false, true ),
	/**
	 * Binds the blocked group, then the group it waits for.
	 */
	InsertDepcyFileBlockage( "INSERT OR IGNORE INTO %CUSTOM_SCHEMA%.depcyFileBlockageMap (group_id, blocked_by_group_id) VALUES(?, ?)", false, true ),
	/**
	 * Adds the blocks of each group's chunked files; the statement below adds the blocks of
	 * whole-file data.
	 */
	BuildDepcySelectedFileReferencedChunkedBlockMap( "INSERT OR IGNORE INTO %CUSTOM_SCHEMA%.depcySelectedFileBlockMap (group_id, block_id) SELECT sfid.group_id, c.block_id FROM %CUSTOM_SCHEMA%.depcySelectedFileId AS sfid INNER JOIN fileChunkMap AS m ON m.file_id = sfid.file_id INNER JOIN chunk AS c ON c.id = m.chunk_id", false, true ),
	/**
	 * The selected-file scheme has no whole-file step, but the depcy scheme does, so shared blocks
	 * also count toward a group.
	 */
	BuildDepcySelectedFileReferencedSharedBlockMap( "INSERT OR IGNORE INTO %CUSTOM_SCHEMA%.depcySelectedFileBlockMap (group_id, block_id) SELECT sfid.group_id, d.block_id FROM %CUSTOM_SCHEMA%.depcySelectedFileId AS sfid INNER JOIN file AS f ON f.id = sfid.file_id INNER JOIN wholeFileData AS d ON d.id = f.data_id", false, true ),
	/**
	 * Gives each group a NULL row, so a group with no blocks still counts as 1 and can be picked.
	 */
	BuildDepcySelectedFileNullBlockMap( " INSERT OR IGNORE INTO %CUSTOM_SCHEMA%.depcySelectedFileBlockMap (group_id, block_id) SELECT group_id, NULL FROM %CUSTOM_SCHEMA%.depcySelectedFileId", false, true ),
	/**
	 * Chooses the unblocked group with the fewest block map rows and returns all of its files. If
	 * every group is blocked, for example two groups waiting on each other, the subquery is empty
	 * and no rows come back.
	 */
	GetNextDepcyGroupFileIDsWithLeastBlocksToDownload( "SELECT group_id, file_id FROM %CUSTOM_SCHEMA%.depcySelectedFileId WHERE group_id = ( SELECT group_id FROM %CUSTOM_SCHEMA%.depcySelectedFileBlockMap WHERE group_id NOT IN ( SELECT group_id FROM %CUSTOM_SCHEMA%.depcyFileBlockageMap) GROUP BY group_id ORDER BY COUNT(*) ASC LIMIT 1)", false, true ),
	/**
	 * Bind the chosen group so that groups waiting only on it become eligible. G1, blocked by G2,
	 * can be picked only after this runs for G2.
	 */
	RemoveRelatedDepcyFileBlockageEntries( "DELETE FROM %CUSTOM_SCHEMA%.depcyFileBlockageMap WHERE blocked_by_group_id = ?", false, true ),
	/**
	 * Binds the group id twice and removes its rows plus every row of other groups on the same
	 * non-NULL blocks.
	 */
	RemoveRelatedDepcyFileBlockMapEntries( "DELETE FROM %CUSTOM_SCHEMA%.depcySelectedFileBlockMap WHERE group_id = ? OR (block_id IS NOT NULL AND block_id IN ( SELECT block_id FROM %CUSTOM_SCHEMA%.depcySelectedFileBlockMap WHERE group_id = ?))", false, true ),
	/**
	 * ListAllChunkID and ListAllDataID return every id with no filter.
	 */
	ListAllChunkID( "SELECT id FROM chunk" ), ListAllDataID( "SELECT id FROM wholeFileData" ),
	/**
	 * Returns backup_by_job and permission text for each file named $JOB_ATTRIBUTES whose dirPath
	 * path is empty. There may be one row per job.
	 */
	GetJobAttributes( "SELECT backup_by_job,permission FROM file INNER JOIN permission ON file.permission_id = permission.id INNER JOIN dirPath ON file.parent_id = dirPath.id WHERE dirPath.path = '' AND file.name = '$JOB_ATTRIBUTES'" ),
	/**
	 * UNION returns each job value once, even when it appears as both a backup_by_job above the
	 * fixed bound and a backup_in_job above 0.
	 */
	GetJobsFromFileTable( "SELECT DISTINCT backup_by_job FROM file "
			+ "WHERE backup_by_job > 19700100999999 UNION "
			+ "SELECT DISTINCT backup_in_job FROM file "
			+ "WHERE backup_in_job > 0" ),
	// ifdV2ToV3Migration
	GetInvalidIFDV3Migrations( "SELECT v2v3Migrate.v3_fileID,v2v3Migrate.v2_fileID,f3.canonical_path,f3.backup_by_job,f2.canonical_path,f2.backup_by_job,f2.v6_migrated,f2.v6_data_in_v7_format,f2.in_migrate_dummy_job "
			+ "FROM v2v3Migrate "
			+ "INNER JOIN file f3 ON f3.id = v2v3Migrate.v3_fileID "
			+ "INNER JOIN file f2 ON f2.id = v2v3Migrate.v2_fileID "
			+ "WHERE NOT f2.name = f3.name OR (f2.v6_migrated = 1 AND NOT f2.v6_data_in_v7_format = 1) "
			+ "OR f2.in_migrate_dummy_job = 1" );

	/**
	 * Null for every constant that createStatement builds as a dedicated class; it may contain the
	 * %CUSTOM_SCHEMA% placeholder.
	 */
	String sql;
	/**
	 * Set only by InsertDirPath and InsertPermission, and passed on to the LazyStatement or
	 * CustomSchemaStatement constructor.
	 */
	boolean returnsKey;
	// SQL contains the %CUSTOM_SCHEMA% placeholder
	boolean customSchema;

	/**
	 * Returns every constant in declaration order as a fresh array, so a caller can sort or change
	 * it without affecting other callers.
	 */
	public static SqlStatement3[] copyValues()
	{
		return values().clone();
	}

	/**
	 * Used by most constants, leaving both flags false.
	 */
	private SqlStatement3( String sql )
	{
		this( sql, false );
	}

	/**
	 * Used directly only by InsertDirPath and InsertPermission; customSchema stays false.
	 */
	private SqlStatement3( String sql, boolean returnsKey )
	{
		this( sql, returnsKey, false );
	}

	/**
	 * The only constructor that assigns the fields; the %CUSTOM_SCHEMA% constants reach it
	 * directly with returnsKey false.
	 */
	private SqlStatement3( String sql, boolean returnsKey, boolean isCustomSchema )
	{
		this.sql = sql;
		this.returnsKey = returnsKey;
		this.customSchema = isCustomSchema;
	}

	// Statements without SQL text get a dedicated class; the rest wrap their SQL
	AbstractStatementPool createStatement()
	{
		// The identity checks run before the customSchema test. A constant with null SQL and no
		// branch here would fall through to LazyStatement with null text, so a new null-SQL
		// constant needs its own branch. Each call builds a new object.
		if ( this == GetItemDir )
		{
			return new GetItemDirStatement();
		}
		else if ( this == GetItemFile )
		{
			return new GetItemFileStatement();
		}
		else if ( this == UpdateFile )
		{
			return new UpdateFileStatement2();
		}
		else if ( this == UpdateFileAttributes )
		{
			return new UpdateFileAttributesStatement();
		}
		else if ( this == GetAllFromDirTable )
		{
			return new DirSelectStatement();
		}
		else if ( this == GetAllFromFileTable )
		{
			return new FileSelectStatement();
		}
		else if ( this == GetIFDv3ChunkBlockFilesByPath )
		{
			return new GetIFDv3ChunkBlockFilesByPathStatement();
		}
		else if ( this == GetIFDv3SharedBlockFilesByPath )
		{
			return new GetIFDv3SharedBlockFilesByPathStatement();
		}
		else if ( this == GetV2SharedBlockFilesByBlockFileInfo )
		{
			return new GetIFDv2SharedBlockFilesByBlockFileInfoStatement();
		}
		else if ( this == GetIFDv3ChunkBlockFilesByBlockID )
		{
			return new GetIFDv3ChunkBlockFilesByBlockIdStatement();
		}
		else if ( this == GetIFDv3SharedBlockFilesByBlockID )
		{
			return new GetIFDv3SharedBlockFilesByBlockIdStatement();
		}
		else if ( this == CreateRestoredBlockTable )
		{
			return new CreateRestoredBlockStatement();
		}
		else if ( this == InsertRestoredBlock )
		{
			return new InsertRestoredBlockStatement();
		}
		else if ( this == ClearRestoredBlockTable )
		{
			return new ClearRestoredBlockStatement();
		}
		else if ( this == GetRestoredBlock )
		{
			return new GetRestoredBlockStatement();
		}
		else if ( this == DropRestoredBlockTable )
		{
			return new DropRestoredBlockStatement();
		}
		else if ( this == GetBackupFilesWithIFDv3DataByID )
		{
			return new GetBackupFilesWithIFDv3DataByIdStatement();
		}
		else if ( this == UpdateChunkRestoreDrillStatus )
		{
			return new UpdateChunkRestoreDrillStatement();
		}
		else if ( this == UpdateFileRestoreDrillStatus )
		{
			return new UpdateRestoreDrillStatusStatement();
		}
		else if ( this == ListRestoreDrillV3Files )
		{
			return new ListRestoreDrillV3FilesStatement();
		}
		else if ( this == ListRestoreDrillV2Data )
		{
			return new ListRestoreDrillV2DataStatement();
		}
		else if ( this == ListRestoreDrillV3Data )
		{
			return new ListRestoreDrillV3DataStatement();
		}
		else if ( this == GetBackupFileInfo )
		{
			return new GetBackupFileInfoStatement();
		}
		else if ( customSchema )
		{
			// The placeholder is left in sql here; CustomSchemaStatement receives the raw text.
			return new CustomSchemaStatement( sql, returnsKey );
		}
		else
		{
			// The default branch covers every constant that has SQL text and no placeholder.
			return new LazyStatement( sql, returnsKey );
		}
	}
}
