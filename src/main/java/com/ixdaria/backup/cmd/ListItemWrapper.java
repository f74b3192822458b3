// Written for this build, in no file: the one wrapper the 008 list callers name in three roles (SharePointListElement:
// the list; SharePointListItemElement: the list item; DependencyController: the list behind the dependencies). It
// wraps the built renronor entity it is given (ListEntry for a list, ListItem for an item) and reads each member from
// that entity's SharePoint property of the same role, as backup.cmd.SharePointItem does for a site (ListItem2).
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.cloud.office365.sharepoint.element.ControlKind;
import com.ixdaria.afc.cloud.office365.sharepoint.element.SharePointVersionInfo;
import com.renronor.share.DateValue;
import com.renronor.share.EntityOptions;
import com.renronor.share.ListEntry;
import com.renronor.share.ListItem;
import com.renronor.share.NamedItem;
import com.renronor.share.ODataPrimitiveValue;
import com.renronor.share.SerializableEntity;

import java.io.Serializable;
import java.util.Map;

public class ListItemWrapper implements Serializable
{
	/** The entity option the lists and items are read with (the ServiceOption of ListPageLoader / DependencyController). */
	public static final EntityOptions SELECT_FIELDS = new EntityOptions(1);

	/** SharePoint base type of a document library (SP.BaseType.DocumentLibrary). */
	private static final String BASE_TYPE_DOCUMENT_LIBRARY = "1";
	/** HTML file type SharePoint gives the folder of a OneNote notebook. */
	private static final String ONENOTE_NOTEBOOK = "OneNote.Notebook";

	private final SerializableEntity entity;
	/** Whether the list was read in full (DependencyController reloads a list that was not). */
	private final boolean loaded;

	/** A list, as a list listing or a full reload gives it. */
	public ListItemWrapper(ListEntry list, boolean loaded)
	{
		if (list == null)
		{
			throw new IllegalArgumentException("list");
		}
		this.entity = list;
		this.loaded = loaded;
	}

	/** A list item or list folder item. */
	public ListItemWrapper(ListItem item)
	{
		if (item == null)
		{
			throw new IllegalArgumentException("item");
		}
		this.entity = item;
		this.loaded = true;
	}

	private Map<String, NamedItem> values()
	{
		return entity instanceof ListItem ? ((ListItem) entity).getValues() : ((ListEntry) entity).getValues();
	}

	/** The raw text of a property, null when the entity has none. */
	private String get(String name)
	{
		NamedItem item = values().get(name);
		return item instanceof ODataPrimitiveValue ? ((ODataPrimitiveValue) item).getRawValue() : null;
	}

	private ListItem item()
	{
		return entity instanceof ListItem ? (ListItem) entity : null;
	}

	// --- list and item ---

	/** The list's GUID, or the item's id. */
	public String getId()
	{
		ListItem item = item();
		return item != null ? String.valueOf(item.getId()) : get("Id");
	}

	public String getTitle()
	{
		ListItem item = item();
		return item != null ? item.getTitle() : get("Title");
	}

	// --- list ---

	/** The server-relative URL of the list's root folder. */
	public String getServerRelativeUrl()
	{
		return get("ServerRelativeUrl");
	}

	/** The list's template number (BaseTemplate, e.g. 101 for a document library). */
	public String getBaseTpl()
	{
		return get("BaseTemplate");
	}

	/** Whether the list is hidden (its Hidden property). */
	public boolean isHidden()
	{
		return "true".equalsIgnoreCase(get("Hidden"));
	}

	/** SharePointListElement's name of {@link #isHidden()}. */
	public boolean isHiddenFlag()
	{
		return isHidden();
	}

	/** Whether the list keeps files in folders (a document library). */
	public boolean isDirectory()
	{
		return BASE_TYPE_DOCUMENT_LIBRARY.equals(get("BaseType"));
	}

	/** The list's folder name: the last segment of its server-relative URL. */
	public String getDirName()
	{
		String url = getServerRelativeUrl();
		if (url == null)
		{
			return null;
		}
		String trimmed = url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
		return trimmed.substring(trimmed.lastIndexOf('/') + 1);
	}

	/** The list's internal name (its root folder name), as the dependency controller names the list. */
	public String getName()
	{
		return getDirName();
	}

	/** Item count and last change of the list; null for an item. */
	public SharePointVersionInfo getVersionInfo()
	{
		if (item() != null)
		{
			return null;
		}
		String count = get("ItemCount");
		return new SharePointVersionInfo(count != null && !count.isEmpty() ? Long.parseLong(count) : 0L);
	}

	public boolean isLoaded()
	{
		return loaded;
	}

	/**
	 * Whether the list's columns are SharePoint's own, so its fields give no dependencies to scan (003 twin
	 * ListDependencyController.isReadOnly: "don't check fields if its a leaf item"): a catalog (gallery) or an
	 * external list, whose columns come from its external content type. Both flags come with the full list read.
	 */
	public boolean isReady()
	{
		return "true".equalsIgnoreCase(get("IsCatalog")) || "true".equalsIgnoreCase(get("HasExternalDataSource"));
	}

	/** The list's item write control (its WriteSecurity setting); UNKNOWN when the read gave none or another value. */
	public ControlKind getControlKind()
	{
		String writeSecurity = get("WriteSecurity");
		for (ControlKind kind : ControlKind.getAll())
		{
			if (kind != ControlKind.UNKNOWN && kind.getValue().equals(writeSecurity))
			{
				return kind;
			}
		}
		return ControlKind.UNKNOWN;
	}

	// --- item ---

	public boolean isFolder()
	{
		ListItem item = item();
		return item != null && item.isFolder();
	}

	/** The item's server-relative URL (FileRef). */
	public String getFileRef()
	{
		return get("FileRef");
	}

	/** The item's absolute URL (EncodedAbsUrl), else its server-relative one. */
	public String getUrl()
	{
		String url = get("EncodedAbsUrl");
		return url != null ? url : getFileRef();
	}

	/** The item's file or folder name (FileLeafRef), else its title. */
	public String getDisplayName()
	{
		String name = get("FileLeafRef");
		return name != null ? name : getTitle();
	}

	public DateValue getModified()
	{
		ListItem item = item();
		return item != null ? item.getModifiedDate() : null;
	}

	public long getSize()
	{
		ListItem item = item();
		return item != null ? item.getFileSize() : -1;
	}

	/** Whether the item is the folder of a OneNote notebook. */
	public boolean isOneNoteFolder()
	{
		return isFolder() && ONENOTE_NOTEBOOK.equals(get("HTML_x0020_File_x0020_Type"));
	}
}
