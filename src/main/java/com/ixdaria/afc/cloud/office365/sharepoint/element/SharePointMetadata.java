// Written for this build: the indexed info of a SharePoint metadata file (FileType.METADATA), the role of the
// flattened 003 com.ixdaria.sharepoint.DependencyListElement (its stored "Depcy" array of dependencies, read
// back as 003 reads it); members taken from the 007 caller cbs.MigrateOffice365ExchangeOnlineIndex.
package com.ixdaria.afc.cloud.office365.sharepoint.element;

import com.ixdaria.afc.cloud.office365.sharepoint.Constant.FileType;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant.FolderType;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant.MetaDataType;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.sharepoint.JsonArrayWrapper;
import com.ixdaria.sharepoint.JsonObjectWrapper;

import java.util.LinkedList;
import java.util.List;

/**
 * Indexed info of a metadata file: the stored element, with the dependencies it was backed up with
 * under "Depcy" (one entry per dependency group: type, oid, id, path, rpath, meta, sMd, and "ids" for
 * the version groups).
 */
public class SharePointMetadata extends SharePointElement.IndexedInfo
{
	public SharePointMetadata()
	{
	}

	/**
	 * The dependency groups kept under "Depcy"; null when none are stored (not an empty list).
	 * History-file groups and item-version metadata groups (under the "Item versions" hidden folder)
	 * stand for one dependency per version id, as 003's HistoryVersionsElement/ItemVersionDependency.
	 */
	public List<DeselectionElement> getDependencyList()
	{
		JsonArrayWrapper aDep = new JsonObjectWrapper(jwData.getJson()).getArrayOr("Depcy", (JsonArrayWrapper) null);
		if (aDep == null)
		{
			return null;
		}

		List<DeselectionElement> groups = new LinkedList<DeselectionElement>();
		for (int i = 0; i < aDep.size(); i++)
		{
			JsonObjectWrapper depJO = aDep.getObject(i);
			DeselectionElement group = new DeselectionElement(depJO);
			if (FileType.HISTORY_FILE.name().equals(group.type))
			{
				group = new VersionsDependency(depJO, true);
			}
			else if (FileType.METADATA.name().equals(group.type) && group.path.contains("/" + FolderType.META_HIDDEN_FOLDER.getNameWithPrefix("Item versions")))
			{
				group = new VersionsDependency(depJO, false);
			}
			groups.add(group);
		}
		return groups;
	}

	/** The stored element (its JSON form, "Depcy" included). */
	public com.renronor.share.JsonObjectWrapper getElement()
	{
		return jwData;
	}

	// REVISIT: 003 HistoryVersionsElement also knows a by-id layout (paths under its ByIdFolder, versions swapped
	// in as "_vti_history/<id>" folders); ByIdFolder and its name are in no file, so only the name-based layout is
	// derived here.
	/**
	 * A group that stands for several versions of one item: its "ids" list the version ids, and each
	 * version's path is the group's path with the last segment swapped for the version's file name
	 * (a history file, or a list-file-item-version metadata file).
	 */
	static class VersionsDependency extends DeselectionElement
	{
		private final List<String> ids;
		private final boolean historyFile;

		VersionsDependency(JsonObjectWrapper depJO, boolean historyFile)
		{
			super(depJO);
			this.historyFile = historyFile;
			JsonArrayWrapper aIds = depJO.getArrayOr("ids", (JsonArrayWrapper) null);
			if (aIds == null)
			{
				ids = null;
			}
			else
			{
				ids = new LinkedList<String>();
				for (int i = 0; i < aIds.size(); i++)
				{
					ids.add(aIds.getString(i));
				}
			}
		}

		@Override
		public List getDependencyKeys()
		{
			List keys = new LinkedList();
			if (ids != null && !ids.isEmpty())
			{
				// one path per id, in the same order
				List<String> paths = getDeselectedPaths();
				for (int i = 0; i < ids.size(); i++)
				{
					keys.add(createKey(ids.get(i), paths.get(i)));
				}
			}
			return keys;
		}

		@Override
		public List<String> getDeselectedPaths()
		{
			List<String> paths = new LinkedList<String>();
			if (ids != null && !ids.isEmpty())
			{
				String lastName = "/" + FileUtil.getBaseName(path);
				for (String id : ids)
				{
					String versionName = historyFile ? FileType.HISTORY_FILE.getNameWithPrefix(id) : FileType.METADATA.getNameWithPrefix(MetaDataType.LIST_FILE_ITEM_VERSION.getNameWithPrefix(id));
					paths.add(StringUtil.replace(path, lastName, "/" + versionName));
				}
			}
			return paths;
		}
	}
}
