/*
 * Lists team members as directory rows whose names are member ids and whose display names are the
 * members' names. With a DropboxBusinessTeamManager, every member in its member map becomes a row.
 * With any other business manager, only the current account is listed. The inherited load inserts
 * the rows, and the copy hooks rebuild the iterator over a given cursor.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.cloud.dropbox.DropboxFileIterator;
import com.ixdaria.afc.cloud.dropbox.DropboxManager;
import com.ixdaria.afc.cloud.dropbox.DropboxFileAttribute;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.db.tmp.RowIterator;
import com.ixdaria.afc.db.tmp.TemporaryTable;

import com.dropbox.core.v2.team.TeamMemberInfo;
import com.dropbox.core.v2.team.TeamMemberProfile;
import com.dropbox.core.v2.users.FullAccount;

import java.util.Collection;
import com.ixdaria.ani.fsutil.FileSystemObjectType;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;

public class TeamMembersIterator extends AbstractDropboxFolderIterator
{
	protected TeamMembersIterator(DropboxBusinessManager mgr)
	{
		// Member rows are never listed with files.
		super(mgr, false);
	}

	private TeamMembersIterator(DropboxBusinessManager mgr, String prefix, String path, String relativePath, Class itemClass, boolean loadAll, boolean recursion, TemporaryTable table, RowIterator<DropboxFileAttribute> cursor, boolean loaded, boolean relativePaths)
	{
		super(mgr, prefix, path, relativePath, itemClass, loadAll, recursion, table, cursor, loaded, false, relativePaths);
	}
	
	protected TeamMembersIterator copyIterator(RowIterator<DropboxFileAttribute> cursor)
	{
		return new TeamMembersIterator(getAccountManager(), fileId, path, filter, attributeClass, gzip, encrypt, table, cursor, cached, useRelativePaths);
	}
	
	@Override
	protected Iterator createEntries() 
	{
		LinkedList list = new LinkedList();
		DropboxBusinessManager mgr = getAccountManager();
		
		if(mgr instanceof DropboxBusinessTeamManager)
		{
			// Only the map values are read; each member's profile supplies the id and display
			// name.
			Map team_members = ((DropboxBusinessTeamManager) mgr).getTeamMembers();
			Collection memberInfos = team_members.values();
			Iterator iter = memberInfos.iterator();
			
			while(iter.hasNext())
			{
				TeamMemberInfo tmi = (TeamMemberInfo) iter.next();
				TeamMemberProfile tmp = tmi.getProfile();
				// The row name is the member id rather than the display name, so ordering by the
				// row key goes by id while getDisplayName shows the person's name.
				DropboxFileAttribute dfa = new DropboxFileAttribute(tmp.getTeamMemberId(), FileSystemObjectType.DIRECTORY, -1);
					
				dfa.setDisplayName(tmp.getName().getDisplayName());
					
				list.add(dfa);
			}
		}
		else
		{
			// Without team member access, the current account is listed as the only member.
			FullAccount account = mgr.getCurrentAccount();
			DropboxFileAttribute dfa = new DropboxFileAttribute(account.getTeamMemberId(), FileSystemObjectType.DIRECTORY, -1);
			
			dfa.setDisplayName(account.getName().getDisplayName());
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
