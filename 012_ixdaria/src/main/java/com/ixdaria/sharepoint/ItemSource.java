/*
 * Wraps an already loaded FileItem; the getters read through to it, and load returns that same
 * item without contacting the site.
 */
package com.ixdaria.sharepoint;

// encapsulates a file item.
public class ItemSource extends ElementLoader
{
	public static SerializationMode PARAMS = new SerializationMode(0);

	private FileItem item;

	public ItemSource(FileItem item)
	{
		this.item = item;
	}

	public String getName()
	{
		return item.getName();
	}
	
	public String getPath()
	{
		return item.getPath();
	}
    
	public String getKind()
	{
		return item.getKind();
	}

	public String getParentId()
	{
		return item.getParentId();    
	}

	public boolean isFolder()
	{
		return item.isFolder();
	}
	
	/**
	 * Site, page size, mode and details play no part; each call returns the item given to the
	 * constructor.
	 */
	public FileItem loadSource(AbstractSharePointItem site, int pageSize, SerializationMode params, boolean details)
	{
		return item;
	}

	@Override
	public SerializableEntity load(AbstractSharePointItem site, int pageSize, SerializationMode params, boolean details)
	{
		return loadSource(site, pageSize, params, details);
	}
}
