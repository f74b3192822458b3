package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.StringUtil;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class BlockDB extends AbstractBlockStore implements BlockStore2, CatalogSettings
{

//============================================= static starts =========================================
    private static final boolean rebuildDebug = "true".equalsIgnoreCase(System.getProperty("afc.db.sqlite.BlockDB.rebuild.debug"));
    
    public static final boolean fixMissingJobsWhenOpenIndex = "true".equalsIgnoreCase(System.getProperty("afc.db.sqlite.BlockDB.fixMissingJobsWhenOpenIndex"));

    public static Map dirCache2 = new HashMap();
    public static Map fileCache = new HashMap();
    
    static final String selectFileWithSizeSql = "SELECT " + FileKeyColumn.ID.columnName() + 
                                                   " FROM " + "file" + 
                                                   " WHERE " + FileColumn.FILE_SIZE + " > " + 0 +
                                                   " LIMIT 1";

    static final String RUN_RECORD_QUERY = "SELECT " + AdvRetRunRecordColumn.RUN_RECORD + " FROM " + "advRetRunRecord" + " WHERE " + AdvRetRunRecordColumn.JOB + " = ?";
    private static final String[] ADV_RET_COLUMN_NAMES = {AdvRetRunRecordColumn.JOB.toString(), AdvRetRunRecordColumn.RUN_RECORD.toString()};
    static final String UPDATE_ADV_RET_SQL = "UPDATE " + "advRetRunRecord" + " SET " + AdvRetRunRecordColumn.RUN_RECORD + " = ? " +
                                             "WHERE " + AdvRetRunRecordColumn.JOB + " = ?";

    static final String DIR_ID_BY_NAME_SQL = "SELECT " + DirColumn.ID + " FROM " + "dir" + " WHERE " + "dir.parent_id" + " = ? AND " + "dir.name" + " = ? AND " + "dir.backup_in_job" + " = ? LIMIT 1";
    static final String INSERT_INFO_FROM_TABLE_SQL = "INSERT INTO " + "info" + " (" + InfoColumn.joinedColumns() + ") VALUES(" + placeholders(InfoColumn.columns().length) + ")";
    static final String INSERT_PERMISSION_SQL = "INSERT INTO " + "permission" + " (" + PermissionColumn.joinedColumns() + ") VALUES(" + placeholders(PermissionColumn.columns().length) + ")";
    
    static final String INSERT_DIR_PATH_SQL = "INSERT INTO " + "dirPath" + " (" + DirPathColumn.joinedColumns() + ") VALUES(" + placeholders(DirPathColumn.columns().length) + ")";
    
    public static final String RECYCLE_BIN_LOOKUP_SQL = "SELECT " + RecycleBinColumn.joinedColumns() +
                                                        " FROM " + "recycleBin" +
                                                        " WHERE " + "destination_id" + " = ?" +
                                                        " AND " + "parent_path" + " = ?" +
                                                        " AND " + "name" + " = ?" +
                                                        " AND " + "file_system_object_type" + " = ?";
    
    public static final String RECYCLE_BIN_EXPIRED_SQL = "SELECT " + RecycleBinColumn.joinedColumns() +
                                                         " FROM " + "recycleBin" +
                                                         " WHERE " + "destination_id" + " = ?" +
                                                         " AND " + "deleted_by_job_time" + " <= ?" +
                                                         " ORDER BY " + "parent_path" + " " + "DESC";
 
    public static final String updateFileTypeSql = "UPDATE " + "file" +
                                                          " SET type = " + BackupFile.toTypeCode("F") +
                                                          " WHERE " + "ext_type" +  
                                                          " IN ('" +  FileExtType.METADATA.name() + "', '" 
                                                                   +  FileExtType.RAW_FILE.name() + "', '" 
                                                                   +  FileExtType.HISTORY_FILE.name() + "')";
    
    public static final String insertKeepJobSql="INSERT INTO " + "keepJob" + " (" + KeepJobColumn.joinedColumns() + ") VALUES(" + placeholders(KeepJobColumn.columns().length) + ")";
    public static final String insertV2DataSql=
        "INSERT INTO " + "v2Data" + 
               " (" + StringUtil.join(V2_DATA_COLUMNS, ",") + ") " +
               "VALUES(" + placeholders(V2_DATA_COLUMNS.length)+")";

    private final SqlStatementTemplate[] statements;
    private String rootPath = null;
    public String dirAutoIndexName = "sqlite_autoindex_dir_1";
    public String fileAutoIndexName = "sqlite_autoindex_file_1";
    private final SqlFilterSetProvider connectionHolder = new SqlFilterSetProvider();
    static final String DB_NAME;
    static final String SQL_SUFFIX_V2;

    public void checkIndexIntegrity()
    {
        // The run-direct flag is set to -3 when the index is empty or any job has recorded a
        // client version.
        if ((checkEmpty(false) || hasClientVersion()))
        {
            setSupportRunDirectAndOpenDirectJob(-3L);
        }
    }

    public String getLatestJobClientVersion2() throws SQLException
    {
        SqlStatement stmt = statements[SqlStatement3.GetLatestJobClientVersion.ordinal()].create();
        PreparedStatement ps = stmt.prepare(connection);
        try
        {
            ResultSet rs = ps.executeQuery();
            
            try
            {
                if (rs.next())
                {
                    // Column 2 of the query holds the client version. A null version is returned
                    // as an empty string, while no row at all gives null, so callers can tell the
                    // two cases apart.
                    String jobClientVer = rs.getString(2);                    
                    if (jobClientVer == null)
                    {
                        return "";
                    }
                    else
                    {
                        return jobClientVer;
                    }
                }
                else
                {
                    return null;
                }
            }
            finally
            {
                rs.close();
            }
        }
        finally
        {
            stmt.release(ps);
        }
    }
        
    public String getOldestJobClientVersion()
    {
        try
        {
            SqlStatement stmt = statements[SqlStatement3.GetOldestJobClientVersion.ordinal()].create();
            PreparedStatement ps = stmt.prepare(connection);
            try
            {
                ResultSet rs = ps.executeQuery();
                
                try
                {
                    if (rs.next())
                    {
                        String jobClientVer = rs.getString(2);                    
                        if (jobClientVer == null)
                        {
                            return "";
                        }
                        else
                        {
                            return jobClientVer;
                        }
                    }
                    else
                    {
                        return null;
                    }
                }
                finally
                {
                    rs.close();
                }
            }
            finally
            {
                stmt.release(ps);
            }
        }
        catch (Exception e)
        {
            // Checked SQL exceptions are rethrown unchanged without being declared by this method.
            throw sneakyThrow(e);
        }
    }

    public void dropFileIndex()
    {
        try
        {
            String q = "DROP INDEX IF EXISTS fileIndex";
            Statement stmt = connection.createStatement();
            try
            {
                stmt.executeUpdate(q);
            }
            finally
            {
                stmt.close();
            }
        }
        catch (Exception e)
        {
            throw sneakyThrow(e);
        }
    }

    /**
     * Check if the given table exists
     *
     * @param table String, name of table to be checked
     * @return boolean , flag for table exists
     */
    public boolean exists(String table)
    {
        return (getTableSql(table) != null);
    }

    private void recordThrottled(String jobID, long size, long id, BackupSession session)
    {        
        recordProgress(jobID, size, id, session, false);
    }
    
    private long lastFlushTime = 0L;
    private void recordProgress(String jobID, long size, long id, BackupSession session, boolean finalFlush)
    {        
        long currentTime = System.currentTimeMillis();
        // Progress is reported at most once per minute unless finalFlush forces it. lastFlushTime
        // starts at 0, so the first call always reports.
        if (finalFlush || currentTime - lastFlushTime >= 1000L * 60)
        {
            session.notifyProgress(new ProgressEvent(jobID, size, id));
            lastFlushTime = currentTime;
        }
    }
    
    public ResultSetIterator listFileIdsAtPit(String dirPath, String right, String logFolder) throws SQLException
    {
        long pitTime = BackupFile.parseJobTime(right);
        
        // A negative parsed job time means the point-in-time value could not be read. The query is
        // refused instead of running with a bad bound.
        if (pitTime < 0) throw new RuntimeException("[BlockDB.listFileIDsPIT] Fail to get file with right after job = " + right);

        SqlStatement stmt = statements[SqlStatement3.ListFileIDsPIT.ordinal()].create();
        PreparedStatement ps = stmt.prepare(connection);
        
        try
        {
            int pindx = 1;
            ps.setString(pindx++, dirPath);
            // The point-in-time value is bound twice because the prepared query takes it at two
            // placeholders, after the path.
            ps.setLong(pindx++, pitTime);
            ps.setLong(pindx++, pitTime);
            
            ResultSet rs = ps.executeQuery();
            
            // On success the statement is not released here. The returned iterator takes ownership
            // of the result set and statement and must be closed by the caller.
            return new ResultSetIterator(rs, ps, stmt, logFolder);
        }
        catch (SQLException e)
        {
            // Only on failure is the statement released here, because no iterator exists to own
            // it.
            stmt.release(ps);
            throw e;
        }
    }

    public ResultSetIterator listDirIdsAtPit(String parentPath, String right, String logFolder) throws SQLException
    {
        long pitTime = BackupFile.parseJobTime(right);
       
        if (pitTime < 0) throw new RuntimeException("[BlockDB.listDirIDsPIT] Fail to get dir with right after job = " + right);
        
        SqlStatement stmt = statements[SqlStatement3.ListDirIDsPIT.ordinal()].create();
        PreparedStatement ps = stmt.prepare(connection);
        
        try
        {
            int pindx = 1;
            ps.setString(pindx++, parentPath);
            ps.setLong(pindx++, pitTime);
            ps.setLong(pindx++, pitTime);
            
            ResultSet rs = ps.executeQuery();
            
            return new ResultSetIterator(rs, ps, stmt, logFolder);
        }
        catch (SQLException e)
        {
            stmt.release(ps);
            throw e;
        }
    }
    
    public synchronized void attachDatabase(String alias, String file) throws SQLException
    {
        SqlStatement stmt = statements[SqlStatement3.AttachDatabase.ordinal()].create();
        PreparedStatement ps = stmt.prepare(connection);
        
        try
        {
            int pindx = 1;
            ps.setString(pindx++, alias);
            ps.setString(pindx++, file);
            ps.execute();
        }
        finally
        {
            stmt.release(ps);
        }
    }
    
    public synchronized void removeIndexLink(String table) throws SQLException
    {
        SqlStatement stmt = statements[SqlStatement3.RemoveIndexLink.ordinal()].create();
        PreparedStatement ps = stmt.prepare(connection);
        
        try
        {
            int pindx = 1;
            ps.setString(pindx++, table);
            ps.executeUpdate();
            markDirty();
        }
        finally
        {
            stmt.release(ps);
        }        
    }
    
    public long getLastRowId(String table)
    {
        try
        {
            // The table name is concatenated into the SQL text, not bound, so it must be a real
            // table name. An empty table gives 0, the same as when no rows exist.
            String sql = "SELECT id FROM '" + table + "' ORDER BY id DESC LIMIT 1";        
            PreparedStatement ps = connection.prepareStatement(sql);
            
            try
            {
                ResultSet rs = ps.executeQuery();
                
                try
                {
                    if (rs.next())
                    {
                        long id = rs.getLong(1);
                        return id;
                    }
                    else return 0L;
                }
                finally
                {
                    rs.close();
                }
            }
            finally
            {
                ps.close();
            }
        }
        catch (Exception e)
        {
            throw sneakyThrow(e);
        }
    }
    
    public synchronized void mergeTable(
            String dbAlias, String tabName, List colNames, 
            long offsetID, 
            Map localFkMap, Map externalIDOffsetMap, Map externalFkAltPKMap, List pks)
    {
        try
        {
            // hasID is worked out before the empty check, but an empty column list still returns
            // without running any statement.
            boolean hasID = colNames.contains("id") ? true : false;        	
            if (colNames.isEmpty()) return;
            
            // k is the alias of the attached source table, such as "src_file" for alias "src" and
            // table "file". Every generated column reference is qualified with it.
            String k = dbAlias + "_" + tabName;
            
            StringBuilder query = new StringBuilder("INSERT OR IGNORE INTO main.").append(tabName);
            query.append(" SELECT ");
            
            if (hasID)
            {
                query.append(k).append(".id");
                // Shifts the source ids past the ids already in main, so merged rows don't
                // collide. For example, source id 5 with offset 1000 becomes final_id 1005. With
                // an offset of zero the ids are copied unchanged.
                if (offsetID > 0L) query.append(" + ").append(offsetID);
                query.append(" AS final_id").append(", ");
            }
                
            // for each column in revised table
            for (Iterator i_col = colNames.iterator(); i_col.hasNext(); )
            {
                String col = (String)i_col.next();
                
                // The id column was already emitted as final_id above, so it is skipped here to
                // avoid selecting it twice.
                if ("id".equalsIgnoreCase(col))
                {
                    continue;
                }
                
                // A null entry means a plain copied column. An empty list means a foreign key
                // resolved only through the local left join. A non-empty list holds alternate key
                // column groups, each tried as a fallback lookup.
                List chkCol = (List)externalFkAltPKMap.get(col);

                if (chkCol == null)
                {
                    query.append(k).append(".").append(col);
                }
                else if (chkCol.isEmpty()) // local fk
                {
                    String tab = (String)localFkMap.get(col);
                    // This alias must match the LEFT JOIN alias built below from localFkMap,
                    // main_<table>_on_<column>.
                    query.append("main_").append(tab).append("_on_").append(col).append(".id");
                }
                else // isn't empty, external table fk
                {
                    String tab = (String)localFkMap.get(col);
                    
                    // dynamic table builder
                    query.append("COALESCE(");
                    
                    query.append("main_").append(tab).append("_on_").append(col).append(".id"); // first option, via left join
                    query.append(", ");
                    
                    for (Iterator i_chk_col = chkCol.iterator(); i_chk_col.hasNext(); )
                    {
                        List lastChkCol = (List)i_chk_col.next();
                        
                        query.append("(SELECT main_").append(tab).append(".id");
                        query.append(" FROM main.").append(tab).append(" AS main_").append(tab);
                        
                        query.append(" INNER JOIN ").append(dbAlias).append(".").append(tab).append(" AS ").append(dbAlias).append("_").append(tab);
                        query.append(" ON ").append(k).append(".").append(col).append(" = ").append(dbAlias).append("_").append(tab).append(".id");
                        
                        query.append(" WHERE ");
                        
                        // for each checking pk column (for 'AND' builder)
                        for (Iterator i_chk_col_col = lastChkCol.iterator(); i_chk_col_col.hasNext(); )
                        {
                            String chkColCol = (String)i_chk_col_col.next();
                            
                            query.append("main_").append(tab).append(".").append(chkColCol);
                            query.append(" = ");
                            query.append(dbAlias).append("_").append(tab).append(".").append(chkColCol);
                            
                            query.append(" AND ");
                        }
                        
                        // Each primary-key column appends " AND " after itself; this trims the
                        // last one so the subquery ends cleanly. The list must be non-empty, or
                        // the trim would cut into the SELECT text.
                        query.setLength(query.length() - " AND ".length());
                        query.append("), ");
                    }
                    
                    // Drops the ", " left after the last subquery, then closes COALESCE. The first
                    // argument is the left-join id, so a row matched by id offset wins over a
                    // match on the alternate key columns.
                    query.setLength(query.length() - ", ".length());
                    query.append(")");
                }
                
                query.append(" AS final_").append(col).append(", ");
            }
            
            // Every column appends ", " after its alias, so the last separator is cut here before
            // FROM is added.
            query.setLength(query.length() - ", ".length());
            
            query.append(" FROM ").append(dbAlias).append(".").append(tabName).append(" AS ").append(k);

            // join the local foreign key tables
            for (Iterator i_localFk = localFkMap.entrySet().iterator(); i_localFk.hasNext(); )
            {
                Map.Entry me = (Map.Entry)i_localFk.next();
                String col = (String)me.getKey();
                String tab = (String)me.getValue();

                query.append(" LEFT JOIN main.").append(tab).append(" AS main_").append(tab).append("_on_").append(col);
                query.append(" ON ").append(k).append(".").append(col);
                // The offset is unboxed with no null check, so every local foreign key column
                // needs an entry in externalIDOffsetMap. For example, an external value of 7 with
                // an offset of 100 joins to main id 107.
                if ((Long)externalIDOffsetMap.get(col) > 0) { query.append(" + ").append(externalIDOffsetMap.get(col)); }
                query.append(" = main_").append(tab).append("_on_").append(col).append(".id");
            }
            
            // Each key group becomes a NOT EXISTS test on the final_ aliases. Source rows that
            // would clash with an existing key in main are then skipped, even when the clash is
            // not on the primary key that INSERT OR IGNORE would catch.
            if (!pks.isEmpty()) // can eliminate primary key conflict rows
            {
                String unipk = "main_" + tabName;
                
                query.append(" WHERE ");
                
                for (Iterator i_pks = pks.iterator(); i_pks.hasNext(); )
                {
                    List pk = (List)i_pks.next();
                    
                    query.append("NOT EXISTS ").append("(").append("SELECT 1 FROM main.").append(tabName).append(" AS ").append(unipk).append(" WHERE ");
                    for (Iterator i_pk = pk.iterator(); i_pk.hasNext(); )
                    {
                        String col = (String)i_pk.next();
                        query.append(unipk).append(".").append(col).append(" = ").append("final_").append(col);
                        query.append(" AND ");
                    }
                    
                    query.setLength(query.length() - " AND ".length());
                    query.append(") AND ");
                }
                
                // Removes the " AND " left after the last NOT EXISTS group, so that the WHERE
                // clause ends in a complete condition.
                query.setLength(query.length() - " AND ".length());
            }

            PreparedStatement ps = connection.prepareStatement(query.toString());
            try
            {
                ps.executeUpdate();
            }
            finally
            {
                ps.close();
            }
        }
        catch (Exception e)
        {
            throw sneakyThrow(e);
        }
    }
    
    public String getLastHandledActionRequiredRestoreDrillJob()
    {
    	String handledJob = getInfoValue("last_handled_action_required_restore_drill_job");
    	return handledJob;
    }
    
    public void setLastHandledActionRequiredRestoreDrillJob(String jobName)
    {    	
    	String n = "last_handled_action_required_restore_drill_job";
    	
    	// Inserts the key the first time and updates it afterwards, because the info table is
    	// written per key name.
    	if (getInfoValue(n) == null)
        {
    		insertInfo(n, jobName);
        }
        else
        {
        	updateInfo(n, jobName);
        }
    }
    
    public long getLastFullBackupTime()
    {
    	String fullBackupTime = getInfoValue("last_database_full_backup_time");
    	long time = -1L;
    	
        try
        {
        	// A missing or non-numeric value leaves the time at -1, meaning unknown.
        	time = Long.parseLong(fullBackupTime);
        }
        catch (NumberFormatException nfe) {}

    	return time;
    }
    
    public void setLastFullBackupTime(long time)
    {    	
    	String n = "last_database_full_backup_time";
    	
    	if (getInfoValue(n) == null)
        {
    		insertInfo(n, String.valueOf(time));
        }
        else
        {
        	updateInfo(n, String.valueOf(time));
        }
    }
    
    public BlockFileInfo getBlock(long id, boolean isFullFile) throws SQLException
    {
    	if (isFullFile)
    	{
    		return getWholeFileDataByID(id);
    	}
    	else
    	{
    		return getChunkByChunkID(id, false, null, "", true);
    	}
    }
    
    public synchronized void updateChunkRestoreDrillStatus(
    		long id, 
    		boolean isEncrypted, 
    		VerifyStatus verifyStatus, 
    		ChunkState status,
    		long size,
    		Checksum2 encryptChecksum,
    		Checksum2 encryptFirstMegaChecksum,
    		Checksum2 compressChecksum,
    		Checksum2 compressFirstMegaChecksum) throws SQLException
    {    	
    	// The statement shape depends on whether either first-megabyte checksum is present. When
    	// only one is present, the other is bound as null so the placeholder count still matches.
    	boolean hasFirstMegaChecksum = (compressFirstMegaChecksum != null) || (encryptFirstMegaChecksum != null);
        SqlStatement stmt = statements[SqlStatement3.UpdateChunkRestoreDrillStatus.ordinal()].create(isEncrypted, hasFirstMegaChecksum);
        PreparedStatement ps = stmt.prepare(connection);
    	try
        {
	    	int pi = 1;
	    	
	    	// Null statuses are stored as UNKNOWN, because an ordinal is always written.
	    	if (verifyStatus == null)
	    	{
	    		verifyStatus = VerifyStatus.UNKNOWN;
	    	}
	    	
	    	if (status == null)
	    	{
	    		status = ChunkState.UNKNOWN;
	    	}
	    	
	    	ps.setInt(pi++ , verifyStatus.ordinal());
	    	ps.setInt(pi++ , status.ordinal());
	    	ps.setLong(pi++, size);
	    	// encryptChecksum and compressChecksum are dereferenced without checks, so they must
	    	// not be null.
	    	ps.setInt(pi++, encryptChecksum.getType().ordinal());
	    	ps.setBytes(pi++, encryptChecksum.getBytes());
	    	
	    	if (hasFirstMegaChecksum)
	    	{
	    		if (encryptFirstMegaChecksum != null)
	    		{
	    			ps.setBytes(pi++, encryptFirstMegaChecksum.getBytes());
	    		}
	    		else
	    		{
	    			ps.setBytes(pi++, null);
	    		}
	    	}
	    	
	    	ps.setInt(pi++, compressChecksum.getType().ordinal());
        	ps.setBytes(pi++, compressChecksum.getBytes());
	    	
        	if (hasFirstMegaChecksum)
	    	{
	    		if (compressFirstMegaChecksum != null)
	    		{
	    			ps.setBytes(pi++, compressFirstMegaChecksum.getBytes());
	    		}
	    		else
	    		{
	    			ps.setBytes(pi++, null);
	    		}
	    	}
	    	
	    	ps.setLong(pi++, id);

	    	ps.executeUpdate();
        }
        finally
        {
        	stmt.release(ps);
        }
    	
        // The index is marked dirty only after a successful update. An exception skips this call.
        markDirty();
    }
    
    public void createRestoredBlockTable(String jobID)
    {
        try
        {
            SqlStatement stmt = statements[SqlStatement3.CreateRestoredBlockTable.ordinal()].create(jobID);
            PreparedStatement ps = stmt.prepare(connection);
            
            try
            {
                ps.executeUpdate();
            }
            finally
            {
                stmt.release(ps);
            }
        }
        catch (Exception e)
        {
            throw sneakyThrow(e);
        }
    }
    
    public synchronized void insertRestoredBlock(String jobID, long blockID) throws SQLException
    {
        SqlStatement stmt = statements[SqlStatement3.InsertRestoredBlock.ordinal()].create(jobID);
        PreparedStatement ps = stmt.prepare(connection);
        
        try
        {
            int pindx = 1;
            ps.setLong(pindx++, blockID);
            
            ps.executeUpdate();
        }
        finally
        {
            stmt.release(ps);
        }
        
        markDirty();
    }
    
    public synchronized void clearRestoredBlockTable(String jobID) throws SQLException
    {
        SqlStatement stmt = statements[SqlStatement3.ClearRestoredBlockTable.ordinal()].create(jobID);
        PreparedStatement ps = stmt.prepare(connection);
        
        try
        {
            ps.executeUpdate();
        }
        finally
        {
            stmt.release(ps);
        }
    }
    
    private String getRestoredBlockId(String jobID, long blockID) throws SQLException
    {
    	int pindx = 1;
    	
        SqlStatement stmt = statements[SqlStatement3.GetRestoredBlock.ordinal()].create(jobID);
        PreparedStatement ps = stmt.prepare(connection);
        
        try
        {            
            ps.setLong(pindx++, blockID);
            
            ResultSet rs = ps.executeQuery();
            
            try
            {
                // Any error while reading the row is treated as not restored, so hasRestoredBlock
                // returns false.
                if (rs.next()) return rs.getString("id");
                else return null;
            }
            catch (Exception e)
            {
                return null;
            }
            finally { rs.close(); }
        }
        finally { stmt.release(ps); }
    }
    
    public boolean hasRestoredBlock(String jobID, long blockID) throws SQLException
    {
        return (getRestoredBlockId(jobID, blockID) != null);
    }
    
    public void createSelectedFileTables(String jobID) throws SQLException
    {
    	// The table and index statements run before the clear statements, so a reused job starts
    	// with empty tables. The order must be kept.
    	SqlStatement3[] stmts = new SqlStatement3[]{
    		SqlStatement3.CreateSelectedFileIDTable,
    		SqlStatement3.CreateSelectedFileBlockMapTable,
    		SqlStatement3.CreateSelectedFileBlockMapIndex,
    		SqlStatement3.CreateSelectedFileBlockMapBlockIDIndex,
    		SqlStatement3.ClearSelectedFileIDTable,
    		SqlStatement3.ClearSelectedFileBlockMapTable
    	};
    	
    	for (SqlStatement3 s : stmts)
    	{
    		SqlStatement stmt = statements[s.ordinal()].create(jobID);
            
            try
            {
            	PreparedStatement ps = stmt.prepare(connection);
            
	            try
	            {
	                ps.executeUpdate();
	            }
	            finally
	            {
	                stmt.release(ps);
	            }
            }
            catch (SQLException se)
            {
            	se.printStackTrace();
            	throw se;
            }
    	}
    }
    
    public synchronized void insertSelectedFileId(String jobID, long fileID) throws SQLException
    {    	
    	SqlStatement stmt = statements[SqlStatement3.InsertSelectedFileID.ordinal()].create(jobID);
        PreparedStatement ps = stmt.prepare(connection);
            
        try
        {
	        int pindx = 1;
        
        	ps.setLong(pindx++, fileID);
            ps.executeUpdate();
        }
        finally
        {
            stmt.release(ps);
        }
        
        markDirty();
    }
    
    public synchronized void buildSelectedFileBlockMap(String jobID) throws SQLException
    {    	 
    	{    		
	    	// Referenced blocks are mapped first, then files with no blocks. Both statements apply
	    	// to the tables of the same job.
	    	SqlStatement stmt = statements[SqlStatement3.BuildSelectedFileReferencedBlockMap.ordinal()].create(jobID);
	        PreparedStatement ps = stmt.prepare(connection);
	            
	        try
	        {
	            ps.executeUpdate();
	        }
	        finally
	        {
	            stmt.release(ps);
	        }
    	}
    	
    	{    		
	    	SqlStatement stmt = statements[SqlStatement3.BuildSelectedFileNullBlockMap.ordinal()].create(jobID);
	        PreparedStatement ps = stmt.prepare(connection);
	            
	        try
	        {
	            ps.executeUpdate();
	        }
	        finally
	        {
	            stmt.release(ps);
	        }
    	}
        
        markDirty();
    }
    
    public synchronized Long getNextFileIdWithLeastBlocksToDownload(String jobID) throws SQLException
    {    	 
    	Long selectedFileID = null;
    	
    	SqlStatement stmt = statements[SqlStatement3.GetNextFileIDWithLeastBlocksToDownload.ordinal()].create(jobID);   
    	PreparedStatement ps = stmt.prepare(connection);
    	
    	try
    	{
	    	ResultSet rs = ps.executeQuery();
	    		
	    	try
	        {
	            if (rs.next())
	            {
	            	// The id comes back boxed. Null means no file is left to select, or the read
	            	// failed.
	            	selectedFileID = rs.getLong(1);
	            }
	            else return null;
	        }
	        catch (Exception e)
	        {
	            return null;
	        }
	    	finally { rs.close(); }
    	}
        finally
        {
            stmt.release(ps);
        }
        
        return selectedFileID;
    }
    
    public synchronized void removeRelatedFileBlockMapEntries(String jobID, long fid) throws SQLException
    {
    	{
	    	SqlStatement stmt = statements[SqlStatement3.RemoveRelatedFileBlockMapEntries.ordinal()].create(jobID);
	        PreparedStatement ps = stmt.prepare(connection);
	        		
	        try
	        {
		    	int pindx = 1;
		    	// The file id is bound twice because the delete statement uses it at two
		    	// placeholders.
		    	ps.setLong(pindx++, fid);
        		ps.setLong(pindx++, fid);

		        ps.executeUpdate();
	        }
	        finally
	        {
	        	stmt.release(ps);
	        }
    	}
        markDirty();
    }
    
    public synchronized void removeRelatedDepcyFileBlockageEntries(String jobID, long bid) throws SQLException
    {
    	SqlStatement stmt = statements[SqlStatement3.RemoveRelatedDepcyFileBlockageEntries.ordinal()].create(jobID);
        PreparedStatement ps = stmt.prepare(connection);
        		
        try
        {
	    	int pindx = 1;
	    	ps.setLong(pindx++, bid);

	        ps.executeUpdate();
        }
        finally
        {
        	stmt.release(ps);
        }
        
        markDirty();
    }
    
    public static String getDistinctFileSelect(String... col)
    {
        String additionalColumns = "";
        if (col != null && col.length > 0)
        {
            additionalColumns = "," +StringUtil.join(col, ",");
        }
        // The range leaves out the first file column and the last one. Any extra columns are
        // appended after a leading comma.
        return "SELECT DISTINCT " + StringUtil.joinRange(FileColumn.columnNames(true), ",", 1, FileColumn.columnNames(true).length - 1) +
               additionalColumns +
               " FROM " + "file" +
               " INNER JOIN " + "permission" + " ON " + "file" + "." + "permission_id" +
               " = " + "permission" + "." + "id" +
               " INNER JOIN " + "dirPath" + " ON " + "file" + "." + "parent_id" +
               " = " + "dirPath" + "." + "id";
    }
    


    public boolean hasClientVersion()
    {
        String oldestJobClientVersion = this.getOldestJobClientVersion();
      
        // Both null, meaning no job row, and an empty string, meaning a job without a version,
        // count as having no client version.
        boolean b =  (oldestJobClientVersion != null && !"".equals(oldestJobClientVersion));
        return b;
    }
    
    public ResultSetIterator listAllChunkIds() throws SQLException
    {
        SqlStatement stmt = statements[SqlStatement3.ListAllChunkID.ordinal()].create();
        PreparedStatement ps = stmt.prepare(connection);
        
        try
        {
            ResultSet rs = ps.executeQuery();
            
            return new ResultSetIterator(rs, ps, stmt, this.rootPath);
        }
        catch (SQLException e)
        {
            stmt.release(ps);
            throw e;
        }
    }
    
    public ResultSetIterator listAllDataIds() throws SQLException
    {
       SqlStatement stmt = statements[SqlStatement3.ListAllDataID.ordinal()].create();
       PreparedStatement ps = stmt.prepare(connection);
       
       try
       {
           ResultSet rs = ps.executeQuery();
           
           return new ResultSetIterator(rs, ps, stmt, this.rootPath);
       }
       catch (SQLException e)
       {
           stmt.release(ps);
           throw e;
       }
    }

    protected SqlFilterSetProvider getTableCache()
    {
        return connectionHolder;
    }
    
    public ResultSetIterator listInvalidIFDV3Migrations() throws SQLException
    {
        SqlStatement stmt = statements[SqlStatement3.GetInvalidIFDV3Migrations.ordinal()].create();
        PreparedStatement ps = stmt.prepare(connection);
        try
        {
            ResultSet rs = ps.executeQuery();
            return new ResultSetIterator(rs, ps, stmt, this.rootPath);
        }
        catch (SQLException e)
        {
            stmt.release(ps);
            throw e;
        }
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        // The unchecked cast lets a checked exception pass through without a throws clause. The
        // method never returns normally.
        throw (T) thrown;
    }

}
