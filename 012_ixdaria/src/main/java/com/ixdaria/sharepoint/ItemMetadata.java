/*
 * Metadata element of a list that works out which dependencies the list needs. These are a raw
 * folder element for its items and, for external lists, an external content element. Both go into
 * a single 'ess' list in the returned map. The map stays empty for a null list or a non-directory
 * controller.
 */
package com.ixdaria.sharepoint;

import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class ItemMetadata extends EntityMetadataElement
{

	ListElementInfo info;

	public ItemMetadata()
	{}

	public ItemMetadata(SharePointListInfo list, String folder, String oid, String id, MetaFolderFactory metaFactory, ListElementInfo metadata)
	{
		super(list, "meta", SharePointListElement.access$000(list), folder, list.getSuffix(), list.getName(), oid, id, metaFactory, ItemTypeCode.LIST);
		info = metadata;
	}

	@Override
	public String getTypeName()
	{
		return "SharePointListElement.Metadata";
	}

	public Map getListDependencies(ListDefinition list)
	{
		Map map = new LinkedHashMap();
		// info must already be set here, because only the list argument is checked for null.
		if (list == null
			|| !info.isDirectory())
		{
			return map;
		}

		List ess = new LinkedList();
		AbstractDependencyInfo currentElement = null;
		currentElement = RawFolderItemElement.create(this, list.getTitle(), list.getId(), itemsDir);
		if (currentElement != null)
		{
			// Depth 2 is set on the folder element before it is queued.
			currentElement.setDepth(2, true);
			ess.add(currentElement);
		}

		if (list.isExternal())
		{
			SharePointExternalElement externalElement;
			try
			{
				// EntityNamespace and Entity are read from the list's property map as strings. A
				// SharePointSkipException is reported, and the map is then returned without the
				// external element.
				externalElement =
						SharePointExternalElement.create(this, list.getTitle(), list.getId(), (String) list.getProperties().get("EntityNamespace"), (String) list.getProperties().get("Entity"));
			}
			catch (SharePointSkipException se)
			{
				externalElement = null;
				String message = "Skipping external content type feature from \"" + getPath() + "\". Reason=" + se.getMessage();
				getConfig().report(new BackupTypeInfo(message));
			}
			if (externalElement != null)
				ess.add(externalElement);
		}

		// The 'ess' key is added only when at least one element was created, so callers may get an
		// empty map.
		if (ess.size() > 0)
			map.put("ess", ess);

		return map;
	}

	@Override
	public Map loadDependencyMap(SerializableEntity metadata)
	{
		return getListDependencies((ListDefinition) metadata);
	}

}
