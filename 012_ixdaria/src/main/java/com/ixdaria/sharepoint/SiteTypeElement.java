/*
 * Adds a "type" attribute, the scope name derived from the site URL, and uses it as the child path
 * and for filtering.
 */
package com.ixdaria.sharepoint;

// used to categorize SharePointSiteElement objects.
public class SiteTypeElement extends SiteProperties
{
	public SiteTypeElement()
	{
	}
	
	protected SiteTypeElement(SiteInfo site, TimeZoneInfo timeZone, SiteDetails details, String url)
	{
		super(site, timeZone, details);
		
		attributes.put("type", SiteScope.fromUrl(url).name());
	}
	
	@Override
	public String getChildPath()
	{
		return attributes.get("type", "");
	}

	@Override
	public boolean matches(SearchFilter filter)
	{
		// A personal-scope filter accepts only PERSONAL sites; any other scope accepts every site
		// that is not PERSONAL, including one with no type.
		return ((filter.scope == Ownership.PERSONAL) ? SiteScope.PERSONAL.name().equals(getChildPath()) : !SiteScope.PERSONAL.name().equals(getChildPath()));
	}
}
