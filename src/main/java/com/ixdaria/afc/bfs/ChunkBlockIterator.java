/*
 * Walks a JDBC result set row by row and turns each row into a BlockInfo, holding one row read
 * ahead in current so hasNext can be called any number of times without skipping rows. nextRecord
 * and next hand that row out and clear it. Reaching the last row, or any failure, closes the
 * result set and either returns the statement to its pool or, with no pool, closes it. Subclasses
 * change how rows become records through createRecord and isNewBlockGroup.
 */
package com.ixdaria.afc.bfs;

import com.ixdaria.afc.ExceptionFormatter;
import com.ixdaria.afc.bfs.db.sqlite.BlockDB;
import com.ixdaria.afc.util.AutoCloseableResource;
import com.ixdaria.backup.cmd.PreparedStatementPool;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ChunkBlockIterator implements AutoCloseableResource, Iterator {
	/**
	 * Row already read by hasNext but not yet handed out; null means the next call must advance
	 * the result set.
	 */
	BlockInfo current = null;
	protected ResultSet resultSet = null;
	private PreparedStatement statement = null;//Add this for resource deallocation
	private PreparedStatementPool connectionPool = null;
	private boolean newBlockGroup = false;
	private String backupJob;
	private String backupPath;
	private boolean blockMode = true;
	private BlockDB blockDB;
	private Map<Long, Byte> checksumTypeCache = new HashMap<>();

	public ChunkBlockIterator(ResultSet rs, PreparedStatement stmt, PreparedStatementPool conn, boolean newBlockGroup, String backupJob, String backupPath, boolean blockMode, BlockDB blockDB) {
		resultSet = rs;
		statement = stmt;
		connectionPool = conn;
		this.newBlockGroup = newBlockGroup;
		this.backupJob = backupJob;
		this.backupPath = backupPath;
		this.blockMode = blockMode;
		this.blockDB = blockDB;
	}

	public boolean hasNext() {
		// A held row is reported again without moving the cursor, so two hasNext calls in a row do
		// not lose a row.
		if (current != null) {
			return true;
		}
		try {
			if (resultSet == null) {
				return false;
			}
			if (resultSet.next()) {
				boolean newBlockGroup = isNewBlockGroup();
				current = createRecord(resultSet, newBlockGroup, backupJob, backupPath, blockMode);
				// Outside block mode, records in a new block group (rows of the file table: the
				// record's id is the file's) take their block's shrink count from the file's stored
				// chunk list, cached per file id so each file is loaded once.
				if (newBlockGroup && !blockMode) {
					long blockId = current.getChunkID();
					Byte checksumType = checksumTypeCache.get(blockId);
					if (checksumType == null) {
						ChunkInfo chunk = (ChunkInfo) blockDB.getItem(blockId, false).getChunks().get(current.getChunkNo());
						checksumType = chunk.getShrinkCount();
						checksumTypeCache.put(blockId, checksumType);
					}
					current.setShrinkCount(checksumType);
				}

				return true;
			} else {
				// Exhaustion releases the statement at once, so a caller that reads to the end
				// need not call close itself.
				close();
				return false;
			}
		} catch (Throwable t) {
			// Any failure, including a bad row in createRecord, releases the statement before the
			// error is rethrown wrapped in a RuntimeException.
			close();
			String format = "[ChunkBlockIterator.hasNext] Throwable = " + t.getMessage() + "Stacktrace = " + ExceptionFormatter.format(t, true);
			throw new RuntimeException(format, t);
		}
	}

	public BlockInfo nextRecord() {
		// Fetches the next row through hasNext when none is held; returns null at the end.
		if (hasNext()) {
			BlockInfo out = current;
			current = null;
			return out;
		} else
			return null;
	}

	public void remove() {
	}

	/**
	 * A second call does nothing, because each resource field is set to null once released. The
	 * inner finally still handles the statement when closing the result set throws.
	 */
	public void close() {
		try {
			try {
				if (resultSet != null) {
					resultSet.close();
					resultSet = null;
				}
			} finally {
				// A pooled statement goes back to the pool instead of being closed, so the pool
				// can hand it out again.
				if (connectionPool != null) {
					connectionPool.release(statement);
					connectionPool = null;
				} else if (statement != null) {
					statement.close();
				}
				statement = null;
			}
		} catch (SQLException e) {
			String format = "[ChunkBlockIterator.close] Throwable = " + e.getMessage() + "Stacktrace = " + ExceptionFormatter.format(e, true);
			throw new RuntimeException(format, e);
		}
	}
	
	/**
	 * Hook for subclasses; here every row gets the flag given to the constructor.
	 */
	protected boolean isNewBlockGroup() throws SQLException {
		return newBlockGroup;
	}

	protected BlockInfo createRecord(ResultSet rs, boolean newBlockGroup, String backupJob, String backupPath, boolean blockMode) throws SQLException {
		return new BlockInfo(rs, newBlockGroup, backupJob, backupPath, blockMode);
	}
	
	public Object next() {
		return nextRecord();
	}
}
