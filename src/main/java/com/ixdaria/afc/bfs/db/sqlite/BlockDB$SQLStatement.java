/*
 * Maps each named database operation of the block index to the SQLite text it runs and to two
 * flags that choose how a statement object is built. Most constants carry literal SQL, or SQL read
 * from static members of BlockDB, ChunkSql, the column classes and the constant holders when the
 * enum is initialised. Constants with null SQL get their statement from a dedicated class, picked
 * in createStatement by identity. Every other constant becomes a CustomSchemaStatement when its
 * text holds the %CUSTOM_SCHEMA% token, and a FixedSqlStatement otherwise. Each one carries the
 * returnGeneratedKeys flag along.
 */
package com.ixdaria.afc.bfs.db.sqlite;

import com.ixdaria.afc.delta.FileBlockTableConstant;
import com.ixdaria.sharepoint.ChunkSql;
import com.ixdaria.sharepoint.BackupJobColumn;
import com.ixdaria.sharepoint.ChunkColumn;
import com.ixdaria.sharepoint.FileChunkMapColumn;
import com.ixdaria.sharepoint.FileDataMapColumn;
import com.ixdaria.sharepoint.KeepJobColumn;
import com.ixdaria.sharepoint.RecycleBinColumn;
import com.ixdaria.sharepoint.WholeFileDataColumn;

/**
 * Package-private enum. Each constant holds its SQL text plus two flags, and its caller turns it
 * into a StatementCache through createStatement. Constant identity, not the SQL text, selects the
 * special-cased statement classes, so two constants with equal text still build different objects.
 */
enum BlockDB$SQLStatement {
	//data query
	GetItemDir(null),
	/**
	 * GetItemDir and GetItemFile have no SQL here. createStatement returns ItemDirStatement and
	 * GetFileItemStatement for them, so sSQL stays null and is never passed to the generic
	 * statement classes.
	 */
	GetItemFile(null),
	/**
	 * The text of these queries lives in static fields of BlockDB and is copied into sSQL once,
	 * when this enum is first initialised. Changing those fields later does not change the stored
	 * text.
	 */
	GetBackupFiles(BlockDB.fileBlockSeqCondition),
	GetFirstBackupFilesWithExcludeFileID(BlockDB.duplicateFileSql),
	GetAllItemDir(BlockDB.dirListQuery),
	GetAllItemFile(BlockDB.selectAllFilesSql),
	// size table size
	GetDirTableSize("SELECT COUNT(*) AS total FROM dir"),
	/**
	 * Each size query returns one row with a single column aliased total. SQLite's COUNT(*)
	 * without GROUP BY yields 0 for an empty table, so the row is always present.
	 */
	GetFileTableSize("SELECT COUNT(*) AS total FROM file"),
	GetInfoTableSize("SELECT COUNT(*) AS total FROM info"),
	GetPermissionTableSize("SELECT COUNT(*) AS total FROM permission"),
	GetDirPathTableSize("SELECT COUNT(*) AS total FROM dirPath"),
	GetAdvRetRunRecordTableSize("SELECT COUNT(*) AS total FROM advRetRunRecord"),
	GetBackupJobTableSize("SELECT COUNT(*) AS total FROM backupJob"),
	GetV2V3MigrateTableSize("SELECT COUNT(*) AS total FROM v2v3Migrate"),
	//V3 SQL
	GetBlockTableSize("SELECT COUNT(*) AS total FROM blockFile"),
	GetChunkTableSize("SELECT COUNT(*) AS total FROM chunk"),
	GetFileChunkMapTableSize("SELECT COUNT(*) AS total FROM fileChunkMap"),
	GetWholeFileDataTableSize("SELECT COUNT(*) AS total FROM wholeFileData"),
	GetRecycleBinTableSize("SELECT COUNT(*) AS total FROM recycleBin"),
	
	/**
	 * Not an aggregate: this returns one actual_original_size row per file of the given
	 * backup_by_job. Any total must be summed by the reader, and a job with no files yields no
	 * rows at all.
	 */
	GetFileTableNoDedupSize("SELECT actual_original_size FROM file WHERE backup_by_job = ?"),
	//update
	DeleteDir("DELETE FROM dir WHERE parent_id = ? AND name = ? AND backup_in_job = ? AND backup_by_job = ?"),
	/**
	 * A file is keyed by parent_id, name, type, backup_in_job and backup_by_job, in that bind
	 * order. DeleteDir uses the same key without type, so its four placeholders bind in a
	 * different position pattern.
	 */
	DeleteFile("DELETE FROM file WHERE parent_id = ? AND name = ? AND type = ? AND backup_in_job = ? AND backup_by_job = ?"),
	InsertDir(BlockDB.insertDirSql),
	InsertFile(BlockDB.insertFileSql),
	
	/**
	 * Looks up the deduplicated permission text, returning no row when absent. InsertPermission is
	 * then used to add it, and its generated key gives the new id without a second lookup.
	 */
	FindPermissionID("SELECT id FROM permission WHERE permission = ?"),
	/**
	 * The directory-path counterpart of FindPermissionID. It returns the dirPath id for an exact
	 * path string, or no row, and pairs with InsertDirPath.
	 */
	FindDirectoryID("SELECT id FROM dirPath WHERE path = ?"),
	/**
	 * Info rows are read, inserted, updated and removed with four statements whose text is held in
	 * BlockDB.
	 */
	GetInfoFromDB(BlockDB.selectInfoSql),
	InsertInfo(BlockDB.insertInfoSql),
	UpdateInfo(BlockDB.updateInfoSql),
	RemoveInfo(BlockDB.deleteInfoSql),
	/**
	 * Binds 40 SET values, with backup_in_job second and change_time fortieth. Placeholders 41 to
	 * 44 are the match key in the order backup_in_job, parent_id, name, backup_by_job. Because
	 * backup_in_job is both set (2) and matched (41), one call can move a dir row to another job,
	 * e.g. matching 0 and setting 500.
	 */
	UpdateDir("UPDATE dir SET ver = ?, backup_in_job =?, type = ?, last_modified = ?, completed = ?, client_ver = ?, "
			+ "hash_name = ?, permission_id = ?, ext_type = ?, last_bfs_file_check = ?, "
			+ "last_integrity_check = ?, backup_start_time = ?, hashed_path = ?, cdp = ?, last_crc_check = ?, "
			+ "logically_deleted = ?, written_target = ?, reverse_link = ?, exist_after = ?, "
			+ "file_system_object_type = ?, file_system_object_target_path = ?, "
			+ "file_system_object_target_canonical_path = ?, file_system_object_target_type = ?, "
			+ "canonical_path = ?, next_by_job = ?, display_name = ?, quota_info = ?, v6_migrated = ?, v6_data_in_v7_format = ?, "
			+ "path_of_v6_data_not_in_hashed_dir = ?, in_migrate_dummy_job = ?, "
			+ "in_job_of_v6_data_not_in_hashed_dir = ?, latest_backupJob = ?, index_link = ?, ext_properties = ?, site_id = ?, list_id = ?, item_id = ?, change_token  = ?"
			+ ", change_time  = ?"
			+ " WHERE backup_in_job = ? AND parent_id = ? AND name = ? AND backup_by_job = ?"),
	/**
	 * Null SQL: createStatement builds UpdateFileStatementCache for this constant, so the file
	 * update text is defined there.
	 */
	UpdateFile(null),
	/**
	 * Unlike UpdateDir, this does not change backup_in_job. It adds the mail_* columns instead,
	 * for 48 SET values. The WHERE binds follow at 49 to 52 as parent_id, name, backup_in_job,
	 * backup_by_job, which is the DeleteDir order, not the UpdateDir order.
	 */
	UpdateDirAttributes("UPDATE dir SET ver = ?, type = ?, last_modified = ?, completed = ?, "
			+ "client_ver = ?, hash_name = ?, mail_id = ?, mail_from = ?, mail_to = ?, mail_subject = ?, mail_received_date = ?, mail_sent_date = ?, mail_ccs = ?, mail_bccs = ?, mail_class = ?"
			+ ", permission_id = ?, ext_type = ?, last_bfs_file_check = ?, "
			+ "last_integrity_check = ?, backup_start_time = ?, hashed_path = ?, cdp = ?, last_crc_check = ?, "
			+ "logically_deleted = ?, written_target = ?, reverse_link = ?, exist_after = ?, "
			+ "file_system_object_type = ?, file_system_object_target_path = ?, "
			+ "file_system_object_target_canonical_path = ?, file_system_object_target_type = ?, "
			+ "canonical_path = ?, next_by_job = ?, display_name = ?, quota_info = ?, v6_migrated = ?, "
			+ "v6_data_in_v7_format = ?, path_of_v6_data_not_in_hashed_dir = ?, in_migrate_dummy_job = ?, "
			+ "in_job_of_v6_data_not_in_hashed_dir = ?, latest_backupJob = ?, index_link = ?, ext_properties = ?, site_id = ?, list_id = ?, item_id = ?, change_token = ?, change_time = ?"
			+ " WHERE parent_id = ? AND name = ? AND backup_in_job = ? AND backup_by_job = ?"),
	/**
	 * Null SQL: built by UpdateFileAttributesStatementCache in createStatement.
	 */
	UpdateFileAttributes(null),
	/**
	 * The first placeholder is the new backup_in_job. The last four are the row key, holding the
	 * current backup_in_job, so the key must be bound with the old value or no row matches.
	 */
	RetainDir("UPDATE dir SET backup_in_job = ? WHERE parent_id = ? AND name = ? AND backup_in_job = ? AND backup_by_job = ?"),
	/**
	 * Sets the new backup_in_job and the two v6 columns first, then matches the five-part file key
	 * with type bound last.
	 */
	RetainFile("UPDATE file SET backup_in_job = ?, path_of_v6_data_not_in_hashed_dir = ?, in_job_of_v6_data_not_in_hashed_dir = ? "
			+ "WHERE parent_id = ? AND name = ? AND backup_in_job = ? AND backup_by_job = ? AND type = ?"),
	/**
	 * Eleven block layout values are set first, then the five-part file key (parent_id, name,
	 * backup_in_job, backup_by_job, type). A row whose key differs in any part is left untouched.
	 */
	UpdateFileBlocks("UPDATE file SET file_size = ?, chunk_size = ?, chunk_info = ?, block_seq = ?, "
			+ "block_start = ?, block_length = ?, num_of_deleted_shared_blocks = ?, shared_block_info_size = ?, shared_block_info = ?, "
			+ "v6_data_in_v7_format = ?, in_migrate_dummy_job = ? "
			+ "WHERE parent_id = ? AND name =? AND backup_in_job = ? AND backup_by_job = ? AND type = ?"),
	/**
	 * Changes only reverse_link. The key binds follow in the same order UpdateFileBlocks uses.
	 */
	UpdateLinkFileReverseOnly("UPDATE file SET reverse_link = ? "
			+"WHERE parent_id = ? AND name = ? AND backup_in_job = ? AND backup_by_job = ? AND type = ?"),
	/**
	 * The first placeholder is the new type, and the last is the type the row has now. A link row
	 * can therefore change its type while being matched by the old one.
	 */
	UpdateLinkFile("UPDATE file SET type = ?, hashed_path = ?, written_target = ?, reverse_link = ? "
			+ "WHERE parent_id = ? AND name =? AND backup_in_job = ? AND backup_by_job = ? AND type = ?"),
	/**
	 * The true flag asks for generated keys, so the caller can read the new dirPath id directly.
	 * Only this constant and InsertPermission set it; all others pass false.
	 */
	InsertDirPath("INSERT INTO dirPath (path) VALUES(?)", true),
	InsertPermission("INSERT INTO permission (permission) VALUES(?)", true),
	/**
	 * Job, migration-dummy-job, file-count and SharePoint site/list/item queries, with text kept
	 * in BlockDB.
	 */
	GetBackupJobInfo(BlockDB.backupJobSql),
	GetDummyBackupJobInfo(BlockDB.migrateDummyJobQuery),
	GetNonZeroSizedBackupFileCount(BlockDB.countFilesSql),
	GetSharePointDir(BlockDB.selectDirsBySiteListItemSql),
	GetSharePointFile(BlockDB.selectFilesBySiteListItemSql),

	// advance retention
	GetAdvRetRunRecord(BlockDB.advRetRunRecordQuery),
	InsertAdvRetRunRecord(BlockDB.insertAdvRetRunRecordSql),
	UpdateAdvRetRunRecord(BlockDB.updateAdvRetRunRecordSql),

	// rebuild
	GetAllFromDirTable(null),
	GetAllFromFileTable(null),
	/**
	 * Finds a dir row id, which DeleteDirByRowID then removes by primary key alone, with no need
	 * to repeat the composite key.
	 */
	GetDirRowID(BlockDB.findDirIdSql),
	DeleteDirByRowID("DELETE FROM dir WHERE id = ?"),
	// insert into every tables
	RebuildInsertInfo(BlockDB.insertInfoOrderedSql),
	RebuildInsertPermission(BlockDB.insertPermissionSql),
	RebuildInsertDirPath(BlockDB.insertDirPathSql),
	RebuildInsertDir(BlockDB.insertDirOrderedSql),
	RebuildInsertFile(BlockDB.insertFileOrderedSql),
	RebuildInsertAdvRetRunRecord(BlockDB.insertRunRecordOrderedSql),
	// recover from the backup tables
	RebuildRecoverInfo(BlockDB.selectAllInfoSql),
	RebuildRecoverPermission(BlockDB.selectAllPermissionSql),
	RebuildRecoverDirPath(BlockDB.selectAllDirPathSql),
	RebuildRecoverDir(BlockDB.selectAllDirSql),
	RebuildRecoverFile(BlockDB.selectFileSql),
	RebuildRecoverAdvRetRunRecord(BlockDB.selectAdvRetRunRecordSql),

	// V3
	RebuildInsertBackupJob(BlockDB.insertBackupJobOrderedSql),
	RebuildRecoverBackupJob(BlockDB.selectAllBackupJobSql),
	RebuildInsertV2V3Migrate(BlockDB.insertV2V3MigrateOrderedSql),
	RebuildRecoverV2V3Migrate(BlockDB.v2v3MigrateQuery),	
	RebuildRecoverBlockFile(ChunkSql.SELECT_BLOCK_FILE),
	RebuildRecoverChunk(ChunkSql.SELECT_CHUNK),
	RebuildRecoverFileChunkMap(ChunkSql.SELECT_FILE_CHUNK_MAP),
	RebuildRecoverWholeFileData(ChunkSql.SELECT_WHOLE_FILE_DATA),
	RebuildInsertBlockFile(ChunkSql.INSERT_BLOCK_FILE),
	RebuildInsertChunk(ChunkSql.INSERT_CHUNK),
	RebuildInsertFileChunkMap(ChunkSql.INSERT_FILE_CHUNK_MAP),
	RebuildInsertWholeFileData(ChunkSql.INSERT_WHOLE_FILE_DATA),
	/**
	 * Resolves a file row id from its key, with the text held in BlockDB.
	 */
	GetFileRowID(BlockDB.selectFileIdByKeySql),
	
	//Creating necessary tables and indexes
	CreateChunks(ChunkColumn.createTableSql()),
	CreateFileChunkMap(FileChunkMapColumn.createTableSql()),
	/**
	 * Indexes chunk by raw checksum, checksum type and original length, the triple a deduplication
	 * lookup would match on. IF NOT EXISTS lets it run again on an existing index without error.
	 */
	CreateChunkChecksumIndex("CREATE INDEX IF NOT EXISTS checksumIndex ON chunk(raw_checksum, raw_checksum_type, original_length)"),
	CreateChunkBlockIndex("CREATE INDEX IF NOT EXISTS chunkBlockIndex ON chunk(block_id, offset)"),
	/**
	 * Drops the block index created by CreateChunkBlockIndex. IF EXISTS makes a repeated drop a
	 * no-op rather than an error.
	 */
	DropChunkBlockIndex("DROP INDEX IF EXISTS chunkBlockIndex"),
	CreateWholeFileDataBlockIndex("CREATE INDEX IF NOT EXISTS wholeFileDataBlockIndex ON wholeFileData(block_id, offset)"),
	DropWholeFileDataBlockIndex("DROP INDEX IF EXISTS wholeFileDataBlockIndex"),
	/**
	 * Unique on (file_id, file_chunk_num, sub_chunk_seq). A second map row with the same triple
	 * makes the insert fail instead of adding a duplicate piece of the file.
	 */
	CreateUniqueFileChunkMapIndex("CREATE UNIQUE INDEX IF NOT EXISTS fileChunkMapIndex ON fileChunkMap(file_id, file_chunk_num, sub_chunk_seq)"),

	//Inserts
	InsertChunk(ChunkSql.INSERT_CHUNK_VALUES), 
	InsertFileChunkMap(ChunkSql.INSERT_FILE_CHUNK_MAP_VALUES),

	//Getting file related chunks
	GetFileChunks(ChunkSql.buildFileChunkQuery(false, false)),
	GetFileChunksDistinct(ChunkSql.buildFileChunkQuery(true, false)),
	GetFileChunksIFDv3Only(ChunkSql.buildFileChunkQuery(false, true)),
	GetFileChunksDistinctIFDv3Only(ChunkSql.buildFileChunkQuery(true, true)),
	/**
	 * Binds the chunk id, then a job bound, so only file versions with backup_by_job at or below
	 * it are returned. The literal -1 fills the twelfth column, keeping the row shape aligned with
	 * the other file-chunk queries, and m.offset is renamed file_offset to keep it apart from
	 * c.offset.
	 */
	GetFileChunksByChunkID("SELECT m.file_chunk_num, m.file_id, m.chunk_id, b.backup_by_job, b.block_seq, b.chunk_no, c.offset, c.length, c.original_length, b.block_encrypt, c.type, -1, c.raw_checksum, c.raw_checksum_type, c.checksum, c.checksum_type, m.sub_chunk_seq, m.offset AS file_offset, c.crypto, b.dest_id, b.file_size, b.original_file_size, b.id, b.shrink_count, c.restore_drill_status, c.restore_drill_status_reason, c.restore_drill_job, f.in_migrate_dummy_job FROM fileChunkMap m INNER JOIN chunk c ON c.id = m.chunk_id INNER JOIN blockFile b ON b.id = c.block_id INNER JOIN file f ON f.id = m.file_id WHERE m.chunk_id = ? AND f.backup_by_job <= ?"),
	/**
	 * Whole-file-data variant of the above: every file whose data_id is the bound id and whose job
	 * is at or below the second bind, joined with the block holding the data.
	 */
	GetFileChunksByDataID("SELECT f.id, d.id, b.backup_by_job, b.block_seq, d.offset, d.length, d.original_length, d.raw_checksum, d.raw_checksum_type, d.checksum, d.checksum_type, d.crypto, b.dest_id, b.file_size, b.original_file_size, b.id, b.shrink_count, d.restore_drill_status, d.restore_drill_status_reason, d.restore_drill_job, f.in_migrate_dummy_job FROM wholeFileData d INNER JOIN blockFile b ON b.id = d.block_id INNER JOIN file f ON f.data_id = d.id WHERE f.data_id = ? AND f.backup_by_job <= ?"),
	/**
	 * Same columns as GetFileChunksByChunkID with no job bound, so every file version mapping the
	 * chunk is returned.
	 */
	GetFileChunksByChunkIDAllVersion("SELECT m.file_chunk_num, m.file_id, m.chunk_id, b.backup_by_job, b.block_seq, b.chunk_no, c.offset, c.length, c.original_length, b.block_encrypt, c.type, -1, c.raw_checksum, c.raw_checksum_type, c.checksum, c.checksum_type, m.sub_chunk_seq, m.offset AS file_offset, c.crypto, b.dest_id, b.file_size, b.original_file_size, b.id, b.shrink_count, c.restore_drill_status, c.restore_drill_status_reason, c.restore_drill_job, f.in_migrate_dummy_job FROM fileChunkMap m INNER JOIN chunk c ON c.id = m.chunk_id INNER JOIN blockFile b ON b.id = c.block_id INNER JOIN file f ON f.id = m.file_id WHERE m.chunk_id = ?"),
	/**
	 * Same as GetFileChunksByDataID with no job bound.
	 */
	GetFileChunksByDataIDAllVersion("SELECT f.id, d.id, b.backup_by_job, b.block_seq, d.offset, d.length, d.original_length, d.raw_checksum, d.raw_checksum_type, d.checksum, d.checksum_type, d.crypto, b.dest_id, b.file_size, b.original_file_size, b.id, b.shrink_count, d.restore_drill_status, d.restore_drill_status_reason, d.restore_drill_job, f.in_migrate_dummy_job FROM wholeFileData d INNER JOIN blockFile b ON b.id = d.block_id INNER JOIN file f ON f.data_id = d.id WHERE f.data_id = ?"),
	// get file chunks directly from file entry for V2
	GetFilesAsFileChunksFromFileTable("SELECT f.id, -1, f.backup_by_job, f.block_seq, f.block_start, f.block_length, f.actual_original_size, 0, 0, 0, 0, f.crypto, 0, f.file_size, f.file_size, -1, 0, f.rs_drill_status, f.rs_drill_status_reason, f.rs_drill_job, f.in_migrate_dummy_job FROM file f WHERE f.backup_by_job = ? AND f.block_seq = ? AND f.id = ? AND f.block_start >= 0 AND f.data_id IS NULL"),
	
	// get file ID
	GetFileID("SELECT f.id FROM file f INNER JOIN dirPath dPath ON dPath.id = f.parent_id WHERE dPath.path = ? AND f.name = ? AND f.backup_by_job = ? AND f.type IN (2,4,5)"),
	
	//Getting subchunks
	GetChunks("SELECT c.id, b.backup_by_job, b.block_seq, b.chunk_no, c.offset, c.length, c.original_length, c.type, "
			+ "c.raw_checksum, c.raw_checksum_type, c.checksum, c.checksum_type, b.block_encrypt, c.crypto, b.id, b.shrink_count, "
			+ "c.restore_drill_status, c.restore_drill_status_reason, c.restore_drill_job "
			+ "FROM chunk c "
			+ "INNER JOIN blockFile b ON b.id = c.block_id "
			+ "WHERE b.backup_by_job = ? AND b.block_seq = ? AND b.chunk_no = ? "
			+ "ORDER BY c.offset ASC"),
	/**
	 * GetChunks plus b.block_encrypt = 0, so only chunks in V2-marked blocks of the given (job,
	 * block_seq, chunk_no) are returned, ordered by offset within the block.
	 */
	GetChunksIFDv2Only("SELECT c.id, b.backup_by_job, b.block_seq, b.chunk_no, c.offset, c.length, c.original_length, c.type, "
			+ "c.raw_checksum, c.raw_checksum_type, c.checksum, c.checksum_type, b.block_encrypt, c.crypto, b.id, b.shrink_count, "
			+ "c.restore_drill_status, c.restore_drill_status_reason, c.restore_drill_job "
			+ "FROM chunk c "
			+ "INNER JOIN blockFile b ON b.id = c.block_id "
			+ "WHERE b.backup_by_job = ? AND b.block_seq = ? AND b.chunk_no = ? AND b.block_encrypt = 0 "
			+ "ORDER BY c.offset ASC"),
	//Get shared block files as chunks for IFDv3
	GetSharedBlockFilesAsChunks("SELECT d.id, b.backup_by_job, b.block_seq, b.chunk_no, d.offset, d.length, d.original_length, 1, "
			+ "d.raw_checksum, d.raw_checksum_type, d.checksum, d.checksum_type, b.block_encrypt, d.crypto, b.id, b.shrink_count, "
			+ "d.restore_drill_status, d.restore_drill_status_reason, d.restore_drill_job "
			+ "FROM wholeFileData d "
			+ "INNER JOIN blockFile b ON b.id = d.block_id "
			+ "WHERE b.backup_by_job = ? AND b.block_seq = ? AND b.chunk_no = ? "
			+ "ORDER BY d.offset ASC"),
	//Get shared block files as chunks for V2
	GetSharedBlockFilesAsChunksFromFileTable("SELECT f.id, f.backup_by_job, f.block_seq, 0, f.block_start, "
			+ "f.block_length, f.actual_original_size, 1, 0, 0, 0, 0, 1, f.crypto, 0, 0, "
			+ "f.rs_drill_status, f.rs_drill_status_reason, f.rs_drill_job "
			+ "FROM file f "
			+ "WHERE f.backup_by_job = ? AND f.block_seq = ? AND f.block_start >= 0 AND f.data_id IS NULL "
			+ "ORDER BY f.block_start ASC"),
	/**
	 * Binds original_length and type and has no LIMIT. Every chunk matching both values is
	 * returned, each with its block columns.
	 */
	GetZeroChunk("SELECT c.id, b.backup_by_job, b.block_seq, b.chunk_no, c.offset, c.length, c.original_length, c.type, c.raw_checksum, c.raw_checksum_type, c.checksum, c.checksum_type, b.block_encrypt, c.crypto, b.id, b.shrink_count, "
			+ "c.restore_drill_status, c.restore_drill_status_reason, c.restore_drill_job "
			+ "FROM chunk c "
			+ "INNER JOIN blockFile b ON b.id = c.block_id "
			+ "WHERE c.original_length = ? AND c.type = ?"),
	
	//Creating necessary tables and indexes
	CreateBlockTable(FileBlockTableConstant.BLOCK_COLUMNS_ORDER_IN_DB.getCreateBlockTableSQL()),
	/**
	 * Unique on (backup_by_job, block_seq, chunk_no), the triple GetChunks looks blocks up by. At
	 * most one blockFile row can hold each triple.
	 */
	CreateUniqueBlockIndex("CREATE UNIQUE INDEX IF NOT EXISTS blockIndex ON blockFile(backup_by_job, block_seq, chunk_no)"),
	GetBlock(ChunkSql.SELECT_BLOCK_FILE_BY_JOB_SEQ),
	//Block
	UpdateBlock("UPDATE blockFile SET dest_id = ?, file_size = ?, original_file_size = ?, shrink_count = ?, crc = ?, validation_checksum = ? WHERE id = ? "),
	UpdateBlockFileOriginalSize("UPDATE blockFile SET original_file_size = ? WHERE id = ? "),
	/**
	 * Removes the block row only. Chunk or wholeFileData rows that point at it are not touched by
	 * this statement.
	 */
	DeleteBlock("DELETE FROM blockFile WHERE id = ?"),
	/**
	 * Eleven columns with eleven placeholders, bound in the listed order. No generated-keys flag
	 * is set for this constant.
	 */
	InsertBlock("INSERT INTO blockFile " +
	"( backup_by_job, block_seq, chunk_no, block_encrypt, dest_id, file_size, original_file_size, shared_block, " +
	"shrink_count, crc, validation_checksum ) " +
	"VALUES(?,?,?,?,?,?,?,?,?,?,?)"),
	/**
	 * Whole-file data rows are inserted, relocated to another block and offset, or deleted by id.
	 */
	InsertWholeFileData(ChunkSql.INSERT_WHOLE_FILE_DATA_VALUES),
	UpdateFileData("UPDATE wholeFileData SET block_id = ?, offset = ? WHERE id = ?"),
	DeleteFileData("DELETE FROM wholeFileData WHERE id = ?"),

	/**
	 * Chunk lookups by checksum or by file position, with the text held in ChunkSql.
	 */
	LookupFromTable(ChunkSql.SELECT_CHUNK_BY_CHECKSUM),
	LookupFromTableByFileInfo(ChunkSql.SELECT_CHUNK_BY_FILE_AND_OFFSET),
	LookupFromTableByFileInfoNoV2Full(ChunkSql.SELECT_CHUNK_BY_FILE_ENCRYPTED),
	
	//Creating tables and indexes
	CreateWholeFileDataTable(WholeFileDataColumn.createTableSql()),
	CreateWholeFileDataChecksumIndex("CREATE INDEX IF NOT EXISTS wholeFileDataChecksumIndex ON wholeFileData(raw_checksum, raw_checksum_type, original_length)"),

	//Get data
	GetFirstFileData(ChunkSql.SELECT_WHOLE_FILE_BY_CHECKSUM),
	/**
	 * LIMIT 1 returns a single file for the data row even when several files share it;
	 * GetFileDataByID on the next line returns them all.
	 */
	GetFirstFileDataByID(" SELECT f.id, d.id, b.backup_by_job, b.block_seq, d.offset, d.length, d.original_length, d.raw_checksum, d.raw_checksum_type, d.checksum, d.checksum_type, d.crypto, b.dest_id, b.file_size, b.original_file_size, b.id, b.shrink_count, d.restore_drill_status, d.restore_drill_status_reason, d.restore_drill_job, f.in_migrate_dummy_job FROM wholeFileData d INNER JOIN blockFile b ON b.id = d.block_id INNER JOIN file f ON f.data_id = d.id WHERE d.id = ? LIMIT 1"),
	GetFileDataByID(" SELECT f.id, d.id, b.backup_by_job, b.block_seq, d.offset, d.length, d.original_length, d.raw_checksum, d.raw_checksum_type, d.checksum, d.checksum_type, d.crypto, b.dest_id, b.file_size, b.original_file_size, b.id, b.shrink_count, d.restore_drill_status, d.restore_drill_status_reason, d.restore_drill_job, f.in_migrate_dummy_job FROM wholeFileData d INNER JOIN blockFile b ON b.id = d.block_id INNER JOIN file f ON f.data_id = d.id WHERE d.id = ?"),
	/**
	 * Selects by file id instead of data id, so it returns that file's data row, or nothing when
	 * data_id is NULL.
	 */
	GetFileDataByFileID("SELECT f.id, d.id, b.backup_by_job, b.block_seq, d.offset, d.length, d.original_length, d.raw_checksum, d.raw_checksum_type, d.checksum, d.checksum_type, d.crypto, b.dest_id, b.file_size, b.original_file_size, b.id, b.shrink_count, d.restore_drill_status, d.restore_drill_status_reason, d.restore_drill_job, f.in_migrate_dummy_job FROM wholeFileData d INNER JOIN blockFile b ON b.id = d.block_id INNER JOIN file f ON f.data_id = d.id WHERE f.id = ?"),

	//V2 and V3 data size totals
	GetChunkDedupeDataSizeWholeTable("SELECT sum(c.original_length) FROM chunk c WHERE c.type != 4"),
	GetWholeFileDataDedupeDataSizeWholeTable("SELECT sum(wfd.original_length) FROM wholeFileData wfd"),
	GetChunkDedupeOriginalDataSizeWholeTable("SELECT sum(c.original_length) FROM fileChunkMap m INNER JOIN chunk c ON c.id = m.chunk_id WHERE c.type != 4"),
	/**
	 * Counts a shared data row once per file that points at it through data_id.
	 */
	GetWholeFileDataDedupeOriginalDataSizeWholeTable("SELECT sum(d.original_length) FROM file f INNER JOIN wholeFileData d ON d.id = f.data_id"),
	/**
	 * Only blocks with block_encrypt other than 0 are summed, which leaves out the V2-marked
	 * blocks described at ListV2ChunkID.
	 */
	GetTotalBlockFileFileSizeTable("SELECT SUM(file_size) FROM blockFile WHERE NOT block_encrypt = 0"),
	GetTotalBlockFileOriginalFileSizeTable("SELECT SUM(original_file_size) FROM blockFile WHERE NOT block_encrypt = 0"),

	/**
	 * Chunk rows mapped by the file in the first bind and by no other file. Both placeholders take
	 * the same file id. With file 7 mapping chunks 10 and 11 and file 8 mapping 11, only chunk 10
	 * comes back. The chunk id sits in the third column and original_length in the ninth, the
	 * positions GetFileChunksByChunkID uses, and the rest are zero.
	 */
	GetAllChunksSingleReferencedByFile("SELECT 0, 0, id, 0, 0, 0, 0, 0, original_length, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 "
			+ "FROM chunk "
			+ "WHERE id IN ( "
			+ "SELECT DISTINCT chunk_id "
			+ "FROM fileChunkMap "
			+ "WHERE file_id = ? AND chunk_id NOT IN ( "
			+ "SELECT chunk_id FROM fileChunkMap WHERE file_id != ?) )"),
	/**
	 * Deletes a chunk by id without checking map references. Callers decide beforehand whether the
	 * chunk is still mapped.
	 */
	DeleteChunk("DELETE FROM chunk WHERE id = ?"),
	/**
	 * Change-time updates, per-job file listing and move updates, with the text held in BlockDB.
	 */
	UpdateDirChangeTime(BlockDB.updateDirChangeTimeSql),
	UpdateFileChangeTime(BlockDB.updateFileChangeTimeSql),
	GetBackupFilesByByJob(BlockDB.selectFileByJobSql),
	UpdateMovedDir(BlockDB.updateDirSql),
	UpdateMovedFile(BlockDB.updateFileLocationSql),
	// convert V2 file to V3 table
	MigrateSubChunks(ChunkSql.COPY_FILE_CHUNK_MAP_FOR_CHUNK),
	CopyChunksFromFile(ChunkSql.COPY_FILE_CHUNK_MAP_FOR_FILE),
	
	// V2 V3 migration restore data sql
	GetRestoreSnapshotFileID("WITH Parameter AS ( "
			+ "SELECT dPath.path AS Parent, f.name AS Name "
			+ "FROM file AS f "
			+ "INNER JOIN dirPath dPath ON dPath.id = f.parent_id "
			+ "WHERE f.id = ? ) "
			+ "SELECT MAX(CASE WHEN f.type IN (2,4,5) THEN f.id ELSE -1 END) AS MaxID "
			+ "FROM file AS f, Parameter AS param "
			+ "INNER JOIN dirPath dPath ON dPath.id = f.parent_id "
			+ "WHERE dPath.path = param.Parent AND f.name = param.Name AND f.backup_by_job <= ?"),
	/**
	 * The backupJob table is created from its column class. The v2v3Migrate table and its unique
	 * (v2_fileID, v3_fileID) index follow.
	 */
	CreateBackupJobTable(BackupJobColumn.createTableSql()),
	CreateV2V3MigrateTable(BackupDBConstant.V2_V3_MIGRATE_COLUMNS_ORDER_IN_DB.getCreateV2V3MigrateTableSQL()),
	CreateV2V3MigrateIndex("CREATE UNIQUE INDEX IF NOT EXISTS v2v3MigrateIndex ON v2v3Migrate(v2_fileID, v3_fileID)"),
	/**
	 * Reads the stored maximum block sequence of a job, which UpdateMaxBlockSequence writes.
	 */
	GetMaxBlockSequence("SELECT max_block_seq FROM backupJob WHERE backup_by_job = ?"),
	/**
	 * Both placeholders take the same job. The union gathers the largest block_seq from file and
	 * from blockFile, and the outer MAX keeps the greater, e.g. 5 and 8 give 8. A job absent from
	 * both tables gives NULL.
	 */
	GetMaxBlockSequenceFromFileAndBlockTable("SELECT MAX(block_seq) FROM (SELECT MAX(block_seq) "
			+ " AS block_seq FROM file WHERE backup_by_job = ? UNION SELECT MAX(block_seq) AS block_seq FROM blockFile WHERE backup_by_job = ?)"),
	UpdateMaxBlockSequence("UPDATE backupJob SET max_block_seq = ? WHERE backup_by_job = ?"),
	/**
	 * Every job row with its deletion job and maximum block sequence. The next constant narrows
	 * this by backup_job_type.
	 */
	GetExistingJobs("SELECT backup_by_job, deleted_by_job, max_block_seq FROM backupJob"),
	GetExistingJobsByType("SELECT backup_by_job, deleted_by_job, max_block_seq FROM backupJob WHERE backup_job_type = ?"),
	/**
	 * Reads the deleting job of one job. InsertDeletedByJob and UpdateDeletedByJob write it.
	 */
	GetDeletedByJob("SELECT deleted_by_job FROM backupJob WHERE backup_by_job = ?"),
	InsertDeletedByJob(BlockDB.insertBackupJobSql),
	UpdateDeletedByJob("UPDATE backupJob SET deleted_by_job = ? WHERE backup_by_job = ?"),
	/**
	 * v2v3Migrate links a V2 file id to its V3 file id. These statements add a link, remove links
	 * by the V3 id, and look either side up from the other.
	 */
	InsertV2V3MigrateTable(BlockDB.insertV2V3FileIdSql),
	DeleteFromV2V3MigrateTable("DELETE FROM v2v3Migrate WHERE v3_fileID = ?"),
	GetIFDv2Reference("SELECT v2_fileID FROM v2v3Migrate WHERE v3_fileID = ?"),
	GetIFDv2Entry("SELECT v3_fileID FROM v2v3Migrate WHERE v2_fileID = ?"),
	/**
	 * Removes every map row of one file id. Chunks left without references stay until
	 * DeleteUnreferencedChunks runs.
	 */
	DeleteFileChunkMap("DELETE FROM fileChunkMap WHERE file_id = ?"),
	/**
	 * This removes the map rows of the matched file version only. The five parameters match the
	 * file key.
	 */
	DeleteFileChunkMapByFileInfo("DELETE FROM fileChunkMap WHERE  "
			+ "file_id IN( "
			+ "SELECT id FROM file "
			+ "WHERE parent_id = ? AND name = ? AND backup_in_job = ? AND backup_by_job = ? AND type = ?)"),
	/**
	 * Deletes chunks that no map row references. It is usually run after map rows are removed, so
	 * that freed chunks go away.
	 */
	DeleteUnreferencedChunks("DELETE FROM chunk WHERE  id not IN( "
			+ "SELECT DISTINCT chunk_id FROM fileChunkMap)"),
	/**
	 * The IS NOT NULL filter matters: a NULL in a NOT IN list makes the test false for every row,
	 * so without it nothing would be deleted as long as any file had no data_id.
	 */
	DeleteUnreferencedFileData(" DELETE FROM wholeFileData WHERE  id not IN( "
			+ "SELECT DISTINCT data_id FROM file "
			+ "WHERE data_id IS NOT NULL)"),
	/**
	 * A block is deleted only when neither chunk nor wholeFileData points at it. For a complete
	 * cleanup it runs after the two statements above.
	 */
	DeleteUnreferencedBlockId(" DELETE FROM blockFile WHERE  id NOT IN( "
			+ "SELECT DISTINCT block_id FROM chunk) "
			+ "AND id NOT IN ( SELECT DISTINCT block_id FROM wholeFileData)"),
	/**
	 * File lookup in a later snapshot, and probes for the first dir, first file and first
	 * non-empty file rows, with the text held in BlockDB.
	 */
	GetBackupFileInLaterSnapshot(BlockDB.selectFileByPathNameSql),
	/**
	 * Sum of original_length over a block's chunks. It is NULL when the block has no chunk rows.
	 */
	GetBlockFileOriginalSize("SELECT SUM(original_length) FROM chunk WHERE block_id = ?"),
	GetFirstItemFromDirTable(BlockDB.dirIdProbeQuery),
	GetFirstItemFromFileTable(BlockDB.fileIdProbeQuery),
	GetFirstNonZeroSizedItemFromFileTable(BlockDB.firstFileSizeQuery),
	/**
	 * One row per V3 file that has map rows in V2-marked blocks (block_encrypt 0) but no
	 * v2v3Migrate link. f2 is a same-name V2 file in the same parent at the block's job and
	 * sequence, or NULL when none matches. With GROUP BY file_id, SQLite takes the other columns
	 * from one row of each group.
	 */
	GetV2FileIDMissingResult("SELECT m.file_id, f2.id, m.chunk_id, m.offset, c.offset FROM fileChunkMap m INNER JOIN chunk c ON c.id = m.chunk_id INNER JOIN blockFile b ON b.id = c.block_id INNER JOIN file f ON f.id = m.file_id LEFT JOIN v2v3Migrate migrate ON migrate.v3_fileID = f.id LEFT JOIN file f2 ON f2.parent_id = f.parent_id AND f2.name = f.name AND f2.backup_by_job = b.backup_by_job AND f2.block_seq = b.block_seq WHERE b.block_encrypt = 0 AND migrate.v2_fileID IS NULL GROUP BY m.file_id"),
	/**
	 * Chunks in V2-marked blocks whose map offset differs from the chunk's own offset, one row per
	 * chunk, with the lowest job among the files mapping it. UpdateChunkOffset then writes a
	 * corrected offset.
	 */
	GetV2ChunkOffsetIncorrectResult("SELECT MIN(f.backup_by_job), m.chunk_id, m.offset, c.offset FROM fileChunkMap m INNER JOIN chunk c ON c.id = m.chunk_id INNER JOIN blockFile b ON b.id = c.block_id INNER JOIN file f ON f.id = m.file_id WHERE b.block_encrypt = 0 AND NOT m.offset = c.offset GROUP BY m.chunk_id"),
	UpdateChunkOffset("UPDATE chunk SET offset = ? WHERE id = ?"),
	/**
	 * Same columns as GetChunks, restricted to chunk rows that no fileChunkMap row references.
	 */
	GetUnreferencedChunks("SELECT c.id, b.backup_by_job, b.block_seq, b.chunk_no, c.offset, c.length, c.original_length, c.type, c.raw_checksum, c.raw_checksum_type, c.checksum, c.checksum_type, b.block_encrypt, c.crypto, b.id, b.shrink_count, c.restore_drill_status, c.restore_drill_status_reason, c.restore_drill_job FROM chunk c INNER JOIN blockFile b ON b.id = c.block_id WHERE c.id not IN( SELECT DISTINCT chunk_id FROM fileChunkMap)"),
	/**
	 * The column shape of GetSharedBlockFilesAsChunks, limited to data rows no file points at. The
	 * IS NOT NULL filter serves the same NOT IN purpose as in DeleteUnreferencedFileData.
	 */
	GetUnreferencedWholeFileData("SELECT d.id, b.backup_by_job, b.block_seq, b.chunk_no, d.offset, d.length, d.original_length, 1, d.raw_checksum, d.raw_checksum_type, d.checksum, d.checksum_type, b.block_encrypt, d.crypto, b.id, b.shrink_count, d.restore_drill_status, d.restore_drill_status_reason, d.restore_drill_job FROM wholeFileData d INNER JOIN blockFile b ON b.id = d.block_id WHERE d.id not IN( SELECT DISTINCT data_id FROM file WHERE data_id IS NOT NULL)"),
	/**
	 * sqlite_sequence is SQLite's table of AUTOINCREMENT counters, one row per table keyed by
	 * table name. The next constant reads one table's counter.
	 */
	GetAutoincrementInfo("SELECT * FROM sqlite_sequence"),
	GetAutoincrementInfoByName("SELECT * FROM sqlite_sequence WHERE name=?"),
	GetMaxBlockSeqFromBlockFileTable("SELECT MAX(block_seq) AS block_seq FROM blockFile WHERE backup_by_job = ?"),
	/**
	 * Files mapping any chunk whose raw_checksum_type is 0, listed once each.
	 */
	GetFileIDReferencingDummyChecksumFileChunk("SELECT DISTINCT m.file_id "
			+ " FROM fileChunkMap m INNER JOIN chunk ch ON ch.id = m.chunk_id WHERE ch.raw_checksum_type = 0"),
	GetBlockDataByBlockID(ChunkSql.SELECT_BLOCK_FILE_BY_ID),
	//Microsoft Teams Message Related SQL
	ListTeamsDir(BlockDB.dirsInJobByPathQuery),
	GetTeamsMessage(BlockDB.dirByJobPathAndNameQuery),
	ListChatMessagesWithSizeLimitByPointInTime(BlockDB.dirNameRangeInJobQuery),
	ListChatMessagesWithSizeLimit(BlockDB.dirNameRangeQuery),
	ListChannelMessagesWithSizeLimitByPointInTime(BlockDB.dirPageInJobQuery),
	ListChannelMessagesWithSizeLimit(BlockDB.dirPageQuery),
	ListTeamMessagesWithAttachmentByPointInTime(BlockDB.mailClassDirsInJobQuery),
	ListTeamMessagesWithAttachment(BlockDB.mailClassDirsQuery),
	ListChannelReplyMessagesByPointInTime(BlockDB.allDirNameRangeInJobQuery),
	ListChannelReplyMessages(BlockDB.allDirNameRangeQuery),
	ListTeamsMessageHostedContentsByPointInTime(BlockDB.filesInJobByPathQuery),
	ListTeamsMessageHostedContents(BlockDB.filesByPathQuery),
	ListTeamsMessageAttachmentsByPointInTime(BlockDB.teamsAttachmentsInJobQuery),
	ListTeamsMessageAttachments(BlockDB.teamsAttachmentsQuery),
	// Backup File Other Details
	GetChunkTotalOriginalSize("SELECT sum(c.original_length) FROM fileChunkMap m INNER JOIN chunk c ON c.id = m.chunk_id WHERE m.file_id = ?"),
	GetBackupFileInfo(null),
	/**
	 * Every distinct index_link in dir, sorted. The empty string written by RemoveIndexLink shows
	 * up as one of the values.
	 */
	GetBackupSetIndexLinks("SELECT DISTINCT index_link FROM dir ORDER BY index_link"),
	// Subchunk File Mapping Backup File
	GetSubchunksByFileID("SELECT m.file_chunk_num, m.file_id, m.chunk_id, b.backup_by_job, b.block_seq, b.chunk_no, c.offset, c.length, c.original_length, b.block_encrypt, c.type, -1, c.raw_checksum, c.raw_checksum_type, c.checksum, c.checksum_type, m.sub_chunk_seq, m.offset AS file_offset, c.crypto, b.dest_id, b.file_size, b.original_file_size, b.id, b.shrink_count, "
			+ "c.restore_drill_status, c.restore_drill_status_reason, c.restore_drill_job, 0 "
			+ "FROM fileChunkMap m "
			+ "INNER JOIN chunk c ON c.id = m.chunk_id "
			+ "INNER JOIN blockFile b ON b.id = c.block_id "
			+ "WHERE m.file_id = ? AND m.file_chunk_num = ?"),
	// Recycle Bin Backup File
	CreateRecycleBinTable(RecycleBinColumn.getCreateTableSql()),
	InsertRecycledFile(BlockDB.insertRecycleBinSql),
	DeleteRecycledFile("DELETE FROM recycleBin WHERE destination_id = ? AND parent_path = ? AND name = ? AND file_system_object_type = ?"),
	GetRecycledFile(BlockDB.recycleBinByDestinationQuery),
	GetAllRecycledFiles(BlockDB.selectAllRecycleBinSql),
	GetDestinationOutOfRetentionPeriodRecycledFiles(BlockDB.recycleBinExpiredQuery),
	/**
	 * Removes a destination's rows whose deleted_by_job_time is at or before the bound cutoff, in
	 * the same units as the stored time.
	 */
	DeleteDestinationOutOfRetentionRecycledFiles("DELETE FROM recycleBin WHERE destination_id = ? AND deleted_by_job_time <= ?"),
	GetDestinationOutOfRetentionPeriodRecycledFilesWhenRecycleBinDisabled(BlockDB.selectDelayExpiredRecycleBinSql),
	/**
	 * The per-row delay in days is multiplied by 86400000, the number of milliseconds in a day, so
	 * the cutoff is in milliseconds. A 30-day delay adds 2,592,000,000 to deleted_by_job_time
	 * before it is compared with the bound value.
	 */
	DeleteDestinationOutOfRetentionRecycledFilesWhenRecycleBinDisabled("DELETE FROM recycleBin WHERE destination_id = ? AND deleted_by_job_time + (delete_delay_day_when_recycle_bin_disabled * 86400000) <= ?"),
	/**
	 * SUM yields NULL when the bin is empty.
	 */
	GetRecycledBinSize("SELECT SUM(file_size) AS total FROM recycleBin"),
	GetRecycledBinFileCount(BlockDB.countRecycleBinFilesSql),
	/** Count and total file_size of the file rows whose data home (backup_in_job) is the given job: the data area for "Current". */
	GetFileCountAndSizeInJob("SELECT COUNT(*), SUM(file_size) FROM file WHERE backup_in_job = ?"),
	/** Count and total file_size of the file rows kept in any other job folder: the retention area for "Current". */
	GetFileCountAndSizeNotInJob("SELECT COUNT(*), SUM(file_size) FROM file WHERE backup_in_job <> ?"),
	/**
	 * Recycle bin rebuild pair, then per-block lookups of the files holding chunk or shared data,
	 * with the text held in BlockDB.
	 */
	RebuildRecoverRecycleBin(BlockDB.selectRecycleBinSql),
	RebuildInsertRecycleBin(BlockDB.fileSqlAlias),
	GetBackupFilesWithChunkByBlock(BlockDB.selectChunkIdsByBlockSql),
	GetBackupFilesWithSharedBlockByBlock(BlockDB.selectWholeFileRefsSql),
	/**
	 * Sets the completed flag on every chunk, or data row on the next line, stored in one block at
	 * once.
	 */
	UpdateChunkCompleted("UPDATE chunk SET completed = ? WHERE block_id = ?"),
	UpdateWholeFileDataCompleted("UPDATE wholeFileData SET completed = ? WHERE block_id = ?"),
	FixV3SharePointFileType(BlockDB.updateFileTypeSql),
	/**
	 * Sums original_length over the map rows of one file version, matched by path, name, both job
	 * columns and type in (2, 4, 5). Chunks of type 4 are skipped, and a reused chunk counts once
	 * per map row.
	 */
	GetBackupFileDedupeOriginalSize("SELECT SUM(chunk.original_length) "
			+ "FROM chunk "
			+ "INNER JOIN fileChunkMap on fileChunkMap.chunk_id = chunk.id "
			+ "INNER JOIN file on file.id = fileChunkMap.file_id "
			+ "INNER JOIN dirPath ON dirPath.id = file.parent_id "
			+ "WHERE dirPath.path = ? AND file.name = ? AND file.backup_in_job = ? AND file.backup_by_job = ? AND file.type IN (2,4,5) AND chunk.type != 4"),
	// Deletes that return the IDs left without references
	DeleteFileChunkMapWithResult("DELETE FROM fileChunkMap WHERE file_id = ? "
			+ "RETURNING (CASE WHEN NOT EXISTS (SELECT 1 FROM fileChunkMap m WHERE m.chunk_id = fileChunkMap.chunk_id) THEN fileChunkMap.chunk_id ELSE -1 END)"),
	/**
	 * Each of the three returned columns holds the deleted chunk's block_id when the subquery
	 * finds no chunk row with that block_id, and -1 otherwise. The caller can then pass the id on
	 * to DeleteBlockWithResult.
	 */
	DeleteChunkWithResult("DELETE FROM chunk WHERE id = ? "
			+ "RETURNING (CASE WHEN NOT EXISTS (SELECT 1 FROM chunk c WHERE c.block_id = chunk.block_id) THEN chunk.block_id ELSE -1 END), (CASE WHEN NOT EXISTS (SELECT 1 FROM chunk c WHERE c.block_id = chunk.block_id) THEN chunk.block_id ELSE -1 END), (CASE WHEN NOT EXISTS (SELECT 1 FROM chunk c WHERE c.block_id = chunk.block_id) THEN chunk.block_id ELSE -1 END)"),
	/**
	 * RETURNING * hands back all columns of the deleted blockFile row. An unknown id returns no
	 * row.
	 */
	DeleteBlockWithResult("DELETE FROM blockFile WHERE id = ? RETURNING *"),
	/**
	 * One chunk by id, with the same column order as GetChunks.
	 */
	GetChunkByChunkID("SELECT c.id, b.backup_by_job, b.block_seq, b.chunk_no, c.offset, c.length, c.original_length, c.type, c.raw_checksum, " +
			"c.raw_checksum_type, c.checksum, c.checksum_type, b.block_encrypt, c.crypto, b.id, b.shrink_count, " +
			"c.restore_drill_status, c.restore_drill_status_reason, c.restore_drill_job " +
			"FROM chunk c " +
			"INNER JOIN blockFile b ON b.id = c.block_id " +
			"WHERE c.id = ?"),
	// Keep Job Delete Backup File
	CreateKeepJobTable(KeepJobColumn.createTableSql()),
	InsertKeepJob(BlockDB.insertKeepJobSql),
	DeleteKeepJob("DELETE FROM keepJob"),
	/**
	 * File rows with backup_in_job above 0 that fall inside no keep range, using strict bounds
	 * against either job column. A range 100 to 200 holds a row with by 150 and in 300, because
	 * 100 < 150 and 200 > 150. The constant 1 in the second column marks file rows, as the dir
	 * queries use 0.
	 */
	ListFileIDsNotInKeepJobs("SELECT file.id, 1 FROM file WHERE file.backup_in_job > 0 AND NOT EXISTS ("
			+ " SELECT 1 FROM keepJob WHERE (keepJob.start < file.backup_by_job OR keepJob.start < file.backup_in_job) AND (keepJob.end > file.backup_by_job OR keepJob.end > file.backup_in_job)"
			+ " )"),
	/**
	 * Dir rows outside every keep range, and the matching backupJob deletion update, with the text
	 * held in BlockDB.
	 */
	ListDirIDsNotInKeepJobs(BlockDB.dirIdsNotKeptQuery),
	UpdateDeletedByJobNotInKeepJobs(BlockDB.deleteBackupJobSql),
	/**
	 * SQLite fills a bare column beside a lone MAX or MIN from the row holding that extreme.
	 * client_ver therefore belongs to the newest job here and to the oldest job on the next line.
	 */
	GetLatestJobClientVersion("SELECT MAX(backup_by_job), client_ver FROM backupJob"),
	GetOldestJobClientVersion("SELECT MIN(backup_by_job), client_ver FROM backupJob"),
	// PIT Condition Backup File
	ListFileIDsPIT("SELECT file.id, 1, file.backup_in_job, file.name FROM file INNER JOIN dirPath ON dirPath.id = file.parent_id"
			+ " WHERE dirPath.path = ? AND (file.backup_by_job <= ? AND (file.backup_in_job = 0 OR file.backup_in_job > ?)) ORDER BY file.parent_id ASC, file.name ASC, file.backup_in_job ASC, file.backup_by_job DESC"),
	/**
	 * Binds path, job, job. A row is visible at the job when it was backed up at or before it and
	 * is either current (backup_in_job 0) or kept in a later job. At job 500, by 300 with in 600
	 * shows and by 300 with in 450 does not. Within each name, current rows come first, then newer
	 * jobs.
	 */
	ListDirIDsPIT("SELECT dir.id, 0, dir.backup_in_job, dir.name FROM dir INNER JOIN dirPath ON dirPath.id = dir.parent_id"
			+ " WHERE dirPath.path = ? AND (dir.backup_by_job <= ? AND (dir.backup_in_job = 0 OR dir.backup_in_job > ?)) ORDER BY dir.parent_id ASC, dir.name ASC, dir.backup_in_job ASC, dir.backup_by_job DESC"),
	/**
	 * Both the database file and its schema name are bound, so the attached schema name is chosen
	 * at run time.
	 */
	AttachDatabase("ATTACH DATABASE ? AS ?"),
	/**
	 * Clears one index_link value on every dir row that holds it, setting it to the empty string
	 * rather than NULL.
	 */
	RemoveIndexLink("UPDATE dir SET index_link = '' WHERE index_link = ?"),
	GetAllIFDv2FileAfterBlock(BlockDB.fileBackupQuery),
	/**
	 * Keyset paging over blocks. The first bind is the upper job, and the next five are the last
	 * position returned (job, job, seq, seq, chunk_no). After (100, 5, 2), rows start at (100, 5,
	 * 3). The LEFT JOINs with COALESCE take chunk values, or data values when no chunk matches,
	 * with type 1 for data. Only completed rows in blocks with block_encrypt 1 are returned.
	 */
	GetAllChunksAfterBlock("SELECT COALESCE(c.id, d.id), b.backup_by_job, b.block_seq, b.chunk_no, COALESCE(c.offset, d.offset), COALESCE(c.length, d.length), COALESCE(c.original_length, d.original_length), COALESCE(c.type, 1), COALESCE(c.raw_checksum, d.raw_checksum), COALESCE(c.raw_checksum_type, d.raw_checksum_type), COALESCE(c.checksum, d.checksum), COALESCE(c.checksum_type, d.checksum_type), b.block_encrypt, COALESCE(c.crypto, d.crypto), b.id, b.shrink_count, COALESCE(c.restore_drill_status, d.restore_drill_status), COALESCE(c.restore_drill_status_reason, d.restore_drill_status_reason), COALESCE(c.restore_drill_job, d.restore_drill_job), b.shared_block, b.file_size, b.original_file_size, b.dest_id, COALESCE(c.actual_raw_checksum, d.actual_raw_checksum), COALESCE(c.actual_checksum, d.actual_checksum) FROM blockFile AS b LEFT JOIN chunk AS c ON c.block_id = b.id LEFT JOIN wholeFileData AS d ON d.block_id = b.id WHERE b.backup_by_job <= ? AND (b.backup_by_job > ? OR (b.backup_by_job = ? AND (b.block_seq > ? OR (b.block_seq = ? AND b.chunk_no > ?)))) AND COALESCE(c.completed, d.completed) = 1 AND b.block_encrypt = 1 ORDER BY b.backup_by_job, b.block_seq, b.chunk_no"),
	/**
	 * Counts V2-only files up to the bound job, meaning files with neither a data row nor a map
	 * row. A file with block_length -1 counts chunk_size units, and any other file counts 1. Types
	 * 1, 3 and 6 are excluded.
	 */
	GetIFDv2TotalChunkCountAndSize("SELECT SUM(CASE WHEN f.block_length = -1 THEN f.chunk_size ELSE 1 END) AS total_file_count, SUM(f.file_size) AS total_file_size"
			+ " FROM file f"
			+ " LEFT JOIN wholeFileData wfd ON f.data_id = wfd.id"
			+ " LEFT JOIN fileChunkMap fcm ON fcm.file_id = f.id"
			+ " WHERE f.completed = 1 AND backup_by_job <= ? AND wfd.id IS NULL AND fcm.file_id IS NULL AND block_seq >= 0 AND type NOT IN (1,3,6)"),
	/**
	 * Completed, non-empty chunks in blocks with block_encrypt 1 up to the bound job, excluding
	 * type 4. The next constant counts whole-file data with the same filters, except for type.
	 */
	GetIFDv3TotalChunkCountAndSize("SELECT COUNT(*) AS total_chunk_count, SUM(c.length) AS total_chunk_size"
			+ " FROM chunk c"
			+ " INNER JOIN blockFile b ON b.id = c.block_id"
			+ " WHERE backup_by_job <= ? AND c.completed = 1 AND b.block_encrypt = 1 AND c.original_length > 0 AND c.type != 4"),
	GetIFDv3TotalWholeFileDataCountAndSize("SELECT COUNT(*) AS total_chunk_count, SUM(d.length) AS total_chunk_size"
			+ " FROM wholeFileData d"
			+ " INNER JOIN blockFile b ON b.id = d.block_id"
			+ " WHERE backup_by_job <= ? AND d.completed = 1 AND b.block_encrypt = 1 AND d.original_length > 0"),
	/**
	 * Null SQL: these block-file listings, the restored-block table statements and the IFDv3 data
	 * lookup are all built by dedicated classes in createStatement.
	 */
	GetIFDv3ChunkBlockFilesByPath(null),
	GetIFDv3SharedBlockFilesByPath(null),
	GetIFDv3ChunkBlockFilesByBlockID(null),
	GetIFDv3SharedBlockFilesByBlockID(null),
	GetV2SharedBlockFilesByBlockFileInfo(null),
	CreateRestoredBlockTable(null),
	InsertRestoredBlock(null),
	ClearRestoredBlockTable(null),
	GetRestoredBlock(null),
	DropRestoredBlockTable(null),
	GetBackupFilesWithIFDv3DataByID(null),
	/**
	 * One data row by id, shaped like GetSharedBlockFilesAsChunks, with the literal 1 in the type
	 * slot.
	 */
	GetWholeFileDataByID("SELECT d.id, b.backup_by_job, b.block_seq, b.chunk_no, d.offset, d.length, d.original_length, 1, "
			+ "d.raw_checksum, d.raw_checksum_type, d.checksum, d.checksum_type, b.block_encrypt, d.crypto, b.id, b.shrink_count, "
			+ "d.restore_drill_status, d.restore_drill_status_reason, d.restore_drill_job "
			+ "FROM wholeFileData d "
			+ "INNER JOIN blockFile b ON b.id = d.block_id "
			+ "WHERE d.id = ?"),
	/**
	 * Null SQL: restore drill status updates built by dedicated classes in createStatement.
	 */
	UpdateChunkRestoreDrillStatus(null),
	UpdateFileRestoreDrillStatus(null),
	// IFD V2 and V3
	CreateV2DataTable(BackupDBConstant.V2_DATA_COLUMNS_ORDER_IN_DB.getCreateV2DataTableSQL()),
	CreateFileV2DataMapTable(FileDataMapColumn.createTableSql()),
	InsertV2Data(BlockDB.insertV2DataSql),
	InsertFileV2DataMap("INSERT INTO fileV2DataMap (file_id,data_id) VALUES(?,?)"),
	ListRestoreDrillV2Files(BlockDB.rsDrillFilesQuery),
	ListRestoreDrillV3Files(null),
	ListRestoreDrillV2Data(null),
	ListRestoreDrillV3Data(null),
	// Restore with Particular Mapping
	CreateSelectedFileIDTable("CREATE TABLE IF NOT EXISTS %CUSTOM_SCHEMA%.selectedFileId (file_id INTEGER PRIMARY KEY AUTOINCREMENT)", false, true),
	/**
	 * Maps each selected file to every block it needs. The unique index on the next line makes
	 * INSERT OR IGNORE skip duplicate pairs.
	 */
	CreateSelectedFileBlockMapTable("CREATE TABLE IF NOT EXISTS %CUSTOM_SCHEMA%.selectedFileBlockMap (file_id INTEGER, block_id INTEGER)", false, true),
	CreateSelectedFileBlockMapIndex("CREATE UNIQUE INDEX IF NOT EXISTS %CUSTOM_SCHEMA%.selectedFileBlockMapIndex ON selectedFileBlockMap(file_id, block_id)", false, true),
	CreateSelectedFileBlockMapBlockIDIndex("CREATE INDEX IF NOT EXISTS %CUSTOM_SCHEMA%.selectedFileBlockMapBlockIdIndex ON selectedFileBlockMap(block_id)", false, true),

	/**
	 * The selected-file tables are emptied before a new selection is loaded.
	 */
	ClearSelectedFileIDTable("DELETE FROM %CUSTOM_SCHEMA%.selectedFileId", false, true),
	ClearSelectedFileBlockMapTable("DELETE FROM %CUSTOM_SCHEMA%.selectedFileBlockMap", false, true),
	/**
	 * OR IGNORE drops a file id already present, because file_id is the primary key.
	 */
	InsertSelectedFileID("INSERT OR IGNORE INTO %CUSTOM_SCHEMA%.selectedFileId (file_id) VALUES(?)", false, true),
	/**
	 * Adds one row per (file, chunk block) pair for the selected files. Files without map rows get
	 * nothing from this join.
	 */
	BuildSelectedFileReferencedBlockMap("INSERT OR IGNORE INTO %CUSTOM_SCHEMA%.selectedFileBlockMap (file_id, block_id) SELECT "
			+ "m.file_id, c.block_id FROM %CUSTOM_SCHEMA%.selectedFileId AS sfid "
			+ "INNER JOIN fileChunkMap AS m ON m.file_id = sfid.file_id "
			+ "INNER JOIN chunk AS c ON c.id = m.chunk_id", false, true),
	/**
	 * Adds a NULL-block row for every selected file, so a file with no chunks still appears when
	 * grouping. That gives it a count of 1 instead of vanishing.
	 */
	BuildSelectedFileNullBlockMap("INSERT OR IGNORE INTO %CUSTOM_SCHEMA%.selectedFileBlockMap (file_id, block_id) SELECT file_id, NULL FROM "
			+ "%CUSTOM_SCHEMA%.selectedFileId", false, true),
	/**
	 * Picks the file with the fewest map rows, counting its NULL row. When several tie, which one
	 * comes first is not fixed by this query.
	 */
	GetNextFileIDWithLeastBlocksToDownload("SELECT file_id, COUNT(*) AS block_count "
			+ "FROM %CUSTOM_SCHEMA%.selectedFileBlockMap GROUP BY file_id "
			+ "ORDER BY block_count ASC LIMIT 1", false, true),
	/**
	 * Both binds take the chosen file id. Removing rows of other files that share its blocks
	 * lowers their counts: if A needs blocks 1 and 2 and B needs 2 and 3, choosing A leaves B with
	 * block 3 and its NULL row.
	 */
	RemoveRelatedFileBlockMapEntries("DELETE FROM %CUSTOM_SCHEMA%.selectedFileBlockMap "
			+ "WHERE file_id = ? OR (block_id IS NOT NULL AND block_id IN ("
			+ " SELECT block_id FROM %CUSTOM_SCHEMA%.selectedFileBlockMap WHERE file_id = ?))", false, true),
	// Particular IFD to Restore from SQLite Dedupe Data Files with IFD Dependency
	CreateDepcySelectedFileIDTable("CREATE TABLE IF NOT EXISTS %CUSTOM_SCHEMA%.depcySelectedFileId (group_id INTEGER, file_id INTEGER)", false, true),
	CreateDepcyFileBlockageMapTable("CREATE TABLE IF NOT EXISTS %CUSTOM_SCHEMA%.depcyFileBlockageMap (group_id INTEGER, blocked_by_group_id INTEGER)", false, true),
	CreateDepcySelectedFileBlockMapTable("CREATE TABLE IF NOT EXISTS %CUSTOM_SCHEMA%.depcySelectedFileBlockMap (group_id INTEGER, block_id INTEGER)", false, true),
	CreateDepcySelectedFileIDIndex("CREATE UNIQUE INDEX IF NOT EXISTS %CUSTOM_SCHEMA%.depcySelectedFileIdIndex ON depcySelectedFileId(group_id, file_id)", false, true),
	CreateDepcySelectedFileIDFileIDIndex("CREATE INDEX IF NOT EXISTS %CUSTOM_SCHEMA%.depcySelectedFileIdFileIdIndex ON depcySelectedFileId(file_id)", false, true),
	CreateDepcyFileBlockageMapIndex("CREATE UNIQUE INDEX IF NOT EXISTS %CUSTOM_SCHEMA%.depcyFileBlockageMapIndex ON depcyFileBlockageMap(group_id, blocked_by_group_id)", false, true),
	CreateDepcyFileBlockageMapBlockedByGroupIDIndex("CREATE INDEX IF NOT EXISTS %CUSTOM_SCHEMA%.depcyFileBlockageMapBlockedByGroupIdIndex ON depcyFileBlockageMap(blocked_by_group_id)", false, true),
	CreateDepcySelectedFileBlockMapIndex("CREATE UNIQUE INDEX IF NOT EXISTS %CUSTOM_SCHEMA%.depcySelectedFileBlockMapIndex ON depcySelectedFileBlockMap(group_id, block_id)", false, true),
	CreateDepcySelectedFileBlockMapBlockIDIndex("CREATE INDEX IF NOT EXISTS %CUSTOM_SCHEMA%.depcySelectedFileBlockMapBlockIdIndex ON depcySelectedFileBlockMap(block_id)", false, true),

	/**
	 * The three dependency tables are emptied before a new selection is loaded.
	 */
	ClearDepcySelectedFileIDTable("DELETE FROM %CUSTOM_SCHEMA%.depcySelectedFileId", false, true),
	ClearDepcyFileBlockageMapTable("DELETE FROM %CUSTOM_SCHEMA%.depcyFileBlockageMap", false, true),
	ClearDepcySelectedFileBlockMapTable("DELETE FROM %CUSTOM_SCHEMA%.depcySelectedFileBlockMap", false, true),
	/**
	 * Adds a group's files and blockage pairs. OR IGNORE skips a pair already present.
	 */
	InsertDepcySelectedFileID("INSERT OR IGNORE INTO %CUSTOM_SCHEMA%.depcySelectedFileId (group_id, file_id) VALUES(?, ?)", false, true),
	InsertDepcyFileBlockage("INSERT OR IGNORE INTO %CUSTOM_SCHEMA%.depcyFileBlockageMap (group_id, blocked_by_group_id) VALUES(?, ?)", false, true),
	/**
	 * Adds the chunk blocks needed by each group's files.
	 */
	BuildDepcySelectedFileReferencedChunkedBlockMap("INSERT OR IGNORE INTO %CUSTOM_SCHEMA%.depcySelectedFileBlockMap (group_id, block_id) SELECT "
			+ "sfid.group_id, c.block_id FROM %CUSTOM_SCHEMA%.depcySelectedFileId AS sfid "
			+ "INNER JOIN fileChunkMap AS m ON m.file_id = sfid.file_id "
			+ "INNER JOIN chunk AS c ON c.id = m.chunk_id", false, true),
	/**
	 * Adds the block holding each group file's whole-file data. With the chunked form above, this
	 * covers both storage kinds.
	 */
	BuildDepcySelectedFileReferencedSharedBlockMap("INSERT OR IGNORE INTO %CUSTOM_SCHEMA%.depcySelectedFileBlockMap (group_id, block_id) SELECT "
			+ "sfid.group_id, d.block_id FROM %CUSTOM_SCHEMA%.depcySelectedFileId AS sfid "
			+ "INNER JOIN file AS f ON f.id = sfid.file_id "
			+ "INNER JOIN wholeFileData AS d ON d.id = f.data_id", false, true),
	/**
	 * NULL-block row per group, for the same reason as BuildSelectedFileNullBlockMap.
	 */
	BuildDepcySelectedFileNullBlockMap(" INSERT OR IGNORE INTO %CUSTOM_SCHEMA%.depcySelectedFileBlockMap (group_id, block_id) SELECT group_id, NULL FROM "
			+ "%CUSTOM_SCHEMA%.depcySelectedFileId", false, true),
	/**
	 * Picks the group with the fewest block rows among groups not listed as blocked, then returns
	 * all its file ids. When every group is blocked, the subquery is NULL and no rows return.
	 */
	GetNextDepcyGroupFileIDsWithLeastBlocksToDownload("SELECT group_id, file_id "
			+ "FROM %CUSTOM_SCHEMA%.depcySelectedFileId "
			+ "WHERE group_id = ( SELECT group_id FROM %CUSTOM_SCHEMA%.depcySelectedFileBlockMap "
			+ "WHERE group_id NOT IN ( SELECT group_id FROM %CUSTOM_SCHEMA%.depcyFileBlockageMap) "
			+ "GROUP BY group_id ORDER BY COUNT(*) ASC LIMIT 1)", false, true),
	/**
	 * Deleting the entries that name the finished group lets groups that waited only on it be
	 * chosen next.
	 */
	RemoveRelatedDepcyFileBlockageEntries("DELETE FROM %CUSTOM_SCHEMA%.depcyFileBlockageMap "
			+ "WHERE blocked_by_group_id = ?", false, true),
	/**
	 * Both binds take the group id. It drops that group's rows and other groups' rows for the same
	 * blocks, as RemoveRelatedFileBlockMapEntries does per file.
	 */
	RemoveRelatedDepcyFileBlockMapEntries("DELETE FROM %CUSTOM_SCHEMA%.depcySelectedFileBlockMap "
			+ "WHERE group_id = ? OR (block_id IS NOT NULL AND block_id IN ("
			+ " SELECT block_id FROM %CUSTOM_SCHEMA%.depcySelectedFileBlockMap WHERE group_id = ?))", false, true),
	// List all chunk and data IDs
	ListAllChunkID("SELECT id FROM chunk"),
	/**
	 * Every wholeFileData id, unordered, to match ListAllChunkID.
	 */
	ListAllDataID("SELECT id FROM wholeFileData"),
	/**
	 * IDs of the In-File Delta v2 chunks: chunk rows in blocks with block_encrypt 0, the V2 mark
	 * GetChunksIFDv2Only selects by (the placeholder takes 0).
	 */
	ListV2ChunkID("SELECT c.id FROM chunk c INNER JOIN blockFile b ON b.id = c.block_id WHERE b.block_encrypt = ?"),
	/**
	 * IDs of the V2 shared-block files, the (pseudo-)bundle chunks GetSharedBlockFilesAsChunksFromFileTable
	 * reads as chunks: files placed in a block (block_start at or past the placeholder, 0) with no V3 data.
	 */
	ListV2BundleChunkID("SELECT f.id FROM file f WHERE f.block_start >= ? AND f.data_id IS NULL"),
	// IFD checking
	GetJobAttributes("SELECT backup_by_job,permission FROM file INNER JOIN permission ON file.permission_id = permission.id INNER JOIN dirPath ON file.parent_id = dirPath.id WHERE dirPath.path = '' AND file.name = '$JOB_ATTRIBUTES'"),
	/** The stored job attributes text (the $JOB_ATTRIBUTES entry's permission) equal to the given text. */
	FindJobAttributesByPermission("SELECT permission FROM file INNER JOIN permission ON file.permission_id = permission.id INNER JOIN dirPath ON file.parent_id = dirPath.id WHERE dirPath.path = '' AND file.name = '$JOB_ATTRIBUTES' AND permission.permission = ? LIMIT 1"),
	/** Removes the $JOB_ATTRIBUTES entries whose permission text equals the given text (counterpart of FindJobAttributesByPermission). */
	RemoveJobAttributesByPermission("DELETE FROM file WHERE name = '$JOB_ATTRIBUTES' AND parent_id IN (SELECT id FROM dirPath WHERE path = '') AND permission_id IN (SELECT id FROM permission WHERE permission = ?)"),
	// Named longs and named ranges: small keyed lists kept in the index, the list name being a value
	CreateNamedLongTable("CREATE TABLE IF NOT EXISTS namedLong (name TEXT NOT NULL, value INTEGER NOT NULL)"),
	/**
	 * No unique constraint exists on either table, so the same name and value, or the same range,
	 * can be stored more than once.
	 */
	CreateNamedRangeTable("CREATE TABLE IF NOT EXISTS namedRange (name TEXT NOT NULL, start INTEGER NOT NULL, end INTEGER NOT NULL)"),
	InsertNamedLong("INSERT INTO namedLong (name, value) VALUES (?, ?)"),
	/**
	 * Values of one name in ascending order. An unknown name yields no rows.
	 */
	ListNamedLongs("SELECT value FROM namedLong WHERE name = ? ORDER BY value"),
	/**
	 * Deletes every copy of the pair, since duplicates are allowed.
	 */
	DeleteNamedLong("DELETE FROM namedLong WHERE name = ? AND value = ?"),
	DeleteNamedLongs("DELETE FROM namedLong WHERE name = ?"),
	InsertNamedRange("INSERT INTO namedRange (name, start, end) VALUES (?, ?, ?)"),
	/**
	 * Removes only ranges lying entirely inside the bound start and end. With bounds 10 to 20,
	 * range 12 to 18 goes, while 5 to 15 stays.
	 */
	DeleteNamedRangesWithin("DELETE FROM namedRange WHERE name = ? AND start >= ? AND end <= ?"),
	DeleteNamedRanges("DELETE FROM namedRange WHERE name = ?"),
	// Directory upkeep by dir row id
	UpdateDirLastModified("UPDATE dir SET last_modified = ? WHERE id = ?"),
	/**
	 * Gives a dir row's name and its parent path, so the dir can be rebuilt as a path.
	 */
	GetDirNameAndParentPath("SELECT dir.name, dirPath.path FROM dir INNER JOIN dirPath ON dirPath.id = dir.parent_id WHERE dir.id = ?"),
	/**
	 * Six binds: path, job, job for files, then the same three for dirs. The point-in-time rule is
	 * the one ListFileIDsPIT and ListDirIDsPIT use, and the two counts are added together.
	 */
	CountEntriesInDirPath("SELECT (SELECT COUNT(*) FROM file INNER JOIN dirPath ON dirPath.id = file.parent_id WHERE dirPath.path = ? AND file.backup_by_job <= ? AND (file.backup_in_job = 0 OR file.backup_in_job > ?))"
			+ " + (SELECT COUNT(*) FROM dir INNER JOIN dirPath ON dirPath.id = dir.parent_id WHERE dirPath.path = ? AND dir.backup_by_job <= ? AND (dir.backup_in_job = 0 OR dir.backup_in_job > ?))"),
	/**
	 * Deletes the backupJob row of one job only. Its file and dir rows are not touched.
	 */
	DeleteBackupJob("DELETE FROM backupJob WHERE backup_by_job = ?"),
	/**
	 * Merges distinct backup_by_job values above the threshold with distinct nonzero backup_in_job
	 * values. UNION also removes duplicates between the two sets.
	 */
	GetJobsFromFileTable("SELECT DISTINCT backup_by_job FROM file WHERE backup_by_job > 19700100999999 "
			+ "UNION SELECT DISTINCT backup_in_job FROM file WHERE backup_in_job > 0"),
	/**
	 * Migration links where the V2 and V3 names differ, the V2 file is v6-migrated without
	 * v7-format data, or the V2 file sits in the migration dummy job.
	 */
	GetInvalidIFDV3Migrations("SELECT v2v3Migrate.v3_fileID,v2v3Migrate.v2_fileID,f3.canonical_path,f3.backup_by_job,f2.canonical_path,f2.backup_by_job,f2.v6_migrated,f2.v6_data_in_v7_format,f2.in_migrate_dummy_job FROM v2v3Migrate INNER JOIN file f3 ON f3.id = v2v3Migrate.v3_fileID INNER JOIN file f2 ON f2.id = v2v3Migrate.v2_fileID WHERE NOT f2.name = f3.name OR (f2.v6_migrated = 1 AND NOT f2.v6_data_in_v7_format = 1) OR f2.in_migrate_dummy_job = 1"),
	// GWS conversation information
	ListGwsChatMessagesWithSizeLimitByPointInTime(BlockDB.dirNameRangeInJobDescQuery),
	/**
	 * Google Workspace chat listings, with and without a job bound, use BlockDB's descending
	 * name-range queries. Shared contents are built by a class in createStatement.
	 */
	ListGwsChatMessagesWithSizeLimit(BlockDB.dirNameRangeDescQuery),
	ListGwsChatSharedContents(null);

	/**
	 * The SQL text, null for every constant handled by a dedicated branch of createStatement.
	 */
	String sSQL;
	/**
	 * Passed to the generic statement classes. Only InsertDirPath and InsertPermission set it.
	 */
	boolean bReturnGeneratedKeys;
	/**
	 * True only for constants whose text holds %CUSTOM_SCHEMA%. It selects CustomSchemaStatement
	 * in createStatement.
	 */
	boolean bCustomSchema;

    /**
     * Default form: no generated keys, no custom schema.
     */
    BlockDB$SQLStatement(String sql) {
		this(sql, false);
	}

    /**
     * Used by InsertDirPath and InsertPermission to request generated keys, with the custom schema
     * left off.
     */
    BlockDB$SQLStatement(String sql, boolean returnGeneratedKeys) {
		this(sql, returnGeneratedKeys, false);
	}

    /**
     * Stores the three values unchanged. Text containing %CUSTOM_SCHEMA% must pass true as the
     * last argument to reach CustomSchemaStatement.
     */
    BlockDB$SQLStatement(String sSQL, boolean bReturnGeneratedKeys, boolean bCustomSchema) {
		this.sSQL = sSQL;
		this.bReturnGeneratedKeys = bReturnGeneratedKeys;
		this.bCustomSchema = bCustomSchema;
	}

	/**
	 * Builds a fresh statement object on each call. Null-SQL constants are matched here by
	 * identity, one branch each. Any other constant falls through to the generic classes with its
	 * stored text.
	 */
	StatementCache createStatement()
	{
		// Each of the 24 constants declared with null SQL has a branch in this chain. A new
		// null-SQL constant needs a branch too, or it would reach a generic class with null text.
		if (this == GetItemDir)
			return new ItemDirStatement();
		else if (this == GetItemFile)
			return new GetFileItemStatement();
		else if (this == UpdateFile)
			return new UpdateFileStatementCache();
		else if (this == UpdateFileAttributes)
			return new UpdateFileAttributesStatementCache();
		else if (this == GetAllFromDirTable)
			return new GetAllFromDirTableStatement();
		else if (this == GetAllFromFileTable)
			return new GetAllFromFileTableStatement();
		else if (this == GetIFDv3ChunkBlockFilesByPath)
			return new ChunkBlockFilesByPathStatement();
		else if (this == GetIFDv3SharedBlockFilesByPath)
			return new SharedBlockFilesByPathStatement();
		else if (this == GetV2SharedBlockFilesByBlockFileInfo)
			return new GetIFDv2SharedBlockFilesByBlockFileInfoStatement();
		else if (this == GetIFDv3ChunkBlockFilesByBlockID)
			return new GetIFDv3ChunkBlockFilesByBlockIDStatement();
		else if (this == GetIFDv3SharedBlockFilesByBlockID)
			return new SharedBlockFilesByBlockIdStatement();
		else if (this == CreateRestoredBlockTable)
			return new CreateRestoredBlockStatement();
		else if (this == InsertRestoredBlock)
			return new InsertRestoredBlockStatement();
		else if (this == ClearRestoredBlockTable)
			return new ClearRestoredBlockStatement();
		else if (this == GetRestoredBlock)
			return new GetRestoredBlockStatement();
		else if (this == DropRestoredBlockTable)
			return new DropRestoredBlockStatement();
		else if (this == GetBackupFilesWithIFDv3DataByID)
			return new GetBackupFilesWithIFDv3DataByIDStatement();
		else if (this == UpdateChunkRestoreDrillStatus)
			return new UpdateChunkRestoreDrillStatusStatement();
		else if (this == UpdateFileRestoreDrillStatus)
			return new UpdateFileRestoreDrillStatusStatementCache();
		else if (this == ListRestoreDrillV3Files)
			return new ListRestoreDrillV3FilesStatement();
		else if (this == ListRestoreDrillV2Data)
			return new ListRestoreDrillV2DataStatement();
		else if (this == ListRestoreDrillV3Data)
			return new ListRestoreDrillV3DataStatement();
		else if (this == GetBackupFileInfo)
			return new GetBackupFileInfoStatement();
		else if (this == ListGwsChatSharedContents)
			return new ListGwsChatSharedContentsStatement();		
		else {
			// The generic path: the custom-schema flag picks the class, and the generated-keys
			// flag is passed on unchanged.
			if (bCustomSchema)
				return new CustomSchemaStatement(sSQL, bReturnGeneratedKeys);
			else
				return new FixedSqlStatement(sSQL, bReturnGeneratedKeys);
		}

	}
}
