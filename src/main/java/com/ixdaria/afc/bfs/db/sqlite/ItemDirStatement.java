/*
 * Builds, and caches for reuse, the SQL that looks up directory rows in the dir table, joined to
 * dirPath and optionally to permission, either by id or by name within a backup-job range. Twelve
 * positional arguments choose the shape. Each flag that alters the SQL text is one bit of a
 * ten-bit index into the inherited statements array, while filtered statements go to the inherited
 * LRU keyed by the filter id. The read lock serves cache hits, and the write lock re-checks before
 * building.
 */
package com.ixdaria.afc.bfs.db.sqlite;

import com.ixdaria.sharepoint.EntryColumnName;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.backup.cmd.PreparedStatementPool;

import java.sql.SQLException;

class ItemDirStatement extends LruStatementCache
{
	public ItemDirStatement()
	{
		super(2048);
	}
	
	@Override
	public PreparedStatementPool getPreparedStatement(Object... args) throws SQLException
	{
		// Arguments: [0] return permission, [1] by id, [2] exact name, [3] exact backup job, [4]
		// inclusive backup_in_job, [5] inclusive end, [6] job mode (all Boolean), [7] String index
		// name for INDEXED BY, [8] Long backup_in_job, [9] dir-path filter, [10] display name
		// (Boolean), [11] FilterParams or no filter.
		int expect = 12;
		if (args.length != expect)
		{
			throw new SQLException("[CachedStatement.GetItemDir.getPreparedStatement] Must have exactly " + expect + " parameters");
		}
		
		// Job mode forces both the permission join and lookup by id.
		boolean inJobMode = ((Boolean)args[6]).booleanValue();
		boolean returnPermissionLV = inJobMode || ((Boolean)args[0]).booleanValue();
		boolean getByID = inJobMode || ((Boolean)args[1]).booleanValue();
		boolean exactName = ((Boolean)args[2]).booleanValue();
		boolean exactBackupJob = ((Boolean)args[3]).booleanValue();
		
		boolean backupInJobInclusive = ((Boolean)args[4]).booleanValue();
		boolean inclusiveEnd = ((Boolean)args[5]).booleanValue();
		
		long lBackupInJob = ((Long)args[8]).longValue();
		
		// -1 means no specific job. -3 marks the dummy-job fetch, which also counts as a specific
		// job but adds no job condition.
		boolean specificJob = !inJobMode && lBackupInJob != -1;
		boolean fetchInDummyJob = !inJobMode && ((long) -3 == lBackupInJob);
		boolean isDirPathFilter = ((Boolean) args[9]).booleanValue();
		boolean useDisplayName = ((Boolean) args[10]).booleanValue();
		
		Object argFilter = args[11];
		FilterParams filter = null;
		if (argFilter instanceof FilterParams)
		{
			filter = (FilterParams)argFilter;
		}
		
		String sTableName = (String)args[7];
		
		// one bit per flag that changes the generated SQL
		int cacheIndex = returnPermissionLV ? 1 : 0;
		// e.g. with only returnPermissionLV set, 1 is shifted nine times to give 512; with all ten
		// flags set the index is 1023.
		cacheIndex = cacheIndex << 1 | (getByID ? 1 : 0);
		cacheIndex = cacheIndex << 1 | (exactName ? 1 : 0);
		cacheIndex = cacheIndex << 1 | (exactBackupJob ? 1 : 0);
		cacheIndex = cacheIndex << 1 | (backupInJobInclusive ? 1 : 0);
		cacheIndex = cacheIndex << 1 | (inclusiveEnd ? 1 : 0);
		cacheIndex = cacheIndex << 1 | ((inJobMode || fetchInDummyJob) ? 1 : 0);
		cacheIndex = cacheIndex << 1 | (specificJob ? 1 : 0);
		cacheIndex = cacheIndex << 1 | (isDirPathFilter ? 1 : 0);
		cacheIndex = cacheIndex << 1 | (useDisplayName ? 1 : 0);
		
		readLock.lock();
		try
		{
			if (filter != null)
			{
				PreparedStatementPool sp = getStatement(filter.getFilterId());
				if (sp != null)
				{
					return sp;
				}
			}
			else
			{
				if ((statements[cacheIndex] != null))
				{
					return statements[cacheIndex];
				}
			}
		}
		finally
		{
			readLock.unlock();
		}
		
		// Re-checks under the write lock, since another thread may have stored the statement after
		// the read lock was released.
		writeLock.lock();
		try
		{
			if (filter != null)
			{
				PreparedStatementPool sp = getStatement(filter.getFilterId());
				if (sp != null)
				{
					return sp;
				}
			}
			else
			{
				if ((statements[cacheIndex] != null))
				{
					return statements[cacheIndex];
				}
			}
			
			String sSQL = "SELECT ";
			if (returnPermissionLV)
			{
				// Columns come from EntryColumnName, merged over indexes 1 to length - 1. Without
				// the permission join, the same positions come from DIR_NO_PERMISSION_COLUMNS,
				// whose permission column is an empty string.
				sSQL += StringUtil.merge(EntryColumnName.values(), ",", 1, EntryColumnName.values().length - 1);
				sSQL += " FROM dir";
				// INDEXED BY is left out when the system property disables it, in job mode, or
				// when no index name is given.
				if(!BackupDBConstant.indexedByDisabled && !inJobMode && sTableName != null) {
					sSQL += " INDEXED BY " + sTableName;
				}
				sSQL += " INNER JOIN permission";
				sSQL += " ON dir.permission_id = permission.id";
				sSQL += " INNER JOIN dirPath";
				sSQL += " ON dir.parent_id = dirPath.id";
			}
			else
			{
				sSQL += StringUtil.merge(BackupDBConstant.DIR_NO_PERMISSION_COLUMNS.values(), ",", 1, BackupDBConstant.DIR_NO_PERMISSION_COLUMNS.values().length - 1);
				sSQL += " FROM dir";
				if(!BackupDBConstant.indexedByDisabled && !inJobMode && sTableName != null) {
					sSQL += " INDEXED BY " + sTableName;
				}
				sSQL += " INNER JOIN dirPath";
				sSQL += " ON dir.parent_id = dirPath.id";
			}
			
			if (getByID)
			{
				// In job mode the directory id is the only placeholder.
				if (inJobMode)
				{
					sSQL += " WHERE dir.id = ?";
				}
				else
				{
					sSQL += " WHERE ";
					// Placeholders run in this order: backup_in_job, path, name, then the job
					// terms; a dir-path filter drops the path placeholder.
					if (!specificJob)
					{
						sSQL += "backup_in_job" + (backupInJobInclusive? " >= ?" : " = ?") + " AND ";
					}
					if (!isDirPathFilter)
					{
						sSQL += "dirPath.path = ? AND ";
					}
					sSQL += "dir.name = ?";
					
					if (!specificJob)
					{
						sSQL += " AND dir.backup_by_job = ?";
					}
					else if (!fetchInDummyJob)
					{
						// For a specific job, a row qualifies when backup_in_job equals or exceeds
						// the bound and backup_by_job does not exceed it; the dummy-job fetch adds
						// none of these terms.
						sSQL += " AND (dir.backup_in_job = ?";
						sSQL += " OR dir.backup_in_job > ?)";
						sSQL += " AND dir.backup_by_job <= ?";
					}
				}
				
				if (filter != null)
				{
					sSQL += filter.buildWhereClause(null, true);
				}
			}
			else
			{
				sSQL += " WHERE ";
				
				if (!specificJob)
				{
					sSQL+= "backup_in_job" + (backupInJobInclusive? " >= ?" : " = ?") + " AND ";
				}
				
				if (!isDirPathFilter)
				{
					sSQL+= "dirPath.path = ? AND ";
				}
				
				// Without an exact name, the name becomes a range: with inclusiveEnd it reads
				// dir.name >= ? AND dir.name <= ?, otherwise the upper bound is strict.
				// inclusiveEnd also sets the upper bound of the backup_by_job range below.
				if (exactName)
				{
					sSQL += "dir.name = ?";
				}
				else
				{
					sSQL += "dir.name >= ? AND ";
					sSQL += "dir.name <" + (inclusiveEnd? "= ?" : " ?");
				}
				
				if (!specificJob)
				{
					if (exactBackupJob)
					{
						sSQL += " AND dir.backup_by_job = ?";
					}
					else
					{
						sSQL += " AND dir.backup_by_job >= ?";
						sSQL += " AND dir.backup_by_job <" + (inclusiveEnd? "= ?" : " ?"); 
					}
				}
				else if (!fetchInDummyJob)
				{
					sSQL += " AND (dir.backup_in_job = ?";
					sSQL += " OR dir.backup_in_job > ?)";
					sSQL += " AND dir.backup_by_job <= ?"; 
				}
				
				// The filter's clause is appended with a null alias map.
				if (filter != null)
				{
					sSQL += filter.buildWhereClause(null, true);
				}
				
				// For a specific job, rows of one name come ordered by backup_in_job ascending and
				// backup_by_job descending, after path and name unless the name is exact.
				// Otherwise name (or display_name) leads and the newer backup_by_job comes first.
				sSQL += " ORDER BY ";
				if (specificJob)
				{
					if (!exactName)
					{
						sSQL += "dirPath.path ASC";
						sSQL += ", " + "dir." + (useDisplayName ? "display_name" : "name") + " ASC";
						sSQL += ", ";
					}
					sSQL += "dir.backup_in_job ASC";
					sSQL += ", ";
					sSQL += "dir.backup_by_job DESC";
				}
				else
				{
					if (!exactName || isDirPathFilter)
					{
						sSQL += "dir." + (useDisplayName ? "display_name" : "name") + " ASC";
					}
					if (!exactBackupJob)
					{
						if (!exactName || isDirPathFilter)
						{
							sSQL += ", ";
						}
						sSQL += "backup_by_job DESC";
					}
				}
				
			}

			// Only the lookup-by-id form has no ORDER BY.
			PreparedStatementPool sp = new PreparedStatementPool(sSQL);
			if (filter != null)
			{
				putStatement(filter.getFilterId(), sp);
				return sp;
			}
			statements[cacheIndex] = sp;
			
			return statements[cacheIndex];
		}
		finally
		{
			writeLock.unlock();
		}
	}
}
