/*
 * Variant of ChunkBlockIterator that decides chunk mode from column 20 of each row and builds
 * ChunkRecord objects instead of BlockRecord objects.
 */
package com.ixdaria.afc.bfs;

import com.ixdaria.afc.bfs.db.sqlite.BlockDB;
import com.ixdaria.cbs.PreparedStatementPool;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

@SuppressWarnings("nls")
public class ChunkRecordIterator extends ChunkBlockIterator
{
    public ChunkRecordIterator(ResultSet rs, PreparedStatement statement, PreparedStatementPool connectionPool, 
            					String backupJob, String fileName, boolean skipLookup, BlockDB blockDb)
    {
    	super(rs, statement, connectionPool, false, backupJob, fileName, skipLookup, blockDb);
    }
    
    @Override
    protected boolean isChunkMode() throws SQLException
    {
    	// Replaces the false flag given to the constructor, so the parent's hasNext decides per
    	// row whether to look up the chunk type.
    	return this.resultSet.getBoolean(20);
    }
    
    @Override
    protected BlockRecord createBlock(ResultSet resultSet, boolean chunkMode, String backupJob, String fileName, boolean skipLookup) throws SQLException
    {
    	// Arguments go to ChunkRecord by position: chunkMode as encodedFullPathAndName, fileName
    	// as volumePath and skipLookup as includeDeleted.
    	return new ChunkRecord(resultSet, chunkMode, backupJob, fileName, skipLookup);
    }
    
    @Override
    public Object next()
    {
        return super.takeNext();
    }
}
