/*
 * Supplies the fixed top level of a Dropbox business view: directory rows for team members and
 * team folders, plus a shared folders row only when the manager is a TeamManager. These rows have
 * no modified time (-1) and are created anew on each load. The copy hooks rebuild the iterator
 * over a given cursor with the same table and state.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.cloud.dropbox.DropboxFileIterator;

import java.util.Iterator;
import java.util.LinkedList;
import com.ixdaria.aua.CloudManager;

public class TopLevelsFolderIterator extends AbstractDropboxFolderIterator
{
	protected TopLevelsFolderIterator(DropboxBusinessManager mgr)
	{
		// Top-level entries are never listed with files.
		super(mgr, false);
	}

	private TopLevelsFolderIterator(DropboxBusinessManager mgr, String prefix, String path, String relativePath, Class itemClass, boolean loadAll, boolean recursion, TemporaryTable table, RowCursor cursor, boolean loaded, boolean relativePaths)
	{
		super(mgr, prefix, path, relativePath, itemClass, loadAll, recursion, table, cursor, loaded, false, relativePaths);
	}
	
	protected TopLevelsFolderIterator copyIterator(RowCursor cursor)
	{
		return new TopLevelsFolderIterator(getAccountManager(), rootPath2, path, relativePath, itemClass, includeFiles, recursive, table, cursor, loaded, relativePaths);
	}
	
	@Override
	protected Iterator createEntries() 
	{
		LinkedList list = new LinkedList();
		
		list.add(new DropboxFileAttribute("Team Members", FileType2.DIRECTORY, -1));
		
		list.add(new DropboxFileAttribute("Team Folders", FileType2.DIRECTORY, -1));
		
		// The shared folders row is added only when the manager can supply shared folders.
		if(cloudManager instanceof TeamManager)
		{
			list.add(new DropboxFileAttribute("Shared Folders", FileType2.DIRECTORY, -1));
		}
		
		return list.iterator();
	}

	@Override
	protected AbstractDropboxFolderIterator createCopy(RowCursor cursor)
	{
		return copyIterator(cursor);
	}

	@Override
	public DropboxManager getManager()
	{
		return super.getAccountManager();
	}

	@Override
	protected DropboxFileIterator createIterator(RowCursor cursor) 
	{
		return copyIterator(cursor);
	}
	
	@Override
	public CloudManager getCloudManager()
	{
		return super.getAccountManager();
	}

	@Override
	protected AbstractFileIterator wrapDelegate(RowCursor cursor) 
	{
		return copyIterator(cursor);
	}
}
