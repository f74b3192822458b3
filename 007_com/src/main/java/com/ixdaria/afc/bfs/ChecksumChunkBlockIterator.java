/*
 * Iterates chunk rows like its parent but builds ChecksumChunk objects, so each row also carries
 * offsets and checksum bytes. The constructor hands the parent a fixed false flag, and readFlag
 * replaces it with each row's own value, which in turn decides whether hasNext looks up the shrink
 * count.
 */
package com.ixdaria.afc.bfs;

import com.ixdaria.afc.bfs.db.sqlite.BlockDB;
import com.ixdaria.cbs.PreparedStatementPool;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

// The flag is read from column 20 of each row
public class ChecksumChunkBlockIterator extends ChunkBlockIterator
{
	public ChecksumChunkBlockIterator
	(
		ResultSet resultSet, PreparedStatement statement,
		PreparedStatementPool dbSession, String parentPath, String fileName,
		boolean replaceBackSlashWithDelimiterChar, BlockDB blockDB
	)
	{
		super
		(
			resultSet, statement, dbSession, false, parentPath, fileName,
			replaceBackSlashWithDelimiterChar, blockDB
		);
	}

	@Override
	protected boolean readFlag() throws SQLException
	{
		return resultSet.getBoolean(20);
	}

	@Override
	protected BlockRecord createChunk
	(
		ResultSet resultSet, boolean flagColumn, String parentPath, String fileName,
		boolean replaceBackSlashWithDelimiterChar
	) throws SQLException
	{
		return new ChecksumChunk
		(
			resultSet, flagColumn, parentPath, fileName, replaceBackSlashWithDelimiterChar
		);
	}
	
	/**
	 * Same as the parent's next: returns null unless hasNext has just loaded a row.
	 */
	public Object next() { return super.takeNextChunk(); }
}
