package com.ixdaria.afc.cloud.google.workspace;

import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.ani.fsutil.FileSystemObjectType;
import com.ixdaria.backup.cmd.PersistedField;

/**
 * Base of the Google Workspace item attributes (Drive, Gmail, Calendar, Contacts, Chat, Meet,
 * Tasks). The name is the item id; the display name and the type shown to the user (extType)
 * are kept beside it.
 */
public class GwsFileAttribute<T extends GwsFileAttribute<T>> extends FileAttribute<T>
{
	@PersistedField
	protected String sDisplayName;

	@PersistedField
	protected String sExtType;

	public GwsFileAttribute()
	{
	}

	public GwsFileAttribute(String name, FileSystemObjectType fsoType, long lastModified)
	{
		this(name, fsoType, lastModified, -1, -1, null, null);
	}

	public GwsFileAttribute(String name, FileSystemObjectType fsoType, long lastModified, long size, int crc, String displayName, String extType)
	{
		super(name, fsoType, lastModified, size, crc);
		this.sDisplayName = displayName;
		this.sExtType = extType;
	}

	public String getDisplayName()
	{
		return sDisplayName;
	}

	public void setDisplayName(String displayName)
	{
		this.sDisplayName = displayName;
	}

	public String getExtType()
	{
		return sExtType;
	}

	/**
	 * A folder of the selection tree (user, service, resource) that stands for no backed-up
	 * item of its own.
	 */
	public static class Dummy extends GwsFileAttribute<Dummy>
	{
		public Dummy(String name, FileSystemObjectType fsoType, String displayName, String extType)
		{
			super(name, fsoType, -1, -1, -1, displayName, extType);
		}
	}
}
