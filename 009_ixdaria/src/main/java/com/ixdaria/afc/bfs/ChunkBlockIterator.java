package com.ixdaria.afc.bfs;

import com.ixdaria.afc.bfs.db.sqlite.BlockDB;
import com.ixdaria.cbs.PreparedStatementPool;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Iterates block records from a result set. In chunk mode with lookups enabled, each record's
 * chunk type is filled in from the block database.
 */
@SuppressWarnings("nls")
public class ChunkBlockIterator implements com.ixdaria.afc.util.CloseableResource, Iterator
{
    /**
     * Holds the next item for returning in next().
     */
    BlockRecord nextBlock = null;

    protected ResultSet resultSet = null;
    private PreparedStatement statement = null;
    private PreparedStatementPool connectionPool = null;
    private boolean chunkMode = false;
    private String backupJob, fileName;
    private boolean skipLookup = true;
    private BlockDB blockDb;
    /**
     * Maps block id and chunk index to chunk type and is filled on first use. Entries are never
     * removed, so it grows with each distinct chunk.
     */
    private Map<String, Byte> chunkTypeCache = new HashMap<String, Byte>();
    
    public ChunkBlockIterator(ResultSet rs, PreparedStatement statement, PreparedStatementPool connectionPool, 
                         boolean chunkMode, String backupJob, String fileName, boolean skipLookup, BlockDB blockDb)
    {
        this.resultSet = rs;
        this.statement = statement;
        this.connectionPool = connectionPool;
        this.chunkMode = chunkMode;
        this.backupJob = backupJob;
        this.fileName = fileName; 
        this.skipLookup = skipLookup;
        this.blockDb = blockDb;
    }

    /*
     * Iterator interface implementation start
     */
    @Override
    public boolean hasNext()
    {
        if (this.nextBlock != null)
        {
            return true;
        }

    	try
    	{
        
	        if (this.resultSet == null)
	        {
	            return false;
	        }
	
	        if (!this.resultSet.next())
	        {
	            // At the end of the rows, close() sets resultSet to null, so later calls return
	            // false.
	            this.close();
	            return false;
	        }
	        else
	        {
	        	// Evaluated for every row, because ChunkRecordIterator reads the mode from the
	        	// current row.
	        	boolean chunkMode = isChunkMode();
	        	
	            this.nextBlock = createBlock(this.resultSet, chunkMode, this.backupJob, this.fileName, this.skipLookup);
	            
	            if (chunkMode && !skipLookup)
	            {
	                // the chunk type is cached per block and chunk index
	            	long blockId = this.nextBlock.getBlockId();
	            	// Only the first record of a chunk triggers a database lookup. Later records of
	            	// the same chunk reuse the type cached from it.
	            	String chunkKey = blockId + ":" + this.nextBlock.getChunkIndex();
	            	Byte type = chunkTypeCache.get(chunkKey);
	            	if (type == null)
	            	{
	        	        // obtain the chunk type
	        	        type = ((ChunkInfo)this.blockDb.getItem(blockId, false).getChunks().get(this.nextBlock.getChunkIndex())).getTypeCode();
	        	        this.chunkTypeCache.put(chunkKey, type);
	            	}
	        		this.nextBlock.setChunkType(type.byteValue());
	            }
	            
	            return true;
	        }
    	}
    	catch (Throwable e)
    	{
            // Catch any Throwable object to close the statement resource
        	// and throw a RuntimeException
            this.close();
        	// The resources are already closed when this is thrown, so the iterator returns no
        	// more rows afterwards.
        	String msg = "[ChunkBlockIterator.hasNext] Throwable = " + e.getMessage() + "Stacktrace = " + com.ixdaria.afc.util.ExceptionUtil.getStackTrace(e, true);

        	throw new RuntimeException(msg, e);
    	}
    }

    /**
     * Hands out the buffered record and clears the buffer. With nothing buffered it returns null
     * without fetching, so callers must call hasNext first.
     */
    public BlockRecord takeNext()
    {
        if (this.nextBlock != null)
        {
            if (this.hasNext())
            {
            	BlockRecord nextBlock = this.nextBlock;

	            this.nextBlock = null;

                return nextBlock;
            }
        }

        return null;
    }
    
    @Override
    public void remove()
    {
        // do nothing
    }

    /*
     * Iterator interface implementation end
     */

    @Override
    public void close()
    {
    	try
    	{
    		try
            {
                // Nested finally blocks release the statement even if closing the result set
                // throws.
                if (this.resultSet != null)
                {
                    this.resultSet.close();
                    this.resultSet = null;
                }
            }
            finally
            {
                if (this.connectionPool != null)
                {
                    this.connectionPool.release(this.statement);
                    this.connectionPool = null;
                }
                else if (this.statement != null)
                {
                    this.statement.close();
                }

                this.statement = null;
            }
    	}
    	catch (SQLException e)
    	{
            // Catch any SQLException object to close the statement resource
        	// and throw a RuntimeException
        	String msg = "[ChunkBlockIterator.close] Throwable = " + e.getMessage() + "Stacktrace = " + com.ixdaria.afc.util.ExceptionUtil.getStackTrace(e, true);

        	throw new RuntimeException(msg, e);
    	}
    }
    
    /**
     * A hook for subclasses. This class always returns the flag given to the constructor.
     */
    protected boolean isChunkMode() throws SQLException
    {
    	return this.chunkMode;
    }
    
    protected BlockRecord createBlock(ResultSet resultSet, boolean chunkMode, String backupJob, String fileName, boolean skipLookup) throws SQLException
    {
    	return new BlockRecord(resultSet, chunkMode, backupJob, fileName, skipLookup);
    }
    
    @Override
    public Object next()
    {
        return this.takeNext();
    }
}
