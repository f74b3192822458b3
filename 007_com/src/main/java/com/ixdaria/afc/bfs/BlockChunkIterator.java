package com.ixdaria.afc.bfs;

import com.ixdaria.afc.MessageUtil;
import com.ixdaria.afc.util.Refreshable;
import com.ixdaria.cbs.PreparedStatementPool;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Iterator;

/**
 * BlockChunkIterator iterates over BlockChunk objects read from a JDBC ResultSet.
 */

public class BlockChunkIterator implements Refreshable, Iterator
{
	/**
	 * Next entry to return if exist.
	 */
	protected BlockChunk nextChunk = null;

	/**
	 * Result from the SQL query execution. The iteration reads the block chunks from this object.
	 */
	private ResultSet resultSet = null;

	/**
	 * PreparedStatement of the query. It is released when the iterator has reached the end or is closed.
	 */
	private PreparedStatement statement = null;

	/**
	 * Pool to return the statement to when closing.
	 */
	private PreparedStatementPool dbSession = null;

	/**
	 * Specified cutoff job to ignore blocks created after this job.
	 */
	private long cutoffJob;

	/**
	 * BackupFileStore for this set of block file.
	 */
	private BackupFileStore fileStore = null;

	/**
	 * If a static loader is to be used or not.
	 */
	private boolean useStaticLoader = false;

	/**
	 * For static loader theser are the parent path and name of the set of file block entries returned in iteration.
	 */
	private String parentPath;
	private String fileName;

	/**
	 * Whether to skip cut off job check. Default is true.
	 * 
	 */
	private boolean skipCutoff = true;

	/**
	 * Parent iterator which is closed together with this iterator.
	 */
	private BlockChunkIterator parentIterator;

	/**
	 * Root path passed to the block chunk loader.
	 */
	private String rootPath;

	/**
	 * Default Constructor.
	 */
	public BlockChunkIterator ()
	{
	}

	/**
	 * Encapsulates the execution data and the cut off job for the BlockChunkIterator.
	 */
	public BlockChunkIterator (ResultSet resultSet, PreparedStatement statement, PreparedStatementPool db, BackupFileStore fileStore, long cutoffJob, boolean useStaticLoader, String parentPath, String fileName, boolean skipCutoffIn, String rootPathIn)
	{
		// The iterator takes charge of resultSet and statement, and refresh() releases them.
		this.resultSet = resultSet;
		this.statement = statement;
		this.dbSession = db;
		this.cutoffJob = cutoffJob;
		this.fileStore = fileStore;
		this.useStaticLoader = useStaticLoader;
		this.parentPath = parentPath;
		this.fileName = fileName;
		this.skipCutoff = skipCutoffIn;
		this.rootPath = rootPathIn;
	}

	/**
	 * Check if end of iteration has reached or not. Also this call must be made to ensure the nextChunk is primed and
	 * ready for takeNextChunk() call.
	 */
	@Override
	public boolean hasNext ()
	{
		// Check if we have already read in the next chunk.
		if (nextChunk != null) return true;

		try
		{
			// A default-constructed iterator has no result set, so it is empty unless addBack()
			// primed a chunk.
			if (resultSet == null) return false;

			while (true)
			{
				// Resources are released as soon as the end is reached, so callers who read to the
				// end need not call refresh().
				if (!resultSet.next())
				{
					// Reach End, close things and return.
					refresh();
					return false; // Default to false. No more left.
				}

				// Check if the cut off job is specified, if so
				// check if the block was after the cut off job or not.
				if (skipCutoff == false && cutoffJob > 0)
				{
					// Column 27 holds the block's backup job. Encoded jobs that are not positive
					// are never skipped.
					long blockJob = BackupFile.encodeBackupJob(resultSet.getString(27));

					// Skip blocks created after the cut off job.
					if (blockJob > 0 && blockJob > cutoffJob)
					{
						// A skipped row is consumed, so it cannot be returned later.
						continue;
					}
				}

				// We know for sure there are more objects, create them
				// and store it in the nextChunk for future access.
				nextChunk = BlockChunk.fromResultSet(resultSet, useStaticLoader, parentPath, fileName, skipCutoff, rootPath);
				return true;
			}
		}
		catch (Throwable t)
		{
			// Close things and release resources.
			refresh();
			// Handle unexpected exceptions appropriately.
			String message = "[BlockChunkIterator.hasNext] Throwable = " + t.getMessage() + "Stacktrace = " + MessageUtil.getStackTrace(t, true);
			// Iterator.hasNext cannot throw checked exceptions, so every failure is wrapped.
			// Resources have already been released by this point.
			throw new RuntimeException(message, t);
		}
	}

	/**
	 * Retrieves the next chunk in the iteration, if present and advances the internal cursor.
	 */
	public BlockChunk takeNextChunk ()
	{
		// only a chunk already primed by hasNext() is returned
		if (nextChunk != null && hasNext())
		{
			// Clearing the slot lets the next hasNext() advance the cursor.
			BlockChunk taken = nextChunk;
			nextChunk = null;
			return taken;
		}

		// otherwise return null explicitly
		return null;
	}

	/**
	 * Remove is a no-op for this iterator.
	 */
	@Override
	public void remove ()
	{
	}

	/**
	 * Closes the iterator and releases all allocated resources.
	 */
	@Override
	public void refresh ()
	{
		try
		{
			try
			{
				// The parent is closed first. The nested finally blocks still release this
				// iterator's result set and statement if the parent's refresh throws.
				if (parentIterator != null)
				{
					parentIterator.refresh();
				}
			}
			finally
			{
				// Close our own resultset.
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
					// A pooled statement is returned to the pool, not closed. The fields are
					// nulled, so a second refresh() does nothing.
					if (dbSession != null)
					{
						dbSession.returnStatement(statement);
						dbSession = null;
					}
					else if (statement != null)
					{
						statement.close();
					}
					statement = null;
				}
			}
		}
		catch (SQLException s)
		{
			String message = "[BlockChunkIterator.close] Throwable = " + s.getMessage() + "Stacktrace = " + MessageUtil.getStackTrace(s, true);
			throw new RuntimeException(message, s);
		}
	}

	/**
	 * Set the immediate parent iterator for this iterator.
	 */
	public void setParentIterator (BlockChunkIterator parent)
	{
		this.parentIterator = parent;
	}

	/**
	 * Pushes one chunk back so that the next hasNext() or takeNextChunk() returns it. There is
	 * only one slot, so it throws if a chunk is already waiting.
	 */
	public void addBack (BlockChunk addBackChunk)
	{
		if (nextChunk != null)
		{
			throw new RuntimeException("[BlockChunkIterator.addBackNextItem] Failed to add item back since next item exists already");
		}
		nextChunk = addBackChunk;
	}

	/**
	 * Returns the next chunk, see takeNextChunk().
	 */
	@Override
	public Object next ()
	{
		// Returns null when exhausted instead of throwing NoSuchElementException.
		return takeNextChunk();
	}
}
