// Written for this build (in no file): a node of the top levels of the Google Workspace tree that GwsManager
// lists and resolves itself - the workspace root, Users, Shared drives, a user, a user's app - a directory
// named by its id, with the display name and type (GWS, USERS, SHARED_DRIVES, USER, the app's resource type)
// GwsManager gives it. Built like the app attributes (Drive, Gmail, ...): the (name, type, modified) form is the
// one CloudCache makes folder entries with.
package com.ixdaria.afc.cloud.google.workspace;

import com.ixdaria.ani.fsutil.FileSystemObjectType;

public class GwsTopLevelAttribute extends GwsFileAttribute<GwsTopLevelAttribute>
{
	public GwsTopLevelAttribute()
	{
		super();
	}

	public GwsTopLevelAttribute(String name, FileSystemObjectType fsoType, long lastModified)
	{
		super(name, fsoType, lastModified);
	}

	public GwsTopLevelAttribute(String id, String displayName, String extType)
	{
		super(id, FileSystemObjectType.DIRECTORY, -1, -1, -1, displayName, extType);
	}
}
