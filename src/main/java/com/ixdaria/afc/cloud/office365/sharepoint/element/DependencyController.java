// Joined from the flattened 012 copy com.ixdaria.sharepoint.ListElementInfo (its only form; the 003 ListDependencyController is
// the same class under other member names) under the name the 008 callers use; members carry their 008 names.
package com.ixdaria.afc.cloud.office365.sharepoint.element;

import com.renronor.share.ServiceCallback;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointClient;
import com.ixdaria.backup.cmd.ListItemWrapper;
import com.renronor.share.ServiceOption;

import java.io.Serializable;

/**
 * Serializable snapshot of a list used as the dependency controller. Most getters delegate to the
 * held list info, so that info must not be null.
 */
public class DependencyController implements Serializable
{
	private String name;
	private Boolean hidden;
	private String listId;
	long version;
	private String path;

	private ListItemWrapper element;

	public DependencyController()
	{}

	DependencyController(SharePointListElement list)
	{
		name = list.getName();
		hidden = null;
		listId = list.getDisplayName();
		version = list.getLastModified();
		element = list.getSourceItem();
		path = list.getParentPath();
	}

	/**
	 * Only level 1 triggers a full reload, and only once: the reloaded info is marked loaded, so
	 * later calls reuse it.
	 */
	@lombok.SneakyThrows // ServiceException of SharePointClient.getList (003 loadList declares SharePointException)
	public ListItemWrapper loadElement(SharePointClient wsClient, ServiceCallback config, int level)
	{
		if (level == 1 && !element.isLoaded())
		{
			// The list id is passed where the display name comes first, and the name comes from
			// the current element.
			element = new ListItemWrapper(wsClient.getList(listId, getName(), ListFieldSelector.of(1), new ServiceOption(config, ListItemWrapper.SELECT_FIELDS)), true);
		}

		return element;
	}

	public String getName()
	{
		return element.getName();
	}

	public boolean isUseUrl()
	{
		return element.isHidden();
	}

	protected boolean isSkipFields()
	{
		return element.isReady();
	}

	public boolean isDirectory()
	{
		return element.isDirectory();
	}

	/** SharePointListFieldsElement's name of isDirectory (003 ListDependencyController.isEnabled, same slot). */
	public boolean isEnabled()
	{
		return isDirectory();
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

	public ControlKindValue getOption()
	{
		return ControlKindValue.of(element.getControlKind());
	}

}
