// Written for this build (in no file): GwsManager's listing of the top levels of the Google Workspace tree it
// resolves itself (getFileAttributeFromCloud) - the root holds Users and Shared Drives, Users holds the account's
// users (GwsManager.getUsers: all users for a service account, the login user otherwise), a user holds the apps
// (SERVICE_RESOURCE_TYPES). Each entry is a directory named by its id, with the display name and type the
// manager's own lookup gives the same path. Below these levels (a Shared Drives listing, an app's content) the
// app managers list; here they are empty.
package com.ixdaria.afc.cloud.google.workspace;

import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.FileAttributeIterator;
import com.ixdaria.afc.db.tmp.RowIterator;
import com.ixdaria.afc.db.tmp.TemporaryTable;
import com.google.api.services.directory.model.User;

import java.util.Map;

public class GwsTopLevelIterator extends FileAttributeIterator<GwsTopLevelAttribute, GwsTopLevelIterator>
{
	public GwsTopLevelIterator(String sPath, GwsManager manager)
	{
		super(sPath, manager, false, false, GwsTopLevelAttribute.class);
	}

	private GwsTopLevelIterator(String fileId, String path, String filter, GwsManager manager, Class<GwsTopLevelAttribute> attributeClass, boolean gzip, boolean encrypt,
		TemporaryTable table, RowIterator<GwsTopLevelAttribute> rows, boolean cached)
	{
		super(fileId, path, filter, manager, attributeClass, gzip, encrypt, table, rows, cached);
	}

	@Override
	protected void load() throws CloudException
	{
		GwsManager gws = (GwsManager) manager;
		if (PathUtil.isRootPath(path))
		{
			add(new GwsTopLevelAttribute("Users", "Users", "USERS"));
			add(new GwsTopLevelAttribute("Shared Drives", "Shared Drives", "SHARED_DRIVES"));
		}
		else if (PathUtil.isUsersPath(path))
		{
			for (User user : gws.getUsers())
			{
				add(new GwsTopLevelAttribute(user.getId(), GwsManager.getUserDisplayName(user), "USER"));
			}
		}
		else if (PathUtil.isUserPath(path))
		{
			for (Map.Entry<String, String> app : WorkspaceResourceTypes.SERVICE_RESOURCE_TYPES.entrySet())
			{
				add(new GwsTopLevelAttribute(app.getKey(), app.getKey(), app.getValue()));
			}
		}
	}

	private void add(GwsTopLevelAttribute attr)
	{
		prepareAttribute(attr);
		push(attr);
	}

	@Override
	protected FileAttributeIterator<GwsTopLevelAttribute, GwsTopLevelIterator> createIterator(RowIterator<GwsTopLevelAttribute> rows)
	{
		return new GwsTopLevelIterator(fileId, path, filter, (GwsManager) manager, attributeClass, gzip, encrypt, table, rows, cached);
	}

	@Override
	public GwsTopLevelAttribute copyAttribute(GwsTopLevelAttribute fa)
	{
		return new GwsTopLevelAttribute(fa.getName(), fa.getDisplayName(), fa.getExtType());
	}
}
