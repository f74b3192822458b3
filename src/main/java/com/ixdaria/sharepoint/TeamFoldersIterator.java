/*
 * Lists team folders as directory rows named after each folder. createEntries walks the id-to-name
 * map from the manager; when includeShared is false, it looks up shared folder permissions for
 * each id and stores them as the link target. The inherited load inserts the rows, and the copy
 * hooks rebuild the iterator over a given cursor with the same table and settings.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.cloud.dropbox.DropboxFileIterator;
import com.ixdaria.afc.cloud.dropbox.DropboxManager;
import com.ixdaria.afc.cloud.dropbox.DropboxFileAttribute;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.db.tmp.RowIterator;
import com.ixdaria.afc.db.tmp.TemporaryTable;

import com.ixdaria.ani.fsutil.FileSystemObjectType;
import com.ixdaria.cbs.SharedFolderPermissions;
import java.util.Iterator;
import lombok.SneakyThrows;
import java.util.LinkedList;
import java.util.Map;
import java.util.Set;

public class TeamFoldersIterator extends AbstractDropboxFolderIterator
{
	protected TeamFoldersIterator(DropboxBusinessManager mgr, boolean includeFiles)
	{
		super(mgr, includeFiles);
		
		if(mgr.hasTeamFolders())
		{
			throw new IllegalArgumentException("[TopLevelsFolderIterator.TeamFolders]" +
				" This is only for team with team folders configuration");
		}
	}

	private TeamFoldersIterator(DropboxBusinessManager mgr, String prefix, String path, String relativePath, Class itemClass, boolean loadAll, boolean recursion, TemporaryTable table, RowIterator<DropboxFileAttribute> cursor, boolean loaded, boolean includeFiles, boolean relativePaths)
	{
		super(mgr, prefix, path, relativePath, itemClass, loadAll, recursion, table, cursor, loaded, includeFiles, relativePaths);
	}
	
	protected TeamFoldersIterator copyIterator(RowIterator<DropboxFileAttribute> cursor)
	{
		return new TeamFoldersIterator(getAccountManager(), fileId, path, filter, attributeClass, gzip, encrypt, table, cursor, cached, includeShared, useRelativePaths);
	}
	
	@Override
	@SneakyThrows // the shared folder lookup throws CloudException; load wraps any failure
	protected Iterator createEntries() 
	{
		LinkedList list = new LinkedList();
		DropboxBusinessManager mgr = getAccountManager();		
		// Keys are team folder ids and values are folder names. Only the name reaches the row; the
		// id is used for the permission lookup.
		Map teamFolders = mgr.getTeamFolderMetadataMap();
		Set set = teamFolders.entrySet();
		Iterator iter = set.iterator();
		
		while(iter.hasNext())
		{
			Map.Entry entry = (Map.Entry) iter.next();
			String id = (String) entry.getKey();
			String name = (String) entry.getValue();
			// -1 marks an unknown modified time for these synthetic rows.
			DropboxFileAttribute dfa = new DropboxFileAttribute(name, FileSystemObjectType.DIRECTORY, -1);
			
			if(!includeShared)
			{
				// One lookup is made per folder; a null result leaves the link target unset.
				SharedFolderPermissions sfmi = mgr.getSharedFolderInfo(id);
				
				if(sfmi != null)
				{
					String linkUrl = sfmi.getPermissions();
					
					dfa.setLinkTarget(linkUrl);
				}
			}
			
			list.add(dfa);
		}
		
		return list.iterator();
	}

	@Override
	protected AbstractDropboxFolderIterator createCopy(RowIterator<DropboxFileAttribute> cursor)
	{
		return copyIterator(cursor);
	}

	@Override
	public DropboxManager getManager()
	{
		return super.getAccountManager();
	}

	@Override
	protected DropboxFileIterator createIterator(RowIterator<DropboxFileAttribute> cursor) 
	{
		return copyIterator(cursor);
	}
	
	@Override
	public CloudStorage getCloudManager()
	{
		return super.getAccountManager();
	}

	protected DropboxFileIterator wrapDelegate(RowIterator<DropboxFileAttribute> cursor) 
	{
		return copyIterator(cursor);
	}
}
