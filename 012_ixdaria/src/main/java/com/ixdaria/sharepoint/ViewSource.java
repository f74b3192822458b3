/*
 * Wraps a group record and, when details are requested, fetches its settings by id with default
 * query options and stores them on that record before returning it.
 */
package com.ixdaria.sharepoint;

// encapsulates a list view configuration.
/**
 * 维护view相关信息
 */
public class ViewSource extends ElementLoader
{
	public static SerializationMode PARAMS = new SerializationMode(0);

	private SharePointGroupData view;

	public ViewSource(SharePointGroupData view)
	{
		this.view = view;
	}

	public String getTitle()
	{
		return view.getTitle();
	}

	public int getId()
	{
		return view.getId();    
	}

	public SharePointGroupData loadView(AbstractSharePointItem site, int pageSize, SerializationMode params, boolean details)
	{
		if (details)
		{
			// The settings are set on the wrapped object itself, so later calls keep them even
			// without details.
			SharePointGroupSettings xconfig = site.getConnection().getClient().getGroupSettings(site.getDisplayName(), view.getId(), QueryOptions.getDefault(), new ServiceOption(site.getConfig(), params));

			view.setSettings(xconfig);
		}

		return view;    
	}

	@Override
	public SerializableEntity load(AbstractSharePointItem site, int pageSize, SerializationMode params, boolean details)
	{
		return loadView(site, pageSize, params, details);
	}
}
