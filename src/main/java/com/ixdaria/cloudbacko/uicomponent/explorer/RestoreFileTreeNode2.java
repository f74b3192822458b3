/*
 * Restore tree node that works with escaped cloud paths. Each child node is built with its
 * parent's full path, so nodes created from it stay of this class. getPath2 and getParentDir pass
 * the raw paths through CloudStorage.escapePathSegments, using the backup set's cloud file source
 * type.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.cloudbacko.core.profile.CloudRestoreSet;

import javax.swing.Icon;

public class RestoreFileTreeNode2 extends RestoreTreeNode
{
	public RestoreFileTreeNode2(RestoreFile file, CloudRestoreSet cloudRestoreSet, String currentFullPath)
	{
		super(file, cloudRestoreSet, currentFullPath);
	}

	public RestoreFileTreeNode2(RestoreFile file, CloudRestoreSet cloudRestoreSet, Icon icon, String name,
			boolean selectable, boolean removable, boolean willChange, boolean readOnly)
	{
		super(file, cloudRestoreSet, icon, name,
			selectable, removable, willChange, readOnly);
	}

	@Override
	protected RestoreTreeNode createChildNode(RestoreFile child)
	{
		// When the user object is not a RestoreFile, such as on a synthetic root, children get an
		// empty parent path.
		String currentFullPath = "";
		if(this.userObject instanceof RestoreFile)
		{
			currentFullPath = ((RestoreFile)userObject).getFullPath();
		}
		return new RestoreFileTreeNode2(child, profile, currentFullPath);
	}
	
    @Override
	protected String getPath2()
    {
    	String path = getFullPath2();
    	// Escaping depends on the source type, so the same raw path can be escaped differently for
    	// different cloud sources.
    	return CloudStorage.escapePathSegments(profile.getBackupSet().getCloudFileSourceType(), path);
    }
    
    @Override
	protected String getParentDir()
    {
		String path = getParentPath();
    	return CloudStorage.escapePathSegments(profile.getBackupSet().getCloudFileSourceType(), path);
    }
}
