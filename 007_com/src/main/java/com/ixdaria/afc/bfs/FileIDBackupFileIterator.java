/*
 * Turns a result set whose first column holds item ids into files, looking each id up through
 * blockDb.getItemById. hasNext fills the inherited nextFile buffer, and next hands that buffer out
 * through the superclass's takeNextFile.
 */
package com.ixdaria.afc.bfs;

import com.ixdaria.afc.MessageUtil;
import com.ixdaria.afc.bfs.db.sqlite.BlockDB;
import com.ixdaria.cbs.PreparedStatementPool;

import java.sql.PreparedStatement;
import java.sql.ResultSet;

public class FileIDBackupFileIterator extends DatabaseBackupFileIterator
{
	public FileIDBackupFileIterator(String parentPath,
									ResultSet resultSet,
									PreparedStatement stmt,
									boolean useStaticLoader,
                                    PreparedStatementPool dbSession,
                                    BlockDB blockDb)
	{
		super(parentPath, resultSet, stmt, useStaticLoader, dbSession, blockDb);
	}

	public boolean hasNext()
	{
		// A file that is already buffered is reported again without moving the cursor, so repeated
		// hasNext calls skip no rows.
		if (nextFile != null)
		{
			return true;
		}

		try
		{
			if (resultSet == null)
			{
				return false;
			}
			while (resultSet.next())
			{
			    nextFile = blockDb.getItemById(resultSet.getLong(1), useStaticLoader);
			    
			    // An id that the lookup cannot resolve is skipped, and the loop moves on to the
			    // next row.
			    if (nextFile == null)
			    {
			        continue;
			    }
	            
	            return true;
			}

            refresh();
            return false;
		}
		catch (Throwable t)
		{
			refresh();
			throw new RuntimeException("[DatabaseBackupFileIterator.FileID.hasNext] Throwable = " + t.getMessage() + 
			                           "Stacktrace = " + MessageUtil.getStackTrace(t, true),
			                           t);
		}
	}

    @Override
    public Object next()
    {
        return super.takeNextFile();
    }
}
