/*
 * Indexed options of a list, built from its hidden flag, its base template and the
 * isDInfoSupported flag, which is stored inverted as 'noDInfo'.
 */
package com.ixdaria.sharepoint;

public class ListOptions extends IndexedInfo
{

	public ListOptions()
	{}

	protected ListOptions(SharePointListInfo info, boolean isDInfoSupported)
	{
		attributes.put("hide", info.isHiddenFlag());
		attributes.put("baseTpl", info.getBaseTpl());
		attributes.put("noDInfo", !isDInfoSupported);
	}

	private boolean isHiddenFlag()
	{
		return attributes.get("hide", false);
	}

	private String getBaseTpl()
	{
		// An unset template reads as the empty string.
		return attributes.get("baseTpl", "");
	}

	public boolean isSiteTemplate()
	{
		return ListDefinition.isSiteTemplate(getBaseTpl());
	}

	public boolean isGroupTemplate()
	{
		return ListDefinition.isGroupTemplate(getBaseTpl());
	}

	@Override
	public String getTemplate()
	{
		return getBaseTpl();
	}

	@Override
	public boolean isAccessible(SearchFilter att)
	{
		// Personal scope also rejects group templates before running the base accessibility check.
		if (att.scope == Ownership.PERSONAL)
			return !isGroupTemplate() && super.isAccessible(att);
		else
			return super.isAccessible(att);
	}

	@Override
	public boolean matches(SearchFilter att)
	{
		// Matching ignores the filter and depends only on the hidden flag, so hidden lists never
		// match.
		return !isHiddenFlag();
	}

}
