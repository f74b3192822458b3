/*
 * Dependency map for a list's settings. It adds no dependencies of its own and returns the base
 * map, putting back any existing 'ess' list.
 */
package com.ixdaria.sharepoint;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class ListSettingsMetadata extends SharePointListMetadataBase
{

	public ListSettingsMetadata()
	{
		super();
	}

	public ListSettingsMetadata(SettingsMetadataBuilder filter, String folder, String oid, String id, MetaFolderFactory metaFactory, ListElementInfo metadata)
	{
		super(filter, folder, "SET", oid, id, metaFactory, ItemTypeCode.LIST_SETTINGS, metadata);
	}

	@Override
	public String getTypeName()
	{
		return "SharePointListElement.SettingsMetadata";
	}

	public Map getSettingsDependencies(BackupFilter settings)
		throws ServiceException2, InterruptedException
	{
		// The base map is computed before the null check, so a null settings value still reaches
		// the superclass.
		Map map = super.loadDependencyMap(settings);
		if (settings == null
			|| !dependencyController.isDirectory())
		{
			return map;
		}

		List ess = (List) map.get("ess");
		if (ess == null)
			ess = new LinkedList();

		// An 'ess' list taken from the map is put back under the same key. A newly created list is
		// always empty here and is not added.
		if (ess.size() > 0)
			map.put("ess", ess);

		return map;
	}

	@Override
	public Map loadDependencyMap(SerializableEntity metadata)
		throws ServiceException2, InterruptedException
	{
		return getSettingsDependencies((BackupFilter) metadata);
	}

}
