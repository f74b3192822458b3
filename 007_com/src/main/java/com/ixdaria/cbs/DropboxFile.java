/*
 * CloudFile for Dropbox attributes. It copies the link target from the attribute at construction,
 * and it gives the attribute's display name as the short name instead of its name.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.dropbox.DropboxFileAttribute;

public class DropboxFile extends CloudFile
{
	public DropboxFile(String path, DropboxFileAttribute attribute)
	{
		super(path, attribute);
		sLinkTarget = attribute.getLinkTarget();
	}

	public DropboxFileAttribute getDropboxAttribute()
	{
		return (DropboxFileAttribute) super.getAttribute();
	}

	@Override
	public String getShortName()
	{
		return getDropboxAttribute().getDisplayName();
	}

	@Override
	public FileAttribute getAttribute()
	{
		return getDropboxAttribute();
	}
}
