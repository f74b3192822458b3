package com.ixdaria.afc.bfs.db.sqlite;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BackupFileIterator;
import com.ixdaria.afc.bfs.BlockRecord;
import com.ixdaria.afc.bfs.BlockStore;
import com.ixdaria.afc.bfs.ChunkDeleteCallback;
import com.ixdaria.afc.bfs.CompositeBackupFileIterator;
import com.ixdaria.afc.bfs.cloud.BackupFileKey.Database;
import com.ixdaria.afc.bfs.db.sqlite.filter.BackupFileFilter;
import com.ixdaria.ani.fsutil.FileSystemObjectType;
import com.ixdaria.afc.db.sqlite.SQLiteDatabase;
import com.ixdaria.afc.delta.FileBlockTableConstant.BLOCK_COLUMNS_ORDER_IN_DB;
import com.ixdaria.afc.delta.FileBlockTableConstant.CHUNK_COLUMNS_ORDER_IN_DB;
import com.ixdaria.afc.delta.FileBlockTableConstant.FILE_CHUNK_MAP_COLUMNS_ORDER_IN_DB;
import com.ixdaria.afc.delta.FileBlockTableConstant.WHOLE_FILE_DATA_COLUMNS_ORDER_IN_DB;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.cbs.PreparedStatementPool;
import com.ixdaria.cbs.TableSettings;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class BlockDB extends SQLiteDatabase implements BlockStore, BackupDBConstant
{

    /**
     * When set, every copied row is logged during a rebuild, not just the failed ones.
     */
    private static final boolean rebuildDebug = "true".equalsIgnoreCase( System.getProperty( "afc.db.sqlite.BlockDB.rebuild.debug" ) );

    /**
     * please set to true if needed embed the following property in the jvm params: -Dafc.db.sqlite.BlockDB.fixMissingJobsWhenOpenIndex=true
     */
    public static final boolean fixMissingJobsWhenOpenIndex = "true".equalsIgnoreCase( System.getProperty( "afc.db.sqlite.BlockDB.fixMissingJobsWhenOpenIndex" ) );

    static public Map<String, String> settings = new HashMap<String, String>();

    private static final long epochBackupJob = BackupFile.encodeBackupJob( "1970-01-02-00-00-00" );

    private static final BackupDBConstant.DIR_COLUMNS[] dirColumns = BackupDBConstant.DIR_COLUMNS.values();

    static final String selectBackupJobSql;

    public static final String recycleBinByDestinationQuery, countRecycleBinFilesSql;

    static
    {
        selectBackupJobSql = "SELECT " + BACKUP_JOB_COLUMNS_ORDER_IN_DB.getMergedColNames() + " FROM backupJob";

        // Descending parent_path puts entries of a subdirectory ahead of entries of its parent,
        // because a parent path is a prefix of its child's and so sorts lower.
        recycleBinByDestinationQuery = "SELECT " + RECYCLE_BIN_COLUMNS_ORDER_IN_DB.getMergedColNames() + " FROM recycleBin" + " WHERE destination_id = ?" + " AND deleted_by_job_time <= ?" + " ORDER BY parent_path DESC";

        // The type is stored as the enum ordinal, so reordering FileSystemObjectType would change
        // which rows this count matches.
        countRecycleBinFilesSql = "SELECT COUNT(*) AS file_count FROM recycleBin" + " WHERE file_system_object_type = " + FileSystemObjectType.FILE.ordinal();

    }

    private final StatementTemplate[] statements;

    private String basePath = null;

    /**
     * If both include flags are false, the composite iterator gets an empty list.
     */
    public synchronized BackupFileIterator listFilesAtPath( String path, long jobTime, boolean includeTypeZero, boolean includeOtherTypes, BackupFileFilter filter )
    {
        ArrayList<BackupFileIterator> iterators = new ArrayList<>( 2 );
        if( includeTypeZero )
        {
            // Type 0 is listed as its own range and types 1 to 127 as a second range. Both take
            // every version from Long.MIN_VALUE up to and including jobTime.
            iterators.add( iterateTypeZeroRange( new Database( -1L, (byte) 0, path, Long.MIN_VALUE ), new Database( -1L, (byte) 0, path, jobTime ), true, filter ) );
        }
        if( includeOtherTypes )
        {
            iterators.add( iterateOtherTypeRange( new Database( -1L, (byte) 1, path, Long.MIN_VALUE ), new Database( -1L, (byte) 127, path, jobTime ), true, filter ) );
        }
        return new CompositeBackupFileIterator( iterators, basePath );
    }

    public synchronized BackupFileIterator listFilesByName( long jobTime, String name, BackupFileFilter filter )
    {
        ArrayList<BackupFileIterator> iterators = new ArrayList<>( 2 );
        // This constructor puts the name first in the key, unlike the path-based listings, and
        // returns every version of that name up to jobTime.
        iterators.add( iterateKeyRange( new Database( (byte) 0, name, -1L, Long.MIN_VALUE ), new Database( (byte) 0, name, -1L, jobTime ), true, true, filter ) );
        return new CompositeBackupFileIterator( iterators, basePath );
    }

    public synchronized BackupFileIterator listFilesUnderPath( String path, long jobTime, boolean includeTypeZero, boolean includeOtherTypes, BackupFileFilter filter )
    {
        String dirPath = path;
        // An empty path keeps dirPath empty, so the range below starts at "\0" and covers every
        // stored path; the "\\" default is only handed to the composite iterator.
        String separator = "\\";
        if( dirPath.length() > 0 )
        {
            separator = FileUtil.getFileSeparatorString( dirPath );
            if( !dirPath.endsWith( separator ) )
            {
                dirPath = dirPath + separator;
            }
        }

        // key range from dirPath + "\0" up to dirPath + "\uffff..." covers every path below dirPath
        ArrayList<BackupFileIterator> iterators = new ArrayList<>( 2 );
        if( includeTypeZero )
        {
            // The lower key dirPath + "\0" sorts after dirPath itself, so the directory's own
            // entry is left out and only entries below it are listed.
            iterators.add( iterateTypeZeroRange( new Database( -1L, (byte) 0, dirPath + "\0", Long.MIN_VALUE ), new Database( -1L, (byte) 0, dirPath + "\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff", jobTime ), true, filter ) );
        }
        if( includeOtherTypes )
        {
            iterators.add( iterateOtherTypeRange( new Database( -1L, (byte) 1, dirPath + "\0", Long.MIN_VALUE ), new Database( -1L, (byte) 127, dirPath + "\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff", jobTime ), true, filter ) );
        }
        return new CompositeBackupFileIterator( iterators, separator );
    }

    public void deleteChunk( long chunkId, ChunkDeleteCallback chunkDeleteCallback ) throws SQLException
    {
        // A negative chunk id does nothing, whether or not a callback is given.
        if( chunkId < 0 )
        {
            return;
        }

        // Each mode needs its own statement: the plain delete runs as an update, while the
        // callback needs a statement that yields the deleted chunk's block details.
        int i = chunkDeleteCallback != null ? SQLStatement.DeleteChunkWithResult.ordinal() : SQLStatement.DeleteChunk.ordinal();

        PreparedStatementPool pool = statements[i].newHandle();
        PreparedStatement stmt = pool.borrow( connection );
        int pos = 1;
        try
        {
            stmt.setLong( pos++, chunkId );

            if( chunkDeleteCallback == null )
            {
                stmt.executeUpdate();

                afterUpdate();
                return;
            }

            boolean proceed = true;

            // When the callback asks for a lookup, a missing or already deleted block sets proceed
            // to false. The statement is then never executed and the chunk row is left in place.
            if( chunkDeleteCallback.requiresBlockLookup() )
            {
                BlockRecord block = getChunk( chunkId, false, null, "", true );
                proceed = block != null && !block.isDeleted();
            }

            // report the block that loses this chunk back to the callback
            if( proceed )
            {
                try
                {
                    // With a callback, the delete runs as a query that returns the affected row:
                    // column 1 is the block id, 2 the last backup job, 3 the original file size.
                    // Only the first row is used.
                    ResultSet rs = stmt.executeQuery();
                    try
                    {
                        if( rs.next() )
                        {
                            final long blockId = rs.getLong( 1 );
                            final long lastBackupJob = rs.getLong( 2 );
                            final int originalFileSize = rs.getInt( 3 );
                            // The callback hears about the chunk before its block is removed, and
                            // removeBlock receives the same callback.
                            chunkDeleteCallback.onDelete( chunkId, lastBackupJob, originalFileSize );

                            removeBlock( blockId, chunkDeleteCallback );
                        }
                    }
                    finally
                    {
                        rs.close();
                    }
                }
                catch( SQLException ex )
                {
                    // SQL errors here, including any from removeBlock, go to the callback and are
                    // not thrown to the caller.
                    chunkDeleteCallback.onDeleteError( ex, chunkId );
                }

            }

        }
        finally
        {
            pool.release( stmt );
        }

    }

    public BackupFileIterator getBackupFileInLaterSnapshot( BackupFile bfile ) throws SQLException
    {
        PreparedStatementPool pool = statements[SQLStatement.GetBackupFileInLaterSnapshot.ordinal()].newHandle();
        PreparedStatement stmt = pool.borrow( connection );
        int pos = 1;
        ResultSet rs = null;
        try
        {
            stmt.setString( pos++, bfile.getParent() );
            stmt.setString( pos++, bfile.getName() );
            stmt.setLong( pos++, bfile.getLongBackupJob() );
            rs = stmt.executeQuery();
            // When the query succeeds, the iterator takes over the result set, the statement and
            // the pool. They are released here only if the query fails.
            return new BackupFileIterator( basePath, rs, stmt, false, pool, this );

        }
        catch( SQLException ex )
        {
            if( rs != null )
            {
                rs.close();
            }
            pool.release( stmt );
            throw ex;
        }
    }

    /**
     * These insert helpers are called on goodBlockDB during a rebuild, so they lock the target
     * database, not the one being read.
     */
    private synchronized void insertBlockFile( ResultSet rs ) throws SQLException
    {
        PreparedStatementPool pool = statements[SQLStatement.RebuildInsertBlockFile.ordinal()].newHandle();
        PreparedStatement pstmt = pool.borrow( connection );
        try
        {
            // The setter returns the statement to execute, and that returned statement is the one
            // handed back to the pool.
            pstmt = BLOCK_COLUMNS_ORDER_IN_DB.setPreparedStatementInsertBlockFile( pstmt, rs );

            pstmt.executeUpdate();

            afterUpdate();
        }
        finally
        {
            pool.release( pstmt );
        }
    }

    private synchronized void insertChunk( ResultSet rs ) throws SQLException
    {
        PreparedStatementPool pool = statements[SQLStatement.RebuildInsertChunk.ordinal()].newHandle();
        PreparedStatement pstmt = pool.borrow( connection );
        try
        {
            pstmt = CHUNK_COLUMNS_ORDER_IN_DB.setPreparedStatementInsertChunk( pstmt, rs );
            pstmt.executeUpdate();

            afterUpdate();
        }
        finally
        {
            pool.release( pstmt );
        }
    }

    private synchronized void insertFileChunkMap( ResultSet rs ) throws SQLException
    {
        PreparedStatementPool pool = statements[SQLStatement.RebuildInsertFileChunkMap.ordinal()].newHandle();
        PreparedStatement pstmt = pool.borrow( connection );
        try
        {
            pstmt = FILE_CHUNK_MAP_COLUMNS_ORDER_IN_DB.setPreparedStatementInsertFileChunk( pstmt, rs );
            pstmt.executeUpdate();

            afterUpdate();
        }
        finally
        {
            pool.release( pstmt );
        }
    }

    private synchronized void insertWholeFileData( ResultSet rs ) throws SQLException
    {
        PreparedStatementPool pool = statements[SQLStatement.RebuildInsertWholeFileData.ordinal()].newHandle();
        PreparedStatement pstmt = pool.borrow( connection );
        try
        {
            pstmt = WHOLE_FILE_DATA_COLUMNS_ORDER_IN_DB.setPreparedStatementInsertWholeFileData( pstmt, rs );
            pstmt.executeUpdate();

            afterUpdate();
        }
        finally
        {
            pool.release( pstmt );
        }
    }

    /**
     * Copies every blockFile row from this database into goodBlockDB one row at a time. A row that
     * fails to insert is logged and skipped, and a failure while listing the rows is logged and
     * ends the copy without being thrown. Progress is reported once at the start with index -1,
     * every 131072 rows, and always once more in the finally block. total stays -1 when the table
     * size cannot be read.
     */
    private void recoverBlockFile( BlockDB goodBlockDB, TableSettings scratchTbl ) throws SQLException
    {
        final String tableName = "blockFile";
        long index = 0, total = -1;
        try
        {
            total = getTableSize( tableName );
        }
        catch( Throwable e )
        {
            // ignore
        }
        reportRebuildProgress( tableName, -1, total, scratchTbl, true );

        PreparedStatementPool pool = statements[SQLStatement.RebuildRecoverBlockFile.ordinal()].newHandle();
        PreparedStatement pstmt = pool.borrow( connection );
        try
        {
            ResultSet rs = pstmt.executeQuery();
            try
            {
                while( rs.next() )
                {
                    try
                    {
                        goodBlockDB.insertBlockFile( rs );
                        if( rebuildDebug )
                        {
                            scratchTbl.log( "Insert blockFile, id = " + rs.getInt( BLOCK_COLUMNS_ORDER_IN_DB.ID.getColumnName() ) + ",backupByJob = " + rs.getLong( BLOCK_COLUMNS_ORDER_IN_DB.BACKUP_BY_JOB.getColumnName() ) + ",blockSeq = " + rs.getInt( BLOCK_COLUMNS_ORDER_IN_DB.BLOCK_SEQ.getColumnName() ) + ",chunkNo = " + rs.getInt( BLOCK_COLUMNS_ORDER_IN_DB.CHUNK_NO.getColumnName() ) + ",blockEncrypt = " + rs.getBoolean( BLOCK_COLUMNS_ORDER_IN_DB.BLOCK_ENCRYPT.getColumnName() ) + ",destId = " + rs.getLong( BLOCK_COLUMNS_ORDER_IN_DB.DEST_ID.getColumnName() ) + ",fileSize = " + rs.getInt( BLOCK_COLUMNS_ORDER_IN_DB.FILE_SIZE.getColumnName() ) + ",originalFileSize = " + rs.getInt( BLOCK_COLUMNS_ORDER_IN_DB.ORIGINAL_FILE_SIZE.getColumnName() ) + ",sharedBlock = " + rs.getBoolean( BLOCK_COLUMNS_ORDER_IN_DB.SHARED_BLOCK.getColumnName() ) + ",shrinkCount = " + rs.getByte( BLOCK_COLUMNS_ORDER_IN_DB.SHRINK_COUNT.getColumnName() ) + ",crc = " + rs.getObject( BLOCK_COLUMNS_ORDER_IN_DB.CRC.getColumnName() ) + ",sValicationChecksum = " + rs.getObject( BLOCK_COLUMNS_ORDER_IN_DB.VALIDATION_CHECKSUM.getColumnName() ) );
                        }
                        index++;
                        // 131071 is 2^17 - 1, so progress is reported once every 131072 copied
                        // rows (at 131072, 262144, ...), not on every row.
                        if( ( index & 131071 ) == 0 )
                        {
                            reportRebuildProgress( tableName, index, total, scratchTbl );
                        }
                    }
                    catch( Throwable e )
                    {
                        scratchTbl.log( "[BlockDB.recoverBlockFile] Fail to insert: " + "id = " + rs.getInt( BLOCK_COLUMNS_ORDER_IN_DB.ID.getColumnName() ) + ",backupByJob = " + rs.getLong( BLOCK_COLUMNS_ORDER_IN_DB.BACKUP_BY_JOB.getColumnName() ) + ",blockSeq = " + rs.getInt( BLOCK_COLUMNS_ORDER_IN_DB.BLOCK_SEQ.getColumnName() ) + ",chunkNo = " + rs.getInt( BLOCK_COLUMNS_ORDER_IN_DB.CHUNK_NO.getColumnName() ) + ",blockEncrypt = " + rs.getBoolean( BLOCK_COLUMNS_ORDER_IN_DB.BLOCK_ENCRYPT.getColumnName() ) + ",destId = " + rs.getLong( BLOCK_COLUMNS_ORDER_IN_DB.DEST_ID.getColumnName() ) + ",fileSize = " + rs.getInt( BLOCK_COLUMNS_ORDER_IN_DB.FILE_SIZE.getColumnName() ) + ",originalFileSize = " + rs.getInt( BLOCK_COLUMNS_ORDER_IN_DB.ORIGINAL_FILE_SIZE.getColumnName() ) + ",sharedBlock = " + rs.getBoolean( BLOCK_COLUMNS_ORDER_IN_DB.SHARED_BLOCK.getColumnName() ) + ",shrinkCount = " + rs.getByte( BLOCK_COLUMNS_ORDER_IN_DB.SHRINK_COUNT.getColumnName() ) + ",crc = " + rs.getObject( BLOCK_COLUMNS_ORDER_IN_DB.CRC.getColumnName() ) + ",sValicationChecksum = " + rs.getObject( BLOCK_COLUMNS_ORDER_IN_DB.VALIDATION_CHECKSUM.getColumnName() ) + " to blockFile table. Reason = " + e.getMessage() );
                    }
                }
            }
            catch( Throwable e )
            {
                scratchTbl.log( "[BlockDB.recoverBlockFile] Fail to list blockFile table. Reason = " + e.getMessage() );
            }
            finally
            {
                rs.close();
            }

        }
        finally
        {
            pool.release( pstmt );
            reportRebuildProgress( tableName, index, total, scratchTbl, true );
        }
    }

    /**
     * Same copy loop as recoverBlockFile, applied to the chunk table. Failed rows are logged and
     * skipped, and a listing failure ends the copy without throwing.
     */
    private void recoverChunk( BlockDB goodBlockDB, TableSettings scratchTbl ) throws SQLException
    {
        final String tableName = "chunk";
        long index = 0, total = -1;
        try
        {
            total = getTableSize( tableName );
        }
        catch( Throwable e )
        {
            // ignore
        }
        reportRebuildProgress( tableName, -1, total, scratchTbl, true );

        PreparedStatementPool pool = statements[SQLStatement.RebuildRecoverChunk.ordinal()].newHandle();
        PreparedStatement pstmt = pool.borrow( connection );
        try
        {
            ResultSet rs = pstmt.executeQuery();
            try
            {
                while( rs.next() )
                {
                    try
                    {
                        goodBlockDB.insertChunk( rs );
                        if( rebuildDebug )
                        {
                            scratchTbl.log( "Insert chunk, id = " + rs.getInt( CHUNK_COLUMNS_ORDER_IN_DB.ID.getColumnName() ) + ",offset = " + rs.getInt( CHUNK_COLUMNS_ORDER_IN_DB.OFFSET.getColumnName() ) + ",length = " + rs.getInt( CHUNK_COLUMNS_ORDER_IN_DB.LENGTH.getColumnName() ) + ",originalLength = " + rs.getInt( CHUNK_COLUMNS_ORDER_IN_DB.ORIGINAL_LENGTH.getColumnName() ) + ",crypto = " + rs.getLong( CHUNK_COLUMNS_ORDER_IN_DB.CRYPTO.getColumnName() ) + ",type = " + rs.getInt( CHUNK_COLUMNS_ORDER_IN_DB.TYPE.getColumnName() ) + ",rawChecksum = " + rs.getByte( CHUNK_COLUMNS_ORDER_IN_DB.RAW_CHECKSUM.getColumnName() ) + ",rawChecksumType = " + rs.getInt( CHUNK_COLUMNS_ORDER_IN_DB.RAW_CHECKSUM_TYPE.getColumnName() ) + ",checksum = " + rs.getByte( CHUNK_COLUMNS_ORDER_IN_DB.CHECKSUM.getColumnName() ) + ",checksumType = " + rs.getInt( CHUNK_COLUMNS_ORDER_IN_DB.CHECKSUM_TYPE.getColumnName() ) + ",completed = " + rs.getInt( CHUNK_COLUMNS_ORDER_IN_DB.COMPLETED.getColumnName() ) + ",blockId = " + rs.getLong( CHUNK_COLUMNS_ORDER_IN_DB.BLOCK_ID.getColumnName() ) + ", restoreDrillStatus = " + rs.getInt( CHUNK_COLUMNS_ORDER_IN_DB.RESTORE_DRILL_STATUS.getColumnName() ) + ", restoreDrillStatus = " + rs.getInt( CHUNK_COLUMNS_ORDER_IN_DB.RESTORE_DRILL_STATUS_REASON.getColumnName() ) + ", restoreDrillStatus = " + rs.getLong( CHUNK_COLUMNS_ORDER_IN_DB.RESTORE_DRILL_JOB.getColumnName() ) );
                        }
                        index++;
                        if( ( index & 131071 ) == 0 )
                        {
                            reportRebuildProgress( tableName, index, total, scratchTbl );
                        }
                    }
                    catch( Throwable e )
                    {
                        scratchTbl.log( "[BlockDB.recoverChunk] Fail to insert: " + "id = " + rs.getInt( CHUNK_COLUMNS_ORDER_IN_DB.ID.getColumnName() ) + ",offset = " + rs.getInt( CHUNK_COLUMNS_ORDER_IN_DB.OFFSET.getColumnName() ) + ",length = " + rs.getInt( CHUNK_COLUMNS_ORDER_IN_DB.LENGTH.getColumnName() ) + ",originalLength = " + rs.getInt( CHUNK_COLUMNS_ORDER_IN_DB.ORIGINAL_LENGTH.getColumnName() ) + ",crypto = " + rs.getLong( CHUNK_COLUMNS_ORDER_IN_DB.CRYPTO.getColumnName() ) + ",type = " + rs.getInt( CHUNK_COLUMNS_ORDER_IN_DB.TYPE.getColumnName() ) + ",rawChecksum = " + rs.getByte( CHUNK_COLUMNS_ORDER_IN_DB.RAW_CHECKSUM.getColumnName() ) + ",rawChecksumType = " + rs.getInt( CHUNK_COLUMNS_ORDER_IN_DB.RAW_CHECKSUM_TYPE.getColumnName() ) + ",checksum = " + rs.getByte( CHUNK_COLUMNS_ORDER_IN_DB.CHECKSUM.getColumnName() ) + ",checksumType = " + rs.getInt( CHUNK_COLUMNS_ORDER_IN_DB.CHECKSUM_TYPE.getColumnName() ) + ",completed = " + rs.getInt( CHUNK_COLUMNS_ORDER_IN_DB.COMPLETED.getColumnName() ) + ",blockId = " + rs.getLong( CHUNK_COLUMNS_ORDER_IN_DB.BLOCK_ID.getColumnName() ) + "restoreDrillStatus = " + rs.getInt( CHUNK_COLUMNS_ORDER_IN_DB.RESTORE_DRILL_STATUS.getColumnName() ) + ", restoreDrillStatus = " + rs.getInt( CHUNK_COLUMNS_ORDER_IN_DB.RESTORE_DRILL_STATUS_REASON.getColumnName() ) + ", restoreDrillStatus = " + rs.getLong( CHUNK_COLUMNS_ORDER_IN_DB.RESTORE_DRILL_JOB.getColumnName() ) + " to chunk table. Reason = " + e.getMessage() );
                    }
                }
            }
            catch( Throwable e )
            {
                scratchTbl.log( "[BlockDB.recoverChunk] Fail to list chunk table. Reason = " + e.getMessage() );
            }
            finally
            {
                rs.close();
            }
        }
        finally
        {
            pool.release( pstmt );
            reportRebuildProgress( tableName, index, total, scratchTbl, true );
        }
    }

}
