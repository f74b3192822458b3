package com.ixdaria.afc.bfs.db.sqlite;

import com.ixdaria.afc.bfs.BackupContext;
import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.CompositeBackupFileIterator;
import com.ixdaria.afc.bfs.DatabaseBackupFileIterator;
import com.ixdaria.afc.bfs.cloud.BackupFileKey;
import com.ixdaria.afc.bfs.db.sqlite.filter.Constant;
import com.ixdaria.afc.bfs.db.sqlite.filter.SqlFilter;
import com.ixdaria.afc.db.bdb.IBptree;
import com.ixdaria.afc.db.bdb.IBptree$IKey;
import com.ixdaria.afc.db.sqlite.SqliteDatabase;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.backup.cmd.PreparedStatementPool;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class BlockDB extends SqliteDatabase implements BackupContext, BackupDBConstant
{
    public static Map<String, String> nameMap = new HashMap<>();

    /**
     * Job value for the first day after the epoch, encoded once at class load.
     */
    private static final long epochBackupJob = BackupFile.encodeBackupJob("1970-01-02-00-00-00");

    static final String selectFileSql = "SELECT " + FILE_COLUMNS_ORDER_IN_DB.getMergedColNames() + " FROM file";

    static final String updateFileChangeTimeSql = "UPDATE file SET change_time = ?  WHERE " + FILE_COLUMNS.ID + " = ? ";

    public static final String recycleBinByDestinationQuery = "SELECT " + RECYCLE_BIN_COLUMNS_ORDER_IN_DB.getMergedColNames() + " FROM recycleBin WHERE destination_id = ? AND parent_path = ? AND name = ? AND file_system_object_type = ?";

    public static final String selectAllRecycleBinSql = "SELECT " + RECYCLE_BIN_COLUMNS_ORDER_IN_DB.getMergedColNames() + " FROM recycleBin";

    public static final String recycleBinExpiredQuery = "SELECT " + RECYCLE_BIN_COLUMNS_ORDER_IN_DB.getMergedColNames() + " FROM recycleBin WHERE destination_id = ? AND deleted_by_job_time <= ? ORDER BY parent_path DESC";

    public static final String selectChunkIdsByBlockSql = buildFileSelectSql(new String[]{"m.chunk_id"}) + " INNER JOIN fileChunkMap m ON m.file_id = file.id INNER JOIN chunk c ON c.id = m.chunk_id INNER JOIN blockFile blk ON blk.id = c.block_id WHERE blk.backup_by_job = ? AND blk.block_seq = ? AND blk.chunk_no = ?";
    
    private final StatementCache[] statements;
    
    private String basePath = null;
    
    public String dirAutoIndexName = "sqlite_autoindex_dir_1";
    public String fileAutoIndexName = "sqlite_autoindex_file_1";
    public String dirAutoIndexAltName = "sqlite_autoindex_dir_1";
    
    private final FlagOptions lockHolder = new FlagOptions();
    
    /**
     * Returns -1 both when no row matches and when reading the row fails, so callers cannot tell a
     * lookup miss from a read error.
     */
    private int findPermissionId(String permission) throws SQLException
    {
      PreparedStatementPool pool = statements[SQLStatement.FindPermissionID.ordinal()].getPreparedStatement(new Object[0]);
      PreparedStatement s = pool.get(connection);
      try
      {
        s.setString(1, permission);
        ResultSet rs = s.executeQuery();
        try
        {
          if (rs.next()) {
            return rs.getInt("id");
          }
          return -1;
        }
        catch (Exception lEx)
        {
          return -1;
        }
        finally
        {
          rs.close();
        }
      }
      finally
      {
        pool.release(s);
      }
    }
    
    private int findDirectoryId(String dir)
      throws SQLException
    {
      PreparedStatementPool pool = statements[SQLStatement.FindDirectoryID.ordinal()].getPreparedStatement(new Object[0]);
      PreparedStatement s = pool.get(connection);
      try
      {
        s.setString(1, dir);
        ResultSet rs = s.executeQuery();
        try
        {
          if (rs.next()) {
            return rs.getInt("id");
          }
          return -1;
        }
        catch (Exception lEx)
        {
          return -1;
        }
        finally
        {
          rs.close();
        }
      }
      finally
      {
        pool.release(s);
      }
    }
    
    /**
     * Inserts the path and returns its generated row id, marking the database dirty; throws if the
     * driver returns no generated key, in which case nothing is marked dirty.
     */
    public synchronized int insertDirPath(String dir)
      throws SQLException
    {
      PreparedStatementPool pool = statements[SQLStatement.InsertDirPath.ordinal()].getPreparedStatement(new Object[0]);
      PreparedStatement s = pool.get(connection);
      try
      {
        s.setString(1, dir);
        s.executeUpdate();
        ResultSet rs = s.getGeneratedKeys();
        try
        {
          if (rs.next()) {
            int i = rs.getInt(1);markDirty();return i;
          }
        }
        finally
        {
          rs.close();
        }
      }
      finally
      {
        pool.release(s);
      }
      throw new SQLException("Cannot find generated key");
    }
    
    private synchronized int insertPermission(String permission)
      throws SQLException
    {
      PreparedStatementPool pool = statements[SQLStatement.InsertPermission.ordinal()].getPreparedStatement(new Object[0]);
      PreparedStatement s = pool.get(connection);
      try
      {
        s.setString(1, permission);
        s.executeUpdate();
        ResultSet rs = s.getGeneratedKeys();
        try
        {
          if (rs.next()) {
            int i = rs.getInt(1);markDirty();return i;
          }
        }
        finally
        {
          rs.close();
        }
      }
      finally
      {
        pool.release(s);
      }
      throw new SQLException("Cannot find generated key");
    }
    
    public boolean isTableEmpty(boolean isDataTableOnly){
        // For data-only checks, only non-zero-sized file rows count; otherwise the database is
        // empty only when both the dir and file tables are empty.
        return (isDataTableOnly ? this.isNonZeroSizedFileTableEmpty() : this.isDirTableEmpty() && this.isFileTableEmpty());
    }
    
    /**
     * The key range and history flag are ignored; this always lists every directory and then every
     * file.
     */
    public DatabaseBackupFileIterator getItems(IBptree$IKey startingKey, IBptree$IKey endingKey, boolean isSkipHistoryRecord)
    throws SQLException {
        return listAllItems();
    }
    
    /**
     * Lists all items of both the directory and the file table.
     */
    public synchronized DatabaseBackupFileIterator listAllItems() throws SQLException
    {
        // Directories are listed before files, so a caller walking the combined iterator sees all
        // directories first.
        ArrayList<DatabaseBackupFileIterator> al = new ArrayList<>();
        al.add(listAllDirItems());
        al.add(listAllFileItems());
        return new CompositeBackupFileIterator(al, this.basePath);
    }
    
    public DatabaseBackupFileIterator listAllDirItems() throws SQLException
    {
      PreparedStatementPool pool = statements[SQLStatement.GetAllItemDir.ordinal()].getPreparedStatement(new Object[0]);
      
      PreparedStatement s = pool.get(connection);
      try
      {
        ResultSet rs = s.executeQuery();
        
        // The iterator takes ownership of the statement and result set; the statement is released
        // here only if the query itself fails.
        return new DatabaseBackupFileIterator(this.basePath, rs, s, true, pool, this);
      }
      catch (SQLException e)
      {
        pool.release(s);
        throw e;
      }
    }
    
    private DatabaseBackupFileIterator listAllFileItems()
      throws SQLException
    {
      PreparedStatementPool pool = statements[SQLStatement.GetAllItemFile.ordinal()].getPreparedStatement(new Object[0]);
      
      PreparedStatement s = pool.get(connection);
      try
      {
        ResultSet rs = s.executeQuery();
        
        return new DatabaseBackupFileIterator(this.basePath, rs, s, false, pool, this);
      }
      catch (SQLException e)
      {
        pool.release(s);
        throw e;
      }
    }
    
    public synchronized DatabaseBackupFileIterator getItems(IBptree$IKey _k1, IBptree$IKey k2, boolean sync, SqlFilter filter)
    		throws SQLException
    {
      return getItemRange(_k1, k2, sync, filter);
    }
    
    /**
     * Returns the first match at or after the key with no upper bound, or null when nothing
     * matches; the iterator is always closed so its pooled statement goes back to the pool.
     */
    public synchronized BackupFile findFirstItem(IBptree$IKey k, SqlFilter filter)
      throws SQLException
    {
      DatabaseBackupFileIterator iter = null;
      try
      {
        iter = getItems(k, null, false, filter);
        if (iter.hasNext()) {
          return iter.nextFile();
        }
        return null;
      }
      finally
      {
        if (iter != null) {
          iter.close();
        }
      }
    }
    
    public synchronized DatabaseBackupFileIterator getItemRange(IBptree$IKey key1, IBptree$IKey key2, boolean sync, SqlFilter filter)
    		throws SQLException {
        // A null first key lists the whole database and ignores the second key and the filter;
        // otherwise the key type decides whether the dir or file table is searched. The sync flag
        // passed in is not used; true is always passed on.
        return ( key1 == null ? getItems(key1, key2, true) : getItemByKey(key1, key2, true, filter) );
    }
    
    private DatabaseBackupFileIterator getItemByKey(IBptree$IKey _k1, IBptree$IKey k2, boolean sync, SqlFilter filter)
      throws SQLException
    {
      // Only database keys carry the full path and type code the lookups need; any other key type
      // is rejected.
      if (!(_k1 instanceof BackupFileKey.Database)) {
        throw new SQLException("[getItem] Invalid key to search");
      }
      BackupFileKey.Database k = (BackupFileKey.Database)_k1;
      if (k.getFullPath().endsWith("\0"))
      {
        // The parent computed here is discarded, so a path ending in a NUL character is searched
        // unchanged.
        FileUtil.getParent(k.getFullPath());
      }
      // Directory keys search the dir table and every other type code searches the file table.
      if (BackupFile.isDir(k.getTypeCode())) {
        return getDirItems(_k1, k2, true, filter);
      }
      return getFileItems(_k1, k2, true, filter);
    }
    
    private DatabaseBackupFileIterator getDirItems(IBptree$IKey _k1, IBptree$IKey k2, boolean sync, SqlFilter filter)
            throws SQLException {
        return queryDirItems(_k1, k2, sync, false, filter);
    }
    
    private DatabaseBackupFileIterator queryDirItems(IBptree$IKey _k1, IBptree$IKey k2, boolean sync, boolean forHistory, SqlFilter filter)
      throws SQLException
    {
      boolean isK2Null = k2 == null;
      
      boolean isRestoreTask = _k1 instanceof BackupFileKey.Restore;
      long rightAfterJob = isRestoreTask ? ((BackupFileKey.Restore)_k1).getRightAfterJob() : -1L;
      boolean isRightAfterJob = rightAfterJob != -1L;
      boolean isRightAfterInfinity = -3L == rightAfterJob;
      BackupFileKey.Database k1 = (BackupFileKey.Database)_k1;

      String sParentPath = FileUtil.getParent(k1.getFullPath());
      if (sParentPath == null) {
        sParentPath = "";
      }
      String sName = forHistory ? k1.getFileName() : getNameOrPath(k1.getFullPath());
      if (sName == null) {
        throw new SQLException("[BlockDB.getItemDir] sName == null");
      }
      // A long backup-in-job of -1 marks a key with no job bound, which selects a statement
      // variant without that condition.
      boolean isNoBackupByJob = -1L == k1.getLongBackupInJob();
      int currIndex = 1;
      boolean isIndexEnabled = isIndexEnabled();
      BackupFileKey.Database k2Database = (BackupFileKey.Database)k2;
      
      boolean isK1FullPathEqualK2FullPath = isK2Null ? true : k1.getFullPath().equals(k2Database.getFullPath());
      
      boolean isEqualBJ = isK2Null ? true : k1.getBackupByJob() == k2Database.getBackupByJob();
      
      FilterParams filterParams=null;
      Constant.TYPE type = Constant.TYPE.DIR;
      if((filter!=null)&&filter.appliesTo(type)){
          filterParams = new FilterParams(type , filter , "GetItemDir");
      }
      
      // The pool is keyed by all these flags, so each combination gets its own statement text with
      // its own parameter layout.
      PreparedStatementPool pool = statements[SQLStatement.GetItemDir.ordinal()].getPreparedStatement(isIndexEnabled,
              isK2Null ,
              isK1FullPathEqualK2FullPath ,
              isEqualBJ ,
              isNoBackupByJob ,
              sync ,
              false ,
              forHistory ? this.dirAutoIndexAltName : this.dirAutoIndexName,
              rightAfterJob,
              forHistory, lockHolder.flagB,filterParams);
      
      PreparedStatement s = pool.get(connection);
      if (s == null) {
    	  throw new SQLException("[BlockDB.getItemDir] PreparedStatement is null");
      }
      
      ResultSet rs = null;
      try
      {
        // Placeholders are bound strictly in the order the statement text was built from the same
        // flags, so every conditional set call here must mirror the flags passed to the pool
        // above; adding or reordering one shifts every later index.
        if (isK2Null)
        {
          // The long backup-in-job value is bound only outside a restore window; with a window the
          // job range replaces it, so this parameter is absent from the statement.
          if (!isRightAfterJob)
          {
            s.setLong(currIndex++, k1.getLongBackupInJob());
          }
          // History lookups match on file name alone, so the parent path parameter exists only for
          // normal lookups.
          if (!forHistory) {
            s.setString(currIndex++, sParentPath);
          }
          s.setString(currIndex++, sName);
          // A restore key's right-after-job selects the version window: -1 means no restore
          // window, -3 binds no window values at all, 0 binds Long.MAX_VALUE twice, and any other
          // value is bound twice as the upper limit after a fixed lower bound of 0.
          if (isRightAfterJob)
          {
            if (!isRightAfterInfinity)
            {
              s.setLong(currIndex++, 0L);
              if (rightAfterJob == 0L)
              {
                s.setLong(currIndex++, Long.MAX_VALUE);
                s.setLong(currIndex++, Long.MAX_VALUE);
              }
              else
              {
                s.setLong(currIndex++, rightAfterJob);
                s.setLong(currIndex++, rightAfterJob);
              }
            }
          }
          else {
            s.setLong(currIndex++, k1.getBackupByJob());
          }
          // Filter parameters always come last, starting at the next free index, so they must be
          // bound after every key parameter.
          if (filterParams != null) {
              filterParams.bindFilter(s , currIndex);
          }
          rs = s.executeQuery();
          
          return new DatabaseBackupFileIterator(this.basePath, rs, s, true, pool, this);
        }
        // Range form: the second key adds an upper name bound only when its path differs from the
        // first key, and an upper job bound only when the jobs differ, matching the equality flags
        // used to pick the statement.
        if (!isRightAfterJob) {
          s.setLong(currIndex++, k1.getLongBackupInJob());
        }
        if (!forHistory) {
          s.setString(currIndex++, sParentPath);
        }
        s.setString(currIndex++, sName);
        if (!isK1FullPathEqualK2FullPath) {
          s.setString(currIndex++, !forHistory ? getNameOrPath(k2Database.getFullPath()) : k2Database.getFileName());
        }
        if (isRightAfterJob)
        {
          if (!isRightAfterInfinity)
          {
            s.setLong(currIndex++, 0L);
            if (rightAfterJob == 0L)
            {
              s.setLong(currIndex++, Long.MAX_VALUE);
              s.setLong(currIndex++, Long.MAX_VALUE);
            }
            else
            {
              s.setLong(currIndex++, rightAfterJob);
              s.setLong(currIndex++, rightAfterJob);
            }
          }
        }
        else
        {
          s.setLong(currIndex++, k1.getBackupByJob());
          if (!isEqualBJ) {
            s.setLong(currIndex++, k2Database.getBackupByJob());
          }
        }
        if (filterParams != null) {
            filterParams.bindFilter(s , currIndex);
        }
        rs = s.executeQuery();
        
        return new DatabaseBackupFileIterator(this.basePath, rs, s, true, pool, this);
      }
      catch (SQLException e)
      {
        if (rs != null) {
          rs.close();
        }
        pool.release(s);
        throw e;
      }
    }
    
    private DatabaseBackupFileIterator getFileItems(IBptree$IKey _k1, IBptree$IKey k2, boolean sync, SqlFilter filter)
      throws SQLException
    {
      boolean isK2Null = k2 == null;
      
      boolean isRestoreTask = _k1 instanceof BackupFileKey.Restore;
      long rightAfterJob = isRestoreTask ? ((BackupFileKey.Restore)_k1).getRightAfterJob() : -1L;
      boolean isRightAfterJob = rightAfterJob != -1L;
      boolean isRightAfterInfinity = -3L == rightAfterJob;
      BackupFileKey.Database k1 = (BackupFileKey.Database)_k1;

      String sParentPath = FileUtil.getParent(k1.getFullPath());
      if (sParentPath == null) {
        sParentPath = "";
      }
      String sName = getNameOrPath(k1.getFullPath());
      boolean isNoBackupByJob = -1L == k1.getLongBackupInJob();
      
      boolean isIndexEnabled = isIndexEnabled();
      BackupFileKey.Database k2Database = (BackupFileKey.Database)k2;
      String k2_sFullPath = isK2Null ? null : getNameOrPath(k2Database.getFullPath());
      
      // Both names null counts as equal; a null first name with a non-null second counts as
      // unequal, so the extra name bound is then added.
      boolean isK1NameEqualsK2Name = isK2Null ? true : (sName == null) && (k2_sFullPath == null) ? true : sName != null ? sName.equals(k2_sFullPath) : false;
      
      boolean isEqualBJ = isK2Null ? true : k1.getBackupByJob() == k2Database.getBackupByJob();
      
      boolean isEqualFO = isK2Null ? true : k1.getTypeCode() == k2Database.getTypeCode();
      
      FilterParams filterParams=null;
      Constant.TYPE type = Constant.TYPE.FILE;
      if((filter!=null)&&filter.appliesTo(type)){
          filterParams = new FilterParams(type , filter , "GetItemFile");
      }
      
      PreparedStatementPool pool = statements[SQLStatement.GetItemFile.ordinal()].getPreparedStatement(isIndexEnabled,
              isK2Null ,
              isK1NameEqualsK2Name ,
              isEqualBJ ,
              isNoBackupByJob ,
              sync ,
              isEqualFO ,
              false ,
              this.fileAutoIndexName,
              rightAfterJob,
              lockHolder.flagA , filterParams);
      
      PreparedStatement s = pool.get(connection);
      if (s == null) {
    	  throw new SQLException("[BlockDB.getItemFile] PreparedStatement is null");
      }
      
      ResultSet rs = null;
      try
      {
        int currIndex = 1;
        if (isK2Null)
        {
          if (!isRightAfterJob)
          {
            s.setLong(currIndex++, k1.getLongBackupInJob());
          }
          s.setString(currIndex++, sParentPath);
          s.setString(currIndex++, sName);
          if (isRightAfterJob)
          {
            if (!isRightAfterInfinity)
            {
              s.setLong(currIndex++, 0L);
              if (rightAfterJob == 0L)
              {
                s.setLong(currIndex++, Long.MAX_VALUE);
                s.setLong(currIndex++, Long.MAX_VALUE);
              }
              else
              {
                s.setLong(currIndex++, rightAfterJob);
                s.setLong(currIndex++, rightAfterJob);
              }
            }
          }
          else {
            s.setLong(currIndex++, k1.getBackupByJob());
          }
          // The file type code is always bound after the job parameters, and the second key's type
          // code only when it differs from the first, matching isEqualFO.
          s.setByte(currIndex++, k1.getTypeCode());
          if (filterParams != null) {
              filterParams.bindFilter(s , currIndex);
          }
          rs = s.executeQuery();
          
          return new DatabaseBackupFileIterator(this.basePath, rs, s, false, pool, this);
        }
        if (!isRightAfterJob) {
          s.setLong(currIndex++, k1.getLongBackupInJob());
        }
        s.setString(currIndex++, sParentPath);
        s.setString(currIndex++, sName);
        if (!isK1NameEqualsK2Name) {
          s.setString(currIndex++, getNameOrPath(k2Database.getFullPath()));
        }
        if (isRightAfterJob)
        {
          if (!isRightAfterInfinity)
          {
            s.setLong(currIndex++, 0L);
            if (rightAfterJob == 0L)
            {
              s.setLong(currIndex++, Long.MAX_VALUE);
              s.setLong(currIndex++, Long.MAX_VALUE);
            }
            else
            {
              s.setLong(currIndex++, rightAfterJob);
              s.setLong(currIndex++, rightAfterJob);
            }
          }
        }
        else
        {
          s.setLong(currIndex++, k1.getBackupByJob());
          if (!isEqualBJ) {
            s.setLong(currIndex++, k2Database.getBackupByJob());
          }
        }
        s.setByte(currIndex++, k1.getTypeCode());
        if (!isEqualFO) {
          s.setByte(currIndex++, k2Database.getTypeCode());
        }
        if (filterParams != null) {
            filterParams.bindFilter(s , currIndex);
        }
        rs = s.executeQuery();
        
        return new DatabaseBackupFileIterator(this.basePath, rs, s, false, pool, this);
      }
      catch (SQLException e)
      {
        if (rs != null) {
          rs.close();
        }
        pool.release(s);
        throw e;
      }
    }

    public DatabaseBackupFileIterator listAllDirs()
            throws SQLException {
        PreparedStatementPool pool = statements[SQLStatement.GetAllFromDirTable.ordinal()].getPreparedStatement(true);
        PreparedStatement s = pool.get(connection);
        if (s == null) {
      	  throw new SQLException("[BlockDB.getAllFromDirTable] PreparedStatement is null");
        }
        try {
            ResultSet rs = s.executeQuery();
            return new DatabaseBackupFileIterator(this.basePath, rs, s, true, pool, this);
        } catch (SQLException e) {
            pool.release(s);
            throw e;
        }
    }
    
    public DatabaseBackupFileIterator listAllFiles()
      throws SQLException
    {
      PreparedStatementPool pool = statements[SQLStatement.GetAllFromFileTable.ordinal()].getPreparedStatement(true);
      
      PreparedStatement s = pool.get(connection);
      if (s == null) {
    	  throw new SQLException("[BlockDB.getAllFromFileTable] PreparedStatement is null");
      }
      try
      {
        ResultSet rs = s.executeQuery();

        return new DatabaseBackupFileIterator(this.basePath, rs, s, false, pool, this);
      }
      catch (SQLException e)
      {
        pool.release(s);
        throw e;
      }
    }
    
    private String getInfoValue(String sName)
    {
      try
      {
        int idx = 1;
        PreparedStatementPool pool = statements[SQLStatement.GetInfoFromDB.ordinal()].getPreparedStatement(new Object[0]);
        
        PreparedStatement pstmt = pool.get(connection);
        try
        {
          pstmt.setString(idx++, sName);
          ResultSet rs = pstmt.executeQuery();
          try
          {
            if (rs.next()) {
              return rs.getString("value");
            }
            return null;
          }
          catch (Exception lEx)
          {
            return null;
          }
          finally
          {
            rs.close();
          }
        }
        finally
        {
          pool.release(pstmt);
        }
      }
      catch (Throwable thrown)
      {
        // Checked exceptions are rethrown unchecked, so callers of these info helpers need no
        // throws clause but can still receive SQLException.
        throw sneakyThrow(thrown);
      }
    }
    
    /**
     * Returns the stored value, first inserting the default when the key is absent or overwriting
     * it when the stored value is the empty string, and re-reading after either write; fails if
     * the value still cannot be read.
     */
    private synchronized String getOrInitInfo(String sKey, String value)
    {
      try
      {
        String sValue = getInfoValue(sKey);
        if (sValue == null)
        {
          insertInfo(sKey, value);
          sValue = getInfoValue(sKey);
        }
        else if ("".equals(sValue))
        {
          updateInfo(sKey, value);
          sValue = getInfoValue(sKey);
        }
        if (sValue != null) {
          return sValue;
        }
        throw new SQLException("Cannot get " + sKey);
      }
      catch (Throwable thrown)
      {
        throw sneakyThrow(thrown);
      }
    }
    
    private synchronized void insertInfo(String sName, String sValue)
    {
      try
      {
        PreparedStatementPool pool = statements[SQLStatement.InsertInfo.ordinal()].getPreparedStatement(new Object[0]);
        
        PreparedStatement pstmt = pool.get(connection);
        try
        {
          int idx = 1;
          pstmt.setString(idx++, sName);
          pstmt.setString(idx++, sValue);
          pstmt.executeUpdate();
        }
        finally
        {
          pool.release(pstmt);
        }
        markDirty();
      }
      catch (Throwable thrown)
      {
        throw sneakyThrow(thrown);
      }
    }
    
    private void updateInfo(String sName, String sValue)
    {
      try
      {
        PreparedStatementPool pool = statements[SQLStatement.UpdateInfo.ordinal()].getPreparedStatement(new Object[0]);
        
        PreparedStatement pstmt = pool.get(connection);
        try
        {
          int idx = 1;
          // Value is bound before name here, the reverse of insertInfo, to match the
          // SET-then-WHERE order of the update statement.
          pstmt.setString(idx++, sValue);
          pstmt.setString(idx++, sName);
          pstmt.executeUpdate();
        }
        finally
        {
          pool.release(pstmt);
        }
        markDirty();
      }
      catch (Throwable thrown)
      {
        throw sneakyThrow(thrown);
      }
    }
    
    /**
     * Unlike insertInfo and updateInfo, removing a key does not mark the database dirty.
     */
    private void removeInfo(String sName)
      throws SQLException
    {
      int idx = 1;
      PreparedStatementPool pool = statements[SQLStatement.RemoveInfo.ordinal()].getPreparedStatement(new Object[0]);
      
      PreparedStatement pstmt = pool.get(connection);
      try
      {
        pstmt.setString(idx++, sName);
        pstmt.executeUpdate();
      }
      finally
      {
        pool.release(pstmt);
      }
    }
    
    /**
     * Returns null both when no record exists for the job key and when reading the row fails.
     */
    public String getAdvRetRunRecord(String jobKey) throws SQLException
    {
      int idx = 1;
      PreparedStatementPool pool = statements[SQLStatement.GetAdvRetRunRecord.ordinal()].getPreparedStatement(new Object[0]);
      
      PreparedStatement pstmt = pool.get(connection);
      try
      {
        pstmt.setString(idx++, jobKey);
        ResultSet rs = pstmt.executeQuery();
        try
        {
          if (rs.next()) {
            return rs.getString("run_record");
          }
          return null;
        }
        catch (Exception lEx)
        {
          return null;
        }
        finally
        {
          rs.close();
        }
      }
      finally
      {
        pool.release(pstmt);
      }
    }
    
    /**
     * Synchronized so the existence check and the following insert or update happen as one step
     * for callers on this instance.
     */
    public synchronized void saveAdvRetRunRecord(String sKey,String sValue) throws SQLException
    {
      String tmpValue = getAdvRetRunRecord(sKey);
      if (tmpValue == null) {
        insertAdvRetRunRecord(sKey, sValue);
      } else {
        updateAdvRetRunRecord(sKey, sValue);
      }
  }
}
