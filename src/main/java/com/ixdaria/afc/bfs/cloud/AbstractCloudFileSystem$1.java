/*
 * Wraps a source cursor with a one-element lookahead and drops any directory whose name equals the
 * directory returned just before it. hasNext fills pending, and nextFile hands it over and records
 * it as last, so calling nextFile without a true hasNext returns null.
 */
package com.ixdaria.afc.bfs.cloud;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BackupFileCursor;
import com.ixdaria.afc.bfs.BackupLocation;

import java.util.Iterator;

class AbstractCloudFileSystem$1 extends BackupFileCursor
{
	BackupFile pending = null;
	
	BackupFile last    = null;
	
	final BackupFileCursor source;
	
	AbstractCloudFileSystem$1 (AbstractCloudFileSystem fileSystem, Iterator i, BackupLocation bfs, BackupFileCursor source) // bfs: the location the built BackupFileCursor takes
	{
		super(i, bfs);
      this.source = source;
   }

	@Override
	public boolean hasNext()
	{
		if ( pending != null )
		{
			return true;
		}
		
		// For example, source entries dir "a", dir "a", file "a", dir "a" yield dir, file, dir:
		// only the second directory is skipped.
		while(source.hasNext())
		{
			final BackupFile sibling = source.nextFile();
			
			if(sibling.isDir() && last != null
					   && last.isDir()
					   && last.getName().equals(sibling.getName()))
			{
				// skip a directory with the same name as the one returned last
			}
			else
			{
				pending = sibling;
				return true;
			}
		}
		
		return false;
	}

	@Override
	public BackupFile nextFile()
	{
		if ( pending == null )
		{
			return null;
		}
		last = pending;
		pending = null;
		return last;
	}

	@Override
	public Object next()
	{
		return nextFile();
	}

}
