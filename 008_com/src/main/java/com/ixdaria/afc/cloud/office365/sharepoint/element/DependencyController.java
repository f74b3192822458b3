package com.ixdaria.sharepoint;

import java.io.Serializable;

/**
 * Serializable snapshot of a list used as the dependency controller. Most getters delegate to the
 * held list info, so that info must not be null.
 */
public class ListElementInfo implements Serializable
{
	private String name;
	private Boolean hidden;
	private String listId;
	long version;
	private String path;

	private SharePointListInfo element;

	public ListElementInfo()
	{}

	ListElementInfo(SharePointListElement list)
	{
		name = list.getName();
		hidden = null;
		listId = list.getDisplayName();
		version = list.getVersion();
		element = (SharePointListInfo) list.getInfo();
		path = list.getPath();
	}

	/**
	 * Only level 1 triggers a full reload, and only once: the reloaded info is marked loaded, so
	 * later calls reuse it.
	 */
	public SharePointListInfo loadElement(SharePointServiceWrapper wsClient, SharePointCallback config, int level)
	{
		if (level == 1 && !element.isLoaded())
		{
			// The list id is passed where the display name comes first, and the name comes from
			// the current element.
			element = new SharePointListInfo(wsClient.getList(listId, getName(), ListFieldSelector.of(1), new ServiceOption(config, SharePointListInfo.fullDepth)), true);
		}

		return element;
	}

	public String getName()
	{
		return element.getName();
	}

	public boolean isHidden()
	{
		return element.isHidden();
	}

	protected boolean isReady()
	{
		return element.isReady();
	}

	public boolean isDirectory()
	{
		return element.isDirectory();
	}

	public String getBaseTpl()
	{
		return element.getBaseTpl();
	}

	public String getDirName()
	{
		return element.getDirName();
	}

	public String getPath()
	{
		return path;
	}

	public ControlKindValue getStatus()
	{
		return ControlKindValue.of(element.getControlKind());
	}

}
