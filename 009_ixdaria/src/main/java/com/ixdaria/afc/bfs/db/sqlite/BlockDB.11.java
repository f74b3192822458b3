package com.ixdaria.afc.bfs.db.sqlite;

import com.ixdaria.afc.ProductVersion;
import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BackupFileListing;
import com.ixdaria.afc.bfs.BackupJobEntry;
import com.ixdaria.afc.bfs.BlockStore;
import com.ixdaria.afc.bfs.cloud.IConstant.BackupJobType;
import com.ixdaria.afc.bfs.cloud.IConstant.ProductType;
import com.ixdaria.ani.fsutil.FileSystemObjectType;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant.FileType;
import com.ixdaria.afc.db.sqlite.SQLiteDatabase;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.PreparedStatementPool;
import com.ixdaria.cbs.TableSettings;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class BlockDB extends SQLiteDatabase implements BlockStore, BackupDBConstant {
    /**
     * Sets the type code of "F" on every file row whose ext_type matches one of the three FileType
     * names. The match compares text against the enum names, so renaming those constants changes
     * which rows match.
     */
    static final String updateFileTypeSql = "UPDATE file SET type = " + BackupFile.getTypeCode("F")
            + " WHERE ext_type IN ('"
            + FileType.METADATA.name() + "', '" + FileType.RAW_FILE.name() + "', '" + FileType.HISTORY_FILE.name() + "')";
    private static final long epochBackupJob = BackupFile.encodeBackupJob("1970-01-02-00-00-00");
    /**
     * Read once at class load. Only the value "true", in any case, turns it on, and an absent
     * property leaves it off.
     */
    public static final boolean fixMissingJobsWhenOpenIndex = "true".equalsIgnoreCase(System.getProperty("afc.db.sqlite.BlockDB.fixMissingJobsWhenOpenIndex"));
    public static Map<String, String> settings = new HashMap<String, String>();
    /**
     * When on, every recovered row is logged with its key columns, one log line per row.
     */
    private static final boolean rebuildDebug = "true".equalsIgnoreCase(System.getProperty("afc.db.sqlite.BlockDB.rebuild.debug"));
    final static String selectBackupJobSql = "SELECT " + BackupDBConstant.BACKUP_JOB_COLUMNS_ORDER_IN_DB.getMergedColNames() + " FROM backupJob";
    /**
     * The column list and the placeholder count both come from FILE_INSERT_COLUMNS, so they stay
     * in step. Bind values in that array's order.
     */
    static final String insertFileSql = "INSERT INTO file (" + StringUtil.merge(FILE_INSERT_COLUMNS, ",")
            + ") VALUES(" + placeholders(FILE_INSERT_COLUMNS.length) + ")";
    /**
     * Placeholders bind in this order: parent_id, backup_in_job, canonical_path, name,
     * exist_after, then the id in the WHERE clause.
     */
    final static String updateDirSql = "UPDATE dir SET parent_id = ? , backup_in_job = ? , canonical_path = ? , name = ? , exist_after = ?  WHERE "
            + DIR_COLUMNS.ID + " = ? ";
    private final StatementTemplate[] statements;
    private String backupJobKey = null;
    public static final String selectAllRecycleBinSql = "SELECT " + BackupDBConstant.RECYCLE_BIN_COLUMNS_ORDER_IN_DB.getMergedColNames() + " FROM recycleBin";
    /**
     * Parameters are destination_id and an inclusive upper bound on deleted_by_job_time. Sorting
     * parent_path descending puts a path ahead of any shorter path it extends, so "a/b" comes
     * before "a".
     */
    public static final String recycleBinByDestinationQuery = "SELECT " + BackupDBConstant.RECYCLE_BIN_COLUMNS_ORDER_IN_DB.getMergedColNames()
            + " FROM recycleBin WHERE destination_id = ? AND deleted_by_job_time <= ? ORDER BY parent_path DESC";
    public static final String selectRecycleBinSql = "SELECT " + BackupDBConstant.RECYCLE_BIN_COLUMNS_ORDER_IN_DB.getMergedColNames()
            + " FROM recycleBin WHERE destination_id = ? AND parent_path = ? AND name = ? AND file_system_object_type = ?";
    /**
     * Joins file through wholeFileData to blockFile, so only files whose data sits in the given
     * block come back. Parameters are the block's backup_by_job, block_seq and chunk_no, in that
     * order.
     */
    public static final String selectFileByBlockSql = buildDistinctFileQuery(new String[]{"NULL"})
            + " INNER JOIN wholeFileData d ON d.id = file.data_id INNER JOIN blockFile blk ON blk.id = d.block_id WHERE blk.backup_by_job = ? AND blk.block_seq = ? AND blk.chunk_no = ?";
    /**
     * Counts only recycle bin rows whose type equals the ordinal of FileSystemObjectType.FILE, so
     * reordering that enum changes the result.
     */
    public static final String countRecycleBinFilesSql = "SELECT COUNT(*) AS file_count FROM recycleBin WHERE file_system_object_type = " + FileSystemObjectType.FILE.ordinal();

    /**
     * Returns the first column of the first row as it is, and a SQL NULL there reads as 0 under
     * JDBC. fromFileAndBlock matters only when no row comes back: false gives -1, and true
     * recomputes the value from the file and block tables.
     */
    public int getMaxBlockSequence(long fileId, boolean fromFileAndBlock) throws SQLException {
        PreparedStatementPool pool = statements[SQLStatement.GetMaxBlockSequence.ordinal()].createPool();
        PreparedStatement ps = pool.borrow(connection);
        int idx = 1;
        try {
            ps.setLong(idx++, fileId);
            ResultSet rs = ps.executeQuery();
            try {
                if (rs.next()) {
                    return rs.getInt(1);
                }
            } finally {
                rs.close();
            }
        } finally {
            pool.release(ps);
        }
        if (!fromFileAndBlock)
            return -1;
        return getMaxBlockSequenceFromFileAndBlock(fileId);
    }

    /**
     * The statement takes fileId in two placeholders. Returns -1 when no row comes back. A value
     * of 0 or more is also passed to ensureMaxBlockSequence so it can be written back.
     */
    public int getMaxBlockSequenceFromFileAndBlock(long fileId) throws SQLException {
        int maxSequence = -1;
        PreparedStatementPool pool = statements[SQLStatement.GetMaxBlockSequenceFromFileAndBlockTable.ordinal()].createPool();
        PreparedStatement ps = pool.borrow(connection);
        int idx = 1;
        try {
            ps.setLong(idx++, fileId);
            ps.setLong(idx++, fileId);
            ResultSet rs = ps.executeQuery();
            try {
                if (rs.next()) {
                    maxSequence = rs.getInt(1);
                }
            } finally {
                rs.close();
            }
        } finally {
            pool.release(ps);
        }
        if (maxSequence >= 0) {
            ensureMaxBlockSequence(fileId, maxSequence);
        }
        return maxSequence;
    }

    /**
     * Bind order follows the statement: the new maximum first, then the file id.
     */
    public void updateMaxBlockSequence(long fileId, int maxBlockSequence) throws SQLException {
        PreparedStatementPool pool = statements[SQLStatement.UpdateMaxBlockSequence.ordinal()].createPool();
        PreparedStatement ps = pool.borrow(connection);
        int idx = 1;
        try {
            ps.setInt(idx++, maxBlockSequence);
            ps.setLong(idx++, fileId);
            ps.executeUpdate();
        } finally {
            pool.release(ps);
        }
    }

    /**
     * Synchronized so the count check and the update do not interleave with other synchronized
     * methods on this instance. Negative values are ignored. The write happens only when the file
     * count is below the value: count 3 with sequence 5 writes 5, while count 5 with sequence 5
     * writes nothing.
     */
    public synchronized void ensureMaxBlockSequence(long fileId, int maxBlockSequence) throws SQLException {
        if (maxBlockSequence < 0)
            return;
        int fileCount = getFileCount(fileId);
        if (fileCount < maxBlockSequence) {
            updateMaxBlockSequence(fileId, maxBlockSequence);
        }
    }

    /**
     * A null jobType selects every job. Otherwise the type code is the only parameter. Columns 1
     * to 3 map by position onto the BackupJobEntry constructor.
     */
    public List<BackupJobEntry> listExistingJobs(BackupJobType jobType) throws SQLException {
        LinkedList<BackupJobEntry> list = new LinkedList<BackupJobEntry>();
        int stmtIdx = (jobType == null ? SQLStatement.GetExistingJobs : SQLStatement.GetExistingJobsByType).ordinal();
        PreparedStatementPool pool = statements[stmtIdx].createPool();
        PreparedStatement ps = pool.borrow(connection);
        try {
            int idx = 1;
            if (jobType != null)
                ps.setInt(idx++, jobType.getType());
            ResultSet rs = ps.executeQuery();
            while (rs.next()) {
                list.add(new BackupJobEntry(rs.getLong(1), rs.getLong(2), rs.getInt(3)));
            }
        } finally {
            pool.release(ps);
        }
        return list;
    }

    /**
     * Returns -1 both when no row matches and when reading the deleted_by_job column fails. A
     * failure while running the query still throws.
     */
    public long getDeletedByJob(long backupByJob) throws SQLException {
        PreparedStatementPool pool = statements[SQLStatement.GetDeletedByJob.ordinal()].createPool();
        PreparedStatement ps = pool.borrow(connection);
        try {
            int idx = 1;
            ps.setLong(idx++, backupByJob);
            ResultSet rs = ps.executeQuery();
            try {
                if (rs.next()) {
                    return rs.getLong("deleted_by_job");
                }
                return -1;
            } catch (Exception e) {
                return -1;
            } finally {
                rs.close();
            }
        } finally {
            pool.release(ps);
        }
    }

    /**
     * The second and third columns get -1, as an int and as a long. jobType, productType and
     * version are dereferenced and must not be null. The job reload runs only after a successful
     * insert, because an exception skips reloadBackupJobs.
     */
    public synchronized void insertDeletedByJob(long job, BackupJobType jobType, ProductType productType, ProductVersion version) throws SQLException {
        PreparedStatementPool pool = statements[SQLStatement.InsertDeletedByJob.ordinal()].createPool();
        PreparedStatement ps = pool.borrow(connection);
        try {
            int idx = 1;
            ps.setLong(idx++, job);
            ps.setInt(idx++, -1);
            ps.setLong(idx++, -1);
            ps.setInt(idx++, jobType.getType());
            ps.setInt(idx++, productType.getType());
            ps.setString(idx++, version.getFullVersion());
            ps.executeUpdate();
        } finally {
            pool.release(ps);
        }
        reloadBackupJobs();
    }

    /**
     * fromJob binds the first placeholder and toJob the second.
     */
    public void updateDeletedByJob(long fromJob, long toJob) throws SQLException {
        PreparedStatementPool pool = statements[SQLStatement.UpdateDeletedByJob.ordinal()].createPool();
        PreparedStatement ps = pool.borrow(connection);
        try {
            int idx = 1;
            ps.setLong(idx++, fromJob);
            ps.setLong(idx++, toJob);
            ps.executeUpdate();
        } finally {
            pool.release(ps);
        }
        reloadBackupJobs();
    }

    /**
     * Parameters bind in the reverse of the argument list, toJob first and then fromJob. Keep this
     * order if the statement changes.
     */
    public synchronized void insertV2V3Migrate(long fromJob, long toJob) throws SQLException {
        PreparedStatementPool pool = statements[SQLStatement.InsertV2V3MigrateTable.ordinal()].createPool();
        PreparedStatement ps = pool.borrow(connection);
        try {
            int idx = 1;
            ps.setLong(idx++, toJob);
            ps.setLong(idx++, fromJob);
            ps.executeUpdate();
        } finally {
            pool.release(ps);
        }
        reloadBackupJobs();
    }

    /**
     * Unlike the insert, this does not reload the backup jobs.
     */
    public void deleteFromV2V3Migrate(long toJob) throws SQLException {
        PreparedStatementPool pool = statements[SQLStatement.DeleteFromV2V3MigrateTable.ordinal()].createPool();
        PreparedStatement ps = pool.borrow(connection);
        int idx = 1;
        try {
            ps.setLong(idx++, toJob);
            ps.executeUpdate();
        } finally {
            pool.release(ps);
        }
    }

    /**
     * Returns -1 when no row matches or when reading the first column fails.
     */
    public long getIFDv2Reference(long backupByJob) throws SQLException {
        PreparedStatementPool pool = statements[SQLStatement.GetIFDv2Reference.ordinal()].createPool();
        PreparedStatement ps = pool.borrow(connection);
        int idx = 1;
        try {
            ps.setLong(idx++, backupByJob);
            ResultSet rs = ps.executeQuery();
            try {
                if (rs.next()) {
                    return rs.getLong(1);
                }
                return -1;
            } catch (Exception e) {
                return -1;
            } finally {
                rs.close();
            }
        } finally {
            pool.release(ps);
        }
    }

    /**
     * On success the statement is not released here. It goes to the returned listing along with
     * its pool and result set. It returns to the pool in this method only when running the query
     * throws. backupJobKey starts as null.
     */
    public BackupFileListing getIFDv2Entry(long ifdId) throws SQLException {
        PreparedStatementPool pool = statements[SQLStatement.GetIFDv2Entry.ordinal()].createPool();
        PreparedStatement ps = pool.borrow(connection);
        int idx = 1;
        try {
            ps.setLong(idx++, ifdId);
            ResultSet rs = ps.executeQuery();
            return new BackupFileListing(rs, ps, pool, backupJobKey);
        } catch (SQLException se) {
            pool.release(ps);
            throw se;
        }
    }

    /**
     * Rows are read through this instance's statements and connection but written into db, so this
     * database is the source and db is the target. The steps run in a fixed order, and each helper
     * named before or after dir, file or advRetRunRecord gets its place from that name, so keep
     * those positions when adding steps.
     */
    public synchronized void recoverAllTables(BlockDB db, TableSettings tableSettings) throws SQLException {
        recoverInfoTable(db, tableSettings);
        recoverDirPathTable(db, tableSettings);
        recoverPermissionTable(db, tableSettings);
        recoverDirTable(db, tableSettings);
        recoverTableAfterDir(db, tableSettings);
        recoverTableBeforeFile(db, tableSettings);
        recoverFileTable(db, tableSettings);
        recoverTableAfterFile(db, tableSettings);
        recoverTableBeforeAdvRetRunRecord(db, tableSettings);
        recoverAdvRetRunRecordTable(db, tableSettings);
        recoverTableAfterAdvRetRunRecord(db, tableSettings);
        recoverNextTableAfterAdvRetRunRecord(db, tableSettings);
        recoverLastTable(db, tableSettings);
    }

    /**
     * Only the info table is dropped and recreated in db before copying. The other recover methods
     * shown insert into whatever table db already holds. The row estimate stays -1 when the size
     * lookup fails, and the first progress report passes -1 as the row count before any row is
     * read.
     */
    private void recoverInfoTable(BlockDB db, TableSettings tableSettings) throws SQLException {
        String tableName = "info";
        db.dropTable(tableName);
        db.createInfoTable();
        long rowCount = 0;
        long rowEstimate = -1;
        try {
            rowEstimate = getTableSize(tableName);
        } catch (Throwable t3) {
        }
        reportRebuildProgress(tableName, -1, rowEstimate, tableSettings, true);
        PreparedStatementPool pool = statements[SQLStatement.RebuildRecoverInfo.ordinal()].createPool();
        PreparedStatement ps = pool.borrow(connection);
        try {
            ResultSet rs = ps.executeQuery();
            try {
                while (rs.next()) {
                    try {
                        db.insertInfo(rs);
                        if (rebuildDebug)
                            tableSettings.log("Insert info, key = " + rs.getString(1) + ", value = " + rs.getString(2));
                        // report progress once every 131072 rows
                        if (((++rowCount) & 131071) == 0)
                            reportRebuildProgress(tableName, rowCount, rowEstimate, tableSettings);
                    } catch (Throwable t2) {
                        // If reading the row for this message throws, the error reaches the outer
                        // catch and ends the copy of this table without being rethrown.
                        tableSettings.log("[BlockDB.recoverInfo] Fail to insert: key = " + rs.getString(1) + ", value = " + rs.getString(2)
                                 + " to info table. Reason = " + t2.getMessage());
                    }
                }
            } catch (Throwable t) {
                // A failure while iterating is logged, not thrown, so the rebuild moves on to the
                // next table with whatever rows were already copied.
                tableSettings.log("[BlockDB.recoverInfo] Fail to list info table. Reason = " + t.getMessage());
            } finally {
                rs.close();
            }
        } finally {
            pool.release(ps);
            // This runs in finally, so a closing progress report with the final count is sent even
            // when the query itself fails.
            reportRebuildProgress(tableName, rowCount, rowEstimate, tableSettings, true);
        }
    }

    private void recoverPermissionTable(BlockDB db, TableSettings tableSettings) throws SQLException {
        String tableName = "permission";
        long rowCount = 0;
        long rowEstimate = -1;
        try {
            rowEstimate = getTableSize(tableName);
        } catch (Throwable t3) {
        }
        reportRebuildProgress(tableName, -1, rowEstimate, tableSettings, true);
        PreparedStatementPool pool = statements[SQLStatement.RebuildRecoverPermission.ordinal()].createPool();
        PreparedStatement ps = pool.borrow(connection);
        try {
            ResultSet rs = ps.executeQuery();
            try {
                while (rs.next()) {
                    try {
                        db.insertPermission(rs);
                        if (rebuildDebug)
                            tableSettings.log("Insert permission, id = " + rs.getString(1) + ", permission = " + rs.getString(2));
                        // 131071 is 2^17 - 1, so the masked count is zero at rows 131072, 262144
                        // and so on. The count only goes up after a successful insert, so failed
                        // rows are never counted.
                        if (((++rowCount) & 131071) == 0)
                            reportRebuildProgress(tableName, rowCount, rowEstimate, tableSettings);
                    } catch (Throwable t2) {
                        tableSettings.log("[BlockDB.recoverPermission] Fail to insert: id = " + rs.getString(1) + ", permission = "
                                    + rs.getString(2) + " to permission table. Reason = " + t2.getMessage());
                    }
                }
            } catch (Throwable t) {
                tableSettings.log("[BlockDB.recoverPermission] Fail to list permission table. Reason = " + t.getMessage());
            } finally {
                rs.close();
            }
        } finally {
            pool.release(ps);
            reportRebuildProgress(tableName, rowCount, rowEstimate, tableSettings, true);
        }
    }

    private void recoverDirPathTable(BlockDB db, TableSettings tableSettings) throws SQLException {
        String tableName = "dirPath";
        long rowCount = 0;
        long rowEstimate = -1;
        try {
            rowEstimate = getTableSize(tableName);
        } catch (Throwable t3) {
        }
        reportRebuildProgress(tableName, -1, rowEstimate, tableSettings, true);
        PreparedStatementPool pool = statements[SQLStatement.RebuildRecoverDirPath.ordinal()].createPool();
        PreparedStatement ps = pool.borrow(connection);
        try {
            ResultSet rs = ps.executeQuery();
            try {
                while (rs.next()) {
                    try {
                        db.insertDirPath(rs);
                        if (rebuildDebug)
                            tableSettings.log("Insert dirPath, id = " + rs.getString(1) + ", path = " + rs.getString(2));
                        if (((++rowCount) & 131071) == 0)
                            reportRebuildProgress(tableName, rowCount, rowEstimate, tableSettings);
                    } catch (Throwable t2) {
                        tableSettings.log("[BlockDB.recoverDirPath] Fail to insert: id = " + rs.getString(1) + ", path = " + rs.getString(2)
                                + " to dirPath table. Reason = " + t2.getMessage());
                    }
                }
            } catch (Throwable t) {
                tableSettings.log("[BlockDB.recoverDirPath] Fail to list dirPath table. Reason = " + t.getMessage());
            } finally {
                rs.close();
            }
        } finally {
            pool.release(ps);
            reportRebuildProgress(tableName, rowCount, rowEstimate, tableSettings, true);
        }
    }

    private void recoverDirTable(BlockDB db, TableSettings tableSettings) throws SQLException {
        String tableName = "dir";
        long rowCount = 0;
        long rowEstimate = -1;
        try {
            rowEstimate = getTableSize(tableName);
        } catch (Throwable t3) {
        }
        reportRebuildProgress(tableName, -1, rowEstimate, tableSettings, true);
        PreparedStatementPool pool = statements[SQLStatement.RebuildRecoverDir.ordinal()].createPool();
        PreparedStatement ps = pool.borrow(connection);
        try {
			ResultSet rs = ps.executeQuery();
			try {
				while (rs.next()) {
					try {
						db.insertDir(rs);
						if (rebuildDebug) {
							// Dir and file rows are logged by column name from the ordered column
							// enums, not by position.
							tableSettings.log("Insert dir, id = " + rs.getInt(DIR_COLUMNS_ORDER_IN_DB.ID.getColumnName()) + ",name = "
									+ rs.getString(DIR_COLUMNS_ORDER_IN_DB.NAME.getColumnName()) + ",byJob = "
									+ rs.getString(DIR_COLUMNS_ORDER_IN_DB.BACKUP_BY_JOB.getColumnName()) + ",inJob = "
									+ rs.getString(DIR_COLUMNS_ORDER_IN_DB.BACKUP_IN_JOB.getColumnName()));
						}
						if (((++rowCount) & 131071) == 0)
							reportRebuildProgress(tableName, rowCount, rowEstimate, tableSettings);
					} catch (Throwable t2) {
						tableSettings.log("[BlockDB.recoverDir] Fail to insert: id = " + rs.getInt(DIR_COLUMNS_ORDER_IN_DB.ID.getColumnName()) + ",name = "
								+ rs.getString(DIR_COLUMNS_ORDER_IN_DB.NAME.getColumnName()) + ",byJob = "
								+ rs.getString(DIR_COLUMNS_ORDER_IN_DB.BACKUP_BY_JOB.getColumnName()) + ",inJob = "
								+ rs.getString(DIR_COLUMNS_ORDER_IN_DB.BACKUP_IN_JOB.getColumnName()) + " to dir"
								+ " table. Reason = " + t2.getMessage());
					}
				}
			} catch (Throwable t) {
				tableSettings.log(
						"[BlockDB.recoverDir] Fail to list dir table. Reason = " + t.getMessage());
			} finally {
				rs.close();
			}
		} finally {
			pool.release(ps);
			reportRebuildProgress(tableName, rowCount, rowEstimate, tableSettings, true);
		}
    }

    private void recoverFileTable(BlockDB db, TableSettings tableSettings) throws SQLException {
        String tableName = "file";
        long rowCount = 0;
        long rowEstimate = -1;
        try {
            rowEstimate = getTableSize(tableName);
        } catch (Throwable t3) {
        }
        reportRebuildProgress(tableName, -1, rowEstimate, tableSettings, true);
        PreparedStatementPool pool = statements[SQLStatement.RebuildRecoverFile.ordinal()].createPool();
        PreparedStatement ps = pool.borrow(connection);
        try {
			ResultSet rs = ps.executeQuery();
			try {
				while (rs.next()) {
					try {
						db.insertFile(rs);
						if (rebuildDebug) {
							tableSettings.log(
									"Insert file, id = " + rs.getInt(FILE_COLUMNS_ORDER_IN_DB.ID.getColumnName()) + ",name = "
											+ rs.getString(FILE_COLUMNS_ORDER_IN_DB.NAME.getColumnName()) + ",byJob = "
											+ rs.getLong(FILE_COLUMNS_ORDER_IN_DB.BACKUP_BY_JOB.getColumnName()) + ",inJob = "
											+ rs.getLong(FILE_COLUMNS_ORDER_IN_DB.BACKUP_IN_JOB.getColumnName()) + ", type = "
											+ rs.getByte(FILE_COLUMNS_ORDER_IN_DB.TYPE.getColumnName()));
						}
						if (((++rowCount) & 131071) == 0)
							reportRebuildProgress(tableName, rowCount, rowEstimate, tableSettings);
					} catch (Throwable t2) {
						tableSettings.log("[BlockDB.recoverFile] Fail to insert: id = "
								+ rs.getInt(FILE_COLUMNS_ORDER_IN_DB.ID.getColumnName()) + ",name = "
								+ rs.getString(FILE_COLUMNS_ORDER_IN_DB.NAME.getColumnName()) + ",byJob = "
								+ rs.getLong(FILE_COLUMNS_ORDER_IN_DB.BACKUP_BY_JOB.getColumnName()) + ",inJob = "
								+ rs.getLong(FILE_COLUMNS_ORDER_IN_DB.BACKUP_IN_JOB.getColumnName()) + ", type = "
								+ rs.getByte(FILE_COLUMNS_ORDER_IN_DB.TYPE.getColumnName()) + " to file"
								+ " table. Reason = " + t2.getMessage());
					}
				}
			} catch (Throwable t) {
				tableSettings.log(
						"[BlockDB.recoverFile] Fail to list file table. Reason = " + t.getMessage());
			} finally {
				rs.close();
			}
		} finally {
			pool.release(ps);
			reportRebuildProgress(tableName, rowCount, rowEstimate, tableSettings, true);
		}
    }

    private void recoverAdvRetRunRecordTable(BlockDB db, TableSettings tableSettings) throws SQLException {
        String tableName = "advRetRunRecord";
        long rowCount = 0;
        long rowEstimate = -1;
        try {
            rowEstimate = getTableSize(tableName);
        } catch (Throwable t3) {
        }
        reportRebuildProgress(tableName, -1, rowEstimate, tableSettings, true);
        PreparedStatementPool pool = statements[SQLStatement.RebuildRecoverAdvRetRunRecord.ordinal()].createPool();
        PreparedStatement ps = pool.borrow(connection);
        try {
            ResultSet rs = ps.executeQuery();
            try {
                while (rs.next()) {
                    try {
                        db.insertAdvRetRunRecord(rs);
                        if (rebuildDebug) {
                            tableSettings.log("Insert advRetRunRecord, key = " + rs.getString(1) + ", value = " + rs.getString(2));
                        }
                        if (((++rowCount) & 131071) == 0)
                            reportRebuildProgress(tableName, rowCount, rowEstimate, tableSettings);
                    } catch (Throwable t2) {
                        tableSettings.log("[BlockDB.recoverAdvRetRunRecord] Fail to insert: key = " + rs.getString(1) + ", value = " + rs.getString(2)
                                + " to advRetRunRecord table. Reason = " + t2.getMessage());
                    }
                }
            } catch (Throwable t) {
                tableSettings.log("[BlockDB.recoverAdvRetRunRecord] Fail to list advRetRunRecord table. Reason = " + t.getMessage());
            } finally {
                rs.close();
            }
        } finally {
            pool.release(ps);
            reportRebuildProgress(tableName, rowCount, rowEstimate, tableSettings, true);
        }
    }
}
