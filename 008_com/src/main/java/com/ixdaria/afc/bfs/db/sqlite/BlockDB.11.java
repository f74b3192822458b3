package com.ixdaria.afc.bfs.db.sqlite;

import com.ixdaria.afc.bfs.BackupContext;
import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.ExistingJob;
import com.ixdaria.afc.bfs.ResultSetIterator;
import com.ixdaria.afc.bfs.cloud.IConstant.BackupJobType;
import com.ixdaria.afc.bfs.cloud.IConstant.ProductType;
import com.ixdaria.ani.fsutil.FileSystemObjectType;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant.FileType;
import com.ixdaria.afc.db.sqlite.SqliteDatabase;
import com.ixdaria.afc.event.GeneralEvent;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.backup.cmd.PreparedStatementPool;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class BlockDB extends SqliteDatabase implements BackupContext, BackupDBConstant
{
	/**
	 * Turns on per-row logging during a rebuild. It is read once, when the class loads, so
	 * changing the property afterwards has no effect.
	 */
	private static final boolean rebuildDebug = "true".equalsIgnoreCase( System.getProperty( "afc.db.sqlite.BlockDB.rebuild.debug" ) );
	
	public static Map<String, String> nameMap = new HashMap<String, String>();

	static final String dirListQuery =
			"SELECT " + StringUtil.merge( dirColumns, ",", 1, dirColumns.length - 1 ) +
			" FROM dir INNER JOIN permission ON dir.permission_id = permission.id" +
			" INNER JOIN dirPath" + dirPathIndexHint + " ON dir.parent_id = dirPath.id ORDER BY dirPath.path ASC, dir.name ASC";

	static final String selectFileSql =
			"SELECT " + FILE_COLUMNS_ORDER_IN_DB.getMergedColNames() + " FROM file";

	static final String v2v3MigrateQuery =
			"SELECT " + V2_V3_MIGRATE_COLUMNS_ORDER_IN_DB.getMergedColNames() + " FROM v2v3Migrate";

	public static final String recycleBinByDestinationQuery =
			"SELECT " + RECYCLE_BIN_COLUMNS_ORDER_IN_DB.getMergedColNames() +
			" FROM recycleBin" +
			" WHERE destination_id = ?" +
			" AND parent_path = ?" +
			" AND name = ?" +
			" AND file_system_object_type = ?";

	public static final String selectAllRecycleBinSql =
			"SELECT " + RECYCLE_BIN_COLUMNS_ORDER_IN_DB.getMergedColNames() + " FROM recycleBin";

	public static final String recycleBinExpiredQuery =
			"SELECT " + RECYCLE_BIN_COLUMNS_ORDER_IN_DB.getMergedColNames() +
			" FROM recycleBin" +
			" WHERE destination_id = ?" +
			" AND deleted_by_job_time <= ?" +
			" ORDER BY parent_path DESC";
	
	public static final String countRecycleBinFilesSql =
			"SELECT COUNT(*) AS file_count FROM recycleBin WHERE file_system_object_type = " + FileSystemObjectType.FILE.ordinal();

	public static final String selectChunkIdsByBlockSql =
			buildFileSelectSql( new String[] { "m.chunk_id" } ) +
			" INNER JOIN fileChunkMap m ON m.file_id = file.id" +
			" INNER JOIN chunk c ON c.id = m.chunk_id" +
			" INNER JOIN blockFile blk ON blk.id = c.block_id" +
			" WHERE blk.backup_by_job = ? AND blk.block_seq = ? AND blk.chunk_no = ?";

	/**
	 * Sets type to the "F" code for every row whose ext_type is one of the three listed names.
	 */
	public static final String updateFileTypeSql =
			"UPDATE file SET type = " + BackupFile.getTypeCode( "F" ) +
			" WHERE ext_type IN ('" + FileType.METADATA.name() + "', '" +
			FileType.RAW_FILE.name() + "', '" + FileType.HISTORY_FILE.name() + "')";

	private final StatementCache[] statements;

	private String backupPath = null;

	/**
	 * Both parameters take the same job id, since the query reads from both the file and the block
	 * tables. Returns -1 when no row comes back. A result of 0 or more is also pushed into the
	 * stored maximum, but only if it is larger.
	 */
	public int findMaxBlockSequence(long backupJob) throws SQLException
	{
		int result = -1;
		int idx = 1;
		PreparedStatementPool q = statements[SQLStatement.GetMaxBlockSequenceFromFileAndBlockTable.ordinal()].getPreparedStatement(new Object[0]);
		PreparedStatement ps = q.get(connection);
		try
		{
			ps.setLong(idx++, backupJob);
			ps.setLong(idx++, backupJob);

			ResultSet r = ps.executeQuery();
			try
			{
				if (r.next())
					result = r.getInt(1);
			} finally
			{
				r.close();
			}
		} finally
		{
			q.release(ps);
		}

		if (result >= 0)
			setMaxBlockSequenceIfLarger(backupJob, result);

		return result;
	}

	public void updateMaxBlockSequence(long backupJob, int maxBlockSeq) throws SQLException
	{
		int idx = 1;
		PreparedStatementPool q = statements[SQLStatement.UpdateMaxBlockSequence.ordinal()].getPreparedStatement(new Object[0]);
		PreparedStatement ps = q.get(connection);
		try
		{
			ps.setInt(idx++, maxBlockSeq);
			ps.setLong(idx++, backupJob);

			ps.executeUpdate();
		} finally
		{
			q.release(ps);
		}
	}

	/**
	 * Synchronized, so that reading the current maximum and writing the new one cannot interleave
	 * with another caller and lower the value. Negative values are ignored.
	 */
	public synchronized void setMaxBlockSequenceIfLarger(long backupJob, int maxBlockSeq) throws SQLException
	{
		if (maxBlockSeq < 0)
			return;

		int currentMax = getMaxBlockSequence(backupJob);
		if (currentMax < maxBlockSeq)
			updateMaxBlockSequence(backupJob, maxBlockSeq);
	}
	
	public List<ExistingJob> getExistingJobs(BackupJobType type) throws SQLException
	{
		List<ExistingJob> list = new LinkedList<ExistingJob>();

		// A null type lists jobs of every type, and no parameter is bound in that case.
		int stmtType = (type != null ? SQLStatement.GetExistingJobsByType : SQLStatement.GetExistingJobs).ordinal();
		PreparedStatementPool q = statements[stmtType].getPreparedStatement(new Object[0]);
		PreparedStatement ps = q.get(connection);
		try
		{
			int idx = 1;
			if (type != null)
			{
				ps.setInt(idx++, type.getType());
			}

			ResultSet r = ps.executeQuery();
			while (r.next())
			{
				// Columns 1 to 3 are passed in order to the ExistingJob constructor, so the select
				// list must keep that order.
				ExistingJob job = new ExistingJob(r.getLong(1), r.getLong(2), r.getInt(3));
				list.add(job);
			}
		} finally
		{
			q.release(ps);
		}
		return list;
	}

	/**
	 * Returns -1 both when no row matches and when reading the row throws. A caller therefore
	 * cannot tell a missing row from a failed read.
	 */
	public long getDeletedByJob(long prevBackupJob) throws SQLException
	{
		PreparedStatementPool q = statements[SQLStatement.GetDeletedByJob.ordinal()].getPreparedStatement(new Object[0]);
		PreparedStatement ps = q.get(connection);
		try
		{
			int idx = 1;
			ps.setLong(idx++, prevBackupJob);

			ResultSet r = ps.executeQuery();
			try
			{
				if (r.next())
					return r.getLong("deleted_by_job");
				else
					return -1;
			} catch (Exception e) // any exception while reading is ignored
			{
				return -1;
			} finally
			{
				r.close();
			}
		} finally
		{
			q.release(ps);
		}
	}

	/**
	 * The two -1 values fill the parameters after jobId, in the order the insert statement
	 * expects. Each insert is committed at once.
	 */
	public synchronized void insertDeletedByJob(long jobId, BackupJobType type, ProductType productType, com.ixdaria.afc.TargetType targetType)
			throws SQLException
	{
		PreparedStatementPool q = statements[SQLStatement.InsertDeletedByJob.ordinal()].getPreparedStatement(new Object[0]);
		PreparedStatement ps = q.get(connection);
		try
		{
			int idx = 1;
			ps.setLong(idx++, jobId);
			ps.setInt(idx++, -1);
			ps.setLong(idx++, -1);
			ps.setInt(idx++, type.getType());
			ps.setInt(idx++, productType.getType());
			ps.setString(idx++, targetType.getCode());

			ps.executeUpdate();
		} finally
		{
			q.release(ps);
		}
		commit();
	}

	/**
	 * Commits straight away, so the update is not batched with any earlier uncommitted work.
	 */
	public void updateDeletedByJob(long  parentJob, long  mydeleted_by_job) throws SQLException
	{
		PreparedStatementPool q = statements[SQLStatement.UpdateDeletedByJob.ordinal()].getPreparedStatement(new Object[0]);
		PreparedStatement ps = q.get(connection);
		try
		{
			int idx = 1;
			ps.setLong(idx++, parentJob);
			ps.setLong(idx++, mydeleted_by_job);

			ps.executeUpdate();
		} finally
		{
			q.release(ps);
		}
		commit();
	}

	/**
	 * The job id is bound before the file id, which is the reverse of the parameter order. This
	 * matches the statement's placeholders.
	 */
	public synchronized void insertV2V3Migrate(long fileID, long backupJobID) throws SQLException
	{
		PreparedStatementPool q = statements[SQLStatement.InsertV2V3MigrateTable.ordinal()].getPreparedStatement(new Object[0]);
		PreparedStatement ps = q.get(connection);
		try
		{
			int idx = 1;
			ps.setLong(idx++, backupJobID);
			ps.setLong(idx++, fileID);

			ps.executeUpdate();
		} finally
		{
			q.release(ps);
		}
		commit();
	}

	/**
	 * Does not commit. The delete only becomes permanent with a later commit on this connection.
	 */
	public void deleteFromV2V3Migrate(long fileId) throws SQLException
	{
		PreparedStatementPool q = statements[SQLStatement.DeleteFromV2V3MigrateTable.ordinal()].getPreparedStatement(new Object[0]);
		PreparedStatement ps = q.get(connection);
		int idx = 1;
		try
		{
			ps.setLong(idx++, fileId);

			ps.executeUpdate();
		} finally
		{
			q.release(ps);
		}
	}

	/**
	 * Like getDeletedByJob, this gives -1 for no row and also for a read error.
	 */
	public long getIFDv2Reference(long fileID) throws SQLException
	{
		PreparedStatementPool q = statements[SQLStatement.GetIFDv2Reference.ordinal()].getPreparedStatement(new Object[0]);
		PreparedStatement ps = q.get(connection);
		int idx = 1;
		try
		{
			ps.setLong(idx++, fileID);

			ResultSet r = ps.executeQuery();
			try
			{
				if (r.next())
					return r.getLong(1);
				else
					return -1;
			} catch (Exception e) // any exception while reading is ignored
			{
				return -1;
			} finally
			{
				r.close();
			}
		} finally
		{
			q.release(ps);
		}
	}

	/**
	 * On success the statement is not released here. Ownership of ps and q moves to the iterator,
	 * which must be closed to give the statement back to the pool. The statement is released here
	 * only when the query throws.
	 */
	public ResultSetIterator getIFDv2Entries(long backupJobID) throws SQLException
	{
		PreparedStatementPool q = statements[SQLStatement.GetIFDv2Entry.ordinal()].getPreparedStatement(new Object[0]);
		PreparedStatement ps = q.get(connection);
		int idx = 1;
		try
		{
			ps.setLong(idx++, backupJobID);

			ResultSet r = ps.executeQuery();
			return new ResultSetIterator(r, ps, q, backupPath);
		} catch (SQLException e)
		{
			q.release(ps);
			throw e;
		}
	}

	/**
	 * Copies every table into newDB, in dependency order. Paths and permissions go in before dir,
	 * whose rows refer to both. Blocks and chunks go in before file and fileChunkMap, which refer
	 * to them. The max block sequence is copied last, after all block rows exist. Each step logs
	 * and skips rows it cannot copy rather than aborting, so newDB may come out with fewer rows
	 * than this database.
	 */
	public synchronized void recoverTo(BlockDB newDB, GeneralEvent ge) throws SQLException
	{
		recoverInfo(newDB, ge);
		recoverDirPath(newDB, ge);
		recoverPermission(newDB, ge);
		recoverDir(newDB, ge);
		recoverBlockFile(newDB, ge);
		recoverChunk(newDB, ge);
		recoverFile(newDB, ge);
		recoverFileChunkMap(newDB, ge);
		recoverDeletedByJob(newDB, ge);
		recoverAdvRetRunRecord(newDB, ge);
		recoverRecycleBin(newDB, ge);
		recoverV2V3Migrate(newDB, ge);
		recoverMaxBlockSequence(newDB, ge);
	}

	private void recoverInfo(BlockDB newDB, GeneralEvent ge) throws SQLException
	{
		String name = "info";
		// Only the info table is dropped and recreated here. The other recover steps insert into
		// whatever tables newDB already has.
		newDB.dropTable(name);
		newDB.createInfoTable();
		long i = 0, total = -1;

		// The table size only feeds the progress display. A failure here is swallowed so the copy
		// still runs.
		try
		{
			total = getTableSize(name);
		} catch (Throwable t)
		{}

		// The opening and closing progress events always fire, with -1 for a count not yet known.
		// If the size query failed, total stays -1.
		fireProgressEvent(name, -1, total, ge, true);

		PreparedStatementPool q = statements[SQLStatement.RebuildRecoverInfo.ordinal()].getPreparedStatement(new Object[0]);
		PreparedStatement ps = q.get(connection);

		try
		{
			ResultSet r = ps.executeQuery();

			try
			{
				while (r.next())
				{
					try
					{
						newDB.insertInfo(r);
						if (rebuildDebug)
							ge.fireHideInfoEvent(
									"Insert " + name + ", key = " + r.getString(1) + ", value = " + r.getString(2));
						++i;
						// The mask 0x1FFFF keeps the low 17 bits, so progress fires once every
						// 131072 (128 * 1024) rows, for example at i = 131072 and 262144, not on
						// every insert.
						if ((i & 0x1FFFF) == 0)
						{
							fireProgressEvent(name, i, total, ge);
						}
					} catch (Throwable t)
					{
						ge.fireHideInfoEvent("[BlockDB.recoverInfo] Fail to insert: key = " + r.getString(1) + ", value = "
								+ r.getString(2) + " to " + name + " table. Reason = " + t.getMessage());
					}
				}
			} catch (Throwable t)
			{
				ge.fireHideInfoEvent(
						"[BlockDB.recoverInfo] Fail to list " + name + " table. Reason = " + t.getMessage());
			} finally
			{
				r.close();
			}
		} finally
		{
			q.release(ps);
			// This runs in finally, so the final count is reported even when listing fails part
			// way through.
			fireProgressEvent(name, i, total, ge, true);
		}
		
	}

	private void recoverPermission(BlockDB newDB, GeneralEvent ge) throws SQLException
	{
		String name = "permission";
		long i = 0, total = -1;
		try
		{
			total = getTableSize(name);
		} catch (Throwable t)
		{}

		fireProgressEvent(name, -1, total, ge, true);

		PreparedStatementPool q = statements[SQLStatement.RebuildRecoverPermission.ordinal()].getPreparedStatement(new Object[0]);
		PreparedStatement ps = q.get(connection);
		try
		{
			ResultSet r = ps.executeQuery();
			try
			{
				while (r.next())
				{
					try
					{
						newDB.insertPermission(r);
						if (rebuildDebug)
							ge.fireHideInfoEvent(
									"Insert " + name + ", id = " + r.getString(1) + ", permission = " + r.getString(2));
						++i;

						if ((i & 0x1FFFF) == 0)
						{ // update every 128 * 1024 records
							fireProgressEvent(name, i, total, ge);
						}
					} catch (Throwable t)
					{
						ge.fireHideInfoEvent("[BlockDB.recoverPermission] Fail to insert: id = " + r.getString(1)
								+ ", permission = " + r.getString(2) + " to " + name + " table. Reason = "
								+ t.getMessage());
					}
				}
			} catch (Throwable t)
			{
				ge.fireHideInfoEvent(
						"[BlockDB.recoverPermission] Fail to list " + name + " table. Reason = " + t.getMessage());
			} finally
			{
				r.close();
			}
		} finally
		{
			q.release(ps);
			fireProgressEvent(name, i, total, ge, true);
		}
		
	}

	private void recoverDirPath(BlockDB newDB, GeneralEvent ge) throws SQLException
	{
		String name = "dirPath";
		long i = 0, total = -1;
		try
		{
			total = getTableSize(name);
		} catch (Throwable t)
		{}

		fireProgressEvent(name, -1, total, ge, true);

		PreparedStatementPool q = statements[SQLStatement.RebuildRecoverDirPath.ordinal()].getPreparedStatement(new Object[0]);
		PreparedStatement ps = q.get(connection);
		try
		{
			ResultSet r = ps.executeQuery();
			try
			{
				while (r.next())
				{
					try
					{
						newDB.insertDirPath(r);
						if (rebuildDebug)
							ge.fireHideInfoEvent(
									"Insert " + name + ", id = " + r.getString(1) + ", path = " + r.getString(2));
						++i;

						if ((i & 0x1FFFF) == 0)
						{ // update every 128 * 1024 records
							fireProgressEvent(name, i, total, ge);
						}
					} catch (Throwable t)
					{
						ge.fireHideInfoEvent("[BlockDB.recoverDirPath] Fail to insert: id = " + r.getString(1)
								+ ", path = " + r.getString(2) + " to " + name + " table. Reason = " + t.getMessage());
					}
				}
			} catch (Throwable t)
			{
				ge.fireHideInfoEvent(
						"[BlockDB.recoverDirPath] Fail to list " + name + " table. Reason = " + t.getMessage());
			} finally
			{
				r.close();
			}
		} finally
		{
			q.release(ps);
			fireProgressEvent(name, i, total, ge, true);
		}
		
	}

	private void recoverDir(BlockDB newDB, GeneralEvent ge) throws SQLException
	{
		String name = "dir";
		long i = 0, total = -1;
		try
		{
			total = getTableSize(name);
		} catch (Throwable t)
		{}

		fireProgressEvent(name, -1, total, ge, true);

		PreparedStatementPool q = statements[SQLStatement.RebuildRecoverDir.ordinal()].getPreparedStatement(new Object[0]);
		PreparedStatement ps = q.get(connection);
		try
		{
			ResultSet r = ps.executeQuery();
			try
			{
				while (r.next())
				{
					try
					{
						newDB.insertDir(r);
						if (rebuildDebug)
							ge.fireHideInfoEvent("Insert " + name + ", id = " + r.getInt(DIR_COLUMNS_ORDER_IN_DB.ID.getColumnName()) + ",name = "
									+ r.getString(DIR_COLUMNS_ORDER_IN_DB.NAME.getColumnName()) + ",byJob = "
									+ r.getString(DIR_COLUMNS_ORDER_IN_DB.BACKUP_BY_JOB.getColumnName()) + ",inJob = "
									+ r.getString(DIR_COLUMNS_ORDER_IN_DB.BACKUP_IN_JOB.getColumnName()));
						++i;

						if ((i & 0x1FFFF) == 0)
						{ // update every 128 * 1024 records
							fireProgressEvent(name, i, total, ge);
						}
					} catch (Throwable t)
					{
						ge.fireHideInfoEvent("[BlockDB.recoverDir] Fail to insert: id = "
								+ r.getInt(DIR_COLUMNS_ORDER_IN_DB.ID.getColumnName()) + ",name = "
								+ r.getString(DIR_COLUMNS_ORDER_IN_DB.NAME.getColumnName()) + ",byJob = "
								+ r.getString(DIR_COLUMNS_ORDER_IN_DB.BACKUP_BY_JOB.getColumnName()) + ",inJob = "
								+ r.getString(DIR_COLUMNS_ORDER_IN_DB.BACKUP_IN_JOB.getColumnName()) + " to " + name
								+ " table. Reason = " + t.getMessage());
					}
				}
			} catch (Throwable t)
			{
				ge.fireHideInfoEvent(
						"[BlockDB.recoverDir] Fail to list " + name + " table. Reason = " + t.getMessage());
			} finally
			{
				r.close();
			}
		} finally
		{
			q.release(ps);
			fireProgressEvent(name, i, total, ge, true);
		}
		
	}

	private void recoverFile(BlockDB newDB, GeneralEvent ge) throws SQLException
	{
		String name = "file";
		long i = 0, total = -1;
		try
		{
			total = getTableSize(name);
		} catch (Throwable t)
		{}

		fireProgressEvent(name, -1, total, ge, true);

		PreparedStatementPool q = statements[SQLStatement.RebuildRecoverFile.ordinal()].getPreparedStatement(new Object[0]);
		PreparedStatement ps = q.get(connection);
		try
		{
			ResultSet r = ps.executeQuery();
			try
			{
				while (r.next())
				{
					try
					{
						newDB.insertFile(r);
						if (rebuildDebug)
							ge.fireHideInfoEvent("Insert " + name + ", id = " + r.getInt(FILE_COLUMNS_ORDER_IN_DB.ID.getColumnName()) + ",name = "
									+ r.getString(FILE_COLUMNS_ORDER_IN_DB.NAME.getColumnName()) + ",byJob = "
									+ r.getLong(FILE_COLUMNS_ORDER_IN_DB.BACKUP_BY_JOB.getColumnName()) + ",inJob = "
									+ r.getLong(FILE_COLUMNS_ORDER_IN_DB.BACKUP_IN_JOB.getColumnName()) + ", type = "
									+ r.getByte(FILE_COLUMNS_ORDER_IN_DB.TYPE.getColumnName()));
						++i;

						if ((i & 0x1FFFF) == 0)
						{ // update every 128 * 1024 records
							fireProgressEvent(name, i, total, ge);
						}
					} catch (Throwable t)
					{
						ge.fireHideInfoEvent("[BlockDB.recoverFile] Fail to insert: id = "
								+ r.getInt(FILE_COLUMNS_ORDER_IN_DB.ID.getColumnName()) + ",name = "
								+ r.getString(FILE_COLUMNS_ORDER_IN_DB.NAME.getColumnName()) + ",byJob = "
								+ r.getLong(FILE_COLUMNS_ORDER_IN_DB.BACKUP_BY_JOB.getColumnName()) + ",inJob = "
								+ r.getLong(FILE_COLUMNS_ORDER_IN_DB.BACKUP_IN_JOB.getColumnName()) + ", type = "
								+ r.getByte(FILE_COLUMNS_ORDER_IN_DB.TYPE.getColumnName()) + " to " + name
								+ " table. Reason = " + t.getMessage());
					}
				}
			} catch (Throwable t)
			{
				ge.fireHideInfoEvent(
						"[BlockDB.recoverFile] Fail to list " + name + " table. Reason = " + t.getMessage());
			} finally
			{
				r.close();
			}
		} finally
		{
			q.release(ps);
			fireProgressEvent(name, i, total, ge, true);
		}
		
	}

	private void recoverAdvRetRunRecord(BlockDB newDB, GeneralEvent ge) throws SQLException
	{
		String name = "advRetRunRecord";
		long i = 0, total = -1;

		try
		{
			total = getTableSize(name);
		} catch (Throwable t)
		{}

		fireProgressEvent(name, -1, total, ge, true);

		PreparedStatementPool q = statements[SQLStatement.RebuildRecoverAdvRetRunRecord.ordinal()].getPreparedStatement(new Object[0]);
		PreparedStatement ps = q.get(connection);

		try
		{
			ResultSet r = ps.executeQuery();

			try
			{
				while (r.next())
				{
					try
					{
						newDB.insertAdvRetRunRecord(r);
						if (rebuildDebug)
							ge.fireHideInfoEvent(
									"Insert " + name + ", key = " + r.getString(1) + ", value = " + r.getString(2));
						++i;
						if ((i & 0x1FFFF) == 0)
						{
							fireProgressEvent(name, i, total, ge);
						}
					} catch (Throwable t)
					{
						// The message names the info table, although the row was being inserted
						// into advRetRunRecord.
						ge.fireHideInfoEvent("[BlockDB.recoverAdvRetRunRecord] Fail to insert: key = " + r.getString(1)
								+ ", value = " + r.getString(2) + " to " + "info" + " table. Reason = " + t.getMessage());
					}
				}
			} catch (Throwable t)
			{
				ge.fireHideInfoEvent("[BlockDB.recoverAdvRetRunRecord] Fail to list " + name + " table. Reason = " + t.getMessage());
			} finally
			{
				r.close();
			}
		} finally
		{
			q.release(ps);
			fireProgressEvent(name, i, total, ge, true);
		}
		
	}

}
