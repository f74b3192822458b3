package com.ixdaria.sharepoint;
import com.ixdaria.afc.cloud.dropbox.DropboxFileIterator;
import com.ixdaria.afc.cloud.dropbox.DropboxManager;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.Set;
import com.ixdaria.aua.CloudManager;

public class TeamFoldersIterator extends AbstractDropboxFolderIterator
{
	protected TeamFoldersIterator(DropboxBusinessManager mgr, boolean includeFiles)
	{
		super(mgr, includeFiles);
		
		// Managers that report isTeam() are rejected here.
		if(mgr.isTeam())
		{
			throw new IllegalArgumentException("[TopLevelsFolderIterator.TeamFolders]" +
				" This is only for team with team folders configuration");
		}
	}

	private TeamFoldersIterator(DropboxBusinessManager mgr, String prefix, String path, String relativePath, Class itemClass, boolean loadAll, boolean recursion, TemporaryTable table, RowCursor cursor, boolean loaded, boolean includeFiles, boolean relativePaths)
	{
		super(mgr, prefix, path, relativePath, itemClass, loadAll, recursion, table, cursor, loaded, includeFiles, relativePaths);
	}
	
	protected TeamFoldersIterator copyIterator(RowCursor cursor)
	{
		return new TeamFoldersIterator(getAccountManager(), rootPath2, path, relativePath, itemClass, includeFiles, recursive, table, cursor, loaded, includeFiles2, relativePaths);
	}
	
	@Override
	protected Iterator createEntries() 
	{
		LinkedList list = new LinkedList();
		DropboxBusinessManager mgr = getAccountManager();		
		// Keys are team folder ids and values are their names, as read below.
		Map teamFolders = mgr.getTeamFolderMetadataMap();
		Set set = teamFolders.entrySet();
		Iterator iter = set.iterator();
		
		while(iter.hasNext())
		{
			Map.Entry entry = (Map.Entry) iter.next();
			String id = (String) entry.getKey();
			String name = (String) entry.getValue();
			// Unlike shared folders, the entry is named by the folder name, so two team folders
			// with the same name produce the same path.
			DropboxFileAttribute dfa = new DropboxFileAttribute(name, FileType2.DIRECTORY, -1);
			
			if(!includeFiles2)
			{
				// Looked up by id, one call per folder, only when files are excluded. A null
				// result leaves no link target.
				SharedFolderMemberInfo sfmi = mgr.getMemberInfo(id);
				
				if(sfmi != null)
				{
					String linkUrl = sfmi.describe();
					
					dfa.setLinkTarget(linkUrl);
				}
			}
			
			list.add(dfa);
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
