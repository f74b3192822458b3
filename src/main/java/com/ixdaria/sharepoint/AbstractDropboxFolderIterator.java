/*
 * Base for iterators whose rows come from account-level lookups rather than a folder listing. load
 * takes attributes from the subclass's createEntries, runs each through processEntry and inserts
 * it into the temporary table. Subclasses supply createEntries and createCopy. createIterator and
 * wrapDelegate both go through createCopy, so each variant returns copies of its own type over a
 * shared table.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.cloud.dropbox.DropboxFileIterator;
import com.ixdaria.afc.cloud.dropbox.DropboxManager;
import com.ixdaria.afc.cloud.dropbox.DropboxFileAttribute;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.db.tmp.RowIterator;
import com.ixdaria.afc.db.tmp.TemporaryTable;

import java.util.Iterator;
import com.ixdaria.afc.cloud.CloudException2;

public abstract class AbstractDropboxFolderIterator extends DropboxFileIterator 
{
	protected AbstractDropboxFolderIterator(DropboxBusinessManager mgr, boolean includeFiles)
	{
		// Empty path, no full load, no recursion and relative paths off.
		super(mgr, "", false, false, includeFiles, false);
	}
	
	AbstractDropboxFolderIterator(DropboxBusinessManager mgr, String prefix, String path, String relativePath, Class itemClass, boolean loadAll, boolean recursion, TemporaryTable table, RowIterator<DropboxFileAttribute> cursor, boolean loaded, boolean includeFiles, boolean relativePaths)
	{
		super(mgr, prefix, path, relativePath, itemClass, loadAll, recursion, table, cursor, loaded, includeFiles, relativePaths);
	}
	
	public DropboxBusinessManager getAccountManager()
	{
		return (DropboxBusinessManager) manager;
	}

	protected abstract AbstractDropboxFolderIterator createCopy(RowIterator<DropboxFileAttribute> cursor);
	
	@Override
	protected void load() throws CloudException2
	{
		try
		{
			Iterator iter = createEntries();
			
			while(iter.hasNext())
			{
				// createEntries must yield DropboxFileAttribute objects; anything else fails this
				// cast and goes through the error path below.
				DropboxFileAttribute dfa = (DropboxFileAttribute) iter.next();
				
				processEntry(dfa);
				
				// processEntry runs before the insert, so the stored row reflects any changes it
				// makes.
				table.insert(dfa);
			}
		}
		catch(Throwable t)
		{
			try
			{
				// A failed load drops the table before rethrowing; a RuntimeException from the
				// drop is swallowed so that the original cause is reported.
				table.drop();
			}
			catch(RuntimeException e)
			{
				// ignore this error
			}

			if(t instanceof CloudInterruptedException)
			{
				throw new CloudException2(t.getMessage(), t); 
			}
			
			String errMsg = "[DropboxFolderIterator.load] Failed to list " + path;
			
			throw new CloudException2(errMsg, t);			
		}
		finally
		{
			// cached is set whether the load succeeded or failed.
			cached = true;
		}
	}
	
	protected abstract Iterator createEntries();
	
	@Override
	public DropboxManager getManager()
	{
		return getAccountManager();
	}

	@Override
	protected DropboxFileIterator createIterator(RowIterator<DropboxFileAttribute> cursor) 
	{
		return createCopy(cursor);
	}
	
	@Override
	public CloudStorage getCloudManager()
	{
		return getAccountManager();
	}

	protected DropboxFileIterator wrapDelegate(RowIterator<DropboxFileAttribute> cursor) 
	{
		return createCopy(cursor);
	}
}
