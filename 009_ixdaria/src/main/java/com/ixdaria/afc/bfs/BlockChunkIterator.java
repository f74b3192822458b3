/*
 * Reads block chunk rows from a result set, can drop rows whose backup job is above a limit, and
 * buffers one BlockChunk built by BlockChunk.fromResultSet. hasNext fills that buffer; takeNext
 * and next only hand out a record that hasNext or pushBack has already buffered. close also closes
 * an optional chained iterator before it releases its own result set and statement.
 */
package com.ixdaria.afc.bfs;

import com.ixdaria.cbs.PreparedStatementPool;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Iterator;

/**
 * Iterator over block chunk records read from a result set.
 */
public class BlockChunkIterator implements com.ixdaria.afc.util.CloseableResource, Iterator
{
    /**
     * Holds the next item for returning in next().
     */
    protected BlockChunk nextBlock = null;

    private ResultSet resultSet = null;
    private PreparedStatement statement = null;
    private PreparedStatementPool connectionPool = null;
    // Rows of a backup job newer than this limit are skipped; a value of 0 or less disables the check
    private long jobLimit;
    private BlockFilter filter = null;
    private boolean includeDeleted = false;
    private String backupJob, backupPath;
    private boolean latestOnly = true;
    private String volume;
    private BlockChunkIterator chainedIterator; 

    /**
     * With no result set, hasNext returns false at once and close has nothing to release.
     */
    public BlockChunkIterator()
    {
    }
    
    /**
     * includeDeleted, backupJob, backupPath, latestOnly and volume are passed to
     * BlockChunk.fromResultSet for every row; jobLimit and latestOnly control the skip loop in
     * hasNext.
     */
    public BlockChunkIterator(ResultSet rs, PreparedStatement statement, PreparedStatementPool connectionPool, BlockFilter filter, long jobLimit, boolean includeDeleted, String backupJob, String backupPath, boolean latestOnly, String volume)
    {
        this.resultSet = rs;
        this.statement = statement;
        this.connectionPool = connectionPool;
        this.jobLimit = jobLimit;
        this.filter = filter;
        this.includeDeleted = includeDeleted;
        this.backupJob = backupJob;
        this.backupPath = backupPath;
        this.latestOnly = latestOnly;
        this.volume = volume;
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

            // Unless only the latest rows are wanted, skip rows whose backup job is
            // newer than the backup job limit
            long nextJob;  
            while (true)
            {
		        if (!this.resultSet.next())
		        {
                    this.close();
                    return false; 		            
		        }
		        
	            // With latestOnly set or a limit of 0 or less, the first row read is accepted and
	            // column 27 is not read.
	            if (this.latestOnly || jobLimit <= 0)
	            {
	                break;
	            }
	            else
	            {
	                nextJob = BackupFile.encodeBackupJob(this.resultSet.getString(27));  
	    	        // Example with jobLimit 100: an encoded job of 150 is skipped, 90 or 100 is
	    	        // kept, and 0 or less is always kept.
	    	        if (nextJob <= 0 || nextJob <= this.jobLimit)
	    	        {
	    	            break;
	    	        } 	                
	            }
            }
	        
	        this.nextBlock = BlockChunk.fromResultSet(this.resultSet, includeDeleted, backupJob, backupPath, latestOnly, volume);
	        return true;
    	}
    	catch (Throwable e)
    	{
            // Catch any Throwable object to close the statement resource
        	// and throw a RuntimeException
            this.close();
        	String msg = "[BlockChunkIterator.hasNext] Throwable = " + e.getMessage() + "Stacktrace = " + com.ixdaria.afc.util.ExceptionUtil.getStackTrace(e, true);

        	throw new RuntimeException(msg, e);
    	}
    }

    /**
     * Returns null unless a record is already buffered; it never reads a row itself, so callers
     * must call hasNext or pushBack first.
     */
    public BlockChunk takeNext()
    {
        if (this.nextBlock != null)
        {
            if (this.hasNext())
            {
                BlockChunk nextJob = this.nextBlock;

	            this.nextBlock = null;

                return nextJob;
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
                // The chained iterator is closed first, and the nested finally blocks still free
                // this iterator's result set and statement if that close throws.
                if (chainedIterator != null)
                {
                    chainedIterator.close();
                }
            }
            finally
            {
                try
                {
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
    	}
    	catch (SQLException e)
    	{
            // Catch any SQLException object to close the statement resource
        	// and throw a RuntimeException
        	String msg = "[BlockChunkIterator.close] Throwable = " + e.getMessage() + "Stacktrace = " + com.ixdaria.afc.util.ExceptionUtil.getStackTrace(e, true);

        	throw new RuntimeException(msg, e);
    	}
    }

    /**
     * @return Returns the chainedIterator.
     */
    public BlockChunkIterator getChainedIterator()
    {
        return chainedIterator;
    }
    
    /**
     * @param chainedIterator The chainedIterator to set.
     */
    public void setChainedIterator(BlockChunkIterator chainedIterator)
    {
        this.chainedIterator = chainedIterator;
    }
    
    /**
     * Gives one record back so that the next takeNext returns it. Only one record can be held, so
     * a second push before it is taken throws; pushing null leaves the buffer empty.
     */
    public void pushBack(BlockChunk r)
    {
        if (this.nextBlock != null)
        {
            throw new RuntimeException("[BlockChunkIterator.addBackNextItem] Failed to add item back since next item exists already");
        }
        
        this.nextBlock = r;
    }
    
    /**
     * Delegates to takeNext, so it returns null instead of throwing when nothing is buffered.
     */
    @Override
    public Object next()
    {
        return this.takeNext();
    }
}
