/*
 * Walks a ResultSet one row at a time, turning each row into a chunk record that hasNext
 * prefetches and takeNextChunk hands out. Subclasses change the row flag and the record type by
 * overriding readFlag and createChunk. For flagged rows when replaceBackSlashWithDelimiterChar is
 * false, the shrink count is copied from the stored item found through the BlockDB. Once the rows
 * run out or reading fails, refresh releases the ResultSet and the statement, after which hasNext
 * stays false.
 */
package com.ixdaria.afc.bfs;

import com.ixdaria.afc.MessageUtil;
import com.ixdaria.afc.bfs.db.sqlite.BlockDB;
import com.ixdaria.afc.util.Refreshable;
import com.ixdaria.cbs.PreparedStatementPool;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ChunkBlockIterator implements Refreshable, Iterator
	{
		BlockRecord nextChunk = null;
		protected ResultSet resultSet = null;
		private PreparedStatement statement = null;
		private PreparedStatementPool dbSession = null;
		private boolean flagColumn = false;
		private String parentPath;
		private String fileName;
		private boolean replaceBackSlashWithDelimiterChar = true;
		private BlockDB blockDB;
		/**
		 * Shrink counts already fetched, keyed by file id; it lives as long as the iterator and is
		 * never cleared.
		 */
		private Map<Long, Byte> fileIdTypeMap = new HashMap<>();
		
		public ChunkBlockIterator(ResultSet resultSet, PreparedStatement statement,
		                          PreparedStatementPool dbSession, boolean flagColumn,
		                          String parentPath, String fileName,
		                          boolean replaceBackSlashWithDelimiterChar, BlockDB blockDB)
		{
			this.resultSet = resultSet;
			this.statement = statement;
			this.dbSession = dbSession;
			this.flagColumn = flagColumn;
			this.parentPath = parentPath;
			this.fileName = fileName;
			this.replaceBackSlashWithDelimiterChar = replaceBackSlashWithDelimiterChar;
			this.blockDB = blockDB;
		}

		public boolean hasNext()
		{
			// A prefetched row not yet taken is reported again without advancing the cursor, so
			// repeated hasNext calls do not skip rows.
			if(nextChunk != null)
			{
				return true;
			}
	
			try
			{
				if(resultSet == null)
				{
					return false;
				}
				else if(resultSet.next())
				{
					// Compute the flag once per row
					boolean flag = readFlag();

					nextChunk = createChunk(resultSet, flag, parentPath, fileName, replaceBackSlashWithDelimiterChar);
					// Update shrink count from the chunk of the stored item,
					// cached per file id
					if(flag && !replaceBackSlashWithDelimiterChar)
					{
						// The cache is keyed by file id alone, so every later chunk of the same
						// file gets the shrink count read for the first of its chunks seen here.
						long fileId = nextChunk.getFileId();
						Byte typeCode = fileIdTypeMap.get(fileId);

						if(typeCode == null)
						{
							typeCode = ((ChunkEntry) blockDB.getItemById(fileId, false).getChunks().get(nextChunk.getChunkIndex())).getShrinkCount();

							fileIdTypeMap.put(fileId, typeCode);
						}

						nextChunk.setShrinkCount(typeCode);
					}
		
					return true;
				}
				// no next chunk, closing connection now.
				else
				{
					refresh();
					return false;
				}
			}
			catch(Throwable e)
			{
		
				// Releasing before rethrowing keeps a failed read from holding the statement; the
				// error is wrapped unchecked because Iterator methods cannot declare SQLException.
				refresh();
				String s = "[ChunkBlockIterator.hasNext] Throwable = " + e.getMessage() +
				           "Stacktrace = " + MessageUtil.formatStackTrace(e, true);
				throw new RuntimeException(s, e);
			}
		}
	
		public BlockRecord takeNextChunk()
		{
			// Only returns a chunk that hasNext already loaded; without a prior hasNext call this
			// returns null rather than advancing the cursor.
			if(this.nextChunk != null && hasNext())
			{
				BlockRecord temp2 = this.nextChunk;
	
				this.nextChunk = null;
	
				return temp2;
			}
	
			return null;
		}
	
		public void remove() { }

		@Override
		public void refresh()
		{
			try
			{
				// The inner finally releases the statement even if closing the ResultSet throws.
				try
				{
					if(resultSet != null)
					{
						resultSet.close();
						resultSet = null;
					}
				}
				finally
				{
					if(dbSession != null)
					{
						dbSession.returnStatement(statement);
						// Clearing the pool and statement makes a second refresh do nothing, so
						// the statement is not returned twice.
						dbSession = null;
					}
					else if(statement != null)
					{
						statement.close();
					}

					statement = null;
				}
			}
			catch(SQLException e)
			{
				String s = "[ChunkBlockIterator.close] Throwable = " + e.getMessage() +
				           "Stacktrace = " + MessageUtil.formatStackTrace(e, true);
				throw new RuntimeException(s, e);
			}
		}

		protected boolean readFlag() throws SQLException
		{
			return flagColumn;
		}

		protected BlockRecord createChunk
		(
			ResultSet resultSet, boolean flagColumn, String parentPath, String fileName,
			boolean replaceBackSlashWithDelimiterChar
		) throws SQLException
		{
			return new BlockRecord
			(
				resultSet, flagColumn, parentPath, fileName, replaceBackSlashWithDelimiterChar
			);
		}

		public Object next() { return takeNextChunk(); }
	}
