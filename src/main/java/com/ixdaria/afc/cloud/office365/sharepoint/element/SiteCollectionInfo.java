// Written for this build: the indexed info of a site collection (its site template kept under "template", as the flattened 003 SiteDetails/012 SiteProperties copies keep it); members taken from its callers.
package com.ixdaria.afc.cloud.office365.sharepoint.element;

/**
 * Indexed info of a site collection folder.
 */
public class SiteCollectionInfo extends FolderIndexedInfo
{
	public SiteCollectionInfo()
	{
	}

	/** The site template, e.g. "STS#3" or "GROUP#0"; "" when none is kept. */
	public String getTemplate()
	{
		return jwData.getStringOrDefault("template", "");
	}

	/**
	 * The template id without its "#n" configuration (Constant.siteTemplateIds), e.g. "GROUP" for a
	 * group's site or "TEAMCHANNEL" for a private channel's; null when no template is kept.
	 */
	public String getGroupType()
	{
		String sTemplate = getTemplate();
		if ("".equals(sTemplate))
			return null;
		int i = sTemplate.indexOf('#');
		return i >= 0 ? sTemplate.substring(0, i) : sTemplate;
	}
}
