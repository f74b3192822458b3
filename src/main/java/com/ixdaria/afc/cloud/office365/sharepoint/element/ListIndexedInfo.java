// Written for this build: the indexed info of a list (stored keys as the flattened 012 copy ListOptions keeps them); members taken from its callers.
package com.ixdaria.afc.cloud.office365.sharepoint.element;

import com.renronor.share.ListTemplateType;

/**
 * Indexed info of a list: its hidden flag ("hide"), base template ("baseTpl") and whether its
 * dependency info is left out ("noDInfo").
 */
public class ListIndexedInfo extends FolderIndexedInfo
{
	public ListIndexedInfo()
	{
	}

	public ListIndexedInfo(boolean bHidden, String sBaseTemplate, boolean bDependencyInfo)
	{
		jwData.putBoolean("hide", bHidden);
		jwData.putString("baseTpl", sBaseTemplate);
		jwData.putBoolean("noDInfo", !bDependencyInfo);
	}

	public boolean isHidden()
	{
		return jwData.getBooleanOrDefault("hide", false);
	}

	@Override
	public String getTemplateType()
	{
		return jwData.getStringOrDefault("baseTpl", "");
	}

	/** Whether the list is a document library: its base template is DocumentLibrary (101). */
	public boolean isDocumentLibrary()
	{
		return ListTemplateType.of(getTemplateType()).getType() == ListTemplateType.Defines.DOCUMENT_LIBRARY;
	}

	/**
	 * Whether the list's base template is one of the library kind (SharePoint base type
	 * DocumentLibrary: document, picture, form, page, asset, record libraries and the catalogs),
	 * whose items are files rather than list items.
	 */
	public boolean isLibraryBaseType()
	{
		ListTemplateType.Defines type = ListTemplateType.of(getTemplateType()).getType();
		return type != null && type != ListTemplateType.Defines.UNKNOWN && (type.name().endsWith("_LIBRARY") || type.name().endsWith("_CATALOG")
				|| type == ListTemplateType.Defines.XML_FORM || type == ListTemplateType.Defines.DATA_SOURCES);
	}

	/** A hidden list is kept out of the search index (012's ListOptions matches only lists without the hidden flag). */
	@Override
	public boolean isIndexable(Mode mode)
	{
		return !isHidden();
	}
}
