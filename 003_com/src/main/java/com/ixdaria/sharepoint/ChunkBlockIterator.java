/*
 * Turns each row of a JDBC result set into a ChunkBlock, holding one built block ahead in current.
 * For encrypted rows read without the unencrypted flag, it also fetches the chunk's shrink count
 * from BlockDB2 and sets it on the block. That value is cached per chunk id, so the database is
 * asked once per id. Exhausting the rows, or any failure, releases the result set and the
 * statement.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.backup.cmd.PreparedStatementPool;
import com.ixdaria.sharepoint.Releasable;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ChunkBlockIterator implements Releasable, Iterator {

	ChunkBlock current = null;
	protected ResultSet resultSet = null;
	private PreparedStatement statement = null;
	private PreparedStatementPool statementPool = null;

	private boolean encrypted = false;
	private String blockName;

	private String path;
	private boolean unencrypted = true;
	private BlockDB2 db;
	/**
	 * Maps a chunk id to the shrink count already fetched for it. It is keyed by id alone, so
	 * later rows with the same id reuse the first value found.
	 */
	private Map typeCache = new HashMap();

	public ChunkBlockIterator(ResultSet resultSet,
			PreparedStatement ps, PreparedStatementPool pps,
			boolean encrypted, String blockName, String path, boolean unencrypted,
			BlockDB2 db) {
		this.resultSet = resultSet;
		this.statement = ps;
		this.statementPool = pps;
		this.encrypted = encrypted;
		this.blockName = blockName;
		this.path = path;
		this.unencrypted = unencrypted;
		this.db = db;
	}

	public boolean hasNext() {
		if (this.current != null)
			return true;

		try {
			if (this.resultSet == null)
				return false;

			if (!this.resultSet.next()) {
				closeResources();
				return false;
			}
     		
			boolean isEncrypted = isEncrypted();
			// blockName and path are passed on as the ChunkBlock's path and its cloud root path,
			// in that order.
			this.current = createBlock(this.resultSet, isEncrypted,
					this.blockName, this.path, this.unencrypted);

			if (isEncrypted && !this.unencrypted) {
				long chunkId = current.getChunkId();
				// The value is looked up once per chunk and cached
				Byte type = (Byte) this.typeCache.get(chunkId);
				if (type == null) {
					CloudStatInfo2 info =
							this.db.getItem(chunkId, false);
					// The chunk list of the fetched item is indexed by this row's chunk number.
					type = ((Chunk2) info.getChunks().get(this.current.getChunkNo())).getShrinkCount();
					this.typeCache.put(chunkId, type);
				}
				this.current.setShrinkCount(type.byteValue());
			}

			return true;
		} catch (Throwable t) {
			closeResources();

			String sMsg = "[ChunkBlockIterator.hasNext] Throwable = " + t.getMessage() + "Stacktrace = " + ErrorFormatter.formatStackTrace(t, true);
			throw new RuntimeException(sMsg, t);
		}
	}

	public ChunkBlock takeNext() {
		if (hasNext()) {
			ChunkBlock retVal = this.current;
			this.current = null;

			return (retVal);
		}

		return null;
	}

	public void remove() {
		//not supported
	}

	/**
	 * Closes the result set, then returns the statement to the pool, or closes it when there is no
	 * pool. The finally makes the statement step run even if closing the result set fails.
	 */
	public void closeResources() {
		try {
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
		} catch (SQLException e) {
			String sMsg = "[ChunkBlockIterator.close] Throwable = " + e.getMessage() + "Stacktrace = " + ErrorFormatter.formatStackTrace(e, true);
			throw new RuntimeException(sMsg, e);
		}
	}

	/**
	 * Protected, so a subclass can override this and createBlock to change how each row is read.
	 */
	protected boolean isEncrypted() {
		return this.encrypted;
	}

	/**
	 * Constructor failures, including SQLException, leave through sneakyThrow unchecked and are
	 * then wrapped by hasNext.
	 */
	protected ChunkBlock createBlock(ResultSet rs,
			boolean encrypted,
			String blockName,
			String path, boolean unencrypted) {
		try {
			return new ChunkBlock(rs, encrypted, blockName, path, unencrypted);
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}

	@Override
	public Object next() {
		return takeNext();
	}

	// Rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
		throw (T) t;
	}
}
