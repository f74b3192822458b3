package com.ixdaria.afc.bfs.db.sqlite;

import com.ixdaria.afc.bfs.BackupContext;
import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BackupJobInfoIterator;
import com.ixdaria.afc.bfs.BlockKeys;
import com.ixdaria.afc.bfs.DatabaseBackupFileIterator;
import com.ixdaria.afc.bfs.cloud.DestinationPoolConflictException;
import com.ixdaria.afc.bfs.cloud.IncompatibleIndexVersionException;
import com.ixdaria.afc.bfs.cloud.UnsupportedBackupFileVersionException;
import com.ixdaria.ani.fsutil.FileSystemObjectType;
import com.ixdaria.afc.db.sqlite.SqliteDatabase;
import com.ixdaria.afc.delta.FileBlockTableConstant.BLOCK_COLUMNS_ORDER_IN_DB;
import com.ixdaria.afc.delta.FileBlockTableConstant.CHUNK_COLUMNS_ORDER_IN_DB;
import com.ixdaria.afc.delta.FileBlockTableConstant.WHOLE_FILE_DATA_COLUMNS_ORDER_IN_DB;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.ani.util.VersionUtil;
import com.ixdaria.backup.cmd.PreparedStatementPool;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class BlockDB extends SqliteDatabase implements BackupContext, BackupDBConstant
{
    private static final boolean rebuildDebug = "true".equalsIgnoreCase( System.getProperty( "afc.db.sqlite.BlockDB.rebuild.debug" ) );

    private final StatementCache[] statements;

    private static final long epochBackupJob = BackupFile.encodeBackupJob( "1970-01-02-00-00-00" );

    private boolean dirty = false;

    private boolean isEnabled()
    {
        return true;
    }

    /**
     * Always retrieve the first store version of a file data.
     */
    public BlockKeys getFirstFileDataByID( String destinationId, String parentPath, long fileID, String fName )
        throws SQLException
    {
        final PreparedStatementPool pool = statements[ SQLStatement.GetFirstFileDataByID.ordinal() ].getPreparedStatement( new Object[0] );
        PreparedStatement ps = pool.get( connection );
        ResultSet rs = null;
        int pos = 1;

        try
        {
            ps.setLong( pos++, fileID );

            rs = ps.executeQuery();

            try
            {
                // Only the first row is read, so the query's own ordering decides which stored
                // version is returned.
                if ( rs.next() )
                {
                    final BlockKeys bk = BlockKeys.fromResultSet( rs, true, backupPath, fName, true );

                    return bk;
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
        catch ( SQLException e )
        {
            // The inner finally has already closed rs when the error came from within it, so it
            // may be closed a second time here.
            if ( rs != null )
            {
                rs.close();
            }
            throw e;
        }
        finally
        {
            pool.release( ps );
        }
    }

    static final String updateDirSql = "UPDATE dir SET parent_id = ? , backup_in_job = ? , canonical_path = ? , name = ? , exist_after = ?  WHERE "
        + DIR_COLUMNS.ID + " = ? ";

    static final String updateFileLocationSql = "UPDATE file SET parent_id = ? , backup_in_job = ? , canonical_path = ? , name = ? , exist_after = ?  WHERE "
        + FILE_COLUMNS.ID + " = ? ";

    public static final String recycleBinByDestinationQuery = "SELECT " + RECYCLE_BIN_COLUMNS_ORDER_IN_DB.getMergedColNames()
        + " FROM recycleBin WHERE destination_id = ? AND parent_path = ? AND name = ? AND file_system_object_type = ?";

    public static final String countRecycleBinFilesSql = "SELECT COUNT(*) AS file_count FROM recycleBin WHERE file_system_object_type = " + FileSystemObjectType.FILE.ordinal();

    public static final String insertV2DataSql = "INSERT INTO v2Data (" + StringUtil.merge( BlockDB.v2DataColumns, "," ) + ") VALUES("
        + createPlaceholders( BlockDB.v2DataColumns.length ) + ")";

    private String backupPath = null;

    private String basePath = null;

    private String indexVersionValue = null;

    private String backupSource = null;

    public static String getPathSeparator( String backupPath )
    {
        String PathSeparator = null;

        if ( backupPath == null || "".equals( backupPath ) )
        {
            return PathSeparator;
        }
        else
        {
            StringBuffer sb = new StringBuffer( 2 );

            // "C:\x" is matched by the drive letter followed by a backslash at index 2. The length
            // check keeps charAt(2) from running past a two-character path.
            if ( backupPath.length() > 2 && backupPath.charAt( 1 ) == ':' && backupPath.charAt( 2 ) == '\\' )
            { // Windows platform
                PathSeparator = "\\";
            }
            else if ( backupPath.startsWith( "\\\\" ) )
            { // Windows UNC Platform
                PathSeparator = "\\";
            }
            else if ( backupPath.charAt( 0 ) == '/' )
            { // *nix platform
                PathSeparator = "/";
            }
            else if ( backupPath.indexOf( ":\\" ) != -1 || backupPath.endsWith( ":" ) )
            { // drive letter path
                PathSeparator = "\\";
            }
            else if ( backupPath.indexOf( '\\' ) != -1 )
            { // backslash-separated path
                PathSeparator = "\\";
            }
            else if ( backupPath.indexOf( '/' ) != -1 )
            { // is a *nix file
                PathSeparator = "/";
            }
            else
            {
                return null;
            }

            sb.append( PathSeparator );
            return sb.toString();
        }
    }

    public void checkIndexVersion()
    {
        try
        {
            // Indexes newer than 1460 are rejected. The one exception is a 1100 value from any
            // source other than "Office 365 Exchange Online", which passes. A null
            // indexVersionValue reaching equals would throw a NullPointerException, which is
            // rethrown unchecked.
            if ( VersionUtil.compare( "1460", indexVersionValue ) < 0 )
            {
                if ( indexVersionValue.equals( "1100" ) && !"Office 365 Exchange Online".equals( backupSource ) )
                {
                    return;
                }
                throw new IncompatibleIndexVersionException( "Current index version \"" + indexVersionValue + "\" is not compatible to supported version \"1460\"", indexVersionValue,
                    "1460" );
            }
        }
        catch ( Throwable t )
        {
            throw rethrowUnchecked( t );
        }
    }

    public static long getMaxChunkSize( boolean isLocal )
    {
        // Returns 32 MiB (1 << 25 = 33,554,432 bytes) for local and 256 MiB (1 << 28 = 268,435,456
        // bytes) otherwise. An int shift is safe here because both values fit below 2^31.
        return isLocal ? ( 1 << 25 ) : ( 1 << 28 );
    }

    private String getTableSql( String tableName )
    {
        try
        {
            // Looks up the stored CREATE statement for a table or index by name. Null means no
            // entry was found or it could not be read.
            final PreparedStatement ps = this.connection.prepareStatement( "SELECT sql FROM sqlite_master WHERE name = ?" );
            int pos = 1;
            try
            {
                ps.setString( pos++, tableName );
                final ResultSet rs = ps.executeQuery();
                try
                {
                    if ( rs.next() )
                    {
                        return rs.getString( 1 );
                    }
                }
                catch ( Exception e )
                {
                    // An unreadable definition is treated as missing
                    return null;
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

            return null;
        }
        catch ( Throwable t )
        {
            throw rethrowUnchecked( t );
        }
    }

    private void renameTable( String oldTable, String newTable )
    {
        try
        {
            final String sql = "ALTER TABLE " + oldTable + " RENAME TO " + newTable;
            final Statement s = connection.createStatement();
            try
            {
                s.executeUpdate( sql );
            }
            finally
            {
                s.close();
            }
        }
        catch ( Throwable t )
        {
            throw rethrowUnchecked( t );
        }
    }

    private synchronized void copyTable( String oldTable, String newTable )
    {
        try
        {
            final String sql = "INSERT INTO " + newTable + " SELECT * FROM " + oldTable;
            final Statement s = connection.createStatement();
            try
            {
                s.executeUpdate( sql );
            }
            finally
            {
                s.close();
            }
        }
        catch ( Throwable t )
        {
            throw rethrowUnchecked( t );
        }
    }

    private void dropTableIfExists( String tableName )
    {
        try
        {
            final String sql = "DROP TABLE IF EXISTS " + tableName;
            final Statement s = connection.createStatement();
            try
            {
                s.executeUpdate( sql );
            }
            finally
            {
                s.close();
            }
        }
        catch ( Throwable t )
        {
            throw rethrowUnchecked( t );
        }
    }

    /**
     * Returns an iterator of backup jobs; the dummy epoch job uses its own query.
     */
    public BackupJobInfoIterator listBackupJobInfo( long restoringBkJob )
        throws SQLException
    {
        // The epoch job, 1970-01-02 00:00:00, selects a separate query that binds only the boolean
        // flag.
        final boolean dummy = ( epochBackupJob == restoringBkJob );
        final StatementCache pooledStatement = statements[ dummy ? SQLStatement.GetDummyBackupJobInfo.ordinal() : SQLStatement.GetBackupJobInfo.ordinal() ];
        final PreparedStatementPool pool = pooledStatement.getPreparedStatement( new Object[0] );
        final PreparedStatement ps = pool.get( connection );
        try
        {
            int pos = 1;
            if ( dummy )
            {
                ps.setBoolean( pos++, true );
            }
            else
            {
                ps.setLong( pos++, restoringBkJob );
                ps.setBoolean( pos++, false );
            }
            final ResultSet rs = ps.executeQuery();
            // On success the iterator takes over the result set, the statement and the pool, and
            // must close them. Only the failure path releases the statement here.
            return new BackupJobInfoIterator( rs, ps, pool );
        }
        catch ( SQLException e )
        {
            pool.release( ps );
            throw e;
        }
    }

    private void checkBackupFileVersion()
    {
        try
        {
            String bfVer = getInfoValue( INFO_TABLE_KEY.BF_VER.toString() );

            // A missing or empty version is taken as a new database and stamped with 10150. A
            // non-numeric value throws from parseInt.
            if ( bfVer == null || "".equals( bfVer ) )
            {
                insertInfoValue( INFO_TABLE_KEY.BF_VER.toString(), Short.toString( (short) 10150 ) );
            }
            else
            {
                int version = Integer.parseInt( bfVer );
                if ( version == 10150 )
                {
                    return;
                }
                else if ( version > 10150 )
                {
                    // Versions newer than 10150 come from a newer client, so the file is refused
                    // rather than downgraded.
                    String message = "Backup File version " + bfVer + " is not supported, Please update backup client to the latest version";
                    throw new UnsupportedBackupFileVersionException( message, bfVer, String.valueOf( 10150 ) );
                }
                else
                { // Upgrade to the current format
                    updateInfoValue( INFO_TABLE_KEY.BF_VER.toString(), Short.toString( (short) 10150 ) );
                }
            }
        }
        catch ( Throwable t )
        {
            throw rethrowUnchecked( t );
        }
    }

    private void verifyPooledDestination( BlockDBSettings settings )
    {
        try
        {
            String currentPooledDestination = settings.getPooledDestinationId();
            // An empty pooled id turns off the check. A null id would throw a NullPointerException
            // at equals below.
            if ( "".equals( currentPooledDestination ) )
            {
                return;
            }

            String klass = BackupDBConstant.INFO_TABLE_KEY.POOLED_DESTINATION_ID.toString();

            String poolDestId = getInfoValue( klass );

            // The first pooled destination seen is stored, and any later different id is a
            // conflict.
            if ( poolDestId == null || "".equals( poolDestId ) )
            {
                insertInfoValue( klass, currentPooledDestination );
                return;
            }

            if ( poolDestId.equals( currentPooledDestination ) )
            {
                return;
            }

            String message = "New destination pool \"" + currentPooledDestination + "\" has been created but using backup data from deleted destination pool \"" + poolDestId + "\", please remove the remaining data in the destination pool.";
            throw new DestinationPoolConflictException( message, currentPooledDestination, poolDestId );
        }
        catch ( Throwable t )
        {
            throw rethrowUnchecked( t );
        }
    }

    public void upgradeSchema( BlockDBSettings settings )
    {
        try
        {
            // Every step below assumes indexVersionValue is set; a null value fails here and
            // surfaces through rethrowUnchecked.
            if ( indexVersionValue.equals( "1460" ) )
            {
                return;
            }

            String sql = "";
            final int current_index_version = Integer.parseInt( "1100" );
            final int backup_index_version = Integer.parseInt( indexVersionValue );

            // Indexes from 1300 up to but not including 1306 cannot be migrated in place, so the
            // caller gets an incompatibility error instead of a partial upgrade.
            if ( backup_index_version >= Integer.parseInt( "1300" ) && backup_index_version < Integer.parseInt( "1306" ) )
            {
                throw new IncompatibleIndexVersionException( "Data needs to be reuploaded.", indexVersionValue, "1460" );
            }

            // Each block below tests the stored version on its own, so an old index picks up every
            // later step in one pass. For example, a 1100 index skips this block but still gets
            // change_token on file (below 1200), the change-time columns (below 1110) and every
            // step after them.
            if ( backup_index_version < current_index_version )
            {
                sql += "ALTER TABLE dir ADD COLUMN site_id TEXT;";
                sql += "ALTER TABLE dir ADD COLUMN list_id TEXT;";
                sql += "ALTER TABLE dir ADD COLUMN item_id TEXT;";
                sql += "ALTER TABLE dir ADD COLUMN change_token TEXT;";
                sql += "ALTER TABLE file ADD COLUMN site_id TEXT;";
                sql += "ALTER TABLE file ADD COLUMN list_id TEXT;";
                sql += "ALTER TABLE file ADD COLUMN item_id TEXT;";
            }

            final int index_version_1200 = Integer.parseInt( "1200" );

            if ( backup_index_version < index_version_1200 )
            {
                sql += "ALTER TABLE file ADD COLUMN change_token TEXT;";
            }

            if ( backup_index_version < Integer.parseInt( "1110" ) )
            {
                sql += "ALTER TABLE dir ADD COLUMN " + DIR_COLUMNS_ORDER_IN_DB.CHANGE_TIME.getColumnDefinition() + ";";
                sql += "ALTER TABLE file ADD COLUMN " + FILE_COLUMNS_ORDER_IN_DB.CHANGE_TIME.getColumnDefinition() + ";";
            }

            if ( backup_index_version < Integer.parseInt( "1300" ) )
            {
                // The data-id migration statement is appended before the DATA_ID column is added,
                // and the whole string runs as one batch, so the statement order here is the order
                // SQLite executes them.
                sql += buildDataIdMigrationSql( settings.getSourceName(), true ) + ";";
                sql += "ALTER TABLE file ADD COLUMN " + FILE_COLUMNS_ORDER_IN_DB.DATA_ID.getColumnDefinition() + ";";
                sql += "ALTER TABLE file ADD COLUMN " + FILE_COLUMNS_ORDER_IN_DB.ACTUAL_COMPRESSED_FILE_SIZE.getColumnDefinition()
                    + ";";
            }

            if ( backup_index_version < Integer.parseInt( "1307" ) )
            {
                sql += "ALTER TABLE file ADD COLUMN " + FILE_COLUMNS_ORDER_IN_DB.IFDV3_MIGRATED.getColumnDefinition()
                    + ";";
            }

            if ( backup_index_version < Integer.parseInt( "1400" ) )
            {
                sql += "ALTER TABLE file ADD COLUMN " + FILE_COLUMNS_ORDER_IN_DB.PREVIEW.getColumnDefinition()
                    + ";";
            }

            // The lower bound is strictly greater than 1200, so an index at exactly 1200 does not
            // get SHRINK_COUNT, the COMPLETED columns or the deleted-by-job reset.
            if ( backup_index_version < Integer.parseInt( "1401" ) && backup_index_version > index_version_1200 )
            {
                sql += "ALTER TABLE blockFile ADD COLUMN " + BLOCK_COLUMNS_ORDER_IN_DB.SHRINK_COUNT.getColumnDefinition()
                    + ";";
            }

            if ( backup_index_version < Integer.parseInt( "1402" ) && backup_index_version > index_version_1200 )
            {
                sql += "ALTER TABLE chunk ADD COLUMN " + CHUNK_COLUMNS_ORDER_IN_DB.COMPLETED.getColumnDefinition()
                    + ";";

                sql += "ALTER TABLE wholeFileData ADD COLUMN " + WHOLE_FILE_DATA_COLUMNS_ORDER_IN_DB.COMPLETED.getColumnDefinition()
                    + ";";

                // Rows written before the COMPLETED column existed are marked complete, so
                // existing chunks and whole-file data stay usable after the upgrade.
                sql += "UPDATE chunk SET " + CHUNK_COLUMNS_ORDER_IN_DB.COMPLETED.getColumnName() + " = 1;";

                sql += "UPDATE wholeFileData SET " + WHOLE_FILE_DATA_COLUMNS_ORDER_IN_DB.COMPLETED.getColumnName()
                    + " = 1;";
            }

            // Records whether DELETED_BY_JOB was reset, so that the info flag is written only
            // after the batch has run.
            boolean completedReset = false;
            Integer.parseInt( "1410" );
            if ( backup_index_version < Integer.parseInt( "1450" ) && backup_index_version > index_version_1200 )
            {
                sql += "UPDATE backupJob SET " + BACKUP_JOB_COLUMNS_ORDER_IN_DB.DELETED_BY_JOB.getColumnName() + " = -1;";
                completedReset = true;
            }

            // This column is only added when the instance is already marked dirty.
            if ( backup_index_version < Integer.parseInt( "1430" ) && dirty )
            {
                sql += "ALTER TABLE recycleBin ADD COLUMN " + RECYCLE_BIN_COLUMNS_ORDER_IN_DB.DELETE_DELAY_DAY_WHEN_RECYCLE_BIN_DISABLED.getColumnNameWithSQLType() + ";";
            }

            if ( backup_index_version < Integer.parseInt( "1431" ) )
            {
                sql += "ALTER TABLE file ADD COLUMN " + FILE_COLUMNS_ORDER_IN_DB.RESTORE_DRILL_STATUS.getColumnDefinition() + ";";
                sql += "ALTER TABLE file ADD COLUMN " + FILE_COLUMNS_ORDER_IN_DB.RESTORE_DRILL_STATUS_REASON.getColumnDefinition() + ";";
                sql += "ALTER TABLE file ADD COLUMN " + FILE_COLUMNS_ORDER_IN_DB.RESTORE_DRILL_JOB.getColumnDefinition() + ";";
                // Chunk and wholeFileData get restore-drill columns only at 1200 or later. The
                // file table gets its columns on every index below 1431.
                if ( backup_index_version >= index_version_1200 )
                {
                    sql += "ALTER TABLE chunk ADD COLUMN " + CHUNK_COLUMNS_ORDER_IN_DB.RESTORE_DRILL_STATUS.getColumnDefinition() + ";";
                    sql += "ALTER TABLE chunk ADD COLUMN " + CHUNK_COLUMNS_ORDER_IN_DB.RESTORE_DRILL_STATUS_REASON.getColumnDefinition() + ";";
                    sql += "ALTER TABLE chunk ADD COLUMN " + CHUNK_COLUMNS_ORDER_IN_DB.RESTORE_DRILL_JOB.getColumnDefinition() + ";";
                    sql += "ALTER TABLE wholeFileData ADD COLUMN " + WHOLE_FILE_DATA_COLUMNS_ORDER_IN_DB.RESTORE_DRILL_STATUS.getColumnDefinition() + ";";
                    sql += "ALTER TABLE wholeFileData ADD COLUMN " + WHOLE_FILE_DATA_COLUMNS_ORDER_IN_DB.RESTORE_DRILL_STATUS_REASON.getColumnDefinition() + ";";
                    sql += "ALTER TABLE wholeFileData ADD COLUMN " + WHOLE_FILE_DATA_COLUMNS_ORDER_IN_DB.RESTORE_DRILL_JOB.getColumnDefinition() + ";";
                }
            }

            // The UPDATE is prefixed with OR REPLACE or OR ROLLBACK depending on
            // migrateToDataAreaForced, and that prefix decides how a constraint conflict during
            // the reset is handled.
            if ( backup_index_version < Integer.parseInt( "1440" ) )
            {
                // Reset backup_in_job of root-level files named "$..." with crypto -1
                sql += "UPDATE " + ( migrateToDataAreaForced ? "OR REPLACE " : "OR ROLLBACK " ) + "file SET " + FILE_COLUMNS_ORDER_IN_DB.BACKUP_IN_JOB.getColumnName() + " = 0 WHERE "
                    + FILE_COLUMNS_ORDER_IN_DB.ID.getColumnName() + " IN ( "
                    + "SELECT file." + FILE_COLUMNS_ORDER_IN_DB.ID.getColumnName()
                    + " FROM file INNER JOIN dirPath ON dirPath." + DIR_PATH_COLUMNS_ORDER_IN_DB.ID.getColumnName() + " = file." + FILE_COLUMNS_ORDER_IN_DB.PARENT_ID.getColumnName()
                    + " WHERE dirPath." + DIR_PATH_COLUMNS_ORDER_IN_DB.PATH.getColumnName() + " = '' AND file." + FILE_COLUMNS_ORDER_IN_DB.NAME.getColumnName() + " LIKE '$%' AND file." + FILE_COLUMNS_ORDER_IN_DB.CRYPTO.getColumnName()
                    + " = -1);";
            }

            // CRC and validation-checksum columns go only on blockFile tables of indexes at 1200
            // or later.
            if ( backup_index_version < Integer.parseInt( "1460" ) && backup_index_version >= index_version_1200 )
            {
                sql += "ALTER TABLE blockFile ADD COLUMN " + BLOCK_COLUMNS_ORDER_IN_DB.CRC.getColumnDefinition() + ";";
                sql += "ALTER TABLE blockFile ADD COLUMN " + BLOCK_COLUMNS_ORDER_IN_DB.VALIDATION_CHECKSUM.getColumnDefinition() + ";";
            }

            // If no step applied, the index version is left as stored and the instance is not
            // marked dirty.
            if ( "".equals( sql ) )
            {
                return;
            }

            // All collected statements run in one executeUpdate call. An error partway through
            // leaves the version key unchanged, so the upgrade starts again from the stored
            // version on the next call.
            final Statement s = connection.createStatement();
            try
            {
                s.executeUpdate( sql );
            }
            finally
            {
                s.close();
            }

            if ( completedReset )
            {
                // Written after the batch succeeds so the later reset pass sees that the
                // DELETED_BY_JOB values were cleared.
                setInfoValue( "deleted_job_reset_completed", Boolean.FALSE.toString() );
            }

            // The version key is bumped only after every ALTER and UPDATE has run.
            updateInfoValue( INFO_TABLE_KEY.INDEX_VERSION.toString(), "1460" );

            setDirty( true );
        }
        catch ( Throwable t )
        {
            throw rethrowUnchecked( t );
        }
    }

    public DatabaseBackupFileIterator listSharePointEntries( long restoringBkJob, String siteId, String listId, String itemId )
        throws SQLException
    {
        DatabaseBackupFileIterator bfIterator = null;
        PreparedStatement ps = null;
        ResultSet rs = null;
        int pos = 1;
        PreparedStatementPool pool = null;

        pool = statements[ SQLStatement.GetSharePointDir.ordinal() ].getPreparedStatement( new Object[0] );
        ps = pool.get( connection );

        try
        {
            ps.setString( pos++, siteId );
            ps.setString( pos++, listId );
            ps.setString( pos++, itemId );
            ps.setLong( pos++, restoringBkJob );

            rs = ps.executeQuery();
            bfIterator = new DatabaseBackupFileIterator( basePath, rs, ps, true, pool, this );
        }
        catch ( SQLException e )
        {
            if ( rs != null )
            {
                rs.close();
            }

            pool.release( ps );

            throw e;
        }

        try
        {
            // Directory matches take priority. The file query runs only when the directory query
            // returns no rows.
            if ( bfIterator.hasNext() )
            {
                return bfIterator;
            }
        }
        catch ( Exception e )
        {
            // On failure the iterator closes its own result set and releases its statement, so
            // neither is released again here.
            bfIterator.close();

            throw new SQLException( e );
        }

        // Closing the empty directory iterator hands its statement back to the pool before the
        // file statement is taken.
        bfIterator.close();

        pool = statements[ SQLStatement.GetSharePointFile.ordinal() ].getPreparedStatement( new Object[0] );
        ps = pool.get( connection );
        try
        {
            pos = 1;

            ps.setString( pos++, siteId );
            ps.setString( pos++, listId );
            ps.setString( pos++, itemId );
            ps.setLong( pos++, restoringBkJob );

            rs = ps.executeQuery();
            bfIterator = new DatabaseBackupFileIterator( basePath, rs, ps, false, pool, this );
        }
        catch ( SQLException e )
        {
            if ( rs != null )
            {
                rs.close();
            }

            pool.release( ps );

            throw e;
        }

        return bfIterator;
    }

    public long getDirRowID( long bkJob, String canPath )
        throws Exception
    {
        PreparedStatement ps = null;
        ResultSet rs = null;
        int parentID = 0;
        String fName = null;
        PreparedStatementPool pool = null;

        // The parent and leaf name both come from the canonical path, and a null name is rejected
        // before any statement is taken from the pool.
        parentID = getParentID( canPath );
        fName = getNameOrPath( canPath );
        if ( fName == null )
        {
            throw new Exception( "[BlockDB.getDirRowID] sName == null" );
        }

        pool = statements[ SQLStatement.GetDirRowID.ordinal() ].getPreparedStatement( new Object[0] );
        ps = pool.get( connection );
        try
        {
            int pos = 1;
            ps.setInt( pos++, parentID );
            ps.setString( pos++, fName );
            ps.setLong( pos++, bkJob );

            rs = ps.executeQuery();
            try
            {
                if ( rs.next() )
                {
                    return rs.getLong( 1 );
                }
                else
                {
                    // -1 means no directory row exists for this parent, name and job.
                    return -1L;
                }
            }
            finally
            {
                rs.close();
            }
        }
        finally
        {
            pool.release( ps );
        }
    }

    public String getBasePath()
    {
        return basePath;
    }

    public int queryMaxBlockSequence( long bkJob )
        throws SQLException
    {
        return queryMaxBlockSequence( bkJob, false );
    }

    /**
     * Returns the highest block sequence of the job; when no row is found, falls back to
     * getMaxBlockSequence() if useCache is set, else returns -1.
     */
    public int queryMaxBlockSequence( long bkJob, boolean useCache )
        throws SQLException
    {
        int pos = 1;
        final PreparedStatementPool pool = statements[ SQLStatement.GetMaxBlockSequence.ordinal() ].getPreparedStatement( new Object[0] );
        final PreparedStatement ps = pool.get( connection );
        try
        {
            ps.setLong( pos++, bkJob );
            ResultSet rs = ps.executeQuery();
            try
            {
                // The first row wins. With no row, control goes on to the -1 or cache fallback
                // below after the statement has been released.
                if ( rs.next() )
                {
                    return rs.getInt( 1 );
                }
            }
            finally
            {
                rs.close();
            }
        }
        finally
        {
            pool.release( ps );
        }
        if ( !useCache )
        {
            return -1;
        }
        return getMaxBlockSequence( bkJob );
    }
}
