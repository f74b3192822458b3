// Written for this build: the cursor over a file's chunk rows (in no file; 008 calls it RecordCursor, CloudBackupFileSystem's base ChunkData); constructor and members from its callers, rows read by FileChunk.fromResultSet.
package com.ixdaria.afc.bfs;

import com.ixdaria.afc.bfs.db.sqlite.BlockDB;
import com.ixdaria.backup.cmd.PreparedStatementPool;

import java.sql.PreparedStatement;
import java.sql.ResultSet;

/**
 * Walks the chunk rows of a query (BlockDB.getFileChunks, getSubchunks) and returns each as a
 * FileChunk. The four values after the pool are the ones FileChunk.fromResultSet takes in the
 * same order: the column layout (the short one when extended), the backup set open ID, the block
 * home the chunk's bak file path is built under, and whether dedupe is supported. Once the rows run
 * out (or on close/release) the result set is closed and the statement goes back to its pool (the
 * backup.cmd pool the sqlite BlockDB hands out).
 */
public class SubchunkResultSet extends ResultSetIterator
{
	private final boolean extended;

	private final String backupSetOpenID;

	private final String blockHome;

	private final boolean supportDedupe;

	public SubchunkResultSet(ResultSet rs, PreparedStatement ps, PreparedStatementPool pool, boolean extended, String backupSetOpenID, String blockHome,
		boolean supportDedupe)
	{
		super(rs, ps, pool, backupSetOpenID);
		this.extended = extended;
		this.backupSetOpenID = backupSetOpenID;
		this.blockHome = blockHome;
		this.supportDedupe = supportDedupe;
	}

	/**
	 * BlockDB.getFileChunksByID: the data-ID and file-table queries (008 BlockDB$SQLStatement
	 * GetFileChunksByDataID*, GetFilesAsFileChunksFromFileTable) select the short 21-column layout,
	 * the chunk-ID ones the 28-column layout, so the layout follows bDataID. The boolean after the
	 * block home sits where the other callers pass supportDedupe: IFDv3 chunks are the deduplicated
	 * ones. The block DB, snapshot job and path are not needed to read the rows.
	 */
	public SubchunkResultSet(ResultSet rs, PreparedStatement ps, PreparedStatementPool pool, BlockDB blockDB, long snapshot, boolean bDataID,
		String backupSetOpenID, String blockHome, boolean bIFDv3, String path)
	{
		this(rs, ps, pool, bDataID, backupSetOpenID, blockHome, bIFDv3);
	}

	/** The next chunk, or null when there is none. */
	@Override
	public FileChunk next()
	{
		ResultSet rs = nextResultSet();
		return rs == null ? null : FileChunk.fromResultSet(rs, extended, backupSetOpenID, blockHome, supportDedupe);
	}

	/** The next chunk, or null when there is none (as next()). */
	public FileChunk nextChunk()
	{
		return next();
	}

	public FileChunk nextFileChunk()
	{
		return next();
	}

	/** Closes the rows and gives the statement back, as close(); a second call does nothing. */
	public void release()
	{
		close();
	}
}
