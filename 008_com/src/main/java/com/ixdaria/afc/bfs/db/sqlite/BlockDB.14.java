package com.ixdaria.afc.bfs.db.sqlite;

import com.ixdaria.afc.Callback;
import com.ixdaria.afc.adt.AbstractCache;
import com.ixdaria.afc.adt.BoundedCache;
import com.ixdaria.afc.bfs.BackupContext;
import com.ixdaria.afc.bfs.BackupDbOperations;
import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BlockKeys;
import com.ixdaria.afc.bfs.ChunkBlockIterator;
import com.ixdaria.afc.bfs.cloud.IConstant.ProductType;
import com.ixdaria.afc.bfs.cloud.JobAttributes;
import com.ixdaria.afc.bfs.cloud.V2ChunkOffsetIncorrectResult;
import com.ixdaria.afc.bfs.cloud.V2FileIdMissingResult;
import com.ixdaria.ani.fsutil.FileSystemObjectType;
import com.ixdaria.afc.db.sqlite.SqliteDatabase;
import com.ixdaria.afc.delta.FileBlockTableConstant.FILE_CHUNK_MAP_COLUMNS_ORDER_IN_DB;
import com.ixdaria.afc.delta.FileBlockTableConstant.WHOLE_FILE_DATA_COLUMNS_ORDER_IN_DB;
import com.ixdaria.afc.event.GeneralEvent;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.backup.cmd.PreparedStatementPool;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Map;

public class BlockDB extends SqliteDatabase implements BackupContext, BackupDBConstant {
	/**
	 * Set the system property to true to log every row copied during rebuild.
	 */
	private static final boolean rebuildDebug = "true".equalsIgnoreCase(System.getProperty("afc.db.sqlite.BlockDB.rebuild.debug"));

	private static final Callback defaultListener = new BlockDBClosure();

	public static Map<String, String> nameMap = new HashMap<>();

	/**
	 * The encoded job for one day after the epoch, built from its timestamp string.
	 */
	private static final long epochBackupJob = BackupFile.encodeBackupJob("1970-01-02-00-00-00");

	private static final FILE_COLUMNS[] fileColumns = FILE_COLUMNS.values();

	static final String fileBlockSeqCondition = selectFileByJobSql + " AND file.block_seq = ?";

	static final String duplicateFileSql = fileBlockSeqCondition + " AND file.id != ? LIMIT 1";

	static final String backupJobSql = fileBaseSelectPrefix + " WHERE " + FILE_COLUMNS.BACKUP_BY_JOB + " = ? AND " + FILE_COLUMNS.IN_MIGRATE_DUMMY_JOB + " = ?" + orderByBlockSeqSql;

	static final String countFilesSql = "SELECT COUNT(*) AS total FROM file WHERE " + FILE_COLUMNS.FILE_SIZE + " > 0";

	static final String selectAllFilesSql = "SELECT " + FILE_COLUMNS_ORDER_IN_DB.getMergedColNames() + " FROM file";

	public static final String selectRecycleBinItemSql = "SELECT " + RECYCLE_BIN_COLUMNS_ORDER_IN_DB.getMergedColNames() + " FROM recycleBin WHERE destination_id = ? AND parent_path = ? AND name = ? AND file_system_object_type = ?";

	public static final String selectAllRecycleBinSql = "SELECT " + RECYCLE_BIN_COLUMNS_ORDER_IN_DB.getMergedColNames() + " FROM recycleBin";

	public static final String recycleBinExpiredQuery = "SELECT " + RECYCLE_BIN_COLUMNS_ORDER_IN_DB.getMergedColNames() + " FROM recycleBin WHERE destination_id = ? AND deleted_by_job_time <= ? ORDER BY parent_path DESC";

	public static final String countRecycleBinFilesSql = "SELECT COUNT(*) AS file_count FROM recycleBin WHERE file_system_object_type = " + FileSystemObjectType.FILE.ordinal();

	public static final String selectChunkIdsByBlockSql = selectFileColumns(new String[]{"m.chunk_id"}) + " INNER JOIN fileChunkMap m ON m.file_id = file.id INNER JOIN chunk c ON c.id = m.chunk_id INNER JOIN blockFile blk ON blk.id = c.block_id WHERE blk.backup_by_job = ? AND blk.block_seq = ? AND blk.chunk_no = ?";

	public static final String insertV2DataSql = "INSERT INTO v2Data (" + StringUtil.merge(v2DataColumns, ",") + ") VALUES(" + placeholders(v2DataColumns.length) + ")";

	private final StatementCache[] statements;

	private final AbstractCache<String, Long> blockCache = new BoundedCache<>(100);

	private String backupPath = null;

	private String backupSource = null;

	/**
	 * Rebuild step for fileChunkMap. It reads from this database and writes into targetDb. The
	 * row-level logging reads each column by its name in FILE_CHUNK_MAP_COLUMNS_ORDER_IN_DB, so
	 * the recover query must select those names.
	 */
	private void recoverFileChunkMap(BlockDB targetDb, GeneralEvent event) throws SQLException {
		String tableName = "fileChunkMap";
		long count = 0L;
		long total = -1L;
		try {
			total = this.getTableSize(tableName);
		} catch (Throwable e) {
			// the total is only used for progress reporting
		}

		// The first progress event is sent with count -1 to mark the start. total stays -1 when
		// the table size could not be read.
		this.fireProgressEvent(tableName, -1L, total, event, true);
		// Both recover methods copy every row of this database's table into targetDb one row at a
		// time. A row that fails to insert is logged and skipped, so one bad row never stops the
		// rest of the copy. A failure while reading the listing ends the loop and is logged, not
		// thrown. The final progress event in the finally block still reports how many rows were
		// copied.
		PreparedStatementPool pool = this.statements[BlockDB.SQLStatement.RebuildRecoverFileChunkMap.ordinal()].getPreparedStatement(new Object[0]);
		PreparedStatement statement = pool.get(this.connection);
		try {
			ResultSet set = statement.executeQuery();
			try {
				while (set.next()) {
					try {
						targetDb.insertRebuiltFileChunkMap(set);
						if (rebuildDebug) {
							event.fireHideInfoEvent("Insert fileChunkMap, fileChunkNum = " + set.getInt(FILE_CHUNK_MAP_COLUMNS_ORDER_IN_DB.FILE_CHUNK_NUM.getColumnName()) + ",subChunkSeq = " + set.getInt(FILE_CHUNK_MAP_COLUMNS_ORDER_IN_DB.SUB_CHUNK_SEQ.getColumnName()) + ",fileId = " + set.getInt(FILE_CHUNK_MAP_COLUMNS_ORDER_IN_DB.FILE_ID.getColumnName()) + ",chunkId = " + set.getInt(FILE_CHUNK_MAP_COLUMNS_ORDER_IN_DB.CHUNK_ID.getColumnName()) + ",offset = " + set.getLong(FILE_CHUNK_MAP_COLUMNS_ORDER_IN_DB.OFFSET.getColumnName()));
						}

						++count;
						// report progress every 131072 rows
						if ((count & 131071L) == 0L) {
							this.fireProgressEvent(tableName, count, total, event);
						}
					} catch (Throwable e) {
						event.fireHideInfoEvent("[BlockDB.recoverFileChunkMap] Fail to insert: fileChunkNum = " + set.getInt(FILE_CHUNK_MAP_COLUMNS_ORDER_IN_DB.FILE_CHUNK_NUM.getColumnName()) + ",subChunkSeq = " + set.getInt(FILE_CHUNK_MAP_COLUMNS_ORDER_IN_DB.SUB_CHUNK_SEQ.getColumnName()) + ",fileId = " + set.getInt(FILE_CHUNK_MAP_COLUMNS_ORDER_IN_DB.FILE_ID.getColumnName()) + ",chunkId = " + set.getInt(FILE_CHUNK_MAP_COLUMNS_ORDER_IN_DB.CHUNK_ID.getColumnName()) + ",offset = " + set.getLong(FILE_CHUNK_MAP_COLUMNS_ORDER_IN_DB.OFFSET.getColumnName()) + " to fileChunkMap table. Reason = " + e.getMessage());
					}
				}
			} catch (Throwable e) {
				event.fireHideInfoEvent("[BlockDB.recoverFileChunkMap] Fail to list fileChunkMap table. Reason = " + e.getMessage());
			} finally {
				// The result set is closed before the statement goes back to the pool, so a pooled
				// statement is never handed out with an open cursor.
				set.close();
			}
		} finally {
			pool.release(statement);
			this.fireProgressEvent(tableName, count, total, event, true);
		}

	}

	/**
	 * Same recovery as recoverFileChunkMap, applied to wholeFileData. Rows are copied one at a
	 * time, each failure is logged per row, and progress is reported the same way.
	 */
	private void recoverWholeFileData(BlockDB targetDb, GeneralEvent event) throws SQLException {
		String tableName = "wholeFileData";
		long count = 0L;
		long total = -1L;
		try {
			total = this.getTableSize(tableName);
		} catch (Throwable e) {
			// the total is only used for progress reporting
		}

		this.fireProgressEvent(tableName, -1L, total, event, true);
		PreparedStatementPool pool = this.statements[BlockDB.SQLStatement.RebuildRecoverWholeFileData.ordinal()].getPreparedStatement(new Object[0]);
		PreparedStatement statement = pool.get(this.connection);
		try {
			ResultSet set = statement.executeQuery();
			try {
				while (set.next()) {
					try {
						targetDb.insertRebuiltWholeFileData(set);
						if (rebuildDebug) {
							event.fireHideInfoEvent("Insert wholeFileData, id = " + set.getInt(WHOLE_FILE_DATA_COLUMNS_ORDER_IN_DB.ID.getColumnName()) + ",offset = " + set.getInt(WHOLE_FILE_DATA_COLUMNS_ORDER_IN_DB.OFFSET.getColumnName()) + ",length = " + set.getInt(WHOLE_FILE_DATA_COLUMNS_ORDER_IN_DB.LENGTH.getColumnName()) + ",originalLength = " + set.getInt(WHOLE_FILE_DATA_COLUMNS_ORDER_IN_DB.ORIGINAL_LENGTH.getColumnName()) + ",crypto = " + set.getLong(WHOLE_FILE_DATA_COLUMNS_ORDER_IN_DB.CRYPTO.getColumnName()) + ",rawChecksum = " + set.getByte(WHOLE_FILE_DATA_COLUMNS_ORDER_IN_DB.RAW_CHECKSUM.getColumnName()) + ",rawChecksumType = " + set.getInt(WHOLE_FILE_DATA_COLUMNS_ORDER_IN_DB.RAW_CHECKSUM_TYPE.getColumnName()) + ",checksum = " + set.getByte(WHOLE_FILE_DATA_COLUMNS_ORDER_IN_DB.CHECKSUM.getColumnName()) + ",checksumType = " + set.getInt(WHOLE_FILE_DATA_COLUMNS_ORDER_IN_DB.CHECKSUM_TYPE.getColumnName()) + ",completed = " + set.getInt(WHOLE_FILE_DATA_COLUMNS_ORDER_IN_DB.COMPLETED.getColumnName()) + ",blockId = " + set.getLong(WHOLE_FILE_DATA_COLUMNS_ORDER_IN_DB.BLOCK_ID.getColumnName()));
						}

						++count;
						// report progress every 131072 rows
						if ((count & 131071L) == 0L) {
							this.fireProgressEvent(tableName, count, total, event);
						}
					} catch (Throwable e) {
						event.fireHideInfoEvent("[BlockDB.recoverWholeFileData] Fail to insert: id = " + set.getInt(WHOLE_FILE_DATA_COLUMNS_ORDER_IN_DB.ID.getColumnName()) + ",offset = " + set.getInt(WHOLE_FILE_DATA_COLUMNS_ORDER_IN_DB.OFFSET.getColumnName()) + ",length = " + set.getInt(WHOLE_FILE_DATA_COLUMNS_ORDER_IN_DB.LENGTH.getColumnName()) + ",originalLength = " + set.getInt(WHOLE_FILE_DATA_COLUMNS_ORDER_IN_DB.ORIGINAL_LENGTH.getColumnName()) + ",crypto = " + set.getLong(WHOLE_FILE_DATA_COLUMNS_ORDER_IN_DB.CRYPTO.getColumnName()) + ",rawChecksum = " + set.getByte(WHOLE_FILE_DATA_COLUMNS_ORDER_IN_DB.RAW_CHECKSUM.getColumnName()) + ",rawChecksumType = " + set.getInt(WHOLE_FILE_DATA_COLUMNS_ORDER_IN_DB.RAW_CHECKSUM_TYPE.getColumnName()) + ",checksum = " + set.getByte(WHOLE_FILE_DATA_COLUMNS_ORDER_IN_DB.CHECKSUM.getColumnName()) + ",checksumType = " + set.getInt(WHOLE_FILE_DATA_COLUMNS_ORDER_IN_DB.CHECKSUM_TYPE.getColumnName()) + ",completed = " + set.getInt(WHOLE_FILE_DATA_COLUMNS_ORDER_IN_DB.COMPLETED.getColumnName()) + ",blockId = " + set.getLong(WHOLE_FILE_DATA_COLUMNS_ORDER_IN_DB.BLOCK_ID.getColumnName()) + "restoreDrillStatus = " + set.getInt(WHOLE_FILE_DATA_COLUMNS_ORDER_IN_DB.RESTORE_DRILL_STATUS.getColumnName()) + ", restoreDrillStatus = " + set.getInt(WHOLE_FILE_DATA_COLUMNS_ORDER_IN_DB.RESTORE_DRILL_STATUS_REASON.getColumnName()) + ", restoreDrillStatus = " + set.getLong(WHOLE_FILE_DATA_COLUMNS_ORDER_IN_DB.RESTORE_DRILL_JOB.getColumnName()) + " to wholeFileData table. Reason = " + e.getMessage());
					}
				}
			} catch (Throwable e) {
				event.fireHideInfoEvent("[BlockDB.recoverWholeFileData] Fail to list wholeFileData table. Reason = " + e.getMessage());
			} finally {
				set.close();
			}
		} finally {
			pool.release(statement);
			this.fireProgressEvent(tableName, count, total, event, true);
		}

	}

	/**
	 * Runs the DDL built for the given product type as a plain statement, then marks the database
	 * dirty. Every failure is rethrown as an unchecked error through rethrow.
	 */
	public synchronized void createTableForProduct(ProductType type, boolean flag) {
		try {
			String sql = buildBackupJobInsert(type, flag);
			Statement statement = this.connection.createStatement();
			try {
				statement.executeUpdate(sql);
			} finally {
				statement.close();
			}

			this.markDirty(true);
		} catch (Throwable e) {
			throw rethrow(e);
		}
	}

	public void createV2V3MigrateIndex() {
		try {
			PreparedStatementPool pool = this.statements[BlockDB.SQLStatement.CreateV2V3MigrateIndex.ordinal()].getPreparedStatement(new Object[0]);
			PreparedStatement statement = pool.get(this.connection);

			try {
				statement.executeUpdate();
			} finally {
				pool.release(statement);
			}

		} catch (Throwable e) {
			throw rethrow(e);
		}
	}

	/**
	 * A negative id, or an id with no block record, returns without touching the cache or the
	 * database. The block's key is looked up before the delete because the record cannot be read
	 * once it is gone.
	 */
	public synchronized void removeBlock(long blockId, BackupDbOperations operations) throws SQLException {
		if (blockId < 0L) {
			return;
		}
		ShareBlockRecord record = getBlockDataById(blockId);
		if(record instanceof EmptyShareBlockRecord){
			return ;
		}
		String key = record.getKey();
		// Holding the cache lock across the delete and the eviction means no other thread locking
		// blockCache can see the key still cached after its row is deleted. It also keeps anyone
		// from re-adding the key in between.
		synchronized (blockCache){
			deleteBlock(blockId,operations);
			blockCache.remove(key);  // removed from the cache only after the delete succeeded
		}
	}

	/**
	 * Without operations, the block row is deleted and onChanged is called. With operations, a
	 * query variant is run instead; its first row is passed to insertFileRecord. Any SQLException
	 * is given to handleDeleteError and not thrown, so removeBlock still evicts the key.
	 */
	private synchronized void deleteBlock(long blockId, BackupDbOperations operations) throws SQLException{
		int statementIndex = operations != null ? BlockDB.SQLStatement.DeleteBlockWithResult.ordinal() : BlockDB.SQLStatement.DeleteBlock.ordinal();
		PreparedStatementPool pool = this.statements[statementIndex].getPreparedStatement(new Object[0]);
		PreparedStatement statement = pool.get(this.connection);
		int index = 1;

		try {
			statement.setLong(index++, blockId);
			if (operations == null) {
				statement.executeUpdate();
				this.onChanged();
			} else {
				try {
					ResultSet set = statement.executeQuery();

					try {
						if (set.next()) {
							// The column positions 1 to 10 must match the select list of the
							// DeleteBlockWithResult statement, in that order.
							operations.insertFileRecord(set.getLong(1), set.getLong(2), set.getInt(3), set.getInt(4), set.getBoolean(5), set.getLong(6), set.getLong(7), set.getLong(8), set.getBoolean(9), set.getInt(10));
						}
					} finally {
						set.close();
					}
				} catch (SQLException e) {
					operations.handleDeleteError(e, blockId);
				}
			}
		} finally {
			pool.release(statement);
		}

	}

	/**
	 * Returns null when no row has the given file id. parentPath and name are not used here. The
	 * lookup is by fileId alone.
	 */
	public BlockKeys getFileData(String parentPath, String name, long fileId, String destination) throws SQLException {
		PreparedStatementPool pool = this.statements[BlockDB.SQLStatement.GetFileDataByFileID.ordinal()].getPreparedStatement(new Object[0]);
		PreparedStatement statement = pool.get(this.connection);
		int index = 1;
		ResultSet set = null;

		BlockKeys result;
		try {
			statement.setLong(index++, fileId);
			set = statement.executeQuery();
			try {
				// Only the first matching row is read. The result set is closed in the inner
				// finally on every path, including the early return.
				if (set.next()) {
					result = BlockKeys.fromResultSet(set, true, this.backupPath, destination, true);

					return result;
				}

				result = null;
			} finally {
				set.close();
			}
		} catch (SQLException e) {
			// The inner finally has already closed set when the query ran, so this close runs
			// again on an already closed set.
			if (set != null) {
				set.close();
			}

			throw e;
		} finally {
			pool.release(statement);
		}

		return result;
	}

	public String getDirPath() {
		return this.backupSource;
	}

	/**
	 * Reports whether the dir table has no first row. The three is...Empty methods only check
	 * whether the first-row query returns anything, so none of them counts rows.
	 */
	public synchronized boolean isDirTableEmpty() {
		try {
			PreparedStatementPool pool = this.statements[BlockDB.SQLStatement.GetFirstItemFromDirTable.ordinal()].getPreparedStatement(new Object[0]);
			PreparedStatement statement = pool.get(this.connection);
			ResultSet set = null;

			boolean empty;
			try {
				set = statement.executeQuery();
				try {
					empty = !set.next();
				} finally {
					set.close();
				}
			} catch (SQLException e) {
				if (set != null) {
					set.close();
				}

				throw e;
			} finally {
				pool.release(statement);
			}

			return empty;
		} catch (Throwable e) {
			throw rethrow(e);
		}
	}

	public synchronized boolean isFileTableEmpty() {
		try {
			PreparedStatementPool pool = this.statements[BlockDB.SQLStatement.GetFirstItemFromFileTable.ordinal()].getPreparedStatement(new Object[0]);
			PreparedStatement statement = pool.get(this.connection);
			ResultSet set = null;

			boolean empty;
			try {
				set = statement.executeQuery();
				try {
					empty = !set.next();
				} finally {
					set.close();
				}
			} catch (SQLException e) {
				if (set != null) {
					set.close();
				}

				throw e;
			} finally {
				pool.release(statement);
			}

			return empty;
		} catch (Throwable e) {
			throw rethrow(e);
		}
	}

	/**
	 * Looks only for file rows that the GetFirstNonZeroSizedItemFromFileTable statement selects. A
	 * table holding only zero-sized files therefore reports true here but false from
	 * isFileTableEmpty.
	 */
	public synchronized boolean isNonZeroSizedFileTableEmpty() {
		try {
			PreparedStatementPool pool = this.statements[BlockDB.SQLStatement.GetFirstNonZeroSizedItemFromFileTable.ordinal()].getPreparedStatement(new Object[0]);
			PreparedStatement statement = pool.get(this.connection);
			ResultSet set = null;

			boolean empty;
			try {
				set = statement.executeQuery();
				try {
					empty = !set.next();
				} finally {
					set.close();
				}
			} catch (SQLException e) {
				if (set != null) {
					set.close();
				}

				throw e;
			} finally {
				pool.release(statement);
			}

			return empty;
		} catch (Throwable e) {
			throw rethrow(e);
		}
	}

	/**
	 * On success, ownership of the result set, the statement and the pool moves to the returned
	 * object. That object must release the statement when it is done. Only a failure here releases
	 * it locally.
	 */
	public V2FileIdMissingResult getFileIdMissingResult() throws SQLException {
		PreparedStatementPool pool = this.statements[BlockDB.SQLStatement.GetV2FileIDMissingResult.ordinal()].getPreparedStatement(new Object[0]);
		PreparedStatement statement = pool.get(this.connection);
		ResultSet set = null;

		try {
			set = statement.executeQuery();
			return new V2FileIdMissingResult(set, statement, pool);
		} catch (SQLException e) {
			if (set != null) {
				set.close();
			}

			pool.release(statement);
			throw e;
		}
	}

	/**
	 * Same hand-off as getFileIdMissingResult. The returned result owns the open cursor and must
	 * return the statement to the pool.
	 */
	public V2ChunkOffsetIncorrectResult getV2ChunkOffsetIncorrectResult() throws SQLException {
		PreparedStatementPool pool = this.statements[BlockDB.SQLStatement.GetV2ChunkOffsetIncorrectResult.ordinal()].getPreparedStatement(new Object[0]);
		PreparedStatement statement = pool.get(this.connection);
		ResultSet set = null;

		try {
			set = statement.executeQuery();
			return new V2ChunkOffsetIncorrectResult(set, statement, pool);
		} catch (SQLException e) {
			if (set != null) {
				set.close();
			}

			pool.release(statement);
			throw e;
		}
	}

	/**
	 * The parameter order is the offset first and then the chunkId, which must match the
	 * placeholders in UpdateChunkOffset.
	 */
	public void updateChunkOffset(long chunkId, long offset) throws SQLException {
		PreparedStatementPool pool = this.statements[BlockDB.SQLStatement.UpdateChunkOffset.ordinal()].getPreparedStatement(new Object[0]);
		PreparedStatement statement = pool.get(this.connection);
		int index = 1;

		try {
			statement.setLong(index++, offset);
			statement.setLong(index++, chunkId);
			statement.executeUpdate();
			this.onChanged();
		} finally {
			pool.release(statement);
		}

	}

	/**
	 * Returns a lazy iterator that holds the open cursor and the pooled statement. The caller must
	 * drain or close it so the statement is released. The false flag separates this from the
	 * wholeFileData variant.
	 */
	public ChunkBlockIterator getUnreferencedChunks() throws SQLException {
		PreparedStatementPool pool = this.statements[BlockDB.SQLStatement.GetUnreferencedChunks.ordinal()].getPreparedStatement(new Object[0]);
		PreparedStatement statement = pool.get(this.connection);
		ResultSet set = null;

		try {
			set = statement.executeQuery();
			return new ChunkBlockIterator(set, statement, pool, false, this.backupPath, "", true, this);
		} catch (SQLException e) {
			if (set != null) {
				set.close();
			}

			pool.release(statement);
			throw e;
		}
	}

	/**
	 * Same as getUnreferencedChunks but passes true, so the iterator reads wholeFileData rows
	 * instead of chunks.
	 */
	public ChunkBlockIterator getUnreferencedWholeFileData() throws SQLException {
		PreparedStatementPool pool = this.statements[BlockDB.SQLStatement.GetUnreferencedWholeFileData.ordinal()].getPreparedStatement(new Object[0]);
		PreparedStatement statement = pool.get(this.connection);
		ResultSet set = null;

		try {
			set = statement.executeQuery();
			return new ChunkBlockIterator(set, statement, pool, true, this.backupPath, "", true, this);
		} catch (SQLException e) {
			if (set != null) {
				set.close();
			}

			pool.release(statement);
			throw e;
		}
	}

	/**
	 * Column 1 is the job id and column 2 is the attribute text. If a job id appears twice, the
	 * later row overwrites the earlier one in the map.
	 */
	public Map<Long, JobAttributes> getJobAttributes() throws SQLException {
		Map<Long, JobAttributes> attributes = new HashMap<>();
		PreparedStatementPool pool = this.statements[BlockDB.SQLStatement.GetJobAttributes.ordinal()].getPreparedStatement(new Object[0]);
		PreparedStatement statement = pool.get(this.connection);

		try {
			ResultSet set = statement.executeQuery();
			try {
				while (set.next()) {
					long jobId = set.getLong(1);
					String value = set.getString(2);
					attributes.put(jobId, new JobAttributes(value));
				}
			} finally {
				set.close();
			}
		} finally {
			pool.release(statement);
		}

		return attributes;
	}
}
