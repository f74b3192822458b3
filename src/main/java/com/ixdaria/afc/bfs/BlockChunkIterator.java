package com.ixdaria.afc.bfs;

import com.ixdaria.afc.util.AutoCloseableResource;
import com.ixdaria.backup.cmd.PreparedStatementPool;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Iterator;

/**
 * Iterator for Block Chunks
 * 
 */
public class BlockChunkIterator implements Iterator, AutoCloseableResource
{
    /**
     * The next item to be returned
     */
    protected BlockRecord nextItem = null;

    /**
     * The result set iterated over
     */
    private ResultSet resultSet = null;
    private PreparedStatement statement = null;
    private PreparedStatementPool connection = null;
    
    /**
     * The largest backup job. Or jobs larger than this number will be ignored.
     * Note that this is an encoded value.
     */
    private long maxBackupJob;
    /**
     * The {@link BackupContext} for this iterator
     */
    private BackupContext context = null;
    private boolean includeDeleted = false;
    
    private String parentPath;
    private String name;
    /**
     * Whether ignore MaxBackupJob. <br/>
     */
    private boolean ignoreJobLimit = true;
    
    /**
     * The extension type
     */
    private String extType;
    
    /**
     * Parent iterator, closed together with this one
     */
    private BlockChunkIterator parentIterator;

    /**
     * Iterators whose records follow this one's (merge), read in turn once this one's rows run
     * out, and closed with this one.
     */
    private final java.util.List<BlockChunkIterator> mergedIterators = new java.util.ArrayList<>();
    
    public BlockChunkIterator()
    {
    }

    public BlockChunkIterator(ResultSet resultSet, PreparedStatement statement, PreparedStatementPool connection, BackupContext context, long maxBackupJob, boolean includeDeleted, String parentPath, String name, boolean ignoreJobLimit, String extType)
    {
        this.resultSet = resultSet;
        this.statement = statement;
		this.connection = connection;
        this.maxBackupJob = maxBackupJob;
        this.context = context;
        this.includeDeleted = includeDeleted;
        this.parentPath = parentPath;
        this.name = name;
        this.ignoreJobLimit = ignoreJobLimit;
        this.extType = extType;
    }

    public boolean hasNext()
    {
        if (nextItem != null)
            return true;
        try
        {
            // A default-constructed iterator has no result set and is always empty.
            if (resultSet == null)
                return hasNextMerged();
            while (resultSet.next())
            {
                // The job filter applies only when ignoreJobLimit is false and a positive limit is
                // set; a job of 0 or below is never skipped.
                if (!ignoreJobLimit && maxBackupJob > 0)
                {
                    long backupJob = BackupFile.encodeBackupJob(resultSet.getString(27));
                    if (backupJob > 0 && backupJob > maxBackupJob)
                        continue;
                }
                // Passes fields into the key path, key name and local flag positions of
                // fromResultSet as they stand.
                nextItem = BlockRecord.fromResultSet(resultSet, includeDeleted, parentPath, name, ignoreJobLimit, extType);
                return true;
            }
            // Resources are released as soon as the rows run out, so close may then run a second
            // time.
            closeRows();
            return hasNextMerged();
        }
        catch (Throwable t)
        {
            // Any failure closes first and is then rethrown unchecked with its stack trace in the
            // message.
            close();

            StringBuilder sb = new StringBuilder();
            sb.append("[BlockChunkIterator.hasNext] Throwable = ").append(t.getMessage()).append("Stacktrace = ").append(com.ixdaria.afc.ExceptionFormatter.format(t, true));
            throw new RuntimeException(sb.toString(), t);
        }
    }

    /**
     * Returns and clears the next item, or null if there is none.
     */
    public BlockRecord nextRecord()
    {
        // hasNext buffers the next item when none is held yet.
        if (hasNext())
        {
            BlockRecord block = nextItem;
            nextItem = null;
            return block;
        }
        return null;
    }

    public void remove()
    {
        // Not supported
    }

	/**
	 * Nested finally blocks make sure the parent, result set and statement are each attempted even
	 * when an earlier close throws.
	 */
	public void close()
	{
        try
        {
            closeRows();
        }
        finally
        {
            // The merged iterators not yet read to the end are closed as well.
            while (!mergedIterators.isEmpty())
            {
                mergedIterators.remove(0).close();
            }
        }
	}

	private void closeRows()
	{
        try
        {
            try
            {
                if (parentIterator != null)
                {
                    parentIterator.close();
                }
            }
            finally
            {
                try
                {
                    if (resultSet != null)
                    {
                        resultSet.close();
                        resultSet = null;
                    }
                }
                finally
                {
                    // A pooled statement goes back to the pool; only a statement without a pool is
                    // closed directly.
                    if (connection != null)
                    {
                        connection.release(statement);
                        connection = null;
                    }
                    else if (statement != null)
                    {
                        statement.close();
                    }
                    statement = null;
                }
            }
		}
        catch (SQLException e)
        {
            StringBuilder sb = new StringBuilder();
            sb.append("[BlockChunkIterator.close] Throwable = ").append(e.getMessage()).append("Stacktrace = ").append(com.ixdaria.afc.ExceptionFormatter.format(e, true));
            throw new RuntimeException(sb.toString(), e);
        }
	}

    public BlockChunkIterator getParentIterator()
    {
        return parentIterator;
    }
    
    public void setParentIterator(BlockChunkIterator parentIterator)
    {
        this.parentIterator = parentIterator;
    }

    /**
     * Puts back one read item; throws if an item is already buffered.
     */
    public void pushBack(BlockRecord item)
    {
        if (nextItem != null)
            throw new RuntimeException("[BlockChunkIterator.addBackNextItem] Failed to add item back since next item exists already");
        nextItem = item;
    }

    public Object next()
    {
        return nextRecord();
    }

    /**
     * Appends the records of another iterator after this one's: hasNext reads it once this
     * iterator's own rows run out; it is closed with this one.
     */
    public void merge(BlockChunkIterator other)
    {
        if (other != null && other != this)
        {
            mergedIterators.add(other);
        }
    }

    /**
     * Takes the next record from the merged iterators in turn; an exhausted one has closed itself
     * and is dropped.
     */
    private boolean hasNextMerged()
    {
        while (!mergedIterators.isEmpty())
        {
            BlockChunkIterator other = mergedIterators.get(0);
            if (other.hasNext())
            {
                nextItem = other.nextRecord();
                return true;
            }
            mergedIterators.remove(0);
        }
        return false;
    }
}
