// Written for this build: the row cursor the 007 index listings return (in no file; CloudBackupFileSystem's base IndexStats); constructor and members from its callers.
package com.ixdaria.afc.bfs;

import com.ixdaria.afc.microsoft.pst.db.ResultSetIterator;
import com.ixdaria.cbs.PreparedStatementPool;

import java.sql.PreparedStatement;
import java.sql.ResultSet;

/**
 * Walks the rows of an index listing (file and folder IDs, statistics, hard links, chunk and data
 * IDs) and hands out the ResultSet itself, positioned at each row, as the built afc.bfs
 * ResultSetIterator does for the pooled statements of the other index. The string is the job name
 * (index key) the rows belong to. Once the rows run out (or on refresh/close) the result set is
 * closed and the statement goes back to its pool.
 */
public class DirIdResultSet extends ResultSetIterator<ResultSet>
{
	private final String jobName;

	public DirIdResultSet(ResultSet rs, PreparedStatement ps, PreparedStatementPool pool, String jobName)
	{
		super(rs, ps, pool);
		this.jobName = jobName;
	}

	@Override
	protected ResultSet readRow(ResultSet rs)
	{
		return rs;
	}

	/** The result set positioned at the next row, or null when there is none. */
	public ResultSet nextResultSet()
	{
		return next();
	}

	public ResultSet nextRow()
	{
		return next();
	}

	/** PolicyExecutor's name: takes the row, as its loop over hasNext() relies on. */
	public ResultSet current()
	{
		return next();
	}

	public String getJobName()
	{
		return jobName;
	}

	/** PolicyExecutor's name for the index key of the rows (it looks the key up in its key list). */
	public String getDirId()
	{
		return getJobName();
	}

	public void close()
	{
		refresh();
	}
}
