/*
 * Lists the team's shared folders as synthetic directory rows, one per shared folder, without
 * reading their contents. createEntries takes the shared folder map from the TeamManager and turns
 * each value into an attribute through toAttribute; the inherited load then inserts them into the
 * table. The copy and delegate hooks each build an instance over a given cursor with the same
 * table and flags.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.cloud.dropbox.DropboxFileIterator;

import com.dropbox.core.v2.sharing.SharedFolderMembers;
import com.dropbox.core.v2.sharing.SharedFolderMetadata;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import com.ixdaria.aua.CloudManager;

public class SharedFoldersIterator extends AbstractDropboxFolderIterator
{
	protected SharedFoldersIterator(TeamManager mgr, boolean includeFiles)
	{
		super(mgr, includeFiles);		
	}

	private SharedFoldersIterator(DropboxBusinessManager mgr, String prefix, String path, String relativePath, Class itemClass, boolean loadAll, boolean recursion, TemporaryTable table, RowCursor cursor, boolean loaded, boolean includeFiles, boolean relativePaths)
	{
		super(mgr, prefix, path, relativePath, itemClass, loadAll, recursion, table, cursor, loaded, includeFiles, relativePaths);
	}
	
	protected SharedFoldersIterator copyIterator(RowCursor cursor)
	{
		return new SharedFoldersIterator(getAccountManager(), rootPath2, path, relativePath, itemClass, includeFiles, recursive, table, cursor, loaded, includeFiles2, relativePaths);
	}
	
	@Override
	protected Iterator createEntries() 
	{
		LinkedList list = new LinkedList();
		TeamManager mgr = (TeamManager) getAccountManager();
		// Only the map's values are used; its keys are ignored.
		Map team_members = mgr.getSharedFolders();
		Collection sharedFolders = team_members.values();
		Iterator iter = sharedFolders.iterator();
		
		while(iter.hasNext())
		{
			SharedFolderMetadata sfm = (SharedFolderMetadata) iter.next();
			DropboxFileAttribute dfa = toAttribute(mgr, sfm, includeFiles2);
			
			list.add(dfa);
		}
		
		return list.iterator();
	}
	
	/**
	 * The row name is the shared folder id, and the display name appends that id in parentheses,
	 * so a folder named Reports with id 123 shows as Reports (123). When includeFiles is false,
	 * one member lookup is made per folder and its description is stored as the link target.
	 */
	protected static DropboxFileAttribute toAttribute(TeamManager mgr, SharedFolderMetadata sfm, boolean includeFiles)
	{
		String id = sfm.getSharedFolderId();
		DropboxFileAttribute dfa = new DropboxFileAttribute(id, FileType2.DIRECTORY, -1);			
		String displayName = sfm.getName() + " (" + id + ")";			
		
		dfa.setDisplayName(displayName);
		
		if(!includeFiles)
		{
			SharedFolderMembers sf_members = mgr.getSharedFolderMembers(id);
			String linkUrl = (new SharedFolderMemberInfo(sfm, sf_members)).describe();
			
			dfa.setLinkTarget(linkUrl);
		}
		
		return dfa;
	}

	@Override
	protected AbstractDropboxFolderIterator createCopy(RowCursor cursor)
	{
		return copyIterator(cursor);
	}

	@Override
	public DropboxManager getManager()
	{
		// Returns the business manager as the DropboxManager type the base iterator expects.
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
