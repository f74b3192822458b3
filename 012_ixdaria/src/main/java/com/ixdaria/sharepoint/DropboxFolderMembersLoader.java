/*
 * Fetches one continuation page of shared-folder members by passing the stored cursor to
 * listFolderMembersContinueDirect; call returns that SharedFolderMembers as an Object.
 */
package com.ixdaria.sharepoint;

import com.dropbox.core.v2.sharing.SharedFolderMembers;

class DropboxFolderMembersLoader extends DropboxExceptionWrapper
{
	final String cursor;

	final DropboxService client;

	DropboxFolderMembersLoader(DropboxService client, String cursor)
	{
		this.client = client;
		this.cursor = cursor;
	}

	public SharedFolderMembers getFolderMembers()
	{
		return client.listFolderMembersContinueDirect(cursor);
	}

	@Override
	public Object call()
	{
		return getFolderMembers();
	}
}
