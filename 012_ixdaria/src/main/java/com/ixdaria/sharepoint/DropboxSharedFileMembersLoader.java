/*
 * Requests the next page of members of a shared file by passing the stored cursor to
 * listFileMembersContinueDirect; call returns the SharedFileMembers as an Object.
 */
package com.ixdaria.sharepoint;

import com.dropbox.core.v2.sharing.SharedFileMembers;

class DropboxSharedFileMembersLoader extends DropboxExceptionWrapper
{
	final String cursor;

	final DropboxService client;

	DropboxSharedFileMembersLoader(DropboxService client, String cursor)
	{
		this.client = client;
		this.cursor = cursor;
	}

	public SharedFileMembers getSharedFileMembers()
	{
		return client.listFileMembersContinueDirect(cursor);
	}

	@Override
	public Object call()
	{
		return getSharedFileMembers();
	}
}
