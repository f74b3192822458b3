/*
 * Lists shared-folder members through listFolderMembersDirect with the value kept in cursor,
 * unlike DropboxFolderMembersLoader, which uses listFolderMembersContinueDirect; call returns the
 * result.
 */
package com.ixdaria.sharepoint;

import com.dropbox.core.v2.sharing.SharedFolderMembers;

class DropboxSharedFolderMembersLoader extends DropboxExceptionWrapper
{
	final String cursor;

	final DropboxService client;

	DropboxSharedFolderMembersLoader(DropboxService client, String cursor)
	{
		this.client = client;
		this.cursor = cursor;
	}

	public SharedFolderMembers getSharedFolderMembers()
	{
		return client.listFolderMembersDirect(cursor);
	}

	@Override
	public Object call()
	{
		return getSharedFolderMembers();
	}
}
