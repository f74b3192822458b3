// Written for this build: the indexed info of a list (stored keys as the flattened 012 copy ListOptions keeps them); members taken from its callers.
package com.ixdaria.afc.cloud.office365.sharepoint.element;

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

	/** A hidden list is kept out of the search index (012's ListOptions matches only lists without the hidden flag). */
	@Override
	public boolean isIndexable(Mode mode)
	{
		return !isHidden();
	}
}
