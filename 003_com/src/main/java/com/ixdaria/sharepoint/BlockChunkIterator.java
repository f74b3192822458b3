/*
 * Walks a JDBC result set and turns each kept row into a BlockChunk, one row of look-ahead at a
 * time. hasNext advances the cursor and caches the built chunk in nextBlock. takeNext and next
 * hand that chunk out and clear the slot, and putBack can return one chunk to it. Reaching the
 * end, or any failure, closes the result set, the statement and any parent iterator.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.backup.cmd.PreparedStatementPool;
import com.ixdaria.sharepoint.Releasable;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Iterator;

public class BlockChunkIterator implements Releasable, Iterator {

	/**
	 * Look-ahead slot: non-null means hasNext already consumed a row and built this chunk.
	 */
	protected BlockChunk nextBlock = null;
	private ResultSet resultSet = null;
	private PreparedStatement statement = null;
	private PreparedStatementPool statementPool = null;
	/**
	 * Rows are filtered by this job id only when all is false and cutoff is positive.
	 */
	private long cutoff;
	private DbResource ri = null;
	private boolean ascend = false;
	private String startKey;
	private String endKey;
	private boolean all = true;
	private String IVKey;
	private BlockChunkIterator parent;

	public BlockChunkIterator() {

	}

	public BlockChunkIterator(ResultSet resultSet, PreparedStatement ps,
			PreparedStatementPool pps,
			DbResource ri, long cutoff, boolean ascend,
			String startKey, String endKey, boolean all,
			String IVKey) {
		this.resultSet = resultSet;
		this.statement = ps;
		this.statementPool = pps;
		this.cutoff = cutoff;
		this.ri = ri;
		this.ascend = ascend;
		this.startKey = startKey;
		this.endKey = endKey;
		this.all = all;
		this.IVKey = IVKey;
	}

	public boolean hasNext() {
		if (this.nextBlock != null)
			return true;

		try {
			if (this.resultSet == null)
				return false;

			for (; ; ) {
				if (!this.resultSet.next()) {
					closeResources();

					return false;
				}

				// Skip rows whose backup job is later than the cutoff
				if ((this.all) || (this.cutoff <= 0)) {
					break;
				} else {
					long backupJobId = BackupFile2.parseBackupJob(resultSet.getString(27));
					// With cutoff 100, a row whose column 27 parses to job 150 is skipped, while
					// 80, or a value of 0 or below, is kept.
					if (backupJobId <= 0 || backupJobId <= this.cutoff) {
						break;
					}
				}
			}

			this.nextBlock = BlockChunk.fromResultSet(this.resultSet, this.ascend,
					this.startKey, this.endKey, this.all, this.IVKey);
			return true;
		} catch (Throwable t) {
			closeResources();

			String sMsg = "[BlockChunkIterator.hasNext] Throwable = " + t.getMessage() + "Stacktrace = " + ErrorFormatter.formatStackTrace(t, true);
			throw new RuntimeException(sMsg, t);
		}
	}

	public BlockChunk takeNext() {
		if (hasNext()) {
			BlockChunk retVal = this.nextBlock;
			this.nextBlock = null;
			return (retVal);
		}

		return null;
	}

	public void remove() {
		//not supported
	}

	/**
	 * Closes the parent first, then this result set, then the statement. The nested finally blocks
	 * let each step run even if an earlier one throws. The statement goes back to the pool when
	 * there is one and is closed otherwise. The fields are nulled, so a second call finds nothing
	 * of its own to close.
	 */
	public void closeResources() {
		try {
			try {
				if (this.parent != null) {
					this.parent.closeResources();
				}
			} finally {
				try {
					if (this.resultSet != null) {
						this.resultSet.close();
						this.resultSet = null;
					}
				} finally {
					if (this.statementPool != null) {
						this.statementPool.release(this.statement);
						this.statementPool = null;
					} else if (this.statement != null) {
						this.statement.close();
					}
					this.statement = null;
				}
			}
		} catch (SQLException e) {
			String sMsg = "[BlockChunkIterator.close] Throwable = " + e.getMessage() + "Stacktrace = " + ErrorFormatter.formatStackTrace(e, true);
			throw new RuntimeException(sMsg, e);
		}
	}

	public BlockChunkIterator getParent() {
		return this.parent;
	}

	public void setParent(BlockChunkIterator p) {
		this.parent = p;
	}

	/**
	 * Only one chunk can be held back; putting one back while the slot is full throws.
	 */
	public void putBack(BlockChunk p) {
		if (this.nextBlock != null)
			throw new RuntimeException("[BlockChunkIterator.addBackNextItem] Failed to add item back since next item exists already");

		this.nextBlock = p;
	}

	@Override
	public Object next() {
		return takeNext();
	}
}
